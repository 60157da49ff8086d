package model.dao;

import java.util.ArrayList;

import model.pojo.Cliente;

import standard.StandardException;

/**
 * Data access for Cliente. Create fills in the Id on the same instance it returns, and restore,
 * update and delete locate the row by Id. There are three list methods, all returning Cliente:
 * listAll covers every person, while listAllClientes and listAllFornecedores keep only clients or
 * only suppliers.
 */
public interface ClienteDAO {
	/**
	 * Method Create
	 * Recebe um Cliente por parametro, efetuara um insert no banco de dados
	 * e retornara o mesmo cliente com o seu Id setado
	 * @param cliente
	 * @return
	 */
	public Cliente create(Cliente cliente) throws StandardException; 
	
	/**
	 * Method Restore
	 * Recebe um Cliente por parametro, efetuara um select no banco de dados atraves do Id do Cliente
	 * e fara o set de todos os atributo do mesmo
	 * @param cliente
	 */
	public Cliente restore(Cliente cliente) throws StandardException;
	
	/**
	 * Method Update
	 * Recebe um Cliente por parametro, realizara um update no banco de dados atraves do Id do Cliente
	 * @param cliente
	 */
	public void update(Cliente cliente) throws StandardException; 
	
	/**
	 * Method Delete
	 * Recebe um Cliente por parametro, efetuara um delete no banco de dados atraves do Id do Cliente
	 * @param cliente
	 */
	public void delete(Cliente cliente) throws StandardException;
	
	/**
	 * Method ListAll
	 * Esse eh um metodo genérico, que vai listar pessoas fisicas e juridicas.
	 * Eh utilizado para listar os Clientes cadastrados no banco de dados
	 * @return
	 */
	public ArrayList<Cliente> listAll() throws StandardException;
	
	/**
	 * Method ListAllClientes
	 * Esse eh um metodo genérico, que vai listar pessoas fisicas e juridicas que sao clientes.
	 * Eh utilizado para listar os Clientes cadastrados no banco de dados
	 * @return
	 */
	public ArrayList<Cliente> listAllClientes() throws StandardException;
	
	/**
	 * Method ListAllFornecedores
	 * Esse eh um metodo genérico, que vai listar pessoas fisicas e juridicas que sao fornecedores.
	 * Eh utilizado para listar os Fornecedores cadastrados no banco de dados
	 * @return
	 */
	public ArrayList<Cliente> listAllFornecedores() throws StandardException;
}
