/*
 * Serializable holder of a beneficiary's identity fields, all kept as raw strings with no parsing
 * or validation, so the whole object can be written out through Java serialization.
 */
package br.com.lanvato.bolsafamilia.models;

import java.io.Serializable;

public class Beneficiary implements Serializable {
    /**
     * Stored exactly as given; no date format is checked or converted here.
     */
    private String dataNascimento;
    private String municipio;
    private String nis;
    private String nome;
    /**
     * A plain string; no set of allowed values is enforced.
     */
    private String situacao;

    public String getDataNascimento() {
        return this.dataNascimento;
    }

    public String getMunicipio() {
        return this.municipio;
    }

    public String getNis() {
        return this.nis;
    }

    public String getNome() {
        return this.nome;
    }

    public String getSituacao() {
        return this.situacao;
    }

    public void setDataNascimento(String dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public void setMunicipio(String municipio) {
        this.municipio = municipio;
    }

    public void setNis(String nis) {
        this.nis = nis;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }
}
