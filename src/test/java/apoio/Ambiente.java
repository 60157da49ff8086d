/*
 * Builds the test environment once per JVM. It wipes the test database folder and picks a free
 * port. It then writes the connection and activation settings that the program reads from the
 * working folder, copies the log settings and links src. Next it creates the database from
 * db/schema.sql through the embedded Derby driver, and only then starts Derby's network server on
 * that port, polling until it answers. Later calls return at once because the method is
 * synchronized and checks pronto. The flag is set only at the very end, so a failed setup is
 * retried by the next caller.
 */
package apoio;

import criptografia.Criptografia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Comparator;
import java.util.stream.Stream;

import org.apache.derby.drda.NetworkServerControl;
import org.apache.derby.tools.ij;

/**
 * Prepara, uma vez por execução dos testes, a pasta de trabalho dos testes (target/teste, definida no pom)
 * com os arquivos que o programa lê dela e um banco descartável criado com db/schema.sql e servido pelo
 * servidor de rede do Derby numa porta livre. Os arquivos da raiz do projeto e o banco do usuário não são tocados.
 */
public final class Ambiente {

	/**
	 * Without the basedir property, the project root is taken as two levels above the working
	 * folder.
	 */
	public static final File RAIZ = new File(System.getProperty("basedir", "../.."));
	public static final File PASTA = new File(System.getProperty("user.dir"));
	public static final File BANCO = new File(PASTA, "db");
	private static boolean pronto = false;

	public static synchronized void prepara() throws Exception {
		if (pronto) {
			return;
		}
		apaga(BANCO.toPath());
		int porta;
		// Port 0 lets the operating system choose a free port. The socket is closed before Derby
		// binds it, and the same number is written into bd.properties.
		try (ServerSocket livre = new ServerSocket(0)) {
			porta = livre.getLocalPort();
		}
		escreve("bd.properties", "SGBD=derby\nCLASSE=org.apache.derby.jdbc.ClientDriver\nHOST=localhost\nPORTA=" + porta
				+ "\nUSUARIO=GRAVITY\nSENHA=" + Criptografia.encriptar("teste") + "\nBANCO=" + BANCO.getAbsolutePath() + "\n");
		escreve("activation.properties", "codAtivacao=0\n");
		Files.copy(new File(RAIZ, "log4j.properties").toPath(), new File(PASTA, "log4j.properties").toPath(), StandardCopyOption.REPLACE_EXISTING);
		Path relatorios = Paths.get("src");
		if (!Files.exists(relatorios)) {
			Files.createSymbolicLink(relatorios, new File(RAIZ, "src").toPath());
		}
		// With create=true, this embedded connection creates the database inside this JVM. The
		// database therefore exists before the network server starts serving it to the program's
		// client driver.
		Connection conexao = DriverManager.getConnection("jdbc:derby:" + BANCO.getAbsolutePath() + ";create=true;user=GRAVITY");
		try (InputStream schema = new FileInputStream(new File(RAIZ, "db/schema.sql"))) {
			ByteArrayOutputStream saida = new ByteArrayOutputStream();
			// ij.runScript returns the number of statements that failed, so any error stops setup
			// and attaches ij's output to the exception.
			if (ij.runScript(conexao, schema, "UTF-8", saida, "UTF-8") != 0) {
				throw new IllegalStateException("Erro ao criar o banco de teste:\n" + saida);
			}
		}
		NetworkServerControl servidor = new NetworkServerControl(InetAddress.getByName("localhost"), porta);
		servidor.start(null);
		// Pings every 100 ms and rethrows the failure once i passes 100, that is on the 102nd
		// failed ping, after about ten seconds of waiting.
		for (int i = 0; ; i++) {
			try {
				servidor.ping();
				break;
			} catch (Exception e) {
				if (i > 100) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
		pronto = true;
	}

	public static void escreve(String arquivo, String conteudo) throws IOException {
		try (FileWriter escritor = new FileWriter(new File(PASTA, arquivo))) {
			escritor.write(conteudo);
		}
	}

	private static void apaga(Path pasta) throws IOException {
		if (Files.exists(pasta)) {
			try (Stream<Path> arquivos = Files.walk(pasta)) {
				// Reverse order puts every file before the folder that holds it, so each folder is
				// already empty when it is deleted.
				arquivos.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}
}
