package Utils;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Seleção por digitação nas caixas de combinação: o texto digitado em sequência
 * seleciona o primeiro item que começa com ele.
 */
public class AutoCompletion implements JComboBox.KeySelectionManager {

	// Intervalo, em milissegundos, depois do qual uma tecla começa um novo texto
	private static final long INTERVALO = 1000;
	private String digitado = "";
	private long ultimaTecla = 0;

	public static void enable(JComboBox comboBox) {
		comboBox.setKeySelectionManager(new AutoCompletion());
	}

	@Override
	public int selectionForKey(char tecla, ComboBoxModel modelo) {
		long agora = System.currentTimeMillis();
		// Keys more than a second apart start a new prefix, and faster keys extend it, so quickly
		// typing "ab" selects the first item that starts with "ab".
		if (agora - ultimaTecla > INTERVALO) {
			digitado = "";
		}
		ultimaTecla = agora;
		digitado += tecla;
		int indice = procura(digitado, modelo);
		if (indice < 0) {
			// o texto acumulado não corresponde a nenhum item: recomeça pela tecla
			digitado = String.valueOf(tecla);
			indice = procura(digitado, modelo);
		}
		return indice;
	}

	private int procura(String texto, ComboBoxModel modelo) {
		for (int i = 0; i < modelo.getSize(); i++) {
			Object item = modelo.getElementAt(i);
			// Both sides are upper-cased, so matching ignores case; null items are skipped, and -1
			// means no item matched.
			if (item != null && item.toString().toUpperCase().startsWith(texto.toUpperCase())) {
				return i;
			}
		}
		return -1;
	}
}
