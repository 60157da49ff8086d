/*
 * Shows a modal dialog that lists batch codes taken from the recorded weighings and prints a batch
 * movement report for the selected row. The constructor loads all weighings once through
 * PesagemFacade and fills a three-column table with one row per run of consecutive weighings that
 * share a batch code. It then wires the print button. The button reads the batch code from the
 * selected row and passes it to imprime, which asks ReportFactory to fill the report template, and
 * then it disposes the dialog. getPesagem copies one weighing from the loaded list into a new
 * object.
 */
package beltania;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import model.facade.PesagemFacade;
import model.pojo.Pesagem;

import net.sf.jasperreports.engine.JRException;

import reports.ReportFactory;

import standard.StandardException;

/**
 * 
 *  Modela a tela de impressão de relatório de Movimentação por Lote
 *  
 *  Funcionamento: Lista os códigos de lote das pesagens registradas.
 *  			   O método imprime(String codigoLote) recebe como parâmetro o código de lote
 *  			   selecionado e gera o relatório com as pesagens desse lote.
 *
 */

@SuppressWarnings("serial")
public class FrmMovimentacaoLote extends JDialog{
	private final JPanel contentPanel = new JPanel();
	private JTable tblEntrada;
	/**
	 * Loaded once in the constructor and not refreshed, so weighings recorded while the dialog is
	 * open are not listed.
	 */
	private ArrayList<Pesagem> pesagens;
	
