/*
 * Maps Cidade objects to rows of a cidades table with columns id and descricao, running JDBC
 * statements prepared on the connection returned by Conexao.getInstance().getConexao(). The write
 * methods turn off auto-commit, run their statements, then commit, and roll back when something
 * fails; the read methods never touch the commit mode. Failures are logged through StandardLogger
 * and surface as a StandardException wrapping the cause. Callers must pass a Cidade whose id is
 * already set for restore, update and delete.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.CidadeDAO;
import model.pojo.Cidade;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Holds no fields, so each call prepares and closes its own statements and shares only the
 * connection.
 */
public class CidadeDAOImpl implements CidadeDAO {

    /**
     * Inserts the city's descricao, reads back the generated id in the same transaction and writes
     * it into the passed object, which is also the return value; the id column is therefore
     * expected to be an identity column filled by the database.
     */
    @Override
    public Cidade create(Cidade cidade) throws StandardException {
        // Insere uma Cidade
        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql = "INSERT INTO cidades(descricao) VALUES (?)";
        try {
            // Auto-commit is turned off so the insert and the id lookup commit together; the
            // setting stays off after the method returns, so later statements on this connection
            // also wait for an explicit commit.
            Conexao.getInstance().getConexao().setAutoCommit(false);
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            stmt.setString(1, cidade.getDescricao());
            stmt.execute();
            stmt.close();
            // IDENTITY_VAL_LOCAL() gives the last identity value generated by a single-row insert
            // on this connection, so it has to run on the same connection after the insert;
            // selected FROM cidades it returns that same value once per table row, and only the
            // first row is read.
            sql = "SELECT IDENTITY_VAL_LOCAL() FROM cidades";
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            rst = stmt.executeQuery();
            // If no row comes back, the id of the passed Cidade stays as it was.
            if (rst.next()) {
                cidade.setId(rst.getLong(1));
            }
            Conexao.getInstance().getConexao().commit();
        } catch (Exception e) {
            // A failed rollback throws at once with its own cause, so the original insert error is
            // only reported when the rollback succeeds; delete and update instead log a failed
            // rollback and go on to throw the original error.
            try {
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir a Cidade, e não foi possível desfazer o processo! ", e1);
                throw new StandardException("Houve um problema ao inserir a Cidade, e não foi possível desfazer o processo! ", e1);
            }
            StandardLogger.getInstance().getLogger().error("Erro ao Inserir a Cidade", e);
            throw new StandardException("Erro ao Inserir a Cidade", e);
        } finally {
            // The statement is closed before the result set; under JDBC closing a statement also
            // closes its current result set, and closing an already closed result set has no
            // effect.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Cidade", e);
                throw new StandardException("Erro ao Fechar o Statement da Cidade", e);
            }
            try {
                if (rst != null) {
                    rst.close();
                }
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Cidade", e);
                throw new StandardException("Erro ao Fechar o Resultset da Cidade", e);
            }
        }
        return cidade;
    }

    /**
     * Fills descricao of the passed Cidade from the row whose id matches and returns that same
     * object.
     */
    @Override
    public Cidade restore(Cidade cidade) throws StandardException {
        // Restaura uma Cidade através de sua ID
        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql = "SELECT descricao FROM cidades WHERE id = ?";
        try {
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            stmt.setLong(1, cidade.getId());
            rst = stmt.executeQuery();
            // With no matching id no exception is raised and the object comes back with its
            // descricao unchanged.
            if (rst.next()) {
                cidade.setDescricao(rst.getString("descricao"));
            }
        } catch (Exception e) {
            StandardLogger.getInstance().getLogger().error("Erro ao recuperar a Cidade", e);
            throw new StandardException("Erro ao recuperar a Cidade", e);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Cidade", e);
                throw new StandardException("Erro ao Fechar o Statement da Cidade", e);
            }
            try {
                if (rst != null) {
                    rst.close();
                }
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Cidade", e);
                throw new StandardException("Erro ao Fechar o Resultset da Cidade", e);
            }
        }
        return cidade;
    }

    /**
     * Removes the row with the city's id and commits; an id that matches no row deletes nothing
     * and raises no error.
     */
    @Override
    public void delete(Cidade cidade) throws StandardException {
        // Exclui uma Cidade através de sua ID
        PreparedStatement stmt = null;
        String sql = "DELETE FROM cidades WHERE id = ?";
        try {
            Conexao.getInstance().getConexao().setAutoCommit(false);
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            stmt.setLong(1, cidade.getId());
            stmt.execute();
            Conexao.getInstance().getConexao().commit();
        } catch (Exception e) {
            try {
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir a Cidade, e não foi possível desfazer o processo! ", e1);
            }
            StandardLogger.getInstance().getLogger().error("Erro ao Excluir a Cidade", e);
            throw new StandardException("Erro ao Excluir a Cidade", e);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Cidade", e);
                throw new StandardException("Erro ao Fechar o Statement da Cidade", e);
            }
        }
    }

    /**
     * Overwrites descricao of the row with the city's id and commits; the id only selects the row,
     * and zero matched rows are not reported.
     */
    @Override
    public void update(Cidade cidade) throws StandardException {
        // Atualiza uma Cidade através de sua ID
        PreparedStatement stmt = null;
        String sql = "UPDATE cidades SET descricao=? WHERE id = ?";
        try {
            Conexao.getInstance().getConexao().setAutoCommit(false);
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            stmt.setString(1, cidade.getDescricao());
            stmt.setLong(2, cidade.getId());
            stmt.execute();
            Conexao.getInstance().getConexao().commit();
        } catch (Exception e) {
            try {
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar a Cidade, e não foi possível desfazer o processo! ", e1);
            }
            StandardLogger.getInstance().getLogger().error("Erro ao Atualizar a Cidade", e);
            throw new StandardException("Erro ao Atualizar a Cidade", e);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Cidade", e);
                throw new StandardException("Erro ao Fechar o Statement da Cidade", e);
            }
        }
    }

    /**
     * Builds a new Cidade for each row, sorted by descricao; an empty table yields an empty list,
     * not null.
     */
    @Override
    public ArrayList<Cidade> listAll() throws StandardException {
        // Retorna um ArrayList com todas as Cidades na Base de Dados
        ArrayList<Cidade> cidades = new ArrayList<>();
        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql = "SELECT id, descricao FROM cidades ORDER BY descricao";
        try {
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            rst = stmt.executeQuery();
            while (rst.next()) {
                Cidade cidade = new Cidade();
                cidade.setId(rst.getLong("id"));
                cidade.setDescricao(rst.getString("descricao"));
                cidades.add(cidade);
            }
        } catch (Exception e) {
            StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Cidades", e);
            throw new StandardException("Erro ao criar uma lista de Cidades", e);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Cidade", e);
                throw new StandardException("Erro ao Fechar o Statement da Cidade", e);
            }
            try {
                if (rst != null) {
                    rst.close();
                }
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Cidade", e);
                throw new StandardException("Erro ao Fechar o Resultset da Cidade", e);
            }
        }
        return cidades;
    }

}
