package model.dao;

import java.util.ArrayList;

import model.pojo.Balanca;

import standard.StandardException;

/**
 * Interface que define a classe da Balanca
 *
 */
public interface BalancaDAO {
	/**
	 * Method Create
	 * Recebe uma Balanca por parametro, efetuara um insert no banco de dados
	 * e retornara a mesma Balanca com o seu Id setado
	 * @param balanca
	 * @return
	 */
	public Balanca create(Balanca balanca) throws StandardException; 
	
	/**
	 * Method Restore
	 * Recebe uma Balanca por parametro, efetuara um select no banco de dados atraves do Id da Balanca
	 * e fara o set de todos os atributo da mesma
	 * @param balanca
	 */
	public Balanca restore(Balanca balanca) throws StandardException;
	
	/**
	 * Method Update
	 * Recebe uma Balanca por parametro, realizara um update no banco de dados atraves do Id da Balanca
	 * @param balanca
	 */
	public void update(Balanca balanca) throws StandardException; 
	
	/**
	 * Method Delete
	 * Recebe uma Balanca por parametro, efetuara um delete no banco de dados atraves do Id da Balanca
	 * @param balanca
	 */
	public void delete(Balanca balanca) throws StandardException;
	
	/**
	 * Method ListAll
	 * Retornara um ArrayList de Balanca, eh utilizado para listar as Balancas
	 * cadastradas no banco de dados
	 * @return
	 */
	public ArrayList<Balanca> listAll() throws StandardException;
}
