/*
 * Drives the scale registration form: each button click is routed by the button's component name
 * to a form update, a BalancaFacade call or a move through the form's list of scales. ACAO holds
 * the mode kept between clicks (-1 browsing, 0 new record, 1 editing), and btSalvar chooses create
 * or update from it. INDEX is the position in getBalancas() used by navigation, deletion and
 * cancel. Every save passes verificaCamposObrigatorios first.
 */
package control;

import gui.FrmCadBalanca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.BalancaFacade;
import model.pojo.Balanca;

public class CtrlFrmCadBalanca implements ActionListener {

	private FrmCadBalanca frmCadBalanca = null;
	private int INDEX = 0;
	private int ACAO = -1;

	public CtrlFrmCadBalanca(FrmCadBalanca frmCadBalanca) {
		this.frmCadBalanca = frmCadBalanca;
	}

	public int getACAO() {
		return ACAO;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Casts the source to JButton, so this listener only works when registered on buttons
		// whose names match the strings below.
		JButton b = (JButton) e.getSource();
		String command = b.getName();
		if (command.equals("btNovo")) {
			frmCadBalanca.statusCampos(true);
			frmCadBalanca.limpaCampos();
			frmCadBalanca.statusBotoes(1, true);
			frmCadBalanca.statusBotoes(2, false);

			ACAO = 0;
		}
		if (command.equals("btSalvar")) {
			Balanca balanca = frmCadBalanca.getBalanca();

			if (verificaCamposObrigatorios(balanca)) {


				// After a create ACAO stays 0 and the form is cleared for another entry; after an
				// update the form returns to read-only browsing.
				if (ACAO == 0) {
					BalancaFacade.create(balanca);
					frmCadBalanca.exibeDados(balanca);
					JOptionPane.showMessageDialog(frmCadBalanca, "<html><font color=blue>Balança salva com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
					frmCadBalanca.statusCampos(true);
					frmCadBalanca.limpaCampos();
					frmCadBalanca.statusBotoes(1, true);
					frmCadBalanca.statusBotoes(2, false);
					frmCadBalanca.addBalanca(balanca);

				} else if (ACAO == 1) {
					BalancaFacade.update(balanca);
					frmCadBalanca.updateBalanca(balanca);
					frmCadBalanca.exibeDados(balanca);
					JOptionPane.showMessageDialog(frmCadBalanca, "<html><font color=blue>Balança atualizada com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
					frmCadBalanca.statusCampos(false);
					frmCadBalanca.statusBotoes(1, false);
					frmCadBalanca.statusBotoes(2, true);
					ACAO = -1;
				}

			}
		}

		if (command.equals("btExcluir")) {
			// An empty list makes this button do nothing.
			if (frmCadBalanca.getBalancas().size() > 0) {
				Object[] options = { "Sim", "Não" };

				int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
						null, options, options[0]);
				if (i == JOptionPane.YES_OPTION) {
					Balanca balanca = frmCadBalanca.getBalancas().get(INDEX);
					BalancaFacade.delete(balanca);
					frmCadBalanca.removeBalanca(frmCadBalanca.getBalancas().get(INDEX));
					// Steps back so the cursor stays in range after removal; with three scales and
					// INDEX 2, deleting leaves two and INDEX 1, the new last one, while deleting
					// at INDEX 0 gives -1, clamped back to 0.
					INDEX--;
					if (INDEX < 0) {

						INDEX = 0;
					}
					if (frmCadBalanca.getBalancas().size() > 0) {
						frmCadBalanca.exibeDados(frmCadBalanca.getBalancas().get(INDEX));
					}
				}
			}
		}

		if (command.equals("btCancelar")) {
			// Acts only in new or edit mode: it redisplays the record at INDEX and returns to
			// browsing.
			if (ACAO != -1) {
				frmCadBalanca.statusCampos(false);
				frmCadBalanca.statusBotoes(1, false);
				frmCadBalanca.statusBotoes(2, true);
				if (frmCadBalanca.getBalancas().size() > 0) {
					frmCadBalanca.exibeDados(frmCadBalanca.getBalancas().get(INDEX));
				}
				ACAO = -1;
			}
		}

		if (command.equals("btEditar")) {
			frmCadBalanca.statusCampos(true);
			// Redisplays the scale built from the current fields, so editing starts from what the
			// form already shows.
			Balanca balanca = frmCadBalanca.getBalanca();
			frmCadBalanca.exibeDados(balanca);
			frmCadBalanca.statusBotoes(1, true);
			frmCadBalanca.statusBotoes(2, false);
			ACAO = 1;
		}

		if (command.equals("btPrimeiro")) {
			INDEX = 0;

			if (frmCadBalanca.getBalancas().size() > 0) {
				frmCadBalanca.exibeDados(frmCadBalanca.getBalancas().get(INDEX));
			}
		}
		if (command.equals("btAnterior")) {
			if (INDEX > 0) {
				INDEX--;

			} else {
				INDEX = 0;

			}

			if (frmCadBalanca.getBalancas().size() > 0) {
				frmCadBalanca.exibeDados(frmCadBalanca.getBalancas().get(INDEX));
			}

		}
		if (command.equals("btProximo")) {
			// Stops at the last item; with an empty list Math.max keeps INDEX at 0 instead of -1.
			if (INDEX < frmCadBalanca.getBalancas().size() - 1) {
				INDEX++;
			} else {
				INDEX = Math.max(frmCadBalanca.getBalancas().size() - 1, 0);
			}
			if (frmCadBalanca.getBalancas().size() > 0) {
				frmCadBalanca.exibeDados(frmCadBalanca.getBalancas().get(INDEX));
			}
		}
		if (command.equals("btUltimo")) {
			INDEX = Math.max(frmCadBalanca.getBalancas().size() - 1, 0);
			if (frmCadBalanca.getBalancas().size() > 0) {
				frmCadBalanca.exibeDados(frmCadBalanca.getBalancas().get(INDEX));
			}
		}

		if (command.equals("btSair")) {
			frmCadBalanca.dispose();
		}

	}

	/**
	 * Método para verificar se todos os campos obrigatórios foram preenchidos
	 * 
	 * @param balanca
	 * @return boolean
	 */
	private boolean verificaCamposObrigatorios(Balanca balanca) {
		// The description is always required; address and port are checked only for connection
		// type 1, COM port and speed only for type 0, and numbers at zero or below are rejected. A
		// digitos of 0 passes and only negative values fail.
		if (balanca.getDescricao().equals("")) {
			JOptionPane.showMessageDialog(frmCadBalanca, "<html>Favor preencher o campo <font color=red>Placa</font>", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (balanca.getTipoConexao() == 1) {
			if (balanca.getEnderecoIp().equals("") || balanca.getPorta() <= 0) {
				JOptionPane.showMessageDialog(frmCadBalanca, "<html>Favor preencher os campos da <font color=red>Conexão IP</font>", "Erro", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		if (balanca.getTipoConexao() == 0) {
			if (balanca.getPortaCom().equals("") || balanca.getVelocidade() <= 0) {
				JOptionPane.showMessageDialog(frmCadBalanca, "<html>Favor preencher os campos da <font color=red>Conexão Serial</font>", "Erro", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		if (balanca.getDigitos() < 0) {
			JOptionPane.showMessageDialog(frmCadBalanca, "<html>Favor preencher o campo <font color=red>Dígitos</font>", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

}
