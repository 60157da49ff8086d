/*
 * Loads by reflection the EmpresaDAO implementation that matches the configured database and keeps
 * the instance for reuse.
 */
package model.factory;

import model.dao.EmpresaDAO;

import standard.StandardDBProperties;
import standard.StandardException;

public abstract class EmpresaDAOFactory {
    private static EmpresaDAO dao;

    public static EmpresaDAO get() throws StandardException {
        try {
            if(dao == null)
                dao = (EmpresaDAO)Class.forName(
                        "model."
                      + StandardDBProperties.getInstance().getSgdb()
                      + ".EmpresaDAOImpl"
                ).newInstance();
        } catch (Exception e) {
            throw new StandardException(
                    "Erro ao fabricar a Empresa para o banco "
                  + StandardDBProperties.getInstance().getSgdb(),
                    e
            );
        }
        // The same instance is returned on every successful call, so all EmpresaFacade callers
        // share one EmpresaDAO object.
        return dao;
    }

}
