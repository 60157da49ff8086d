package model.dao;

import java.util.ArrayList;

import model.pojo.NivelAcesso;

import standard.StandardException;

/**
 * Data access for NivelAcesso. Create sets the Id on the same instance it returns. Restore, update
 * and delete all locate the row by that Id, and restore copies the stored attributes into the
 * given instance.
 */
public interface NivelAcessoDAO {
	/**
	 * Method Create
	 * Recebe um NivelAcesso por parametro, efetuara um insert no banco de dados
	 * e retornara o mesmo NivelAcesso com o seu Id setado
	 * @param nivelAcesso
	 * @return
	 */
	public NivelAcesso create(NivelAcesso nivelAcesso) throws StandardException; 
	
	/**
	 * Method Restore
	 * Recebe um NivelAcesso por parametro, efetuara um select no banco de dados atraves do Id do NivelAcesso
	 * e fara o set de todos os atributo do mesmo
	 * @param nivelAcesso
	 */
	public NivelAcesso restore(NivelAcesso nivelAcesso) throws StandardException;
	
	/**
	 * Method Update
	 * Recebe um NivelAcesso por parametro, realizara um update no banco de dados atraves do Id do NivelAcesso
	 * @param nivelAcesso
	 */
	public void update(NivelAcesso nivelAcesso) throws StandardException; 
	
	/**
	 * Method Delete
	 * Recebe um NivelAcesso por parametro, efetuara um delete no banco de dados atraves do Id do NivelAcesso
	 * @param nivelAcesso
	 */
	public void delete(NivelAcesso nivelAcesso) throws StandardException;
	
	/**
	 * Method ListAll
	 * Retornara um ArrayList de NivelAcesso, eh utilizado para listar os niveis de acesso
	 * cadastrados no banco de dados
	 * @return
	 */
	public ArrayList<NivelAcesso> listAll() throws StandardException;
}
