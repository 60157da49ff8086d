/*
 * Exercises PesagemFacade on weighings saved through Dados. It checks pausing and resuming a lot,
 * which acts on the lot's latest weighing, and it checks that an update to a stored weighing is
 * persisted.
 */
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
		// The second LP-1 weighing must be the one that consultaPausa returns, so the pause is
		// recorded on the lot's last record.
		Pesagem ultima = Dados.pesagem(produto, "LP-1", 11.0, 0);

		// Pausar Lote em FrmPesagem
		Pesagem pausa = PesagemFacade.consultaPausa("LP-1");
		assertEquals(ultima.getId(), pausa.getId());
		PesagemFacade.updatePausa(pausa);
		assertTrue(PesagemFacade.listAllLoteEmPausa().stream().anyMatch(p -> p.getCodigoLote().equals("LP-1")));

		// Retomar Lote em FrmPesagem
		Pesagem retomada = PesagemFacade.consultaRetomada("LP-1");
		// The record picked for resuming is the paused one, and resuming moves the lot's status to
		// FINALIZADO.
		assertEquals("EM PAUSA", retomada.getStatuslote());
		PesagemFacade.updateRetomada(retomada);
		assertFalse(PesagemFacade.listAllLoteEmPausa().stream().anyMatch(p -> p.getCodigoLote().equals("LP-1")));
		assertEquals("FINALIZADO", PesagemFacade.consultaLote("LP-1").getStatuslote());
	}

	/** Sem resposta ao diálogo de erro, a alteração que falha fica parada nele: o limite de tempo a faz falhar. */
	@Test(timeout = 30000)
	public void alteracaoDoPesoLiquidoEDaObservacaoEGravada() {
		Pesagem pesagem = Dados.pesagem(Dados.produto("SOJA ALTERADA"), "LA-1", 10.0, 0);
		pesagem.setPesoLiquido(9.5);
		pesagem.setObservacao("REPESADA");
		PesagemFacade.update(pesagem);

		// A fresh object with only the id is restored, so net weight, note and product all come
		// from the stored row; the product check shows that update kept the product link.
		Pesagem lida = new Pesagem();
		lida.setId(pesagem.getId());
		PesagemFacade.restore(lida);
		assertEquals(9.5, lida.getPesoLiquido(), 0.001);
		assertEquals("REPESADA", lida.getObservacao());
		assertEquals(pesagem.getProduto().getId(), lida.getProduto().getId());
	}
}
