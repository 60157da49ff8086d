/*
 * Lazily creates the PesagemDAO that PesagemFacade delegates to, with an implementation class
 * named after the configured database.
 */
package model.factory;

import model.dao.PesagemDAO;

import standard.StandardDBProperties;
import standard.StandardException;

public abstract class PesagemDAOFactory {

    private static PesagemDAO dao;

    public static PesagemDAO get() throws StandardException {
        try {
            // The reflective lookup runs only until one instance is stored and the database name
            // is not re-read after that, so a later change to it does not affect this DAO.
            if (dao == null) {
                dao = (PesagemDAO) Class.forName(
                        "model."
                        + StandardDBProperties.getInstance().getSgdb()
                        + ".PesagemDAOImpl"
                ).newInstance();
            }
        } catch (Exception e) {
            throw new StandardException(
                    "Erro ao fabricar a Pesagem para o banco "
                    + StandardDBProperties.getInstance().getSgdb(),
                    e
            );
        }
        return dao;
    }

}
