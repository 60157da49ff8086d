package apoio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * O substituto da balança (stubs/balanca.sh), iniciado uma vez por execução dos testes. A porta do programa é
 * registrada em gnu.io.rxtx.SerialPorts antes de qualquer uso do gnu.io, como no comando do README.
 */
public final class BalancaSubstituta {

	private static Process processo;
	private static String portaPrograma;
	private static String portaBalanca;

	/**
	 * Starts the script only once per JVM. Later calls return the same port.
	 */
	public static synchronized String inicia() throws Exception {
		if (processo == null) {
			processo = new ProcessBuilder("bash", new File(Ambiente.RAIZ, "stubs/balanca.sh").getAbsolutePath()).redirectErrorStream(true).start();
			BufferedReader saida = new BufferedReader(new InputStreamReader(processo.getInputStream(), StandardCharsets.UTF_8));
			// Each of the first two output lines has the form "label: port". The greedy .* keeps
			// the text after the last ": ".
			portaPrograma = saida.readLine().replaceFirst(".*: ", "");
			portaBalanca = saida.readLine().replaceFirst(".*: ", "");
			// This must be set before gnu.io is first loaded.
			System.setProperty("gnu.io.rxtx.SerialPorts", portaPrograma);
			// Stops the script when the JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(() -> processo.destroy()));
		}
		return portaPrograma;
	}

	/** Digita um peso no substituto, que o envia como um quadro "@" + sete caracteres. */
	public static void envia(String peso) throws Exception {
		// inicia must have run first, otherwise processo is null. Each line written here is one
		// weight.
		OutputStream entrada = processo.getOutputStream();
		entrada.write((peso + "\n").getBytes(StandardCharsets.UTF_8));
		entrada.flush();
	}

	/** Escreve bytes quaisquer na ponta da balança, para os quadros de outros tipos de balança. */
	public static void escreve(String quadro) throws Exception {
		try (FileOutputStream ponta = new FileOutputStream(portaBalanca)) {
			ponta.write(quadro.getBytes(StandardCharsets.ISO_8859_1));
		}
	}
}
