/*
 * Runs a fixed-size Swing dialog for browsing and editing user records, each with an ID, an
 * uppercased login, a password and an access level. The user and access-level lists are loaded
 * from their facades when the dialog is built, and the dialog opens showing the first user. The
 * shared button panel forwards its actions to a CtrlFrmCadUsuario that holds this dialog. That
 * controller drives the public methods here: statusBotoes and statusCampos toggle editing,
 * limpaCampos and exibeDados fill the form, getUsuario reads it back, and the list mutators keep
 * the in-memory user list in step.
 */
package gui;

import control.CtrlFrmCadUsuario;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

import model.facade.NivelAcessoFacade;
import model.facade.UsuarioFacade;
import model.pojo.NivelAcesso;
import model.pojo.Usuario;

import standard.StandardException;
import standard.StandardLogger;

public class FrmCadUsuario extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;
	private JPanel mainContainer = null;
	private PanelBotaoPadrao panelBotaoPadrao = null;
	private JPanel pnCenter = null;
	private JLabel lbId = null;
	private JTextField tfId = null;
	private JLabel lbUsuario = null;
	private JTextField tfUsuario = null;
	private JPasswordField pfSenha = null;
	private JLabel lbSenha = null;
	private JComboBox cbNivelAcesso = null;
	private JLabel lbNivelAcesso = null;
	/**
	 * Field initializers run after super(owner) but before the constructor body, so control, both
	 * lists and filter already exist when initialize() builds the components that use them.
	 */
	private CtrlFrmCadUsuario control = new CtrlFrmCadUsuario(this);
	private ArrayList<Usuario> usuarios = UsuarioFacade.listAll();
	private ArrayList<NivelAcesso> niveisAcesso = NivelAcessoFacade.listAll();
	private DocumentFilter filter = new UppercaseDocumentFilter();
	
	public FrmCadUsuario(Frame owner) {
		super(owner);
		initialize();
		if(usuarios.size() > 0){
			exibeDados(usuarios.get(0));
		}
		// Option 1 disables Cancel and Save, so the dialog starts in browse mode with only
		// navigation and record actions available.
		statusBotoes(1,false);
	}
	
	private void initialize() {
		this.setSize(596, 195);
		this.setResizable(false);
		this.setCenterDesktop();
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setTitle("Cadastro de Usuário");
		this.setContentPane(getMainContainer());
	}
	
	private JPanel getMainContainer() {
		if (mainContainer == null) {
			mainContainer = new JPanel();
			mainContainer.setLayout(new BorderLayout());
			mainContainer.add(getPanelBotaoPadrao(),
					java.awt.BorderLayout.SOUTH);
			mainContainer.add(getPnCenter(), java.awt.BorderLayout.CENTER);
		}
		return mainContainer;
	}
	
	private PanelBotaoPadrao getPanelBotaoPadrao() {
		if (panelBotaoPadrao == null) {
			panelBotaoPadrao = new PanelBotaoPadrao();
			panelBotaoPadrao.setControl(control);
		}
		return panelBotaoPadrao;
	}
	
	/**
	 * Uses a null layout, so every label and input is placed by the absolute bounds set here and
	 * in the component getters.
	 */
	private JPanel getPnCenter() {
		if (pnCenter == null) {
			lbNivelAcesso = new JLabel();
			lbNivelAcesso.setBounds(new java.awt.Rectangle(5, 55, 581, 16
			));
			lbNivelAcesso.setText("Nível de Acesso");
			lbSenha = new JLabel();
			lbSenha.setBounds(new java.awt.Rectangle(345, 5, 241, 16));
			lbSenha.setText("Senha");
			lbUsuario = new JLabel();
			lbUsuario.setBounds(new java.awt.Rectangle(85, 5, 256, 16));
			lbUsuario.setText("Usuário");
			lbId = new JLabel();
			lbId.setBounds(new java.awt.Rectangle(5, 5, 76, 16));
			lbId.setText("ID");
			lbId.setHorizontalAlignment(JLabel.LEFT);
			pnCenter = new JPanel();
			pnCenter.setLayout(null);
			pnCenter.add(lbId, null);
			pnCenter.add(getTfId(), null);
			pnCenter.add(lbUsuario, null);
			pnCenter.add(getTfUsuario(), null);
			pnCenter.add(getPfSenha(), null);
			pnCenter.add(lbSenha, null);
			pnCenter.add(getCbNivelAcesso(), null);
			pnCenter.add(lbNivelAcesso, null);
		}
		return pnCenter;
	}
	
	private JTextField getTfId(){
		if(tfId == null){
			tfId = new JTextField();
			tfId.setBounds(new java.awt.Rectangle(5,25,76,27));
			// The ID is only ever shown, never typed; getUsuario reads it back to decide whether
			// the record already exists.
			tfId.setEnabled(false);
			tfId.setEditable(false);
			tfId.setBackground(Color.CYAN);
		}
		return tfId;
	}

	private JTextField getTfUsuario() {
		if (tfUsuario == null) {
			tfUsuario = new JTextField();
			tfUsuario.setBounds(new java.awt.Rectangle(85, 25, 256, 26));
			tfUsuario.setEnabled(false);
			tfUsuario.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						tfUsuario.transferFocus();
					}
				}
			});
			((AbstractDocument) tfUsuario.getDocument()).setDocumentFilter(filter);
		}
		return tfUsuario;
	}
	
	private JPasswordField getPfSenha() {
		if (pfSenha == null) {
			pfSenha = new JPasswordField();
			pfSenha.setBounds(new java.awt.Rectangle(345, 25, 241, 26));
			pfSenha.setEnabled(false);
			pfSenha.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						pfSenha.transferFocus();
					}
				}
			});
		}
		return pfSenha;
	}
	
	private JComboBox getCbNivelAcesso() {
		if (cbNivelAcesso == null) {
			cbNivelAcesso = new JComboBox();
			for (NivelAcesso nivelAcesso : niveisAcesso) {
				cbNivelAcesso.addItem(nivelAcesso.getDescricao());
			}
			cbNivelAcesso.setEnabled(false);
			cbNivelAcesso
					.setBounds(new java.awt.Rectangle(5, 75,581, 26));
			cbNivelAcesso.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						// Enter on the combo sends focus back to the login field, so Enter cycles
						// login, password, access level and login again.
						tfUsuario.requestFocus();
					}
				}
			});
		}
		return cbNivelAcesso;
	}
	
	/**
	 * Returns the live list rather than a copy, so callers' changes affect the list this dialog
	 * holds.
	 */
	public ArrayList<Usuario> getUsuarios() {
		return usuarios;
	}

	public void setUsuarios(ArrayList<Usuario> usuarios) {
		this.usuarios = usuarios;
	}

	public void addUsuario(Usuario usuario){
		this.usuarios.add(usuario);
	}
	
	public void removeUsuario(Usuario usuario){
		// Removal relies on Usuario equality, so it deletes only the first element equal to the
		// argument.
		this.usuarios.remove(usuario);
	}
	
	/**
	 * Option 1 switches Cancel and Save, option 2 switches the navigation, New, Edit, Delete and
	 * Search buttons, and any other value does nothing.
	 */
	public void statusBotoes(int opc, boolean status) {
		switch (opc) {
		case 1:
			getPanelBotaoPadrao().getBtCancelar().setEnabled(status);
			getPanelBotaoPadrao().getBtSalvar().setEnabled(status);
			break;
		case 2:
			getPanelBotaoPadrao().getBtNovo().setEnabled(status);
			getPanelBotaoPadrao().getBtExcluir().setEnabled(status);
			getPanelBotaoPadrao().getBtEditar().setEnabled(status);
			getPanelBotaoPadrao().getBtPrimeiro().setEnabled(status);
			getPanelBotaoPadrao().getBtAnterior().setEnabled(status);
			getPanelBotaoPadrao().getBtProximo().setEnabled(status);
			getPanelBotaoPadrao().getBtUltimo().setEnabled(status);
			getPanelBotaoPadrao().getBtPesquisar().setEnabled(status);
			break;
		default:
		}
	}
	
	public void statusCampos(boolean status){
		Object o;
		// Reflection lists the fields declared by the runtime class, and each one holding a
		// component of a listed type is toggled. Access to these private fields is allowed because
		// the code reading them belongs to the declaring class.
		Field f[] = getClass().getDeclaredFields();
		for(int i=0;i<f.length;i++){
			o = new Object();
			try {
				o = f[i].get(this);
			} catch (IllegalArgumentException e) {
				StandardLogger.getInstance().getLogger().error(
						"Erro ao alterar o status do campo", e);
				throw new StandardException("Erro ao alterar o status do campo", e);
			} catch (IllegalAccessException e) {
				StandardLogger.getInstance().getLogger().error(
						"Erro ao alterar o status do campo", e);
				throw new StandardException("Erro ao alterar o status do campo", e);
			}
			// The first matching branch wins, and JPasswordField and JFormattedTextField both
			// extend JTextField, so the ID, login and password fields are all switched here. The
			// ID stays read-only because it is not editable.
			if(o instanceof JTextField){
				JTextField tf = (JTextField)o;
				tf.setEnabled(status);
			}
			else if(o instanceof JFormattedTextField){
				JFormattedTextField ftf = (JFormattedTextField)o;
				ftf.setEnabled(status);
			}
			else if(o instanceof JTextArea){
				JTextArea ta = (JTextArea)o;
				ta.setEnabled(status);
			}
			else if(o instanceof JComboBox){
				JComboBox cb = (JComboBox)o;
				cb.setEnabled(status);
			}
			else if(o instanceof JRadioButton){
				JRadioButton rb = (JRadioButton)o;
				rb.setEnabled(status);
			}
			else if(o instanceof JPasswordField){
				JPasswordField pf = (JPasswordField)o;
				pf.setEnabled(status);
			}
		}
		// Focus goes to the login only when enabling, since a disabled field cannot take focus.
		if(status){
			this.tfUsuario.requestFocus();
		}
	}
	
	/**
	 * Uses the same reflective scan as statusCampos, blanking the text of the ID, login and
	 * password fields.
	 */
	public void limpaCampos(){
		Object o;
		Field f[] = getClass().getDeclaredFields();
		for(int i=0;i<f.length;i++){
			o = new Object();
			try {
				o = f[i].get(this);
			} catch (IllegalArgumentException e) {
				StandardLogger.getInstance().getLogger().error(
						"Erro ao limpar campo", e);
				throw new StandardException("Erro ao limpar campo", e);
			} catch (IllegalAccessException e) {
				StandardLogger.getInstance().getLogger().error(
						"Erro ao limpar campo", e);
				throw new StandardException("Erro ao limpar campo", e);
			}
			if(o instanceof JTextField){
				JTextField tf = (JTextField)o;
				tf.setText("");
			}
			else if(o instanceof JFormattedTextField){
				JFormattedTextField ftf = (JFormattedTextField)o;
				ftf.setText("");
			}
			else if(o instanceof JTextArea){
				JTextArea ta = (JTextArea)o;
				ta.setText("");
			}
			else if(o instanceof JPasswordField){
				JPasswordField pf = (JPasswordField)o;
				pf.setText("");
			}
		}
		// The combo has no text to clear, so it is reset to the first access level, but only when
		// at least one level exists.
		if(niveisAcesso.size() > 0){
			this.cbNivelAcesso.setSelectedIndex(0);
		}
	}
	
	public void exibeDados(Usuario usuario){
		this.tfId.setText(String.valueOf(usuario.getId()));
		this.tfUsuario.setText(usuario.getLogin());
		this.pfSenha.setText(usuario.getSenha());
		// The restore call runs before the description is read for the combo selection.
		NivelAcessoFacade.restore(usuario.getNivelAcesso());
		// Selection matches by description string. On this non-editable combo, a description that
		// is not in the list leaves the current selection unchanged.
		this.cbNivelAcesso.setSelectedItem(usuario.getNivelAcesso().getDescricao());
	}
	
	public void updateUsuario(Usuario usuario){
		int sizeUsuarios = this.usuarios.size();
		// The loop does not stop at the first match, so every entry with the same ID is replaced
		// by the given object.
		for(int i=0;i<sizeUsuarios;i++){
			if(this.usuarios.get(i).getId() == usuario.getId()){
				this.usuarios.set(i, usuario);
			}
		}
	}
	
	public Usuario getUsuario(){
		Usuario usuario = new Usuario();
		// An empty ID leaves the new object's ID unset, which marks a record that has not been
		// saved yet. A non-numeric ID would make parseLong throw NumberFormatException.
		if(!this.tfId.getText().equals("")){
			usuario.setId(Long.parseLong(this.tfId.getText()));
		}
		usuario.setLogin(this.tfUsuario.getText());
		usuario.setSenha(String.valueOf(this.pfSenha.getPassword()));
		// The combo was filled in the same order as niveisAcesso, so its selected index maps
		// straight to the matching object; for example, index 2 gives niveisAcesso.get(2). With no
		// selection the index is -1, and get throws.
		usuario.setNivelAcesso(this.niveisAcesso.get(this.cbNivelAcesso.getSelectedIndex()));
		return usuario;
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}
	
}
