/*
 * Substituto da biblioteca externa chenmin.io.DiskID (não disponível em nenhum repositório),
 * escrito a partir de quem a chama (activation.Unlock2, gui.FrmValidacao2): devolve o número
 * de série do primeiro disco da máquina como o sistema o informa e lança uma exceção quando
 * nenhum pode ser lido, de modo que a variante da licença pelo disco recusa.
 */
package chenmin.io;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class DiskID {

	public static String DiskID() {
		boolean windows = System.getProperty("os.name").startsWith("Windows");
		ProcessBuilder comando = windows ? new ProcessBuilder("wmic", "diskdrive", "get", "SerialNumber")
				: new ProcessBuilder("lsblk", "-d", "-n", "-o", "SERIAL");
		try {
			Process processo = comando.redirectError(ProcessBuilder.Redirect.DISCARD).start();
			BufferedReader leitor = new BufferedReader(new InputStreamReader(processo.getInputStream()));
			String linha;
			try {
				while ((linha = leitor.readLine()) != null) {
					if (!linha.trim().isEmpty() && !linha.trim().equals("SerialNumber")) {
						return linha.trim();
					}
				}
			} finally {
				leitor.close();
			}
		} catch (Exception e) {
			throw new IllegalStateException("Não foi possível ler o número de série do disco", e);
		}
		throw new IllegalStateException("O sistema não informa o número de série do disco");
	}
}
