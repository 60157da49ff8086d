/*
 * Persists Configuracao objects in the configuracoes table through JDBC, with insert, read by id,
 * update, delete and a full listing. Every method borrows the one connection held by the Conexao
 * singleton, so an autocommit mode set by one call carries over to later calls. create, update and
 * delete switch autocommit off and then commit or roll back themselves, while restore and listAll
 * only read. Each method logs any failure and wraps it in StandardException, and closes its
 * statement and result set in a finally block.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.ConfiguracaoDAO;
import model.pojo.Configuracao;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Holds no fields; all database state lives in the shared connection, so one instance can serve
 * every caller of that connection.
 */
public class ConfiguracaoDAOImpl implements ConfiguracaoDAO{

	/**
	 * Inserts the fifteen settings as integers, then reads the generated key into the same
	 * object's id and returns that object. The insert and the key lookup share one transaction,
	 * which is committed only after both succeed.
	 */
	@Override
	public Configuracao create(Configuracao configuracao) throws StandardException {
		PreparedStatement stmt =null; //-Statement é o objeto responsavel para comunicacao com o bd.
		ResultSet rst = null;
		// The placeholder order here fixes the parameter indexes below, so adding a column means
		// adding a "?" and shifting every later setInt index.
		String sql = "INSERT INTO configuracoes (cpf_cnpj, endereco, telefone, email, volume, exclusao, pesoDataHora, inserirCodigoProduto, inserirCodigoLote, inserirDataHora, apenasPeso, separadorPtoVirgula, dadosArquivoUnico, dadosUltimaPesagem, todosDadosPesagem) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		try{
			try{
				/*Desativa o autocommit, para as modificacoes so acontecerem quando confirmarmos*/
				Conexao.getInstance().getConexao().setAutoCommit(false); 	
				stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
				stmt.setInt(1, configuracao.getCpf_cnpj());
				stmt.setInt(2, configuracao.getEndereco());
				stmt.setInt(3, configuracao.getTelefone());
				stmt.setInt(4, configuracao.getEmail());
				stmt.setInt(5, configuracao.getVolume());
				stmt.setInt(6, configuracao.getExclusao());
				stmt.setInt(7, configuracao.getPesoDataHora());
				stmt.setInt(8, configuracao.getInserirCodigoProduto());
				stmt.setInt(9, configuracao.getInserirCodigoLote());
				stmt.setInt(10, configuracao.getInserirDataHora());
				stmt.setInt(11, configuracao.getApenasPeso());
				stmt.setInt(12, configuracao.getSeparadorPtoVirgula());
				stmt.setInt(13, configuracao.getDadosArquivoUnico());
				stmt.setInt(14, configuracao.getDadosUltimaPesagem());
				stmt.setInt(15, configuracao.getTodosDadosPesagem());
                stmt.execute();
				// Closed here because stmt is reassigned next, and the finally block only sees the
				// second statement.
				stmt.close();

				//Nessa linha recuperamos o ID gerado pelo BD
				sql = "SELECT IDENTITY_VAL_LOCAL() FROM configuracoes";
				// IDENTITY_VAL_LOCAL is Derby's function for the last identity value generated on
				// this connection. Selecting it FROM configuracoes yields one row per table row,
				// all with the same value, so reading the first is enough, and the insert just
				// made ensures at least one row.
				stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
				rst = stmt.executeQuery();                
				// If no row comes back, the id stays as the caller left it.
				if(rst.next())
					configuracao.setId(rst.getLong(1));

				// Committing only after the id is read means a failure in the lookup also rolls
				// back the insert.
				Conexao.getInstance().getConexao().commit(); //Torna as modifacoes atuais do banco definitivas
			}
			catch(Exception e){
				try {
					// Rollback undoes the uncommitted insert. If the rollback itself fails, that
					// failure is logged and thrown in place of the insert error e.
					Conexao.getInstance().getConexao().rollback();
				} catch (Exception e1) {
					StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir o Configuracao, e não foi possível desfazer o processo! ", e1);
					throw new StandardException("Houve um problema ao inserir o Configuracao, e não foi possível desfazer o processo! ", e1);
				}
				StandardLogger.getInstance().getLogger().error("Erro ao Inserir o Configuracao", e);
				throw new StandardException("Erro ao Inserir o Configuracao", e);
			}
		}
		finally{
			// An exception thrown here replaces any StandardException already leaving the try
			// block, and the result set below is then not closed.
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Configuracao", e1);
				throw new StandardException("Erro ao Fechar o Statement do Configuracao", e1);
			}

