/*
 * Supplies the one ClienteDAO, whose implementation class it builds from the configured database
 * name the first time get() is called.
 */
package model.factory;

import model.dao.ClienteDAO;

import standard.StandardDBProperties;
import standard.StandardException;

public abstract class ClienteDAOFactory {

    /**
     * The field stays null until a load succeeds and is still null after a failed load, so the
     * next get() tries again.
     */
    private static ClienteDAO dao;

    public static ClienteDAO get() throws StandardException {
        try {
            if (dao == null) {
                dao = (ClienteDAO) Class.forName(
                        "model."
                        + StandardDBProperties.getInstance().getSgdb()
                        + ".ClienteDAOImpl"
                ).newInstance();
            }
        } catch (Exception e) {
            throw new StandardException(
                    "Erro ao fabricar a Cliente para o banco "
                    + StandardDBProperties.getInstance().getSgdb(),
                    e
            );
        }
        return dao;
    }

}
