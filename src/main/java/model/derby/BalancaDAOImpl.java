/*
 * Implements BalancaDAO over the shared JDBC connection from the Conexao singleton, mapping the
 * nine scale columns of table balancas to and from a Balanca object. Parameters and result columns
 * are kept in one fixed order (descricao, tipoConexao, enderecoip, porta, portacom, velocidade,
 * digitos, padrao, casadecimal), so a column change must be applied to every method. create,
 * update and delete switch auto-commit off and then commit, or roll back on failure. restore and
 * listAll only read. Every failure is logged through StandardLogger and rethrown wrapped in
 * StandardException, and statements are closed in finally.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.BalancaDAO;
import model.pojo.Balanca;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Classe de implementacao de Balanca com o banco de dados Apache Derby
 *
 */
public class BalancaDAOImpl implements BalancaDAO {
	/**
	 * Inserts the nine fields and then reads back the identity the database generated for that
	 * insert, setting it on the same object, which is also what is returned.
	 */
	@Override
	public Balanca create(Balanca balanca) throws StandardException {
		PreparedStatement stmt = null;
		ResultSet rst = null;
		
		String sql = "INSERT INTO Balancas (descricao, tipoConexao, enderecoip, porta, portacom, velocidade, digitos, padrao, casadecimal) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
		try{
				Conexao.getInstance().getConexao().setAutoCommit(false);
				
				stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
				stmt.setString(1, balanca.getDescricao());
				stmt.setInt(2, balanca.getTipoConexao());
				stmt.setString(3, balanca.getEnderecoIp());
				stmt.setInt(4, balanca.getPorta());
				stmt.setString(5, balanca.getPortaCom());
				stmt.setInt(6, balanca.getVelocidade());
				stmt.setInt(7, balanca.getDigitos());
				stmt.setInt(8, balanca.getPadrao());
				stmt.setInt(9, balanca.getCasaDecimal());
				stmt.execute();
				// The insert statement is closed here because stmt is reused for the identity
				// query, and the finally block only closes whichever statement stmt holds last.
				stmt.close();
					
				// Recupera o id gerado pelo insert
				sql = "SELECT IDENTITY_VAL_LOCAL() FROM balancas";
				// Selecting the function FROM balancas yields one row per table row, all with the
				// same value; the insert guarantees at least one row, so if(rst.next()) reads the
				// first. For example, with three rows after the insert, three identical rows come
				// back and only the first is used.
				stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
				rst = stmt.executeQuery();
				if(rst.next()){
					balanca.setId(rst.getLong(1));
				}
			Conexao.getInstance().getConexao().commit();
		}catch(Exception e){
			// Here a failed rollback throws its own exception, so the original error is neither
			// logged nor rethrown; update and delete only log a failed rollback and always throw
			// the original error.
			try{
				Conexao.getInstance().getConexao().rollback();
			}catch(Exception e1){
				StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir a Balanca, e não foi possível desfazer o processo! ", e1);
				throw new StandardException("Houve um problema ao inserir a Balanca, e não foi possível desfazer o processo! ",e1);
			}
			StandardLogger.getInstance().getLogger().error("Erro ao Inserir a Balanca", e);
			throw new StandardException("Erro ao Inserir a Balanca",e);
		}finally{
			// Statement is closed before the result set; any exception thrown from this finally
			// block replaces one already propagating from try or catch.
			try{
				if (stmt != null) stmt.close();
			}catch(Exception e){
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Balanca", e);
				throw new StandardException("Erro ao Fechar o Statement da Balanca",e);
			}
			try{
				if (rst != null) rst.close();
			}catch(Exception e){
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Balanca", e);
				throw new StandardException("Erro ao Fechar o Resultset da Balanca",e);
			}
		}
		return balanca;
	}
	
	/**
	 * Looks the row up by id only and leaves the transaction mode as it is. If no row matches, the
	 * object comes back unchanged, keeping whatever fields the caller had already set.
	 */
	@Override
	public Balanca restore(Balanca balanca) throws StandardException {
		PreparedStatement stmt = null;
		ResultSet rst = null;
		
		String sql = "SELECT descricao, tipoConexao, enderecoip, porta, portacom, velocidade, digitos, padrao, casadecimal FROM balancas WHERE id = ?";
		try{
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			stmt.setLong(1, balanca.getId());
			rst = stmt.executeQuery();
			if(rst.next()){
				balanca.setDescricao(rst.getString("descricao"));
				balanca.setTipoConexao(rst.getInt("tipoConexao"));
				balanca.setEnderecoIp(rst.getString("enderecoip"));
				balanca.setPorta(rst.getInt("porta"));
				balanca.setPortaCom(rst.getString("portacom"));
				balanca.setVelocidade(rst.getInt("velocidade"));
				balanca.setDigitos(rst.getInt("digitos"));
				balanca.setPadrao(rst.getInt("padrao"));
				balanca.setCasaDecimal(rst.getInt("casadecimal"));
			}
		}catch(Exception e){
			StandardLogger.getInstance().getLogger().error("Erro ao recuperar a Balanca", e);
			throw new StandardException("Erro ao recuperar a Balanca",e);
		}finally{
			try{
				if (stmt != null) stmt.close();
			}catch(Exception e){
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Balanca", e);
				throw new StandardException("Erro ao Fechar o Statement da Balanca",e);
			}
			try{
				if (rst != null) rst.close();
			}catch(Exception e){
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Balanca", e);
				throw new StandardException("Erro ao Fechar o Resultset da Balanca",e);
			}
		}
		return balanca;
	}

