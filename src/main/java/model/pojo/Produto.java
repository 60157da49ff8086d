/*
 * Serializable product record with getters and setters only and no checks.
 */
package model.pojo;

import java.io.Serializable;

public class Produto implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String descricao;
    /**
     * Kept as a String, so leading zeros are preserved; GravaTXTTest expects it in the exported
     * weighing text.
     */
    private String codBarras;
    private String codAlfanumerico;
    /**
     * Stored as a double, so it carries binary floating-point rounding; nothing here rounds it.
     */
    private double preco;
    /**
     * Weight per unit as a double; this class fixes no unit of measure.
     */
    private double pesoUnitario;
    private String observacao;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCodBarras() {
        return codBarras;
    }

    public void setCodBarras(String codBarras) {
        this.codBarras = codBarras;
    }

    public String getCodAlfanumerico() {
        return codAlfanumerico;
    }

    public void setCodAlfanumerico(String codAlfanumerico) {
        this.codAlfanumerico = codAlfanumerico;
    }

    public double getPreco() {
        return preco;
    }

    public void setPreco(double preco) {
        this.preco = preco;
    }

    public double getPesoUnitario() {
        return pesoUnitario;
    }

    public void setPesoUnitario(double pesoUnitario) {
        this.pesoUnitario = pesoUnitario;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

}
