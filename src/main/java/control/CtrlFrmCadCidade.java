/*
 * Drives the city registration form: button names select an action, ACAO holds the mode kept
 * between clicks (-1 browsing, 0 new, 1 editing) and INDEX the position in getCidades(). Saves go
 * through verificaCamposObrigatorios and then CidadeFacade create or update, with the form's list
 * changed to match. The class also listens to the city table: releasing the mouse over it while
 * browsing shows the selected row and moves INDEX to it, so table and buttons share one cursor.
 * btAnterior and btProximo also select the table row at INDEX.
 */
package control;

import gui.FrmCadCidade;
import gui.TableCadCidade;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import model.facade.CidadeFacade;
import model.pojo.Cidade;

public class CtrlFrmCadCidade implements ActionListener, MouseListener {

	private FrmCadCidade frmCadCidade = null;
	private int INDEX = 0;
	private int ACAO = -1;

	public CtrlFrmCadCidade(FrmCadCidade frmCadCidade) {
		this.frmCadCidade = frmCadCidade;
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
			frmCadCidade.statusCampos(true);
			frmCadCidade.limpaCampos();
			frmCadCidade.statusBotoes(1, true);
			frmCadCidade.statusBotoes(2, false);

			ACAO = 0;
		}
		if (command.equals("btSalvar")) {
			Cidade cidade = frmCadCidade.getCidade();

			if (verificaCamposObrigatorios(cidade)) {


				// After a create ACAO stays 0 and the form is cleared for another entry; after an
				// update it returns to read-only browsing.
				if (ACAO == 0) {
					CidadeFacade.create(cidade);
					frmCadCidade.exibeDados(cidade);
					JOptionPane.showMessageDialog(frmCadCidade, "<html><font color=blue>Cidade salva com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
					frmCadCidade.statusCampos(true);
					frmCadCidade.limpaCampos();
					frmCadCidade.statusBotoes(1, true);
					frmCadCidade.statusBotoes(2, false);
					frmCadCidade.addCidade(cidade);

				} else if (ACAO == 1) {
					CidadeFacade.update(cidade);
					frmCadCidade.updateCidade(cidade);
					frmCadCidade.exibeDados(cidade);
					JOptionPane.showMessageDialog(frmCadCidade, "<html><font color=blue>Cidade atualizada com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
					frmCadCidade.statusCampos(false);
					frmCadCidade.statusBotoes(1, false);
					frmCadCidade.statusBotoes(2, true);
					ACAO = -1;
				}

			}
		}

		if (command.equals("btExcluir")) {
			// An empty list makes this button do nothing.
			if (frmCadCidade.getCidades().size() > 0) {
				Object[] options = { "Sim", "Não" };

				int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
						null, options, options[0]);
				if (i == JOptionPane.YES_OPTION) {
					Cidade cidade = frmCadCidade.getCidades().get(INDEX);
					CidadeFacade.delete(cidade);
					frmCadCidade.removeCidade(frmCadCidade.getCidades().get(INDEX));
					// Steps back so the cursor stays in range; with three cities and INDEX 2,
					// deleting leaves two and INDEX 1, while deleting at INDEX 0 gives -1, clamped
					// to 0.
					INDEX--;
					if (INDEX < 0) {

						INDEX = 0;
					}
					if (frmCadCidade.getCidades().size() > 0) {
						frmCadCidade.exibeDados(frmCadCidade.getCidades().get(INDEX));
					}
				}
			}
		}

		if (command.equals("btCancelar")) {
			// Acts only in new or edit mode: it redisplays the city at INDEX and returns to
			// browsing.
			if (ACAO != -1) {
				frmCadCidade.statusCampos(false);
				frmCadCidade.statusBotoes(1, false);
				frmCadCidade.statusBotoes(2, true);
				if (frmCadCidade.getCidades().size() > 0) {
					frmCadCidade.exibeDados(frmCadCidade.getCidades().get(INDEX));
				}
				ACAO = -1;
			}
		}

		if (command.equals("btEditar")) {
			// Editing keeps the values already in the fields instead of clearing them.
			frmCadCidade.statusCampos(true);
			frmCadCidade.statusBotoes(1, true);
			frmCadCidade.statusBotoes(2, false);
			ACAO = 1;
		}

		if (command.equals("btPrimeiro")) {
			INDEX = 0;

			if (frmCadCidade.getCidades().size() > 0) {
				frmCadCidade.exibeDados(frmCadCidade.getCidades().get(INDEX));
			}
		}
		if (command.equals("btAnterior")) {
			if (INDEX > 0) {
				INDEX--;

			} else {
				INDEX = 0;

			}

			if (frmCadCidade.getCidades().size() > 0) {
				frmCadCidade.exibeDados(frmCadCidade.getCidades().get(INDEX));
				// Uses INDEX as a table row, which relies on the rows following the order of
				// getCidades().
				frmCadCidade.getTbCidades().setRowSelectionInterval(INDEX, INDEX);

			}

		}
		if (command.equals("btProximo")) {
			// Stops at the last item; with an empty list Math.max keeps INDEX at 0 instead of -1.
			if (INDEX < frmCadCidade.getCidades().size() - 1) {
				INDEX++;
			} else {
				INDEX = Math.max(frmCadCidade.getCidades().size() - 1, 0);
			}
			if (frmCadCidade.getCidades().size() > 0) {
				frmCadCidade.exibeDados(frmCadCidade.getCidades().get(INDEX));
				frmCadCidade.getTbCidades().setRowSelectionInterval(INDEX, INDEX);
			}
		}
		if (command.equals("btUltimo")) {
			INDEX = Math.max(frmCadCidade.getCidades().size() - 1, 0);
			if (frmCadCidade.getCidades().size() > 0) {
				frmCadCidade.exibeDados(frmCadCidade.getCidades().get(INDEX));
			}
		}

		if (command.equals("btSair")) {
			frmCadCidade.dispose();
		}

	}

	/**
	 * Método para verificar se todos os campos obrigatórios foram preenchidos
	 * 
	 * @param cidade
	 * @return boolean
	 */
	private boolean verificaCamposObrigatorios(Cidade cidade) {
		// The description is the only required field for a city.
		if (cidade.getDescricao().equals("")) {
			JOptionPane.showMessageDialog(frmCadCidade, "<html>Favor preencher o campo <font color=red>Descrição</font>", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;

	}

	/**
	 * Método para o controle de eventos que acontecem na tabela
	 */
	@Override
	public void mouseClicked(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// Table clicks are ignored while a new or edited record is open, so its fields are not
		// overwritten.
		if (e.getSource() instanceof JTable) {
			if (this.ACAO == -1) {

				// getSelectedRow() is -1 when no row is selected; only a non-null city updates the
				// form and INDEX.
				Cidade cidade = ((TableCadCidade) frmCadCidade.getTbCidades().getModel()).getCidade(frmCadCidade.getTbCidades().getSelectedRow());
				if (cidade != null) {

					this.frmCadCidade.exibeDados(cidade);
					INDEX = frmCadCidade.getTbCidades().getSelectedRow();
				}
			}

		}

	}

}
