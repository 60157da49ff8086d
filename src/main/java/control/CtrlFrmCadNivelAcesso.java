/*
 * Drives the access-level registration form. Each click is dispatched by the button's component
 * name, and records are persisted through NivelAcessoFacade. INDEX holds the displayed record's
 * position in getNiveisAcesso(). ACAO holds the pending mode: -1 idle, 0 new, 1 edit. Btnovo and
 * btEditar set it, btSalvar acts on it and btCancelar clears it. Only Descrição is required.
 */
package control;

import gui.FrmCadNivelAcesso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.NivelAcessoFacade;
import model.pojo.NivelAcesso;

public class CtrlFrmCadNivelAcesso implements ActionListener {

	private FrmCadNivelAcesso frmCadNivelAcesso = null;
	/**
	 * Index into getNiveisAcesso() of the record on screen; never left below 0.
	 */
	private int INDEX = 0;
	/**
	 * -1 idle, 0 creating a new level, 1 editing the displayed level.
	 */
	private int ACAO = -1;

	public CtrlFrmCadNivelAcesso(FrmCadNivelAcesso frmCadNivelAcesso) {
		this.frmCadNivelAcesso = frmCadNivelAcesso;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// getSource() is cast to JButton, and getName() decides which branch runs.
		JButton b = (JButton) e.getSource();
		String command = b.getName();
		if (command.equals("btNovo")) {
			frmCadNivelAcesso.statusCampos(true);
			frmCadNivelAcesso.limpaCampos();
			frmCadNivelAcesso.statusBotoes(1, true);
			frmCadNivelAcesso.statusBotoes(2, false);

			// New-record mode survives a successful save, so several levels can be entered in a
			// row.
			ACAO = 0;
		}
		if (command.equals("btSalvar")) {
			NivelAcesso nivelAcesso = frmCadNivelAcesso.getNivelAcesso();

			if (verificaCamposObrigatorios(nivelAcesso)) {


				// When ACAO is -1 a valid save falls through both branches and changes nothing.
				if (ACAO == 0) {
					NivelAcessoFacade.create(nivelAcesso);
					frmCadNivelAcesso.exibeDados(nivelAcesso);
					JOptionPane.showMessageDialog(frmCadNivelAcesso, "<html><font color=blue>Nível de acesso salvo com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
					frmCadNivelAcesso.statusCampos(true);
					frmCadNivelAcesso.limpaCampos();
					frmCadNivelAcesso.statusBotoes(1, true);
					frmCadNivelAcesso.statusBotoes(2, false);
					frmCadNivelAcesso.addNivelAcesso(nivelAcesso);

				} else if (ACAO == 1) {
					NivelAcessoFacade.update(nivelAcesso);
					frmCadNivelAcesso.updateNivelAcesso(nivelAcesso);
					frmCadNivelAcesso.exibeDados(nivelAcesso);
					JOptionPane.showMessageDialog(frmCadNivelAcesso, "<html><font color=blue>Nível de acesso atualizado com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
					frmCadNivelAcesso.statusCampos(false);
					frmCadNivelAcesso.statusBotoes(1, false);
					frmCadNivelAcesso.statusBotoes(2, true);
					ACAO = -1;
				}

			}
		}

		if (command.equals("btExcluir")) {
			if (frmCadNivelAcesso.getNiveisAcesso().size() > 0) {
				Object[] options = { "Sim", "Não" };

				// "Sim" is the first option and so returns YES_OPTION (0); "Não" returns 1 and a
				// closed dialog -1.
				int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
						null, options, options[0]);
				if (i == JOptionPane.YES_OPTION) {
					NivelAcesso nivelAcesso = frmCadNivelAcesso.getNiveisAcesso().get(INDEX);
					NivelAcessoFacade.delete(nivelAcesso);
					frmCadNivelAcesso.removeNivelAcesso(frmCadNivelAcesso.getNiveisAcesso().get(INDEX));
					// Moves to the previous record after a removal: deleting position 1 of 2 shows
					// position 0; deleting position 0 clamps -1 back to 0.
					INDEX--;
					if (INDEX < 0) {

						INDEX = 0;
					}
					if (frmCadNivelAcesso.getNiveisAcesso().size() > 0) {
						frmCadNivelAcesso.exibeDados(frmCadNivelAcesso.getNiveisAcesso().get(INDEX));
					}
				}
			}
		}

		if (command.equals("btCancelar")) {
			// Pressing Cancelar while idle has no effect.
			if (ACAO != -1) {
				frmCadNivelAcesso.statusCampos(false);
				frmCadNivelAcesso.statusBotoes(1, false);
				frmCadNivelAcesso.statusBotoes(2, true);
				if (frmCadNivelAcesso.getNiveisAcesso().size() > 0) {
					frmCadNivelAcesso.exibeDados(frmCadNivelAcesso.getNiveisAcesso().get(INDEX));
				}
				ACAO = -1;
			}
		}

		if (command.equals("btEditar")) {
			frmCadNivelAcesso.statusCampos(true);
			frmCadNivelAcesso.statusBotoes(1, true);
			frmCadNivelAcesso.statusBotoes(2, false);
			ACAO = 1;
		}

		if (command.equals("btPrimeiro")) {
			INDEX = 0;

			if (frmCadNivelAcesso.getNiveisAcesso().size() > 0) {
				frmCadNivelAcesso.exibeDados(frmCadNivelAcesso.getNiveisAcesso().get(INDEX));
			}
		}
		// At the first record INDEX stays 0 and the same record is redisplayed.
		if (command.equals("btAnterior")) {
			if (INDEX > 0) {
				INDEX--;

			} else {
				INDEX = 0;

			}

			if (frmCadNivelAcesso.getNiveisAcesso().size() > 0) {
				frmCadNivelAcesso.exibeDados(frmCadNivelAcesso.getNiveisAcesso().get(INDEX));
			}

		}
		if (command.equals("btProximo")) {
			if (INDEX < frmCadNivelAcesso.getNiveisAcesso().size() - 1) {
				INDEX++;
			} else {
				// The last position is size - 1; on an empty list Math.max turns -1 into 0 and the
				// display is skipped.
				INDEX = Math.max(frmCadNivelAcesso.getNiveisAcesso().size() - 1, 0);
			}
			if (frmCadNivelAcesso.getNiveisAcesso().size() > 0) {
				frmCadNivelAcesso.exibeDados(frmCadNivelAcesso.getNiveisAcesso().get(INDEX));
			}
		}
		if (command.equals("btUltimo")) {
			INDEX = Math.max(frmCadNivelAcesso.getNiveisAcesso().size() - 1, 0);
			if (frmCadNivelAcesso.getNiveisAcesso().size() > 0) {
				frmCadNivelAcesso.exibeDados(frmCadNivelAcesso.getNiveisAcesso().get(INDEX));
			}
		}

		if (command.equals("btSair")) {
			frmCadNivelAcesso.dispose();
		}

	}

	/**
	 * Método para verificar se todos os campos obrigatórios foram preenchidos
	 * 
	 * @param nivelAcesso
	 * @return boolean
	 */
	private boolean verificaCamposObrigatorios(NivelAcesso nivelAcesso) {
		// Descrição is the only mandatory field; a value of spaces is not "" and is accepted.
		if (nivelAcesso.getDescricao().equals("")) {
			JOptionPane.showMessageDialog(frmCadNivelAcesso, "<html>Favor preencher o campo <font color=red>Descrição</font>", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

}
