/*
 * Holds one record made of numeric, time and text values plus references to Balanca, Cliente,
 * Usuario and Produto objects, each read and written through a plain getter and setter. No method
 * computes, converts or checks anything. Every value is stored exactly as passed in, including the
 * many String fields that sit beside numeric or Timestamp fields of similar name. Serializing an
 * instance also walks the referenced objects, so each must be Serializable or null for
 * serialization to succeed.
 */
package model.pojo;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

public class Pesagem implements Serializable {

    /**
     * Fixed at 1L, so older serialized streams still load after fields change; fields missing from
     * a stream come back as null or 0.
     */
    private static final long serialVersionUID = 1L;
    private long id;
    private String codigoLote;
    /**
     * The object references are held as passed, not copied. A getter returns the same instance, so
     * a change made through it is seen by every holder of this Pesagem.
     */
    private Balanca balanca;
    private Cliente cliente;
    private Usuario usuario;
    private Produto produto;
    /**
     * These are boxed Doubles, so they start as null rather than 0.0, and unboxing a null into a
     * double throws NullPointerException. Nothing here keeps pesoLiquido equal to any combination
     * of the other two.
     */
    private Double pesoBruto;
    private Double tara;
    private Double pesoLiquido;
    /**
     * dataHora, fabricacao and validade are java.sql.Timestamp, and data is java.sql.Date. Both
     * types are mutable and are returned without copying, so calling setTime on a returned value
     * changes this record too.
     */
    private Timestamp dataHora;
    private Date data;
    private String observacao;
    private String turno;
    private String operador;
    private String notaFiscal;
    private Timestamp fabricacao;
    private Timestamp validade;
    /**
     * A plain int, so it defaults to 0. The String pesagemManualImp is a separate field and is not
     * updated when this one changes.
     */
    private int pesagemManual;
    private String volumes;
    /**
     * Boxed like the weight fields, so it is null until set. setVolumeLitros does not touch
     * volumeLitrosImp, which is an independent String.
     */
    private Double volumeLitros;
    private String statuslote;
    private String pesagemManualImp;
    private String nomeProduto;
    private String nomeCliente;
    private String preco;
    private String pesoUnitario;
    private String quantidadePecas;
    /**
     * These date-like Strings have no link to the Timestamp fields. Setting a Timestamp leaves
     * them as they were, and they may hold any text or null.
     */
    private String dataHoraPesagem;
    private String dtValidade;
    private String dtFabricacao;
    private String codigoBarras;
    private String taraBalanca;
    /**
     * bruto, liquido and taraBalanca are Strings stored apart from pesoBruto, pesoLiquido and
     * tara. Updating one side never changes the other, so the two can disagree unless the caller
     * sets both.
     */
    private String bruto;
    private String liquido;
    /**
     * Stored as text, separate from the long id, which defaults to 0.
     */
    private String numeroPesagem;
    private String volumeLitrosImp;
    private String validadeCodigoBarras;
    private String codigoAlfa;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCodigoLote() {
        return codigoLote;
    }

    public void setCodigoLote(String codigoLote) {
        this.codigoLote = codigoLote;
    }

    public Balanca getBalanca() {
        return balanca;
    }

    public void setBalanca(Balanca balanca) {
        this.balanca = balanca;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(Double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public Double getTara() {
        return tara;
    }

    public void setTara(Double tara) {
        this.tara = tara;
    }

    public Double getPesoLiquido() {
        return pesoLiquido;
    }

    public void setPesoLiquido(Double pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
    }

    public Timestamp getDataHora() {
        return dataHora;
    }

    public void setDataHora(Timestamp dataHora) {
        this.dataHora = dataHora;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getTurno() {
        return turno;
    }

    public void setTurno(String turno) {
        this.turno = turno;
    }

    public String getOperador() {
        return operador;
    }

    public void setOperador(String operador) {
        this.operador = operador;
    }

    public String getNotaFiscal() {
        return notaFiscal;
    }

    public void setNotaFiscal(String notaFiscal) {
        this.notaFiscal = notaFiscal;
    }

    public Timestamp getFabricacao() {
        return fabricacao;
    }

    public void setFabricacao(Timestamp fabricacao) {
        this.fabricacao = fabricacao;
    }

    public Timestamp getValidade() {
        return validade;
    }

    public void setValidade(Timestamp validade) {
        this.validade = validade;
    }

    public int getPesagemManual() {
        return pesagemManual;
    }

    public void setPesagemManual(int pesagemManual) {
        this.pesagemManual = pesagemManual;
    }

    public String getVolumes() {
        return volumes;
    }

    public void setVolumes(String volumes) {
        this.volumes = volumes;
    }

    public String getPesagemManualImp() {
        return pesagemManualImp;
    }

    public void setPesagemManualImp(String pesagemManualImp) {
        this.pesagemManualImp = pesagemManualImp;
    }

    public String getNomeProduto() {
        return nomeProduto;
    }

    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public String getPreco() {
        return preco;
    }

    public void setPreco(String preco) {
        this.preco = preco;
    }

    public String getPesoUnitario() {
        return pesoUnitario;
    }

    public void setPesoUnitario(String pesoUnitario) {
        this.pesoUnitario = pesoUnitario;
    }

    public String getDataHoraPesagem() {
        return dataHoraPesagem;
    }

    public void setDataHoraPesagem(String dataHoraPesagem) {
        this.dataHoraPesagem = dataHoraPesagem;
    }

    public String getDtValidade() {
        return dtValidade;
    }

    public void setDtValidade(String dtValidade) {
        this.dtValidade = dtValidade;
    }

    public String getDtFabricacao() {
        return dtFabricacao;
    }

    public void setDtFabricacao(String dtFabricacao) {
        this.dtFabricacao = dtFabricacao;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public String getTaraBalanca() {
        return taraBalanca;
    }

    public void setTaraBalanca(String taraBalanca) {
        this.taraBalanca = taraBalanca;
    }

    public String getBruto() {
        return bruto;
    }

    public void setBruto(String bruto) {
        this.bruto = bruto;
    }

    public String getLiquido() {
        return liquido;
    }

    public void setLiquido(String liquido) {
        this.liquido = liquido;
    }

    public String getQuantidadePecas() {
        return quantidadePecas;
    }

    public void setQuantidadePecas(String quantidadePecas) {
        this.quantidadePecas = quantidadePecas;
    }

    public String getNumeroPesagem() {
        return numeroPesagem;
    }

    public void setNumeroPesagem(String numeroPesagem) {
        this.numeroPesagem = numeroPesagem;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Double getVolumeLitros() {
        return volumeLitros;
    }

    public void setVolumeLitros(Double volumeLitros) {
        this.volumeLitros = volumeLitros;
    }

    public String getVolumeLitrosImp() {
        return volumeLitrosImp;
    }

    public void setVolumeLitrosImp(String volumeLitrosImp) {
        this.volumeLitrosImp = volumeLitrosImp;
    }

    public String getValidadeCodigoBarras() {
        return validadeCodigoBarras;
    }

    public void setValidadeCodigoBarras(String validadeCodigoBarras) {
        this.validadeCodigoBarras = validadeCodigoBarras;
    }

    public String getCodigoAlfa() {
        return codigoAlfa;
    }

    public void setCodigoAlfa(String codigoAlfa) {
        this.codigoAlfa = codigoAlfa;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * The lowercase l in the accessor names makes the JavaBeans property statuslote. Code that
     * binds properties by name must use that spelling, not statusLote.
     */
    public String getStatuslote() {
        return statuslote;
    }

    public void setStatuslote(String statuslote) {
        this.statuslote = statuslote;
    }
    

}
