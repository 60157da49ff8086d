/*
 * Product-registration dialog that loads every product through ProdutoFacade once, shows the first
 * one in a fixed-layout form, and lets the user find others by description or ID. The search works
 * both from the combo box, where Enter opens a prompt, and from the button next to it. The
 * controller is handed to the standard button panel. The public methods let callers switch buttons
 * and fields on or off, clear or fill the form, read it back as a Produto, and add, update or
 * remove products while keeping the produtos list and the combo items in the same order.
 */
package gui;

import Utils.AutoCompletion;

import control.CtrlFrmCadProduto;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

import model.facade.ProdutoFacade;
import model.pojo.Produto;

public class FrmCadProduto extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;
	private JPanel mainContainer = null;
	private JPanel pnCenter = null;
	private JLabel lbId = null;
	private JTextField tfId = null;
	private JLabel lbDescricao = null;
	private JTextField tfDescricao = null;
	private JLabel lbCodSecundario = null;
	private JFormattedTextField tfCodAlfa = null;
	private JLabel lbPreco = null;
	private JFormattedTextField tfPreco = null;
	private JLabel lbObservacoes = null;
	private JTextArea taObservacoes = null;
	/**
	 * Created during field initialization, before the constructor body and initialize run, so the
	 * controller receives this dialog while its widgets are still null.
	 */
	private CtrlFrmCadProduto control = new CtrlFrmCadProduto(this);
	/**
	 * Loaded once when the dialog is built. Its order is the combo order, because getPnCenter adds
	 * descriptions in list order, and updateProduto relies on that to reuse the same index in
	 * both.
	 */
	private ArrayList<Produto> produtos = ProdutoFacade.listAll();
	private JLabel lbPesoUnitario = null;
	private JFormattedTextField tfPesoUnitario = null;
	private PanelBotaoPadrao panelBotaoPadrao = null;
	/**
	 * A single filter instance is shared by the description, unit weight and observations
	 * documents.
	 */
	private DocumentFilter filter = new UppercaseDocumentFilter();
	private JLabel lbAviso = null;
	private JLabel lbCodBarras = null;
	private JFormattedTextField tfCodBarras = null;
	private JButton btPesquisa = null;
	private JComboBox cbProdutos;

	/**
	 * initialize must run before exibeDados, which writes into the text fields it creates. With an
	 * empty list the form stays blank. statusBotoes(1, false) leaves Cancel and Save disabled, so
	 * the dialog opens in browsing mode.
	 */
	public FrmCadProduto(Frame owner) {
		super(owner);
		initialize();
		if (produtos.size() > 0) {
			exibeDados(produtos.get(0));
		}
		this.statusBotoes(1, false);
	}

	private void initialize() {
		// The size is fixed and resizing is turned off because the center panel uses a null layout
		// with absolute bounds that would not adapt.
		this.setSize(627, 321);
		this.setContentPane(getMainContainer());
		this.setCenterDesktop();
		this.setResizable(false);
		this.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		this.setTitle("Cadastro de Produto");
	}

	/**
	 * Built lazily once: the form goes in the center and the standard button panel goes to the
	 * south.
	 */
	private JPanel getMainContainer() {
		if (mainContainer == null) {
			mainContainer = new JPanel();
			mainContainer.setLayout(new BorderLayout());
			mainContainer.add(getPnCenter(), java.awt.BorderLayout.CENTER);
			mainContainer.add(getPanelBotaoPadrao(),
					java.awt.BorderLayout.SOUTH);
		}
		return mainContainer;
	}

	/**
	 * With a null layout, every component needs explicit bounds. Labels are created inline, while
	 * fields come from their lazy getters, which also attach the filters and Enter handlers.
	 */
	private JPanel getPnCenter() {
		if (pnCenter == null) {
			lbCodBarras = new JLabel();
			lbCodBarras.setBounds(new Rectangle(180, 62, 165, 14));
			lbCodBarras.setForeground(Color.black);
			lbCodBarras.setText("Código de Barras");
			lbCodBarras.setFont(new Font("Tahoma", Font.PLAIN, 11));
			lbAviso = new JLabel();
			lbAviso.setBounds(new Rectangle(5, 112, 611, 17));
			lbAviso.setHorizontalAlignment(SwingConstants.CENTER);
			lbAviso
					.setText("CAMPOS EM AZUL SÃO DE PREENCHIMENTO OBRIGATÓRIO.");
			lbAviso.setFont(new Font("Tahoma", Font.PLAIN, 14));
			lbPesoUnitario = new JLabel();
			lbPesoUnitario.setBounds(new Rectangle(350, 60, 130, 16));
			lbPesoUnitario.setText("Peso Unitário");
			lbPesoUnitario.setFont(new Font("Tahoma", Font.PLAIN, 11));
			lbPesoUnitario.setForeground(Color.black);
			lbObservacoes = new JLabel();
			lbObservacoes.setBounds(new Rectangle(5, 135, 611, 16));
			lbObservacoes.setText("Observações");
			lbPreco = new JLabel();
			lbPreco.setBounds(new Rectangle(485, 60, 130, 16));
			lbPreco.setText("Preço");
			lbPreco.setFont(new Font("Tahoma", Font.PLAIN, 11));
			lbPreco.setForeground(Color.black);
			lbCodSecundario = new JLabel();
			lbCodSecundario.setBounds(new Rectangle(5, 60, 168, 16));
			lbCodSecundario.setText("Código Alfanumérico");
			lbCodSecundario.setFont(new Font("Tahoma", Font.PLAIN, 11));
			lbCodSecundario.setForeground(Color.black);
			lbDescricao = new JLabel();
			lbDescricao.setBounds(new Rectangle(85, 10, 531, 16));
			lbDescricao.setText("Descrição");
			lbDescricao.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 11));
			lbDescricao.setForeground(Color.blue);
			lbId = new JLabel();
			lbId.setBounds(new Rectangle(5, 10, 76, 16));
			lbId.setHorizontalAlignment(SwingConstants.LEFT);
			lbId.setText("ID");
			pnCenter = new JPanel();
			pnCenter.setLayout(null);
			pnCenter.add(lbId, null);
			pnCenter.add(getTfId(), null);
			pnCenter.add(lbDescricao, null);
			pnCenter.add(getTfDescricao(), null);
			pnCenter.add(lbCodSecundario, null);
			pnCenter.add(getTfCodAlfa(), null);
			pnCenter.add(lbPesoUnitario, null);
			pnCenter.add(getTfPesoUnitario(), null);
			pnCenter.add(lbPreco, null);
			pnCenter.add(getTfPreco(), null);
			pnCenter.add(lbObservacoes, null);
			pnCenter.add(getTaObservacoes(), null);
			pnCenter.add(lbAviso, null);
			pnCenter.add(lbCodBarras, null);
			pnCenter.add(getTfCodBarras(), null);
			pnCenter.add(getBtPesquisa(), null);
			
			cbProdutos = new JComboBox();
			AutoCompletion.enable(cbProdutos);
			cbProdutos.setBounds(350, 30, 215, 26);
			
			// Only descriptions go into the combo, so a later lookup has to search produtos by
			// description to get back the object.
			for (Produto produto : produtos) {
				cbProdutos.addItem(produto.getDescricao());
			}
			
			// Pressing Enter ignores the combo's current text and opens a prompt instead. Each
			// product is checked in list order, first for an exact description match and then for
			// its ID as text. The first hit is shown. For example, "12" shows the product with ID
			// 12 unless an earlier product's description is exactly "12". Cancelling the prompt
			// returns null, which matches nothing, so the not-found message appears.
			cbProdutos.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						String pesquisa = null;
						pesquisa = JOptionPane.showInputDialog("Informe o nome do produto ou o ID:");
						boolean localizou = false;
						int posicao = 0;
						for (posicao = 0; posicao < produtos.size(); posicao++) {
							if (produtos.get(posicao).getDescricao().equals(
									pesquisa)) {
								exibeDados(produtos.get(posicao));
								localizou = true;
								break;
							}
							else if (String.valueOf(produtos.get(posicao).getId()).equals(pesquisa)) {
								exibeDados(produtos.get(posicao));
								localizou = true;
								break;
							}
						}
						if (localizou == false) {
							JOptionPane.showMessageDialog(null,
									"Item não localizado!");
						}
						return;
					}
				}
			});
			pnCenter.add(cbProdutos);
			
			JLabel lblPesquisarProduto = new JLabel("Pesquisar Produto:");
			lblPesquisarProduto.setBounds(350, 11, 215, 14);
			pnCenter.add(lblPesquisarProduto);
		}
		return pnCenter;
	}

	/**
	 * The controller is attached here so the panel's buttons can reach it.
	 */
	private PanelBotaoPadrao getPanelBotaoPadrao() {
		if (panelBotaoPadrao == null) {
			panelBotaoPadrao = new PanelBotaoPadrao();
			panelBotaoPadrao.setControl(control);
		}
		return panelBotaoPadrao;
	}

	/**
	 * Created disabled and non-editable. statusCampos later enables it but never makes it
	 * editable, so the ID can only be set by exibeDados or limpaCampos.
	 */
	private JTextField getTfId() {
		if (tfId == null) {
			tfId = new JTextField();
			tfId.setEnabled(false);
			tfId.setEditable(false);
			tfId.setLocation(new Point(5, 30));
			tfId.setSize(new Dimension(76, 26));
			tfId.setBackground(Color.CYAN);
		}
		return tfId;
	}

	private JTextField getTfDescricao() {
		if (tfDescricao == null) {
			tfDescricao = new JTextField();
			tfDescricao.setEnabled(false);
			tfDescricao.setLocation(new Point(85, 30));
			tfDescricao.setSize(new Dimension(260, 26));
			// Enter moves focus to the next field, letting the user step through the form from the
			// keyboard.
			tfDescricao.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						tfDescricao.transferFocus();
					}
				}
			});
			((AbstractDocument) tfDescricao.getDocument())
					.setDocumentFilter(filter);
		}
		return tfDescricao;
	}

	private JFormattedTextField getTfCodAlfa() {
		if (tfCodAlfa == null) {
			tfCodAlfa = new JFormattedTextField();
			tfCodAlfa.setEnabled(false);
			tfCodAlfa.setBounds(new Rectangle(5, 80, 168, 26));
			tfCodAlfa.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						tfCodAlfa.transferFocus();
					}
				}
			});
		}
		return tfCodAlfa;
	}

	private JFormattedTextField getTfPesoUnitario() {
		if (tfPesoUnitario == null) {
			// pt-BR format, with "." grouping and "," decimals and at least four fraction digits,
			// the same pattern exibeDados uses. For example, 1.5 is shown as "1,5000".
			NumberFormat valor = NumberFormat.getNumberInstance(new Locale(
					"pt", "BR"));
			valor.setMinimumFractionDigits(4);
			tfPesoUnitario = new JFormattedTextField(valor);
			tfPesoUnitario.setEnabled(false);
			tfPesoUnitario.setBounds(new Rectangle(350, 80, 130, 26));
			tfPesoUnitario.setText("");
			tfPesoUnitario.setHorizontalAlignment(JTextField.RIGHT);
			tfPesoUnitario.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						tfPesoUnitario.transferFocus();
					}
				}
			});
			((AbstractDocument) tfPesoUnitario.getDocument())
					.setDocumentFilter(filter);
		}
		return tfPesoUnitario;
	}

	private JFormattedTextField getTfPreco() {
		if (tfPreco == null) {
			// Two fraction digits in pt-BR format. For example, 1234.5 is shown as "1.234,50",
			// which getProduto turns back into "1234.50".
			NumberFormat valor = NumberFormat.getNumberInstance(new Locale(
					"pt", "BR"));
			valor.setMinimumFractionDigits(2);
			tfPreco = new JFormattedTextField(valor);
			tfPreco.setEnabled(false);
			tfPreco.setBounds(new Rectangle(485, 80, 130, 26));
			tfPreco.setText("");
			tfPreco.setHorizontalAlignment(JTextField.RIGHT);
			tfPreco.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						tfPreco.transferFocus();
					}
				}
			});
		}
		return tfPreco;
	}

	private JTextArea getTaObservacoes() {
		if (taObservacoes == null) {
			taObservacoes = new JTextArea();
			taObservacoes.setBorder(BorderFactory.createEtchedBorder());
			taObservacoes.setEnabled(false);
			// Line wrap is on and word wrap is off, so long text breaks at any character instead
			// of at word boundaries.
			taObservacoes.setWrapStyleWord(false);
			taObservacoes.setAutoscrolls(true);
			taObservacoes.setLineWrap(true);
			taObservacoes.setRows(3);
			taObservacoes.setBounds(new Rectangle(5, 154, 611, 77));
			((AbstractDocument) taObservacoes.getDocument())
					.setDocumentFilter(filter);
		}
		return taObservacoes;
	}

	/**
	 * Returns the live list that the combo mirrors. Any change made through it bypasses the combo.
	 */
	public ArrayList<Produto> getProdutos() {
		return produtos;
	}

	public void setProdutos(ArrayList<Produto> produtos) {
		this.produtos = produtos;
	}

	/**
	 * The product is appended to both the list and the combo, so their indices stay aligned.
	 */
	public void addProduto(Produto produto) {
		produtos.add(produto);
		cbProdutos.addItem(produto.getDescricao());
	}

	/**
	 * The list removes by Produto.equals, while the combo removes the first item equal to the
	 * description. With duplicate descriptions, the combo entry removed is the first one with that
	 * text.
	 */
	public void removeProduto(Produto produto) {
		produtos.remove(produto);
		cbProdutos.removeItem(produto.getDescricao());
	}

	/**
	 * opc 1 toggles Cancel and Save. opc 2 toggles new, delete, edit, navigation and search. Any
	 * other value changes nothing.
	 */
	public void statusBotoes(int opc, boolean status) {
		switch (opc) {
		case 1:
			this.getPanelBotaoPadrao().getBtCancelar().setEnabled(status);
			this.getPanelBotaoPadrao().getBtSalvar().setEnabled(status);
			break;
		case 2:
			this.getPanelBotaoPadrao().getBtNovo().setEnabled(status);
			this.getPanelBotaoPadrao().getBtExcluir().setEnabled(status);
			this.getPanelBotaoPadrao().getBtEditar().setEnabled(status);
			this.getPanelBotaoPadrao().getBtPrimeiro().setEnabled(status);
			this.getPanelBotaoPadrao().getBtAnterior().setEnabled(status);
			this.getPanelBotaoPadrao().getBtProximo().setEnabled(status);
			this.getPanelBotaoPadrao().getBtUltimo().setEnabled(status);
			this.getPanelBotaoPadrao().getBtPesquisar().setEnabled(status);
			break;
		}
	}

	/**
	 * All seven data fields are switched together. The search combo and the search button are not
	 * affected.
	 */
	public void statusCampos(boolean status) {
		tfId.setEnabled(status);
		if (status == true)
			tfDescricao.requestFocus();
		tfDescricao.setEnabled(status);
		tfCodAlfa.setEnabled(status);
		tfPesoUnitario.setEnabled(status);
		tfPreco.setEnabled(status);
		taObservacoes.setEnabled(status);
		tfCodBarras.setEnabled(status);
	}

	/**
	 * Clears only the form fields. The list, the combo and the button states are left unchanged.
	 */
	public void limpaCampos() {
		tfId.setText("");
		tfDescricao.setText("");
		tfCodAlfa.setText("");
		tfPesoUnitario.setText("");
		tfPreco.setText("");
		taObservacoes.setText("");
		tfCodBarras.setText("");
	}

	/**
	 * Uses the same patterns as the field formatters, four fraction digits for weight and two for
	 * price, so getProduto can parse the text back. For example, a weight of 0.25 becomes
	 * "0,2500".
	 */
	public void exibeDados(Produto produto) {
		NumberFormat valor = NumberFormat.getNumberInstance(new Locale("pt",
				"BR"));
		NumberFormat valor3 = NumberFormat.getNumberInstance(new Locale("pt",
				"BR"));
		valor3.setMinimumFractionDigits(2);
		valor.setMinimumFractionDigits(4);

		tfId.setText(String.valueOf(produto.getId()));
		tfDescricao.setText(produto.getDescricao());
		tfCodAlfa.setText(produto.getCodAlfanumerico());
		tfPesoUnitario.setText(valor.format(produto.getPesoUnitario()));
		tfPreco.setText(valor3.format(produto.getPreco()));
		taObservacoes.setText(produto.getObservacao());
		tfCodBarras.setText(produto.getCodBarras());
	}

	/**
	 * Matches by ID and keeps scanning after a hit, so every entry with that ID is replaced. The
	 * old description is removed from the combo and the new one is inserted at index i, the same
	 * position as in the list.
	 */
	public void updateProduto(Produto produto) {
		int sizeProdutos = produtos.size();
		for (int i = 0; i < sizeProdutos; i++)
			if (produtos.get(i).getId() == produto.getId()) {
				cbProdutos.removeItem(produtos.get(i).getDescricao());
				cbProdutos.insertItemAt(produto.getDescricao(), i);
				produtos.set(i, produto);
			}
	}

	/**
	 * Builds a new Produto from the field text. An empty ID leaves the ID at the Produto default.
	 * Non-numeric ID, weight or price text makes parseLong or parseDouble throw
	 * NumberFormatException.
	 */
	public Produto getProduto() {
		Produto produto = new Produto();
		if (!tfId.getText().equals("")) {
			produto.setId(Long.parseLong(tfId.getText()));
		}
		produto.setDescricao(tfDescricao.getText());
		produto.setCodAlfanumerico(tfCodAlfa.getText());
		produto.setCodBarras(tfCodBarras.getText());
		// converte o texto no formato pt-BR (1.234,56) para 1234.56
		if (tfPesoUnitario.getText().equals("")) {
			produto.setPesoUnitario(0.0);
		} else {
			String pesoUnitario = tfPesoUnitario.getText();
			// Grouping dots are removed before the comma becomes the decimal point. The order
			// matters: swapping these steps would remove the decimal point as well.
			pesoUnitario = pesoUnitario.replace(".", "");
			pesoUnitario = pesoUnitario.replace(",", ".");
			produto.setPesoUnitario(Double.parseDouble(pesoUnitario));
		}
		if (tfPreco.getText().equals("")) {
			produto.setPreco(0.0);
		} else {
			String preco = tfPreco.getText();
			preco = preco.replace(".", "");
			preco = preco.replace(",", ".");
			produto.setPreco(Double.parseDouble(preco));
		}
		produto.setObservacao(taObservacoes.getText());
		return produto;
	}

	/**
	 * Only delegates to the superclass.
	 */
	public void dispose() {
		super.dispose();
	}

	private JFormattedTextField getTfCodBarras() {
		if (tfCodBarras == null) {
			tfCodBarras = new JFormattedTextField();
			// Unlike the other text fields, it has no Enter handler and no uppercase filter.
			tfCodBarras.setBounds(new Rectangle(180, 80, 165, 26));
			tfCodBarras.setEnabled(false);
		}
		return tfCodBarras;
	}

	private JButton getBtPesquisa() {
		if (btPesquisa == null) {
			btPesquisa = new JButton();
			// Same lookup as the combo's Enter handler, but it uses the selected combo item, which
			// is normally a description. With no selection, String.valueOf gives "null" instead of
			// throwing.
			btPesquisa.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					String pesquisa = String.valueOf(cbProdutos.getSelectedItem());
					
					boolean localizou = false;
					int posicao = 0;
					for (posicao = 0; posicao < produtos.size(); posicao++) {
						if (produtos.get(posicao).getDescricao().equals(
								pesquisa)) {
							exibeDados(produtos.get(posicao));
							localizou = true;
							break;
						} 
						else if (String.valueOf(produtos.get(posicao).getId()).equals(pesquisa)){
							exibeDados(produtos.get(posicao));
							localizou = true;
							break;
						}
					}
					if (localizou == false) {
						JOptionPane.showMessageDialog(null,
								"Item não localizado!");
					}
				}
			});
			btPesquisa.setBounds(new Rectangle(569, 30, 45, 26));
			// The icon is loaded from the classpath resource path given.
			btPesquisa.setIcon(new ImageIcon(getClass().getResource(
					"/images/btPesquisar2.png")));
		}
		return btPesquisa;
	}
}
