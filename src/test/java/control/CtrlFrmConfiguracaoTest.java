/*
 * Checks that FrmConfiguracoes saves its checked options into configuration row 1 and writes the
 * TXT folder path to a file in the working folder. Also checks that a newly created configuration
 * keeps its text-file options. After each test, row 1 is overwritten from a blank Configuracao
 * with id 1, so options set here do not carry into later tests.
 */
package control;

import static apoio.Telas.campo;
import static apoio.Telas.clica;
import static apoio.Telas.cria;
import static apoio.Telas.fechaMensagem;
import static apoio.Telas.noEdt;
import static org.junit.Assert.assertEquals;

import apoio.Ambiente;

import gui.FrmConfiguracoes;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import model.facade.ConfiguracaoFacade;
import model.pojo.Configuracao;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class CtrlFrmConfiguracaoTest {

	@BeforeClass
	public static void prepara() throws Exception {
		Ambiente.prepara();
	}

	@After
	public void restauraConfiguracao() {
		Configuracao configuracao = new Configuracao();
		configuracao.setId(1L);
		ConfiguracaoFacade.update(configuracao);
	}

	@Test
	public void salvarGravaAsOpcoesMarcadasNaLinha1() throws Exception {
		FrmConfiguracoes frm = cria(() -> new FrmConfiguracoes(null));
		final JCheckBox cpfCnpj = campo(frm, "chkCpfCnpj");
		final JCheckBox telefone = campo(frm, "chkTelefone");
		final JCheckBox separador = campo(frm, "chkSeparador");
		final JTextField pasta = campo(frm, "tfDiretorioTXT");
		final String pastaTXT = new File(Ambiente.PASTA, "txt-configuracoes").getAbsolutePath();
		final File caminho = new File(Ambiente.PASTA, "CaminhoDiretórioTXT.txt");
		// The old file is removed first, so the check reads only what this save writes.
		Files.deleteIfExists(caminho.toPath());
		noEdt(() -> {
			cpfCnpj.setSelected(true);
			telefone.setSelected(true);
			separador.setSelected(true);
			pasta.setText(pastaTXT);
		});
		// o clique do botão como o teclado o faz: só a ação, sem os eventos do mouse
		clica((JButton) campo(frm, "btSalvar"));
		fechaMensagem();
		// An empty EDT task waits for the events still queued behind the message, so the save has
		// finished before the file is read.
		noEdt(() -> {});
		assertEquals(pastaTXT, new String(Files.readAllBytes(caminho.toPath()), "UTF-8"));
		Configuracao configuracao = new Configuracao();
		configuracao.setId(1L);
		// restore fills the object from row 1. Email was left unchecked, so it must read 0.
		ConfiguracaoFacade.restore(configuracao);
		assertEquals(1, configuracao.getCpf_cnpj());
		assertEquals(1, configuracao.getTelefone());
		assertEquals(1, configuracao.getSeparadorPtoVirgula());
		assertEquals(0, configuracao.getEmail());
		frm.dispose();
	}

	@Test
	public void novaConfiguracaoGuardaAsOpcoesDoArquivoTexto() {
		Configuracao nova = new Configuracao();
		nova.setInserirCodigoLote(1);
		nova.setSeparadorPtoVirgula(1);
		nova.setDadosArquivoUnico(1);
		ConfiguracaoFacade.create(nova);
		Configuracao lida = new Configuracao();
		lida.setId(nova.getId());
		ConfiguracaoFacade.restore(lida);
		// The row is deleted before the assertions, so it is removed even when one of them fails.
		ConfiguracaoFacade.delete(nova);
		assertEquals(1, lida.getInserirCodigoLote());
		assertEquals(1, lida.getSeparadorPtoVirgula());
		assertEquals(1, lida.getDadosArquivoUnico());
		assertEquals(0, lida.getApenasPeso());
	}
}
