/*
 * Checks the Criptografia cipher in both directions. A round trip on a literal must change the
 * text and then restore it. The SENHA value stored in bd.properties under Ambiente.RAIZ must
 * decrypt to the expected password, which keeps the stored file and the cipher in step.
 */
package criptografia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import apoio.Ambiente;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Test;

public class CriptografiaTest {

	@Test
	public void decriptarDesfazEncriptar() {
		String encriptada = Criptografia.encriptar("senha do banco");
		assertFalse(encriptada.equals("senha do banco"));
		assertEquals("senha do banco", Criptografia.decriptar(encriptada));
	}

	@Test
	public void aSenhaDeBdPropertiesDecripta() throws Exception {
		Properties bd = new Properties();
		try (FileInputStream in = new FileInputStream(new File(Ambiente.RAIZ, "bd.properties"))) {
			bd.load(in);
		}
		assertEquals("gravity", Criptografia.decriptar(bd.getProperty("SENHA")));
	}
}
