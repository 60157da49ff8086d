package activation;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import standard.StandardException;
import standard.StandardLogger;

public class GetIdCpu {

	// Campos de /proc/cpuinfo que identificam o processador (x86 e ARM)
	private static final List<String> CAMPOS = Arrays.asList("vendor_id", "cpu family", "model", "model name", "stepping",
			"CPU implementer", "CPU architecture", "CPU variant", "CPU part", "CPU revision");

	/**
	 * Retorna a identificação do processador: no Windows o que "wmic cpu get ProcessorId" imprime,
	 * nos demais sistemas os campos de identificação do primeiro processador de /proc/cpuinfo.
	 */
	public static String getCPUSerial() {
		StringBuilder id = new StringBuilder();
		try {
			BufferedReader leitor;
			// The os.name prefix picks the source: wmic on Windows, /proc/cpuinfo everywhere else.
			if (System.getProperty("os.name").startsWith("Windows")) {
				// Stderr is discarded so the only output read is stdout, and the header line is
				// skipped below.
				Process processo = new ProcessBuilder("wmic", "cpu", "get", "ProcessorId").redirectError(ProcessBuilder.Redirect.DISCARD).start();
				leitor = new BufferedReader(new InputStreamReader(processo.getInputStream()));
				String linha;
				while ((linha = leitor.readLine()) != null) {
					// Blank lines and the "ProcessorId" header are skipped, and only the first
					// value is kept.
					if (!linha.trim().isEmpty() && !linha.trim().equals("ProcessorId")) {
						id.append(linha.trim());
						break;
					}
				}
			} else {
				leitor = new BufferedReader(new FileReader("/proc/cpuinfo"));
				String linha;
				// lê apenas o bloco do primeiro processador
				while ((linha = leitor.readLine()) != null && !linha.trim().isEmpty()) {
					int separador = linha.indexOf(':');
					if (separador > 0 && CAMPOS.contains(linha.substring(0, separador).trim())) {
						// Values are joined with no separator, in the order the lines appear, so
						// that order is part of the identifier.
						id.append(linha.substring(separador + 1).trim());
					}
				}
			}
			leitor.close();
			// An empty result counts as a failure, so callers never get an empty identifier.
			if (id.length() == 0) {
				throw new IOException("Identificação do processador não encontrada");
			}
		} catch (IOException e) {
			StandardLogger.getInstance().getLogger().error("Erro ao obter a identificação do processador", e);
			// Every I/O failure is logged and rethrown as StandardException.
			throw new StandardException("Erro ao obter a identificação do processador", e);
		}
		return id.toString();
	}
}
