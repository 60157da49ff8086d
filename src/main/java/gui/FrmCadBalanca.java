/*
 * Swing dialog for editing weighing-scale records (Balanca). When it opens, it loads every record
 * through BalancaFacade into an in-memory list, fills the port combo from the ports the gnu.io
 * library reports, and shows the first record. Components are built lazily by getters into a
 * null-layout panel at fixed pixel bounds, and each input starts disabled until statusCampos
 * enables it. Two toggle buttons choose an IP or a serial connection and enable only that mode's
 * inputs. exibeDados copies a Balanca into the fields, getBalanca builds a new one from them, and
 * addBalanca, removeBalanca and updateBalanca edit the loaded list in place.
 */
package gui;

import control.CtrlFrmCadBalanca;

import gnu.io.CommPortIdentifier;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

import model.facade.BalancaFacade;
import model.pojo.Balanca;

import standard.StandardException;
import standard.StandardLogger;

public class FrmCadBalanca extends FrmDialogPadrao
{	
	private static final long serialVersionUID = 1L;
	private JPanel mainContainer = null;
	private PanelBotaoPadrao panelBotaoPadrao = null;
	private JPanel pnCenter = null;
	private JLabel lbDescricao = null;
	private JTextField tfDescricao = null;
	private JLabel lbIp = null;
	private JTextField tfIp = null;
	private JLabel lbPortaIp = null;
	private JTextField tfPortaIp = null;
	private JLabel lbPortaCom = null;
	private JTextField tfPortaCom = null;
	private JLabel lbVelocidade = null;
	private JTextField tfVelocidade = null;
	private JToggleButton btConexaoIp = null;
	private JToggleButton btConexaoSerial = null;
	private JLabel lbId = null;
	private JTextField tfId = null;
	/**
	 * Built during field initialization with this form, before initialize creates any component;
	 * getPanelBotaoPadrao hands it to the button panel.
	 */
	private CtrlFrmCadBalanca control = new CtrlFrmCadBalanca(this);
	/**
	 * Loaded once when the dialog is created; addBalanca, removeBalanca and updateBalanca change
	 * this list in place, and setBalancas swaps it for another.
	 */
	private ArrayList<Balanca> balancas = BalancaFacade.listAll();
	/**
	 * A single filter instance, attached to the description field's document, so every insert or
	 * replace in that text passes through it.
	 */
	private DocumentFilter filter = new UppercaseDocumentFilter();
	private JLabel lbPadrao = null;
	private JRadioButton rbPadraoSim = null;
	private JRadioButton rbPadraoNao = null;
	private JLabel lbDigitos = null;
	private JFormattedTextField tfDigitos = null;
	
	private JComboBox cbPortaCom = null;
	private JComboBox cbVelocidade = null;
	/**
	 * Read once in the constructor and drained by getCbPortaCom; an Enumeration cannot be rewound,
	 * so the port combo is filled only when it is first built.
	 */
	private Enumeration listaDePortas = null;
	private JComboBox cbDigitos = null;
	private JLabel lbCasaDecimal = null;
	private JComboBox cbCasaDecimal = null;
	
	public FrmCadBalanca(Frame owner)
	{
		super(owner);
		// Must run before initialize, because initialize reaches getCbPortaCom through getPnCenter
		// and that getter reads this enumeration.
		listaDePortas = CommPortIdentifier.getPortIdentifiers();
		
		initialize();
		
		// With an empty list no record is shown, and the fields keep the defaults their getters
		// set.
		if(balancas.size() > 0)
		{
			exibeDados(balancas.get(0));
		}
		// Option 1 disables Cancel and Save, so the dialog opens with only the browsing and
		// editing buttons in the state the panel gives them.
		statusBotoes(1, false);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		// Fixed size because pnCenter places components by absolute bounds; the rightmost one ends
		// at x=606 (rbPadraoNao at 555 plus width 51).
		this.setSize(616, 197);
		this.setResizable(false);
		this.setCenterDesktop();
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("Cadastro de Balanças");
		this.setContentPane(getMainContainer());
	}

