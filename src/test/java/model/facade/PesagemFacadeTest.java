package model.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import apoio.Ambiente;
import apoio.Dados;

import model.pojo.Pesagem;
import model.pojo.Produto;

import org.junit.BeforeClass;
import org.junit.Test;

public class PesagemFacadeTest {

	@BeforeClass
	public static void prepara() throws Exception {
		Ambiente.prepara();
	}

	@Test
	public void loteEmPausaEListadoERetomarOFinaliza() {
		Produto produto = Dados.produto("SOJA PAUSA");
		Dados.pesagem(produto, "LP-1", 10.0, 0);
		Pesagem ultima = Dados.pesagem(produto, "LP-1", 11.0, 0);

		// Pausar Lote em FrmPesagem
		Pesagem pausa = PesagemFacade.consultaPausa("LP-1");
		assertEquals(ultima.getId(), pausa.getId());
		PesagemFacade.updatePausa(pausa);
		assertTrue(PesagemFacade.listAllLoteEmPausa().stream().anyMatch(p -> p.getCodigoLote().equals("LP-1")));

		// Retomar Lote em FrmPesagem
		Pesagem retomada = PesagemFacade.consultaRetomada("LP-1");
		assertEquals("EM PAUSA", retomada.getStatuslote());
		PesagemFacade.updateRetomada(retomada);
		assertFalse(PesagemFacade.listAllLoteEmPausa().stream().anyMatch(p -> p.getCodigoLote().equals("LP-1")));
		assertEquals("FINALIZADO", PesagemFacade.consultaLote("LP-1").getStatuslote());
	}
}
