/*
 * Static pass-through for Usuario records: each method gets the shared DAO from UsuarioDAOFactory
 * and forwards its argument unchanged, and valida is added to the basic operations.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.UsuarioDAOFactory;
import model.pojo.Usuario;

import standard.StandardException;

public class UsuarioFacade {
    public static Usuario create(Usuario usuario) throws StandardException {
        return UsuarioDAOFactory.get().create(usuario);
    }

    public static Usuario restore(Usuario usuario) throws StandardException {
        return UsuarioDAOFactory.get().restore(usuario);
    }

    public static void update(Usuario usuario) throws StandardException {
        UsuarioDAOFactory.get().update(usuario);
    }

    public static void delete(Usuario usuario) throws StandardException {
        UsuarioDAOFactory.get().delete(usuario);
    }

    public static ArrayList<Usuario> listAll() throws StandardException {
        return UsuarioDAOFactory.get().listAll();
    }
 
    /**
     * This hands back the DAO's boolean as is and does not cache or record the result, so each
     * call goes to the DAO again.
     */
    public static boolean valida (Usuario usuario) throws StandardException {
        return UsuarioDAOFactory.get().valida(usuario);
    }

}
