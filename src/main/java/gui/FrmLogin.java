/*
 * Builds the login dialog: a logo strip on top, a user combo and password field in the middle, and
 * Entrar/Sair buttons at the bottom, all placed in a BorderLayout. The user list is loaded from
 * UsuarioFacade when the form is created and feeds the combo, so combo positions line up with list
 * positions. Button clicks go to CtrlFrmLogin instances and keystrokes in the password field go to
 * a KeyFrmLogin, each given this form. getUsuario and getScp are what those objects can read back.
 * Lazy getters build each panel and control once and reuse it afterwards.
 */
package gui;

import control.CtrlFrmLogin;
import control.KeyFrmLogin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

import model.facade.UsuarioFacade;
import model.pojo.Usuario;

public class FrmLogin extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;
	private JPanel pnContainer = null;
	private JPanel pnTop = null;
	private JPanel pnBottom = null;
	private JPanel pnCenter = null;
	private JButton btEntrar = null;
	private JButton btSair = null;
	private JLabel lbUsuario = null;
	private JPasswordField pfSenha = null;
	private JComboBox cbUsuario = null;
	private JLabel lbSenha = null;
	private JLabel logo = null;
	/**
	 * Java runs this field initializer after super(scp) returns and before the constructor calls
	 * initialize, so the list is ready when getCbUsuario fills the combo. Its order must match the
	 * combo's item order, because getUsuario indexes it by the combo's selected index.
	 */
	private ArrayList<Usuario> usuarios = UsuarioFacade.listAll();
	private SCP scp = null;

	public FrmLogin(SCP scp) {
		super(scp);
		this.scp = scp;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(404, 275);
		this.setTitle("SCP - Sistema de Controle de Pesagem");
		this.setContentPane(getPnContainer());
		// Clicking the window's close control has no effect here, so closing is left to the form's
		// own buttons and listeners.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/logoDigitron.png")));// Icone a ser exibido na janela
		this.setCenterDesktop();// Centraliza a janela no desktop
	}

	/**
	 * This method initializes pnContainer
	 * 
	 * @return JPanel
	 */
	private JPanel getPnContainer() {
		if (pnContainer == null) {
			pnContainer = new JPanel();
			pnContainer.setLayout(new BorderLayout());
			pnContainer.add(getPnTop(), BorderLayout.NORTH);
			pnContainer.add(getPnBottom(), BorderLayout.SOUTH);
			pnContainer.add(getPnCenter(), BorderLayout.CENTER);
		}
		return pnContainer;
	}

	/**
	 * This method initializes pnTop
	 * 
	 * @return JPanel
	 */
	private JPanel getPnTop() {
		if (pnTop == null) {

			logo = new JLabel();
			logo.setText("");
			logo.setIcon(new ImageIcon(getClass().getResource("/images/logo.png")));
			pnTop = new JPanel();
			pnTop.setLayout(new BorderLayout());
			pnTop.setPreferredSize(new Dimension(385, 60));
			pnTop.add(logo, BorderLayout.CENTER);
		}
		return pnTop;
	}

	/**
	 * This method initializes pnBottom
	 * 
	 * @return JPanel
	 */
	private JPanel getPnBottom() {
		if (pnBottom == null) {
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			gridLayout.setColumns(2);
			pnBottom = new JPanel();
			pnBottom.setLayout(gridLayout);
			// Width 0 does no harm in SOUTH, where BorderLayout stretches the panel across and
			// keeps only the 60-pixel height. The 1x2 grid gives each button half of that width.
			pnBottom.setPreferredSize(new Dimension(0, 60));
			pnBottom.add(getBtEntrar(), null);
			pnBottom.add(getBtSair(), null);
		}
		return pnBottom;
	}

	/**
	 * This method initializes pnCenter
	 * 
	 * @return JPanel
	 */
	private JPanel getPnCenter() {
		if (pnCenter == null) {
			// These constraints form a two-by-two grid. The labels go in column 0, right-aligned
			// with small side insets. The combo and password field go in column 1 with weightx
			// 1.0, so they take all extra width as the dialog grows. Row 0 holds the user controls
			// and row 1 the password controls.
			GridBagConstraints gbcLbSenha = new GridBagConstraints();
			gbcLbSenha.gridx = 0;
			gbcLbSenha.fill = GridBagConstraints.BOTH;
			gbcLbSenha.insets = new Insets(0, 5, 0, 3);
			gbcLbSenha.gridy = 1;
			lbSenha = new JLabel();
			lbSenha.setText("Senha");
			lbSenha.setHorizontalAlignment(SwingConstants.RIGHT);
			lbSenha.setFont(new Font("Dialog", Font.BOLD, 18));
			GridBagConstraints gbcCbUsuario = new GridBagConstraints();
			gbcCbUsuario.fill = GridBagConstraints.BOTH;
			gbcCbUsuario.gridy = 0;
			gbcCbUsuario.weightx = 1.0;
			gbcCbUsuario.gridx = 1;
			GridBagConstraints gbcPfSenha = new GridBagConstraints();
			gbcPfSenha.fill = GridBagConstraints.BOTH;
			gbcPfSenha.gridy = 1;
			gbcPfSenha.weightx = 1.0;
			gbcPfSenha.gridx = 1;
			GridBagConstraints gbcSenhaSpacing = new GridBagConstraints();
			gbcSenhaSpacing.gridx = 0;
			gbcSenhaSpacing.fill = GridBagConstraints.BOTH;
			gbcSenhaSpacing.insets = new Insets(5, 5, 5, 5);
			gbcSenhaSpacing.gridy = 1;
			GridBagConstraints gbcLbUsuario = new GridBagConstraints();
			gbcLbUsuario.gridx = 0;
			gbcLbUsuario.fill = GridBagConstraints.BOTH;
			gbcLbUsuario.insets = new Insets(0, 5, 0, 3);
			gbcLbUsuario.gridy = 0;
			lbUsuario = new JLabel();
			lbUsuario.setText("Usuário");
			lbUsuario.setHorizontalAlignment(SwingConstants.RIGHT);
			lbUsuario.setHorizontalTextPosition(SwingConstants.TRAILING);
			lbUsuario.setFont(new Font("Dialog", Font.BOLD, 18));
			pnCenter = new JPanel();
			pnCenter.setLayout(new GridBagLayout());
			pnCenter.setBackground(new Color(238, 238, 238));
			pnCenter.add(lbUsuario, gbcLbUsuario);
			pnCenter.add(getPfSenha(), gbcPfSenha);
			pnCenter.add(getCbUsuario(), gbcCbUsuario);
			pnCenter.add(lbSenha, gbcLbSenha);
		}
		return pnCenter;
	}

	/**
	 * This method initializes btEntrar
	 * 
	 * @return JButton
	 */
	public JButton getBtEntrar() {
		if (btEntrar == null) {
			btEntrar = new JButton();
			btEntrar.setText("Entrar");
			btEntrar.setIcon(new ImageIcon(getClass().getResource("/images/btEntrar.png")));
			btEntrar.setName("btEntrar");
			// Each button gets its own CtrlFrmLogin bound to this form. The name set above is an
			// identifier the listener can read from the event source to tell the two buttons
			// apart.
			btEntrar.addActionListener(new CtrlFrmLogin(this));
		}
		return btEntrar;
	}

	/**
	 * This method initializes btSair
	 * 
	 * @return JButton
	 */
	public JButton getBtSair() {
		if (btSair == null) {
			btSair = new JButton();
			btSair.setText("Sair");
			btSair.setIcon(new ImageIcon(getClass().getResource("/images/btSair.png")));
			btSair.setName("btSair");
			btSair.addActionListener(new CtrlFrmLogin(this));
		}
		return btSair;
	}

	/**
	 * This method initializes pfSenha
	 * 
	 * @return JPasswordField
	 */
	private JPasswordField getPfSenha() {
		if (pfSenha == null) {
			pfSenha = new JPasswordField();
			// Width 4 is only a hint, since fill BOTH with weightx 1.0 stretches the field across
			// column 1. The 40-pixel height sets the row height.
			pfSenha.setPreferredSize(new Dimension(4, 40));
			pfSenha.setFont(new Font("Dialog", Font.BOLD, 18));
			// Keystrokes typed in the password field go to KeyFrmLogin, separately from the button
			// listeners.
			pfSenha.addKeyListener(new KeyFrmLogin(this));
		}
		return pfSenha;
	}

	/**
	 * This method initializes cbUsuario
	 * 
	 * @return JComboBox
	 */
	private JComboBox getCbUsuario() {
		if (cbUsuario == null) {
			cbUsuario = new JComboBox();
			// Only login strings are added, in list order, so item i corresponds to
			// usuarios.get(i).
			for (Usuario usuario : usuarios) {
				cbUsuario.addItem(usuario.getLogin());
			}
			cbUsuario.setPreferredSize(new Dimension(31, 40));
			cbUsuario.setFont(new Font("Dialog", Font.BOLD, 18));
		}
		return cbUsuario;
	}

	public SCP getScp() {
		return this.scp;
	}

	/**
	 * Builds a fresh Usuario from the current selection. The id comes from usuarios at the combo's
	 * selected index, the login from the selected item's text, and the password from the field's
	 * characters. For example, with the second login selected, index 1 gives
	 * usuarios.get(1).getId(). It expects a selection to exist, since the index is used directly
	 * on the list.
	 */
	public Usuario getUsuario() {
		Usuario usuario = new Usuario();
		usuario.setId(usuarios.get(cbUsuario.getSelectedIndex()).getId());
		usuario.setLogin(String.valueOf(cbUsuario.getSelectedItem()));
		usuario.setSenha(String.valueOf(pfSenha.getPassword()));
		return usuario;
	}
}
