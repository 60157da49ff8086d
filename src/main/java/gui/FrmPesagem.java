/*
 * A Swing dialog that records product weighings. The operator picks a scale, a client or supplier
 * and a product, then starts a weighing. configuraPortaCom opens a serial reader that writes the
 * gross weight into tfPesoBruto. Saving builds a Pesagem from the form in getPesagem, stores it
 * through PesagemFacade, writes a text file and prints a label through imprime. Weighings are
 * grouped into lots (tfLote), weighed either manually with Salvar or by a background thread that
 * polls the gross weight every 500 ms. Lots can be paused, resumed, finalized or deleted, and each
 * handler switches button states so the steps run in order: Nova Pesagem, then Iniciar, then
 * Pausar or Finalizar.
 */
package gui;

import Utils.AutoCompletion;
import Utils.GravaTXT;

import com.toedter.calendar.JDateChooser;

import comm.Relogio;
import comm.SerialCommLeitura;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

import model.facade.BalancaFacade;
import model.facade.ClienteFacade;
import model.facade.ConfiguracaoFacade;
import model.facade.PesagemFacade;
import model.facade.ProdutoFacade;
import model.pojo.Balanca;
import model.pojo.Cliente;
import model.pojo.Configuracao;
import model.pojo.Pesagem;
import model.pojo.Produto;

import net.sf.jasperreports.engine.JRException;

import reports.ReportFactory;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Almost every widget is built lazily by a get method that creates it once and returns the cached
 * field afterwards. Some widgets are created inside a panel getter instead, such as btnExcluirLote
 * in getPnOpcoes and btPausarLote in getPnPesagemContinua. Those fields stay null until the owning
 * panel has been built, so initialize must build the content pane before it touches them.
 */
