package comm;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Mostra a hora atual (e a data, se pedida) no campo a cada segundo, até a janela do campo ser fechada.
 */
public class Relogio extends Thread {

	private JTextField campo = null;
	private boolean mostrarData = false;

	public Relogio(JTextField campo) {
		this.campo = campo;
		setDaemon(true);
	}

	public void mostrarData(boolean mostrarData) {
		this.mostrarData = mostrarData;
	}

	@Override
	public void run() {
		// The clock waits until the field's window has been shown once, then ends when that window
		// stops being displayable, so it may be started before the window opens.
		boolean exibida = false;
		while (true) {
			Window janela = SwingUtilities.getWindowAncestor(campo);
			if (janela != null && janela.isDisplayable()) {
				exibida = true;
			} else if (exibida) {
				return;
			}
			final String texto = new SimpleDateFormat(mostrarData ? "dd/MM/yyyy - HH:mm:ss" : "HH:mm:ss").format(new Date());
			// The text is set on the event dispatch thread rather than on this thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					campo.setText(texto);
				}
			});
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt ends the clock.
				return;
			}
		}
	}
}
