/*
 * Stores and reads NivelAcesso records in the niveisacesso table over JDBC: a description plus
 * seven integer columns, each copied unchanged between the object and its column. create, update
 * and delete each disable auto-commit, run their SQL and commit; on any exception they roll back,
 * log and rethrow as StandardException. restore and listAll only query, closing the statement and
 * then the result set in finally. create reads the new id with Derby's IDENTITY_VAL_LOCAL inside
 * the same transaction as the insert.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.NivelAcessoDAO;
import model.pojo.NivelAcesso;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Has no state of its own; each method uses only its argument and the connection from Conexao.
 */
public class NivelAcessoDAOImpl implements NivelAcessoDAO{

    /**
     * Inserts the record and stores the assigned id on the same object before returning it. The
     * eight values bind in column order: the description first, then the seven integers as given.
     */
    @Override
    public NivelAcesso create(NivelAcesso nivelAcesso) throws StandardException {

        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql = "INSERT INTO niveisacesso(descricao, cadastro, relatorios, pesagem, pesagemmanual, backup,"
                + " usuarios, configuracoes) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
        try {
            try {
                // Keeps the insert and the identity lookup in one transaction, so a failure while
                // reading the id still undoes the insert.
                Conexao.getInstance().getConexao().setAutoCommit(false);

                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);

                stmt.setString(1, nivelAcesso.getDescricao());
                stmt.setInt(2, nivelAcesso.getCadastro());
                stmt.setInt(3, nivelAcesso.getRelatorios());
                stmt.setInt(4, nivelAcesso.getPesagem());
                stmt.setInt(5, nivelAcesso.getPesagemManual());
                stmt.setInt(6, nivelAcesso.getBackup());
                stmt.setInt(7, nivelAcesso.getUsuarios());
                stmt.setInt(8, nivelAcesso.getConfiguracoes());

                stmt.execute();
                // Closed here because stmt is reassigned next, and finally closes only what stmt
                // holds last.
                stmt.close();

                // Every row of niveisacesso repeats the same identity value from this connection's
                // last insert, so reading the first row is enough.
                sql = "SELECT IDENTITY_VAL_LOCAL() FROM niveisacesso";
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                rst = stmt.executeQuery();

                if (rst.next()) {
                    nivelAcesso.setId(rst.getLong(1));
                }

                Conexao.getInstance().getConexao().commit();
                
            } catch (Exception ex) {
                // If the rollback fails, its exception is thrown instead, and the insert error is
                // neither logged nor attached as the cause.
                try {
                    Conexao.getInstance().getConexao().rollback();
                } catch (Exception ex_rb) {
                    StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir o NivelAcesso, e não foi possível desfazer o processo! ", ex_rb);
                    throw new StandardException("Houve um problema ao inserir o NivelAcesso, e não foi possível desfazer o processo! ", ex_rb);
                }
                StandardLogger.getInstance().getLogger().error("Erro ao Inserir o NivelAcesso", ex);
                throw new StandardException("Erro ao Inserir o NivelAcesso", ex);
            }
        } finally {

            // A failure here throws out of finally. It discards any StandardException already
            // propagating and skips closing rst.
            try {
                if (stmt != null) stmt.close();
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do NivelAcesso", ex);
                throw new StandardException("Erro ao Fechar o Statement do NivelAcesso", ex);
            }

            try {
                if (rst != null) rst.close();
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do NivelAcesso", ex);
                throw new StandardException("Erro ao Fechar o Resultset do NivelAcesso", ex);
            }
        }

