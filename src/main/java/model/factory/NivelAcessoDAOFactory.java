/*
 * Provides a single NivelAcessoDAO and chooses its implementation package from the configured
 * database name on first use.
 */
package model.factory;

import model.dao.NivelAcessoDAO;

import standard.StandardDBProperties;
import standard.StandardException;

public abstract class NivelAcessoDAOFactory {

    private static NivelAcessoDAO dao;

    public static NivelAcessoDAO get() throws StandardException {
        try {
            if (dao == null) {
                // The class name is "model.", then the database name, then ".NivelAcessoDAOImpl",
                // so for a name "x" the class is model.x.NivelAcessoDAOImpl.
                dao = (NivelAcessoDAO) Class.forName(
                        "model."
                        + StandardDBProperties.getInstance().getSgdb()
                        + ".NivelAcessoDAOImpl"
                ).newInstance();
            }
        } catch (Exception e) {
            throw new StandardException(
                    "Erro ao fabricar a NivelAcesso para o banco "
                    + StandardDBProperties.getInstance().getSgdb(),
                    e
            );
        }
        return dao;
    }

}