	public FrmMovimentacaoLote() {
		setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
		setModal(true);
		setResizable(false);
		setTitle("Impressão de Relatórios por Lote");
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		pesagens = PesagemFacade.listAll();
		setBounds(100, 100, 609, 545);
		getContentPane().setLayout(new BorderLayout());
	
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(6, 6, 591, 459);
		contentPanel.add(scrollPane);
		
		tblEntrada = new JTable();
		tblEntrada.setModel(new DefaultTableModel(
				new Object[][]{},
			    new String[] {
			        "Código Lote", "Data", "Operador"
			    }
			) 
		);
		tblEntrada.getColumnModel().getColumn(0).setPreferredWidth(50);
		scrollPane.setViewportView(tblEntrada);
	   
	    DefaultTableModel modelo = (DefaultTableModel) tblEntrada.getModel();
	    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	    // Each weighing is compared only with the last row added, so duplicates collapse only when
	    // they are adjacent in listAll order: batches A, A, B, A give rows A, B, A. The date and
	    // operator shown come from the first weighing of each run.
	    for (Pesagem pesagemTabela : pesagens){
	    	
	    	// An empty table has no last row to compare against, so the first weighing is always
	    	// added.
	    	if(tblEntrada.getRowCount() == 0){
	    		modelo.addRow(new String[]{ pesagemTabela.getCodigoLote(),
	    									sdf.format(pesagemTabela.getDataHora().getTime()),
	    									pesagemTabela.getOperador()} );
	    	}else
	    		 if(tblEntrada.getRowCount() > 0){//se a tabela não estiver vazia
	    			 
	    			// Column 0 holds the batch code, and getRowCount minus one is the row added
	    			// most recently.
	    			String codLote = (String) modelo.getValueAt(tblEntrada.getRowCount() - 1, 0);
	    			if(pesagemTabela.getCodigoLote().equals(codLote)){
	    				System.out.println("Next!!!");
	    				continue;
	    			}
	    			modelo.addRow(new String[]{ pesagemTabela.getCodigoLote(),
						sdf.format(pesagemTabela.getDataHora().getTime()),
						pesagemTabela.getOperador()} );
	    		
	    		 }
	    	 }
		
		////////////////// Botão: Imprimir relatório ///////////////////////
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		
		JButton btGerarRelatorio = new JButton("Imprimir relatório");
		btGerarRelatorio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				int linhaSelecionada = tblEntrada.getSelectedRow();
				
				// getSelectedRow returns -1 when no row is selected.
				if(linhaSelecionada < 0){
					JOptionPane.showMessageDialog(rootPane, "Selecione um número de lote!");
				}else{
					//Torna o cursor do mouse ocupado
					Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
					// The wait cursor is set before imprime runs on the event thread and reset
					// after it returns.
					getContentPane().setCursor(cursor);
					
					
					DefaultTableModel modelo = (DefaultTableModel) tblEntrada.getModel();
					String codigoLote = (String) modelo.getValueAt(linhaSelecionada,0);
					// imprime handles its own report failures, so the dialog is disposed whether
					// or not the report was produced.
					imprime(codigoLote);
					
					//Torna o cursor do mouse desocupado
					cursor = Cursor.getDefaultCursor();
					getContentPane().setCursor(cursor);
					FrmMovimentacaoLote.this.dispose();
				}
			}
		});
		btGerarRelatorio.setActionCommand("OK");
		buttonPane.add(btGerarRelatorio);
		getRootPane().setDefaultButton(btGerarRelatorio);
	}
	/**
	 * 
	 * Centraliza a tela
	 */
	public void setCenterDesktop(){
		int x=0;
		int y=0;
		Toolkit tk=Toolkit.getDefaultToolkit();
		Dimension screen=tk.getScreenSize();
		x=screen.width/2-getWidth()/2;
		y=screen.height/2-getHeight()/2;
		setLocation(x,y);
	}
	
	/**
	 * Fills the report template for the given batch code, using a path resolved against the
	 * working directory. SQLException and JRException each print a stack trace and show the same
	 * failure message. Any other exception propagates to the button handler.
	 */
	public void imprime(String codigoLote) {
		ReportFactory report = null;
		try {
			report = new ReportFactory();
			report.geraRelatorioMovimentacaoLote("src/reports/RelatorioMovimentacaoLote.jrxml", codigoLote);
		}catch (SQLException e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(null, "Falha ao gerar o relatório!");		
		} catch (JRException ex){
			ex.printStackTrace();
			JOptionPane.showMessageDialog(null, "Falha ao gerar o relatório!");
		}
	}
	
	/**
	 * Builds a new Pesagem by copying each field shown from the weighing at the given index of the
	 * loaded list. The manual-weighing flag and its label are set to fixed values instead of being
	 * copied. An index outside the list throws IndexOutOfBoundsException.
	 */
	public Pesagem getPesagem(int linhaSelecionada) throws StandardException{
		
		Pesagem pesagem = new Pesagem();
		pesagem.setBalanca(pesagens.get(linhaSelecionada).getBalanca());
		pesagem.setProduto(pesagens.get(linhaSelecionada).getProduto());
		pesagem.setCliente(pesagens.get(linhaSelecionada).getCliente());
		pesagem.setTara(pesagens.get(linhaSelecionada).getTara());
		pesagem.setPesoBruto(pesagens.get(linhaSelecionada).getPesoBruto());
		pesagem.setPesoLiquido(pesagens.get(linhaSelecionada).getPesoLiquido());
		pesagem.setDataHora(pesagens.get(linhaSelecionada).getDataHora());
		pesagem.setData(pesagens.get(linhaSelecionada).getData());
		pesagem.setObservacao(pesagens.get(linhaSelecionada).getObservacao());
		pesagem.setNomeProduto(pesagens.get(linhaSelecionada).getNomeProduto());
		pesagem.setPreco(pesagens.get(linhaSelecionada).getPreco());
		pesagem.setPesoUnitario(pesagens.get(linhaSelecionada).getPesoUnitario());
		pesagem.setNotaFiscal(pesagens.get(linhaSelecionada).getNotaFiscal());
		pesagem.setCodigoLote(pesagens.get(linhaSelecionada).getCodigoLote());
		pesagem.setDataHoraPesagem(pesagens.get(linhaSelecionada).getDataHoraPesagem());
		pesagem.setDtFabricacao(pesagens.get(linhaSelecionada).getDtFabricacao());
		pesagem.setDtValidade(pesagens.get(linhaSelecionada).getDtValidade());
		pesagem.setTaraBalanca(pesagens.get(linhaSelecionada).getTaraBalanca());
		pesagem.setBruto(pesagens.get(linhaSelecionada).getBruto());
		pesagem.setLiquido(pesagens.get(linhaSelecionada).getLiquido());
		pesagem.setCodigoBarras(pesagens.get(linhaSelecionada).getCodigoBarras());
		pesagem.setNomeCliente(pesagens.get(linhaSelecionada).getNomeCliente());
		pesagem.setOperador(pesagens.get(linhaSelecionada).getOperador());
		pesagem.setTurno(pesagens.get(linhaSelecionada).getTurno());
		pesagem.setQuantidadePecas(pesagens.get(linhaSelecionada).getQuantidadePecas());
		pesagem.setPesagemManual(1);
		pesagem.setPesagemManualImp("Automática");
		pesagem.setVolumes(pesagens.get(linhaSelecionada).getVolumes());
		pesagem.setNumeroPesagem(pesagens.get(linhaSelecionada).getNumeroPesagem());
		return pesagem;
	}
}
