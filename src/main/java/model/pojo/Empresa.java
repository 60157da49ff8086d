/*
 * Serializable company record of plain fields with getters and setters and no logic. Unset ids are
 * 0 and unset references are null, and equality is inherited from Object.
 */
package model.pojo;

import java.io.Serializable;

public class Empresa implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 when the form's ID field is blank.
     */
    private long id;
    /**
     * Formatted CNPJ text, or "" when the form's field held no digits.
     */
    private String cnpj;
    private String nome;
    /**
     * FrmCadEmpresa.exibeDados reads this city's id, so it must not be null there.
     */
    private Cidade cidade;
    private String endereco;
    private String cep;
    private String uf;
    private String telefone;
    private String email;
    private String site;
    private String observacao;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

}
