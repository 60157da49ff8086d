/*
 * Static pass-through for Cidade records: each method gets the shared DAO from CidadeDAOFactory,
 * forwards its argument unchanged and returns the DAO's result as is.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.CidadeDAOFactory;
import model.pojo.Cidade;

import standard.StandardException;

public class CidadeFacade {
    public static Cidade create(Cidade cidade) throws StandardException {
        return CidadeDAOFactory.get().create(cidade);
    }

    public static Cidade restore(Cidade cidade) throws StandardException {
        return CidadeDAOFactory.get().restore(cidade);
    }

    public static void update(Cidade cidade) throws StandardException {
        // This returns nothing, so the caller learns of a failed update only through an exception
        // such as StandardException.
        CidadeDAOFactory.get().update(cidade);
    }

    public static void delete(Cidade cidade) throws StandardException {
        CidadeDAOFactory.get().delete(cidade);
    }

    public static ArrayList<Cidade> listAll() throws StandardException {
        return CidadeDAOFactory.get().listAll();
    }
}
