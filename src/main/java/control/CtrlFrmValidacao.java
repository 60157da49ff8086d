package control;

import gui.FrmDialogPadrao;
import gui.FrmLogin;
import gui.SCP;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class CtrlFrmValidacao implements ActionListener {

	private FrmDialogPadrao frmValidacao = null;

	public CtrlFrmValidacao(FrmDialogPadrao frmValidacao) {
		this.frmValidacao = frmValidacao;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JButton b = (JButton) e.getSource();
		if (b.getName().equals("btContinuar")) {
			// Executado depois dos demais ouvintes do botão, entre eles o que encerra a versão de demonstração
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					SCP scp = (SCP) frmValidacao.getOwner();
					FrmLogin frmLogin = new FrmLogin(scp);
					frmLogin.setModal(true);
					frmLogin.setVisible(true);
					scp.initialize();
					scp.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
					scp.setVisible(true);
					frmValidacao.dispose();
				}
			});
		}
	}
}
