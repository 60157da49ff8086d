/*
 * Stores Pesagem weighing records in the pesagens table through JDBC prepared statements on the
 * connection from Conexao, and maps rows back into Pesagem objects whose Balanca, Cliente and
 * Produto carry only their ids. The writing methods (create, update, delete, updatePausa and
 * updateRetomada) turn auto-commit off, commit on success and roll back on failure, while the
 * reading methods leave the transaction settings alone. A lot is the set of rows sharing one
 * codigolote: updatePausa and updateRetomada write the literals 'EM PAUSA' or 'FINALIZADO' into
 * statuslote, and consultaPausa, consultaRetomada, consultaLote and listAllLoteEmPausa find lots
 * by that code or status. Each catch logs through StandardLogger and rethrows as
 * StandardException, and statements and result sets are closed in finally blocks.
 */
package model.derby;

import db.Conexao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import model.dao.PesagemDAO;
import model.pojo.Balanca;
import model.pojo.Cliente;
import model.pojo.Pesagem;
import model.pojo.Produto;

import standard.StandardException;
import standard.StandardLogger;

// Classe de Acesso a Dados para o objeto Pesagem
public class PesagemDAOImpl implements PesagemDAO{

    /**
     * Inserts one row built from the given Pesagem and returns that same object with its generated
     * id set. The insert and the identity lookup share one transaction. A failure anywhere is
     * caught, rolled back and rethrown as StandardException, including a NullPointerException when
     * getBalanca, getCliente, getProduto or getUsuario returns null. If the rollback itself fails,
     * the exception thrown carries the rollback error and the original error is not logged.
     */
    @Override
    public Pesagem create(Pesagem pesagem) throws StandardException{
        // Declared outside the try so the finally block can close them. They stay null if the
        // connection call fails before any statement is prepared.
        PreparedStatement stmt = null;
        ResultSet rst = null;

        // Columns and placeholders are matched by position to parameter indexes 1 to 38 below. A
        // new column needs a placeholder and a setter at the same position, or every later value
        // shifts into the wrong column.
        String sql = "INSERT INTO pesagens(codigolote, id_balanca, id_cliente, id_produto, pesoBruto, tara, pesoLiquido,dataHora, data, observacao, pesobrutoimpressao, pesoliquidoimpressao, taraimpressao, turno, operador, notafiscal, fabricacao, validade, pesagemmanual, volumes,pesagemmanualimp, nomeproduto, nomecliente, preco, pesounitario, quantidadepecas, dtvalidade, dtfabricacao, codigobarras, tarabalanca, bruto, liquido, numeropesagem,volumelitros, volumelitrosimp, codigoalfa, id_usuario, statuslote  ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        // This outer try exists only for its finally, so the statements are closed even after the
        // inner catch has thrown.
        try {
            try {
                //CODIGO DE GRAVAÇÃO
                Conexao.getInstance().getConexao().setAutoCommit(false);
                // Auto-commit is turned off just above, and commit and rollback later call
                // getConexao() again. The transaction covers this insert only if getConexao
                // returns the same connection on each call. Auto-commit is not switched back on
                // afterwards, so later statements on that connection stay inside a transaction
                // until the next commit or rollback.
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);

                stmt.setString(1, pesagem.getCodigoLote());
                // Only the ids of the linked Balanca, Cliente and Produto are stored, so those
                // objects must be non-null but need not be fully loaded.
                stmt.setLong(2, pesagem.getBalanca().getId());
                stmt.setLong(3, pesagem.getCliente().getId());
                stmt.setLong(4, pesagem.getProduto().getId());
                stmt.setDouble(5, pesagem.getPesoBruto());
                stmt.setDouble(6, pesagem.getTara());
                stmt.setDouble(7, pesagem.getPesoLiquido());
                stmt.setTimestamp(8, pesagem.getDataHora());
                stmt.setDate(9, pesagem.getData());
                stmt.setString(10, pesagem.getObservacao());
                // Parameters 11 to 13, the *impressao columns, are filled from getBruto,
                // getLiquido and getTaraBalanca. Parameters 31 to 33 (bruto, liquido, tarabalanca)
                // use the same getters, so each pair of columns receives equal text.
                stmt.setString(11, pesagem.getBruto());
                stmt.setString(12, pesagem.getLiquido());
                stmt.setString(13, pesagem.getTaraBalanca());
                stmt.setString(14, pesagem.getTurno());
                stmt.setString(15, pesagem.getOperador());
                stmt.setString(16, pesagem.getNotaFiscal());
                stmt.setTimestamp(17, pesagem.getFabricacao());
                stmt.setTimestamp(18, pesagem.getValidade());
                stmt.setInt(19, pesagem.getPesagemManual());
                stmt.setString(20, pesagem.getVolumes());
                stmt.setString(21, pesagem.getPesagemManualImp());
                stmt.setString(22, pesagem.getNomeProduto());
                stmt.setString(23, pesagem.getNomeCliente());
                stmt.setString(24, pesagem.getPreco());
                stmt.setString(25, pesagem.getPesoUnitario());
                stmt.setString(26, pesagem.getQuantidadePecas());
                stmt.setString(27, pesagem.getDtValidade());
                stmt.setString(28, pesagem.getDtFabricacao());
                stmt.setString(29, pesagem.getCodigoBarras());
                stmt.setString(30, pesagem.getTaraBalanca());
                stmt.setString(31, pesagem.getBruto());
                stmt.setString(32, pesagem.getLiquido());
                stmt.setString(33, pesagem.getNumeroPesagem());
                stmt.setDouble(34, pesagem.getVolumeLitros());
                stmt.setString(35, pesagem.getVolumeLitrosImp());
                stmt.setString(36, pesagem.getCodigoAlfa());
                // getUsuario must be non-null. Its id fills id_usuario, a column that none of the
                // reading methods in this class maps back onto a Pesagem.
                stmt.setLong(37,pesagem.getUsuario().getId());
                stmt.setString(38, pesagem.getStatuslote());

                stmt.execute();
                // The insert statement is closed here because stmt is reassigned on the next
                // lines. The finally block only ever sees the second statement when the insert
                // succeeded.
                stmt.close();

                // IDENTITY_VAL_LOCAL() returns the identity value most recently generated on this
                // connection by a single-row insert, so it must run on the same connection right
                // after the insert. Selecting it FROM pesagens yields one row per table row, all
                // holding that value, and only the first is read.
                sql = "SELECT IDENTITY_VAL_LOCAL() FROM pesagens";

                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
                rst = stmt.executeQuery();
                
                // If no row comes back, the id keeps whatever value the caller had set.
                if(rst.next())
                    pesagem.setId(rst.getLong(1));
                
                // The commit comes only after the id is read, so a failed lookup rolls back the
                // insert as well.
                Conexao.getInstance().getConexao().commit();
            } catch(Exception e){
                try {
                    // A failed rollback throws from inside this nested catch, so the logging and
                    // rethrow of the original error below run only when the rollback succeeds.
                    Conexao.getInstance().getConexao().rollback();
                } catch (Exception e1) {
                    StandardLogger.getInstance().getLogger().error("Houve um problema ao inserir a Pesagem, e não foi possível desfazer o processo! ", e1);
                    throw new StandardException("Houve um problema ao inserir a Pesagem, e não foi possível desfazer o processo! ", e1);
                }

                StandardLogger.getInstance().getLogger().error("Erro ao Inserir a Pesagem", e);
                throw new StandardException("Erro ao Inserir a Pesagem", e);
            }
        } finally {
            try {
                // Under JDBC, closing a statement also closes its result set, and closing an
                // already closed ResultSet does nothing, so the rst.close below still completes. A
                // StandardException thrown from this finally replaces any exception already
                // leaving the try.
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement da Pesagem", e);
            }
            
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Resultset da Pesagem", e);
            }
        }

        return pesagem;
    }

    /**
     * Fills the given Pesagem, found by its id, with five columns: new Balanca, Cliente and
     * Produto objects holding only their ids, plus pesoLiquido and observacao. Other fields keep
     * their current values. If no row has that id, the object comes back exactly as it was passed
     * in, with no exception.
     */
    @Override
    public Pesagem restore(Pesagem pesagem) throws StandardException{
        PreparedStatement stmt = null;
        ResultSet rst = null;

        String sql = "SELECT id_balanca, id_cliente, id_produto, pesoLiquido, observacao FROM pesagens WHERE id = ?";

        try {
            //CODIGO DE RECUPERAÇÃO
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            // The caller must set the id before calling, since it is the only filter.
            stmt.setLong(1, pesagem.getId());

            rst = stmt.executeQuery();

            if(rst.next()) {
                Balanca balanca = new Balanca();
                balanca.setId(rst.getLong("id_balanca"));
                pesagem.setBalanca(balanca);

                Cliente cliente = new Cliente();
                cliente.setId(rst.getLong("id_cliente"));
                pesagem.setCliente(cliente);

                Produto produto = new Produto();
                produto.setId(rst.getLong("id_produto"));
                pesagem.setProduto(produto);

                // JDBC matches column labels without regard to case, so pesoliquido finds the
                // pesoLiquido column selected above. A NULL value reads as 0.0.
                pesagem.setPesoLiquido(rst.getDouble("pesoliquido"));
                pesagem.setObservacao(rst.getString("observacao"));
            }
            
        } catch (Exception e) {
            StandardLogger.getInstance().getLogger().error("Erro ao recuperar a Pesagem", e);
            throw new StandardException("Erro ao recuperar a Pesagem", e);
            
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement da Pesagem", e);
            }
            
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Resultset da Pesagem", e);
            }
        }

        return pesagem;
    }

    /**
     * Rewrites only pesoLiquido and observacao of the row whose id matches. An id with no row
     * updates nothing and still commits without error. A failed rollback is only logged here, and
     * the original error is the one rethrown, unlike create, which throws the rollback error.
     */
    @Override
    public void update(Pesagem pesagem) throws StandardException{
        PreparedStatement stmt = null;

        String sql = "UPDATE pesagens SET pesoLiquido=?, observacao=? WHERE id=?";

        try {
            //CODIGO PARA ATUALIZAÇÃO DA PESAGEM
            Conexao.getInstance().getConexao().setAutoCommit(false);
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);

                stmt.setDouble(1, pesagem.getPesoLiquido());
                stmt.setString(2, pesagem.getObservacao());
                stmt.setLong(3, pesagem.getId());

                stmt.execute();

                Conexao.getInstance().getConexao().commit();
            
        } catch (Exception e) {
            try {
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar a Pesagem, e não foi possível desfazer o processo! ", e1);
            }
            StandardLogger.getInstance().getLogger().error("Erro ao Atualizar o Pesagem", e);
            throw new StandardException("Erro ao Atualizar o Pesagem", e);
            
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement do Pesagem", e);
            }
        }
    }

    /**
     * Removes the row with the Pesagem's id in its own transaction. Deleting an absent id affects
     * no rows and raises nothing. The passed object is not modified, so it still holds the removed
     * id.
     */
    @Override
    public void delete(Pesagem pesagem) throws StandardException{
        PreparedStatement stmt = null;

        String sql = "DELETE FROM pesagens WHERE id = ?";

        try {
            Conexao.getInstance().getConexao().setAutoCommit(false);
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);

            stmt.setLong(1, pesagem.getId());

            stmt.execute();
            Conexao.getInstance().getConexao().commit();
        } catch (Exception e) {
            try {
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao excluir a Pesagem, e não foi possível desfazer o processo! ", e1);
            }
            StandardLogger.getInstance().getLogger().error("Erro ao Excluir a Pesagem", e);
            throw new StandardException("Erro ao Excluir a Pesagem", e);

        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement da Pesagem", e);
            }
        }
    }

    /**
     * Reads every row, highest id first, into fully populated Pesagem objects. An empty table
     * gives an empty list, not null. The data and id_usuario columns are not selected, so those
     * fields stay unset on the results.
     */
    @Override
    public ArrayList<Pesagem> listAll() throws StandardException{
        ArrayList<Pesagem> pesagens = new ArrayList<Pesagem>();
        PreparedStatement stmt = null;
        ResultSet rst = null;

        String sql = "SELECT id, codigolote, id_balanca, id_cliente, id_produto, pesoBruto, tara, pesoLiquido,dataHora, observacao, pesobrutoimpressao, pesoliquidoimpressao, taraimpressao, turno, operador, notafiscal, fabricacao, validade, pesagemmanual, volumes,pesagemmanualimp, nomeproduto, nomecliente, preco, pesounitario, quantidadepecas, dtvalidade, dtfabricacao, codigobarras, tarabalanca, bruto, liquido, numeropesagem,volumelitros, volumelitrosimp, codigoalfa, statuslote FROM pesagens ORDER BY id DESC";

        try {
            //CODIGO DE RECUPERAÇÃO
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            rst = stmt.executeQuery();
            
            // Each row gets a fresh Pesagem, and fresh Balanca, Cliente and Produto objects that
            // hold only their ids.
            while(rst.next()){
                Pesagem pesagem = new Pesagem();
                pesagem.setId(rst.getLong("id"));
                pesagem.setCodigoLote(rst.getString("codigolote"));

                Balanca balanca = new Balanca();
                balanca.setId(rst.getLong("id_balanca"));
                pesagem.setBalanca(balanca);

                Cliente cliente = new Cliente();
                cliente.setId(rst.getLong("id_cliente"));
                pesagem.setCliente(cliente);

                Produto produto = new Produto();
                produto.setId(rst.getLong("id_produto"));
                pesagem.setProduto(produto);

                pesagem.setPesoBruto(rst.getDouble("pesobruto"));
                pesagem.setTara(rst.getDouble("tara"));
                pesagem.setPesoLiquido(rst.getDouble("pesoliquido"));
                pesagem.setDataHora(rst.getTimestamp("datahora"));
                pesagem.setObservacao(rst.getString("observacao"));
                // setBruto, setLiquido and setTaraBalanca are first called with the *impressao
                // columns and then again below with bruto, liquido and tarabalanca. The later
                // calls win, so the object ends up with the values of those later columns.
                pesagem.setBruto(rst.getString("pesobrutoimpressao"));
                pesagem.setLiquido(rst.getString("pesoliquidoimpressao"));
                pesagem.setTaraBalanca(rst.getString("taraimpressao"));
                pesagem.setTurno(rst.getString("turno"));
                pesagem.setOperador(rst.getString("operador"));
                pesagem.setNotaFiscal(rst.getString("notaFiscal"));
                pesagem.setFabricacao(rst.getTimestamp("fabricacao"));
                pesagem.setValidade(rst.getTimestamp("validade"));
                // getInt and getDouble return 0 for SQL NULL, so here a missing numeric value
                // looks the same as zero.
                pesagem.setPesagemManual(rst.getInt("pesagemManual"));
                pesagem.setVolumes(rst.getString("volumes"));
                pesagem.setPesagemManualImp(rst.getString("pesagemmanualimp"));
                pesagem.setNomeProduto(rst.getString("nomeproduto"));
                pesagem.setNomeCliente(rst.getString("nomecliente"));
                pesagem.setPreco(rst.getString("preco"));
                pesagem.setPesoUnitario(rst.getString("pesounitario"));
                pesagem.setQuantidadePecas(rst.getString("quantidadepecas"));
                pesagem.setDtValidade(rst.getString("dtvalidade"));
                pesagem.setDtFabricacao(rst.getString("dtfabricacao"));
                pesagem.setCodigoBarras(rst.getString("codigobarras"));
                pesagem.setTaraBalanca(rst.getString("tarabalanca"));
                pesagem.setBruto(rst.getString("bruto"));
                pesagem.setLiquido(rst.getString("liquido"));
                pesagem.setNumeroPesagem(rst.getString("numeropesagem"));
                pesagem.setVolumeLitros(rst.getDouble("volumelitros"));
                pesagem.setVolumeLitrosImp(rst.getString("volumelitrosimp"));
                pesagem.setCodigoAlfa(rst.getString("codigoalfa"));
                pesagem.setStatuslote(rst.getString("statuslote"));

                pesagens.add(pesagem);
            }
        } catch (Exception e) {
            StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Pesagems", e);
            throw new StandardException("Erro ao criar uma lista de Pesagens", e);
            
        } finally {
            // This method closes the result set before the statement, the reverse of the other
            // methods. Under JDBC either order releases both.
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Resultset da Pesagem", e);
            }
            
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement da Pesagem", e);
            }
        }

        return pesagens;
    }

    /**
     * Returns one Pesagem per row carrying only its id. The order is unspecified because the query
     * has no ORDER BY.
     */
    @Override
    public ArrayList<Pesagem> listAllId() throws StandardException{
        ArrayList<Pesagem> pesagens = new ArrayList<Pesagem>();
        PreparedStatement stmt = null;
        ResultSet rst = null;

        String sql = "SELECT id FROM pesagens";

        try {
            //CODIGO DE RECUPERAÇÃO
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            rst = stmt.executeQuery();
            
            while(rst.next()){
                Pesagem pesagem = new Pesagem();
                pesagem.setId(rst.getLong("id"));

                pesagens.add(pesagem);
            }
        } catch (Exception e) {
            StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Pesagens", e);
            throw new StandardException("Erro ao criar uma lista de Pesagens", e);
            
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement da Pesagem", e);
            }
            
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Resultset da Pesagem", e);
            }
        }

        return pesagens;
    }

    /**
     * Returns a new Pesagem holding the highest id and the highest numeropesagem among the rows of
     * one lot. The two maxima are computed independently, so they need not come from the same row.
     */
    @Override
    public Pesagem consultaPausa(String codigoLote) throws StandardException {
        Pesagem pesagem = new Pesagem();
        PreparedStatement stmt = null;
        ResultSet rst = null;

        String sql = "select max(id), max(numeropesagem) from pesagens where codigolote = ?";

        try {
            //CODIGO DE RECUPERAÇÃO
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            stmt.setString(1, codigoLote);
            rst = stmt.executeQuery();

            // An aggregate query without GROUP BY always returns exactly one row, so this branch
            // is taken even for an unknown lot.
            if(rst.next()) {

                // For a lot with no rows both maxima are NULL. getLong maps that to 0 and
                // getString to null, so id 0 with a null numeroPesagem means the lot has no rows.
                pesagem.setId(rst.getLong(1));
                pesagem.setNumeroPesagem(rst.getString(2));
            } 
        } catch (Exception e) {
            StandardLogger.getInstance().getLogger().error("Erro ao recuperar a Pesagem", e);
            throw new StandardException("Erro ao recuperar a Pesagem", e);
            
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement da Pesagem", e);
            }
            
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Resultset da Pesagem", e);
            }
        }

        return pesagem;
    }

    /**
     * Marks only the row with the given id as 'EM PAUSA'; the other rows of the same lot keep
     * their status. The literal must match the one listAllLoteEmPausa filters on.
     */
    @Override
    public void updatePausa(Pesagem pesagem) throws StandardException {
        PreparedStatement stmt = null;

        String sql = "UPDATE pesagens SET statuslote='EM PAUSA' WHERE id=?";

        try {
            //CODIGO PARA ATUALIZAÇÃO DA PESAGEM
            Conexao.getInstance().getConexao().setAutoCommit(false);
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);

                stmt.setLong(1, pesagem.getId());

                stmt.execute();

                Conexao.getInstance().getConexao().commit();
            
        } catch (Exception e) {
            try {
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar a Pesagem, e não foi possível desfazer o processo! ", e1);
            }
            StandardLogger.getInstance().getLogger().error("Erro ao Atualizar o Pesagem", e);
            throw new StandardException("Erro ao Atualizar o Pesagem", e);
            
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement do Pesagem", e);
            }
        }
    }

    /**
     * Returns the lot's row with the highest id, chosen by the descending order, mapped the same
     * way as listAll. If the lot has no rows, the new Pesagem is returned with no setter called,
     * unlike consultaLote, which marks that case in statuslote.
     */
    @Override
    public Pesagem consultaRetomada(String codigoLote) throws StandardException {
        Pesagem pesagem = new Pesagem();
        PreparedStatement stmt = null;
        ResultSet rst = null;

        // select * brings every column, including data and id_usuario, but only the fields set
        // below reach the object.
        String sql = "select * from pesagens where codigolote = ? order by id desc";

        try {
            //CODIGO DE RECUPERAÇÃO
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            stmt.setString(1, codigoLote);
            rst = stmt.executeQuery();

            // Only the first row is read. The lot's remaining rows are discarded when the result
            // set closes.
            if(rst.next()) {
                pesagem.setId(rst.getLong("id"));
                pesagem.setCodigoLote(rst.getString("codigolote"));

                Balanca balanca = new Balanca();
                balanca.setId(rst.getLong("id_balanca"));
                pesagem.setBalanca(balanca);

                Cliente cliente = new Cliente();
                cliente.setId(rst.getLong("id_cliente"));
                pesagem.setCliente(cliente);

                Produto produto = new Produto();
                produto.setId(rst.getLong("id_produto"));
                pesagem.setProduto(produto);

                pesagem.setPesoBruto(rst.getDouble("pesobruto"));
                pesagem.setTara(rst.getDouble("tara"));
                pesagem.setPesoLiquido(rst.getDouble("pesoliquido"));
                pesagem.setDataHora(rst.getTimestamp("datahora"));
                pesagem.setObservacao(rst.getString("observacao"));
                // As in listAll, the later setBruto, setLiquido and setTaraBalanca calls overwrite
                // these values.
                pesagem.setBruto(rst.getString("pesobrutoimpressao"));
                pesagem.setLiquido(rst.getString("pesoliquidoimpressao"));
                pesagem.setTaraBalanca(rst.getString("taraimpressao"));
                pesagem.setTurno(rst.getString("turno"));
                pesagem.setOperador(rst.getString("operador"));
                pesagem.setNotaFiscal(rst.getString("notaFiscal"));
                pesagem.setFabricacao(rst.getTimestamp("fabricacao"));
                pesagem.setValidade(rst.getTimestamp("validade"));
                pesagem.setPesagemManual(rst.getInt("pesagemManual"));
                pesagem.setVolumes(rst.getString("volumes"));
                pesagem.setPesagemManualImp(rst.getString("pesagemmanualimp"));
                pesagem.setNomeProduto(rst.getString("nomeproduto"));
                pesagem.setNomeCliente(rst.getString("nomecliente"));
                pesagem.setPreco(rst.getString("preco"));
                pesagem.setPesoUnitario(rst.getString("pesounitario"));
                pesagem.setQuantidadePecas(rst.getString("quantidadepecas"));
                pesagem.setDtValidade(rst.getString("dtvalidade"));
                pesagem.setDtFabricacao(rst.getString("dtfabricacao"));
                pesagem.setCodigoBarras(rst.getString("codigobarras"));
                pesagem.setTaraBalanca(rst.getString("tarabalanca"));
                pesagem.setBruto(rst.getString("bruto"));
                pesagem.setLiquido(rst.getString("liquido"));
                pesagem.setNumeroPesagem(rst.getString("numeropesagem"));
                pesagem.setVolumeLitros(rst.getDouble("volumelitros"));
                pesagem.setVolumeLitrosImp(rst.getString("volumelitrosimp"));
                pesagem.setCodigoAlfa(rst.getString("codigoalfa"));
                pesagem.setStatuslote(rst.getString("statuslote"));

            } 
        } catch (Exception e) {
            StandardLogger.getInstance().getLogger().error("Erro ao recuperar a Pesagem", e);
            throw new StandardException("Erro ao recuperar a Pesagem", e);
            
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement da Pesagem", e);
            }
            
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Resultset da Pesagem", e);
            }
        }

        return pesagem;
    }

    /**
     * Sets statuslote to 'FINALIZADO' on the one row with the given id. Other rows of the same lot
     * that hold 'EM PAUSA' keep it, so they still appear in listAllLoteEmPausa.
     */
    @Override
    public void updateRetomada(Pesagem pesagem) throws StandardException {
        PreparedStatement stmt = null;

        String sql = "UPDATE pesagens SET statuslote='FINALIZADO' WHERE id=?";

        try {
            //CODIGO PARA ATUALIZAÇÃO DA PESAGEM
            Conexao.getInstance().getConexao().setAutoCommit(false);
                stmt = Conexao.getInstance().getConexao().prepareStatement(sql);

                stmt.setLong(1, pesagem.getId());

                stmt.execute();

                Conexao.getInstance().getConexao().commit();
            
        } catch (Exception e) {
            try {
                Conexao.getInstance().getConexao().rollback();
            } catch (Exception e1) {
                StandardLogger.getInstance().getLogger().error("Houve um problema ao atualizar a Pesagem, e não foi possível desfazer o processo! ", e1);
            }
            StandardLogger.getInstance().getLogger().error("Erro ao Atualizar o Pesagem", e);
            throw new StandardException("Erro ao Atualizar o Pesagem", e);
            
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement do Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement do Pesagem", e);
            }
        }
    }

    /**
     * Lists each row whose statuslote equals 'EM PAUSA', each as a Pesagem with only codigoLote
     * and numeroPesagem set. A lot with several paused rows appears once per row, in unspecified
     * order.
     */
    @Override
    public ArrayList<Pesagem> listAllLoteEmPausa() throws StandardException {
        ArrayList<Pesagem> listaPesagens = new ArrayList<Pesagem>();
        PreparedStatement stmt = null;
        ResultSet rst = null;

        // The literal must equal the value updatePausa writes, character for character.
        String sql = "SELECT * FROM pesagens where statuslote = 'EM PAUSA'";

        try {
            //CODIGO DE RECUPERAÇÃO
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            rst = stmt.executeQuery();
            
            while(rst.next()){
                Pesagem pesagem = new Pesagem();
                

                pesagem.setCodigoLote(rst.getString("codigolote"));
                pesagem.setNumeroPesagem(rst.getString("numeropesagem"));
               
                listaPesagens.add(pesagem);
            }
        } catch (Exception e) {
            StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Pesagens", e);
            throw new StandardException("Erro ao criar uma lista de Pesagens", e);
            
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement da Pesagem", e);
            }
            
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Resultset da Pesagem", e);
            }
        }

        return listaPesagens;
    }

    /**
     * Uses the same lookup and mapping as consultaRetomada, returning the lot's row with the
     * highest id. When the lot has no rows, statuslote is set to 'NÃO CADASTRADO!' and is the only
     * field set on the returned object.
     */
    @Override
    public Pesagem consultaLote(String codigoLote) throws StandardException {
        Pesagem pesagem = new Pesagem();
        PreparedStatement stmt = null;
        ResultSet rst = null;

        String sql = "select * from pesagens where codigolote = ? order by id desc";

        try {
            //CODIGO DE RECUPERAÇÃO
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            stmt.setString(1, codigoLote);
            rst = stmt.executeQuery();

            if(rst.next()) {
                // Both branches also print to standard output, in addition to whatever
                // StandardLogger records on failure.
                System.out.println("Entrou no next");
                pesagem.setId(rst.getLong("id"));
                pesagem.setCodigoLote(rst.getString("codigolote"));

                Balanca balanca = new Balanca();
                balanca.setId(rst.getLong("id_balanca"));
                pesagem.setBalanca(balanca);

                Cliente cliente = new Cliente();
                cliente.setId(rst.getLong("id_cliente"));
                pesagem.setCliente(cliente);

                Produto produto = new Produto();
                produto.setId(rst.getLong("id_produto"));
                pesagem.setProduto(produto);

                pesagem.setPesoBruto(rst.getDouble("pesobruto"));
                pesagem.setTara(rst.getDouble("tara"));
                pesagem.setPesoLiquido(rst.getDouble("pesoliquido"));
                pesagem.setDataHora(rst.getTimestamp("datahora"));
                pesagem.setObservacao(rst.getString("observacao"));
                pesagem.setBruto(rst.getString("pesobrutoimpressao"));
                pesagem.setLiquido(rst.getString("pesoliquidoimpressao"));
                pesagem.setTaraBalanca(rst.getString("taraimpressao"));
                pesagem.setTurno(rst.getString("turno"));
                pesagem.setOperador(rst.getString("operador"));
                pesagem.setNotaFiscal(rst.getString("notaFiscal"));
                pesagem.setFabricacao(rst.getTimestamp("fabricacao"));
                pesagem.setValidade(rst.getTimestamp("validade"));
                pesagem.setPesagemManual(rst.getInt("pesagemManual"));
                pesagem.setVolumes(rst.getString("volumes"));
                pesagem.setPesagemManualImp(rst.getString("pesagemmanualimp"));
                pesagem.setNomeProduto(rst.getString("nomeproduto"));
                pesagem.setNomeCliente(rst.getString("nomecliente"));
                pesagem.setPreco(rst.getString("preco"));
                pesagem.setPesoUnitario(rst.getString("pesounitario"));
                pesagem.setQuantidadePecas(rst.getString("quantidadepecas"));
                pesagem.setDtValidade(rst.getString("dtvalidade"));
                pesagem.setDtFabricacao(rst.getString("dtfabricacao"));
                pesagem.setCodigoBarras(rst.getString("codigobarras"));
                pesagem.setTaraBalanca(rst.getString("tarabalanca"));
                pesagem.setBruto(rst.getString("bruto"));
                pesagem.setLiquido(rst.getString("liquido"));
                pesagem.setNumeroPesagem(rst.getString("numeropesagem"));
                pesagem.setVolumeLitros(rst.getDouble("volumelitros"));
                pesagem.setVolumeLitrosImp(rst.getString("volumelitrosimp"));
                pesagem.setCodigoAlfa(rst.getString("codigoalfa"));
                pesagem.setStatuslote(rst.getString("statuslote"));

            }else {
               System.out.println("RST nulo");
               // This text is the only sign of a missing lot, so a caller checking for that case
               // must compare against this exact string.
               pesagem.setStatuslote("NÃO CADASTRADO!");
            }
        } catch (Exception e) {
            StandardLogger.getInstance().getLogger().error("Erro ao recuperar a Pesagem", e);
            throw new StandardException("Erro ao recuperar a Pesagem", e);
            
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement da Pesagem", e);
            }
            
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Resultset da Pesagem", e);
            }
        }

        return pesagem;
    }

    /**
     * Lists the rows of the lot named by the argument's codigoLote, each as a new Pesagem holding
     * only id, codigoLote, pesoBruto and dataHora. The parameter variable is reassigned inside the
     * loop, so the caller's object is only read and never changed. No rows are deleted here.
     */
    @Override
    public ArrayList<Pesagem> listAllPesagemLoteDeletar(Pesagem pesagem) throws StandardException {
        ArrayList<Pesagem> listaPesagens = new ArrayList<Pesagem>();
        PreparedStatement stmt = null;
        ResultSet rst = null;

        // codigoLote is an unquoted identifier, so it names the same column that the other queries
        // write as codigolote.
        String sql = "SELECT * FROM pesagens where codigoLote = ?";

        try {
            //CODIGO DE RECUPERAÇÃO
            stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
            // The lot code is read before the loop reassigns pesagem, so the filter uses the
            // caller's value.
            stmt.setString(1, pesagem.getCodigoLote());
            rst = stmt.executeQuery();
            
            while(rst.next()){
                // Each iteration creates a new object, so the list never holds the caller's
                // instance and no two entries share one object.
                pesagem = new Pesagem();
                
                pesagem.setId(rst.getLong("id"));
                pesagem.setCodigoLote(rst.getString("codigolote"));
                pesagem.setPesoBruto(rst.getDouble("pesobruto"));
                pesagem.setDataHora(rst.getTimestamp("datahora"));
                
                listaPesagens.add(pesagem);
            }
        } catch (Exception e) {
            StandardLogger.getInstance().getLogger().error("Erro ao criar uma lista de Pesagens/Lote", e);
            throw new StandardException("Erro ao criar uma lista de Pesagens", e);
            
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Statement da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Statement da Pesagem", e);
            }
            
            try {
                if (rst != null) rst.close();
            } catch (Exception e) {
                StandardLogger.getInstance().getLogger().error("Erro ao Fechar o Resultset da Pesagem", e);
                throw new StandardException("Erro ao Fechar o Resultset da Pesagem", e);
            }
        }

        return listaPesagens;
    }
    

}
