package gui;

import static apoio.Telas.campo;
import static apoio.Telas.clica;
import static apoio.Telas.cria;
import static apoio.Telas.espera;
import static apoio.Telas.fechaJanelas;
import static apoio.Telas.fechaMensagem;
import static apoio.Telas.janela;
import static apoio.Telas.noEdt;
import static apoio.Telas.responde;
import static org.junit.Assert.assertEquals;

import apoio.Ambiente;
import apoio.BalancaSubstituta;
import apoio.Dados;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import model.facade.BalancaFacade;
import model.facade.ClienteFacade;
import model.facade.ConfiguracaoFacade;
import model.facade.PesagemFacade;
import model.facade.UsuarioFacade;
import model.pojo.Balanca;
import model.pojo.Cidade;
import model.pojo.Cliente;
import model.pojo.Configuracao;
import model.pojo.Pesagem;
import model.pojo.Produto;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.BeforeClass;
import org.junit.Test;

public class FrmPesagemTest {

	private static final File PASTA_TXT = new File(Ambiente.PASTA, "txt");

	@BeforeClass
	public static void prepara() throws Exception {
		Ambiente.prepara();
		Balanca balanca = new Balanca();
		balanca.setDescricao("BALANCA PESAGEM");
		balanca.setPortaCom(BalancaSubstituta.inicia());
		balanca.setVelocidade(9600);
		balanca.setDigitos(0);
		balanca.setPadrao(1);
		balanca.setCasaDecimal(2);
		BalancaFacade.create(balanca);
		Dados.produto("CAFE PESAGEM");
		Cliente cliente = new Cliente();
		cliente.setNome("CLIENTE PESAGEM");
		cliente.setCidade(new Cidade());
		ClienteFacade.create(cliente);
		// arquivo texto único com a última pesagem: bruto, líquido e tara
		Configuracao configuracao = new Configuracao();
		configuracao.setId(1L);
		configuracao.setDadosArquivoUnico(1);
		configuracao.setDadosUltimaPesagem(1);
		configuracao.setExclusao(1);
		ConfiguracaoFacade.update(configuracao);
		PASTA_TXT.mkdirs();
		Ambiente.escreve("CaminhoDiretórioTXT.txt", PASTA_TXT.getAbsolutePath());
		new SCP().setUsuario(UsuarioFacade.listAll().stream().filter(u -> u.getLogin().equals("ADMIN")).findFirst().get());
	}

	private FrmPesagem abre() throws Exception {
		FrmPesagem frm = cria(() -> {
			FrmPesagem pesagem = new FrmPesagem(null);
			pesagem.setVisible(true);
			return pesagem;
		});
		final JComboBox balancas = campo(frm, "cbBalanca");
		final JComboBox produtos = campo(frm, "cbProduto");
		final JComboBox clientes = campo(frm, "cbCliente");
		noEdt(() -> {
			balancas.setSelectedItem("BALANCA PESAGEM");
			produtos.setSelectedItem("CAFE PESAGEM");
			clientes.setSelectedItem("CLIENTE PESAGEM");
		});
		return frm;
	}

	@Test
	public void pesagemComOPesoDaBalancaEGravadaEExportada() throws Exception {
		FrmPesagem frm = abre();
		final JButton salvar = campo(frm, "btSalvar");
		clica((JButton) campo(frm, "btNovaPesagem"));
		fechaMensagem();
		// a porta da balança é aberta depois da mensagem
		espera(() -> salvar.isEnabled());
		final JTextField liquido = campo(frm, "tfPesoLiquido");
		BalancaSubstituta.envia("12.5");
		espera(() -> liquido.getText().equals("12.50"));
		clica(salvar);
		fechaMensagem();
		janela(JasperViewer.class);
		fechaJanelas(JasperViewer.class);
		Pesagem pesagem = PesagemFacade.listAll().get(0);
		assertEquals(12.5, pesagem.getPesoBruto(), 0.001);
		assertEquals(12.5, pesagem.getPesoLiquido(), 0.001);
		assertEquals("CAFE PESAGEM", pesagem.getNomeProduto());
		assertEquals("12.50 12.50 0", new String(Files.readAllBytes(new File(PASTA_TXT, "Peso.txt").toPath()), "UTF-8"));
		noEdt(() -> frm.dispose());
	}

	@Test
	public void excluirLoteApagaTodasAsPesagensDoLote() throws Exception {
		Produto produto = Dados.produto("MILHO LOTE");
		Dados.pesagem(produto, "LX-1", 5.0, 0);
		Dados.pesagem(produto, "LX-1", 6.0, 0);
		Dados.pesagem(produto, "LX-2", 7.0, 0);
		FrmPesagem frm = abre();
		final JTextField lote = campo(frm, "tfLote");
		noEdt(() -> lote.setText("LX-1"));
		clica((JButton) campo(frm, "btnExcluirLote"));
		responde(JOptionPane.YES_OPTION);
		fechaMensagem();
		assertEquals(0, PesagemFacade.listAllPesagemLoteDeletar(doLote("LX-1")).size());
		assertEquals(1, PesagemFacade.listAllPesagemLoteDeletar(doLote("LX-2")).size());
		noEdt(() -> frm.dispose());
	}

	private static Pesagem doLote(String codigoLote) {
		Pesagem pesagem = new Pesagem();
		pesagem.setCodigoLote(codigoLote);
		return pesagem;
	}
}
