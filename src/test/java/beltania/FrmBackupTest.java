/*
 * Runs a backup from FrmBackup into a temporary folder, then checks that exactly one zip was
 * written and that its entries look like a Derby database folder.
 */
package beltania;

import static apoio.Telas.botao;
import static apoio.Telas.clica;
import static apoio.Telas.cria;
import static apoio.Telas.fechaMensagem;
import static org.junit.Assert.assertTrue;

import apoio.Ambiente;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.BeforeClass;
import org.junit.Test;

public class FrmBackupTest {

	@BeforeClass
	public static void prepara() throws Exception {
		Ambiente.prepara();
	}

	@Test
	public void iniciarBackupCompactaAPastaDoBanco() throws Exception {
		File destino = Files.createTempDirectory(Ambiente.PASTA.toPath(), "backup").toFile();
		FrmBackup frm = cria(() -> new FrmBackup());
		// a pasta que "Selecionar Local" escolheria
		Field local = FrmBackup.class.getDeclaredField("localBackup");
		local.setAccessible(true);
		local.set(frm, destino.getAbsolutePath());
		// clica does not wait, because the click opens a modal result message that fechaMensagem
		// then waits for and closes.
		clica(botao(frm.getContentPane(), "Iniciar Backup"));
		String mensagem = fechaMensagem();
		assertTrue(mensagem, mensagem.contains("sucesso"));
		File[] zips = destino.listFiles();
		// The name must be Backup_ followed by eight digits, an underscore, six digits and .zip.
		assertTrue(zips.length == 1 && zips[0].getName().matches("Backup_\\d{8}_\\d{6}\\.zip"));
		List<String> entradas;
		try (ZipFile zip = new ZipFile(zips[0])) {
			entradas = Collections.list(zip.entries()).stream().map(ZipEntry::getName).collect(Collectors.toList());
		}
		// service.properties and the seg0 folder are kept by Derby in every database folder, so
		// their presence shows that the zip holds the database.
		assertTrue(entradas.contains("service.properties"));
		assertTrue(entradas.stream().anyMatch(e -> e.startsWith("seg0/")));
		frm.dispose();
	}
}