	/**
	 * All nine columns are overwritten, so fields the caller left unset on the object replace the
	 * stored values. Parameter 10 is the id in the WHERE clause. If no row has that id, the
	 * statement runs without error and changes nothing.
	 */
	@Override
	public void update(Balanca balanca) throws StandardException{
		PreparedStatement stmt = null;
		
		String sql = "UPDATE balancas SET descricao=?, tipoConexao=?, enderecoip=?, porta=?, portacom=?, velocidade=?, digitos=?, padrao=?, casadecimal=? WHERE id = ?";
		try{
			Conexao.getInstance().getConexao().setAutoCommit(false);
				
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			stmt.setString(1, balanca.getDescricao());
			stmt.setInt(2, balanca.getTipoConexao());
			stmt.setString(3, balanca.getEnderecoIp());
			stmt.setInt(4, balanca.getPorta());
			stmt.setString(5, balanca.getPortaCom());
			stmt.setInt(6, balanca.getVelocidade());
			stmt.setInt(7, balanca.getDigitos());
			stmt.setInt(8, balanca.getPadrao());
			stmt.setInt(9, balanca.getCasaDecimal());
			stmt.setLong(10, balanca.getId());
			stmt.execute();
			
			Conexao.getInstance().getConexao().commit();
		}catch(Exception e){
			try{
				Conexao.getInstance().getConexao().rollback();
			}catch(Exception e1){
				StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar a Balanca, e não foi possível desfazer o processo! ", e1);
			}
			StandardLogger.getInstance().getLogger().error("Erro ao Atualizar a Balanca", e);
			throw new StandardException("Erro ao Atualizar a Balanca",e);
		}finally{
			try{
				if (stmt != null) stmt.close();
			}catch(Exception e){
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Balanca", e);
				throw new StandardException("Erro ao Fechar o Statement da Balanca",e);
			}
		}
	}

	/**
	 * Removes the row with the object's id. Matching no row is not an error, and the object itself
	 * is not modified.
	 */
	@Override
	public void delete(Balanca balanca) throws StandardException {
		PreparedStatement stmt = null;
		
		String sql = "DELETE FROM balancas WHERE id = ?";
		try{
			Conexao.getInstance().getConexao().setAutoCommit(false);
				
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			stmt.setLong(1, balanca.getId());
			stmt.execute();
			
			Conexao.getInstance().getConexao().commit();
		}catch(Exception e){
			try{
				Conexao.getInstance().getConexao().rollback();
			}catch(Exception e1){
				StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir a Balanca, e não foi possível desfazer o processo! ", e1);
			}
			StandardLogger.getInstance().getLogger().error("Erro ao Excluir a Balanca", e);
			throw new StandardException("Erro ao Excluir a Balanca",e);
		}finally{
			try{
				if (stmt != null) stmt.close();
			}catch(Exception e){
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Balanca", e);
				throw new StandardException("Erro ao Fechar o Statement da Balanca",e);
			}
		}
	}
	
	/**
	 * Builds a new Balanca for each row, in ascending id order, including the id that restore does
	 * not read. An empty table yields an empty list, never null.
	 */
	@Override
	public ArrayList<Balanca> listAll() throws StandardException {
		ArrayList<Balanca> balancas = new ArrayList<>();
		PreparedStatement stmt = null;
		ResultSet rst = null;
		
		String sql = "SELECT id, descricao, tipoConexao, enderecoip, porta, portacom, velocidade, digitos, padrao, casadecimal FROM balancas ORDER BY id";
		try{
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			rst = stmt.executeQuery();
			while(rst.next()){
				Balanca balanca = new Balanca();
				// Columns are read by name here, while create and update bind parameters by
				// position, so both must follow the column order of the SQL strings.
				balanca.setId(rst.getLong("id"));
				balanca.setDescricao(rst.getString("descricao"));
				balanca.setTipoConexao(rst.getInt("tipoConexao"));
				balanca.setEnderecoIp(rst.getString("enderecoip"));
				balanca.setPorta(rst.getInt("porta"));
				balanca.setPortaCom(rst.getString("portacom"));
				balanca.setVelocidade(rst.getInt("velocidade"));
				balanca.setDigitos(rst.getInt("digitos"));
				balanca.setPadrao(rst.getInt("padrao"));
				balanca.setCasaDecimal(rst.getInt("casadecimal"));
				balancas.add(balanca);
			}
		}catch(Exception e){
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Balancas", e);
			throw new StandardException("Erro ao criar uma lista de Balancas",e);
		}finally{
			try{
				if (stmt != null) stmt.close();
			}catch(Exception e){
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Balanca", e);
				throw new StandardException("Erro ao Fechar o Statement da Balanca",e);
			}
			try{
				if (rst != null) rst.close();
			}catch(Exception e){
				StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Balanca", e);
				throw new StandardException("Erro ao Fechar o Resultset da Balanca",e);
			}
		}
		return balancas;
	}
}
