/*
 * Static pass-through for Pesagem records: every method gets the shared DAO from PesagemDAOFactory
 * and forwards its argument unchanged. Beyond the basic operations it exposes lookups keyed by a
 * codigoLote string and the paired consultaPausa/updatePausa and consultaRetomada/updateRetomada
 * calls. The DAO and the callers set the meaning and required order of these calls, because this
 * class enforces none.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.PesagemDAOFactory;
import model.pojo.Pesagem;

import standard.StandardException;

public class PesagemFacade {

    public static Pesagem create(Pesagem pesagem) throws StandardException {
        return PesagemDAOFactory.get().create(pesagem);
    }

    public static Pesagem restore(Pesagem pesagem) throws StandardException {
        return PesagemDAOFactory.get().restore(pesagem);
    }

    public static void update(Pesagem pesagem) throws StandardException {
        PesagemDAOFactory.get().update(pesagem);
    }

    public static void delete(Pesagem pesagem) throws StandardException {
        PesagemDAOFactory.get().delete(pesagem);
    }

    public static ArrayList<Pesagem> listAll() throws StandardException {
        return PesagemDAOFactory.get().listAll();
    }
    
     public static ArrayList<Pesagem> listAllId() throws StandardException {
        return PesagemDAOFactory.get().listAllId();
    }

     /**
      * The codigoLote value is passed on as given, and no trimming, null check or format check
      * happens here.
      */
     public static Pesagem consultaPausa(String codigoLote) throws StandardException {
        return PesagemDAOFactory.get().consultaPausa(codigoLote);
    }
     
     public static void updatePausa(Pesagem pesagem) throws StandardException {
        PesagemDAOFactory.get().updatePausa(pesagem);
    
     } 

     public static Pesagem consultaRetomada(String codigoLote) throws StandardException {
        return PesagemDAOFactory.get().consultaRetomada(codigoLote);
    }
     
     public static void updateRetomada(Pesagem pesagem) throws StandardException {
        PesagemDAOFactory.get().updateRetomada(pesagem);
   
     }
     
     /**
      * This takes no argument, so the DAO alone decides the selection behind listAllLoteEmPausa.
      */
     public static ArrayList<Pesagem> listAllLoteEmPausa() throws StandardException {
        return PesagemDAOFactory.get().listAllLoteEmPausa();
    }
     
     public static Pesagem consultaLote(String codigoLote) throws StandardException {
        return PesagemDAOFactory.get().consultaLote(codigoLote);
     }
     
      /**
       * Unlike the other lookups, this one takes a whole Pesagem rather than a codigoLote string.
       */
      public static ArrayList<Pesagem> listAllPesagemLoteDeletar(Pesagem pesagem) throws StandardException {
        return PesagemDAOFactory.get().listAllPesagemLoteDeletar(pesagem);
    }
}
