/*
 * Builds JasperReports output from a JRXML design file: each call loads and compiles the design,
 * fills it, and then either opens it in a viewer window or sends it to the printer.
 * Database-backed reports fill from the one JDBC connection taken in the constructor, with their
 * query values placed in the shared parameters map. Label methods fill from a list of Pesagem
 * beans instead. A JRException during load, compile, fill or print is written to stdout and shown
 * in a dialog instead of reaching the caller.
 */
package reports;

import db.Conexao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JOptionPane;

import model.pojo.Pesagem;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.view.JasperViewer;

public class ReportFactory {

    /**
     * These fields are reached only through their getters and setters; the report methods take
     * their own arguments, and idProduto, read by geraRelatorioMovimentacaoLote, is the only field
     * any of them uses.
     */
    private String localArquivoXml;
    private int idPesagem;
    private int idCliente;
    private int idProduto;
    private String dataInicial;
    private String dataFinal;
    private String parametro;
    private Connection connection;
    HashMap<String, Integer> parameterMap = new HashMap<>();
    /**
     * Raw map handed to JasperFillManager as report parameters; it lives as long as the instance
     * and is never cleared, so a key put by one call stays for later ones, e.g. idProduto from
     * geraRelatorioMovimentacao is still present when geraRelatorioMovimentacaoGeral runs next on
     * the same object.
     */
    HashMap parameters = new HashMap();

    /**
     * Takes the connection once, from Conexao.getInstance().getConexao(); every database-backed
     * report on this instance then fills from that same connection, and the SQLException it may
     * raise stops construction.
     */
    public ReportFactory() throws SQLException {


        connection = Conexao.getInstance().getConexao();

    }

    public String getLocalArquivoXml() {
        return localArquivoXml;
    }

    public void setLocalArquivoXml(String localArquivoXml) {
        this.localArquivoXml = localArquivoXml;
    }

    public int getIdPesagem() {
        return idPesagem;
    }

    public void setIdPesagem(int idPesagem) {
        this.idPesagem = idPesagem;
    }

    public String getParametro() {
        return parametro;
    }

    public void setParametro(String parametro) {
        this.parametro = parametro;
    }

    public int getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(int idCliente) {
        this.idCliente = idCliente;
    }

    public int getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(int idProduto) {
        this.idProduto = idProduto;
    }

    public String getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(String dataInicial) {
        this.dataInicial = dataInicial;
    }

    public String getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(String dataFinal) {
        this.dataFinal = dataFinal;
    }
    
    /**
     * The three keys must match parameter names declared in the JRXML, since the fill looks
     * parameters up by name for the report's own query.
     */
    public void geraRelatorioMovimentacao(String localArquivoXml, int idProduto, Date dataInicial, Date dataFinal) throws SQLException, JRException {

        try {
            parameters.put("idProduto", idProduto);
            parameters.put("dataInicial", dataInicial);
            parameters.put("dataFinal", dataFinal);
            // The design is parsed and compiled anew on every call, so a changed JRXML file is
            // picked up on the next report without restarting.
            JasperDesign design = JRXmlLoader.load(localArquivoXml);
            JasperReport relatorio = JasperCompileManager.compileReport(design);
            // Filling runs the report's embedded query against the shared connection, binding the
            // values just put in parameters.
            JasperPrint impressao = JasperFillManager.fillReport(relatorio, parameters, connection);
            // Passing false means closing the viewer does not exit the application, and
            // DISPOSE_ON_CLOSE frees only this window.
            JasperViewer jrviewer = new JasperViewer(impressao, false);
            jrviewer.setDefaultCloseOperation(JasperViewer.DISPOSE_ON_CLOSE);
            jrviewer.setTitle("Gravity SCP - Exemplo Sistemas ");
            jrviewer.setIconImage(null);	// Colocar null para usar o ícone padrão
            jrviewer.setVisible(true);
        } catch (JRException e) {
            System.out.println("ERRO: " + e);
            JOptionPane.showMessageDialog(null, "Erro ao gerar o relatório." + e);
        }
    }
    
    /**
     * Same flow as geraRelatorioMovimentacao without a product filter; only the two dates are put,
     * so any idProduto or codigoLote left in the map by an earlier call is passed along too.
     */
    public void geraRelatorioMovimentacaoGeral(String localArquivoXml, Date dataInicial, Date dataFinal) throws SQLException, JRException {

        try {
            parameters.put("dataInicial", dataInicial);
            parameters.put("dataFinal", dataFinal);
            JasperDesign design = JRXmlLoader.load(localArquivoXml);
            JasperReport relatorio = JasperCompileManager.compileReport(design);
            JasperPrint impressao = JasperFillManager.fillReport(relatorio, parameters, connection);
            JasperViewer jrviewer = new JasperViewer(impressao, false);
            jrviewer.setDefaultCloseOperation(JasperViewer.DISPOSE_ON_CLOSE);
            jrviewer.setTitle("Gravity SCP - Exemplo Sistemas ");
            jrviewer.setIconImage(null);	// Colocar null para usar o ícone padrão
            jrviewer.setVisible(true);
        } catch (JRException e) {
            System.out.println("ERRO: " + e);
            JOptionPane.showMessageDialog(null, "Erro ao gerar o relatório." + e);
        }
    }
    
