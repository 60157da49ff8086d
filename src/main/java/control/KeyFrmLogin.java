/*
 * Lets the login form be driven from the keyboard: Enter clicks its enter button and Escape its
 * exit button through doClick, which fires their action listeners. Other keys, and all release and
 * typed events, do nothing.
 */
package control;

import gui.FrmLogin;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class KeyFrmLogin implements KeyListener{

	// Atributos
	private FrmLogin frmLogin = null;
	
	public KeyFrmLogin(FrmLogin frmLogin) {
		this.frmLogin = frmLogin;
	}
	
	@Override
	public void keyPressed(KeyEvent ke) {
		int kc = ke.getKeyCode();
		
		if(kc == KeyEvent.VK_ENTER){
			frmLogin.getBtEntrar().doClick();
		}else if(kc == KeyEvent.VK_ESCAPE){
			frmLogin.getBtSair().doClick();
		}

	}

	@Override
	public void keyReleased(KeyEvent ke) {
	}
	
	@Override
	public void keyTyped(KeyEvent ke) {
		
	}

}
