package model.dao;

import java.util.ArrayList;

import model.pojo.Cidade;

import standard.StandardException;

/**
 * Interface que define a classe da Cidade
 *
 */
public interface CidadeDAO {
	/**
	 * Method Create
	 * Recebe uma Cidade por parametro, efetuara um insert no banco de dados
	 * e retornara a mesma cidade com o seu Id setado
	 * @param cidade
	 * @return
	 */
	public Cidade create(Cidade cidade) throws StandardException; 
	
	/**
	 * Method Restore
	 * Recebe uma Cidade por parametro, efetuara um select no banco de dados atraves do Id da Cidade
	 * e fara o set de todos os atributo da mesma
	 * @param cidade
	 */
	public Cidade restore(Cidade cidade) throws StandardException;
	
	/**
	 * Method Update
	 * Recebe uma Cidade por parametro, realizara um update no banco de dados atraves do Id da Cidade
	 * @param cidade
	 */
	public void update(Cidade cidade) throws StandardException; 
	
	/**
	 * Method Delete
	 * Recebe uma Cidade por parametro, efetuara um delete no banco de dados atraves do Id da Cidade
	 * @param cidade
	 */
	public void delete(Cidade cidade) throws StandardException;
	
	/**
	 * Method ListAll
	 * Retornara um ArrayList de Cidade, eh utilizado para listar as Cidades
	 * cadastradas no banco de dados
	 * @return
	 */
	public ArrayList<Cidade> listAll() throws StandardException;
}
