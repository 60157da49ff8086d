/*
 * Static pass-through for Empresa records: each method gets the shared DAO from EmpresaDAOFactory,
 * forwards its argument unchanged and returns whatever the DAO returns.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.EmpresaDAOFactory;
import model.pojo.Empresa;

import standard.StandardException;

public class EmpresaFacade {
    public static Empresa create(Empresa empresa) throws StandardException {
        // The DAO is loaded on first use, so whichever call comes first is the one that reports a
        // misconfigured database name.
        return EmpresaDAOFactory.get().create(empresa);
    }

    public static Empresa restore(Empresa empresa) throws StandardException {
        return EmpresaDAOFactory.get().restore(empresa);
    }

    public static void update(Empresa empresa) throws StandardException {
        EmpresaDAOFactory.get().update(empresa);
    }

    public static void delete(Empresa empresa) throws StandardException {
        EmpresaDAOFactory.get().delete(empresa);
    }

    public static ArrayList<Empresa> listAll() throws StandardException {
        return EmpresaDAOFactory.get().listAll();
    }
}
