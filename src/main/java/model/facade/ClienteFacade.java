/*
 * Static pass-through for Cliente records: each method gets the shared DAO from ClienteDAOFactory
 * and forwards its argument unchanged. Besides the five basic operations it exposes two further
 * list queries, and the DAO alone decides what each one selects.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.ClienteDAOFactory;
import model.pojo.Cliente;

import standard.StandardException;

public class ClienteFacade {
    public static Cliente create(Cliente cliente) throws StandardException {
        return ClienteDAOFactory.get().create(cliente);
    }

    public static Cliente restore(Cliente cliente) throws StandardException {
        return ClienteDAOFactory.get().restore(cliente);
    }

    public static void update(Cliente cliente) throws StandardException {
        ClienteDAOFactory.get().update(cliente);
    }

    public static void delete(Cliente cliente) throws StandardException {
        ClienteDAOFactory.get().delete(cliente);
    }

    public static ArrayList<Cliente> listAll() throws StandardException {
        return ClienteDAOFactory.get().listAll();
    }

    /**
     * This takes no argument, so the rows chosen depend only on the DAO's own query, as with
     * listAllClientes below.
     */
    public static ArrayList<Cliente> listAllFornecedores() throws StandardException {
        return ClienteDAOFactory.get().listAllFornecedores();
    }

    public static ArrayList<Cliente> listAllClientes() throws StandardException {
        return ClienteDAOFactory.get().listAllClientes();
    }


}
