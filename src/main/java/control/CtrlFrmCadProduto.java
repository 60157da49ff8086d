/*
 * Drives the product registration form. Each click is dispatched by the button's component name;
 * the handler moves between records of getProdutos() and persists through ProdutoFacade. INDEX
 * holds the displayed position and ACAO the pending Novo (0) or Editar (1) action, or -1 when
 * none. Salvar and Cancelar act on ACAO, and Descrição must be filled before a save.
 */
package control;

import gui.FrmCadProduto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.ProdutoFacade;
import model.pojo.Produto;

public class CtrlFrmCadProduto implements ActionListener {

	private FrmCadProduto frmCadProduto = null;
	/**
	 * Displayed position in getProdutos(); delete and navigation keep it at 0 or more.
	 */
	private int INDEX = 0;
	/**
	 * -1 idle, 0 new product, 1 editing the shown product.
	 */
	private int ACAO = -1;

	public CtrlFrmCadProduto(FrmCadProduto frmCadProduto) {
		this.frmCadProduto = frmCadProduto;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only JButton sources are supported, and branches are chosen by the button's name.
		JButton b = (JButton) e.getSource();
		String command = b.getName();
		if (command.equals("btNovo")) {
			frmCadProduto.statusCampos(true);
			frmCadProduto.limpaCampos();
			frmCadProduto.statusBotoes(1, true);
			frmCadProduto.statusBotoes(2, false);

			// Stays 0 after each create, so the cleared form is ready for the next product.
			ACAO = 0;
		}
		if (command.equals("btSalvar")) {
			Produto produto = frmCadProduto.getProduto();

			if (verificaCamposObrigatorios(produto)) {


				if (ACAO == 0) {
					ProdutoFacade.create(produto);
					frmCadProduto.exibeDados(produto);
					JOptionPane.showMessageDialog(frmCadProduto, "<html><font color=blue>Produto salvo com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
					frmCadProduto.statusCampos(true);
					frmCadProduto.limpaCampos();
					frmCadProduto.statusBotoes(1, true);
					frmCadProduto.statusBotoes(2, false);
					frmCadProduto.addProduto(produto);

				} else if (ACAO == 1) {
					// The update branch persists first, then hands the record to the form and
					// returns the form to read-only mode with ACAO reset.
					ProdutoFacade.update(produto);
					frmCadProduto.updateProduto(produto);
					frmCadProduto.exibeDados(produto);
					JOptionPane.showMessageDialog(frmCadProduto, "<html><font color=blue>Produto atualizado com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
					frmCadProduto.statusCampos(false);
					frmCadProduto.statusBotoes(1, false);
					frmCadProduto.statusBotoes(2, true);
					ACAO = -1;
				}

			}
		}

		if (command.equals("btExcluir")) {
			if (frmCadProduto.getProdutos().size() > 0) {
				Object[] options = { "Sim", "Não" };

				// The first option "Sim" is YES_OPTION (0); any other answer, including closing
				// the dialog, keeps the product.
				int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
						null, options, options[0]);
				if (i == JOptionPane.YES_OPTION) {
					Produto produto = frmCadProduto.getProdutos().get(INDEX);
					ProdutoFacade.delete(produto);
					frmCadProduto.removeProduto(frmCadProduto.getProdutos().get(INDEX));
					// Shows the previous product. With 3 products at position 2, deletion leaves 2
					// and position 1 is shown. At position 0, INDEX is raised back to 0.
					INDEX--;
					if (INDEX < 0) {

						INDEX = 0;
					}
					if (frmCadProduto.getProdutos().size() > 0) {
						frmCadProduto.exibeDados(frmCadProduto.getProdutos().get(INDEX));
					}
				}
			}
		}

		if (command.equals("btCancelar")) {
			// Cancel works only while Novo or Editar is pending.
			if (ACAO != -1) {
				frmCadProduto.statusCampos(false);
				frmCadProduto.statusBotoes(1, false);
				frmCadProduto.statusBotoes(2, true);
				if (frmCadProduto.getProdutos().size() > 0) {
					frmCadProduto.exibeDados(frmCadProduto.getProdutos().get(INDEX));
				}
				ACAO = -1;
			}
		}

		if (command.equals("btEditar")) {
			frmCadProduto.statusCampos(true);
			frmCadProduto.statusBotoes(1, true);
			frmCadProduto.statusBotoes(2, false);
			ACAO = 1;
		}

		if (command.equals("btPrimeiro")) {
			INDEX = 0;

			if (frmCadProduto.getProdutos().size() > 0) {
				frmCadProduto.exibeDados(frmCadProduto.getProdutos().get(INDEX));
			}
		}
		if (command.equals("btAnterior")) {
			if (INDEX > 0) {
				INDEX--;

			} else {
				INDEX = 0;

			}

			if (frmCadProduto.getProdutos().size() > 0) {
				frmCadProduto.exibeDados(frmCadProduto.getProdutos().get(INDEX));
			}

		}
		if (command.equals("btProximo")) {
			// Advances unless already on the last product; an empty list makes Math.max hold INDEX
			// at 0.
			if (INDEX < frmCadProduto.getProdutos().size() - 1) {
				INDEX++;
			} else {
				INDEX = Math.max(frmCadProduto.getProdutos().size() - 1, 0);
			}
			if (frmCadProduto.getProdutos().size() > 0) {
				frmCadProduto.exibeDados(frmCadProduto.getProdutos().get(INDEX));
			}
		}
		if (command.equals("btUltimo")) {
			INDEX = Math.max(frmCadProduto.getProdutos().size() - 1, 0);
			if (frmCadProduto.getProdutos().size() > 0) {
				frmCadProduto.exibeDados(frmCadProduto.getProdutos().get(INDEX));
			}
		}

		if (command.equals("btSair")) {
			frmCadProduto.dispose();
		}

	}

	/**
	 * Método para verificar se todos os campos obrigatórios foram preenchidos
	 * 
	 * @param produto
	 * @return boolean
	 */
	private boolean verificaCamposObrigatorios(Produto produto) {
		// A description made of spaces is not "" and is accepted.
		if (produto.getDescricao().equals("")) {
			JOptionPane.showMessageDialog(frmCadProduto, "<html>Favor preencher o campo <font color=red>Descrição</font>", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

}
