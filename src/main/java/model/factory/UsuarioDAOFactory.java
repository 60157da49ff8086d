/*
 * Lazily builds by reflection the UsuarioDAO implementation for the configured database and stores
 * it for later calls.
 */
package model.factory;

import model.dao.UsuarioDAO;

import standard.StandardDBProperties;
import standard.StandardException;

public abstract class UsuarioDAOFactory {
    private static UsuarioDAO dao;

    public static UsuarioDAO get() throws StandardException {
        try {
            // Only the first successful call pays for Class.forName and newInstance, and later
            // calls just return the stored field.
            if(dao == null)
                dao = (UsuarioDAO)Class.forName(
                        "model."
                      + StandardDBProperties.getInstance().getSgdb()
                      + ".UsuarioDAOImpl"
                ).newInstance();
        } catch (Exception e) {
            throw new StandardException(
                    "Erro ao fabricar a Usuario para o banco "
                  + StandardDBProperties.getInstance().getSgdb(),
                    e
            );
        }
        return dao;
    }

}