	/**
	 * This method initializes mainContainer	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getMainContainer()
	{
		if (mainContainer == null)
		{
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
	private PanelBotaoPadrao getPanelBotaoPadrao()
	{
		if (panelBotaoPadrao == null)
		{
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
	private JPanel getPnCenter()
	{
		// With a null layout each label and field is placed by its own rectangle (cbVelocidade by
		// setLocation and setSize), so moving one means editing those numbers. Calling the getters
		// here is what creates the components, which the public methods later use without null
		// checks.
		if (pnCenter == null)
		{	
			lbCasaDecimal = new JLabel();
			lbCasaDecimal.setBounds(new Rectangle(439, 63, 164, 14));
			lbCasaDecimal.setText("Casas Decimais");
			lbDigitos = new JLabel();
			lbDigitos.setBounds(new Rectangle(387, 5, 111, 16));
			lbDigitos.setText("Dígitos");
			lbPadrao = new JLabel();
			lbPadrao.setBounds(new Rectangle(505, 5, 101, 16));
			lbPadrao.setText("Balança Padrão");
			lbId = new JLabel();
			lbId.setBounds(new Rectangle(5, 5, 76, 16));
			lbId.setText("ID");
			lbId.setHorizontalAlignment(SwingConstants.LEFT);
			lbVelocidade = new JLabel();
			lbVelocidade.setBounds(new Rectangle(270, 63, 165, 16));
			lbVelocidade.setText("Velocidade");
			lbPortaCom = new JLabel();
			lbPortaCom.setBounds(new Rectangle(140, 62, 124, 16));
			lbPortaCom.setText("Porta COM");
			lbPortaIp = new JLabel();
			lbPortaIp.setBounds(new Rectangle(390, 119, 216, 16));
			lbPortaIp.setText("Porta");
			lbIp = new JLabel();
			lbIp.setBounds(new Rectangle(140, 119, 246, 16));
			lbIp.setText("Endereço IP");
			lbDescricao = new JLabel();
			lbDescricao.setBounds(new Rectangle(85, 5, 293, 16));
			lbDescricao.setText("Descrição");
			pnCenter = new JPanel();
			pnCenter.setLayout(null);
			pnCenter.add(lbDescricao, null);
			pnCenter.add(getTfDescricao(), null);
			pnCenter.add(lbPadrao, null);
			pnCenter.add(getRbPadraoSim(), null);
			pnCenter.add(getRbPadraoNao(), null);
			pnCenter.add(lbDigitos, null);
			pnCenter.add(getCbDigitos(), null);
			pnCenter.add(lbIp, null);
			pnCenter.add(getTfIp(), null);
			pnCenter.add(lbPortaIp, null);
			pnCenter.add(getTfPortaIp(), null);
			pnCenter.add(lbPortaCom, null);
			pnCenter.add(getCbPortaCom(), null);
			pnCenter.add(lbVelocidade, null);
			pnCenter.add(getCbVelocidade(), null);
			pnCenter.add(getBtConexaoIp(), null);
			pnCenter.add(getBtConexaoSerial(), null);
			pnCenter.add(lbId, null);
			pnCenter.add(getTfId(), null);
			pnCenter.add(lbCasaDecimal, null);
			pnCenter.add(getCbCasaDecimal(), null);
			pnCenter.add(getCbCasaDecimal(), null);
			pnCenter.add(getCbDigitos(), null);
			pnCenter.add(getCbPortaCom(), null);
			pnCenter.add(getCbVelocidade(), null);
		}
		
		return pnCenter;
	}

	/**
	 * This method initializes tfId	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTfId()
	{
		if (tfId == null)
		{
			tfId = new JTextField();
			tfId.setBounds(new Rectangle(5, 25, 76, 26));
			// statusCampos enables every JTextField field, this one included, but
			// setEditable(false) keeps the ID read-only even then.
			tfId.setEnabled(false);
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
	private JTextField getTfDescricao()
	{
		if (tfDescricao == null)
		{
			tfDescricao = new JTextField();
			tfDescricao.setBounds(new Rectangle(85, 25, 293, 26));
			tfDescricao.setEnabled(false);
			tfDescricao.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					// Enter moves focus to the next component; every input in the form uses the
					// same listener pattern so the user can advance with Enter.
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
					{
						tfDescricao.transferFocus();
					}
				}	
			});
			((AbstractDocument)tfDescricao.getDocument()).setDocumentFilter(filter);
		}
		
		return tfDescricao;
	}

	/**
	 * This method initializes rbPadraoSim	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRbPadraoSim()
	{
		if (rbPadraoSim == null)
		{
			rbPadraoSim = new JRadioButton();
			rbPadraoSim.setBounds(new Rectangle(500, 25, 55, 26));
			rbPadraoSim.setText("Sim");
			// Both radio buttons start selected and belong to no ButtonGroup, so keeping them
			// exclusive relies on the two action listeners; limpaCampos, and exibeDados for padrao
			// 0 or 1, leave exactly one selected.
			rbPadraoSim.setSelected(true);
			rbPadraoSim.setEnabled(false);
			rbPadraoSim.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
					{
						rbPadraoSim.transferFocus();
					}
				}
			});
			rbPadraoSim.addActionListener(new ActionListener()
			{

				public void actionPerformed(ActionEvent e)
				{
					// Runs after the click has already toggled Sim, and clears Não; the matching
					// listener on Não clears Sim.
					rbPadraoNao.setSelected(false);
				}
			});
		}
		
		return rbPadraoSim;
	}

	/**
	 * This method initializes rbPadraoNao	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRbPadraoNao()
	{
		if (rbPadraoNao == null)
		{
			rbPadraoNao = new JRadioButton();
			rbPadraoNao.setBounds(new Rectangle(555, 25, 51, 26));
			rbPadraoNao.setText("Não");
			rbPadraoNao.setSelected(true);
			rbPadraoNao.setEnabled(false);
			rbPadraoNao.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
					{
						rbPadraoNao.transferFocus();
					}
				}
			});
			rbPadraoNao.addActionListener(new ActionListener()
			{

				public void actionPerformed(ActionEvent e)
				{
					rbPadraoSim.setSelected(false);
				}
			});
		}
		
		return rbPadraoNao;
	}

	/**
	 * This method initializes tfIp	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTfIp()
	{
		if (tfIp == null)
		{
			tfIp = new JTextField();
			tfIp.setBounds(new Rectangle(140, 139, 246, 26));
			tfIp.setEnabled(false);
			tfIp.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
					{
						tfIp.transferFocus();
					}
				}
			});
		}
		
		return tfIp;
	}

	/**
	 * This method initializes tfPortaIp	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTfPortaIp()
	{
		if (tfPortaIp == null)
		{
			tfPortaIp = new JTextField();
			tfPortaIp.setBounds(new Rectangle(390, 139, 216, 26));
			tfPortaIp.setEnabled(false);
			tfPortaIp.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
					{
						tfPortaIp.transferFocus();
					}
				}
			});
		}
		
		return tfPortaIp;
	}

	/**
	 * This method initializes btConexaoIp	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getBtConexaoIp()
	{
		if (btConexaoIp == null)
		{
			btConexaoIp = new JToggleButton();
			btConexaoIp.setBounds(new Rectangle(5, 119, 131, 46));
			btConexaoIp.setBackground(Color.lightGray);
			btConexaoIp.setText("Conexão IP");
			btConexaoIp.setEnabled(false);
			// IP is the default mode: selected here and again after limpaCampos.
			btConexaoIp.setSelected(true);
			btConexaoIp.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Re-selecting itself undoes the toggle-off that a click on an already
					// selected button causes, so a connection mode stays chosen; the two toggles
					// are kept exclusive by these listeners, not by a ButtonGroup.
					btConexaoIp.setSelected(true);
					tfIp.setEnabled(true);
					tfPortaIp.setEnabled(true);
					
					// The serial combos are disabled but keep their selections, while the serial
					// listener below does empty the IP text.
					cbPortaCom.setEnabled(false);
					cbVelocidade.setEnabled(false);
					
					btConexaoSerial.setSelected(false);
				}
			});
			btConexaoIp.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
					{
						btConexaoIp.transferFocus();
					}
				}
			});
		}
		
		return btConexaoIp;
	}

	/**
	 * This method initializes btConexaoSerial	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getBtConexaoSerial()
	{
		if (btConexaoSerial == null)
		{
			btConexaoSerial = new JToggleButton();
			btConexaoSerial.setBounds(new Rectangle(5, 62, 131, 46));
			btConexaoSerial.setBackground(Color.lightGray);
			btConexaoSerial.setText("Conexão Serial");
			btConexaoSerial.setEnabled(false);
			btConexaoSerial.setSelected(false);
			btConexaoSerial.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					btConexaoSerial.setSelected(true);
					cbPortaCom.setEnabled(true);
					cbVelocidade.setEnabled(true); 
							
					// Emptying the IP inputs means a later switch back to IP starts from blank
					// fields; getBalanca's serial branch does not read them.
					tfIp.setText("");
					tfIp.setEnabled(false);
					tfPortaIp.setText("");
					tfPortaIp.setEnabled(false);
					btConexaoIp.setSelected(false);
				}
			});
			btConexaoSerial.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
					{
						btConexaoSerial.transferFocus();
					}
				}
			});
		}
		
		return btConexaoSerial;
	}
	
	/**
	 * @return the balancas
	 */
	public ArrayList<Balanca> getBalancas()
	{
		return balancas;
	}
	
