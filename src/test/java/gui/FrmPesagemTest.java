/*
 * Drives the FrmPesagem weighing window end to end, using the database that Ambiente.prepara sets
 * up and a substitute scale on a serial port. The class setup creates one scale, one product and
 * one client. It switches the configuration to a single text file holding the last weighing,
 * points the text export at a folder under Ambiente.PASTA and sets the ADMIN user on SCP. Every
 * test opens the form through abre, which preselects those three records. The tests then cover
 * saving a scale reading with its export, deleting a lot, a manual weighing with no lot code, and
 * the F5 reload of the client list.
 */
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import apoio.Ambiente;
import apoio.BalancaSubstituta;
import apoio.Dados;

import beltania.FrmReimprime;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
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

	/**
	 * Folder that receives Peso.txt; prepara creates it and writes its absolute path into
	 * CaminhoDiretórioTXT.txt, which is where the form looks for the export folder.
	 */
	private static final File PASTA_TXT = new File(Ambiente.PASTA, "txt");

	@BeforeClass
	public static void prepara() throws Exception {
		Ambiente.prepara();
		Balanca balanca = new Balanca();
		balanca.setDescricao("BALANCA PESAGEM");
		// The port name comes from BalancaSubstituta.inicia, so the form reads from the
		// substitute; readings are later pushed through BalancaSubstituta.envia.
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
		// An SCP instance is created only to set the ADMIN user, found by login among all users;
		// get() makes the whole setup fail if no ADMIN exists.
		new SCP().setUsuario(UsuarioFacade.listAll().stream().filter(u -> u.getLogin().equals("ADMIN")).findFirst().get());
	}

	/**
	 * Builds and shows the form through cria, then selects the scale, product and client by their
	 * display text, so each test starts from the records made in prepara.
	 */
	private FrmPesagem abre() throws Exception {
		FrmPesagem frm = cria(() -> {
			FrmPesagem pesagem = new FrmPesagem(null);
			pesagem.setVisible(true);
			return pesagem;
		});
		final JComboBox balancas = campo(frm, "cbBalanca");
		final JComboBox produtos = campo(frm, "cbProduto");
		final JComboBox clientes = campo(frm, "cbCliente");
		// Combo selection changes Swing state, so it runs on the event dispatch thread.
		noEdt(() -> {
			balancas.setSelectedItem("BALANCA PESAGEM");
			produtos.setSelectedItem("CAFE PESAGEM");
			clientes.setSelectedItem("CLIENTE PESAGEM");
		});
		return frm;
	}

	@Test
	public void pesagemComOPesoDaBalancaEGravadaEExportada() throws Exception {
		// Flow: start a new weighing, dismiss its message, wait for Salvar, send "12.5" on the
		// port, wait for the net field to show "12.50", then save and close the ticket viewer that
		// saving opens.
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
		// No tare is involved, so gross and net both equal the 12.5 sent on the port.
		assertEquals(12.5, pesagem.getPesoBruto(), 0.001);
		assertEquals(12.5, pesagem.getPesoLiquido(), 0.001);
		assertEquals("CAFE PESAGEM", pesagem.getNomeProduto());
		// The export is one line with gross, net and tare separated by spaces, "12.50 12.50 0",
		// and no trailing newline.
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
		// Answers Yes to the confirmation; fechaMensagem then closes the message that follows.
		responde(JOptionPane.YES_OPTION);
		fechaMensagem();
		// The lot query takes a Pesagem that carries only the lot code, built by doLote.
		assertEquals(0, PesagemFacade.listAllPesagemLoteDeletar(doLote("LX-1")).size());
		assertEquals(1, PesagemFacade.listAllPesagemLoteDeletar(doLote("LX-2")).size());
		noEdt(() -> frm.dispose());
	}

	@Test
	public void pesagemManualSemLoteEGravadaEReimpressaComoManualEFinalizada() throws Exception {
		FrmPesagem frm = abre();
		final JButton novaPesagem = campo(frm, "btNovaPesagem");
		final JButton iniciar = campo(frm, "btPesagemContinua");
		final JButton finalizar = campo(frm, "btFinalizarLote");
		final JRadioButton manual = campo(frm, "rbManual");
		clica(novaPesagem);
		fechaMensagem();
		espera(() -> iniciar.isEnabled());
		// código de lote em branco: lote "0"
		noEdt(() -> {
			manual.doClick();
			iniciar.doClick();
		});
		assertTrue(finalizar.isEnabled());
		// os dados que Salvar grava
		PesagemFacade.create(cria(() -> frm.getPesagem()));
		// The value 1 marks a manual weighing, and FrmReimprime must show row 0 as "Manual".
		assertEquals(1, PesagemFacade.listAll().get(0).getPesagemManual());
		FrmReimprime reimprime = cria(() -> new FrmReimprime());
		assertEquals("Manual", reimprime.getPesagem(0).getPesagemManualImp());
		clica(finalizar);
		fechaMensagem();
		// Finalizing brings the form back to idle, which shows as Nova Pesagem being enabled
		// again.
		espera(() -> novaPesagem.isEnabled());
		noEdt(() -> {
			reimprime.dispose();
			frm.dispose();
		});
	}

	@Test
	public void f5NoClienteRecarregaSoOsClientes() throws Exception {
		Cliente fornecedor = new Cliente();
		fornecedor.setNome("FORNECEDOR PESAGEM");
		fornecedor.setClassificacao(1);
		fornecedor.setCidade(new Cidade());
		ClienteFacade.create(fornecedor);
		FrmPesagem frm = abre();
		final JComboBox clientes = campo(frm, "cbCliente");
		final List<Object> itens = new ArrayList<Object>();
		noEdt(() -> {
			// The F5 event goes straight to each key listener rather than through the focus
			// system, so the combo needs no focus.
			KeyEvent f5 = new KeyEvent(clientes, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED);
			for (KeyListener ouvinte : clientes.getKeyListeners()) {
				ouvinte.keyPressed(f5);
			}
			// The items are copied in the same event-thread task, after the listeners have run and
			// before the form is disposed.
			for (int i = 0; i < clientes.getItemCount(); i++) {
				itens.add(clientes.getItemAt(i));
			}
			frm.dispose();
		});
		assertTrue(itens.contains("CLIENTE PESAGEM"));
		assertFalse(itens.contains("FORNECEDOR PESAGEM"));
	}

	/**
	 * Filter object for listAllPesagemLoteDeletar that carries only a lot code.
	 */
	private static Pesagem doLote(String codigoLote) {
		Pesagem pesagem = new Pesagem();
		pesagem.setCodigoLote(codigoLote);
		return pesagem;
	}
}
