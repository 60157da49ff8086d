/*
 * Shows the weighings of one lot in a table and lets the user delete one, rebuilding the table
 * afterwards. The lot comes from the static codigoLote, which has to be set before construction
 * because the constructor queries PesagemFacade with it at once. The Excluir handler reads the id
 * from column 0 of the selected row, deletes that Pesagem and reloads the lot into a fresh table.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import model.facade.PesagemFacade;
import model.pojo.Pesagem;

public class FrmPesagensLote extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTable tbPesagensLote = null;
	/**
	 * This field is static, so one value is shared by every instance. It is read both in the
	 * constructor and in the delete handler, and it stays null unless set first.
	 */
	public static String codigoLote;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Opens the dialog standalone, with codigoLote holding whatever it was set to, which is
		// null by default.
		try {
			FrmPesagensLote dialog = new FrmPesagensLote();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public FrmPesagensLote() {
		setTitle("Pesagens/Lote");
		setBounds(100, 100, 450, 300);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		Pesagem pesagem = new Pesagem();
		pesagem.setCodigoLote(codigoLote);
		ArrayList<Pesagem> listaPesagens = PesagemFacade
				.listAllPesagemLoteDeletar(pesagem);

		tbPesagensLote = new JTable();
		tbPesagensLote.setModel(new DefaultTableModel(
				new Object[][] {

				},
				new String[] { "ID Pesagem", "Peso Bruto", "Data e Hora" }));
		tbPesagensLote.setBounds(10, 10, 414, 207);
		contentPanel.add(tbPesagensLote);

		DefaultTableModel tabelaPesagensLote = (DefaultTableModel) tbPesagensLote
				.getModel();
		// Clears the model, then adds the titles as a data row. The table sits at fixed bounds
		// with no scroll pane, so it shows no header of its own.
		tabelaPesagensLote.setNumRows(0);
		tabelaPesagensLote.addRow(new String[] { "ID Pesagem", "Peso Bruto",
				"Data e Hora" });
		String dataTemp = "";

		for (int i = 0; i < listaPesagens.size(); i++) {
			// Each Pesagem becomes one row holding id, gross weight, and the date in dd-MM-yyyy
			// HH:mm:ss form, e.g. 05-03-2021 14:07:09. The delete handler repeats this loop, so
			// any column change must be made in both places.
			dataTemp = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
					.format(listaPesagens.get(i).getDataHora());
			tabelaPesagensLote.addRow(new Object[] { listaPesagens.get(i)
					.getId(), listaPesagens.get(i).getPesoBruto(), dataTemp });
		}

		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton btnExcluirPesagem = new JButton("Excluir");
				btnExcluirPesagem.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Row 0 holds the column titles, so only rows from 1 on are weighings
						if (tbPesagensLote.getSelectedRow() < 1) {
							return;
						}
						int resposta = JOptionPane
								.showConfirmDialog(
										null,
										"Tem certeza que deseja excluir pesagem <"
												+ tbPesagensLote
														.getValueAt(
																tbPesagensLote
																		.getSelectedRow(),
																0).toString()
												+ ">\n"
												+ "Se esta for a última pesagem do lote, o mesmo será automaticamente finalizado!",
										"Excluir Pesagem!",
										JOptionPane.YES_NO_OPTION,
										JOptionPane.ERROR_MESSAGE, null);
						if (resposta == JOptionPane.YES_OPTION) {
							// Column 0 holds the id as added by the fill loop; toString followed
							// by parseInt turns it back into a number for the delete.
							Integer idPesagemTemp = Integer
									.parseInt(tbPesagensLote
											.getValueAt(
													tbPesagensLote
															.getSelectedRow(),
													0).toString());
							Pesagem pesagem = new Pesagem();
							pesagem.setId(idPesagemTemp.intValue());
							PesagemFacade.delete(pesagem);

							JOptionPane.showMessageDialog(null,
									"Pesagem excluída com sucesso!");

							// After the delete, the same lot is queried again. The old table is
							// then removed and replaced by a new one, which also clears the
							// selection, and repaint redraws the panel.
							pesagem = new Pesagem();
							pesagem.setCodigoLote(codigoLote);
							ArrayList<Pesagem> listaPesagens = PesagemFacade
									.listAllPesagemLoteDeletar(pesagem);

							contentPanel.remove(tbPesagensLote);
							tbPesagensLote = new JTable();
							tbPesagensLote
									.setModel(new DefaultTableModel(
											new Object[][] {

											},
											new String[] { "ID Pesagem",
													"Peso Bruto", "Data e Hora" }));
							tbPesagensLote.setBounds(10, 10, 414, 207);
							contentPanel.add(tbPesagensLote);
							contentPanel.repaint();

							DefaultTableModel tabelaPesagensLote = (DefaultTableModel) tbPesagensLote
									.getModel();
							tabelaPesagensLote.setNumRows(0);
							tabelaPesagensLote.addRow(new String[] {
									"ID Pesagem", "Peso Bruto", "Data e Hora" });
							String dataTemp = "";

							for (int i = 0; i < listaPesagens.size(); i++) {
								dataTemp = new SimpleDateFormat(
										"dd-MM-yyyy HH:mm:ss")
										.format(listaPesagens.get(i)
												.getDataHora());
								tabelaPesagensLote.addRow(new Object[] {
										listaPesagens.get(i).getId(),
										listaPesagens.get(i).getPesoBruto(),
										dataTemp });
							}
						}
					}
				});
				btnExcluirPesagem.setActionCommand("OK");
				buttonPane.add(btnExcluirPesagem);
				// Pressing Enter in the dialog triggers Excluir, which still asks for confirmation
				// first.
				getRootPane().setDefaultButton(btnExcluirPesagem);
			}
			{
				JButton btnCancelar = new JButton("Cancel");
				btnCancelar.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Closes the dialog without touching any data.
						dispose();
					}
				});
				btnCancelar.setActionCommand("Cancel");
				buttonPane.add(btnCancelar);
			}
		}
	}
}