	/**
	 * @param balancas the balancas to set
	 */
	public void setBalancas(ArrayList<Balanca> balancas)
	{
		// Replaces the reference, so the list passed in becomes the one the add, remove and update
		// methods act on.
		this.balancas = balancas;
	}
	
	public void addBalanca(Balanca balanca)
	{
		balancas.add(balanca);
	}
	
	public void removeBalanca(Balanca balanca)
	{
		// ArrayList.remove(Object) compares with Balanca.equals and drops only the first match; if
		// nothing matches, the list is unchanged.
		balancas.remove(balanca);
	}
	
	public void statusBotoes(int opc , boolean status)
	{
	
		// opc 1 covers Cancel and Save; opc 2 covers New, Delete, Edit, the four navigation
		// buttons and Search; any other value changes nothing.
		switch(opc)
		{
			case 1:
				(getPanelBotaoPadrao()).getBtCancelar().setEnabled(status);
				(getPanelBotaoPadrao()).getBtSalvar().setEnabled(status);
				break;
				
			case 2:
				(getPanelBotaoPadrao()).getBtNovo().setEnabled(status);	
				(getPanelBotaoPadrao()).getBtExcluir().setEnabled(status);
				(getPanelBotaoPadrao()).getBtEditar().setEnabled(status);
				(getPanelBotaoPadrao()).getBtPrimeiro().setEnabled(status);
				(getPanelBotaoPadrao()).getBtAnterior().setEnabled(status);
				(getPanelBotaoPadrao()).getBtProximo().setEnabled(status);
				(getPanelBotaoPadrao()).getBtUltimo().setEnabled(status);
				(getPanelBotaoPadrao()).getBtPesquisar().setEnabled(status);
				break;

			default:
				break;
		}
	}
	
