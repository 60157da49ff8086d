/*
 * Handles the settings form's two buttons: Salvar writes the form's configuration through
 * ConfiguracaoFacade.update and leaves the form open, and Sair closes it.
 */
package control;

import gui.FrmConfiguracoes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import model.facade.ConfiguracaoFacade;

public class CtrlFrmConfiguracao implements ActionListener {

	private FrmConfiguracoes frmConfiguracoes = null;

	public CtrlFrmConfiguracao(FrmConfiguracoes frmConfiguracoes) {
		this.frmConfiguracoes = frmConfiguracoes;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JButton b = (JButton) e.getSource();
		String command = b.getName();
		if (command.equals("btSalvar")) {
			// No field is checked before saving. The values go straight to update, not create.
			ConfiguracaoFacade.update(frmConfiguracoes.getConfiguracao());
			JOptionPane.showMessageDialog(frmConfiguracoes, "<html><font color=blue>Configurações salvas com sucesso</font>", "Informação", JOptionPane.INFORMATION_MESSAGE);
		}
		if (command.equals("btSair")) {
			frmConfiguracoes.dispose();
		}
	}
}
