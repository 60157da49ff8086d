/*
 * Handles the login form. Entrar checks the typed credentials with UsuarioFacade.valida. On
 * success it loads the user's access level, hands the user to the main window and closes the form.
 * Sair ends the program.
 */
package control;

import gui.FrmLogin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.NivelAcessoFacade;
import model.facade.UsuarioFacade;
import model.pojo.Usuario;

public class CtrlFrmLogin implements ActionListener {

	private FrmLogin frmLogin = null;

	public CtrlFrmLogin(FrmLogin frmLogin) {
		this.frmLogin = frmLogin;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JButton b = (JButton) e.getSource();
		String command = b.getName();
		if (command.equals("btEntrar")) {
			Usuario usuario = frmLogin.getUsuario();
			if (UsuarioFacade.valida(usuario)) {
				// valida preenche apenas o id do nível de acesso; as permissões vêm do banco
				NivelAcessoFacade.restore(usuario.getNivelAcesso());
				// The user is handed over only after its access level is restored.
				frmLogin.getScp().setUsuario(usuario);
				frmLogin.dispose();
			} else {
				JOptionPane.showMessageDialog(frmLogin, "<html>Usuário ou <font color=red>senha</font> inválidos", "Erro", JOptionPane.ERROR_MESSAGE);
			}
		}
		if (command.equals("btSair")) {
			// Ends the whole JVM with status 0, not just this form.
			System.exit(0);
		}
	}
}
