/*
 * Runs a fixed-size dialog for registering cities. The field initializers run after super(owner)
 * and before initialize(), so every city is already loaded through CidadeFacade when initialize()
 * builds the table model. After that, initialize() shows row 0 in the ID and description fields.
 * CtrlFrmCadCidade gets this dialog at construction and serves both as the button panel's control
 * and as the table's mouse listener. The public methods switch buttons and fields on or off, clear
 * and fill the fields, build a Cidade from them, and edit the cidades list given to the table
 * model, redrawing the table afterwards.
 */
package gui;

import control.CtrlFrmCadCidade;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

import model.facade.CidadeFacade;
import model.pojo.Cidade;

import standard.StandardException;
import standard.StandardLogger;

public class FrmCadCidade extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;
	private JPanel mainContainer = null;
	private PanelBotaoPadrao panelBotaoPadrao = null;  //  @jve:decl-index=0:visual-constraint="91,360"
	private JPanel pnCenter = null;
	private JLabel lbId = null;
	private JTextField tfId = null;
	private JLabel lbDescricao = null;
	private JTextField tfDescricao = null;
	/**
	 * The control gets this dialog while the field initializers are still running, before
	 * initialize() has built any component.
	 */
	private CtrlFrmCadCidade control = new CtrlFrmCadCidade(this);  //  @jve:decl-index=0:
	private JScrollPane spTable = null;
	private JTable tbCidades = null;
	private Cidade cidade = new Cidade();	
	/**
	 * Loaded once per dialog. getTbCidades() passes this list to the table model, so the list must
	 * not be null by the time initialize() runs.
	 */
	private ArrayList<Cidade> cidades = CidadeFacade.listAll();
	private DocumentFilter filter = new UppercaseDocumentFilter();

	/**
	 * This is the default constructor
	 */
	public FrmCadCidade(Frame owner) {
		super(owner);
		initialize();
	}

	/**
	 * This method initializes this
	 */

	private void initialize() {
        this.setSize(567, 440);
        this.setContentPane(getMainContainer());
        this.setCenterDesktop();
        this.setResizable(false);
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setTitle("Cadastro de Cidade");
        // The cast works because getTbCidades() always installs a TableCadCidade. When
        // getCidade(0) returns null, the fields are left empty.
        cidade = ((TableCadCidade)tbCidades.getModel()).getCidade(0);
        
        if(cidade != null) {
        	exibeDados(cidade);
        }
	}
	/**
	 * This method initializes mainContainer	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getMainContainer() {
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
			
			lbDescricao = new JLabel();
			lbDescricao.setBounds(new Rectangle(85, 5, 471, 16));
			lbDescricao.setText("Descrição");
			lbId = new JLabel();
			lbId.setBounds(new Rectangle(5, 5, 76, 16));
			lbId.setText("ID");
			pnCenter = new JPanel();
			// With a null layout, each child is placed only by the Rectangle passed to its
			// setBounds call.
			pnCenter.setLayout(null);
			pnCenter.add(lbId, null);
			pnCenter.add(getTfId(), null);
			pnCenter.add(lbDescricao, null);
			pnCenter.add(getTfDescricao(), null);
			pnCenter.add(getSpTable(), null);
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
			tfId.setBackground(Color.cyan);
			// Starts disabled and read-only. statusCampos(true) enables it, because it is a
			// JTextField field, but nothing shown makes it editable, so its text only comes from
			// exibeDados or limpaCampos.
			tfId.setEnabled(false);
			tfId.setEditable(false);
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
			// Starts disabled until statusCampos(true) enables it.
			tfDescricao.setEnabled(false);
			((AbstractDocument)tfDescricao.getDocument()).setDocumentFilter(filter);
		}
		
		return tfDescricao;
	}
	/**
	 * This method initializes spTable	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getSpTable() {
		if (spTable == null) {
			spTable = new JScrollPane();
			spTable.setBounds(new Rectangle(5, 55, 551, 296));
			spTable.setViewportView(getTbCidades());
		}
		return spTable;
	}
	/**
	 * This method initializes tbCidades	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable getTbCidades() {
		if (tbCidades == null) {
			tbCidades = new JTable();
			tbCidades.setModel(new TableCadCidade(cidades));
			DefaultTableCellRenderer esquerda = new DefaultTableCellRenderer();
			// Centers column 0 and, further down, limits its width to 60 pixels.
			esquerda.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
			tbCidades.getColumnModel().getColumn(0).setCellRenderer(esquerda);
			tbCidades.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Table clicks go to the control, which is the same object that handles the button
			// panel.
			tbCidades.addMouseListener(control);
			tbCidades.getColumnModel().getColumn(0).setMaxWidth(60);
			
		}
		return tbCidades;
	}
	public ArrayList<Cidade> getCidades() {
		return cidades;
	}
	public void setCidades(ArrayList<Cidade> cidades) {
		this.cidades = cidades;
	}
	public void addCidade(Cidade cidade) {
		cidades.add(cidade);
		// updateUI is called so the table redraws from the list after it changes.
		getTbCidades().updateUI();
	}
	public void removeCidade(Cidade cidade) {
		// ArrayList.remove drops the first element that equals the argument, using Cidade.equals.
		// Nothing happens when no element matches.
		cidades.remove(cidade);
		getTbCidades().updateUI();
	}
	/**
	 * opc 1 switches Cancelar and Salvar. opc 2 switches the new, delete, edit, navigation and
	 * search buttons. Both cases also switch the table, and any other opc changes nothing.
	 */
	public void statusBotoes(int opc, boolean status) {
		switch (opc) {
		case 1:
			getPanelBotaoPadrao().getBtCancelar().setEnabled(status);
			getPanelBotaoPadrao().getBtSalvar().setEnabled(status);
			getTbCidades().setEnabled(status);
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
			getTbCidades().setEnabled(status);
			break;

		}
	}
	public void statusCampos(boolean status) {
		// getDeclaredFields returns only the fields declared in this class, not those inherited
		// from FrmDialogPadrao. Field.get can read the private fields without setAccessible
		// because the caller is this same class. Static fields such as serialVersionUID are read
		// without error and skipped by the type checks below.
		Field[] f = this.getClass().getDeclaredFields();
		for (int i = 0; i < f.length; i++) {
			Object o = new Object();
			try {
				o = f[i].get(this);
				
			} catch (IllegalArgumentException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao alterar o status do campo", e);
				throw new StandardException("Erro ao alterar o status do campo",e);
			} catch (IllegalAccessException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao alterar o status do campo", e);
				throw new StandardException("Erro ao alterar o status do campo",e);
			}
			
			if(o instanceof JTextField) {
				JTextField tf = (JTextField) o;
				tf.setEnabled(status);
			}
			else
			if(o instanceof JFormattedTextField) {
				JFormattedTextField ftf = (JFormattedTextField) o;
				ftf.setEnabled(status);
			}
			else
			if(o instanceof JTextArea) {
				JTextArea ta = (JTextArea) o;
				ta.setEnabled(status);												
			}
			else
			if(o instanceof JComboBox) {
				JComboBox cb = (JComboBox) o;
				cb.setEnabled(status);												
			}
			else
			if(o instanceof JRadioButton) {
				JRadioButton rb = (JRadioButton) o;
				rb.setEnabled(status);												
			}
		}
		// Moves focus to the description field only when the fields are being enabled.
		if(status)
			tfDescricao.requestFocus();
	}
	public void limpaCampos() {
		// Scans the same declared fields as statusCampos and empties every text field, tfId
		// included, so a later getCidade() leaves the id unset.
		Field[] f = this.getClass().getDeclaredFields();
		
		for (int i = 0; i < f.length; i++) {
			Object o = new Object();
			try {
				o = f[i].get(this);
			} catch (IllegalArgumentException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao limpar campo", e);
				throw new StandardException("Erro ao limpar campo",e);
			} catch (IllegalAccessException e) {
				StandardLogger.getInstance().getLogger().error("Erro ao limpar campo", e);
				throw new StandardException("Erro ao limpar campo",e);
			}
			
			if(o instanceof JTextField) {
				JTextField tf = (JTextField) o;
				tf.setText("");
			}
			else
			if(o instanceof JFormattedTextField) {
				JFormattedTextField ftf = (JFormattedTextField) o;
				ftf.setText("");
			}
			else
			if(o instanceof JTextArea) {
				JTextArea ta = (JTextArea) o;
				ta.setText("");	
			}
		}
	}
	
	
	public void exibeDados(Cidade cidade) {
		
		// Needs initialize() to have run first, because it writes straight into tfId and
		// tfDescricao.
		tfId.setText(String.valueOf(cidade.getId()));
		tfDescricao.setText(cidade.getDescricao()); 
		
	}
	
	public void updateCidade(Cidade cidade) {
		// Does not stop at the first match: every entry with an equal id is replaced. When no id
		// matches, the list stays the same and only the table is redrawn.
		int sizeCidades = cidades.size();
		for (int i = 0; i < sizeCidades; i++) {
			if( cidades.get(i).getId() == cidade.getId() )
				cidades.set(i, cidade);
		}				
		getTbCidades().updateUI();
	}
	
	public Cidade getCidade() {
		// Builds a new Cidade from the fields. For example, an ID field holding "42" gives id 42
		// through Long.parseLong, while an empty ID field leaves the id at whatever default Cidade
		// has.
		Cidade cidade = new Cidade();
		
		if( !tfId.getText().equals(""))
			cidade.setId( Long.parseLong(tfId.getText()) );
		cidade.setDescricao(tfDescricao.getText());
		return cidade;
	}

	@Override
	public void dispose() {
		// Only delegates to the superclass.
		super.dispose();
	}
}
