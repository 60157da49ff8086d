package model.dao;

import java.util.ArrayList;

import model.pojo.Empresa;

import standard.StandardException;

/**
 * Interface que define a classe da Empresa
 *
 */
public interface EmpresaDAO {
	/**
	 * Method Create
	 * Recebe uma Empresa por parametro, efetuara um insert no banco de dados
	 * e retornara a mesma Empresa com o seu Id setado
	 * @param empresa
	 * @return
	 */
	public Empresa create(Empresa empresa) throws StandardException; 
	
	/**
	 * Method Restore
	 * Recebe uma Empresa por parametro, efetuara um select no banco de dados atraves do Id da Empresa
	 * e fara o set de todos os atributo da mesma
	 * @param empresa
	 */
	public Empresa restore(Empresa empresa) throws StandardException;
	
	/**
	 * Method Update
	 * Recebe uma Empresa por parametro, realizara um update no banco de dados atraves do Id da Empresa
	 * @param empresa
	 */
	public void update(Empresa empresa) throws StandardException; 
	
	/**
	 * Method Delete
	 * Recebe uma Empresa por parametro, efetuara um delete no banco de dados atraves do Id da Empresa
	 * @param empresa
	 */
	public void delete(Empresa empresa) throws StandardException;
	
	/**
	 * Method ListAll
	 * Retornara um ArrayList de Empresa, eh utilizado para listar as empresas
	 * cadastradas no banco de dados
	 * @return
	 */
	public ArrayList<Empresa> listAll() throws StandardException;
}
