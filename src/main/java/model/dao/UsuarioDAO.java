package model.dao;

import java.util.ArrayList;

import model.pojo.Usuario;

import standard.StandardException;

/**
 * Data access for Usuario. Create sets the Id on the instance it returns, and the other CRUD
 * methods locate the row by Id. valida answers only true or false for the login and password pair,
 * without filling the given instance.
 */
public interface UsuarioDAO {
	/**
	 * Method Create
	 * Recebe um Usuario por parametro, efetuara um insert no banco de dados
	 * e retornara o mesmo Usuario com o seu Id setado
	 * @param usuario
	 * @return
	 */
	public Usuario create(Usuario usuario) throws StandardException; 
	
	/**
	 * Method Restore
	 * Recebe um Usuario por parametro, efetuara um select no banco de dados atraves do Id do Usuario
	 * e fara o set de todos os atributo do mesmo
	 * @param usuario
	 */
	public Usuario restore(Usuario usuario) throws StandardException;
	
	/**
	 * Method Update
	 * Recebe um Usuario por parametro, realizara um update no banco de dados atraves do Id do Usuario
	 * @param usuario
	 */
	public void update(Usuario usuario) throws StandardException; 
	
	/**
	 * Method Delete
	 * Recebe um Usuario por parametro, efetuara um delete no banco de dados atraves do Id do Usuario
	 * @param usuario
	 */
	public void delete(Usuario usuario) throws StandardException;
	
	/**
	 * Method ListAll
	 * Retornara um ArrayList de Usuario, eh utilizado para listar os usuarios
	 * cadastrados no banco de dados
	 * @return
	 */
	public ArrayList<Usuario> listAll() throws StandardException;
	
	/**
	 * Method Valida
	 * Recebe um Usuario por parametro e verifica se o login e a senha
	 * conferem com os cadastrados no banco de dados
	 * @param usuario
	 */
	public boolean valida(Usuario usuario) throws StandardException;
}
