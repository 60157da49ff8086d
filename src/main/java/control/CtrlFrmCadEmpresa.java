/*
 * Drives the company registration form. Each click is dispatched by the button's component name;
 * the handler then reads or updates the form and persists through EmpresaFacade. INDEX tracks the
 * displayed record's position in getEmpresas(), and ACAO the pending mode set by Novo or Editar
 * and consumed by Salvar or Cancelar. The only required field is Nome.
 */
package control;

import gui.FrmCadEmpresa;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.EmpresaFacade;
import model.pojo.Empresa;

public class CtrlFrmCadEmpresa implements ActionListener {

	private FrmCadEmpresa frmCadEmpresa = null;
	/**
	 * Position in getEmpresas() of the displayed record; it is kept at 0 or above.
	 */
	private int INDEX = 0;
	/**
	 * -1 no pending action, 0 new record, 1 editing the displayed record.
	 */
	private int ACAO = -1;

	public CtrlFrmCadEmpresa(FrmCadEmpresa frmCadEmpresa) {
		this.frmCadEmpresa = frmCadEmpresa;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Buttons are told apart by getName(), not by action command, and the source must be a
		// JButton.
		JButton b = (JButton) e.getSource();
		String command = b.getName();
		if (command.equals("btNovo")) {
			frmCadEmpresa.statusCampos(true);
			frmCadEmpresa.limpaCampos();
			frmCadEmpresa.statusBotoes(1, true);
			frmCadEmpresa.statusBotoes(2, false);

			// ACAO is not reset after a create, so consecutive saves keep creating records.
			ACAO = 0;
		}
		if (command.equals("btSalvar")) {
			Empresa empresa = frmCadEmpresa.getEmpresa();

			if (verificaCamposObrigatorios(empresa)) {


				// A save with ACAO at -1 passes validation but stores nothing.
				if (ACAO == 0) {
					EmpresaFacade.create(empresa);
					frmCadEmpresa.exibeDados(empresa);
					JOptionPane.showMessageDialog(frmCadEmpresa, "<html><font color=blue>Empresa salva com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
					frmCadEmpresa.statusCampos(true);
					frmCadEmpresa.limpaCampos();
					frmCadEmpresa.statusBotoes(1, true);
					frmCadEmpresa.statusBotoes(2, false);
					frmCadEmpresa.addEmpresa(empresa);

				} else if (ACAO == 1) {
					EmpresaFacade.update(empresa);
					frmCadEmpresa.updateEmpresa(empresa);
					frmCadEmpresa.exibeDados(empresa);
					JOptionPane.showMessageDialog(frmCadEmpresa, "<html><font color=blue>Empresa atualizada com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
					frmCadEmpresa.statusCampos(false);
					frmCadEmpresa.statusBotoes(1, false);
					frmCadEmpresa.statusBotoes(2, true);
					ACAO = -1;
				}

			}
		}

		if (command.equals("btExcluir")) {
			if (frmCadEmpresa.getEmpresas().size() > 0) {
				Object[] options = { "Sim", "Não" };

				// The first option "Sim" maps to YES_OPTION (0); closing the dialog returns -1 and
				// skips the delete.
				int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
						null, options, options[0]);
				if (i == JOptionPane.YES_OPTION) {
					Empresa empresa = frmCadEmpresa.getEmpresas().get(INDEX);
					EmpresaFacade.delete(empresa);
					frmCadEmpresa.removeEmpresa(frmCadEmpresa.getEmpresas().get(INDEX));
					// After a delete the previous record is shown. From position 0, -1 is raised
					// to 0, which shows the record that moved into first place.
					INDEX--;
					if (INDEX < 0) {

						INDEX = 0;
					}
					if (frmCadEmpresa.getEmpresas().size() > 0) {
						frmCadEmpresa.exibeDados(frmCadEmpresa.getEmpresas().get(INDEX));
					}
				}
			}
		}

		if (command.equals("btCancelar")) {
			// Does nothing unless Novo or Editar is pending; otherwise it leaves edit mode and
			// redisplays the record at INDEX.
			if (ACAO != -1) {
				frmCadEmpresa.statusCampos(false);
				frmCadEmpresa.statusBotoes(1, false);
				frmCadEmpresa.statusBotoes(2, true);
				if (frmCadEmpresa.getEmpresas().size() > 0) {
					frmCadEmpresa.exibeDados(frmCadEmpresa.getEmpresas().get(INDEX));
				}
				ACAO = -1;
			}
		}

		if (command.equals("btEditar")) {
			frmCadEmpresa.statusCampos(true);
			frmCadEmpresa.statusBotoes(1, true);
			frmCadEmpresa.statusBotoes(2, false);
			ACAO = 1;
		}

		if (command.equals("btPrimeiro")) {
			INDEX = 0;

			if (frmCadEmpresa.getEmpresas().size() > 0) {
				frmCadEmpresa.exibeDados(frmCadEmpresa.getEmpresas().get(INDEX));
			}
		}
		if (command.equals("btAnterior")) {
			if (INDEX > 0) {
				INDEX--;

			} else {
				INDEX = 0;

			}

			if (frmCadEmpresa.getEmpresas().size() > 0) {
				frmCadEmpresa.exibeDados(frmCadEmpresa.getEmpresas().get(INDEX));
			}

		}
		if (command.equals("btProximo")) {
			if (INDEX < frmCadEmpresa.getEmpresas().size() - 1) {
				INDEX++;
			} else {
				// On the last record, or on an empty list where size - 1 is -1, Math.max pins
				// INDEX to a valid position or to 0.
				INDEX = Math.max(frmCadEmpresa.getEmpresas().size() - 1, 0);
			}
			if (frmCadEmpresa.getEmpresas().size() > 0) {
				frmCadEmpresa.exibeDados(frmCadEmpresa.getEmpresas().get(INDEX));
			}
		}
		if (command.equals("btUltimo")) {
			INDEX = Math.max(frmCadEmpresa.getEmpresas().size() - 1, 0);
			if (frmCadEmpresa.getEmpresas().size() > 0) {
				frmCadEmpresa.exibeDados(frmCadEmpresa.getEmpresas().get(INDEX));
			}
		}

		if (command.equals("btSair")) {
			frmCadEmpresa.dispose();
		}

	}

	/**
	 * Método para verificar se todos os campos obrigatórios foram preenchidos
	 * 
	 * @param empresa
	 * @return boolean
	 */
	private boolean verificaCamposObrigatorios(Empresa empresa) {
		// A name of only spaces is not equal to "" and is accepted.
		if (empresa.getNome().equals("")) {
			JOptionPane.showMessageDialog(frmCadEmpresa, "<html>Favor preencher o campo <font color=red>Nome</font>", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

}