	public void statusCampos(boolean status)
	{
		// getDeclaredFields returns only this class's own fields, private and static ones
		// included, so components held by FrmDialogPadrao are not touched. Private fields can be
		// read without setAccessible because the reflective call is made from the declaring class.
		Field[] f = getClass().getDeclaredFields();

		for(int i = 0; i < f.length; i++)
		{
			// The placeholder is replaced by the read; fields that are not components, such as the
			// list, the controller and serialVersionUID, match no instanceof test and are skipped.
			Object o = new Object();
			try
			{
				o = f[i].get(this);
			}
			catch (IllegalArgumentException e)
			{
				StandardLogger.getInstance().getLogger().error("Erro ao alterar o status do campo", e);
				throw new StandardException("Erro ao alterar o status do campo", e);
			}
			catch (IllegalAccessException e)
			{
				StandardLogger.getInstance().getLogger().error("Erro ao alterar o status do campo", e);
				throw new StandardException("Erro ao alterar o status do campo", e);
			}
			
			// The first matching type wins, and every branch makes the same setEnabled call, so
			// each text field, combo box, radio button and toggle button field, tfId and both
			// connection toggles included, receives the same status; JLabel fields are left alone.
			if(o instanceof JTextField)
			{
				JTextField tf = (JTextField) o;
				tf.setEnabled(status);
			}
			else
				if(o instanceof JFormattedTextField)
				{
					JFormattedTextField ftf = (JFormattedTextField) o;
					ftf.setEnabled(status);
				}
				else
					if(o instanceof JTextArea)
					{
						JTextArea ta = (JTextArea) o;
						ta.setEnabled(status);
					}
					else
						if(o instanceof JComboBox)
						{
							JComboBox cb = (JComboBox) o;
							cb.setEnabled(status);
						}
						else
							if(o instanceof JRadioButton)
							{
								JRadioButton rb = (JRadioButton) o;								
								rb.setEnabled(status);
							}
							else
								if(o instanceof JToggleButton)
								{
									JToggleButton tb = (JToggleButton) o;
									tb.setEnabled(status);
								}
			// Leaves the description field focused, so editing starts there.
			tfDescricao.requestFocus();
		}
	}
	
