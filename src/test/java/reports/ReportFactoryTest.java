/*
 * Generates each report through ReportFactory, inside cria, over records saved in prepara. Those
 * records are two clients in one city with classification 0 and 1, two products, and weighings
 * whose last Dados.pesagem argument is 0, 1 or 5. The date-range tests expect the 0 and 1
 * weighings to fall inside a one-day window and the 5 weighing to fall outside it. relatorio
 * closes any open viewer, runs the call, takes the JasperPrint from the viewer that opens and
 * joins all its text. Assertions then check which literals appear in that text and which do not.
 */
package reports;

import static apoio.Telas.campo;
import static apoio.Telas.clica;
import static apoio.Telas.cria;
import static apoio.Telas.fechaMensagem;
import static apoio.Telas.fechaJanelas;
import static apoio.Telas.janela;
import static apoio.Telas.noEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import apoio.Ambiente;
import apoio.Dados;

import gui.FrmRelatorios;

import java.awt.Cursor;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;

import model.facade.CidadeFacade;
import model.facade.ClienteFacade;
import model.pojo.Cidade;
import model.pojo.Cliente;
import model.pojo.Pesagem;
import model.pojo.Produto;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Cada relatório pelo ReportFactory, chamado como o chama o programa, sobre registros gravados para o teste;
 * o texto das páginas vem do visualizador aberto.
 */
public class ReportFactoryTest {

	/**
	 * One day in milliseconds, 86,400,000; the range tests query from now minus DIA up to now.
	 */
	private static final long DIA = 24L * 60 * 60 * 1000;
	/**
	 * arroz, hoje and ontem are kept so the tests can pass the product id and sum the stored net
	 * weights.
	 */
	private static Produto arroz;
	private static Pesagem hoje;
	private static Pesagem ontem;

	@BeforeClass
	public static void prepara() throws Exception {
		Ambiente.prepara();
		Cidade cidade = new Cidade();
		cidade.setDescricao("JUNDIAI");
		CidadeFacade.create(cidade);
		// Classification 0 makes MERCADO a client and 1 makes ARMAZEM a supplier, so each listing
		// must show one of them and not the other.
		cliente("MERCADO RELATORIO", 0, cidade);
		cliente("ARMAZEM RELATORIO", 1, cidade);
		arroz = Dados.produto("ARROZ RELATORIO");
		Produto milho = Dados.produto("MILHO RELATORIO");
		hoje = Dados.pesagem(arroz, "MOV-HOJE", 12.5, 0);
		ontem = Dados.pesagem(arroz, "MOV-ONTEM", 7.25, 1);
		Dados.pesagem(arroz, "MOV-ANTIGA", 3.0, 5);
		Dados.pesagem(milho, "MOV-MILHO", 30.0, 0);
		Dados.pesagem(milho, "MOV-MILHO", 40.0, 0);
	}

	private static void cliente(String nome, int classificacao, Cidade cidade) {
		Cliente cliente = new Cliente();
		cliente.setNome(nome);
		// Both clients get the same document and phone, so the assertions can look for these
		// literals.
		cliente.setCpf_cnpj("123.456.789-01");
		cliente.setTelefone("(11) 5555-0100");
		cliente.setClassificacao(classificacao);
		cliente.setCidade(cidade);
		ClienteFacade.create(cliente);
	}

	/** Executa a chamada no EDT, como o programa, e devolve o texto das páginas do relatório aberto. */
	private String relatorio(Callable<Void> chamada) throws Exception {
		// Closes leftover viewers so that janela finds the one opened by this call.
		fechaJanelas(JasperViewer.class);
		cria(chamada);
		// The JasperPrint is reached through the fields named viewer and viewerContext.
		JRViewer visualizador = campo(janela(JasperViewer.class), "viewer");
		JRViewerController controle = campo(visualizador, "viewerContext");
		StringBuilder texto = new StringBuilder();
		for (JRPrintPage pagina : controle.getJasperPrint().getPages()) {
			junta(pagina.getElements(), texto);
		}
		// Closes the viewer again so the next test starts with none open.
		fechaJanelas(JasperViewer.class);
		return texto.toString();
	}

	/**
	 * Walks the elements depth first, appending the full text of each text element plus a newline
	 * and recursing into frames; other elements add nothing.
	 */
	private void junta(List<JRPrintElement> elementos, StringBuilder texto) {
		for (JRPrintElement elemento : elementos) {
			if (elemento instanceof JRPrintText) {
				texto.append(((JRPrintText) elemento).getFullText()).append('\n');
			} else if (elemento instanceof JRPrintFrame) {
				junta(((JRPrintFrame) elemento).getElements(), texto);
			}
		}
	}

	/**
	 * Three decimals with grouping in the default locale; for example, 19.75 becomes "19.750" with
	 * a dot as decimal separator, or "19,750" where the comma is the decimal separator.
	 */
	private static String peso(double valor) {
		return new DecimalFormat("#,##0.000").format(valor);
	}

