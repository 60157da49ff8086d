/*
 * Lets the user pick a product and a date range and produces a weighing report through
 * ReportFactory. When the general-movement option is ticked, it produces a general movement report
 * for the dates alone instead. Clients, suppliers and products are loaded from the facades as the
 * form is created. The product combo is filled in list order, so its index picks the matching
 * Produto. Controls sit at fixed bounds in a null-layout panel and are created once by lazy
 * getters, and the constructor shows the window through initialize.
 */
package gui;

import com.toedter.calendar.JDateChooser;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import model.facade.ClienteFacade;
import model.facade.ProdutoFacade;
import model.pojo.Cliente;
import model.pojo.Produto;

import net.sf.jasperreports.engine.JRException;

import reports.ReportFactory;

public class FrmRelatorios extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;
	private JPanel pnPrincipal = null;
	private JComboBox cbClientes = null;
	private JRadioButton rbCliente = null;
	private JRadioButton rbFornecedor = null;
	private JComboBox cbProdutos = null;
	private JLabel lbProduto = null;
	private JLabel lbDataInicial = null;
	private JLabel lbDataFinal = null;
	private JButton btGerarRelatorio = null;
	private JDateChooser clDataInicial = null;
	private JDateChooser clDataFinal = null;
	private SCP scp;
	/**
	 * These field initializers run after super(scp) and before the constructor body, so the lists
	 * are loaded before initialize builds the combos.
	 */
	private ArrayList<Cliente> clientes = ClienteFacade.listAllClientes();
	private ArrayList<Cliente> fornecedores = ClienteFacade
			.listAllFornecedores();
	private ArrayList<Produto> produtos = ProdutoFacade.listAll();
	private JRadioButton rbMovimentacaoGeral;

	public FrmRelatorios(SCP scp) {
		super(scp);
		// Keeps this window out of the blocking done by application-modal dialogs, so it stays
		// usable while one is open.
		this.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		this.scp = scp;
		initialize();
		setCenterDesktop();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(382, 262);
		this.setTitle("Relatórios de Pesagem");
		this.setContentPane(getPnPrincipal());
		this.setResizable(false);
		this.setCenterDesktop();
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Because the window is made visible here, constructing FrmRelatorios is enough to show
		// it.
		this.setVisible(true);
	}

	/**
	 * This method initializes pnPrincipal
	 * 
	 * @return JPanel
	 */
	private JPanel getPnPrincipal() {
		if (pnPrincipal == null) {

			lbDataFinal = new JLabel();
			lbDataFinal.setBounds(new Rectangle(7, 99, 104, 32));
			lbDataFinal.setText("Data Final");
			lbDataFinal.setFont(new Font("Tahoma", Font.PLAIN, 14));
			lbDataInicial = new JLabel();
			lbDataInicial.setBounds(new Rectangle(7, 54, 104, 32));
			lbDataInicial.setText("Data Inicial");
			lbDataInicial.setFont(new Font("Tahoma", Font.PLAIN, 14));
			lbProduto = new JLabel();
			lbProduto.setBounds(new Rectangle(7, 9, 105, 32));
			lbProduto.setFont(new Font("Tahoma", Font.PLAIN, 14));
			lbProduto.setText("Produto");
			pnPrincipal = new JPanel();
			pnPrincipal.setLayout(null);
			pnPrincipal.add(getCbProdutos(), null);
			pnPrincipal.add(lbProduto, null);
			pnPrincipal.add(lbDataInicial, null);
			pnPrincipal.add(lbDataFinal, null);
			pnPrincipal.add(getBtGerarRelatorio(), null);
			pnPrincipal.add(getClDataInicial(), null);
			pnPrincipal.add(getClDataFinal(), null);

			rbMovimentacaoGeral = new JRadioButton(
					"Relatório de Movimentação Geral");
			rbMovimentacaoGeral.setFont(new Font("Tahoma", Font.PLAIN, 12));
			rbMovimentacaoGeral.setBounds(7, 150, 365, 23);
			// This radio button alone decides between the two report kinds in the button handler;
			// leaving it unticked means the per-product report.
			pnPrincipal.add(rbMovimentacaoGeral);
		}
		return pnPrincipal;
	}

	/**
	 * This method initializes cbClientes
	 * 
	 * @return JComboBox
	 */
	private JComboBox getCbClientes() {
		if (cbClientes == null) {
			cbClientes = new JComboBox();
		}
		return cbClientes;
	}

	/**
	 * This method initializes rbCliente
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getRbCliente() {
		if (rbCliente == null) {
			rbCliente = new JRadioButton();
			rbCliente.setText("Cliente");
			rbCliente.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Clicking Cliente unticks Fornecedor and refills cbClientes with client
					// names, doing by hand what a ButtonGroup would do. The Fornecedor listener
					// mirrors this with the supplier list.
					rbFornecedor.setSelected(false);
					cbClientes.removeAllItems();
					for (Cliente cliente : clientes) {
						cbClientes.addItem(cliente.getNome());
					}
				}
			});
		}
		return rbCliente;
	}

	/**
	 * This method initializes rbFornecedor
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getRbFornecedor() {
		if (rbFornecedor == null) {
			rbFornecedor = new JRadioButton();
			rbFornecedor.setText("Fornecedor");
			rbFornecedor.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					rbCliente.setSelected(false);
					cbClientes.removeAllItems();
					for (Cliente fornecedor : fornecedores) {
						cbClientes.addItem(fornecedor.getNome());
					}
				}
			});
		}
		return rbFornecedor;
	}

	/**
	 * This method initializes cbProdutos
	 * 
	 * @return JComboBox
	 */
	private JComboBox getCbProdutos() {
		if (cbProdutos == null) {
			cbProdutos = new JComboBox();
			cbProdutos.setBounds(new Rectangle(118, 9, 250, 32));
			// Descriptions are added in list order, so combo index i matches produtos.get(i), as
			// the report handler expects.
			for (Produto produto : produtos)
				cbProdutos.addItem(produto.getDescricao());
		}
		return cbProdutos;
	}

	/**
	 * This method initializes btGerarRelatorio
	 * 
	 * @return JButton
	 */
	private JButton getBtGerarRelatorio() {
		if (btGerarRelatorio == null) {
			btGerarRelatorio = new JButton();
			btGerarRelatorio.setBounds(new Rectangle(7, 188, 361, 35));
			btGerarRelatorio.setFont(new Font("Tahoma", Font.PLAIN, 16));
			btGerarRelatorio.setText("Gerar Relatório");
			btGerarRelatorio.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Report generation runs on the event thread, so the wait cursor shows while
					// it blocks. The default cursor is restored at the end, after either branch
					// and after a handled failure.
					Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
					getContentPane().setCursor(cursor);
					int idProduto = 0;
					if (rbMovimentacaoGeral.isSelected()) {
						try {
							reports.ReportFactory report = new reports.ReportFactory();
							// The general report receives the two chosen dates unchanged, or null
							// for a chooser left empty.
							report.geraRelatorioMovimentacaoGeral("src/reports/RelatorioMovimentacaoGeral.jrxml", clDataInicial.getDate(), clDataFinal.getDate());
						} 
						catch (SQLException e1) {
							e1.printStackTrace();
							JOptionPane.showMessageDialog(null,
									"Falha ao gerar relatório");
						} 
						catch (JRException ex) {
							ex.printStackTrace();
							JOptionPane.showMessageDialog(null,
									"Falha ao gerar relatório");
						}
					}
					else {
						// Expects a product to be selected, as the combo's selected index is used
						// directly on produtos.
						Produto produto = produtos.get(cbProdutos.getSelectedIndex());
						idProduto = (int) produto.getId();
						// sem datas escolhidas o relatório sai vazio, como o da movimentação geral
						String dtiInicial = clDataInicial.getDate() == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(clDataInicial.getDate());
						String dtiFinal = clDataFinal.getDate() == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(clDataFinal.getDate());
						
						reports.ReportFactory report = null;
						try {
							report = new reports.ReportFactory();
							// idProduto stays 0 unless this branch sets it, and only this report
							// receives it.
							report.geraRelatorioMovimentacao(
									"src/reports/RelatorioMovimentacao.jrxml",
									idProduto, clDataInicial.getDate(), clDataFinal.getDate());
						} catch (SQLException e1) {
							e1.printStackTrace();
							JOptionPane.showMessageDialog(null,
									"Falha ao gerar relatório");
						} catch (JRException ex) {
							ex.printStackTrace();
							JOptionPane.showMessageDialog(null,
									"Falha ao gerar relatório");
						}
						
						
					}
					cursor = Cursor.getDefaultCursor();
					getContentPane().setCursor(cursor);
				}
			});
		}
		return btGerarRelatorio;
	}

	/**
	 * Adds nothing to FrmDialogPadrao's dispose; with DISPOSE_ON_CLOSE, closing the window ends up
	 * here.
	 */
	public void dispose() {
		super.dispose();
	}

	/**
	 * This method initializes clDataInicial
	 * 
	 * @return com.toedter.calendar.JDateChooser
	 */
	private JDateChooser getClDataInicial() {
		if (clDataInicial == null) {
			clDataInicial = new JDateChooser();
			clDataInicial.setBounds(new Rectangle(117, 54, 250, 32));
			// The pattern only governs how the chooser shows and parses the date; getDate still
			// returns a Date, or null when none is chosen.
			clDataInicial.setDateFormatString("dd/MM/yyyy");
		}
		return clDataInicial;
	}

	/**
	 * This method initializes clDataFinal
	 * 
	 * @return com.toedter.calendar.JDateChooser
	 */
	private JDateChooser getClDataFinal() {
		if (clDataFinal == null) {
			clDataFinal = new JDateChooser();
			clDataFinal.setBounds(new Rectangle(117, 99, 250, 32));
			clDataFinal.setDateFormatString("dd/MM/yyyy");
		}
		return clDataFinal;
	}

}
