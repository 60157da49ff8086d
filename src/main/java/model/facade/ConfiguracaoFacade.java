/*
 * Static pass-through for Configuracao records: on every call each method fetches the DAO from
 * ConfiguracaoDAOFactory and forwards its argument unchanged. It adds no validation of its own.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.ConfiguracaoDAOFactory;
import model.pojo.Configuracao;

import standard.StandardException;

public class ConfiguracaoFacade {
    public static Configuracao create(Configuracao configuracao) throws StandardException {
        // The returned Configuracao comes from the DAO, and nothing here requires it to be the
        // same object that was passed in.
        return ConfiguracaoDAOFactory.get().create(configuracao);
    }

    public static Configuracao restore(Configuracao configuracao) throws StandardException {
        return ConfiguracaoDAOFactory.get().restore(configuracao);
    }

    public static void update(Configuracao configuracao) throws StandardException {
        ConfiguracaoDAOFactory.get().update(configuracao);
    }

    public static void delete(Configuracao configuracao) throws StandardException {
        ConfiguracaoDAOFactory.get().delete(configuracao);
    }

    public static ArrayList<Configuracao> listAll() throws StandardException {
        return ConfiguracaoDAOFactory.get().listAll();
    }
}
