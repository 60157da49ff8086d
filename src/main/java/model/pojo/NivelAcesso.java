/*
 * Serializable access-level record with an id, a description and seven int fields, one for each
 * program area such as cadastro, pesagem or backup. The class only stores these numbers through
 * getters and setters; it neither checks nor interprets them, so any meaning or allowed range
 * comes from the code that reads them.
 */
package model.pojo;

import java.io.Serializable;

public class NivelAcesso implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String descricao;
    /**
     * Every per-area field starts at 0 until its setter is called.
     */
    private int cadastro;
    private int relatorios;
    private int pesagem;
    private int pesagemManual;
    private int backup;
    private int usuarios;
    private int configuracoes;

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

    public int getCadastro() {
        return cadastro;
    }

    public void setCadastro(int cadastro) {
        this.cadastro = cadastro;
    }

    public int getRelatorios() {
        return relatorios;
    }

    public void setRelatorios(int relatorios) {
        this.relatorios = relatorios;
    }

    public int getPesagem() {
        return pesagem;
    }

    public void setPesagem(int pesagem) {
        this.pesagem = pesagem;
    }

    public int getPesagemManual() {
        return pesagemManual;
    }

    public void setPesagemManual(int pesagemManual) {
        this.pesagemManual = pesagemManual;
    }

    public int getBackup() {
        return backup;
    }

    public void setBackup(int backup) {
        this.backup = backup;
    }

    public int getUsuarios() {
        return usuarios;
    }

    public void setUsuarios(int usuarios) {
        this.usuarios = usuarios;
    }

    public int getConfiguracoes() {
        return configuracoes;
    }

    public void setConfiguracoes(int configuracoes) {
        this.configuracoes = configuracoes;
    }

}