        return nivelAcesso;
    }

    /**
     * Fills the given object from the row matching its id. With no match nothing is set and no
     * exception is raised. Through getInt, a NULL integer column reads as 0.
     */
    @Override
    public NivelAcesso restore(NivelAcesso nivelAcesso) throws StandardException {

        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql = "SELECT descricao, cadastro, relatorios, pesagem, pesagemmanual, backup, usuarios, configuracoes FROM niveisacesso"
                + " WHERE id = ?";

        try {

            try {
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                stmt.setLong(1, nivelAcesso.getId());
                rst = stmt.executeQuery();

                if (rst.next()) {
                    nivelAcesso.setDescricao(rst.getString("descricao"));
                    nivelAcesso.setCadastro(rst.getInt("cadastro"));
                    nivelAcesso.setRelatorios(rst.getInt("relatorios"));
                    nivelAcesso.setPesagem(rst.getInt("pesagem"));
                    nivelAcesso.setPesagemManual(rst.getInt("pesagemmanual"));
                    nivelAcesso.setBackup(rst.getInt("backup"));
                    nivelAcesso.setUsuarios(rst.getInt("usuarios"));
                    nivelAcesso.setConfiguracoes(rst.getInt("configuracoes"));
                    
                }
            } catch (Exception ex) {
               StandardLogger.getInstance().getLogger().error("Erro ao recuperar o NivelAcesso", ex);
                throw new StandardException("Erro ao recuperar o NivelAcesso", ex);
            }
        } finally {

            try {
                if (stmt != null) stmt.close();
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do NivelAcesso", ex);
                throw new StandardException("Erro ao Fechar o Statement do NivelAcesso", ex);
            }

            try {
                if (rst != null) rst.close();
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do NivelAcesso", ex);
                throw new StandardException("Erro ao Fechar o Resultset do NivelAcesso", ex);
            }

        }

        return nivelAcesso;
    }

    /**
     * Overwrites the description and all seven integers of the row with this id; the id binds the
     * ninth placeholder, in the WHERE clause. Zero matching rows is not an error and is still
     * committed.
     */
    @Override
    public void update(NivelAcesso nivelAcesso) throws StandardException {

        PreparedStatement stmt = null;

        String sql = "UPDATE niveisacesso SET descricao=?, cadastro=?, relatorios=?, pesagem=?, pesagemmanual=?,"
                + " backup=?, usuarios=?, configuracoes=? WHERE id=?";
        try {
            try {
                Conexao.getInstance().getConexao().setAutoCommit(false);
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);

                stmt.setString(1, nivelAcesso.getDescricao());
                stmt.setInt(2, nivelAcesso.getCadastro());
                stmt.setInt(3, nivelAcesso.getRelatorios());
                stmt.setInt(4, nivelAcesso.getPesagem());
                stmt.setInt(5, nivelAcesso.getPesagemManual());
                stmt.setInt(6, nivelAcesso.getBackup());
                stmt.setInt(7, nivelAcesso.getUsuarios());
                stmt.setInt(8, nivelAcesso.getConfiguracoes());

                stmt.setLong(9, nivelAcesso.getId());
                stmt.execute();

                Conexao.getInstance().getConexao().commit();

            } catch (Exception ex) {
                // Only logged, so the caller receives the original update error rather than the
                // rollback error.
                try {
                    Conexao.getInstance().getConexao().rollback();
                } catch (Exception ex_rb) {
                    StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar o NivelAcesso, e não foi possível desfazer o processo! ", ex_rb);
                }
                StandardLogger.getInstance().getLogger().error("Erro ao Atualizar o NivelAcesso", ex);
                throw new StandardException("Erro ao Atualizar o NivelAcesso", ex);
            }

        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do NivelAcesso", ex);
                throw new StandardException("Erro ao Fechar o Statement do NivelAcesso", ex);
            }
        }
    }

    /**
     * Removes by id only. A nonexistent id runs the DELETE on zero rows and commits without error.
     */
    @Override
    public void delete(NivelAcesso nivelAcesso) throws StandardException {

        PreparedStatement stmt = null;
        String sql = "DELETE FROM niveisacesso WHERE id = ?";

        try {
            try {
                Conexao.getInstance().getConexao().setAutoCommit(false);
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                stmt.setLong(1, nivelAcesso.getId());
                stmt.execute();

                Conexao.getInstance().getConexao().commit();
            } catch (Exception ex) {
                try {
                    Conexao.getInstance().getConexao().rollback();
                } catch (Exception ex_rb) {
                    StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir o NivelAcesso, e não foi possível desfazer o processo! ", ex_rb);
                }
                StandardLogger.getInstance().getLogger().error("Erro ao Excluir o NivelAcesso", ex);
                throw new StandardException("Erro ao Excluir o NivelAcesso", ex);
            }
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do NivelAcesso", ex);
                throw new StandardException("Erro ao Fechar o Statement do NivelAcesso", ex);
            }
        }
    }

    /**
     * Returns one new object per row, sorted by descricao; an empty table gives an empty list.
     * Unlike restore, the id column is selected too, so each entry is complete.
     */
    @Override
    public ArrayList<NivelAcesso> listAll() throws StandardException {

        ArrayList<NivelAcesso> nivelAcessos = new ArrayList<>();

        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql = "SELECT id, descricao, cadastro, relatorios, pesagem, pesagemmanual, backup, usuarios,"
                + " configuracoes FROM niveisacesso ORDER BY descricao";
        try {
            try {
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                rst = stmt.executeQuery();

                // A NULL integer column reads as 0 through getInt, so stored NULLs and zeros end
                // up the same.
                while (rst.next()) {
                    NivelAcesso nivelAcesso = new NivelAcesso();
                    nivelAcesso.setId(rst.getLong("id"));
                    nivelAcesso.setDescricao(rst.getString("descricao"));
                    nivelAcesso.setCadastro(rst.getInt("cadastro"));
                    nivelAcesso.setRelatorios(rst.getInt("relatorios"));
                    nivelAcesso.setPesagem(rst.getInt("pesagem"));
                    nivelAcesso.setPesagemManual(rst.getInt("pesagemmanual"));
                    nivelAcesso.setBackup(rst.getInt("backup"));
                    nivelAcesso.setUsuarios(rst.getInt("usuarios"));
                    nivelAcesso.setConfiguracoes(rst.getInt("configuracoes"));
                    
                    nivelAcessos.add(nivelAcesso);

                }
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de NivelAcessos", ex);
                throw new StandardException("Erro ao criar uma lista de NivelAcessos", ex);
            }
        } finally {
            // Under JDBC, closing the statement first also closes its ResultSet, so the rst close
            // after it has nothing left to release.
            try {
                if (stmt != null) stmt.close();
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da NivelAcesso", ex);
                throw new StandardException("Erro ao Fechar o Statement do NivelAcesso", ex);
            }

            try {
                if (rst != null) rst.close();
            } catch (Exception ex) {
               StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da NivelAcesso", ex);
                throw new StandardException("Erro ao Fechar o Resultset do NivelAcesso", ex);
            }

        }
        return nivelAcessos;
    }
}
