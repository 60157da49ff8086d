/*
 * Supplies the shared CidadeDAO: it loads an implementation named after the configured database on
 * first use and reuses it afterwards.
 */
package model.factory;

import model.dao.CidadeDAO;

import standard.StandardDBProperties;
import standard.StandardException;

public abstract class CidadeDAOFactory {
    private static CidadeDAO dao;

    public static CidadeDAO get() throws StandardException {
        try {
            if(dao == null)
                dao = (CidadeDAO)Class.forName(
                        "model."
                      + StandardDBProperties.getInstance().getSgdb()
                      + ".CidadeDAOImpl"
                ).newInstance();
        } catch (Exception e) {
            // Any failure is wrapped here with the database name in the message, including a
            // missing class or a class that is not a CidadeDAO.
            throw new StandardException(
                    "Erro ao fabricar a Cidade para o banco "
                  + StandardDBProperties.getInstance().getSgdb(),
                    e
            );
        }
        return dao;
    }

}
