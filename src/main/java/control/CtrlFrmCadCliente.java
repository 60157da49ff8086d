/*
 * Drives the client registration form. Each click is dispatched by the button's component name;
 * the handler then reads or updates the form and persists through ClienteFacade. Two fields carry
 * state between clicks. INDEX is the position, in the form's client list, of the record on screen.
 * ACAO is the pending mode, which btNovo and btEditar set and btSalvar and btCancelar read. Saving
 * first passes the required-field check, whose rules partly come from the stored configuration
 * with id 1.
 */
package control;

import gui.FrmCadCliente;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.ClienteFacade;
import model.facade.ConfiguracaoFacade;
import model.pojo.Cliente;
import model.pojo.Configuracao;

public class CtrlFrmCadCliente implements ActionListener {

	private FrmCadCliente frmCadCliente = null;
	/**
	 * Position in getClientes() of the displayed record; navigation and delete never leave it
	 * below 0.
	 */
	private int INDEX = 0;
	/**
	 * -1 means no pending action, 0 a new record and 1 an edit of the displayed record.
	 */
	private int ACAO = -1;

	public CtrlFrmCadCliente(FrmCadCliente frmCadCliente) {
		this.frmCadCliente = frmCadCliente;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The source is cast to JButton and matched by getName(), so each listened button must be
		// a JButton named as tested below.
		JButton b = (JButton) e.getSource();
		String command = b.getName();
		if (command.equals("btNovo")) {
			frmCadCliente.statusCampos(true);
			frmCadCliente.limpaCampos();
			frmCadCliente.statusBotoes(1, true);
			frmCadCliente.statusBotoes(2, false);

			// ACAO stays 0 after a successful save, so the form keeps accepting new records until
			// Cancelar.
			ACAO = 0;
		}
		if (command.equals("btSalvar")) {
			Cliente cliente = frmCadCliente.getCliente();

			if (verificaCamposObrigatorios(cliente)) {


				// With ACAO at -1, meaning neither Novo nor Editar was pressed, a valid save does
				// nothing.
				if (ACAO == 0) {
					ClienteFacade.create(cliente);
					frmCadCliente.exibeDados(cliente);
					JOptionPane.showMessageDialog(frmCadCliente, "<html><font color=blue>Cliente salvo com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
					frmCadCliente.statusCampos(true);
					frmCadCliente.limpaCampos();
					frmCadCliente.statusBotoes(1, true);
					frmCadCliente.statusBotoes(2, false);
					frmCadCliente.addCliente(cliente);

				} else if (ACAO == 1) {
					ClienteFacade.update(cliente);
					frmCadCliente.updateCliente(cliente);
					frmCadCliente.exibeDados(cliente);
					JOptionPane.showMessageDialog(frmCadCliente, "<html><font color=blue>Cliente atualizado com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
					frmCadCliente.statusCampos(false);
					frmCadCliente.statusBotoes(1, false);
					frmCadCliente.statusBotoes(2, true);
					ACAO = -1;
				}

			}
		}

		if (command.equals("btExcluir")) {
			if (frmCadCliente.getClientes().size() > 0) {
				Object[] options = { "Sim", "Não" };

				// YES_OPTION is 0, the index of the first option "Sim"; closing the dialog returns
				// -1 and deletes nothing.
				int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja excluir este registro?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
						null, options, options[0]);
				if (i == JOptionPane.YES_OPTION) {
					Cliente cliente = frmCadCliente.getClientes().get(INDEX);
					ClienteFacade.delete(cliente);
					frmCadCliente.removeCliente(frmCadCliente.getClientes().get(INDEX));
					// Steps back to the previous record. Deleting position 2 of 3 leaves two
					// records and shows position 1. Deleting position 0 gives -1, which is raised
					// to 0, showing the former second record.
					INDEX--;
					if (INDEX < 0) {

						INDEX = 0;
					}
					if (frmCadCliente.getClientes().size() > 0) {
						frmCadCliente.exibeDados(frmCadCliente.getClientes().get(INDEX));
					}
				}
			}
		}

		if (command.equals("btCancelar")) {
			// Cancel acts only during Novo or Editar: it restores the read-only state and
			// redisplays the record at INDEX.
			if (ACAO != -1) {
				frmCadCliente.statusCampos(false);
				frmCadCliente.statusBotoes(1, false);
				frmCadCliente.statusBotoes(2, true);
				if (frmCadCliente.getClientes().size() > 0) {
					frmCadCliente.exibeDados(frmCadCliente.getClientes().get(INDEX));
				}
				ACAO = -1;
			}
		}

		if (command.equals("btEditar")) {
			frmCadCliente.statusCampos(true);
			frmCadCliente.statusBotoes(1, true);
			frmCadCliente.statusBotoes(2, false);
			ACAO = 1;
		}

		if (command.equals("btPrimeiro")) {
			INDEX = 0;

			if (frmCadCliente.getClientes().size() > 0) {
				frmCadCliente.exibeDados(frmCadCliente.getClientes().get(INDEX));
			}
		}
		if (command.equals("btAnterior")) {
			if (INDEX > 0) {
				INDEX--;

			} else {
				INDEX = 0;

			}

			if (frmCadCliente.getClientes().size() > 0) {
				frmCadCliente.exibeDados(frmCadCliente.getClientes().get(INDEX));
			}

		}
		if (command.equals("btProximo")) {
			// At the last record INDEX stays put. With an empty list size - 1 is -1, so Math.max
			// keeps INDEX at 0 and nothing is shown.
			if (INDEX < frmCadCliente.getClientes().size() - 1) {
				INDEX++;
			} else {
				INDEX = Math.max(frmCadCliente.getClientes().size() - 1, 0);
			}
			if (frmCadCliente.getClientes().size() > 0) {
				frmCadCliente.exibeDados(frmCadCliente.getClientes().get(INDEX));
			}
		}
		if (command.equals("btUltimo")) {
			INDEX = Math.max(frmCadCliente.getClientes().size() - 1, 0);
			if (frmCadCliente.getClientes().size() > 0) {
				frmCadCliente.exibeDados(frmCadCliente.getClientes().get(INDEX));
			}
		}

		if (command.equals("btSair")) {
			frmCadCliente.dispose();
		}

	}

	/**
	 * Método para verificar se todos os campos obrigatórios foram preenchidos
	 * 
	 * @param cliente
	 * @return boolean
	 */
	private boolean verificaCamposObrigatorios(Cliente cliente) {
		// Configuration id 1 is loaded on every save, and its flags are read from this same object
		// after restore; a flag equal to 1 makes that field required.
		Configuracao configuracao = new Configuracao();
		configuracao.setId(1L);
		ConfiguracaoFacade.restore(configuracao);
		// Nome is always required. Checks run in this order and only the first empty field is
		// reported. A field of only spaces is not "" and passes.
		if (cliente.getNome().equals("")) {
			return campoObrigatorio("Nome");
		}
		if (configuracao.getCpf_cnpj() == 1 && cliente.getCpf_cnpj().equals("")) {
			return campoObrigatorio("CPF / CNPJ");
		}
		if (configuracao.getEndereco() == 1 && cliente.getEndereco().equals("")) {
			return campoObrigatorio("Endereço");
		}
		if (configuracao.getTelefone() == 1 && cliente.getTelefone().equals("")) {
			return campoObrigatorio("Telefone");
		}
		if (configuracao.getEmail() == 1 && cliente.getEmail().equals("")) {
			return campoObrigatorio("Email");
		}
		return true;
	}

	/**
	 * Shows the error and returns false, so each check can return this call's result directly.
	 */
	private boolean campoObrigatorio(String campo) {
		JOptionPane.showMessageDialog(frmCadCliente, "<html>Favor preencher o campo <font color=red>" + campo + "</font>", "Erro", JOptionPane.ERROR_MESSAGE);
		return false;
	}

}
