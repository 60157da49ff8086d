package control;

import static apoio.Telas.campo;
import static apoio.Telas.clica;
import static apoio.Telas.cria;
import static apoio.Telas.espera;
import static apoio.Telas.janela;
import static apoio.Telas.noEdt;
import static org.junit.Assert.assertEquals;

import apoio.Ambiente;

import gui.FrmLogin;
import gui.FrmValidacao;
import gui.SCP;

import javax.swing.JPasswordField;

import org.junit.BeforeClass;
import org.junit.Test;

public class CtrlFrmValidacaoTest {

	@BeforeClass
	public static void prepara() throws Exception {
		Ambiente.prepara();
	}

	@Test
	public void continuarComMenosDe50PesagensLevaAoLoginEAJanelaPrincipal() throws Exception {
		final SCP scp = cria(() -> new SCP());
		final FrmValidacao frmValidacao = cria(() -> {
			FrmValidacao frm = new FrmValidacao(scp);
			frm.setVisible(true);
			return frm;
		});
		clica(frmValidacao.getBtContinuar());
		final FrmLogin frmLogin = janela(FrmLogin.class);
		final JPasswordField senha = campo(frmLogin, "pfSenha");
		noEdt(() -> senha.setText("admin"));
		clica(frmLogin.getBtEntrar());
		espera(() -> scp.isShowing() && !frmValidacao.isDisplayable());
		assertEquals("ADMIN", scp.getUsuario().getLogin());
		noEdt(() -> scp.dispose());
	}
}
