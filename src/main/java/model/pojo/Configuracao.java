/*
 * Holds a long id and a set of int settings, each exposed through a plain getter and setter that
 * store and return the value unchanged. No setter checks a range, so any int, including a negative
 * one, is kept as given. A new instance reports 0 for the id and for every setting. The class is
 * Serializable and all its fields are primitives, so serializing it involves no other objects.
 */
package model.pojo;

import java.io.Serializable;

public class Configuracao implements Serializable{
    
    /**
     * Fixed at 1L, so when fields are added or removed, Java serialization still accepts older
     * streams and fills any field missing from the stream with 0.
     */
    private static final long serialVersionUID = 1L;
    private long id;
    /**
     * From here down every setting is an int with no initializer, so an instance that has not been
     * filled in reports 0 for each one.
     */
    private int cpf_cnpj;
    private int endereco;
    private int telefone;
    private int email;
    private int volume;
    private int exclusao;
    private int pesoDataHora;
    private int inserirCodigoProduto;
    private int inserirCodigoLote;
    private int inserirDataHora;
    private int apenasPeso;
    private int separadorPtoVirgula;
    private int dadosArquivoUnico;
    private int dadosUltimaPesagem;
    private int todosDadosPesagem;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The underscore carries into the accessor names, so the JavaBeans property is cpf_cnpj. Any
     * code that maps properties by accessor name must use that exact spelling.
     */
    public int getCpf_cnpj() {
        return cpf_cnpj;
    }

    public void setCpf_cnpj(int cpf_cnpj) {
        this.cpf_cnpj = cpf_cnpj;
    }

    public int getEndereco() {
        return endereco;
    }

    public void setEndereco(int endereco) {
        this.endereco = endereco;
    }

    public int getTelefone() {
        return telefone;
    }

    public void setTelefone(int telefone) {
        this.telefone = telefone;
    }

    public int getEmail() {
        return email;
    }

    public void setEmail(int email) {
        this.email = email;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getExclusao() {
        return exclusao;
    }

    public void setExclusao(int exclusao) {
        this.exclusao = exclusao;
    }

    public int getPesoDataHora() {
        return pesoDataHora;
    }

    public void setPesoDataHora(int pesoDataHora) {
        this.pesoDataHora = pesoDataHora;
    }

    public int getInserirCodigoProduto() {
        return inserirCodigoProduto;
    }

    public void setInserirCodigoProduto(int inserirCodigoProduto) {
        this.inserirCodigoProduto = inserirCodigoProduto;
    }

    public int getInserirCodigoLote() {
        return inserirCodigoLote;
    }

    public void setInserirCodigoLote(int inserirCodigoLote) {
        this.inserirCodigoLote = inserirCodigoLote;
    }

    public int getInserirDataHora() {
        return inserirDataHora;
    }

    public void setInserirDataHora(int inserirDataHora) {
        this.inserirDataHora = inserirDataHora;
    }

    public int getApenasPeso() {
        return apenasPeso;
    }

    public void setApenasPeso(int apenasPeso) {
        this.apenasPeso = apenasPeso;
    }

    public int getSeparadorPtoVirgula() {
        return separadorPtoVirgula;
    }

    public void setSeparadorPtoVirgula(int separadorPtoVirgula) {
        this.separadorPtoVirgula = separadorPtoVirgula;
    }

    public int getDadosArquivoUnico() {
        return dadosArquivoUnico;
    }

    public void setDadosArquivoUnico(int dadosArquivoUnico) {
        this.dadosArquivoUnico = dadosArquivoUnico;
    }

    public int getDadosUltimaPesagem() {
        return dadosUltimaPesagem;
    }

    public void setDadosUltimaPesagem(int dadosUltimaPesagem) {
        this.dadosUltimaPesagem = dadosUltimaPesagem;
    }

    public int getTodosDadosPesagem() {
        return todosDadosPesagem;
    }

    public void setTodosDadosPesagem(int todosDadosPesagem) {
        this.todosDadosPesagem = todosDadosPesagem;
    }
    
    
    
    
    
    
}
