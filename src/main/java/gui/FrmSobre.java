/*
 * Builds a fixed-size, non-resizable about dialog that shows a logo image, the company name, a
 * read-only block of system text and two lines of site text. The constructor passes the SCP window
 * to the FrmDialogPadrao parent, keeps it in a field, then runs initialize, which installs the
 * lazily built content pane and centres the dialog. Every component is placed with absolute pixel
 * bounds, so moving or resizing one means editing its Rectangle by hand.
 */
package gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class FrmSobre extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel lbLogo = null;
	private JLabel lbEmpresa = null;
	private JTextArea jTextArea = null;
	private JLabel jLabel11 = null;
	private JLabel lbSite = null;

	private SCP gravity  = null;

	
	public FrmSobre(SCP gravity) {
		super(gravity);
		this.gravity = gravity;
		initialize();
	}
	
	private void initialize() {
		this.setSize(470, 201);
		this.setTitle("Empresa Exemplo");
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		this.setCenterDesktop();
	}

	private JPanel getJContentPane() {
		// Components are created only on the first call; later calls return the same panel, so the
		// labels are never rebuilt or added twice.
		if (jContentPane == null) {
			lbSite = new JLabel();
			lbSite.setBounds(new Rectangle(142, 124, 312, 13));
			lbSite.setHorizontalAlignment(SwingConstants.CENTER);
			lbSite.setHorizontalTextPosition(SwingConstants.CENTER);
			lbSite.setText("www.empresa-exemplo.example");
			lbSite.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lbEmpresa = new JLabel();
			lbEmpresa.setBounds(new Rectangle(142, 8, 238, 22));
			lbEmpresa.setFont(new Font("Tahoma", Font.PLAIN, 14));
			lbEmpresa.setHorizontalAlignment(SwingConstants.CENTER);
			lbEmpresa.setHorizontalTextPosition(SwingConstants.CENTER);
			lbEmpresa.setText("Empresa Exemplo");
			lbLogo = new JLabel();
			lbLogo.setBounds(new Rectangle(0, 0, 126, 172));
			lbLogo.setIcon(new ImageIcon(getClass().getResource("/images/about.png")));
			lbLogo.setText("");
			jContentPane = new JPanel();
			// With a null layout each child keeps exactly the bounds set on it, which is why every
			// label and the text area carry an explicit Rectangle.
			jContentPane.setLayout(null);
			jContentPane.add(lbLogo, null);
			jContentPane.add(lbEmpresa, null);
			jContentPane.add(getJTextArea(), null);
			jContentPane.add(lbSite, null);
			JLabel lblDesenvolvidoPorPesare = new JLabel();
			lblDesenvolvidoPorPesare.setText("Desenvolvido Software Exemplo- www.desenvolvedor.example");
			lblDesenvolvidoPorPesare.setHorizontalTextPosition(SwingConstants.CENTER);
			lblDesenvolvidoPorPesare.setHorizontalAlignment(SwingConstants.CENTER);
			lblDesenvolvidoPorPesare.setFont(new Font("Tahoma", Font.PLAIN, 9));
			lblDesenvolvidoPorPesare.setBounds(new Rectangle(136, 130, 289, 13));
			// This second setBounds call replaces the first, so the label sits at y 148, below the
			// site label at y 124 rather than overlapping it.
			lblDesenvolvidoPorPesare.setBounds(136, 148, 318, 13);
			jContentPane.add(lblDesenvolvidoPorPesare);
		}
		return jContentPane;
	}
	
	private JTextArea getJTextArea() {
		if (jTextArea == null) {
			jTextArea = new JTextArea();
			jTextArea.setBounds(new Rectangle(142, 35, 312, 78));
			// Lines are broken with \r\n, and the last two concatenated pieces share one line
			// because no break separates them.
			jTextArea.setText("Gravity SCP - Sistema de \r\n" +
							"Controle e Pesagem \r\n" +
							"Versão do Sistema: 1.0.10  " +
							"10/03/2016");
			jTextArea.setEditable(false);
			jTextArea.setBackground(new Color(240, 240, 240));
		}
		return jTextArea;
	}
}
