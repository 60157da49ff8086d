package apoio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Apoio aos testes das telas, sob Xvfb: cliques no EDT, respostas aos diálogos modais, espera de condições.
 */
public final class Telas {

	/** Clica o botão no EDT sem esperar, pois o clique pode abrir um diálogo modal. */
	public static void clica(final AbstractButton botao) {
		// invokeLater, not invokeAndWait. If doClick opens a modal dialog, it blocks until the
		// dialog closes, and the test thread must stay free to answer it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				botao.doClick();
			}
		});
	}

	/**
	 * Como o usuário: entra no campo (a janela precisa estar visível), digita o texto no início, tecla a tecla (passa
	 * pelos filtros e máscaras do campo), e sai do campo, o que confirma o valor de um campo formatado.
	 */
	public static void digita(final JTextComponent campo, final String texto) throws Exception {
		// requestFocus does not wait, so espera waits until the focus has actually arrived.
		noEdt(() -> campo.requestFocus());
		espera(() -> campo.isFocusOwner());
		noEdt(() -> {
			campo.setCaretPosition(0);
			// o que a ação de tecla digitada do campo faz com cada caractere
			for (char tecla : texto.toCharArray()) {
				campo.replaceSelection(String.valueOf(tecla));
			}
			// Losing focus commits a formatted field's value. The espera below waits for that to
			// happen.
			campo.transferFocus();
		});
		espera(() -> !campo.isFocusOwner());
	}

	/** Executa no EDT e espera o fim. */
	public static void noEdt(Runnable tarefa) throws Exception {
		SwingUtilities.invokeAndWait(tarefa);
	}

	/** Cria (ou obtém) um objeto no EDT. */
	public static <T> T cria(Callable<T> tarefa) throws Exception {
		// The FutureTask carries the result or exception out of the EDT. get rethrows a failure as
		// an ExecutionException.
		FutureTask<T> futuro = new FutureTask<T>(tarefa);
		SwingUtilities.invokeAndWait(futuro);
		return futuro.get();
	}

	/** Espera até a condição valer, por até 30 segundos. */
	public static void espera(BooleanSupplier condicao) throws InterruptedException {
		// Up to 300 tries 100 ms apart, about 30 s. The condition is checked once more after the
		// loop, so the last state decides.
		for (int i = 0; i < 300 && !condicao.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		if (!condicao.getAsBoolean()) {
			throw new AssertionError("A condição esperada não ocorreu");
		}
	}

	/** Espera um diálogo de mensagem (JOptionPane), responde com o valor e devolve a mensagem mostrada. */
	public static String responde(final Object valor) throws Exception {
		final JOptionPane[] painel = new JOptionPane[1];
		// The one-element array lets the lambda hand the found pane out of the condition.
		espera(() -> (painel[0] = painelVisivel()) != null);
		final String mensagem = String.valueOf(painel[0].getMessage());
		// The dialog built for the pane closes when its value changes. For option dialogs the
		// value must be one of the options, for example "Sim".
		noEdt(() -> painel[0].setValue(valor));
		espera(() -> !painel[0].isShowing());
		return mensagem;
	}

	/** Fecha o diálogo de mensagem esperado, devolvendo a mensagem. */
	public static String fechaMensagem() throws Exception {
		return responde(JOptionPane.OK_OPTION);
	}

	/**
	 * Searches only dialogs that are showing, in the order of Window.getWindows, and returns null
	 * if none holds a JOptionPane.
	 */
	private static JOptionPane painelVisivel() {
		for (Window janela : Window.getWindows()) {
			if (janela instanceof JDialog && janela.isShowing()) {
				JOptionPane painel = procura((JDialog) janela, JOptionPane.class);
				if (painel != null) {
					return painel;
				}
			}
		}
		return null;
	}

	/** Espera uma janela visível do tipo dado e a devolve. */
	public static <T extends Window> T janela(final Class<T> tipo) throws InterruptedException {
		final Window[] achada = new Window[1];
		espera(() -> {
			for (Window janela : Window.getWindows()) {
				if (tipo.isInstance(janela) && janela.isShowing()) {
					achada[0] = janela;
					return true;
				}
			}
			return false;
		});
		// espera throws if no window appears, so achada[0] is set here.
		return tipo.cast(achada[0]);
	}

	/** Fecha as janelas visíveis do tipo dado. */
	public static void fechaJanelas(final Class<? extends Window> tipo) throws Exception {
		noEdt(() -> {
			for (Window janela : Window.getWindows()) {
				if (tipo.isInstance(janela)) {
					// Hidden windows of the type are disposed too.
					janela.dispose();
				}
			}
		});
	}

	/** Primeiro componente do tipo dado na árvore do contêiner. */
	public static <T> T procura(Container raiz, Class<T> tipo) {
		// Depth-first search. A match is returned before its own children are searched. Returns
		// null when nothing matches.
		for (Component componente : raiz.getComponents()) {
			if (tipo.isInstance(componente)) {
				return tipo.cast(componente);
			}
			if (componente instanceof Container) {
				T achado = procura((Container) componente, tipo);
				if (achado != null) {
					return achado;
				}
			}
		}
		return null;
	}

	/** Botão com o texto dado na árvore do contêiner. */
	public static AbstractButton botao(Container raiz, String texto) {
		for (Component componente : raiz.getComponents()) {
			if (componente instanceof AbstractButton && texto.equals(((AbstractButton) componente).getText())) {
				return (AbstractButton) componente;
			}
			if (componente instanceof Container) {
				AbstractButton achado = botao((Container) componente, texto);
				if (achado != null) {
					return achado;
				}
			}
		}
		return null;
	}

	/** Valor de um atributo (também privado) do objeto. */
	@SuppressWarnings("unchecked")
	public static <T> T campo(Object objeto, String nome) throws Exception {
		// Walks up the superclasses because getDeclaredField sees only a class's own fields. The
		// nearest declaration wins, so a field redeclared in a subclass hides the parent's.
		for (Class<?> classe = objeto.getClass(); classe != null; classe = classe.getSuperclass()) {
			try {
				Field campo = classe.getDeclaredField(nome);
				campo.setAccessible(true);
				// Unchecked cast: a wrong T fails with ClassCastException where the caller assigns
				// the result.
				return (T) campo.get(objeto);
			} catch (NoSuchFieldException e) {
				// procura na superclasse
			}
		}
		throw new NoSuchFieldException(nome);
	}
}
