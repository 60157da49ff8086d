/*
 * Base JDialog with owner constructors, centering on the screen from the dialog's current size,
 * and access to the working directory.
 */
package gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JDialog;

public class FrmDialogPadrao extends JDialog {

	private static final long serialVersionUID = 1L;
	private String curdir;


	public FrmDialogPadrao() {
		super();
	}

	public FrmDialogPadrao(Frame owner) {
		super(owner);
	}

	public JDialog getThis(){
		return this;		
	}
	
	public void setCenterDesktop() {
		int x = 0;
		int y = 0;
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension screen = tk.getScreenSize();
		// For example, a 1920×1080 screen and a 438×590 dialog give x = 960 − 219 = 741 and y =
		// 540 − 295 = 245.
		x = (screen.width / 2) - (this.getWidth() / 2);
		y = (screen.height / 2) - (this.getHeight() / 2);
		this.setLocation(x,y);
	}
	
	public String getCurdir() {
		this.curdir = System.getProperty("user.dir");
		return this.curdir;
	}
}