    /**
     * Each Pesagem in the list becomes one record, its report fields read from bean properties of
     * the same names; no parameters are passed and the database connection is not used.
     */
    public void printLabel(String localArquivoXml, ArrayList<Pesagem> lista) throws SQLException, JRException {

        try {
            JasperDesign design = JRXmlLoader.load(localArquivoXml);
            JasperReport relatorio = JasperCompileManager.compileReport(design);
            JasperPrint impressao = JasperFillManager.fillReport(relatorio, null, new JRBeanCollectionDataSource(lista));
            JasperViewer jrviewer = new JasperViewer(impressao, false);
            jrviewer.setDefaultCloseOperation(JasperViewer.DISPOSE_ON_CLOSE);
            jrviewer.setTitle("Gravity SCP - Exemplo Sistemas ");
            jrviewer.setIconImage(null);	// Colocar null para usar o ícone padrão
            jrviewer.setVisible(true);
        } catch (JRException e) {
            System.out.println("ERRO: " + e);
            JOptionPane.showMessageDialog(null, "Erro ao imprimir a etiqueta." + e);
            e.printStackTrace();
        }
    }
    
    /**
     * Fills like printLabel, then prints only page index 0 without a print dialog, so a label that
     * fills to more pages prints just its first page.
     */
    public void printLabelDefaultPrinter(String localArquivoXml, ArrayList<Pesagem> lista) throws SQLException, JRException {

        try {
            JasperDesign design = JRXmlLoader.load(localArquivoXml);
            JasperReport relatorio = JasperCompileManager.compileReport(design);
            JasperPrint impressao = JasperFillManager.fillReport(relatorio, null, new JRBeanCollectionDataSource(lista));
            JasperPrintManager.printPage(impressao,0, false);
        } catch (JRException e) {
            System.out.println("ERRO: " + e);
            JOptionPane.showMessageDialog(null, "Erro ao imprimir a etiqueta." + e);
            e.printStackTrace();
        }
    }
    
    /**
     * Fills with no parameters at all, so the JRXML query must run without any values supplied
     * from here.
     */
    public void geraRelatorio(String localArquivoXml) throws SQLException, JRException {

        try {

            JasperDesign design = JRXmlLoader.load(localArquivoXml);
            JasperReport relatorio = JasperCompileManager.compileReport(design);
            JasperPrint impressao = JasperFillManager.fillReport(relatorio, null, connection);
            JasperViewer jrviewer = new JasperViewer(impressao, false);
            jrviewer.setDefaultCloseOperation(JasperViewer.DISPOSE_ON_CLOSE);
            jrviewer.setTitle("Gravity SCP - Exemplo Sistemas ");
            jrviewer.setIconImage(null);	// Colocar null para usar o ícone padrão
            jrviewer.setVisible(true);
            jrviewer.setAlwaysOnTop(true);
        } catch (JRException e) {
            System.out.println("ERRO: " + e);
            JOptionPane.showMessageDialog(null, "Erro ao gerar o relatório." + e);
        }
    }
    /**
     * idProduto comes from the field set through setIdProduto, 0 if never set, while the lot code
     * comes from the argument.
     */
    public void geraRelatorioMovimentacaoLote(String localArquivoXml, String codigoLote) throws SQLException, JRException {

        try {
            parameters.put("idProduto", idProduto);
            parameters.put("codigoLote", codigoLote);
            JasperDesign design = JRXmlLoader.load(localArquivoXml);
            JasperReport relatorio = JasperCompileManager.compileReport(design);
            JasperPrint impressao = JasperFillManager.fillReport(relatorio, parameters, connection);
            JasperViewer jrviewer = new JasperViewer(impressao, false);
            jrviewer.setDefaultCloseOperation(JasperViewer.DISPOSE_ON_CLOSE);
            jrviewer.setTitle("Gravity SCP - Exemplo Sistemas ");
            jrviewer.setIconImage(null);	// Colocar null para usar o ícone padrão
            jrviewer.setAlwaysOnTop(true);
            
            jrviewer.setVisible(true);
        } catch (JRException e) {
            System.out.println("ERRO: " + e);
            JOptionPane.showMessageDialog(null, "Erro ao gerar o relatório." + e);
        }
    }
}
