/*
 * Checks SCP's main window for a user whose access level grants only weighing. Every registration
 * button and menu item listed must be disabled, while btPesagem stays enabled. The user is built
 * in memory and set before initialize, so the window is laid out with that user's permissions.
 */
package gui;

import static apoio.Telas.campo;
import static apoio.Telas.cria;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;

import model.pojo.NivelAcesso;
import model.pojo.Usuario;

import org.junit.Test;

public class SCPTest {

	@Test
	public void semPermissaoDeCadastroOsCadastrosFicamDesabilitados() throws Exception {
		NivelAcesso nivelAcesso = new NivelAcesso();
		nivelAcesso.setDescricao("PESAGEM");
		nivelAcesso.setPesagem(1);
		final Usuario usuario = new Usuario();
		usuario.setLogin("OPERADOR");
		usuario.setNivelAcesso(nivelAcesso);
		SCP scp = cria(() -> {
			SCP janela = new SCP();
			janela.setUsuario(usuario);
			janela.initialize();
			return janela;
		});
		for (String cadastro : new String[] { "btClientes", "btProdutos", "miCidades", "miClientes", "miEmpresa", "miProdutos", "miBalancas", "btUsuarios",
				"btConfiguracoes" }) {
			// The control name is the assertion message, so a failure shows which one stayed
			// enabled.
			assertFalse(cadastro, ((AbstractButton) campo(scp, cadastro)).isEnabled());
		}
		assertTrue(((AbstractButton) campo(scp, "btPesagem")).isEnabled());
		scp.dispose();
	}
}