			try {
				if (rst != null) rst.close();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Configuracao", e1);
				throw new StandardException("Erro ao Fechar o Resultset do Configuracao", e1);
			}
		}

		return configuracao;
	}

	/**
	 * Fills the given object from the row whose id matches configuracao.getId() and returns that
	 * same object. When no row matches, nothing is set and the object comes back unchanged with no
	 * error, so the return value alone cannot tell a miss from a hit.
	 */
	@Override
	public Configuracao restore(Configuracao configuracao) throws StandardException {
		PreparedStatement stmt =null; //-Statement é o objeto responsavel para comunicacao com o bd.
		ResultSet rst = null;
		String sql = "SELECT cpf_cnpj, endereco, telefone, email, volume, exclusao, pesoDataHora, inserirCodigoProduto, inserirCodigoLote, inserirDataHora, apenasPeso, separadorPtoVirgula, dadosArquivoUnico, dadosUltimaPesagem, todosDadosPesagem FROM configuracoes WHERE id = ?";

		try{
			try{
				stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
				stmt.setLong(1, configuracao.getId());
				rst = stmt.executeQuery();
				// Only the first matching row is read. getInt gives 0 for a SQL NULL column, so a
				// null setting reads back as 0.
				if(rst.next()){
					configuracao.setCpf_cnpj(rst.getInt("cpf_cnpj"));
					configuracao.setEndereco(rst.getInt("endereco"));
					configuracao.setTelefone(rst.getInt("telefone"));
					configuracao.setEmail(rst.getInt("email"));
					configuracao.setVolume(rst.getInt("volume"));
					configuracao.setExclusao(rst.getInt("exclusao"));
					configuracao.setPesoDataHora(rst.getInt("pesoDataHora"));
					configuracao.setInserirCodigoProduto(rst.getInt("inserirCodigoProduto"));
					configuracao.setInserirCodigoLote(rst.getInt("inserirCodigoLote"));
					configuracao.setInserirDataHora(rst.getInt("inserirDataHora"));
					configuracao.setApenasPeso(rst.getInt("apenasPeso"));
					configuracao.setSeparadorPtoVirgula(rst.getInt("separadorPtoVirgula"));
					configuracao.setDadosArquivoUnico(rst.getInt("dadosArquivoUnico"));
					configuracao.setDadosUltimaPesagem(rst.getInt("dadosUltimaPesagem"));
					configuracao.setTodosDadosPesagem(rst.getInt("todosDadosPesagem"));
				}

			}
			catch(Exception e){

				// Nothing is rolled back on failure because this method writes nothing.
				StandardLogger.getInstance().getLogger().error("Erro ao recuperar o Configuracao", e);
				throw new StandardException("Erro ao recuperar o  Configuracao", e);
			}
		}
		finally{
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Configuracao", e1);
				throw new StandardException("Erro ao Fechar o Statement do Configuracao", e1);
			}

			try {
				if (rst != null) rst.close();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Configuracao", e1);
				throw new StandardException("Erro ao Fechar o Resultset do Configuracao", e1);
			}
		}
		return configuracao;
	}

	/**
	 * Overwrites all fifteen settings of the row with the object's id in one committed
	 * transaction. An id with no row updates nothing and raises no error.
	 */
	@Override
	public void update(Configuracao configuracao) throws StandardException {
		PreparedStatement stmt =null; //-Statement é o objeto responsavel para comunicacao com o bd.

		String sql = "UPDATE configuracoes "
				+ "SET cpf_cnpj=?, endereco=?, telefone=?, email=?, "
				+ "volume=?, exclusao=?, pesoDataHora=?, "
				+ "inserirCodigoProduto=?, inserirCodigoLote=?, "
				+ "inserirDataHora=?, apenasPeso=?, separadorPtoVirgula=?, "
				+ "dadosArquivoUnico=?, dadosUltimaPesagem=?, todosDadosPesagem=? "
				+ "WHERE id=?";

		try{
			try{
				Conexao.getInstance().getConexao().setAutoCommit(false);

				stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
				stmt.setInt(1, configuracao.getCpf_cnpj());
				stmt.setInt(2, configuracao.getEndereco());
				stmt.setInt(3, configuracao.getTelefone());
				stmt.setInt(4, configuracao.getEmail());
				stmt.setInt(5, configuracao.getVolume());
				stmt.setInt(6, configuracao.getExclusao());
				stmt.setInt(7, configuracao.getPesoDataHora());
				stmt.setInt(8, configuracao.getInserirCodigoProduto());
				stmt.setInt(9, configuracao.getInserirCodigoLote());
				stmt.setInt(10, configuracao.getInserirDataHora());
				stmt.setInt(11, configuracao.getApenasPeso());
				stmt.setInt(12, configuracao.getSeparadorPtoVirgula());
				stmt.setInt(13, configuracao.getDadosArquivoUnico());
				stmt.setInt(14, configuracao.getDadosUltimaPesagem());
				stmt.setInt(15, configuracao.getTodosDadosPesagem());
				// The id fills the sixteenth placeholder, in the WHERE clause, after the fifteen
				// SET values in column order.
				stmt.setLong(16, configuracao.getId());
				
				stmt.execute();

				Conexao.getInstance().getConexao().commit(); //Torna as modifacoes atuais do banco definitivas.
									
			}
			catch(Exception e){
				// Unlike create, a failing rollback is only logged here, so the caller always
				// receives the original update error.
				try {
					Conexao.getInstance().getConexao().rollback();
				} catch (Exception e1) {
					StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar o Configuracao, e não foi possível desfazer o processo! ", e1);
				}
				StandardLogger.getInstance().getLogger().error("Erro ao Atualizar o Configuracao", e);
				throw new StandardException("Erro ao Atualizar do Configuracao", e);
			}
		}
		finally{
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Configuracao", e1);
				throw new StandardException("Erro ao Fechar o Statement do Configuracao", e1);
			}

		}
	}

	/**
	 * Removes the row with the object's id and commits on success. A missing id deletes nothing
	 * and is not reported, and the passed object is left untouched, id included.
	 */
	@Override
	public void delete(Configuracao configuracao) throws StandardException {
		PreparedStatement stmt =null; //-Statement é o objeto responsavel para comunicacao com o bd.

		String sql = "DELETE FROM configuracoes WHERE id = ?";
		try{
			try{
				Conexao.getInstance().getConexao().setAutoCommit(false);

				stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
				stmt.setLong(1, configuracao.getId());
				stmt.execute();
				
				Conexao.getInstance().getConexao().commit(); 	//Torna as modifacoes atuais do banco definitivas.
			}
			catch(Exception e){
				// Handled as in update: a rollback failure is logged, and the delete error is the
				// one that gets thrown.
				try {
					Conexao.getInstance().getConexao().rollback();
				} catch (Exception e1) {
					StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir o Configuracao, e não foi possível desfazer o processo! ", e1);
				}
				StandardLogger.getInstance().getLogger().error("Erro ao Excluir o Configuracao", e);
				throw new StandardException("Erro ao Excluir do Configuracao", e);
			}
		}
		finally{
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Configuracao", e1);
				throw new StandardException("Erro ao Fechar o Statement do Configuracao", e1);
			}
		}
	}

	/**
	 * Builds one new Configuracao per row in ascending id order. An empty table gives an empty
	 * list, never null.
	 */
	@Override
	public ArrayList<Configuracao> listAll() throws StandardException {
		ArrayList<Configuracao> configuracaos = new ArrayList<Configuracao>();
		PreparedStatement stmt =null; //-Statement é o objeto responsavel para comunicacao com o bd.
		ResultSet rst = null;
		String sql = "SELECT id, cpf_cnpj, endereco, telefone, email, volume, exclusao, pesoDataHora, inserirCodigoProduto, inserirCodigoLote, inserirDataHora, apenasPeso, separadorPtoVirgula, dadosArquivoUnico, dadosUltimaPesagem, todosDadosPesagem FROM configuracoes ORDER BY id";

		try{
			try{
				stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
				rst = stmt.executeQuery();
				while(rst.next()){
					Configuracao configuracao = new Configuracao();
					// Unlike restore, this query selects id, so each object carries its own key
					// and can be passed straight to update or delete.
					configuracao.setId(rst.getLong("id"));
					configuracao.setCpf_cnpj(rst.getInt("cpf_cnpj"));
					configuracao.setEndereco(rst.getInt("endereco"));
					configuracao.setTelefone(rst.getInt("telefone"));
					configuracao.setEmail(rst.getInt("email"));
					configuracao.setVolume(rst.getInt("volume"));
					configuracao.setExclusao(rst.getInt("exclusao"));
					configuracao.setPesoDataHora(rst.getInt("pesoDataHora"));
					configuracao.setInserirCodigoProduto(rst.getInt("inserirCodigoProduto"));
					configuracao.setInserirCodigoLote(rst.getInt("inserirCodigoLote"));
					configuracao.setInserirDataHora(rst.getInt("inserirDataHora"));
					configuracao.setApenasPeso(rst.getInt("apenasPeso"));
					configuracao.setSeparadorPtoVirgula(rst.getInt("separadorPtoVirgula"));
					configuracao.setDadosArquivoUnico(rst.getInt("dadosArquivoUnico"));
					configuracao.setDadosUltimaPesagem(rst.getInt("dadosUltimaPesagem"));
					configuracao.setTodosDadosPesagem(rst.getInt("todosDadosPesagem"));
					configuracaos.add(configuracao);
				}
			}
			catch(Exception e){
				StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Configuracaos", e);
				throw new StandardException("Erro ao criar uma lista de Configuracaos", e);
			}
		}
		finally{
			// As in every method here, the statement is closed first and the result set second.
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Configuracao", e1);
				throw new StandardException("Erro ao Fechar o Statement do Configuracao", e1);
			}

			try {
				if (rst != null) rst.close();
			} catch (Exception e1) {
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Configuracao", e1);
				throw new StandardException("Erro ao Fechar o Resultset do Configuracao", e1);
			}
		}
		// On failure nothing is returned, and any partly built list is discarded along with the
		// exception.
		return configuracaos;
	}

}
