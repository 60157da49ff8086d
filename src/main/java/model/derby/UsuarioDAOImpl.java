/*
 * Stores Usuario objects in the Usuarios table through JDBC and checks a login and password pair
 * against that table. All methods use the single connection from the Conexao singleton. create,
 * update and delete turn auto-commit off and end with a commit, or with a rollback when any
 * exception occurs. The access level is stored only as the id_niveis_acesso key, so reads build a
 * NivelAcesso that carries just that id. Failures are logged and rethrown as StandardException,
 * except in the close step of listAll, which only prints the stack trace.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import model.dao.UsuarioDAO;
import model.pojo.NivelAcesso;
import model.pojo.Usuario;

import standard.StandardException;
import standard.StandardLogger;

public class UsuarioDAOImpl implements UsuarioDAO {

    /**
     * Inserts login, password and access-level id, then reads the generated key into usuario and
     * returns that same object. getNivelAcesso() must not be null: a null level throws inside the
     * try, which leads to a rollback and a StandardException.
     */
    @Override
    public Usuario create(Usuario usuario) throws StandardException {

        PreparedStatement stmt = null;
        ResultSet rst = null;

        // The concatenation yields INSERT INTO Usuarios(login, senha, id_niveis_acesso)VALUES (?,
        // ?, ?); the parentheses separate the tokens where spaces are absent.
        String sql = "INSERT INTO Usuarios"
                + "(login, senha, id_niveis_acesso)"
                + "VALUES"
                + " (?, ?, ?)";

        try {
            Conexao.getInstance().getConexao().setAutoCommit(false);

            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            stmt.setString(1, usuario.getLogin());
            stmt.setString(2, usuario.getSenha());
            stmt.setLong(3, usuario.getNivelAcesso().getId());
            stmt.execute();
            // Closed before the variable is reused, so the finally block only has the key query's
            // statement left to close.
            stmt.close();

            // recupera o id gerado pela insercao
            sql = "SELECT IDENTITY_VAL_LOCAL() FROM usuarios";

            // IDENTITY_VAL_LOCAL returns the last identity value generated on this connection, so
            // it must follow the insert on the same connection and come before the commit.
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            rst = stmt.executeQuery();

            // Only the first row is read; with no row, the id set by the caller is kept.
            if (rst.next()) {
                usuario.setId(rst.getLong(1));
            }

            Conexao.getInstance().getConexao().commit();

        } catch (Exception e) {

            // If the rollback fails, the thrown exception wraps the rollback error e1 instead of
            // the insert error e.
            try {
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir o Usuario, e não foi possível desfazer o processo! ", e1);
                throw new StandardException("Houve um problema ao inserir o Usuario, e não foi possível desfazer o processo! ", e1);
            }
            StandardLogger.getInstance().getLogger().error("Erro ao Inserir o Usuario", e);
            throw new StandardException("Erro ao Inserir o Usuario", e);

        } finally {
            // The statement is closed first. If that throws, the result set close is skipped, and
            // the new exception replaces any exception already in flight.
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Usuario", e);
                throw new StandardException("Erro ao Fechar o Statement do Usuario", e);
            }
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Usuario", e);
                throw new StandardException("Erro ao Fechar o Resultset do Usuario", e);
            }
        }
        return usuario;
    }

    /**
     * Fills the login, password and level id of the given object from the row with
     * usuario.getId(). With no match the object comes back unchanged and no error is raised.
     */
    @Override
    public Usuario restore(Usuario usuario) throws StandardException {

        PreparedStatement stmt = null;
        ResultSet rst = null;

        String sql = "SELECT login, senha, id_niveis_acesso "
                + "FROM Usuarios "
                + "WHERE id = ?";

        try {
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            stmt.setLong(1, usuario.getId());

            rst = stmt.executeQuery();

            if (rst.next()) {
                usuario.setLogin(rst.getString("login"));
                usuario.setSenha(rst.getString("senha"));
                
                // A new NivelAcesso replaces any level the caller had set, and only its id is
                // filled in; its other fields keep their defaults.
                NivelAcesso nivelAcesso = new NivelAcesso();
                nivelAcesso.setId(rst.getLong("id_niveis_acesso"));
                usuario.setNivelAcesso(nivelAcesso);
                
            }

        } catch (Exception e) {

            StandardLogger.getInstance().getLogger().error("Erro ao recuperar o Usuario", e);
            throw new StandardException("Erro ao recuperar o Usuario", e);

        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Usuario", e);
                throw new StandardException("Erro ao Fechar o Statement do Usuario", e);
            }
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Usuario", e);
                throw new StandardException("Erro ao Fechar o Resultset do Usuario", e);
            }

        }

        return usuario;
    }

    /**
     * Rewrites login, password and level id of the row with usuario.getId() in one transaction. An
     * id with no row updates nothing and raises no error.
     */
    @Override
    public void update(Usuario usuario) throws StandardException {

        PreparedStatement stmt = null;

        String sql = "UPDATE Usuarios SET "
                + "login=?, senha=?, id_niveis_acesso=? "
                + "WHERE id = ?";

        try {

            Conexao.getInstance().getConexao().setAutoCommit(false);

            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            
            stmt.setString(1, usuario.getLogin());
            stmt.setString(2, usuario.getSenha());
            stmt.setLong(3, usuario.getNivelAcesso().getId());
            // The id is the fourth placeholder because it sits in the WHERE clause after the three
            // SET columns.
            stmt.setLong(4, usuario.getId());
            stmt.execute();

            Conexao.getInstance().getConexao().commit();

        } catch (Exception e) {

            // Here a rollback failure is only logged; the update error e is what reaches the
            // caller.
            try {
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar o Usuario, e não foi possível desfazer o processo! ", e1);
            }
            StandardLogger.getInstance().getLogger().error("Erro ao Atualizar o Usuario", e);
            throw new StandardException("Erro ao Atualizar o Usuario", e);

        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Usuario", e);
                throw new StandardException("Erro ao Fechar o Statement do Usuario", e);
            }
        }
    }

    /**
     * Deletes by id alone in its own transaction. The unquoted name usuarios reaches the same
     * table as Usuarios because Derby folds unquoted identifiers to upper case.
     */
    @Override
    public void delete(Usuario usuario) throws StandardException {

        PreparedStatement stmt = null;

        String sql = "DELETE FROM usuarios WHERE id = ?";

        try {

            Conexao.getInstance().getConexao().setAutoCommit(false);

            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            stmt.setLong(1, usuario.getId());

            stmt.execute();

            Conexao.getInstance().getConexao().commit();

        } catch (Exception e) {

            try {
                // Same rule as update: a rollback failure is logged and the original error is
                // rethrown.
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir o Usuario, e não foi possível desfazer o processo! ", e1);
            }
            StandardLogger.getInstance().getLogger().error("Erro ao Excluir o Usuario", e);
            throw new StandardException("Erro ao Excluir o Usuario", e);

        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Usuario", e);
                throw new StandardException("Erro ao Fechar o Statement do Usuario", e);
            }

        }
    }

    /**
     * Returns a new list with one Usuario per row, sorted by login, each holding a NivelAcesso
     * with only its id set; an empty table gives an empty list.
     */
    @Override
    public ArrayList<Usuario> listAll() throws StandardException {

        ArrayList<Usuario> usuarios = new ArrayList<Usuario>();

        PreparedStatement stmt = null;
        ResultSet rst = null;

        String sql = "SELECT id, login, senha, id_niveis_acesso "
                + "FROM Usuarios "
                + "ORDER BY login";

        try {
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            rst = stmt.executeQuery();

            while (rst.next()) {
                Usuario usuario = new Usuario();
                usuario.setId(rst.getLong("id"));
                usuario.setLogin(rst.getString("login"));
                usuario.setSenha(rst.getString("senha"));
                
                NivelAcesso nivelAcesso = new NivelAcesso();
                nivelAcesso.setId(rst.getLong("id_niveis_acesso"));
                usuario.setNivelAcesso(nivelAcesso);
                
                usuarios.add(usuario);
            }

        } catch (Exception e) {

            StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Usuarios", e);
            throw new StandardException("Erro ao criar uma lista de Usuarios", e);

        } finally {
            // Both closes share one try, so a failure closing the statement skips the result set
            // close. SQLException is only printed here, so the list is still returned.
            try {
                if (stmt != null) stmt.close();
                if (rst != null) rst.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        
        return usuarios;
    }

    /**
     * Returns true when a row has exactly this login and password. On a match, the object's login,
     * password and level id are replaced with the stored values while its id is left as it was.
     * With no matching row it returns false and leaves the object untouched.
     */
    @Override
    public boolean valida(Usuario usuario) throws StandardException {

        PreparedStatement stmt = null;
        ResultSet rst = null;

        String sql = "SELECT login, senha, id_niveis_acesso "
                + "FROM Usuarios "
                + "WHERE login = ? AND senha = ?";

        try {
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            stmt.setString(1, usuario.getLogin());
            stmt.setString(2, usuario.getSenha());

            rst = stmt.executeQuery();

            // If several rows share this login and password, only the first is used.
            if (rst.next()) {
                usuario.setLogin(rst.getString("login"));
                usuario.setSenha(rst.getString("senha"));
                NivelAcesso nivelAcesso = new NivelAcesso();
                nivelAcesso.setId(rst.getLong("id_niveis_acesso"));
                usuario.setNivelAcesso(nivelAcesso);
                // Returning from inside the try still runs the finally block, so both resources
                // are closed before true reaches the caller.
                return true;
            }

        } catch (Exception e) {

            StandardLogger.getInstance().getLogger().error("Erro ao recuperar o Usuario", e);
            throw new StandardException("Erro ao recuperar o Usuario", e);

        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Usuario", e);
                throw new StandardException("Erro ao Fechar o Statement do Usuario", e);
            }
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Usuario", e);
                throw new StandardException("Erro ao Fechar o Resultset do Usuario", e);
            }
        }

        // Reached only when the query found no row.
        return false;
    }

}