	public void limpaCampos()
	{
		// Same reflective walk as statusCampos, but only text components are emptied; combo boxes
		// keep their current selections.
		Field[] f = getClass().getDeclaredFields();

		for(int i = 0; i < f.length; i++)
		{
			Object o = new Object();
			try
			{
				o = f[i].get(this);
			}
			catch (IllegalArgumentException e)
			{
				StandardLogger.getInstance().getLogger().error("Erro ao limpar campo", e);
				throw new StandardException("Erro ao limpar campo", e);
			}
			catch (IllegalAccessException e)
			{
				StandardLogger.getInstance().getLogger().error("Erro ao limpar campo", e);
				throw new StandardException("Erro ao limpar campo", e);
			}
			
			if(o instanceof JTextField)
			{
				JTextField tf = (JTextField) o;
				tf.setText("");
			}
			else
				if(o instanceof JFormattedTextField)
				{
					JFormattedTextField ftf = (JFormattedTextField) o;
					ftf.setText("");
				}
				else
					if(o instanceof JTextArea)
					{
						JTextArea ta = (JTextArea) o;
						ta.setText("");
					}
			// After the text is cleared, the choices return to their defaults: not the default
			// scale, IP connection, and serial combos disabled.
			rbPadraoSim.setSelected(false);
			rbPadraoNao.setSelected(true);
			btConexaoIp.setSelected(true);
			btConexaoSerial.setSelected(false);

			cbPortaCom.setEnabled(false);
			cbVelocidade.setEnabled(false);
		}
	}
	
