package control;

import activation.Unlock;

import gui.FrmDialogPadrao;
import gui.FrmLogin;
import gui.SCP;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

import model.facade.PesagemFacade;

public class CtrlFrmValidacao implements ActionListener {

	private FrmDialogPadrao frmValidacao = null;

	public CtrlFrmValidacao(FrmDialogPadrao frmValidacao) {
		this.frmValidacao = frmValidacao;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JButton b = (JButton) e.getSource();
		// Os ouvintes do botão são chamados do último ao primeiro: este vem antes do que encerra a versão de
		// demonstração com 50 pesagens, e só segue para o login abaixo desse limite
		if (b.getName().equals("btContinuar") && !(Unlock.verificaChave() == -1 && PesagemFacade.listAllId().size() >= 50)) {
			SCP scp = (SCP) frmValidacao.getOwner();
			FrmLogin frmLogin = new FrmLogin(scp);
			frmLogin.setModal(true);
			frmLogin.setVisible(true);
			// The login dialog is modal, so the main window is initialized only after it closes.
			scp.initialize();
			scp.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			scp.setVisible(true);
			frmValidacao.dispose();
		}
	}
}
