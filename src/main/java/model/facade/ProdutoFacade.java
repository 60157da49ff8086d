/*
 * Static pass-through for Produto records: each method gets the shared DAO from ProdutoDAOFactory,
 * forwards its argument unchanged and returns the DAO's result.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.ProdutoDAOFactory;
import model.pojo.Produto;

import standard.StandardException;

public class ProdutoFacade {
    public static Produto create(Produto produto) throws StandardException {
        return ProdutoDAOFactory.get().create(produto);
    }

    public static Produto restore(Produto produto) throws StandardException {
        return ProdutoDAOFactory.get().restore(produto);
    }

    public static void update(Produto produto) throws StandardException {
        ProdutoDAOFactory.get().update(produto);
    }

    /**
     * The full Produto is handed on, so the DAO decides which of its fields identify the record to
     * delete.
     */
    public static void delete(Produto produto) throws StandardException {
        ProdutoDAOFactory.get().delete(produto);
    }

    public static ArrayList<Produto> listAll() throws StandardException {
        return ProdutoDAOFactory.get().listAll();
    }
}