	public void exibeDados(Balanca balanca)
	{
		// Relies on components built by initialize; the constructor calls this only after
		// initialize has run.
		tfId.setText(String.valueOf(balanca.getId()));
		tfDescricao.setText(balanca.getDescricao());
		// A padrao value other than 1 or 0 leaves both radio buttons as they were.
		if( balanca.getPadrao() == 1)
		{
			rbPadraoSim.setSelected(true);
			rbPadraoNao.setSelected(false);
		}
		else if( balanca.getPadrao() == 0)
		{
			rbPadraoNao.setSelected(true);
			rbPadraoSim.setSelected(false);
		}		
		// Digits are stored as the combo's index, not its text, matching getBalanca's
		// getSelectedIndex; an index outside the combo's range makes setSelectedIndex throw
		// IllegalArgumentException.
		cbDigitos.setSelectedIndex(balanca.getDigitos());
		
		// tipoConexao 1 means IP and 0 means serial, the same codes getBalanca writes; any other
		// value leaves the connection fields showing the previous record.
		if(balanca.getTipoConexao() == 1)
		{
			btConexaoIp.setSelected(true);
			btConexaoSerial.setSelected(false);
			tfIp.setText(balanca.getEnderecoIp());
			tfPortaIp.setText(String.valueOf(balanca.getPorta()));
			// Matched as a string against the "0" to "4" items; in a non-editable combo a value
			// outside the list leaves the previous selection, so 7 keeps whatever was shown
			// before.
			cbCasaDecimal.setSelectedItem(Integer.toString(balanca.getCasaDecimal()));
			cbPortaCom.setEnabled(false);
			cbVelocidade.setEnabled(false);
		}
		else if(balanca.getTipoConexao() == 0)
		{
			btConexaoSerial.setSelected(true);
			btConexaoIp.setSelected(false);
			// Selected only if the stored name equals one of the names read from the port
			// enumeration; otherwise the current selection stays.
			cbPortaCom.setSelectedItem(balanca.getPortaCom());
			cbVelocidade.setSelectedItem(Integer.toString(balanca.getVelocidade()));
			cbCasaDecimal.setSelectedItem(Integer.toString(balanca.getCasaDecimal()));
			tfIp.setText("");
			tfIp.setEnabled(false);
			tfPortaIp.setText("");
			tfPortaIp.setEnabled(false);
		}
	}
	
	public void updateBalanca(Balanca balanca)
	{
		// Scans the whole list without stopping at the first hit, so every entry whose id matches
		// is replaced by the given object; with no match the list is unchanged.
		int sizeBalancas = balancas.size();
		
		for(int i = 0; i < sizeBalancas; i++)
		{
			if(balancas.get(i).getId() == balanca.getId())
			{
				balancas.set(i, balanca);
			}
		}
	}
	
	/**
	 * Builds a fresh Balanca from the fields on each call; it is not in balancas until a caller
	 * adds it.
	 */
	public Balanca getBalanca()
	{
		Balanca balanca = new Balanca();
		
		// A blank ID, as left by limpaCampos, means setId is not called.
		if(!tfId.getText().equals(""))
		{
			balanca.setId(Long.parseLong(tfId.getText()));
		}
		balanca.setDescricao(tfDescricao.getText());
		// If neither radio button is selected, setPadrao is not called.
		if(rbPadraoSim.isSelected() == true)
		{
			balanca.setPadrao(1);
		}
		else if(rbPadraoNao.isSelected() == true)
		{
			balanca.setPadrao(0);
		}
		balanca.setDigitos(cbDigitos.getSelectedIndex());
		
		if(btConexaoIp.isSelected() == true)
		{
			balanca.setEnderecoIp(tfIp.getText());
			// Throws NumberFormatException when the port text is empty or not a whole number, for
			// example "80a".
			balanca.setPorta(Integer.parseInt(tfPortaIp.getText()));
			// The inputs of the mode not in use get fixed values: IP mode stores an empty COM port
			// and speed 0, and serial mode stores the IP "0" and port 0.
			balanca.setPortaCom("");
			balanca.setVelocidade(0);
			balanca.setTipoConexao(1);
			
			// Items are strings from the "0" to "4" model, so a selected "2" is stored as the int
			// 2.
			balanca.setCasaDecimal(Integer.parseInt((cbCasaDecimal.getSelectedItem()).toString()));
		}
		else if(btConexaoSerial.isSelected() == true)
		{
			// With no ports listed, the combo is empty, getSelectedItem returns null, and the port
			// name stored is null.
			balanca.setPortaCom((String)cbPortaCom.getSelectedItem());
			// Speed items are the literal strings set in getCbVelocidade, so "9600" becomes 9600.
			balanca.setVelocidade(Integer.parseInt((String)cbVelocidade.getSelectedItem()));
			balanca.setEnderecoIp("0");
			balanca.setPorta(0);
			balanca.setTipoConexao(0);
			
			balanca.setCasaDecimal(Integer.parseInt((cbCasaDecimal.getSelectedItem()).toString()));
		}
		
		return balanca;
	}

