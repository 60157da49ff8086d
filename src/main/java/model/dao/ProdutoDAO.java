package model.dao;

import java.util.ArrayList;

import model.pojo.Produto;

import standard.StandardException;

/**
 * Data access for Produto. Create sets the Id on the instance it returns. Restore, update and
 * delete locate the row by that Id. listAll returns every registered product.
 */
public interface ProdutoDAO {
	/**
	 * Method Create
	 * Recebe um Produto por parametro, efetuara um insert no banco de dados
	 * e retornara o mesmo Produto com o seu Id setado
	 * @param produto
	 * @return
	 */
	public Produto create(Produto produto) throws StandardException; 
	
	/**
	 * Method Restore
	 * Recebe um Produto por parametro, efetuara um select no banco de dados atraves do Id do Produto
	 * e fara o set de todos os atributo do mesmo
	 * @param produto
	 */
	public Produto restore(Produto produto) throws StandardException;
	
	/**
	 * Method Update
	 * Recebe um Produto por parametro, realizara um update no banco de dados atraves do Id do Produto
	 * @param produto
	 */
	public void update(Produto produto) throws StandardException; 
	
	/**
	 * Method Delete
	 * Recebe um Produto por parametro, efetuara um delete no banco de dados atraves do Id do Produto
	 * @param produto
	 */
	public void delete(Produto produto) throws StandardException;
	
	/**
	 * Method ListAll
	 * Retornara um ArrayList de Produto, eh utilizado para listar os Produtos
	 * cadastrados no banco de dados
	 * 
	 * @return
	 */
	public ArrayList<Produto> listAll() throws StandardException;
}
