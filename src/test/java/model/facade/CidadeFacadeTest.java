/*
 * Runs one city through CidadeFacade's full cycle against the prepared database. Create must
 * assign a positive id and listAll must show the city, an update must be visible to restore by id,
 * and delete must remove the city from listAll.
 */
package model.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import apoio.Ambiente;

import model.pojo.Cidade;

import org.junit.BeforeClass;
import org.junit.Test;

public class CidadeFacadeTest {

	@BeforeClass
	public static void prepara() throws Exception {
		Ambiente.prepara();
	}

	@Test
	public void gravaListaAlteraEExcluiUmaCidade() {
		Cidade cidade = new Cidade();
		cidade.setDescricao("CAMPINAS");
		CidadeFacade.create(cidade);
		assertTrue(cidade.getId() > 0);
		assertTrue(CidadeFacade.listAll().stream().anyMatch(c -> c.getId() == cidade.getId() && c.getDescricao().equals("CAMPINAS")));

		cidade.setDescricao("SOROCABA");
		CidadeFacade.update(cidade);
		// restore receives a fresh object that carries only the id, so the description read back
		// comes from the store and not from the edited object.
		Cidade lida = new Cidade();
		lida.setId(cidade.getId());
		assertEquals("SOROCABA", CidadeFacade.restore(lida).getDescricao());

		CidadeFacade.delete(cidade);
		assertFalse(CidadeFacade.listAll().stream().anyMatch(c -> c.getId() == cidade.getId()));
	}
}
