/*
 * Checks the Continuar step of the validation screen. With fewer than 50 weighings, it opens the
 * login, and the main window follows a correct password. With 50 weighings, the login does not
 * open. The second test drives only the controller and deletes the weighings it added.
 */
package control;

import static apoio.Telas.campo;
import static apoio.Telas.clica;
import static apoio.Telas.cria;
import static apoio.Telas.espera;
import static apoio.Telas.fechaJanelas;
import static apoio.Telas.janela;
import static apoio.Telas.noEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import apoio.Ambiente;
import apoio.Dados;

import gui.FrmDialogPadrao;
import gui.FrmLogin;
import gui.FrmValidacao;
import gui.SCP;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import model.facade.PesagemFacade;
import model.pojo.Pesagem;
import model.pojo.Produto;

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
		// Waits until the main window is showing and the validation screen is disposed, since both
		// happen after the queued click.
		espera(() -> scp.isShowing() && !frmValidacao.isDisplayable());
		assertEquals("ADMIN", scp.getUsuario().getLogin());
		noEdt(() -> scp.dispose());
	}

	@Test
	public void com50PesagensContinuarNaoLevaAoLogin() throws Exception {
		Produto produto = Dados.produto("DEMONSTRACAO");
		List<Pesagem> pesagens = new ArrayList<Pesagem>();
		// Adds only as many weighings as are missing. With 12 already stored, 38 are created; with
		// 50 or more, none are.
		for (int i = PesagemFacade.listAllId().size(); i < 50; i++) {
			pesagens.add(Dados.pesagem(produto, "DEMO", 1.0, 0));
		}
		try {
			// só o controlador, sobre um diálogo e um botão como os de FrmValidacao: o outro ouvinte do botão encerra o
			// programa, e FrmValidacao guarda a contagem de pesagens da primeira vez que é carregada
			final FrmDialogPadrao frmValidacao = cria(() -> new FrmDialogPadrao(new SCP()));
			final JButton continuar = new JButton();
			continuar.setName("btContinuar");
			// invokeLater is used because the controller may open a modal window. The event's
			// source is the button named btContinuar.
			SwingUtilities.invokeLater(() -> new CtrlFrmValidacao(frmValidacao)
					.actionPerformed(new ActionEvent(continuar, ActionEvent.ACTION_PERFORMED, "")));
			// The first empty task waits for the controller call, and the second waits for
			// anything that call queued on the EDT.
			noEdt(() -> { });
			noEdt(() -> { });
			boolean login = Arrays.stream(Window.getWindows()).anyMatch(janela -> janela instanceof FrmLogin && janela.isShowing());
			// Any login window is closed before the assertion, so a failure does not leave it
			// open.
			fechaJanelas(FrmLogin.class);
			assertFalse(login);
		} finally {
			// The added weighings are deleted so that later tests see the earlier count again.
			for (Pesagem pesagem : pesagens) {
				PesagemFacade.delete(pesagem);
			}
		}
	}
}
