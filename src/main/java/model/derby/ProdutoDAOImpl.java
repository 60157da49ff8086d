/*
 * Stores and reads Produto objects in the produtos table through JDBC, with one method each for
 * insert, read by id, update, delete and list all. Every method takes its connection from the
 * Conexao singleton, so all calls share one connection and its transaction state. The write
 * methods turn auto-commit off, then commit on success or roll back on any exception. Each failure
 * is logged and rethrown as StandardException. Statements and result sets are closed in finally
 * blocks, where a failure to close also becomes a StandardException.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.ProdutoDAO;
import model.pojo.Produto;

import standard.StandardException;
import standard.StandardLogger;

public class ProdutoDAOImpl implements ProdutoDAO{

    /**
     * Inserts the product and writes the generated key back into the same object, which is also
     * returned. The insert and the key lookup share one transaction, so the commit happens only
     * after both succeed; a generated key of 42, for example, ends up as produto.getId() == 42.
     */
    @Override
    public Produto create(Produto produto) throws StandardException {

        PreparedStatement stmt = null;
        ResultSet rst = null;

        String sql = "INSERT INTO produtos "
                + "(descricao, codbarras, codAlfanumerico,  precoKg, pesoUnitario, observacao) "
                + "VALUES "
                + "(?, ?, ?, ?, ?, ?)";

        try {

                    // Auto-commit is switched off so that the commit or rollback below decides the
                    // outcome; nothing here switches it back on.
                    Conexao.getInstance().getConexao().setAutoCommit(false);

                    stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                    stmt.setString(1, produto.getDescricao());
                    stmt.setString(2, produto.getCodBarras());
                    stmt.setString(3, produto.getCodAlfanumerico());
                    // getPreco() is written to the precoKg column.
                    stmt.setDouble(4, produto.getPreco());
                    stmt.setDouble(5, produto.getPesoUnitario());
                    stmt.setString(6, produto.getObservacao());
                    stmt.execute();
                    // The insert statement is closed now because the variable is reused for the
                    // key query, and only the last statement it holds reaches the finally block.
                    stmt.close();

                    // recupera o id gerado pela insercao
                    sql = "SELECT IDENTITY_VAL_LOCAL() FROM produtos";

                    // IDENTITY_VAL_LOCAL is a Derby function that gives the last identity value
                    // generated on this connection, so this query has to run on the same
                    // connection as the insert and before the commit.
                    stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                    rst = stmt.executeQuery();

                    // Only the first returned row is read; if no row comes back, the id keeps
                    // whatever value the caller set.
                    if (rst.next()) {
                        produto.setId(rst.getLong(1));
                    }

                    Conexao.getInstance().getConexao().commit();

        } catch (Exception e) {

                // Rollback is attempted for any exception, including one thrown while binding
                // parameters. If the rollback itself fails, the exception thrown wraps that
                // rollback failure e1 rather than the original error e.
                try {
                    Conexao.getInstance().getConexao().rollback();
                } catch (Exception e1) {
                    StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir o Produto, e não foi possível desfazer o processo! ", e1);
                    throw new StandardException("Houve um problema ao inserir o Produto, e não foi possível desfazer o processo! ", e1);
                }
                StandardLogger.getInstance().getLogger().error("Erro ao Inserir o Produto", e);
                throw new StandardException("Erro ao Inserir o Produto", e);

        } finally {
                // The statement is closed before the result set. If closing the statement throws,
                // the result set close is skipped, and an exception thrown here replaces any
                // exception already leaving the try or catch.
                try {
                    if (stmt != null) stmt.close();
                } catch (Exception e) {
                    StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Produto", e);
                    throw new StandardException("Erro ao Fechar o Statement do Produto", e);
                }
                try {
                    if (rst != null) rst.close();
                } catch (Exception e) {
                    StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Produto", e);
                    throw new StandardException("Erro ao Fechar o Resultset do Produto", e);
                }
            }
            // Reached only on success, since every failure path above throws.
            return produto;                    
    }

    /**
     * Fills the given object from the row whose id equals produto.getId() and returns that same
     * object. When no row matches, the object comes back unchanged and no error is raised.
     */
    @Override
    public Produto restore(Produto produto) throws StandardException {

        PreparedStatement stmt = null;
        ResultSet rst = null;

        String sql = "SELECT descricao, codbarras, codAlfanumerico,  precoKg, pesoUnitario, observacao "
               + "FROM produtos WHERE id = ?";

        try {

                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                stmt.setLong(1, produto.getId());

                rst = stmt.executeQuery();

                if (rst.next()) {

                   produto.setDescricao(rst.getString("descricao"));
                   produto.setCodBarras(rst.getString("codbarras"));
                   // JDBC looks up column labels without regard to case, so the lowercase
                   // codalfanumerico finds the codAlfanumerico column.
                   produto.setCodAlfanumerico(rst.getString("codalfanumerico"));
                   produto.setPreco(rst.getDouble("precokg"));
                   produto.setPesoUnitario(rst.getDouble("pesounitario"));
                   produto.setObservacao(rst.getString("observacao"));

                }

        } catch (Exception e) {

            // The object may already be partly filled when this error is raised.
            StandardLogger.getInstance().getLogger().error("Erro ao recuperar o Produto", e);
            throw new StandardException("Erro ao recuperar o  Produto", e);

        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Produto", e);
                throw new StandardException("Erro ao Fechar o Statement do Produto", e);
            }
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Produto", e);
                throw new StandardException("Erro ao Fechar o Resultset do Produto", e);
            }

        }

        return produto;
    }

    /**
     * Overwrites every column of the row with this id from the object's current fields, in its own
     * transaction. Because the update count is never checked, an id with no row updates nothing
     * and raises no error.
     */
    @Override
    public void update(Produto produto) throws StandardException {

        PreparedStatement stmt = null;

        String sql = "UPDATE produtos SET "
                + "descricao=?, codbarras=?, codAlfanumerico=?,  precoKg=?, pesoUnitario=?, observacao=? "
                + "WHERE id=?";

        try {

                Conexao.getInstance().getConexao().setAutoCommit(false);

                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
               
                stmt.setString(1, produto.getDescricao());
                stmt.setString(2, produto.getCodBarras());
                stmt.setString(3, produto.getCodAlfanumerico());
                stmt.setDouble(4, produto.getPreco());
                stmt.setDouble(5, produto.getPesoUnitario());
                stmt.setString(6, produto.getObservacao());
                // The id is bound seventh because its placeholder in the WHERE clause comes after
                // the six SET columns.
                stmt.setLong(7, produto.getId());
                stmt.execute();

                Conexao.getInstance().getConexao().commit();

        } catch (Exception e) {
                // Unlike create, a failed rollback here is only logged, and the original error e
                // is what the caller receives.
                try {
                    Conexao.getInstance().getConexao().rollback();
                } catch (Exception e1) {
                    StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar o Produto, e não foi possível desfazer o processo! ", e1);
                }

                StandardLogger.getInstance().getLogger().error("Erro ao Atualizar o Produto", e);
                throw new StandardException("Erro ao Atualizar do Produto", e);

        } finally {
                try {
                    if (stmt != null) stmt.close();
                } catch (Exception e) {
                    StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Produto", e);
                    throw new StandardException("Erro ao Fechar o Statement do Produto", e);
                }
            }
    }

    /**
     * Deletes the row with produto.getId() in its own transaction. The object's other fields are
     * ignored, and an id with no row deletes nothing without error.
     */
    @Override
    public void delete(Produto produto) throws StandardException {

        PreparedStatement stmt = null;

        String sql = "DELETE FROM produtos WHERE id = ?";

        try {

                Conexao.getInstance().getConexao().setAutoCommit(false);

                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                stmt.setLong(1, produto.getId());

                stmt.execute();

                Conexao.getInstance().getConexao().commit();

        } catch (Exception e) {
                try {
                    // Same rollback rule as update: a rollback failure is logged and the original
                    // error is rethrown.
                    Conexao.getInstance().getConexao().rollback();
                } catch (Exception e1) {
                    StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir o Produto, e não foi possível desfazer o processo! ", e1);
                }

                StandardLogger.getInstance().getLogger().error("Erro ao Excluir o Produto", e);
                throw new StandardException("Erro ao Excluir do Produto", e);

        } finally {
                try {
                    if (stmt != null) stmt.close();
                } catch (Exception e) {
                    StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Produto", e);
                    throw new StandardException("Erro ao Fechar o Statement do Produto", e);
                }

        }
    }

    /**
     * Builds a new Produto for each row in ascending id order and returns them in a new list; an
     * empty table yields an empty list, not null.
     */
    @Override
    public ArrayList<Produto> listAll() throws StandardException {

        ArrayList<Produto> produtos = new ArrayList<Produto>();

        PreparedStatement stmt = null;
        ResultSet rst = null;

        String sql = "SELECT id, descricao, codbarras, codAlfanumerico,  precoKg, pesoUnitario, observacao "
                + "FROM produtos "
                + "ORDER BY id ASC";

        try {

                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                rst = stmt.executeQuery();

                while (rst.next()) {
                    Produto produto = new Produto();
                    produto.setId(rst.getLong("id"));
                    // The label codBarras matches the codbarras column because JDBC label lookup
                    // ignores case.
                    produto.setCodBarras(rst.getString("codBarras"));
                    produto.setCodAlfanumerico(rst.getString("codAlfanumerico"));
                    produto.setDescricao(rst.getString("descricao"));
                    produto.setPreco(rst.getDouble("precoKg"));
                    produto.setPesoUnitario(rst.getDouble("pesoUnitario"));
                    produto.setObservacao(rst.getString("observacao"));

                    produtos.add(produto);

                    }

        } catch (Exception e) {

            // Rows already read are discarded, because the list is not returned on this path.
            StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Produtos", e);
            throw new StandardException("Erro ao criar uma lista de Produtos", e);

        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Produto", e);
                throw new StandardException("Erro ao Fechar o Statement do Produto", e);
            }
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset do Produto", e);
                throw new StandardException("Erro ao Fechar o Resultset do Produto", e);
            }
        }
        return produtos;
    }
}
