/*
 * Holds one set of Balanca values as plain mutable fields, each read and written through its own
 * getter and setter with no validation, conversion or cross-field check. Every field is a
 * primitive or a String, so Java serialization covers the whole object with nothing else involved.
 */
package model.pojo;

import java.io.Serializable;

public class Balanca implements Serializable{

    /**
     * Kept fixed at 1L, so Java serialization still reads streams written before fields were added
     * or removed, giving absent fields their defaults.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String descricao;
    /**
     * Stored on its own: nothing here makes the IP address and port pair, or the COM port and
     * speed pair, depend on this value.
     */
    private int tipoConexao;
    private String enderecoIp;
    private int porta;
    private String portaCom;
    private int velocidade;
    /**
     * Starts at -1, unlike the other ints, so a new instance reports -1 until setDigitos is
     * called.
     */
    private int digitos = -1;
    private int casaDecimal;
    private int padrao = 0;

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

    public int getTipoConexao() {
        return tipoConexao;
    }

    public void setTipoConexao(int tipoConexao) {
        this.tipoConexao = tipoConexao;
    }

    public String getEnderecoIp() {
        return enderecoIp;
    }

    public void setEnderecoIp(String enderecoIp) {
        this.enderecoIp = enderecoIp;
    }

    public int getPorta() {
        return porta;
    }

    public void setPorta(int porta) {
        this.porta = porta;
    }

    public String getPortaCom() {
        return portaCom;
    }

    public void setPortaCom(String portaCom) {
        this.portaCom = portaCom;
    }

    public int getVelocidade() {
        return velocidade;
    }

    public void setVelocidade(int velocidade) {
        this.velocidade = velocidade;
    }

    public int getDigitos() {
        return digitos;
    }

    public void setDigitos(int digitos) {
        this.digitos = digitos;
    }

    public int getPadrao() {
        return padrao;
    }

    public void setPadrao(int padrao) {
        this.padrao = padrao;
    }

    public int getCasaDecimal() {
        return casaDecimal;
    }

    public void setCasaDecimal(int casaDecimal) {
        this.casaDecimal = casaDecimal;
    }
        
}