	public void dispose()
	{
		super.dispose();
	}

	/**
	 * This method initializes cbPortaCom	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCbPortaCom()
	{
		if (cbPortaCom == null)
		{
			cbPortaCom = new JComboBox();
			cbPortaCom.setBounds(new Rectangle(140, 82, 124, 26));
			cbPortaCom.setEnabled(false);
			cbPortaCom.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					System.out.println("keyPressed()");
				}	
			});

			// Coloca dentro do cbPortaCom as portas existentes no PC
			CommPortIdentifier ips;
			// Adds each port the enumeration yields, in its order, with no filter on port type.
			while( listaDePortas.hasMoreElements() )
			{
				ips = (CommPortIdentifier) listaDePortas.nextElement();
				cbPortaCom.addItem(ips.getName());
			}
			
			cbPortaCom.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
					{
						cbPortaCom.transferFocus();
					}
				}	
			});			
		}
		
		return cbPortaCom;
	}

	/**
	 * This method initializes cbVelocidade	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCbVelocidade()
	{
		if (cbVelocidade == null)
		{
			cbVelocidade = new JComboBox(Constantes.getVelocidade());
			// This model replaces the one built from Constantes.getVelocidade(), so the list shown
			// is exactly these five strings, with "9600" selected at start.
			cbVelocidade.setModel(new DefaultComboBoxModel(new String[] { "19200", "9600", "4800", "2400", "1200" }));
			cbVelocidade.setSelectedItem("9600");
			cbVelocidade.setEnabled(false);
			cbVelocidade.setLocation(new Point(270, 83));
			cbVelocidade.setSize(new Dimension(165, 26));
			cbVelocidade.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
					{
						cbVelocidade.transferFocus();
					}
				}	
			});
		}
		
		return cbVelocidade;
	}

	/**
	 * This method initializes cbDigitos	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCbDigitos() {
		if (cbDigitos == null) {
			// The initial "6" takes effect only if that exact item is among the values from
			// Constantes.getDigitos(); exibeDados later selects by index.
			cbDigitos = new JComboBox(Constantes.getDigitos());
			cbDigitos.setSelectedItem("6");
			cbDigitos.setBounds(new Rectangle(387, 25, 111, 26));
			cbDigitos.setEnabled(false);
			cbDigitos.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
					{
						cbDigitos.transferFocus();
					}
				}	
			});
		}
		return cbDigitos;
	}
	private JComboBox getCbCasaDecimal() {
		if (cbCasaDecimal == null) {
			cbCasaDecimal = new JComboBox(Constantes.getCasaDecimal());
			// Replaces the model built from Constantes.getCasaDecimal(); DefaultComboBoxModel
			// selects its first item, so "0" is chosen until exibeDados sets another.
			cbCasaDecimal.setModel(new DefaultComboBoxModel(new String[] { "0", "1", "2", "3", "4" }));
			cbCasaDecimal.setBounds(new Rectangle(439, 83, 161, 26));
			cbCasaDecimal.setEnabled(false);
		}
		return cbCasaDecimal;
	}
	
}
