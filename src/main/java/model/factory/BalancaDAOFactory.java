/*
 * Lazily builds one BalancaDAO, picks its implementation class by the database name held in
 * StandardDBProperties, and keeps it in a static field for every later call.
 */
package model.factory;

import model.dao.BalancaDAO;

import standard.StandardDBProperties;
import standard.StandardException;

public abstract class BalancaDAOFactory {
    private static BalancaDAO dao;

    public static BalancaDAO get() throws StandardException {
        try {
            // If getSgdb() returns "x", this loads model.x.BalancaDAOImpl, which needs a
            // no-argument constructor.
            if(dao == null)
                dao = (BalancaDAO)Class.forName(
                        "model."
                      + StandardDBProperties.getInstance().getSgdb()
                      + ".BalancaDAOImpl"
                ).newInstance();
        } catch (Exception e) {
            throw new StandardException(
                    "Erro ao fabricar a Balanca para o banco "
                  + StandardDBProperties.getInstance().getSgdb(),
                    e
            );
        }
        return dao;
    }

}