public class FrmPesagem extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;
	private JPanel mainContainer = null;
	private JPanel pnBottom = null;
	private JTabbedPane tpCenter = null;
	private JPanel pnOpcoes = null;
	private JLabel lbBalanca = null;
	private JComboBox cbBalanca = null;
	private JComboBox cbCliente = null;
	private JLabel lbProduto = null;
	private JComboBox cbProduto = null;
	private JButton btCadastrarBalanca = null;
	private JButton btCadastrarCliente = null;
	private JButton btCadastrarProduto = null;
	/**
	 * Loaded once when the instance is created, before the constructor body runs. getCbBalanca
	 * adds descriptions in this list's order, so a combo index is also an index into this list;
	 * getPesagem and the Nova Pesagem and Retomar handlers rely on that.
	 */
	private ArrayList<Balanca> balancas = BalancaFacade.listAll();
	/**
	 * clientes and fornecedores both feed cbCliente. The combo shows one list or the other
	 * depending on rbCliente and rbFornecedor, and getPesagem picks the list by the same radio.
	 * Every refill of the combo must therefore use the list that matches the selected radio, or
	 * the selected index will point at the wrong person.
	 */
	private ArrayList<Cliente> clientes = ClienteFacade.listAllClientes();
	private ArrayList<Cliente> fornecedores = ClienteFacade.listAllFornecedores();
	/**
	 * Same index alignment as balancas: cbProduto lists descriptions in this order. The F5 key and
	 * the product registration button replace the list and refill the combo together, so the two
	 * stay in step.
	 */
	private ArrayList<Produto> produtos = ProdutoFacade.listAll();
	/**
	 * Only element 0 is ever read. initialize uses it for the volume and deletion flags, and
	 * getPesagem hands it to GravaTXT. An empty result would make get(0) throw when the dialog is
	 * built.
	 */
	private ArrayList<Configuracao> configuracoes = ConfiguracaoFacade.listAll();
	// filter that turns typed text into upper case
	private DocumentFilter filter = new UppercaseDocumentFilter();
	private JTextField tfDataHora = null;
	private JButton btSalvar = null;
	private JButton btCancelar = null;
	private JButton btNovaPesagem = null;
	/**
	 * Serial reader created by configuraPortaCom each time a weighing or a resumed lot starts. It
	 * is null until then; dispose and resetaFormulario test for null before closing it.
	 */
	private SerialCommLeitura leitura;
	private String portaCom;
	private int velocidade;
	private int digitos;
	/**
	 * Flag that makes the body of dispose run at most once. Stopping the loop and closing the port
	 * happen on the first call only; later calls go straight to super.dispose.
	 */
	private short exit = 0;
	private JRadioButton rbCliente = null;
	private JRadioButton rbFornecedor = null;
	private JTextField tfPesagem = null;
	private JLabel lbNumPesagem = null;
	private JLabel lbNumLote = null;
	private JTextField tfLote = null;
	private JTextField tfTara = null;
	private JTextField tfPesoBruto = null;
	private JTextField tfPesoLiquido = null;
	private JLabel lbTara = null;
	private JLabel lbPesoBruto = null;
	private JLabel lbPesoLiquido = null;
	private JLabel lbDataHora = null;
	private JLabel lbStatusPeso = null;
	private JLabel lbSequencia = null;
	private JLabel lbSomatoria = null;
	private JButton btnCancelarLote = null;
	private JButton btnExcluirLote = null;
	private JButton btnExcluirPesagem = null;
	private JButton btPesagemContinua = null;
	private JButton btPausarLote = null;
	private JButton btFinalizarLote = null;
	private JButton btRetomarLote = null;
	private JComboBox cbLotesEmPausa = null;
	/**
	 * Loop condition for the background weighing threads. It is written on the event thread by
	 * Finalizar, resetaFormulario and dispose. Being volatile, the write is seen by the running
	 * loop, which then stops after its current 500 ms sleep.
	 */
	private volatile boolean pesagemContinua = true;
	private JPanel pnPesagemContinua = null;
	/**
	 * Id given to the text file by GravaTXT in getPesagem. It is computed as the last id returned
	 * by PesagemFacade.listAllId plus one, or 1 when that list is empty.
	 */
	private int idPesagem;
	private JPanel pnAdicionais = null;
	private JLabel lbObservacao = null;
	private JTextField tfObservacao = null;
	private JDateChooser clDataFabricacao = null;
	private JDateChooser clDataValidade = null;
	private JLabel lbFabricacao = null;
	private JLabel lbValidade = null;
	private JLabel lbNotaFiscal = null;
	private JTextField tfNotaFiscal = null;
	private JLabel lbTurno = null;
	private JTextField tfTurno = null;
	private JLabel lbOperador = null;
	private JLabel lbQuantidadePecas = null;
	private JTextField tfQuantidadePecas = null;
	/**
	 * Decimal places of the scale whose padrao is 1, set in the constructor. It becomes the
	 * precision of the format string in the tfPesoBruto focus listener, so a value of 2 builds
	 * "%.2f" and 0 prints whole numbers.
	 */
	private int digitosBalanca = 0;

	private JTextField tfVolumes;
	private Date data;
	private JTextField tfFator;

	private JLabel lbVolume;
	private JTextField tfVolume;
	private JLabel lbFator = null;
	/**
	 * Position of the next weighing inside the current lot. getPesagem stores it as numeroPesagem,
	 * and tfPesagem displays it. Iniciar, Cancelar, Finalizar and resetaFormulario set it back to
	 * 1.
	 */
	private int sequencial;
	private JRadioButton rbAutomatica;
	private JRadioButton rbManual;

	public FrmPesagem(Frame owner) {
		super(owner);
		// initialize runs first because mostrarHora writes into tfDataHora, which only exists once
		// getPnOpcoes has been built.
		initialize();
		
		mostrarHora();
		// Takes the decimal places from the scale flagged padrao == 1. When several scales are
		// flagged, the last one in the list wins. When none is flagged, digitosBalanca stays 0 and
		// weights are formatted without decimals.
		for (int i = 0; i <= balancas.size() - 1; i++) {
			Balanca balanca = balancas.get(i);
			if (balanca.getPadrao() == 1) {
				digitosBalanca = balanca.getCasaDecimal();
			}
		}
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(798, 690);
		this.setResizable(false);
		this.setCenterDesktop();
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("Pesagem de Produtos");
		// Building the content pane creates the whole component tree. Because of that, lbFator,
		// tfFator, lbVolume, tfVolume and the two delete buttons exist before the configuration
		// checks below read or change them.
		this.setContentPane(getMainContainer());

		Configuracao configuracao;
		
		configuracao=configuracoes.get(0);
		// verificando se a configuracao volume esta selecionada
		if (configuracao.getVolume() == 1) {
			// The four conversion widgets start hidden in getPnAdicionais, getLbVolume and
			// getTfVolume. This is the only place that shows them.
			lbFator.setVisible(true);
			lbVolume.setVisible(true);
			tfFator.setVisible(true);
			tfVolume.setVisible(true);

		}
		
		// Both delete buttons are created disabled in getPnOpcoes. They become usable only when
		// the first configuration has exclusao equal to 1.
		if(configuracao.getExclusao()==1){
			btnExcluirLote.setEnabled(true);
			btnExcluirPesagem.setEnabled(true);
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
			mainContainer.add(getPnBottom(), BorderLayout.SOUTH);
			// BorderLayout gives the tabbed pane the free centre space, while the button row takes
			// its preferred 60-pixel height at the bottom.
			mainContainer.add(getTpCenter(), BorderLayout.CENTER);
		}
		return mainContainer;
	}

	/**
	 * This method initializes pnBottom
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnBottom() {
		if (pnBottom == null) {
			// A 1x3 grid makes the three buttons equal in width. They appear left to right in the
			// order they are added: Nova Pesagem, Cancelar, Salvar.
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			gridLayout.setColumns(3);
			pnBottom = new JPanel();
			pnBottom.setLayout(gridLayout);
			pnBottom.setPreferredSize(new Dimension(0, 60));
			pnBottom.add(getBtNovaPesagem(), null);
			pnBottom.add(getBtCancelar(), null);
			pnBottom.add(getBtSalvar(), null);
		}
		return pnBottom;
	}

	/**
	 * This method initializes tpCenter
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getTpCenter() {
		if (tpCenter == null) {
			tpCenter = new JTabbedPane();
			tpCenter
					.addTab("Painel de Pesagem", new ImageIcon(this.getClass()
							.getResource("/images/miOpcoes.png")),
							getPnOpcoes(), null);
		}
		return tpCenter;
	}

	/**
	 * This method initializes pnOpcoes
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnOpcoes() {
		// The panel uses a null layout, so every child needs explicit bounds. Each child getter is
		// called here, so the first call to this method builds every widget on the weighing tab,
		// including the two nested panels.
		if (pnOpcoes == null) {


			lbQuantidadePecas = new JLabel();
			lbQuantidadePecas.setBounds(new Rectangle(5, 258, 250, 14));
			lbQuantidadePecas.setText("Quantidade de Pe\u00E7as");
			lbDataHora = new JLabel();
			lbDataHora.setBounds(new Rectangle(591, 5, 155, 16));
			lbDataHora.setText("Data - Hora");
			lbPesoLiquido = new JLabel();
			lbPesoLiquido.setBounds(new Rectangle(525, 180, 250, 16));
			lbPesoLiquido.setText("Peso L\u00EDquido (kg)");
			lbPesoBruto = new JLabel();
			lbPesoBruto.setBounds(new Rectangle(265, 180, 250, 16));
			lbPesoBruto.setText("Peso Bruto (kg)");
			lbTara = new JLabel();
			lbTara.setBounds(new Rectangle(5, 180, 250, 16));
			lbTara.setText("Tara (kg)");
			lbNumLote = new JLabel();
			lbNumLote.setBounds(new Rectangle(315, 5, 300, 16));
			lbNumLote.setText("C\u00F3digo do Lote");
			lbNumLote.setVisible(true);
			lbNumPesagem = new JLabel();
			lbNumPesagem.setBounds(new Rectangle(5, 5, 300, 16));
			lbNumPesagem.setText("Sequencia de Pesagem - Modo Cont\u00EDnuo");
			pnOpcoes = new JPanel();
			pnOpcoes.setLayout(null);
			pnOpcoes
					.setBorder(BorderFactory.createLineBorder(Color.gray, 2));
			lbProduto = new JLabel();
			lbProduto.setBounds(new Rectangle(5, 122, 306, 16));
			lbProduto.setText("Produto");
			lbBalanca = new JLabel();
			lbBalanca.setBounds(new Rectangle(5, 70, 306, 16));
			lbBalanca.setText("Balan\u00E7a");
			pnOpcoes.add(lbBalanca, null);
			pnOpcoes.add(getCbBalanca(), null);
			pnOpcoes.add(getCbCliente(), null);
			pnOpcoes.add(lbProduto, null);
			pnOpcoes.add(getCbProduto(), null);
			pnOpcoes.add(getBtCadastrarBalanca(), null);
			pnOpcoes.add(getBtCadastrarCliente(), null);
			pnOpcoes.add(getBtCadastrarProduto(), null);
			pnOpcoes.add(getRbCliente(), null);
			pnOpcoes.add(getRbFornecedor(), null);
			pnOpcoes.add(getTfPesagem(), null);
	
			pnOpcoes.add(getTfDataHora(), null);
			pnOpcoes.add(lbNumPesagem, null);
			pnOpcoes.add(lbNumLote, null);
			pnOpcoes.add(getTfLote(), null);
			pnOpcoes.add(getTfTara(), null);
			pnOpcoes.add(getTfPesoBruto(), null);
			pnOpcoes.add(getTfPesoLiquido(), null);
			pnOpcoes.add(lbTara, null);
			pnOpcoes.add(lbPesoBruto, null);
			pnOpcoes.add(lbPesoLiquido, null);
			pnOpcoes.add(lbDataHora, null);
			pnOpcoes.add(getPnPesagemContinua(), null);
			pnOpcoes.add(getPnAdicionais(), null);
			pnOpcoes.add(lbQuantidadePecas, null);
			pnOpcoes.add(getTfQuantidadePecas(), null);

			// Created here rather than in a getter of its own. initialize therefore depends on
			// getPnOpcoes having run before it enables this button.
			btnExcluirLote = new JButton();
			btnExcluirLote.setEnabled(false);

			btnExcluirLote.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					excluirLote();

				}

			});	
			
			
			
			btnExcluirLote.setText("Excluir Lote");

			btnExcluirLote.setBounds(new Rectangle(163, 27, 150, 30));
			// The second setBounds call replaces the first, so the button sits at x 318, y 138.
			// The same pattern is used for btnExcluirPesagem, btRetomarLote and btPausarLote.
			btnExcluirLote.setBounds(318, 138, 116, 30);
			pnOpcoes.add(btnExcluirLote);

			btnExcluirPesagem = new JButton();
			btnExcluirPesagem.setEnabled(false);

			btnExcluirPesagem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// Requires a lot code. consultaLote returning a Pesagem with id 0 is treated
					// as a lot that does not exist. The code is then passed through the static
					// FrmPesagensLote.codigoLote, which is set before the new form is created and
					// shown.
					if (tfLote.getText().equals("")) {
						JOptionPane.showMessageDialog(null,
								"Necess\u00e1rio c\u00f3digo do lote!");
					} else {

						Pesagem pesagem = PesagemFacade.consultaLote(tfLote.getText());

						if (pesagem.getId() == 0) {
							JOptionPane.showMessageDialog(null,
									"Lote n\u00e3o existente!");
						}

						else {
							FrmPesagensLote.codigoLote = tfLote.getText();
							FrmPesagensLote pesagensLoteForm = new FrmPesagensLote();
							pesagensLoteForm.setVisible(true);
						}
					}

				}

			});

			btnExcluirPesagem.setText("Excluir Pesagem");

			btnExcluirPesagem.setBounds(new Rectangle(163, 27, 150, 30));
			btnExcluirPesagem.setBounds(444, 138, 116, 30);
			pnOpcoes.add(btnExcluirPesagem);

		}
		return pnOpcoes;
	}

	
	@SuppressWarnings("unused")
	private void excluirLote() {

		

		if (tfLote.getText().equals("")) {
			JOptionPane.showMessageDialog(null, "Necess\u00e1rio c\u00f3digo do lote!");
		} else {

			Pesagem pesagem = PesagemFacade.consultaLote(tfLote.getText());

			if (pesagem.getId() == 0) {
				JOptionPane.showMessageDialog(null, "Lote n\u00e3o existente!");
			} else {

				int resposta = JOptionPane.showConfirmDialog(null,
						"Tem certeza que deseja excluir o lote <"
								+ tfLote.getText() + ">" + "\n e todas as suas pesagens?",
						"Excluir Lote!", JOptionPane.YES_NO_OPTION,
						JOptionPane.ERROR_MESSAGE, null);
				if (resposta == JOptionPane.YES_OPTION) {

					// A fresh Pesagem that carries only the lot code serves as the query key.
					// Inside the loop the same object gets each row's id in turn, so each delete
					// call targets one weighing. For example, three rows mean three calls with
					// three different ids.
					pesagem = new Pesagem();

					pesagem.setCodigoLote(tfLote.getText());
					ArrayList<Pesagem> listaPesagens = PesagemFacade.listAllPesagemLoteDeletar(pesagem);

					for (int i = 0; i < listaPesagens.size(); i++) {
						pesagem.setId(listaPesagens.get(i).getId());
						PesagemFacade.delete(pesagem);
					}
					
					resetaFormulario();
					 JOptionPane.showMessageDialog(null,
							 "Lote exclu\u00eddo com sucesso!");
				}
			}
		}
	}

	/**
	 * This method initializes cbBalanca
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getCbBalanca() {
		if (cbBalanca == null) {
			cbBalanca = new JComboBox<Object>();
			// Items are scale descriptions in balancas order. The Retomar handler selects a scale
			// by description, so two scales sharing a description cannot be told apart there.
			for (Balanca balanca : balancas) {
				cbBalanca.addItem(balanca.getDescricao());
			}
			cbBalanca.setBounds(new Rectangle(5, 90, 278, 26));
			cbBalanca.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {

				}
			});

		}
		return cbBalanca;
	}

	/**
	 * This method initializes cbCliente
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getCbCliente() {
		if (cbCliente == null) {
			cbCliente = new JComboBox<Object>();
			// Starts with the client list because rbCliente is created selected.
			for (Cliente cliente : clientes) {
				cbCliente.addItem(cliente.getNome());
			}
			AutoCompletion.enable(cbCliente);
			cbCliente.setBounds(new Rectangle(318, 90, 430, 26));
			cbCliente.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// F5 reloads both lists from the database, then refills the combo with the
					// list matching rbFornecedor. This keeps getPesagem's index lookup aligned
					// with what is shown.
					if (e.getKeyCode() == KeyEvent.VK_F5) {
						cbCliente.removeAllItems();
						clientes = ClienteFacade.listAllClientes();
						fornecedores = ClienteFacade.listAllFornecedores();
						for (Cliente cliente : rbFornecedor.isSelected() ? fornecedores : clientes) {
							cbCliente.addItem(cliente.getNome());
						}
					}
				}
			});
		}
		return cbCliente;
	}

	/**
	 * This method initializes cbProduto
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getCbProduto() {
		if (cbProduto == null) {
			cbProduto = new JComboBox<Object>();
			AutoCompletion.enable(cbProduto);
			for (Produto produto : produtos) {
				cbProduto.addItem(produto.getDescricao());
			}
			cbProduto.setBounds(new Rectangle(5, 142, 278, 26));
			cbProduto.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// F5 replaces produtos and refills the combo from the new list, so indexes
					// keep matching descriptions.
					if (e.getKeyCode() == KeyEvent.VK_F5) {
						cbProduto.removeAllItems();
						produtos = ProdutoFacade.listAll();
						for (Produto produto : produtos) {
							cbProduto.addItem(produto.getDescricao());
						}
					}
				}
			});
		}
		return cbProduto;
	}

	/**
	 * This method initializes btCadastrarBalanca
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtCadastrarBalanca() {
		if (btCadastrarBalanca == null) {
			btCadastrarBalanca = new JButton();
			btCadastrarBalanca.setBounds(new Rectangle(283, 90, 26, 26));
			btCadastrarBalanca.setText("...");
			btCadastrarBalanca
					.addActionListener(new java.awt.event.ActionListener() {
						// Opens the scale registration dialog with a null SCP. Nothing is reloaded
						// afterwards, so a newly added scale is listed only when a new FrmPesagem
						// is built.
						public void actionPerformed(java.awt.event.ActionEvent e) {
							SCP scp = null;
							FrmCadBalanca frmCadBalanca = new FrmCadBalanca(scp);
							frmCadBalanca.setModal(true);
							frmCadBalanca.setVisible(true);
						}
					});
		}
		return btCadastrarBalanca;
	}

	/**
	 * This method initializes btCadastrarCliente
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtCadastrarCliente() {
		if (btCadastrarCliente == null) {
			btCadastrarCliente = new JButton();
			btCadastrarCliente.setBounds(new Rectangle(750, 90, 26, 26));
			btCadastrarCliente.setText("...");
			btCadastrarCliente
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							SCP scp = null;
							FrmCadCliente frmCadCliente = new FrmCadCliente(scp);
							// setModal(true) makes the following setVisible call block until the
							// registration dialog closes. The reload below therefore sees any
							// client or supplier added there. Only the list matching the selected
							// radio is put back into the combo.
							frmCadCliente.setModal(true);
							frmCadCliente.setVisible(true);

							cbCliente.removeAllItems();
							clientes = ClienteFacade.listAllClientes();
							fornecedores = ClienteFacade
									.listAllFornecedores();
							if (rbCliente.isSelected()) {
								for (Cliente cliente : clientes) {
									cbCliente.addItem(cliente.getNome());
								}
							}
							if (rbFornecedor.isSelected()) {
								for (Cliente cliente : fornecedores) {
									cbCliente.addItem(cliente.getNome());
								}
							}
						}
					});
		}
		return btCadastrarCliente;
	}

	/**
	 * This method initializes btCadastrarProduto
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtCadastrarProduto() {
		if (btCadastrarProduto == null) {
			btCadastrarProduto = new JButton();
			btCadastrarProduto.setBounds(new Rectangle(283, 142, 26, 26));
			btCadastrarProduto.setText("...");
			btCadastrarProduto
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							SCP scp = null;
							FrmCadProduto frmCadProduto = new FrmCadProduto(scp);
							frmCadProduto.setModal(true);
							// Same modal pattern as the client button: once the dialog closes,
							// products are reloaded and the combo is rebuilt in the new list's
							// order.
							frmCadProduto.setVisible(true);

							cbProduto.removeAllItems();
							produtos = ProdutoFacade.listAll();
							for (Produto produto : produtos) {
								cbProduto.addItem(produto.getDescricao());
							}
						}
					});
		}
		return btCadastrarProduto;
	}

	/**
	 * This method initializes tfDataHora
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTfDataHora() {
		if (tfDataHora == null) {
			tfDataHora = new JTextField();
			tfDataHora.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD,
					16));
			tfDataHora.setBackground(Color.LIGHT_GRAY);
			tfDataHora.setBounds(new Rectangle(591, 25, 184, 36));
			tfDataHora.setBorder(BorderFactory.createLineBorder(Color.magenta,
					1));
			tfDataHora
					.setHorizontalAlignment(javax.swing.JTextField.CENTER);
			// Read-only. Its text is written by the Relogio started in mostrarHora.
			tfDataHora.setEditable(false);
		}
		return tfDataHora;
	}

	/**
	 * Método que retorna todos os JTextFields da tela
	 * 
	 * @param panel
	 *            JPanel que se deseja recuperar os JTextFields
	 * @return um vetor de JTextFields
	 */
	public ArrayList<JTextField> getPanelTF(JPanel panel) {
		// getComponents returns only the panel's direct children, so text fields inside nested
		// panels such as pnAdicionais are not included.
		Component components[] = panel.getComponents();
		ArrayList<JTextField> textFields = new ArrayList<JTextField>();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JTextField) {
				JTextField jtf = (JTextField) components[i];
				textFields.add(jtf);
			}
		}
		return textFields;
	}

	/**
	 * Método que retorna todos os JLabels da tela
	 * 
	 * @param panel
	 *            JPanel que se deseja recuperar os JLabels
	 * @return um vetor de JLabels
	 */
	public ArrayList<JLabel> getPanelLB(JPanel panel) {
		// Like getPanelTF, only direct children of the given panel are inspected. Labels in nested
		// panels are left out.
		Component components[] = panel.getComponents();
		ArrayList<JLabel> labels = new ArrayList<JLabel>();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JLabel) {
				JLabel lb = (JLabel) components[i];
				labels.add(lb);
			}
		}
		return labels;
	}

	/**
	 * Método que retorna a instância atual
	 * 
	 * @return a classe atual
	 */
	@Override
	public FrmDialogPadrao getThis() {
		return this;
	}

	/**
	 * Método que pega os dados da pesagem para adicionar em um BD
	 * 
	 * @return Pesagem uma pesagem
	 */
	public Pesagem getPesagem() throws StandardException {

		// Builds the record to persist from the current form state. The scale, product and client
		// are looked up by combo index in the cached lists. The operator and user come from a new
		// SCP instance. Callers must set sequencial first, because it becomes numeroPesagem.
		Pesagem pesagem = new Pesagem();

		SCP scp = new SCP();
		pesagem.setOperador(scp.getUsuario().getLogin());
		// If a combo is empty, getSelectedIndex returns -1 and the list lookup throws
		// IndexOutOfBoundsException before anything is saved.
		pesagem.setBalanca(balancas.get(cbBalanca.getSelectedIndex()));
		pesagem.setProduto(produtos.get(cbProduto.getSelectedIndex()));
		pesagem.setUsuario(scp.getUsuario());
		if (rbCliente.isSelected()) {
			pesagem.setCliente(clientes.get(cbCliente.getSelectedIndex()));
		}
		// Checked after the client branch, so if both radios were ever selected, the supplier list
		// would decide the client.
		if (rbFornecedor.isSelected()) {
			pesagem.setCliente(fornecedores.get(cbCliente.getSelectedIndex()));
		}
		
		// Decimal commas are turned into dots before parsing. A tare typed as "0,5" therefore
		// becomes 0.5, while a value like "1.234,5" would become "1.234.5" and fail to parse.
		pesagem.setTara(Double.parseDouble(tfTara.getText().replace(",", ".")));

		pesagem.setPesoBruto(Double.parseDouble(tfPesoBruto.getText().replace(
				",", ".")));

		// The stored net weight is computed from the parsed numbers, not read from tfPesoLiquido.
		// For example, gross 12.5 minus tare 0.5 gives 12.0. The text fields are copied separately
		// as typed into taraBalanca, bruto and liquido.
		pesagem.setPesoLiquido(pesagem.getPesoBruto() - pesagem.getTara());

		// One timestamp feeds both dataHora and the formatted dataHoraPesagem, so the two always
		// agree to the minute.
		Timestamp time = new Timestamp(System.currentTimeMillis());
		pesagem.setDataHora(time);
		data = new java.sql.Date(System.currentTimeMillis());
		pesagem.setData(data);
		pesagem.setObservacao(tfObservacao.getText());
		pesagem.setNomeProduto(cbProduto.getSelectedItem().toString());
		pesagem.setPreco(Double
				.toString(produtos.get(cbProduto.getSelectedIndex())
						.getPreco()));
		pesagem.setPesoUnitario(Double.toString(produtos.get(
				cbProduto.getSelectedIndex()).getPesoUnitario()));
		pesagem.setNotaFiscal(tfNotaFiscal.getText());
		
	
		pesagem.setCodigoLote(tfLote.getText());
		pesagem.setObservacao(tfObservacao.getText());
		pesagem.setDataHoraPesagem(new SimpleDateFormat("dd/MM/yyyy - HH:mm")
				.format(time).toString());
		// Both date pickers start at today's date. The validity date is formatted twice: as
		// dd/MM/yyyy for display and as a six-digit yyMMdd string for the barcode.
		pesagem.setDtFabricacao(new SimpleDateFormat("dd/MM/yyyy").format(
				clDataFabricacao.getDate()).toString());
		pesagem.setDtValidade(new SimpleDateFormat("dd/MM/yyyy").format(
				clDataValidade.getDate()).toString());
		pesagem.setValidadeCodigoBarras(new SimpleDateFormat("yyMMdd").format(
				clDataValidade.getDate()).toString());

		pesagem.setTaraBalanca(tfTara.getText());

		pesagem.setBruto(tfPesoBruto.getText());

		pesagem.setLiquido(tfPesoLiquido.getText());
		// An empty product barcode or alphanumeric code is replaced by a fixed placeholder text,
		// so these fields are never stored empty.
		if (produtos.get(cbProduto.getSelectedIndex()).getCodBarras()
				.toString().equals("")) {
			pesagem.setCodigoBarras("sem barcode");
		} else {
			pesagem.setCodigoBarras(produtos.get(cbProduto.getSelectedIndex())
					.getCodBarras().toString());

		}

		if (produtos.get(cbProduto.getSelectedIndex()).getCodAlfanumerico()
				.toString().equals("")) {

			pesagem.setCodigoAlfa("sem codigo alfa");
		} else {
			pesagem.setCodigoAlfa(produtos.get(cbProduto.getSelectedIndex())
					.getCodAlfanumerico().toString());

		}

		pesagem.setNomeCliente(cbCliente.getSelectedItem().toString());

		pesagem.setTurno(tfTurno.getText());

		pesagem.setQuantidadePecas(tfQuantidadePecas.getText());
		
		// Manual mode is recorded both as a flag (1 manual, 0 automatic) and as a printable word
		// for the label.
		pesagem.setPesagemManual(rbManual.isSelected() ? 1 : 0);
		
		pesagem.setPesagemManualImp(rbManual.isSelected() ? "Manual" : "Autom\u00e1tica");

		pesagem.setVolumes(tfVolumes.getText());
		pesagem.setNumeroPesagem(String.valueOf(sequencial));

		// fator de conversao
		// verificando se o volume foi calculado
		if (tfVolume.getText().equals("")) {

			pesagem.setVolumeLitros(0.0);
		} else {
			pesagem.setVolumeLitros(Double.parseDouble(tfVolume.getText()
					.replace(",", ".")));
			pesagem.setVolumeLitrosImp(tfVolume.getText());

			pesagem.setStatuslote("FINALIZADO");
		}

		// The text file is written here, before the caller passes the object to
		// PesagemFacade.create. It uses the first configuration and the idPesagem computed by the
		// caller.
		GravaTXT gravarArquivoTXT = new GravaTXT();
		gravarArquivoTXT.gravarArquivo(pesagem, configuracoes.get(0), idPesagem);

		return pesagem;
	}

	/**
	 * Método responsável por adicionar o botão Salvar
	 * 
	 * @return Um botão setado a ação
	 */
	private JButton getBtSalvar() {
		if (btSalvar == null) {
			btSalvar = new JButton();
			btSalvar.setText("Salvar");
			btSalvar.setFont(new Font("Verdana", Font.PLAIN, 14));
			btSalvar.setEnabled(false);
			btSalvar.setIcon(new ImageIcon(getClass().getResource(
					"/images/btSalvar.png")));

			btSalvar.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// The manual-lot path is taken only when Manual is selected and Iniciar is
					// disabled, which Iniciar and Retomar set up for a manual lot. In that path
					// the port stays open and the form stays ready for the next weighing. Every
					// other case is a single weighing that is closed after saving.
					if (rbManual.isSelected() == true
							&& btPesagemContinua.isEnabled() == false) {

						// Saving needs a positive net weight. tfPesoLiquido is parsed without
						// comma conversion; the focus listener writes it with a dot.
						if (Double.parseDouble(tfPesoLiquido.getText()) > 0) {
							Cursor cursor = Cursor
									.getPredefinedCursor(Cursor.WAIT_CURSOR);
							getContentPane().setCursor(cursor);
							// The displayed number becomes this weighing's number, and the display
							// then moves one ahead. After Iniciar sets tfPesagem to "0", the first
							// save is stored as number 0 and the field shows 1; the next save is
							// stored as 1 and shows 2.
							sequencial = Integer.parseInt(tfPesagem.getText());

							Pesagem pesagem = getPesagem();

							PesagemFacade.create(pesagem);

							JOptionPane
									.showMessageDialog(
											getThis(),
											"<html><font color=blue>Pesagem salva com sucesso!</font>",
											"Informa\u00e7\u00e3o", JOptionPane.INFORMATION_MESSAGE);

							sequencial = Integer.parseInt(tfPesagem.getText()) + 1;
							tfPesagem.setText(String.valueOf(sequencial));

							// Printing comes after the save and the display update. Since Iniciar
							// is disabled here, imprime uses the default printer.
							imprime(pesagem);

							cursor = Cursor
									.getDefaultCursor();
							getContentPane().setCursor(cursor);

							// Resetting the gross weight to "0.0" means the positive-weight check
							// fails until the scale sends a new reading.
							tfPesoBruto.setText("0.0");
							tfPesoLiquido.setText("0.0");

						}

						else {
							JOptionPane.showMessageDialog(getThis(),
									"<html><font color=blue>A balan\u00e7a est\u00e1 em zero!</font>",
									"Informa\u00e7\u00e3o", JOptionPane.INFORMATION_MESSAGE);

						}

					}

					else {

						Cursor cursor = Cursor
								.getPredefinedCursor(Cursor.WAIT_CURSOR);
						// The wait cursor is set before the weight check, so both branches below
						// restore the default cursor.
						getContentPane().setCursor(cursor);

						if (Double.parseDouble(tfPesoLiquido.getText()) > 0) {
							sequencial = Integer.parseInt(tfPesagem.getText());
							Pesagem pesagem = getPesagem();

							PesagemFacade.create(pesagem);

							btNovaPesagem.setEnabled(true);
							btCancelar.setEnabled(false);
							btSalvar.setEnabled(false);
							// In the single-weighing path the port is closed after saving. The
							// next weighing must start again with Nova Pesagem, which reopens it.
							leitura.fecharCom();

							JOptionPane
									.showMessageDialog(
											getThis(),
											"<html><font color=blue>Pesagem salva com sucesso!</font>",
											"Informa\u00e7\u00e3o", JOptionPane.INFORMATION_MESSAGE);

							imprime(pesagem);

							cursor = Cursor.getDefaultCursor();
							getContentPane().setCursor(cursor);

						}else{
							JOptionPane.showMessageDialog(getThis(),
									"<html><font color=blue>A balan\u00e7a est\u00e1 em zero!</font>",
									"Informa\u00e7\u00e3o", JOptionPane.INFORMATION_MESSAGE);


							cursor = Cursor.getDefaultCursor();
							getContentPane().setCursor(cursor);
						}

						// Runs whether or not the save happened, leaving Retomar and the
						// paused-lot combo as the only lot controls enabled.
						btPesagemContinua.setEnabled(false);
						btPausarLote.setEnabled(false);
						btFinalizarLote.setEnabled(false);
						btRetomarLote.setEnabled(true);
						cbLotesEmPausa.setEnabled(true);

					}


				}
			});

		}
		return btSalvar;
	}

	/**
	 * Método responsável por adicionar o botão Cancelar
	 * 
	 * @return Um botão setado a ação
	 */
	private JButton getBtCancelar() {
		if (btCancelar == null) {
			btCancelar = new JButton();
			btCancelar.setText("Cancelar");
			btCancelar.setFont(new Font("Verdana", Font.PLAIN, 14));
			btCancelar.setEnabled(false);
			btCancelar.setIcon(new ImageIcon(getClass().getResource(
					"/images/btCancelar.png")));

			btCancelar.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Discards the weighing in progress. It closes the port, clears the lot,
					// weights and extra fields, and returns the buttons to the idle state.
					// tfPesagem is first cleared and then set to "0", so it ends up showing 0.
					leitura.fecharCom();
					btNovaPesagem.setEnabled(true);
					btSalvar.setEnabled(false);
					btCancelar.setEnabled(false);
					tfPesagem.setText("");
					tfLote.setText("");
					tfTara.setText("0");
					tfPesoBruto.setText("0");
					tfPesoLiquido.setText("0");
					tfObservacao.setText("");
					tfNotaFiscal.setText("");
					tfTara.setEditable(true);
					tfQuantidadePecas.setText("0");

					tfPesagem.setText("0");
					sequencial = 1;

					btPesagemContinua.setEnabled(false);
					btPausarLote.setEnabled(false);
					btFinalizarLote.setEnabled(false);
					btRetomarLote.setEnabled(true);
					cbLotesEmPausa.setEnabled(true);
				}
			});
		}
		return btCancelar;
	}

	/**
	 * Método responsavel verificar o codigo do lote
	 * 
	 * @return quantidade de problemas encontrados no lote
	 */
	private  int verificaLote() {
	
		int erro = 0;
		
		Pesagem pesagem = new Pesagem();

		if (tfLote.getText().equals("") || tfLote.getText().equals("0")) {
			tfLote.setText("0");
			pesagem = PesagemFacade.consultaLote(tfLote.getText());

			// For code "0", a null numeroPesagem, an empty status, a FINALIZADO status or a
			// numeroPesagem of "0" all lead to a start message. A paused record adds one error.
			// numeroPesagem is parsed as an integer, so it must hold digits whenever it is not
			// null.
			if (pesagem.getNumeroPesagem()==null) {

				pesagem.setStatuslote("N\u00c3O CADASTRADO!");
				JOptionPane.showMessageDialog(null,
						"Iniciando novo lote de pesagem!");
			} else if (Integer.parseInt(pesagem.getNumeroPesagem()) >= 1) {

				if (pesagem.getStatuslote().equals("")) {

					pesagem.setStatuslote("N\u00c3O CADASTRADO!");
					JOptionPane.showMessageDialog(null,
							"Iniciando lote de pesagem!");
					
				}

				else {
					if (pesagem.getStatuslote().equals("EM PAUSA")) {
						JOptionPane
								.showMessageDialog(
										null,
										"<html><font color=blue>Lote j\u00e1 existente e em pausa! Verifique retomada de lote!</font>",
										"Informa\u00e7\u00e3o", JOptionPane.INFORMATION_MESSAGE);
						erro++;
					}

					if (pesagem.getStatuslote().equals("FINALIZADO")) {
						pesagem.setStatuslote("N\u00c3O CADASTRADO!");
						JOptionPane.showMessageDialog(null,
								"Iniciando novo lote de pesagem!");
					}
				}
			}

			else {
				if (pesagem.getNumeroPesagem().equals("0")) {
					pesagem.setStatuslote("N\u00c3O CADASTRADO!");
					JOptionPane.showMessageDialog(null,
							"Iniciando novo lote de pesagem!");
				}
			}
		}

		else {
			pesagem = PesagemFacade.consultaLote(tfLote.getText());
			System.out.println(pesagem.getStatuslote());

			// For a named code, a not-registered status means a new lot. A record with the same
			// code that is EM PAUSA or FINALIZADO adds one error each. For example, a paused lot
			// returns 1 and the operator is sent to Retomar Lote.
			if (pesagem.getStatuslote().equals("N\u00c3O CADASTRADO!")) {

				JOptionPane.showMessageDialog(null,
						"Iniciando novo lote de pesagem!");
			}

			else {
				System.out.println(pesagem.getStatuslote());
				if (pesagem.getCodigoLote().equals(tfLote.getText())
						&& pesagem.getStatuslote().equals("EM PAUSA")) {
					JOptionPane
							.showMessageDialog(
									null,
									"<html><font color=blue>Lote j\u00e1 existente! Verifique retomada de lote!</font>",
									"Informa\u00e7\u00e3o", JOptionPane.INFORMATION_MESSAGE);
					erro++;
				}
				
				if (pesagem.getCodigoLote().equals(tfLote.getText())
						&& pesagem.getStatuslote().equals("FINALIZADO")) {
					JOptionPane
							.showMessageDialog(
									null,
									"<html><font color=blue>Lote j\u00e1 existente e finalizado!</font>",
									"Informa\u00e7\u00e3o", JOptionPane.INFORMATION_MESSAGE);

					erro++;
				}
			}

		}

		return erro;

	}

	/**
	 * Método responsável por adicionar o botão Nova Pesagem
	 * 
	 * @return Um botão setado a ação
	 */
	private JButton getBtNovaPesagem() {
		if (btNovaPesagem == null) {
			btNovaPesagem = new JButton();

			btNovaPesagem.setText("Nova Pesagem");
			btNovaPesagem.setFont(new Font("Verdana", Font.PLAIN, 14));
			btNovaPesagem.setIcon(new ImageIcon(getClass().getResource(
					"/images/btNovaPesagem.png")));
			btNovaPesagem.setName("btNovaPesagem");
			btNovaPesagem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// verificar se o lote existe e se esta em pausa
					if (verificaLote() == 0) {

						// With no scales registered, no port is opened, but the buttons below are
						// still switched to the weighing state.
						if (balancas.size() > 0) {
							configuraPortaCom(balancas.get(cbBalanca
									.getSelectedIndex()));
						}

						btCancelar.setEnabled(true);
						btSalvar.setEnabled(true);
						btNovaPesagem.setEnabled(false);
						ArrayList<Pesagem> pesagens = PesagemFacade.listAllId();
						int i = pesagens.size();

						// The next id is the id of the last element of listAllId plus one. For
						// example, a last id of 41 shows "42" in tfPesagem and sets idPesagem to
						// 42. An empty table starts at 1.
						if (i == 0) {

							tfPesagem.setText("1");
							idPesagem = 1;
						} else {
							Pesagem pesagem = pesagens.get(i - 1);
							tfPesagem.setText((pesagem.getId() + 1) + "");
							idPesagem = (int) pesagem.getId() + 1;
						}

						Timestamp time = new Timestamp(System
								.currentTimeMillis());

						btSalvar.setEnabled(true);
						tfPesoBruto.setText("0");
						tfPesoLiquido.setText("0");

						// Iniciar becomes available and Retomar is blocked while a weighing is
						// open. The mode radios are reset to automatic for every new weighing.
						btPesagemContinua.setEnabled(true);
						btRetomarLote.setEnabled(false);
						cbLotesEmPausa.setEnabled(false);

						rbAutomatica.setSelected(true);
						rbManual.setSelected(false);

					}
				}


			});

		}
		return btNovaPesagem;
	}

	@Override
	public void dispose() {
		// Stops any background loop and closes an open port before the window goes away, so the
		// loop cannot keep saving weighings after the dialog is gone.
		if (exit == 0) {
			pesagemContinua = false;
			if (leitura != null)
				leitura.fecharCom();
			exit = 1;
		}
		super.dispose();
	}

	/**
	 * Método responsável por configurar a comunicação com a balança
	 * 
	 * @param balanca
	 *            recebe o objeto do tipo balanca
	 */
	public void configuraPortaCom(Balanca balanca) {
		// The tare is locked once reading starts, so the net weight is computed against a fixed
		// tare. The reader receives tfPesoBruto as the field for incoming weights and btSalvar as
		// a button. Its setup calls run in this order: enable reading, look up the port id, open
		// the port, then read data.
		tfTara.setEditable(false);
		 portaCom = balanca.getPortaCom();
		velocidade = balanca.getVelocidade();
		digitos = balanca.getDigitos();

		leitura = new SerialCommLeitura(portaCom, velocidade, 0, digitos,
				tfPesoBruto, null, btSalvar, null);
		leitura.habilitarLeitura();
		leitura.obterIdDaPorta();
		leitura.abrirPorta();
		leitura.lerDados();
	}

	/**
	 * Método responsavel mostrar a data e hora do sistema
	 * 
	 * 
	 */
	public void mostrarHora() {
		// Relogio is bound to tfDataHora and started with the date shown alongside the time.
		Relogio relogio = new Relogio(tfDataHora);
		relogio.mostrarData(true);
		relogio.start();
	}

	/**
	 * Método responsavel por imprimir a etiqueta
	 * 
	 * @param pesagem
	 *            recebe o objeto do tipo pesagem
	 */
	public void imprime(Pesagem pesagem) {
		// The report receives a one-element list holding this weighing. When Iniciar is disabled
		// (a lot is running, or a single weighing was just saved), the label goes to the default
		// printer; otherwise printLabel is used. Report or SQL failures only show a message, so
		// the weighing already stored by the caller stays saved.
		ReportFactory report = null;
		ArrayList<Pesagem> lista = new ArrayList<Pesagem>();
		lista.add(pesagem);
		try {
			report = new ReportFactory();
			if (btPesagemContinua.isEnabled() == false) {
				report.printLabelDefaultPrinter(
						"src/reports/Etiqueta.jrxml", lista);
			} else {
				report.printLabel(
						"src/reports/Etiqueta.jrxml", lista);
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(null,
					"Falha ao imprimir etiqueta!");
		} catch (JRException ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(null,
					"Falha ao imprimir etiqueta!");
		}

	}

	/**
	 * This method initializes rbCliente
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRbCliente() {
		if (rbCliente == null) {
			rbCliente = new JRadioButton();
			rbCliente.setBounds(new Rectangle(318, 66, 83, 22));
			rbCliente.setText("Cliente");
			rbCliente.setEnabled(true);
			rbCliente.setSelected(true);
			// Clicking the client radio deselects the supplier radio and refills the combo from
			// the cached client list, without going back to the database.
			rbCliente.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					rbFornecedor.setSelected(false);
					cbCliente.removeAllItems();
					for (Cliente cliente : clientes) {
						cbCliente.addItem(cliente.getNome());
					}
				}
			});
		}
		return rbCliente;
	}

	/**
	 * This method initializes rbFornecedor
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRbFornecedor() {
		if (rbFornecedor == null) {
			rbFornecedor = new JRadioButton();
			rbFornecedor.setBounds(new Rectangle(430, 66, 90, 22));
			rbFornecedor.setText("Fornecedor");
			rbFornecedor.setEnabled(true);
			rbFornecedor.setSelected(false);
			// Mirror of the client radio: deselects rbCliente and shows the cached supplier list,
			// which getPesagem then indexes through fornecedores.
			rbFornecedor.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					rbCliente.setSelected(false);
					cbCliente.removeAllItems();
					for (Cliente fornecedor : fornecedores) {
						cbCliente.addItem(fornecedor.getNome());
					}
				}
			});
		}
		return rbFornecedor;
	}

	/**
	 * This method initializes tfPesagem
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTfPesagem() {
		// Read-only. It shows the next id after Nova Pesagem and the lot sequence while a lot
		// runs. Salvar and Retomar parse it as an integer, so its text must stay numeric during
		// those steps.
		if (tfPesagem == null) {
			tfPesagem = new JTextField();
			tfPesagem.setBounds(new Rectangle(5, 25, 300, 37));
			tfPesagem.setEditable(false);
			tfPesagem.setFont(new Font("SansSerif", Font.PLAIN, 18));
			tfPesagem
					.setHorizontalAlignment(javax.swing.JTextField.CENTER);
			tfPesagem.setBorder(BorderFactory.createLineBorder(Color.magenta,
					1));
			tfPesagem.setBackground(Color.LIGHT_GRAY);
		}
		return tfPesagem;
	}

	/**
	 * This method initializes tfLote
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTfLote() {
		// Editable lot code. An empty value or "0" means no named lot: verificaLote turns an empty
		// value into "0", and for that code Iniciar leaves Pausar disabled.
		if (tfLote == null) {
			tfLote = new JTextField();
			tfLote.setBounds(new Rectangle(315, 25, 266, 36));
			tfLote.setFont(new Font("SansSerif", Font.PLAIN, 18));
			tfLote.setHorizontalAlignment(javax.swing.JTextField.CENTER);
			tfLote.setBorder(BorderFactory.createLineBorder(Color.magenta, 1));
			tfLote.setBackground(Color.LIGHT_GRAY);
			tfLote.setVisible(true);
		}
		return tfLote;
	}

	/**
	 * This method initializes tfTara
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTfTara() {
		// Editable until configuraPortaCom locks it. It is parsed with comma-to-dot conversion, so
		// either decimal separator works.
		if (tfTara == null) {
			tfTara = new JTextField();
			tfTara.setCaretColor(Color.GREEN);
			tfTara.setBounds(new Rectangle(5, 200, 250, 50));
			tfTara.setHorizontalAlignment(javax.swing.JTextField.CENTER);
			tfTara.setFont(new Font("SansSerif", Font.PLAIN, 36));
			tfTara.setForeground(Color.green);
			tfTara.setBackground(Color.black);
			tfTara.setText("0");
			tfTara.setCursor(new Cursor(Cursor.HAND_CURSOR));

		}
		return tfTara;
	}

	/**
	 * This method initializes tfPesoBruto
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTfPesoBruto() {
		if (tfPesoBruto == null) {
			tfPesoBruto = new JTextField();
			// Net weight, conversion volume and piece count are recalculated whenever the gross
			// weight field gains focus. With an empty gross weight, the net is the negative tare,
			// so a tare of 2 shows "-2.00" with two decimals.
			tfPesoBruto.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent arg0) {

					if (tfPesoBruto.getText().equals("")) {
						tfPesoLiquido.setText(String.format("%."
								+ digitosBalanca + "f",
								0 - Double.parseDouble(tfTara.getText())).replace(",", "."));
					} else {
						// String.format uses the default locale, which may print a comma, so the
						// result is converted to a dot. For example, gross "10.5", tare "0,5" and
						// two decimals give net "10.00". The gross text itself is parsed without
						// conversion.
						tfPesoLiquido.setText(String.format("%."
								+ digitosBalanca + "f",
								Double.parseDouble(tfPesoBruto.getText())
										- Double.parseDouble(tfTara.getText()
												.replace(",", "."))).replace(",", "."));
						// The volume divides the gross weight, not the net, by the conversion
						// factor. The factor defaults to "1,00", so the volume equals the gross
						// weight unless the factor is changed. This result keeps the locale's
						// separator.
						tfVolume.setText(String.format("%."
								+ digitosBalanca + "f",
								(Double.parseDouble(tfPesoBruto.getText().replace(",", ".")))
										/ Double.parseDouble(tfFator.getText()
												.replace(",", "."))));

						// Pieces are counted only when the product's unit weight is positive,
						// which avoids dividing by zero. The int cast truncates, so a net of 10.0
						// with a unit weight of 0.3 gives 33.33 and shows 33.
						if (produtos.get(cbProduto.getSelectedIndex())
								.getPesoUnitario() > 0) {

							int quantidadePecas = (int) ((Double
									.parseDouble(tfPesoBruto.getText()) - Double
									.parseDouble(tfTara.getText().replace(",",
											".")))
									/ produtos.get(
											cbProduto.getSelectedIndex())
											.getPesoUnitario());
							tfQuantidadePecas.setText(Integer
									.toString(quantidadePecas));

						}

					}

				}
			});
			tfPesoBruto.setBounds(new Rectangle(265, 200, 250, 50));
			tfPesoBruto.setFont(new Font("SansSerif", Font.PLAIN, 36));
			tfPesoBruto
					.setHorizontalAlignment(javax.swing.JTextField.CENTER);
			tfPesoBruto.setBackground(Color.black);
			tfPesoBruto.setEditable(false);
			tfPesoBruto.setText("0");
			tfPesoBruto.setForeground(Color.green);
		}
		return tfPesoBruto;
	}

	/**
	 * This method initializes tfPesoLiquido
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTfPesoLiquido() {
		if (tfPesoLiquido == null) {
			tfPesoLiquido = new JTextField();
			tfPesoLiquido.setBounds(new Rectangle(525, 200, 250, 50));
			tfPesoLiquido.setFont(new Font("SansSerif", Font.PLAIN, 36));
			tfPesoLiquido
					.setHorizontalAlignment(javax.swing.JTextField.CENTER);
			tfPesoLiquido.setBackground(Color.black);
			tfPesoLiquido.setEditable(false);
			tfPesoLiquido.setText("0");
			tfPesoLiquido.setForeground(Color.green);
		}
		return tfPesoLiquido;
	}

	/**
	 * Método responsável por mudar o status dos campos do formulário
	 * 
	 * @param status
	 *            boolean responsavel por indicar o status
	 */
	public void statusCampos(boolean status) {
		// Walks the fields declared on the runtime class through reflection and enables or
		// disables every text field, text area, combo, radio and button found. Labels and panels
		// are left as they are. Reflection errors are logged and rethrown as StandardException.
		// Fields still null are skipped, because the instanceof checks fail for null.
		Field[] campos = this.getClass().getDeclaredFields();
		for (int i = 0; i < campos.length; i++) {
			Object valor = new Object();
			try {
				valor = campos[i].get(this);
			} catch (IllegalArgumentException e) {
				StandardLogger.getInstance().getLogger()
						.error("Erro ao alterar o status do campo", e);
				throw new StandardException("Erro ao alterar o status do campo",
						e);
			} catch (IllegalAccessException e) {
				StandardLogger.getInstance().getLogger()
						.error("Erro ao alterar o status do campo", e);
				throw new StandardException("Erro ao alterar o status do campo",
						e);
			}
			if (valor instanceof JTextField) {
				JTextField tf = (JTextField) valor;
				tf.setEnabled(status);
			} else if (valor instanceof JFormattedTextField) {
				JFormattedTextField ftf = (JFormattedTextField) valor;
				ftf.setEnabled(status);
			} else if (valor instanceof JTextArea) {
				JTextArea ta = (JTextArea) valor;
				ta.setEnabled(status);
			} else if (valor instanceof JComboBox) {
				JComboBox cb = (JComboBox) valor;
				cb.setEnabled(status);
			} else if (valor instanceof JRadioButton) {
				JRadioButton rb = (JRadioButton) valor;
				rb.setEnabled(status);
			} else if (valor instanceof JButton) {
				JButton bt = (JButton) valor;
				bt.setEnabled(status);
			}
		}
		// Enabling moves focus to the client combo, ready for the next selection.
		if (status) {
			cbCliente.requestFocus();
		}
	}

	/**
	 * This method initializes btPesagemContinua
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtPesagemContinua() {
		if (btPesagemContinua == null) {
			btPesagemContinua = new JButton();
			btPesagemContinua.setEnabled(false);

			btPesagemContinua.setText("Iniciar");
			btPesagemContinua.setBounds(new Rectangle(16, 27, 107, 30));
			btPesagemContinua
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) { // Inicia com processo perfil contínuo

							// Four branches, one per mode and lot code. Automatic starts a polling
							// thread; manual leaves saving to Salvar, whose manual path needs this
							// button disabled. A real lot code enables Pausar, while code "0"
							// leaves it disabled, so only named lots can be paused. When neither
							// radio is selected, no branch runs.
							if (rbAutomatica.isSelected() == true && tfLote.getText().equals("0") == false) {
								tfPesagem.setText("0");
								pesagemContinua = true;
								sequencial = 1;
								btSalvar.setVisible(false);
								btPesagemContinua.setEnabled(false);

								btPausarLote.setEnabled(true);
								btFinalizarLote.setEnabled(true);
								btRetomarLote.setEnabled(false);
								cbLotesEmPausa.setEnabled(false);
								btCancelar.setEnabled(false);

								rbAutomatica.setEnabled(false);
								rbManual.setEnabled(false);

								// Every 500 ms, a positive gross weight triggers a save: compute
								// the next id, build the Pesagem, store it, show the sequence
								// number, print and increment. Setting the gross weight back to
								// "0.0" keeps one reading from being saved twice; the next save
								// waits for the scale to write a new positive value.
								Thread t = new Thread(new Runnable() {

									public void run() {

										while (pesagemContinua) {

											if (Double.parseDouble(tfPesoBruto
													.getText()) > 0) {
												
												ArrayList<Pesagem> pesagens = PesagemFacade
														.listAllId();
												int i = pesagens.size();
												if (i == 0) {
													idPesagem = 1;

												} else {

													Pesagem ultimaPesagem = pesagens
															.get(i - 1);
													idPesagem = (int) ultimaPesagem
															.getId() + 1;
														}

												Pesagem pesagem = getPesagem();

												PesagemFacade.create(pesagem);

												tfPesagem.setText(String
														.valueOf(sequencial));

												imprime(pesagem);

												sequencial = sequencial + 1;
												tfPesoBruto.setText("0.0");
											}

											try {

												Thread.sleep(500);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}

										}
									}

								});

								t.start();

							}else if (rbManual.isSelected() == true && tfLote.getText().equals("0") == false) {
								tfPesagem.setText("0");
								sequencial = 1;
								// In manual mode Salvar stays visible, and each click saves one
								// weighing of the lot through its manual path.
								btSalvar.setVisible(true);
								btPesagemContinua.setEnabled(false);

								btPausarLote.setEnabled(true);
								btFinalizarLote.setEnabled(true);
								btRetomarLote.setEnabled(false);
								cbLotesEmPausa.setEnabled(false);
								btCancelar.setEnabled(false);

								rbAutomatica.setEnabled(false);
								rbManual.setEnabled(false);
								
								tfPesoBruto.setText("0");
								tfPesoLiquido.setText("0");

							}else if (rbAutomatica.isSelected() == true && tfLote.getText().equals("0") == true) {
								tfPesagem.setText("0");
								pesagemContinua = true;
								sequencial = 1;
								btSalvar.setVisible(false);
								btPesagemContinua.setEnabled(false);

								// With lot code "0" the loop is the same as the named-lot loop
								// above, but Pausar stays disabled; only Finalizar ends it.
								btPausarLote.setEnabled(false);
								btFinalizarLote.setEnabled(true);
								btRetomarLote.setEnabled(false);
								cbLotesEmPausa.setEnabled(false);
								btCancelar.setEnabled(false);

								rbAutomatica.setEnabled(false);
								rbManual.setEnabled(false);

								// Same polling loop as the named-lot thread: save, print,
								// increment and reset the gross weight while pesagemContinua stays
								// true.
								Thread t = new Thread(new Runnable() {

									public void run() {

										while (pesagemContinua) {

											if (Double.parseDouble(tfPesoBruto
													.getText()) > 0) {
												
												ArrayList<Pesagem> pesagens = PesagemFacade
														.listAllId();
												int i = pesagens.size();
												if (i == 0) {
													idPesagem = 1;

												} else {

													Pesagem ultimaPesagem = pesagens
															.get(i - 1);
													idPesagem = (int) ultimaPesagem
															.getId() + 1;

												}

												Pesagem pesagem = getPesagem();

												PesagemFacade.create(pesagem);

												tfPesagem.setText(String
														.valueOf(sequencial));

												imprime(pesagem);

												sequencial = sequencial + 1;
												tfPesoBruto.setText("0.0");
											}

											try {
												Thread.sleep(500);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}

										}
									}

								});

								t.start();

							}else if (rbManual.isSelected() == true && tfLote.getText().equals("0") == true) {
								tfPesagem.setText("0");
								sequencial = 1;
								btSalvar.setVisible(true);
								btPesagemContinua.setEnabled(false);

								btPausarLote.setEnabled(false);
								btFinalizarLote.setEnabled(true);
								btRetomarLote.setEnabled(false);
								cbLotesEmPausa.setEnabled(false);
								btCancelar.setEnabled(false);

								rbAutomatica.setEnabled(false);
								rbManual.setEnabled(false);
								
								tfPesoBruto.setText("0");
								tfPesoLiquido.setText("0");

							}

		
						}
								


					});

		}
		return btPesagemContinua;
	}

	/**
	 * This method initializes btFinalizarLote
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtFinalizarLote() {
		if (btFinalizarLote == null) {
			btFinalizarLote = new JButton();
			btFinalizarLote.setEnabled(false);

			btFinalizarLote.setText("Finalizar Lote");
			btFinalizarLote.setBounds(new Rectangle(262, 27, 107, 30));
			btFinalizarLote
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) { // finaliza com processo perfil contínuo
							// Ends the running lot. It closes the port, stops the polling loop and
							// clears the lot and weights. The state set after the message
							// overrides the earlier block, so Iniciar ends disabled, Retomar and
							// the paused-lot combo become active, and the mode radios are
							// re-enabled with Automatic selected.
							leitura.fecharCom();
							btNovaPesagem.setEnabled(true);
							btSalvar.setEnabled(false);
							btSalvar.setVisible(true);
							btCancelar.setEnabled(false);

							tfLote.setText("");
							tfTara.setEditable(true);

							tfTara.setText("0");
							tfPesoBruto.setText("0");
							tfPesoLiquido.setText("0");

							pesagemContinua = false;

							btPesagemContinua.setEnabled(true);
							btFinalizarLote.setEnabled(false);

							btSalvar.setVisible(true);
							tfPesagem.setText("1");
							sequencial = 1;

							JOptionPane
									.showMessageDialog(
											getThis(),
											"<html><font color=blue>Processo de pesagem autom\u00e1tico finalizado!</font>",
											"Informa\u00e7\u00e3o", JOptionPane.INFORMATION_MESSAGE);
							
							btPesagemContinua.setEnabled(false);
							btPausarLote.setEnabled(false);
							btFinalizarLote.setEnabled(false);
							btRetomarLote.setEnabled(true);
							cbLotesEmPausa.setEnabled(true);
							rbAutomatica.setEnabled(true);
							rbManual.setEnabled(true);
							
							rbAutomatica.setSelected(true);
							rbManual.setSelected(false);
							
							
 
						}
					});

		}
		return btFinalizarLote;
	}

	/**
	 * This method initializes pnPesagemContinua
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnPesagemContinua() {
		// Builds the lot controls: Iniciar, Pausar, Finalizar, Retomar, the paused-lot combo and
		// the mode radios. It runs inside getPnOpcoes, so these buttons exist before any handler
		// that enables or disables them can fire.
		if (pnPesagemContinua == null) {		
			pnPesagemContinua = new JPanel();
			pnPesagemContinua.setLayout(null);
			pnPesagemContinua.setBounds(new Rectangle(265, 261, 510, 105));
			pnPesagemContinua.setBorder(BorderFactory.createTitledBorder(null,
					"Pesagem Cont\u00ednua", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.ABOVE_TOP, new java.awt.Font("sansserif",
							java.awt.Font.BOLD, 12), new java.awt.Color(59, 59, 59)));
			pnPesagemContinua.add(getBtPesagemContinua(), null);
			pnPesagemContinua.add(getBtFinalizarLote(), null);
			cbLotesEmPausa = new JComboBox<Object>();
			cbLotesEmPausa.setBounds(385, 68, 103, 20);
			pnPesagemContinua.add(cbLotesEmPausa);
			
			cbLotesEmPausa.removeAllItems();
			
			ArrayList<Pesagem> listaPesagens = PesagemFacade.listAllLoteEmPausa();
			
			// Index 0 holds a "---" placeholder, followed by the codes of paused lots from
			// listAllLoteEmPausa. Pausar rebuilds the combo the same way.
			cbLotesEmPausa.addItem("---");
			
			for(int i=0;i<listaPesagens.size();i++){
				cbLotesEmPausa.addItem(listaPesagens.get(i).getCodigoLote());
			}
			
			btRetomarLote = new JButton();
			btRetomarLote.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					  // Resumes the selected paused lot. Scale, client and product are reloaded by
					  // id and then selected in the combos by their display text, which keeps
					  // getPesagem's index lookups consistent with the restored lot. The port is
					  // reopened for the selected scale.
					  Pesagem pesagem = PesagemFacade.consultaRetomada(cbLotesEmPausa.getSelectedItem().toString());
					
					  Balanca balanca = new Balanca();
					  balanca.setId(pesagem.getBalanca().getId());
					  balanca = BalancaFacade.restore(balanca);
					  
					  Cliente cliente = new Cliente();
					  cliente.setId(pesagem.getCliente().getId());
					  cliente = ClienteFacade.restore(cliente);
					
					  Produto produto = new Produto();
					  produto.setId(pesagem.getProduto().getId());
					  produto = ProdutoFacade.restore(produto);
					  
					  tfLote.setText(pesagem.getCodigoLote());
					  tfPesagem.setText(pesagem.getNumeroPesagem());
					  cbBalanca.setSelectedItem(balanca.getDescricao());
					  cbCliente.setSelectedItem(cliente.getNome());
					  cbProduto.setSelectedItem(produto.getDescricao());


					
					
					  if (balancas.size() > 0) {
						  configuraPortaCom(balancas.get(cbBalanca
								.getSelectedIndex()));
					  }

					  btCancelar.setEnabled(true);
					  btSalvar.setEnabled(true);
					  btNovaPesagem.setEnabled(false);
					  ArrayList<Pesagem> pesagens = PesagemFacade.listAllId();
					  int i = pesagens.size();
					
					  Timestamp time = new Timestamp(System
							.currentTimeMillis());

					  btSalvar.setEnabled(true);
					  tfPesoBruto.setText("0");
					  tfPesoLiquido.setText("0");
					 
					 
					 if(rbAutomatica.isSelected()==true){
						 
						pesagemContinua = true;
						// Automatic resumption continues after the stored number. For example, a
						// lot paused with numeroPesagem "7" saves its next weighing as 8.
						sequencial = Integer.parseInt(tfPesagem.getText())+1;
						btSalvar.setVisible(false);
						btPesagemContinua.setEnabled(false);

					
						btFinalizarLote.setEnabled(true);
					    cbLotesEmPausa.setEnabled(false);
						
					    // Same polling loop as in Iniciar, now numbering from the resumed
					    // sequence.
					    Thread t = new Thread(new Runnable() {

									public void run() {

										while (pesagemContinua) {

											if (Double.parseDouble(tfPesoBruto
													.getText()) > 0) {
												
												ArrayList<Pesagem> pesagens = PesagemFacade
														.listAllId();
												int i = pesagens.size();
												if (i == 0) {
													idPesagem = 1;

												} else {

													Pesagem ultimaPesagem = pesagens
															.get(i - 1);
													idPesagem = (int) ultimaPesagem
															.getId() + 1;
														}

												Pesagem pesagem = getPesagem();

												PesagemFacade.create(pesagem);

												tfPesagem.setText(String
														.valueOf(sequencial));

												imprime(pesagem);

												sequencial = sequencial + 1;
												tfPesoBruto.setText("0.0");
											}

											try {

												Thread.sleep(500);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}

										}
									}

								});

								t.start();

								btPesagemContinua.setEnabled(false);
								btPausarLote.setEnabled(true);
								btFinalizarLote.setEnabled(true);
								btRetomarLote.setEnabled(false);
								cbLotesEmPausa.setEnabled(false);
								btCancelar.setEnabled(false);

								rbAutomatica.setEnabled(false);
								rbManual.setEnabled(false);
								
								JOptionPane
								.showMessageDialog(
										null,
										"<html><font color=blue>Processo de pesagem pronto para ser reiniciado com o lote "+pesagem.getCodigoLote()+" !</font>",
										"Informa\u00e7\u00e3o", JOptionPane.INFORMATION_MESSAGE);
							
								// After a resumption starts, the code leaves the paused-lot combo,
								// and updateRetomada records the change through the facade. The
								// manual branch does the same without starting a thread.
								cbLotesEmPausa.removeItem(pesagem.getCodigoLote());
								
								  PesagemFacade.updateRetomada(pesagem);

												
						
					 } else if(rbManual.isSelected()){
						 
							   // The manual branch keeps the stored number in tfPesagem and leaves
							   // sequencial unchanged. Salvar's manual path then reads tfPesagem
							   // as the number for each save.
							   btSalvar.setVisible(true);
								btPesagemContinua.setEnabled(false);

							
								btPausarLote.setEnabled(true);
								btFinalizarLote.setEnabled(true);
								btRetomarLote.setEnabled(false);
								cbLotesEmPausa.setEnabled(false);
								btCancelar.setEnabled(false);

								rbAutomatica.setEnabled(false);
								rbManual.setEnabled(false);
								
								tfPesoBruto.setText("0");
								tfPesoLiquido.setText("0");

							
								JOptionPane
								.showMessageDialog(
										null,
										"<html><font color=blue>Processo de pesagem pronto para ser reiniciado com o lote "+pesagem.getCodigoLote()+" !</font>",
										"Informa\u00e7\u00e3o", JOptionPane.INFORMATION_MESSAGE);
							
								cbLotesEmPausa.removeItem(pesagem.getCodigoLote());
								
								  PesagemFacade.updateRetomada(pesagem);
					 }
				}

				});
			btRetomarLote.setText("Retomar Lote");
			btRetomarLote.setBounds(new Rectangle(163, 27, 150, 30));
			btRetomarLote.setBounds(385, 27, 107, 30);
			pnPesagemContinua.add(btRetomarLote);
			
			btPausarLote = new JButton();
			btPausarLote.setEnabled(false);
			btPausarLote
			.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) { //Pause
					// Pausing records the pause for the lot in tfLote and rebuilds the paused-lot
					// combo from the database. The message reads tfLote before resetaFormulario
					// clears it, and resetaFormulario also stops the polling loop and closes the
					// port.
					Pesagem pesagem = PesagemFacade.consultaPausa(tfLote.getText());
					
					PesagemFacade.updatePausa(pesagem);
					
					ArrayList<Pesagem> listaPesagens = PesagemFacade.listAllLoteEmPausa();
					
					cbLotesEmPausa.removeAllItems();
					cbLotesEmPausa.addItem("---");
					
					for(int i=0;i<listaPesagens.size();i++){
						cbLotesEmPausa.addItem(listaPesagens.get(i).getCodigoLote());
					}

					JOptionPane
					.showMessageDialog(
							null,
							"<html><font color=blue>Processo de pesagem autom\u00e1tico em pausa para o lote "+tfLote.getText()+" !</font>",
							"Informa\u00e7\u00e3o", JOptionPane.INFORMATION_MESSAGE);
				
					resetaFormulario();
					// resetaFormulario enables Iniciar, and this line disables it again, so after
					// a pause the only ways forward are Retomar or a new weighing.
					btPesagemContinua.setEnabled(false);
					btPausarLote.setEnabled(false);
					btFinalizarLote.setEnabled(false);
					btRetomarLote.setEnabled(true);
					cbLotesEmPausa.setEnabled(true);
					rbAutomatica.setEnabled(true);
					rbManual.setEnabled(true);
					
					rbAutomatica.setSelected(true);
					rbManual.setSelected(false);
		
				}

				});
			btPausarLote.setText("Pausar Lote");
			btPausarLote.setBounds(new Rectangle(163, 27, 150, 30));
			btPausarLote.setBounds(139, 27, 107, 30);
			pnPesagemContinua.add(btPausarLote);
			
			JLabel lbLotesEmPausa = new JLabel("Lotes em Pausa:");
			lbLotesEmPausa.setBounds(290, 71, 79, 14);
			pnPesagemContinua.add(lbLotesEmPausa);
			
			pnPesagemContinua.add(getRbAutomatica());
			pnPesagemContinua.add(getRbManual());

		}
		return pnPesagemContinua;
	}

	/**
	 * This method initializes pnAdicionais
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnAdicionais() {
		// Holds the optional fields copied into each Pesagem: dates, shift, invoice, observations,
		// volume count and the conversion factor and volume. Turno, Nota Fiscal and Observações
		// share the same document filter instance.
		if (pnAdicionais == null) {
			lbTurno = new JLabel();
			lbTurno.setBounds(new Rectangle(200, 29, 180, 14));
			lbTurno.setText("Turno");
			lbNotaFiscal = new JLabel();
			lbNotaFiscal.setBounds(new Rectangle(393, 30, 180, 14));
			lbNotaFiscal.setText("Nota Fiscal");
			lbValidade = new JLabel();
			lbValidade.setBounds(new Rectangle(8, 79, 180, 14));
			lbValidade.setText("Validade");
			lbFabricacao = new JLabel();
			lbFabricacao.setBounds(new Rectangle(8, 29, 180, 14));
			lbFabricacao.setText("Fabrica\u00E7\u00E3o");
			lbObservacao = new JLabel();
			lbObservacao.setBounds(new Rectangle(197, 79, 555, 14));
			lbObservacao.setText("Observa\u00E7\u00F5es");
			pnAdicionais = new JPanel();
			pnAdicionais.setLayout(null);
			pnAdicionais.setBounds(new Rectangle(6, 359, 770, 194));
			pnAdicionais
					.setBorder(BorderFactory.createTitledBorder(null,
							"Informa\u00E7\u00F5es Adicionais",
							TitledBorder.DEFAULT_JUSTIFICATION,
							TitledBorder.ABOVE_TOP, new java.awt.Font(
									"sansserif", java.awt.Font.BOLD, 12),
							new java.awt.Color(59, 59, 59)));
			pnAdicionais.add(lbObservacao, null);
			pnAdicionais.add(getTfObservacao(), null);
			pnAdicionais.add(getClDataFabricacao(), null);
			pnAdicionais.add(getClDataValidade(), null);
			pnAdicionais.add(lbFabricacao, null);
			pnAdicionais.add(lbValidade, null);
			pnAdicionais.add(lbNotaFiscal, null);
			pnAdicionais.add(getTfNotaFiscal(), null);
			pnAdicionais.add(lbTurno, null);
			pnAdicionais.add(getTfTurno(), null);

			JLabel lblNumeroDeVolumes = new JLabel();
			lblNumeroDeVolumes.setText("N\u00BA de Volumes");
			lblNumeroDeVolumes.setBounds(new Rectangle(393, 30, 180, 14));
			lblNumeroDeVolumes.setBounds(583, 29, 180, 14);
			pnAdicionais.add(lblNumeroDeVolumes);

			tfVolumes = new JTextField();
			tfVolumes.setFont(new Font("Tahoma", Font.PLAIN, 12));
			tfVolumes.setHorizontalAlignment(SwingConstants.CENTER);
			tfVolumes.setBounds(new Rectangle(393, 48, 180, 26));
			tfVolumes.setBounds(583, 47, 180, 26);
			pnAdicionais.add(tfVolumes);

			// The conversion factor label and field stay hidden unless the first configuration
			// enables volume.
			lbFator = new JLabel(" Fator de Convers\u00e3o:");
			lbFator.setVisible(false);
			lbFator.setBounds(8, 134, 180, 14);
			pnAdicionais.add(lbFator);

			tfFator = new JTextField();
			// The default factor "1,00" uses a comma. The tfPesoBruto focus listener converts it
			// to a dot before dividing, so the default factor is 1.0.
			tfFator.setText("1,00");
			tfFator.setVisible(false);
			tfFator.setFont(new Font("Tahoma", Font.BOLD, 12));
			tfFator.setHorizontalAlignment(SwingConstants.CENTER);
			tfFator.setBounds(8, 154, 180, 26);
			pnAdicionais.add(tfFator);
			tfFator.setColumns(10);
			pnAdicionais.add(getLbVolume());
			pnAdicionais.add(getTfVolume());
		}
		return pnAdicionais;
	}

	/**
	 * This method initializes tfObservacao
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTfObservacao() {
		if (tfObservacao == null) {
			tfObservacao = new JTextField();
			tfObservacao.setFont(new Font("Tahoma", Font.PLAIN, 12));
			tfObservacao.setBounds(new Rectangle(197, 97, 566, 26));

			((AbstractDocument) tfObservacao.getDocument())
					.setDocumentFilter(filter);
		}
		return tfObservacao;
	}

	/**
	 * This method initializes clDataFabricacao
	 * 
	 * @return com.toedter.calendar.JDateChooser
	 */
	private JDateChooser getClDataFabricacao() {
		if (clDataFabricacao == null) {
			clDataFabricacao = new JDateChooser();
			clDataFabricacao.setBounds(new Rectangle(8, 47, 180, 26));

			clDataFabricacao.setDateFormatString("dd/MM/yyyy");
			// java.sql.Date extends java.util.Date, so the picker accepts it as today's date.
			// getPesagem formats this value as the manufacturing date.
			java.util.Date date = new java.sql.Date(System.currentTimeMillis());
			clDataFabricacao.setDate(date);
		}
		return clDataFabricacao;
	}

	/**
	 * This method initializes clDataValidade
	 * 
	 * @return com.toedter.calendar.JDateChooser
	 */
	private JDateChooser getClDataValidade() {
		if (clDataValidade == null) {
			clDataValidade = new JDateChooser();
			clDataValidade.setBounds(new Rectangle(9, 97, 180, 26));

			clDataValidade.setDateFormatString("dd/MM/yyyy");
			// Starts at today. getPesagem formats it both for display and as the yyMMdd barcode
			// date.
			java.util.Date date = new java.sql.Date(System.currentTimeMillis());
			clDataValidade.setDate(date);
		}
		return clDataValidade;
	}

	/**
	 * This method initializes tfNotaFiscal
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTfNotaFiscal() {
		if (tfNotaFiscal == null) {
			tfNotaFiscal = new JTextField();
			tfNotaFiscal.setFont(new Font("Tahoma", Font.PLAIN, 12));
			tfNotaFiscal
					.setHorizontalAlignment(javax.swing.JTextField.CENTER);
			tfNotaFiscal.setBounds(new Rectangle(393, 47, 180, 26));

			((AbstractDocument) tfNotaFiscal.getDocument())
					.setDocumentFilter(filter);
		}
		return tfNotaFiscal;
	}

	/**
	 * This method initializes tfTurno
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTfTurno() {
		if (tfTurno == null) {
			tfTurno = new JTextField();
			tfTurno.setFont(new Font("Tahoma", Font.PLAIN, 12));
			tfTurno.setHorizontalAlignment(javax.swing.JTextField.CENTER);
			tfTurno.setBounds(new Rectangle(200, 47, 180, 26));

			((AbstractDocument) tfTurno.getDocument()).setDocumentFilter(filter);
		}
		return tfTurno;
	}

	/**
	 * This method initializes tfQuantidadePecas
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTfQuantidadePecas() {
		if (tfQuantidadePecas == null) {
			tfQuantidadePecas = new JTextField();
			// Read-only. Only the tfPesoBruto focus listener fills it, and only when the product
			// has a positive unit weight. Cancelar resets it to "0".
			tfQuantidadePecas.setEditable(false);
			tfQuantidadePecas.setBounds(new Rectangle(5, 277, 250, 53));
			tfQuantidadePecas.setCursor(new Cursor(Cursor.HAND_CURSOR));
			tfQuantidadePecas.setFont(new Font("SansSerif", Font.PLAIN, 36));
			tfQuantidadePecas.setForeground(Color.green);
			tfQuantidadePecas.setText("0");
			tfQuantidadePecas
					.setHorizontalAlignment(javax.swing.JTextField.CENTER);
			tfQuantidadePecas.setBackground(Color.black);
		}
		return tfQuantidadePecas;
	}

	private JLabel getLbVolume() {
		if (lbVolume == null) {
			lbVolume = new JLabel("Unidade de Convers\u00E3o:");
			lbVolume.setVisible(false);
			lbVolume.setBounds(197, 134, 183, 14);
		}
		return lbVolume;
	}

	private JTextField getTfVolume() {
		if (tfVolume == null) {
			tfVolume = new JTextField();
			tfVolume.setFont(new Font("Tahoma", Font.BOLD, 12));
			tfVolume.setHorizontalAlignment(SwingConstants.CENTER);
			// Hidden and read-only unless enabled by configuration. It is still filled on focus,
			// and any text here makes getPesagem store a volume and the FINALIZADO status.
			tfVolume.setVisible(false);
			tfVolume.setEditable(false);
			tfVolume.setBounds(197, 154, 183, 26);
			tfVolume.setColumns(10);
		}
		return tfVolume;
	}

	/**
	 * Shared by excluirLote and the Pausar handler. It returns the form to the state before a
	 * weighing, stops the polling loop and enables Iniciar. Pausar, Retomar and the mode radios
	 * are left to the caller, which sets them right after.
	 */
	private void resetaFormulario(){
		// the serial port is only open once a weighing was started
		if (leitura != null)
			leitura.fecharCom();
		btNovaPesagem.setEnabled(true);
		btSalvar.setEnabled(false);
		btSalvar.setVisible(true);
		btCancelar.setEnabled(false);

		tfLote.setText("");
		tfTara.setEditable(true);

		tfTara.setText("0");
		tfPesoBruto.setText("0");
		tfPesoLiquido.setText("0");

		pesagemContinua = false;

		btPesagemContinua.setEnabled(true);
		btFinalizarLote.setEnabled(false);

		btSalvar.setVisible(true);
		// The sequence display goes back to 0 while sequencial restarts at 1, matching the
		// starting state set by Iniciar.
		tfPesagem.setText("0");
		sequencial = 1;

	}
	private JRadioButton getRbAutomatica() {
		if (rbAutomatica == null) {
			rbAutomatica = new JRadioButton("Autom\u00E1tica");
			// The two mode radios are kept exclusive only by these listeners. Clicking a selected
			// radio again can leave both unselected, and then none of Iniciar's four branches runs
			// until one is chosen.
			rbAutomatica.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (rbAutomatica.isSelected() == true) {
						rbManual.setSelected(false);
					}
				}
			});
			rbAutomatica.setFont(new Font("Tahoma", Font.PLAIN, 11));
			rbAutomatica.setBounds(16, 68, 79, 20);
		}
		return rbAutomatica;
	}

	private JRadioButton getRbManual() {
		if (rbManual == null) {
			rbManual = new JRadioButton("Manual");
			// Mirror of rbAutomatica's listener. Choosing Manual clears Automatic, which decides
			// whether Iniciar starts the polling thread or leaves saving to Salvar.
			rbManual.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (rbManual.isSelected() == true) {
						rbAutomatica.setSelected(false);
					}
				}
			});
			rbManual.setFont(new Font("Tahoma", Font.PLAIN, 11));
			rbManual.setBounds(97, 68, 79, 20);
		}
		return rbManual;
	}
}
