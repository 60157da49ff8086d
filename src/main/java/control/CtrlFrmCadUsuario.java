/*
 * Drives the user registration form. Each click is dispatched by the button's component name; the
 * handler reads or updates the form and persists through UsuarioFacade. INDEX is the displayed
 * user's position in getUsuarios(). ACAO records whether Salvar should create (0) or update (1);
 * -1 means neither Novo nor Editar is pending. Login and password must both be filled before
 * either save path runs.
 */
package control;

import gui.FrmCadUsuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.UsuarioFacade;
import model.pojo.Usuario;

public class CtrlFrmCadUsuario implements ActionListener {

	private FrmCadUsuario frmCadUsuario = null;
	/**
	 * Position of the shown user in getUsuarios(); kept at 0 or above.
	 */
	private int INDEX = 0;
	/**
	 * -1 idle, 0 new user, 1 editing the shown user.
	 */
	private int ACAO = -1;

	public CtrlFrmCadUsuario(FrmCadUsuario frmCadUsuario) {
		this.frmCadUsuario = frmCadUsuario;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The source must be a JButton; its getName() selects the action.
		JButton b = (JButton) e.getSource();
		String command = b.getName();
		if (command.equals("btNovo")) {
			frmCadUsuario.statusCampos(true);
			frmCadUsuario.limpaCampos();
			frmCadUsuario.statusBotoes(1, true);
			frmCadUsuario.statusBotoes(2, false);

			// ACAO is left at 0 after a create, so the form keeps adding users until Cancelar.
			ACAO = 0;
		}
		if (command.equals("btSalvar")) {
			Usuario usuario = frmCadUsuario.getUsuario();

			if (verificaCamposObrigatorios(usuario)) {


				// If ACAO is -1 a valid save does nothing.
				if (ACAO == 0) {
					UsuarioFacade.create(usuario);
					frmCadUsuario.exibeDados(usuario);
					JOptionPane.showMessageDialog(frmCadUsuario, "<html><font color=blue>Usuário salvo com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
					frmCadUsuario.statusCampos(true);
					frmCadUsuario.limpaCampos();
					frmCadUsuario.statusBotoes(1, true);
					frmCadUsuario.statusBotoes(2, false);
					frmCadUsuario.addUsuario(usuario);

				} else if (ACAO == 1) {
					UsuarioFacade.update(usuario);
					frmCadUsuario.updateUsuario(usuario);
					frmCadUsuario.exibeDados(usuario);
					JOptionPane.showMessageDialog(frmCadUsuario, "<html><font color=blue>Usuário atualizado com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
					frmCadUsuario.statusCampos(false);
					frmCadUsuario.statusBotoes(1, false);
					frmCadUsuario.statusBotoes(2, true);
					ACAO = -1;
				}

			}
		}

		if (command.equals("btExcluir")) {
			if (frmCadUsuario.getUsuarios().size() > 0) {
				Object[] options = { "Sim", "Não" };

				// YES_OPTION (0) is the first option "Sim"; closing the dialog yields -1 and
				// nothing is deleted.
				int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
						null, options, options[0]);
				if (i == JOptionPane.YES_OPTION) {
					Usuario usuario = frmCadUsuario.getUsuarios().get(INDEX);
					UsuarioFacade.delete(usuario);
					frmCadUsuario.removeUsuario(frmCadUsuario.getUsuarios().get(INDEX));
					// After deletion the previous user is displayed. Deleting position 0 gives -1,
					// which is clamped to 0, showing the user now first.
					INDEX--;
					if (INDEX < 0) {

						INDEX = 0;
					}
					if (frmCadUsuario.getUsuarios().size() > 0) {
						frmCadUsuario.exibeDados(frmCadUsuario.getUsuarios().get(INDEX));
					}
				}
			}
		}

		if (command.equals("btCancelar")) {
			// Cancelar only matters during Novo or Editar: it locks the fields and redisplays the
			// user at INDEX.
			if (ACAO != -1) {
				frmCadUsuario.statusCampos(false);
				frmCadUsuario.statusBotoes(1, false);
				frmCadUsuario.statusBotoes(2, true);
				if (frmCadUsuario.getUsuarios().size() > 0) {
					frmCadUsuario.exibeDados(frmCadUsuario.getUsuarios().get(INDEX));
				}
				ACAO = -1;
			}
		}

		if (command.equals("btEditar")) {
			frmCadUsuario.statusCampos(true);
			frmCadUsuario.statusBotoes(1, true);
			frmCadUsuario.statusBotoes(2, false);
			ACAO = 1;
		}

		if (command.equals("btPrimeiro")) {
			INDEX = 0;

			if (frmCadUsuario.getUsuarios().size() > 0) {
				frmCadUsuario.exibeDados(frmCadUsuario.getUsuarios().get(INDEX));
			}
		}
		if (command.equals("btAnterior")) {
			if (INDEX > 0) {
				INDEX--;

			} else {
				INDEX = 0;

			}

			if (frmCadUsuario.getUsuarios().size() > 0) {
				frmCadUsuario.exibeDados(frmCadUsuario.getUsuarios().get(INDEX));
			}

		}
		if (command.equals("btProximo")) {
			// On the last user INDEX stays; on an empty list size - 1 is -1 and Math.max keeps 0.
			if (INDEX < frmCadUsuario.getUsuarios().size() - 1) {
				INDEX++;
			} else {
				INDEX = Math.max(frmCadUsuario.getUsuarios().size() - 1, 0);
			}
			if (frmCadUsuario.getUsuarios().size() > 0) {
				frmCadUsuario.exibeDados(frmCadUsuario.getUsuarios().get(INDEX));
			}
		}
		if (command.equals("btUltimo")) {
			INDEX = Math.max(frmCadUsuario.getUsuarios().size() - 1, 0);
			if (frmCadUsuario.getUsuarios().size() > 0) {
				frmCadUsuario.exibeDados(frmCadUsuario.getUsuarios().get(INDEX));
			}
		}

		if (command.equals("btSair")) {
			frmCadUsuario.dispose();
		}

	}

	/**
	 * Método para verificar se todos os campos obrigatórios foram preenchidos
	 * 
	 * @param usuario
	 * @return boolean
	 */
	private boolean verificaCamposObrigatorios(Usuario usuario) {
		// Login is checked before password, and only the first empty one is reported. Values of
		// spaces are not "" and pass.
		if (usuario.getLogin().equals("")) {
			JOptionPane.showMessageDialog(frmCadUsuario, "<html>Favor preencher o campo <font color=red>Usuário</font>", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (usuario.getSenha().equals("")) {
			JOptionPane.showMessageDialog(frmCadUsuario, "<html>Favor preencher o campo <font color=red>Senha</font>", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

}
