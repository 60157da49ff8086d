/*
 * A Swing dialog for maintaining NivelAcesso records, the access levels that grant or deny each
 * program module. It shows one record at a time: a read-only ID, a description field and one
 * checkbox per module. The records come from NivelAcessoFacade.listAll() once, when the dialog is
 * built. The dialog hands its CtrlFrmCadNivelAcesso controller to the standard button panel. The
 * controller gets this dialog in its constructor and can drive the public methods: button and
 * field enabling, clearing, showing a record, reading the screen back into a record, and editing
 * the in-memory list. exibeDados and getNivelAcesso are inverses: a flag value of 1 means the
 * checkbox is checked.
 */
package gui;

import control.CtrlFrmCadNivelAcesso;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

import model.facade.NivelAcessoFacade;
import model.pojo.NivelAcesso;

import standard.StandardException;
import standard.StandardLogger;

public class FrmCadNivelAcesso extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;
	private JPanel mainContainer = null; 
	private PanelBotaoPadrao panelBotaoPadrao = null;
	private JPanel pnCenter = null;
	private JLabel lbId = null;
	private JTextField tfId = null;
	private JLabel lbDescricao = null;
	private JTextField tfDescricao = null;
	private JLabel lbStatusModulos = null;
	private JCheckBox chRelatorios = null;
	private JCheckBox chCadastros = null;
	private JCheckBox chPesagemEntrada = null;
	private JCheckBox chPesagemManual = null;
	private JCheckBox chBackup = null;
	private JCheckBox chUsuarios = null;
	private JCheckBox chConfiguracoes = null;
	/**
	 * Field initializers run after super(owner) returns but before the constructor body. The
	 * controller therefore already exists when initialize() reaches getPanelBotaoPadrao and passes
	 * it to the button panel.
	 */
	private CtrlFrmCadNivelAcesso control = new CtrlFrmCadNivelAcesso (this);
	/**
	 * Loaded once, when the dialog is built. After that, addNivelAcesso, removeNivelAcesso and
	 * updateNivelAcesso keep it in step in memory instead of reloading it.
	 */
	private ArrayList<NivelAcesso> niveisAcesso = NivelAcessoFacade.listAll();
	/**
	 * A single filter instance, installed on the description field's document in getTfDescricao.
	 */
	private DocumentFilter filter = new UppercaseDocumentFilter();
	
	/**
	 * Creates the dialog with the given owner and shows the first record
	 */
	public FrmCadNivelAcesso(Frame owner) {
		super(owner);
		initialize();
		// An empty list leaves the fields blank. exibeDados can run here only because initialize()
		// has already created tfId, tfDescricao and the checkboxes through getPnCenter.
		if(niveisAcesso.size() > 0){
			exibeDados(niveisAcesso.get(0));
		}
		// No edit is in progress at startup, so Save and Cancel start disabled. The navigation
		// group is left in whatever state PanelBotaoPadrao gives it.
		statusBotoes(1, false);
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The fixed size matches the absolute bounds used in getPnCenter. The center panel has no
		// layout manager and would not reflow, so resizing is turned off.
		this.setSize(568, 232);
		this.setResizable(false);
		this.setCenterDesktop();
		this.setDefaultCloseOperation(FrmDialogPadrao.DISPOSE_ON_CLOSE); 
		this.setTitle("Cadastro de Nível de Acesso");
		this.setContentPane(getMainContainer());
	}

	/**
	 * This method initializes mainContainer	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getMainContainer() {
		// Each getter builds its component on the first call and returns the same instance
		// afterwards. statusBotoes and the constructor depend on this, because they call
		// getPanelBotaoPadrao() repeatedly.
		if (mainContainer == null) {
			mainContainer = new JPanel();
			mainContainer.setLayout(new BorderLayout());
			mainContainer.add(getPanelBotaoPadrao(), BorderLayout.SOUTH);
			mainContainer.add(getPnCenter(), BorderLayout.CENTER);
		}
		return mainContainer;
	}

	/**
	 * This method initializes panelBotaoPadrao	
	 * 	
	 * @return gui.PanelBotaoPadrao	
	 */
	private PanelBotaoPadrao getPanelBotaoPadrao() {
		if (panelBotaoPadrao == null) {
			panelBotaoPadrao = new PanelBotaoPadrao();
			panelBotaoPadrao.setControl(control);
		}
		return panelBotaoPadrao;
	}

	/**
	 * This method initializes pnCenter	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnCenter() {
		if (pnCenter == null) {
			lbStatusModulos = new JLabel();
			lbStatusModulos.setBounds(new Rectangle(5, 56, 551, 16));
			lbStatusModulos.setText("Seleção de Módulos");
			lbDescricao = new JLabel();
			lbDescricao.setBounds(new Rectangle(85, 5, 471, 16));
			lbDescricao.setText("Descrição");
			lbId = new JLabel();
			lbId.setBounds(new Rectangle(5, 5, 76, 16));
			lbId.setText("ID");
			lbId.setHorizontalAlignment(SwingConstants.LEFT);
			pnCenter = new JPanel();
			// With a null layout, each component is placed only by its own setBounds rectangle.
			pnCenter.setLayout(null);
			pnCenter.add(lbId, null);
			pnCenter.add(getTfId(), null);
			pnCenter.add(lbDescricao, null);
			pnCenter.add(getTfDescricao(), null);
			pnCenter.add(lbStatusModulos, null);
			pnCenter.add(getChRelatorios(), null);
			pnCenter.add(getChCadastros(), null);
			pnCenter.add(getChPesagemEntrada(), null);
			pnCenter.add(getChPesagemManual(), null);
			pnCenter.add(getChBackup(), null);
			pnCenter.add(getChUsuarios(), null);
			pnCenter.add(getChConfiguracoes(), null);
		}
		return pnCenter;
	}

	/**
	 * This method initializes tfId	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTfId() {
		if (tfId == null) {
			tfId = new JTextField();
			tfId.setBounds(new Rectangle(5, 25, 76, 26));
			tfId.setEnabled(false);
			// statusCampos enables every JTextField by reflection, tfId included, but this flag
			// stays false. The user can never type an ID; it only shows the record's id, and
			// getNivelAcesso parses it back.
			tfId.setEditable(false);
			tfId.setBackground(Color.CYAN); 
		}
		return tfId;
	}

	/**
	 * This method initializes tfDescricao	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTfDescricao() {
		if (tfDescricao == null) {
			tfDescricao = new JTextField();
			tfDescricao.setBounds(new Rectangle(85, 25, 471, 26));
			tfDescricao.setEnabled(false);
			// Pressing Enter moves focus to the next component, so the form can be filled from the
			// keyboard. Every checkbox below repeats this pattern.
			tfDescricao.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						tfDescricao.transferFocus();
					}
				}
			});
			((AbstractDocument) tfDescricao.getDocument()).setDocumentFilter(filter);
		}
		return tfDescricao;
	}

	/**
	 * This method initializes chRelatorios	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChRelatorios() {
		if (chRelatorios == null) {
			chRelatorios = new JCheckBox();
			chRelatorios.setBounds(new Rectangle(115, 75, 116, 26));
			chRelatorios.setText("Relatórios");
			chRelatorios.setEnabled(false); 
			chRelatorios.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						chRelatorios.transferFocus();
					}
				}
			});
		}
		return chRelatorios;
	}

	/**
	 * This method initializes chCadastros	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChCadastros() {
		if (chCadastros == null) {
			chCadastros = new JCheckBox();
			chCadastros.setBounds(new Rectangle(5, 75, 86, 26));
			chCadastros.setText("Cadastros");
			chCadastros.setEnabled(false); 
			chCadastros.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						chCadastros.transferFocus();
					}
				}
			});
		}
		return chCadastros;
	}

	/**
	 * This method initializes chPesagemEntrada	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChPesagemEntrada() {
		if (chPesagemEntrada == null) {
			chPesagemEntrada = new JCheckBox();
			chPesagemEntrada.setBounds(new Rectangle(250, 75, 146, 26));
			chPesagemEntrada.setText("Pesagem");
			chPesagemEntrada.setEnabled(false);
			chPesagemEntrada.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						chPesagemEntrada.transferFocus();
					}
				}
			});
		}
		return chPesagemEntrada;
	}

	/**
	 * This method initializes chPesagemManual	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChPesagemManual() {
		if (chPesagemManual == null) {
			chPesagemManual = new JCheckBox();
			chPesagemManual.setBounds(new Rectangle(425, 75, 131, 26));
			chPesagemManual.setText("Pesagem Manual");
			chPesagemManual.setEnabled(false);
			// This box and the Backup box are created hidden. exibeDados and getNivelAcesso still
			// read and write them, and statusCampos still enables them. Their stored flag
			// therefore survives an edit without the user seeing it.
			chPesagemManual.setVisible(false);
			chPesagemManual.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						chPesagemManual.transferFocus();
					}
				}
			});
		}
		return chPesagemManual;
	}

	/**
	 * This method initializes chBackup	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChBackup() {
		if (chBackup == null) {
			chBackup = new JCheckBox();
			chBackup.setBounds(new Rectangle(5, 110, 86, 26));
			chBackup.setText("Backup");
			chBackup.setEnabled(false);
			chBackup.setVisible(false);
			chBackup.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						chBackup.transferFocus();
					}
				}
			});
		}
		return chBackup;
	}

	/**
	 * This method initializes chUsuarios	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChUsuarios() {
		if (chUsuarios == null) {
			chUsuarios = new JCheckBox();
			chUsuarios.setBounds(new Rectangle(250, 110, 151, 26));
			chUsuarios.setText("Cadastro de Usuários");
			chUsuarios.setEnabled(false);
			chUsuarios.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						chUsuarios.transferFocus();
					}
				}
			});
		}
		return chUsuarios;
	}

	/**
	 * This method initializes chConfiguracoes	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChConfiguracoes() {
		if (chConfiguracoes == null) {
			chConfiguracoes = new JCheckBox();
			chConfiguracoes.setBounds(new Rectangle(115, 110, 111, 26));
			chConfiguracoes.setText("Configurações");
			chConfiguracoes.setEnabled(false);
			chConfiguracoes.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						chConfiguracoes.transferFocus();
					}
				}
			});
		}
		return chConfiguracoes;
	}
	
	/**
	 * @return the niveisAcesso
	 */
	public ArrayList<NivelAcesso> getNiveisAcesso() {
		// Returns the live list, not a copy. Changes made by the caller change the records the
		// dialog works with.
		return niveisAcesso;
	}

	/**
	 * @param niveisAcesso the niveisAcesso to set
	 */
	public void setNiveisAcesso(ArrayList<NivelAcesso> niveisAcesso) {
		this.niveisAcesso = niveisAcesso;
	}

	public void addNivelAcesso(NivelAcesso nivelAcesso){
		this.niveisAcesso.add(nivelAcesso);
	}
	
	public void removeNivelAcesso(NivelAcesso nivelAcesso){ 
		// Removes the first element that NivelAcesso.equals matches. Nothing changes if none
		// matches.
		this.niveisAcesso.remove(nivelAcesso);
	}

	/**
	 * Método para controlar o status dos botões. A opção 1 altera o status
	 * dos botões salvar e cancelar, a opção 2 altera o status dos demais
	 * botões. Outras opções não têm efeito.
	 * 
	 * @param opc
	 * @param status
	 */
	public void statusBotoes(int opc, boolean status) {
		// Cases 1 and 2 touch separate sets of buttons, so the caller sets each group on its own,
		// usually one enabled and the other disabled.
		switch (opc) {
		case 1: // status dos botões para a tarefa de inserção e edição
				getPanelBotaoPadrao().getBtCancelar().setEnabled(status);
				getPanelBotaoPadrao().getBtSalvar().setEnabled(status);
			break;
		case 2: // status dos botões para a tarefa de navegação
				getPanelBotaoPadrao().getBtNovo().setEnabled(status);
			    getPanelBotaoPadrao().getBtExcluir().setEnabled(status);
			    getPanelBotaoPadrao().getBtEditar().setEnabled(status);
				getPanelBotaoPadrao().getBtPrimeiro().setEnabled(status);
				getPanelBotaoPadrao().getBtAnterior().setEnabled(status);
				getPanelBotaoPadrao().getBtProximo().setEnabled(status);
				getPanelBotaoPadrao().getBtUltimo().setEnabled(status);
				getPanelBotaoPadrao().getBtPesquisar().setEnabled(status);
			break;	
		}
	}

	/**
	 * Habilita ou desabilita os campos do formulário
	 * 
	 * @param status
	 */	
	public void statusCampos(boolean status){
		// Reads every field declared on the runtime class, including the controller, the list, the
		// filter and the labels. Values that are not one of the input component types, and fields
		// still null, fall through the instanceof chain unchanged. Access to the private fields
		// succeeds because the calling code belongs to the declaring class.
		Field[] fields = this.getClass().getDeclaredFields();
		
		for (int i = 0; i < fields.length; i++) {
			Object campo = new Object();
			try {
				// A failed read is logged and rethrown as StandardException, so the placeholder
				// object above is never used after a failure.
				campo = fields[i].get(this);
			} catch (IllegalArgumentException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao alterar o status do campo", e);
				throw new StandardException("Erro ao alterar o status do campo", e);
			} catch (IllegalAccessException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao alterar o status do campo", e);
				throw new StandardException("Erro ao alterar o status do campo", e);
			}

			if (campo instanceof JTextField) {
				JTextField tf = (JTextField) campo;
				tf.setEnabled(status);
			} else if (campo instanceof JFormattedTextField) {
				JFormattedTextField ftf = (JFormattedTextField) campo;
				ftf.setEnabled(status);
			} else if (campo instanceof JTextArea) {
				JTextArea ta = (JTextArea) campo;
				ta.setEnabled(status);
			} else if (campo instanceof JComboBox) {
				JComboBox cb = (JComboBox) campo;
				cb.setEnabled(status);
			} else if (campo instanceof JRadioButton) {
				JRadioButton rb = (JRadioButton) campo;
				rb.setEnabled(status);
			} else if (campo instanceof JCheckBox) {
				JCheckBox jc = (JCheckBox) campo;
				jc.setEnabled(status);
			}
		}
		// Only when enabling, focus goes to the description, since the ID field is not editable.
		if(status){
			tfDescricao.requestFocus();
		}
	}
	
	/**
	 * Método para limpar os campos do formulário
	 */
	public void limpaCampos(){
		// Uses the same reflective scan as statusCampos, but combo boxes and radio buttons are not
		// reset here. tfId is cleared too, so a following getNivelAcesso call leaves the id unset,
		// as a new record needs.
		Field[] fields = this.getClass().getDeclaredFields();

		for (int i = 0; i < fields.length; i++) {
			Object campo = new Object();
			try {
				campo = fields[i].get(this);
			} catch (IllegalArgumentException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao limpar campo", e);
				throw new StandardException("Erro ao limpar campo", e);
			} catch (IllegalAccessException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao limpar campo", e);
				throw new StandardException("Erro ao limpar campo", e);
			}
			if (campo instanceof JTextField) {
				JTextField tf = (JTextField) campo;
				tf.setText("");
			} else if (campo instanceof JFormattedTextField) {
				JFormattedTextField ftf = (JFormattedTextField) campo;
				ftf.setText("");
			} else if (campo instanceof JTextArea) {
				JTextArea ta = (JTextArea) campo;
				ta.setText("");
			} else if (campo instanceof JCheckBox) {
				JCheckBox jc = (JCheckBox) campo;
				jc.setSelected(false);
			} 

		}
	}

	/**
	 * Este método recebe um objeto do tipo NivelAcesso com os dados do 
	 * registro que será exibido na tela.
	 * 
	 * @param nivelAcesso
	 */
	public void exibeDados(NivelAcesso nivelAcesso){
		
		// Each module flag maps to a checkbox: exactly 1 checks it, and any other value, such as 0
		// or 2, unchecks it. Every box is set explicitly, so nothing remains from the previously
		// shown record.
		tfId.setText(String.valueOf(nivelAcesso.getId()));
		tfDescricao.setText(nivelAcesso.getDescricao());
		if(nivelAcesso.getCadastro() == 1){
			chCadastros.setSelected(true);
		}else{
			chCadastros.setSelected(false);
		}
		if(nivelAcesso.getRelatorios() == 1){
			chRelatorios.setSelected(true);
		}else{
			chRelatorios.setSelected(false);
		}
		if(nivelAcesso.getPesagem() == 1){
			chPesagemEntrada.setSelected(true);
		}else{
			chPesagemEntrada.setSelected(false);
		}
		if(nivelAcesso.getBackup() == 1){
			chBackup.setSelected(true);
		}else{
			chBackup.setSelected(false);
		}
		if(nivelAcesso.getConfiguracoes() == 1){
			chConfiguracoes.setSelected(true);
		}else{
			chConfiguracoes.setSelected(false);
		}
		if(nivelAcesso.getUsuarios() == 1){
			chUsuarios.setSelected(true);
		}else{
			chUsuarios.setSelected(false);
		}
		if(nivelAcesso.getPesagemManual() == 1){
			chPesagemManual.setSelected(true);
		}else{
			chPesagemManual.setSelected(false);
		}
		
	}
	
	public void updateNivelAcesso(NivelAcesso nivelAcesso){
		// The size is read once. Replacing elements with set does not change it, so the bound
		// stays valid. Every entry whose getId() == the new record's id is replaced, not only the
		// first. If no id matches, the list is left unchanged.
		int sizeNiveisAcesso = this.niveisAcesso.size();
		for(int i = 0; i < sizeNiveisAcesso; i++){
			if(this.niveisAcesso.get(i).getId() == nivelAcesso.getId()){
				this.niveisAcesso.set(i, nivelAcesso);
			}
		}
	}

	/**
	 * Retorna um objeto da classe NivelAcesso a partir dos dados cadastrados
	 * em tela
	 */
	public NivelAcesso getNivelAcesso(){
		NivelAcesso nivelAcesso = new NivelAcesso();
		// An empty ID, as left by limpaCampos, keeps the new object's default id, so it reads as
		// an unsaved record. In this class the text is set only through exibeDados, with
		// String.valueOf of an id, so parseLong receives digits. For example, "7" becomes 7L.
		if(!tfId.getText().equals("")) { 
			nivelAcesso.setId(Long.parseLong(tfId.getText()));
		}
		nivelAcesso.setDescricao(tfDescricao.getText());
		// A checked box sets its flag to 1. An unchecked box is not written, so that flag keeps
		// the default of a fresh NivelAcesso.
		if(chCadastros.isSelected()){
			nivelAcesso.setCadastro(1);
		}
		if(chRelatorios.isSelected()){
			nivelAcesso.setRelatorios(1);
		}
		if(chPesagemEntrada.isSelected()){
			nivelAcesso.setPesagem(1);
		}
		if(chBackup.isSelected()){
			nivelAcesso.setBackup(1);
		}
		if(chConfiguracoes.isSelected()){
			nivelAcesso.setConfiguracoes(1);
		}
		if(chUsuarios.isSelected()){
			nivelAcesso.setUsuarios(1);
		}
		if(chPesagemManual.isSelected()){
			nivelAcesso.setPesagemManual(1);
		}
		return nivelAcesso;
	}

	public void dispose() {
		// Only delegates to the parent dialog's dispose; no extra cleanup happens here.
		super.dispose();
	}
	
}
