package model.dao;

import java.util.ArrayList;

import model.pojo.Pesagem;

import standard.StandardException;

/**
 * Data access for Pesagem. Besides the Id-based create, restore, update and delete, some lookups
 * take other keys. consultaPausa takes a tag, while consultaRetomada and consultaLote take a lote.
 * updatePausa and updateRetomada change only the pause and resume data of a weighing.
 * listAllPesagemLoteDeletar gathers the rows of one lote before they are deleted from Pesagem and
 * PesagemDados.
 */
public interface PesagemDAO {
	/**
	 * Method Create
	 * Recebe um Pesagem por parametro, efetuara um insert no banco de dados
	 * e retornara o mesmo Pesagem com o seu Id setado
	 * @param pesagem
	 * @return
	 */
	public Pesagem create(Pesagem pesagem) throws StandardException; 
	
	/**
	 * Method Restore
	 * Recebe um Pesagem por parametro, efetuara um select no banco de dados atraves do Id do Pesagem
	 * e fara o set de todos os atributo do mesmo
	 * @param pesagem
	 */
	public Pesagem restore(Pesagem pesagem) throws StandardException;
	
	/**
	 * Method Update
	 * Recebe uma Pesagem por parametro, realizara um update no banco de dados atraves do Id do Pesagem
	 * @param pesagem
	 */
	public void update(Pesagem pesagem) throws StandardException; 
	
	/**
	 * Method Delete
	 * Recebe uma Pesagem por parametro, efetuara um delete no banco de dados atraves do Id do Pesagem
	 * @param pesagem
	 */
	public void delete(Pesagem pesagem) throws StandardException;
	
	/**
	 * Method ListAll
	 * Retornara um ArrayList de Pesagem, eh utilizado para listar as Pesagems
	 * cadastradas no banco de dados
	 * @return
	 */
	public ArrayList<Pesagem> listAll() throws StandardException;
	
	/**
	 * Method ListAllId
	 * Retornara um ArrayList de Pesagem, eh utilizado para listar somente um campo das tag na <b>tabela Pesagem</b>,
	 * sendo utilizado para a tela <em>SaidaEntrega</em>
	 * 
	 * @return
	 */
	public ArrayList<Pesagem> listAllId() throws StandardException;
	
	/**
	 * Method ConsultaPausa
	 * Retornara um Pesagem, eh utilizado para listar Pesagem 
	 * cadastradas no banco de dados
	 * @return
	 */
	public Pesagem consultaPausa(String tag) throws StandardException;
	
	/**
	 * Method UpdatePausa
	 * Recebe uma Pesagem por parametro, realizara um update na pausa da <tag>
	 * 
	 * @param pesagem
	 */
	public void updatePausa(Pesagem pesagem) throws StandardException;
	
	/**
	 * Method UpdateRetomada
	 * Recebe uma Pesagem por parametro, realizara um update na retomada da <tag>
	 * 
	 * @param pesagem
	 */
	public void updateRetomada(Pesagem pesagem) throws StandardException;
	
	/**
	 * Method ConsultaRetomada
	 * Retornara um Pesagem, eh utilizado para listar Pesagem 
	 * cadastradas no banco de dados
	 * @return
	 */
	public Pesagem consultaRetomada(String lote) throws StandardException;
	
	/**
	 * Method ListAllLoteEmPausa
	 * Retornara um ArrayList de Pesagem, eh utilizado para listar o campo <b>lote</b> cuja a <b>pesaTipo = Saida Cliente, status = Em Andamento</b>
	 * <b>house</b> e <b>idEmpresa</b>, sendo utilizado na tela <em>SaidaEntrega</em>
	 * 
	 * @return
	 */
	public ArrayList<Pesagem> listAllLoteEmPausa() throws StandardException;
	
	/**
	 * Method ConsultaLote
	 * Retornara um Pesagem, eh utilizado para listar Pesagem 
	 * cadastradas no banco de dados
	 * @return
	 */
	public Pesagem consultaLote(String lote) throws StandardException;
	
	/**
	 * Method ListAllPesagemLoteDeletar
	 * Retornara um ArrayList de Pesagem, eh utilizado para listar os dados desse lote 
	 * cadastrados no banco de dados
	 * Onde eh usado para deletar em cascata da tabela Pesagem e PesagemDados
	 * @return
	 */
	public ArrayList<Pesagem> listAllPesagemLoteDeletar(Pesagem pesagem) throws StandardException;
	
}