	@Test
	public void listagemDeClientes() throws Exception {
		String texto = relatorio(() -> {
			new ReportFactory().geraRelatorio("src/reports/Clientes.jrxml");
			return null;
		});
		assertTrue(texto.contains("MERCADO RELATORIO") && texto.contains("JUNDIAI") && texto.contains("(11) 5555-0100"));
		assertFalse(texto.contains("ARMAZEM RELATORIO"));
	}

	@Test
	public void listagemDeFornecedores() throws Exception {
		String texto = relatorio(() -> {
			new ReportFactory().geraRelatorio("src/reports/Fornecedores.jrxml");
			return null;
		});
		assertTrue(texto.contains("ARMAZEM RELATORIO") && texto.contains("123.456.789-01"));
		assertFalse(texto.contains("MERCADO RELATORIO"));
	}

	@Test
	public void listagemDeProdutos() throws Exception {
		String texto = relatorio(() -> {
			new ReportFactory().geraRelatorio("src/reports/Produtos.jrxml");
			return null;
		});
		assertTrue(texto.contains("ARROZ RELATORIO") && texto.contains("MILHO RELATORIO"));
	}

	@Test
	public void etiquetaDaPesagem() throws Exception {
		final ArrayList<Pesagem> lista = new ArrayList<Pesagem>();
		// setLiquido fills the text value that the label prints, which is checked as "12.50".
		hoje.setLiquido("12.50");
		lista.add(hoje);
		String texto = relatorio(() -> {
			new ReportFactory().printLabel("src/reports/Etiqueta.jrxml", lista);
			return null;
		});
		assertTrue(texto.contains("ARROZ RELATORIO") && texto.contains("MOV-HOJE") && texto.contains("12.50"));
	}

	@Test
	public void movimentacaoDoProdutoEntreAsDatas() throws Exception {
		// The report call takes an int id, hence the cast.
		final int idProduto = (int) arroz.getId();
		String texto = relatorio(() -> {
			new ReportFactory().geraRelatorioMovimentacao("src/reports/RelatorioMovimentacao.jrxml", idProduto, new Date(System.currentTimeMillis() - DIA),
					new Date());
			return null;
		});
		// Net weight for arroz inside the window is 12.5 + 7.25 = 19.75, expected as peso(19.75).
		assertTrue(texto.contains("MOV-HOJE") && texto.contains("MOV-ONTEM") && texto.contains(peso(hoje.getPesoLiquido() + ontem.getPesoLiquido())));
		// MOV-ANTIGA is outside the one-day window and MOV-MILHO belongs to another product, so
		// neither may appear.
		assertFalse(texto.contains("MOV-ANTIGA") || texto.contains("MOV-MILHO"));
	}

	@Test
	public void movimentacaoDoProdutoSemDatasPelaTelaAbreORelatorioVazio() throws Exception {
		fechaJanelas(JasperViewer.class);
		final FrmRelatorios frm = cria(() -> new FrmRelatorios(null));
		clica((JButton) campo(frm, "btGerarRelatorio"));
		// o visualizador avisa que o relatório não tem páginas
		fechaMensagem();
		janela(JasperViewer.class);
		fechaJanelas(JasperViewer.class);
		// An empty task run through noEdt lets work already queued on the event thread finish
		// before the cursor is read.
		noEdt(() -> {});
		assertEquals(Cursor.DEFAULT_CURSOR, frm.getContentPane().getCursor().getType());
		noEdt(() -> frm.dispose());
	}

	@Test
	public void movimentacaoGeralEntreAsDatas() throws Exception {
		String texto = relatorio(() -> {
			new ReportFactory().geraRelatorioMovimentacaoGeral("src/reports/RelatorioMovimentacaoGeral.jrxml", new Date(System.currentTimeMillis() - DIA),
					new Date());
			return null;
		});
		assertTrue(texto.contains("MOV-HOJE") && texto.contains("MOV-ONTEM") && texto.contains("MOV-MILHO"));
		// 70.0 is MOV-MILHO's two weights, 30.0 + 40.0, which the general report must show as a
		// total.
		assertTrue(texto.contains(peso(70.0)));
		assertFalse(texto.contains("MOV-ANTIGA"));
	}

	@Test
	public void movimentacaoDoLote() throws Exception {
		String texto = relatorio(() -> {
			new ReportFactory().geraRelatorioMovimentacaoLote("src/reports/RelatorioMovimentacaoLote.jrxml", "MOV-MILHO");
			return null;
		});
		// The lot report sums both MOV-MILHO weighings to 70.0 and leaves out other lots such as
		// MOV-HOJE.
		assertTrue(texto.contains("MILHO RELATORIO") && texto.contains(peso(70.0)));
		assertFalse(texto.contains("MOV-HOJE"));
	}
}
