/*
 * Tests GravaTXT's text export of one weighing under different Configuracao flags. Before each
 * test a new temporary folder is created under Ambiente.PASTA and its path is written to
 * CaminhoDiretórioTXT.txt, and the tests read the output back from that folder. The pesagem helper
 * builds the same record every time with only the id changed, and le reads a file as UTF-8. Each
 * test sets some flags to 1, writes one or two weighings and compares the exact file text.
 */
package Utils;

import static org.junit.Assert.assertEquals;

import apoio.Ambiente;

import java.io.File;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import model.pojo.Configuracao;
import model.pojo.Pesagem;
import model.pojo.Produto;

import org.junit.Before;
import org.junit.Test;

/**
 * As opções de gravação do arquivo texto das pesagens (tela Configurações).
 */
public class GravaTXTTest {

	private File pasta;
	private Configuracao configuracao;

	@Before
	public void preparaPasta() throws Exception {
		// A new folder for each test keeps files from earlier tests out of the comparisons.
		pasta = Files.createTempDirectory(Ambiente.PASTA.toPath(), "txt").toFile();
		Ambiente.escreve("CaminhoDiretórioTXT.txt", pasta.getAbsolutePath());
		configuracao = new Configuracao();
	}

	private Pesagem pesagem(long id) throws Exception {
		Pesagem pesagem = new Pesagem();
		pesagem.setId(id);
		pesagem.setCodigoLote("L1");
		Produto produto = new Produto();
		produto.setCodBarras("789");
		pesagem.setProduto(produto);
		pesagem.setNomeProduto("CAFE");
		pesagem.setNomeCliente("MERCADO");
		pesagem.setBruto("10.50");
		pesagem.setTaraBalanca("0.50");
		pesagem.setLiquido("10.00");
		pesagem.setDataHoraPesagem("10/12/2026 - 15:30");
		// The same moment as the display string, with seconds 45; the second test expects
		// 10122026153045 from this timestamp.
		pesagem.setDataHora(new Timestamp(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse("10/12/2026 15:30:45").getTime()));
		pesagem.setOperador("ADMIN");
		pesagem.setTurno("A");
		return pesagem;
	}

	private String le(String arquivo) throws Exception {
		return new String(Files.readAllBytes(new File(pasta, arquivo).toPath()), "UTF-8");
	}

	@Test
	public void todosOsDadosComPontoEVirgulaSoAUltimaPesagem() throws Exception {
		configuracao.setTodosDadosPesagem(1);
		configuracao.setSeparadorPtoVirgula(1);
		configuracao.setDadosArquivoUnico(1);
		configuracao.setDadosUltimaPesagem(1);
		new GravaTXT().gravarArquivo(pesagem(7), configuracao, 7);
		new GravaTXT().gravarArquivo(pesagem(8), configuracao, 8);
		// The second write replaces the first, so only weighing 8 remains: id, lot, bar code,
		// product, gross, tare, net, client, date, operator and shift, joined by ";" with no line
		// end.
		assertEquals("8;L1;789;CAFE;10.50;0.50;10.00;MERCADO;10/12/2026 - 15:30;ADMIN;A", le("Peso.txt"));
	}

	@Test
	public void apenasOPesoLiquidoComLoteProdutoEDataAcrescentados() throws Exception {
		configuracao.setApenasPeso(1);
		configuracao.setInserirCodigoLote(1);
		configuracao.setInserirCodigoProduto(1);
		configuracao.setInserirDataHora(1);
		configuracao.setDadosArquivoUnico(1);
		new GravaTXT().gravarArquivo(pesagem(7), configuracao, 7);
		new GravaTXT().gravarArquivo(pesagem(8), configuracao, 8);
		// acrescentadas ao arquivo único, uma pesagem por linha
		String linha = "L1 789 10.00 10122026153045" + System.lineSeparator();
		// The expected text uses System.lineSeparator, so it matches the platform's newline.
		assertEquals(linha + linha, le("Peso.txt"));
	}

	@Test
	public void brutoLiquidoETaraUmArquivoPorPesagem() throws Exception {
		configuracao.setInserirCodigoLote(1);
		new GravaTXT().gravarArquivo(pesagem(9), configuracao, 9);
		// Without the single-file flag the file name carries the id, and the default layout holds
		// lot, gross, net and tare in that order, with no line end.
		assertEquals("L1 10.50 10.00 0.50", le("pesagem_9.txt"));
	}
}
