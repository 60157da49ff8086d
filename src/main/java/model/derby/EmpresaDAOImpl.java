/*
 * Stores and reads Empresa objects in the Empresas table over JDBC: insert, load by id, update,
 * delete and list all. Each method gets its connection from Conexao, binds values to a
 * PreparedStatement by position, and on failure logs the error and throws a StandardException. The
 * three writing methods turn auto-commit off, commit after the statement, and roll back in the
 * catch block, so a failed write is undone. The city is stored only as its id_cidade key, and
 * reads rebuild a Cidade that carries nothing but that id.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.EmpresaDAO;
import model.pojo.Cidade;
import model.pojo.Empresa;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Has no fields, so each call works only on the Empresa passed in and the connection Conexao
 * returns.
 */
public class EmpresaDAOImpl implements EmpresaDAO {

    /**
     * Inserts the company, writes the generated key into the same object and returns it. The
     * insert and the key lookup share one transaction. Any failure is rolled back and rethrown,
     * including a null Cidade, whose getId call throws inside the try.
     */
    @Override
    public Empresa create(Empresa empresa) throws StandardException {

        PreparedStatement stmt = null;
        ResultSet rst = null;
        // The column order here sets parameter indexes 1 to 10 below, so adding a column shifts
        // every later setter; id is absent because the key is read back afterwards.
        String sql = "INSERT INTO Empresas (cnpj, nome, id_cidade, endereco, cep, uf, telefone, email,"
                + "site, observacao) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        try {
            try {
                // Auto-commit is off so that the commit or rollback below finishes the insert and
                // the key query together.
                Conexao.getInstance().getConexao().setAutoCommit(false);
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);

                stmt.setString(1, empresa.getCnpj());
                stmt.setString(2, empresa.getNome());
                stmt.setLong(3, empresa.getCidade().getId());
                stmt.setString(4, empresa.getEndereco());
                stmt.setString(5, empresa.getCep());
                stmt.setString(6, empresa.getUf());
                stmt.setString(7, empresa.getTelefone());
                stmt.setString(8, empresa.getEmail());
                stmt.setString(9, empresa.getSite());
                stmt.setString(10, empresa.getObservacao());

                stmt.execute();
                // Closed before stmt is reassigned, since the finally block can only close the
                // statement stmt holds last.
                stmt.close();

                // IDENTITY_VAL_LOCAL is a Derby function giving the last identity value this
                // connection generated by a single-row insert. Selecting it FROM empresas returns
                // one identical row per table row, so only the first is read.
                sql = "SELECT IDENTITY_VAL_LOCAL() FROM empresas";
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                rst = stmt.executeQuery();

                // If no row comes back, the id keeps its old value and the method still commits.
                if (rst.next()) {
                    empresa.setId(rst.getLong(1));
                }

                Conexao.getInstance().getConexao().commit();
            } catch (Exception ex) {
                // If the rollback itself fails, that second error is thrown and the original
                // insert error is never logged.
                try {
                    Conexao.getInstance().getConexao().rollback();
                } catch (Exception ex_rb) {
                    StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir a Empresa, e não foi possível desfazer o processo! ", ex_rb);
                    throw new StandardException("Houve um problema ao inserir a Empresa, e não foi possível desfazer o processo! ", ex_rb);
                }
                StandardLogger.getInstance().getLogger().error("Erro ao Inserir a Empresa", ex);
                throw new StandardException("Erro ao Inserir a Empresa", ex);
            }
        } finally {

            // A close failure throws straight out of finally. This replaces any StandardException
            // already propagating and skips the ResultSet close below.
            try {
                if (stmt != null) stmt.close();
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Empresa", ex);
                throw new StandardException("Erro ao Fechar o Statement da Empresa", ex);
            }

            try {
                if (rst != null) rst.close();
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Empresa", ex);
                throw new StandardException("Erro ao Fechar o Resultset da Empresa", ex);
            }

        }

        return empresa;
    }

    /**
     * Fills the given object from the row whose id it already carries, and returns it. With no
     * matching row nothing is set and no error is raised, so the object keeps whatever values it
     * had. It neither changes auto-commit nor commits.
     */
    @Override
    public Empresa restore(Empresa empresa) throws StandardException {

        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql = "SELECT cnpj, nome, id_cidade, endereco, cep, uf, telefone, email, site, observacao FROM Empresas WHERE id = ?";

        try {

            try {
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                stmt.setLong(1, empresa.getId());

                rst = stmt.executeQuery();

                if (rst.next()) {

                    empresa.setCnpj(rst.getString("cnpj"));
                    empresa.setNome(rst.getString("nome"));
                    // Only the foreign key is read, so the new Cidade has nothing set on it but
                    // its id.
                    Cidade cidade = new Cidade();
                    cidade.setId(rst.getLong("id_cidade"));
                    empresa.setCidade(cidade);
                    empresa.setEndereco(rst.getString("endereco"));
                    empresa.setCep(rst.getString("cep"));
                    empresa.setUf(rst.getString("uf"));
                    empresa.setTelefone(rst.getString("telefone"));
                    empresa.setEmail(rst.getString("email"));
                    empresa.setSite(rst.getString("site"));
                    empresa.setObservacao(rst.getString("observacao"));

                }
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao recuperar a Empresa", ex);
                throw new StandardException("Erro ao recuperar a Empresa", ex);
            }
        } finally {

            try {
                if (stmt != null) stmt.close();
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Empresa", ex);
                throw new StandardException("Erro ao Fechar o Statement da Empresa", ex);
            }

            try {
                if (rst != null) rst.close();
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Empresa", ex);
                throw new StandardException("Erro ao Fechar o Resultset da Empresa", ex);
            }

        }

        return empresa;
    }

    /**
     * Overwrites every column of the row with this id from the object, not only the changed
     * fields. If no row has that id, the UPDATE touches zero rows, raises nothing and is still
     * committed.
     */
    @Override
    public void update(Empresa empresa) throws StandardException {

        PreparedStatement stmt = null;

        String sql = "UPDATE Empresas SET cnpj=?, nome=?, id_cidade=?, endereco=?, cep=?, uf=?, telefone=?,"
                + " email=?, site=?, observacao=?  WHERE id=? ";
        try {
            try {
                Conexao.getInstance().getConexao().setAutoCommit(false);
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);

                stmt.setString(1, empresa.getCnpj());
                stmt.setString(2, empresa.getNome());
                stmt.setLong(3, empresa.getCidade().getId());
                stmt.setString(4, empresa.getEndereco());
                stmt.setString(5, empresa.getCep());
                stmt.setString(6, empresa.getUf());
                stmt.setString(7, empresa.getTelefone());
                stmt.setString(8, empresa.getEmail());
                stmt.setString(9, empresa.getSite());
                stmt.setString(10, empresa.getObservacao());
                
                
                // The id is bound last because it fills the eleventh placeholder, the one in the
                // WHERE clause.
                stmt.setLong(11, empresa.getId());
                
                stmt.execute();

                Conexao.getInstance().getConexao().commit();

            } catch (Exception ex) {
                // Unlike create, a failed rollback is only logged here, and the update error below
                // is still the one thrown.
                try {
                    Conexao.getInstance().getConexao().rollback();
                } catch (Exception ex_rb) {
                    StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar a Empresa, e não foi possível desfazer o processo! ", ex_rb);
                }
                StandardLogger.getInstance().getLogger().error("Erro ao Atualizar a Empresa", ex);
                throw new StandardException("Erro ao Atualizar a Empresa", ex);
            }

        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Empresa", ex);
                throw new StandardException("Erro ao Fechar o Statement da Empresa", ex);
            }
        }
    }

    /**
     * Deletes by id alone and ignores the other fields of empresa. A missing id deletes zero rows
     * without error, and that empty change is committed.
     */
    @Override
    public void delete(Empresa empresa) throws StandardException {

        PreparedStatement stmt = null;
        String sql = "DELETE FROM empresas WHERE id = ?";

        try {
            try {
                Conexao.getInstance().getConexao().setAutoCommit(false);
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);

                stmt.setLong(1, empresa.getId());
                stmt.execute();
                Conexao.getInstance().getConexao().commit();

            } catch (Exception ex) {
                try {
                    // A rollback failure is logged and swallowed so that the delete error reaches
                    // the caller.
                    Conexao.getInstance().getConexao().rollback();
                } catch (Exception ex_rb) {
                    StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir a Empresa, e não foi possível desfazer o processo! ", ex_rb);
                }
                StandardLogger.getInstance().getLogger().error("Erro ao Excluir a Empresa", ex);
                throw new StandardException("Erro ao Excluir a Empresa", ex);
            }
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Empresa", ex);
                throw new StandardException("Erro ao Fechar o Statement da Empresa", ex);
            }
        }
    }

    /**
     * Builds one Empresa per row, sorted by nome. An empty table gives an empty list, never null,
     * and any read error discards the partial list and throws instead.
     */
    @Override
    public ArrayList<Empresa> listAll() throws StandardException {

        ArrayList<Empresa> empresas = new ArrayList<>();

        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql = "SELECT id, cnpj, nome, id_cidade, endereco, cep, uf, telefone, email, site, observacao"
                + " FROM empresas ORDER BY nome";
        try {
            try {
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                rst = stmt.executeQuery();

                while (rst.next()) {

                    // A fresh object is needed for each row; reusing one would fill the list with
                    // the same instance.
                    Empresa empresa = new Empresa();
                    empresa.setId(rst.getLong("id"));
                    empresa.setCnpj(rst.getString("cnpj"));
                    empresa.setNome(rst.getString("nome"));
                    Cidade cidade = new Cidade();
                    cidade.setId(rst.getLong("id_cidade"));
                    empresa.setCidade(cidade);
                    empresa.setEndereco(rst.getString("endereco"));
                    empresa.setCep(rst.getString("cep"));
                    empresa.setUf(rst.getString("uf"));
                    empresa.setTelefone(rst.getString("telefone"));
                    empresa.setEmail(rst.getString("email"));
                    empresa.setSite(rst.getString("site"));
                    empresa.setObservacao(rst.getString("observacao"));
                    empresas.add(empresa);

                }
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Empresas", ex);
                throw new StandardException("Erro ao criar uma lista de Empresas", ex);
            }
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Empresa", ex);
                throw new StandardException("Erro ao Fechar o Statement da Empresa", ex);
            }

            try {
                if (rst != null) rst.close();
            } catch (Exception ex) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Empresa", ex);
                throw new StandardException("Erro ao Fechar o Resultset da Empresa", ex);
            }

        }
        return empresas;
    }

}
