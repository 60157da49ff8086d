/*
 * Controller for FrmValidacao2 that adds nothing of its own and passes the form to
 * CtrlFrmValidacao.
 */
package control;

import gui.FrmValidacao2;

public class CtrlFrmValidacao2 extends CtrlFrmValidacao {

	public CtrlFrmValidacao2(FrmValidacao2 frmValidacao2) {
		super(frmValidacao2);
	}
}
