/*
 * Maps Cliente objects to and from rows of the Clientes table through JDBC prepared statements,
 * getting its connection from Conexao.getInstance().getConexao() in every call. The write methods
 * (create, update, delete) turn off auto-commit, run their SQL and commit, rolling back when any
 * exception occurs. The read methods (restore and the three list methods) run a query and copy
 * each column into Cliente setters, filling the city with its id only. Every failure, including
 * one while closing the statement or result set, is logged through StandardLogger and rethrown as
 * a StandardException wrapping the cause.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.ClienteDAO;
import model.pojo.Cidade;
import model.pojo.Cliente;

import standard.StandardException;
import standard.StandardLogger;

/**
 * Holds no fields, so all state shared between calls lives on the Conexao connection, including
 * the auto-commit setting that the write methods switch to false.
 */
public class ClienteDAOImpl implements ClienteDAO {

    /**
     * Inserts the cliente, stores the generated id back into the same object and returns that
     * object. Both statements run in one transaction on the shared connection. cliente.getCidade()
     * must be non-null; otherwise the NullPointerException at parameter 3 is caught, rolled back
     * and rethrown as a StandardException.
     */
    @Override
    public Cliente create(Cliente cliente) throws StandardException {

        // Both start as null so the finally block can tell which resources were opened before a
        // failure.
        PreparedStatement stmt = null;
        ResultSet rst = null;
        // The twelve placeholders follow the column order listed here, and the setters below bind
        // parameters 1 to 12 in that same order. The id column is left out so the database
        // generates it.
        String sql = "INSERT INTO Clientes("
                + "cpf_cnpj, nome, id_cidade, endereco, cep, uf, telefone, email,"
                + "site, observacao, tipopessoa, classificacao) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        try {
            try {
                // Auto-commit is turned off before any SQL runs, so the rollback in the catch
                // block can undo the insert if reading the generated id then fails.
                Conexao.getInstance().getConexao().setAutoCommit(false);
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                stmt.setString(1, cliente.getCpf_cnpj());
                stmt.setString(2, cliente.getNome());
                stmt.setLong(3, cliente.getCidade().getId());
                stmt.setString(4, cliente.getEndereco());
                stmt.setString(5, cliente.getCep());
                stmt.setString(6, cliente.getUf());
                stmt.setString(7, cliente.getTelefone());
                stmt.setString(8, cliente.getEmail());
                stmt.setString(9, cliente.getSite());
                stmt.setString(10, cliente.getObservacao());
                stmt.setString(11, cliente.getTipoPessoa());
                // classificacao is the value the list methods filter on: listAllClientes selects 0
                // and listAllFornecedores selects 1.
                stmt.setInt(12, cliente.getClassificacao());
                stmt.execute();
                // The insert statement is closed here because stmt is reassigned just below, and
                // the finally block only closes the statement stmt points to last.
                stmt.close();

                // IDENTITY_VAL_LOCAL() returns the identity value generated by the most recent
                // single-row INSERT on this connection, so it must run on the same connection as
                // the insert. Selecting it FROM clientes yields one identical row per table row,
                // and only the first row is read.
                sql = "SELECT IDENTITY_VAL_LOCAL() FROM clientes";
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                rst = stmt.executeQuery();
                // If no row comes back, the id keeps whatever value cliente held before the call.
                if (rst.next()) {
                    cliente.setId(rst.getLong(1));
                }

                Conexao.getInstance().getConexao().commit();
            } catch (Exception e) {
                // When the rollback itself fails, that error is the one thrown, and the throw
                // after this block is never reached. update and delete handle the same case by
                // logging it only.
                try {
                    Conexao.getInstance().getConexao().rollback();
                } catch (Exception ee) {
                    StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir o Cliente, e não foi possível "
                            + "desfazer o processo! ", ee);
                    throw new StandardException("Houve um problema ao inserir o Cliente, e não foi possível "
                            + "desfazer o processo! ", ee);
                }
                StandardLogger.getInstance().getLogger().error("Erro ao Inserir o Cliente", e);
                throw new StandardException("Erro ao Inserir o Cliente", e);
            }
        } finally {
            // The statement is closed before the result set. If closing the statement fails, that
            // failure is logged and thrown, and the result set close below does not run.
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Cliente", e);
                throw new StandardException("Erro ao Fechar o Statement do Cliente", e);
            }
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Cliente", e);
                throw new StandardException("Erro ao Fechar o Resultset do Cliente", e);
            }
        }
        // Reached only after the commit succeeded, so the returned object carries the generated id
        // whenever the query produced a row.
        return cliente;
    }

    /**
     * Looks up the row whose id equals cliente.getId() and copies its columns into the same
     * object, which is then returned. If no row matches, nothing is set and the object comes back
     * as it was passed in. The method neither changes auto-commit nor commits.
     */
    @Override
    public Cliente restore(Cliente cliente) throws StandardException {

        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql = "SELECT cpf_cnpj, nome, id_cidade, endereco, cep, uf, "
                + "telefone, email, site, observacao, tipopessoa, classificacao "
                + " FROM Clientes WHERE id = ?";
        try {
            try {
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                stmt.setLong(1, cliente.getId());
                rst = stmt.executeQuery();
                // if is used instead of while: the id is expected to match at most one row, and
                // only the first row is read.
                if (rst.next()) {
                    cliente.setCpf_cnpj(rst.getString("cpf_cnpj"));
                    cliente.setNome(rst.getString("nome"));
                    // Only the city id is filled in; the other Cidade fields stay as a new Cidade
                    // has them.
                    Cidade cidade = new Cidade();
                    // A NULL id_cidade reads as 0 because ResultSet.getLong maps SQL NULL to 0.
                    // getInt does the same for classificacao below.
                    cidade.setId(rst.getLong("id_cidade"));
                    cliente.setCidade(cidade);
                    cliente.setEndereco(rst.getString("endereco"));
                    cliente.setCep(rst.getString("cep"));
                    cliente.setUf(rst.getString("uf"));
                    cliente.setTelefone(rst.getString("telefone"));
                    cliente.setEmail(rst.getString("email"));
                    cliente.setSite(rst.getString("site"));
                    cliente.setObservacao(rst.getString("observacao"));
                    cliente.setTipoPessoa(rst.getString("tipopessoa"));
                    cliente.setClassificacao(rst.getInt("classificacao"));
                }
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao recuperar o Cliente", e);
                throw new StandardException("Erro ao recuperar o Cliente", e);
            }
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Cliente", e);
                throw new StandardException("Erro ao Fechar o Statement do Cliente", e);
            }
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Cliente", e);
                throw new StandardException("Erro ao Fechar o Resultset do Cliente", e);
            }
        }
        return cliente;
    }

    /**
     * Overwrites every column of the row whose id equals cliente.getId() with the object's current
     * values, in one transaction. The number of changed rows is not checked, so an id with no
     * matching row completes without error.
     */
    @Override
    public void update(Cliente cliente) throws StandardException {

        PreparedStatement stmt = null;
        String sql = "UPDATE Clientes SET cpf_cnpj=?, nome=?, id_cidade=?, endereco=?, "
                + "cep=?, uf=?,telefone=?, email=?, site=?, "
                + "observacao=?, tipopessoa=?, classificacao=? "
                + "WHERE id = ?";
        try {
            try {
                Conexao.getInstance().getConexao().setAutoCommit(false);
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                stmt.setString(1, cliente.getCpf_cnpj());
                stmt.setString(2, cliente.getNome());
                stmt.setLong(3, cliente.getCidade().getId());
                stmt.setString(4, cliente.getEndereco());
                stmt.setString(5, cliente.getCep());
                stmt.setString(6, cliente.getUf());
                stmt.setString(7, cliente.getTelefone());
                stmt.setString(8, cliente.getEmail());
                stmt.setString(9, cliente.getSite());
                stmt.setString(10, cliente.getObservacao());
                stmt.setString(11, cliente.getTipoPessoa());
                stmt.setInt(12, cliente.getClassificacao());
                // Parameter 13 binds the WHERE id. It comes after the twelve SET values, which are
                // bound in the same order create uses.
                stmt.setLong(13, cliente.getId());
                stmt.execute();
                Conexao.getInstance().getConexao().commit();
            } catch (Exception e) {
                // A failed rollback is only logged here, and the original exception is still the
                // one rethrown below.
                try {
                    Conexao.getInstance().getConexao().rollback();
                } catch (Exception e1) {
                    StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar o Cliente, e não foi possível desfazer o processo! ", e1);
                }
                StandardLogger.getInstance().getLogger().error("Erro ao Atualizar o Cliente", e);
                throw new StandardException("Erro ao Atualizar o Cliente", e);
            }
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Cliente", e);
                throw new StandardException("Erro ao Fechar o Statement do Cliente", e);
            }
        }
    }

    /**
     * Removes the row carrying cliente's id in its own transaction. Only getId() is read from the
     * object, and a missing row is not reported.
     */
    @Override
    public void delete(Cliente cliente) throws StandardException {

        PreparedStatement stmt = null;
        String sql = "DELETE FROM clientes WHERE id = ?";
        try {
            try {
                Conexao.getInstance().getConexao().setAutoCommit(false);
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                stmt.setLong(1, cliente.getId());
                stmt.execute();
                Conexao.getInstance().getConexao().commit();
            } catch (Exception e) {
                try {
                    Conexao.getInstance().getConexao().rollback();
                } catch (Exception e1) {
                    StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir o Cliente, e não foi possível desfazer o processo! ", e1);
                }
                StandardLogger.getInstance().getLogger().error("Erro ao Excluir o Cliente", e);
                throw new StandardException("Erro ao Excluir o Cliente", e);
            }
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Cliente", e);
                throw new StandardException("Erro ao Fechar o Statement do Cliente", e);
            }
        }
    }

    /**
     * Builds a new list with one Cliente per row of Clientes, sorted by nome, whatever the row's
     * classificacao. An empty table gives an empty list, not null.
     */
    @Override
    public ArrayList<Cliente> listAll()
            throws StandardException {
        ArrayList<Cliente> clientes = new ArrayList<>();
        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql = "SELECT id, cpf_cnpj, nome, id_cidade, endereco, cep, uf, telefone, "
                + "email, site, observacao, tipopessoa, classificacao "
                + "FROM Clientes ORDER BY nome ";
        try {
            try {
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                rst = stmt.executeQuery();
                // Each row gets its own Cliente and Cidade instances, filled column by column as
                // restore does, plus the id read from the row.
                while (rst.next()) {
                    Cliente cliente = new Cliente();
                    cliente.setId(rst.getLong("id"));
                    cliente.setCpf_cnpj(rst.getString("cpf_cnpj"));
                    cliente.setNome(rst.getString("nome"));
                    Cidade cidade = new Cidade();
                    cidade.setId(rst.getLong("id_cidade"));
                    cliente.setCidade(cidade);
                    cliente.setEndereco(rst.getString("endereco"));
                    cliente.setCep(rst.getString("cep"));
                    cliente.setUf(rst.getString("uf"));
                    cliente.setTelefone(rst.getString("telefone"));
                    cliente.setEmail(rst.getString("email"));
                    cliente.setSite(rst.getString("site"));
                    cliente.setObservacao(rst.getString("observacao"));
                    cliente.setTipoPessoa(rst.getString("tipopessoa"));
                    cliente.setClassificacao(rst.getInt("classificacao"));
                    clientes.add(cliente);
                }
            } catch (Exception e) {
                // Any failure during the query or the row mapping discards the partly filled list,
                // and the caller receives the exception instead.
                StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Clientes", e);
                throw new StandardException("Erro ao criar uma lista de Clientes", e);
            }
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Cliente", e);
                throw new StandardException("Erro ao Fechar o Statement do Cliente", e);
            }
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Cliente", e);
                throw new StandardException("Erro ao Fechar o Resultset do Cliente", e);
            }
        }
        return clientes;
    }

    /**
     * Same mapping as listAll, limited to rows whose classificacao is 1 and sorted by nome.
     */
    @Override
    public ArrayList<Cliente> listAllFornecedores() throws StandardException {
        ArrayList<Cliente> clientes = new ArrayList<>();
        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql = "SELECT id, cpf_cnpj, nome, id_cidade, endereco, cep, uf, telefone, "
                + "email, site, observacao, tipopessoa, classificacao "
                + " FROM Clientes WHERE classificacao = 1 ORDER BY nome";
        try {
            try {
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                rst = stmt.executeQuery();
                while (rst.next()) {
                    Cliente cliente = new Cliente();
                    cliente.setId(rst.getLong("id"));
                    cliente.setCpf_cnpj(rst.getString("cpf_cnpj"));
                    cliente.setNome(rst.getString("nome"));
                    Cidade cidade = new Cidade();
                    cidade.setId(rst.getLong("id_cidade"));
                    cliente.setCidade(cidade);
                    cliente.setEndereco(rst.getString("endereco"));
                    cliente.setCep(rst.getString("cep"));
                    cliente.setUf(rst.getString("uf"));
                    cliente.setTelefone(rst.getString("telefone"));
                    cliente.setEmail(rst.getString("email"));
                    cliente.setSite(rst.getString("site"));
                    cliente.setObservacao(rst.getString("observacao"));
                    cliente.setTipoPessoa(rst.getString("tipopessoa"));
                    cliente.setClassificacao(rst.getInt("classificacao"));
                    clientes.add(cliente);
                }
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Clientes", e);
                throw new StandardException("Erro ao criar uma lista de Clientes", e);
            }
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Cliente", e);
                throw new StandardException("Erro ao Fechar o Statement do Cliente", e);
            }
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Cliente", e);
                throw new StandardException("Erro ao Fechar o Resultset do Cliente", e);
            }
        }
        return clientes;
    }

    /**
     * Same mapping as listAll, limited to rows whose classificacao is 0. Rows holding any value
     * other than 0 or 1 appear only in listAll.
     */
    @Override
    public ArrayList<Cliente> listAllClientes()
            throws StandardException {
        ArrayList<Cliente> clientes = new ArrayList<>();
        PreparedStatement stmt = null;
        ResultSet rst = null;
        String sql = "SELECT id, cpf_cnpj, nome, id_cidade, endereco, cep, uf, telefone, "
                + "email, site, observacao, tipopessoa, classificacao "
                + "FROM Clientes WHERE classificacao = 0 ORDER BY nome ";
        try {
            try {
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                rst = stmt.executeQuery();
                while (rst.next()) {
                    Cliente cliente = new Cliente();
                    cliente.setId(rst.getLong("id"));
                    cliente.setCpf_cnpj(rst.getString("cpf_cnpj"));
                    cliente.setNome(rst.getString("nome"));
                    Cidade cidade = new Cidade();
                    cidade.setId(rst.getLong("id_cidade"));
                    cliente.setCidade(cidade);
                    cliente.setEndereco(rst.getString("endereco"));
                    cliente.setCep(rst.getString("cep"));
                    cliente.setUf(rst.getString("uf"));
                    cliente.setTelefone(rst.getString("telefone"));
                    cliente.setEmail(rst.getString("email"));
                    cliente.setSite(rst.getString("site"));
                    cliente.setObservacao(rst.getString("observacao"));
                    cliente.setTipoPessoa(rst.getString("tipopessoa"));
                    cliente.setClassificacao(rst.getInt("classificacao"));
                    clientes.add(cliente);
                }
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Clientes", e);
                throw new StandardException("Erro ao criar uma lista de Clientes", e);
            }
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Cliente", e);
                throw new StandardException("Erro ao Fechar o Statement do Cliente", e);
            }
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Cliente", e);
                throw new StandardException("Erro ao Fechar o Resultset do Cliente", e);
            }
        }
        return clientes;
    }

}
