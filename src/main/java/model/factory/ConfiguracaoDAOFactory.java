/*
 * Lazily loads the ConfiguracaoDAO implementation for the configured database by reflection and
 * caches it in a static field.
 */
package model.factory;

import model.dao.ConfiguracaoDAO;

import standard.StandardDBProperties;
import standard.StandardException;

public abstract class ConfiguracaoDAOFactory {
    private static ConfiguracaoDAO dao;

    public static ConfiguracaoDAO get() throws StandardException {
        try {
            if(dao == null)
                dao = (ConfiguracaoDAO)Class.forName(
                        "model."
                      + StandardDBProperties.getInstance().getSgdb()
                      + ".ConfiguracaoDAOImpl"
                ).newInstance();
        } catch (Exception e) {
            // The cast sits inside the try, so an implementation of the wrong type also ends up as
            // StandardException rather than ClassCastException.
            throw new StandardException(
                    "Erro ao fabricar a Configuracao para o banco "
                  + StandardDBProperties.getInstance().getSgdb(),
                    e
            );
        }
        return dao;
    }

}
