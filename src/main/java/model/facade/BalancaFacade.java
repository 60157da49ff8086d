/*
 * Static pass-through layer for Balanca records: every method asks BalancaDAOFactory for the
 * shared DAO and forwards its argument unchanged. Each method returns the DAO's result and adds no
 * checks of its own.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.BalancaDAOFactory;
import model.pojo.Balanca;

import standard.StandardException;

public class BalancaFacade {
    public static Balanca create(Balanca balanca) throws StandardException {
        // The first call of any method here loads the DAO, so a load failure surfaces as
        // StandardException.
        return BalancaDAOFactory.get().create(balanca);
    }

    public static Balanca restore(Balanca balanca) throws StandardException {
        return BalancaDAOFactory.get().restore(balanca);
    }

    public static void update(Balanca balanca) throws StandardException {
        BalancaDAOFactory.get().update(balanca);
    }

    public static void delete(Balanca balanca) throws StandardException {
        BalancaDAOFactory.get().delete(balanca);
    }

    public static ArrayList<Balanca> listAll() throws StandardException {
        return BalancaDAOFactory.get().listAll();
    }
}
