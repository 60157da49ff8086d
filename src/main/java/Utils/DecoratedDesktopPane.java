package Utils;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;

/**
 * Área de trabalho da janela principal, com a imagem do recurso indicado ao fundo.
 */
public class DecoratedDesktopPane extends JDesktopPane {

	private static final long serialVersionUID = 1L;
	private Image imagem = null;

	/**
	 * The argument is a classpath resource path, looked up relative to this class.
	 */
	public DecoratedDesktopPane(String imagem) {
		this.imagem = new ImageIcon(getClass().getResource(imagem)).getImage();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The image is drawn after the default painting and stretched to the pane's current size
		// on every repaint.
		g.drawImage(imagem, 0, 0, getWidth(), getHeight(), this);
	}
}
