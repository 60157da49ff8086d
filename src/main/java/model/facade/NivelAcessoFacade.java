/*
 * Static pass-through for NivelAcesso records: each method gets the shared DAO from
 * NivelAcessoDAOFactory, forwards its argument unchanged and returns the DAO's result without
 * checks.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.NivelAcessoDAOFactory;
import model.pojo.NivelAcesso;

import standard.StandardException;

public class NivelAcessoFacade {
    public static NivelAcesso create(NivelAcesso nivelAcesso) throws StandardException {
        return NivelAcessoDAOFactory.get().create(nivelAcesso);
    }

    public static NivelAcesso restore(NivelAcesso nivelAcesso) throws StandardException {
        return NivelAcessoDAOFactory.get().restore(nivelAcesso);
    }

    /**
     * Both update and delete return nothing, so the only failure signal they pass on is an
     * exception from the DAO or the factory.
     */
    public static void update(NivelAcesso nivelAcesso) throws StandardException {
        NivelAcessoDAOFactory.get().update(nivelAcesso);
    }

    public static void delete(NivelAcesso nivelAcesso) throws StandardException {
        NivelAcessoDAOFactory.get().delete(nivelAcesso);
    }

    public static ArrayList<NivelAcesso> listAll() throws StandardException {
        return NivelAcessoDAOFactory.get().listAll();
    }

}
