package model.dao;

import java.util.ArrayList;

import model.pojo.Configuracao;

import standard.StandardException;

/**
 * Data access for Configuracao. Create sets the Id on the instance it was given and returns that
 * same instance. Restore fills the attributes in place from the row with that Id, while update and
 * delete also select the row by Id.
 */
public interface ConfiguracaoDAO {
	/**
	 * Method Create
	 * Recebe uma Configuracao por parametro, efetuara um insert no banco de dados
	 * e retornara a mesma Configuracao com o seu Id setado
	 * @param configuracao
	 * @return
	 */
	public Configuracao create(Configuracao configuracao) throws StandardException; 
	
	/**
	 * Method Restore
	 * Recebe uma Configuracao por parametro, efetuara um select no banco de dados atraves do Id da Configuracao
	 * e fara o set de todos os atributo da mesma
	 * @param configuracao
	 */
	public Configuracao restore(Configuracao configuracao) throws StandardException;
	
	/**
	 * Method Update
	 * Recebe uma Configuracao por parametro, realizara um update no banco de dados atraves do Id da Configuracao
	 * @param configuracao
	 */
	public void update(Configuracao configuracao) throws StandardException; 
	
	/**
	 * Method Delete
	 * Recebe uma Configuracao por parametro, efetuara um delete no banco de dados atraves do Id da Configuracao
	 * @param configuracao
	 */
	public void delete(Configuracao configuracao) throws StandardException;
	
	/**
	 * Method ListAll
	 * Retornara um ArrayList de Configuracao, eh utilizado para listar as Configuracoes
	 * cadastradas no banco de dados
	 * @return
	 */
	public ArrayList<Configuracao> listAll() throws StandardException;
}
