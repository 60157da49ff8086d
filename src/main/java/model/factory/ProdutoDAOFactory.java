/*
 * Loads the ProdutoDAO implementation for the configured database on first use and caches it in a
 * static field.
 */
package model.factory;

import model.dao.ProdutoDAO;

import standard.StandardDBProperties;
import standard.StandardException;

public abstract class ProdutoDAOFactory {
    private static ProdutoDAO dao;

    public static ProdutoDAO get() throws StandardException {
        try {
            if(dao == null)
                dao = (ProdutoDAO)Class.forName(
                        "model."
                      + StandardDBProperties.getInstance().getSgdb()
                      + ".ProdutoDAOImpl"
                ).newInstance();
        } catch (Exception e) {
            // The message reads getSgdb() again, so it names the configured database along with
            // the wrapped cause.
            throw new StandardException(
                    "Erro ao fabricar a Produto para o banco "
                  + StandardDBProperties.getInstance().getSgdb(),
                    e
            );
        }
        return dao;
    }

}
