package gui;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import model.pojo.Cidade;

/**
 * Modelo da tabela de FrmCadCidade sobre a própria lista de cidades do formulário.
 */
public class TableCadCidade extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private String[] colunas = { "ID", "Descrição" };
	private ArrayList<Cidade> cidades = null;

	/**
	 * Keeps the list it is given, so changes to the form's list appear once the table is notified.
	 */
	public TableCadCidade(ArrayList<Cidade> cidades) {
		this.cidades = cidades;
	}

	@Override
	public int getRowCount() {
		return cidades.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public String getColumnName(int coluna) {
		return colunas[coluna];
	}

	@Override
	public Object getValueAt(int linha, int coluna) {
		Cidade cidade = cidades.get(linha);
		// Column 0 returns the id boxed as Long. Any other column returns the description.
		return coluna == 0 ? (Object) cidade.getId() : cidade.getDescricao();
	}

	/**
	 * Retorna a cidade da linha, ou null quando não há essa linha.
	 */
	public Cidade getCidade(int linha) {
		if (linha < 0 || linha >= cidades.size()) {
			return null;
		}
		return cidades.get(linha);
	}
}
