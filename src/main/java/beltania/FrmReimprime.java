/*
 * Shows a modal dialog that lists every recorded weighing and reprints the label of the selected
 * one. The constructor loads all weighings once, adds one table row per weighing in list order,
 * and wires the reprint button. The button maps the selected row back to the list by index through
 * getPesagem, which copies that weighing into a new object. imprime then wraps it in a one-element
 * list for ReportFactory.printLabel, and the dialog is disposed afterwards.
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
 * Lista as pesagens registradas para o usuário escolher qual etiqueta reimprimir,
 * selecionando a pesagem e clicando no botão Reimprimir Etiqueta.
 *
 */

@SuppressWarnings("serial")
public class FrmReimprime extends JDialog{
	private final JPanel contentPanel = new JPanel();
	private JTable tblEntrada;
    /**
     * Kept in the same order as the table rows: row i is built from element i and no sorter is
     * installed, so a selected row index is also a valid index here.
     */
    private ArrayList<Pesagem> pesagens;

	public FrmReimprime() {
		setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
		setModal(true);
		setResizable(false);
		setTitle("Reimpressão de Etiquetas");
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
			        "Sequencial", "Código Lote", "Data", "Peso Líquido", "Operador"
			    }
			) 
		);
		tblEntrada.getColumnModel().getColumn(0).setPreferredWidth(50);
		scrollPane.setViewportView(tblEntrada);
		
		DefaultTableModel modelo = (DefaultTableModel) tblEntrada.getModel();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		// Adds one row per weighing with no grouping; the net weight is shown through
		// Double.toString, so 12.5 shows as 12.5 and 10 shows as 10.0.
		for (Pesagem pesagem : pesagens) {
			modelo.addRow(new String[] { pesagem.getNumeroPesagem(),
										 pesagem.getCodigoLote(), 
										 sdf.format(pesagem.getDataHora().getTime()),	
							Double.toString(pesagem.getPesoLiquido()),	
										 pesagem.getOperador() });
		}
		
		
		////////////////// Botão: Reimprimir Etiqueta ///////////////////////
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		
		JButton btReimprime = new JButton("Reimprimir Etiqueta");
		btReimprime.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				int linhaSelecionada = tblEntrada.getSelectedRow();
				
				// -1 means no row is selected; returning early keeps getPesagem from being called
				// with that index.
				if(linhaSelecionada < 0){
					JOptionPane.showMessageDialog(rootPane, "Selecione uma pesagem!");
					return;
				}
				
				//Torna o cursor do mouse ocupado
				Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
				getContentPane().setCursor(cursor);
				
				// Runs on the event thread between the two cursor changes; the dialog is disposed
				// afterwards whatever the print outcome, since imprime catches its own failures.
				imprime(getPesagem(linhaSelecionada));
				
				//Torna o cursor do mouse desocupado
				cursor = Cursor.getDefaultCursor();
				getContentPane().setCursor(cursor);
				FrmReimprime.this.dispose();
				
			}
		});
		btReimprime.setActionCommand("OK");
		buttonPane.add(btReimprime);
		getRootPane().setDefaultButton(btReimprime);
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
	
	
	public void imprime(Pesagem pesagem) {
		ReportFactory report = null;
		
		// printLabel takes a list, so the single weighing goes into a one-element list.
		ArrayList<Pesagem> lista = new ArrayList<>();
		lista.add(pesagem);
		
		System.out.println("Peso dentro da função imprime : "+lista.get(0).getPesoLiquido());
		
		try {
			report = new ReportFactory();
			// The template path is resolved against the working directory.
			report.printLabel("src/reports/Etiqueta.jrxml", lista);
		}catch (SQLException e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(null, "Falha ao imprimir etiqueta!");		
		} catch (JRException ex){
			ex.printStackTrace();
			JOptionPane.showMessageDialog(null, "Falha ao imprimir etiqueta!");
		}
	}
	
	/**
	 * Copies each field shown from the weighing at the given index into a fresh Pesagem, including
	 * the stored manual-weighing flag, its label and the alpha code, so the reprinted label uses
	 * the stored values. An index outside the list throws IndexOutOfBoundsException.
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
		pesagem.setPesagemManual(pesagens.get(linhaSelecionada).getPesagemManual());
		pesagem.setPesagemManualImp(pesagens.get(linhaSelecionada).getPesagemManualImp());
		pesagem.setVolumes(pesagens.get(linhaSelecionada).getVolumes());
		pesagem.setNumeroPesagem(pesagens.get(linhaSelecionada).getNumeroPesagem());
		pesagem.setCodigoAlfa(pesagens.get(linhaSelecionada).getCodigoAlfa());
		
		return pesagem;
	}
 }
