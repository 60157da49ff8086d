/*
 * Logs in as ADMIN through FrmLogin and its controller, with a fresh SCP each time, and checks
 * which user the main window receives. The database is expected to hold ADMIN with password admin.
 */
package control;

import static apoio.Telas.campo;
import static apoio.Telas.clica;
import static apoio.Telas.cria;
import static apoio.Telas.fechaMensagem;
import static apoio.Telas.noEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import apoio.Ambiente;

import gui.FrmLogin;
import gui.SCP;

import javax.swing.JComboBox;
import javax.swing.JPasswordField;

import model.pojo.Usuario;

import org.junit.BeforeClass;
import org.junit.Test;

public class CtrlFrmLoginTest {

	private SCP scp;
	private FrmLogin frmLogin;

	@BeforeClass
	public static void prepara() throws Exception {
		Ambiente.prepara();
	}

	private void abreLogin(String senha) throws Exception {
		scp = cria(() -> new SCP());
		// The user is cleared first, so a null after a failed login shows that nothing was set.
		scp.setUsuario(null);
		frmLogin = cria(() -> new FrmLogin(scp));
		final JComboBox usuarios = campo(frmLogin, "cbUsuario");
		final JPasswordField pfSenha = campo(frmLogin, "pfSenha");
		noEdt(() -> {
			usuarios.setSelectedItem("ADMIN");
			pfSenha.setText(senha);
			frmLogin.setVisible(true);
		});
	}

	@Test
	public void aSenhaCertaEntraComONivelDeAcessoCompleto() throws Exception {
		abreLogin("admin");
		// doClick runs inside noEdt and waits, since a correct password opens no message.
		// Afterwards the login window must be disposed.
		noEdt(() -> frmLogin.getBtEntrar().doClick());
		assertFalse(frmLogin.isDisplayable());
		Usuario usuario = scp.getUsuario();
		assertEquals("ADMIN", usuario.getLogin());
		// The ADMINISTRADOR level must carry 1 in both cadastro and configuracoes.
		assertEquals("ADMINISTRADOR", usuario.getNivelAcesso().getDescricao());
		assertEquals(1, usuario.getNivelAcesso().getCadastro());
		assertEquals(1, usuario.getNivelAcesso().getConfiguracoes());
	}

	@Test
	public void aSenhaErradaMantemOLoginAbertoSemUsuario() throws Exception {
		abreLogin("errada");
		// Here the click is queued without waiting, because a wrong password shows a modal message
		// that mentions the password.
		clica(frmLogin.getBtEntrar());
		assertTrue(fechaMensagem().contains("senha"));
		assertTrue(frmLogin.isShowing());
		assertNull(scp.getUsuario());
		noEdt(() -> frmLogin.dispose());
	}
}
