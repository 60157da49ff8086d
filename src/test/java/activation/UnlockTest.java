/*
 * Checks that Unlock.verificaChave returns -1 for the code 0 and for a wrong key; after each test
 * the activation file is written back to codAtivacao=0.
 */
package activation;

import static org.junit.Assert.assertEquals;

import apoio.Ambiente;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class UnlockTest {

	@BeforeClass
	public static void prepara() throws Exception {
		Ambiente.prepara();
	}

	@After
	public void voltaADemonstracao() throws Exception {
		Ambiente.escreve("activation.properties", "codAtivacao=0\n");
	}

	@Test
	public void recusaADemonstracaoEUmaChaveErrada() throws Exception {
		assertEquals(-1, Unlock.verificaChave());
		Ambiente.escreve("activation.properties", "codAtivacao=123456789\n");
		assertEquals(-1, Unlock.verificaChave());
	}
}
