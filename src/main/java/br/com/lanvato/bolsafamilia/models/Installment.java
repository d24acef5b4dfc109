/*
 * Holds one installment of a benefit as twenty string fields with plain getters and setters. They
 * cover the reference period, the payment channel, situation codes and reasons, a validity window,
 * a notice, a colour and the amount. No field is parsed, so dates and the amount stay text, and
 * comparing or summing them needs conversion first.
 */
package br.com.lanvato.bolsafamilia.models;

public class Installment {
    /**
     * Year and month of reference are stored apart from dataReferencia, and nothing here keeps the
     * three consistent.
     */
    private String anoReferencia;
    private String canal;
    /**
     * Paired with codigoCanalOriginal; each setter changes only its own field, so the original
     * code does not follow later updates to codigoCanal.
     */
    private String codigoCanal;
    private String codigoCanalOriginal;
    /**
     * Code fields sit beside their text forms, motivoSituacao and situacao, but are never derived
     * from them.
     */
    private String codigoMotivoSituacao;
    private String codigoSituacao;
    private String comunicado;
    private String cor;
    private String dadosBeneficiarioConverter;
    private String dataCalendarioPgto;
    /**
     * Three separate payment-related dates; none is computed from another.
     */
    private String dataPagamento;
    private String dataReferencia;
    /**
     * End and start of validity are not checked against each other, so an end earlier than the
     * start is stored as given.
     */
    private String dataValidadeFim;
    private String dataValidadeInicio;
    private String descricao;
    private String mesReferencia;
    private String motivoSituacao;
    /**
     * Kept next to situacao; updating situacao leaves this field unchanged, so the two can differ.
     */
    private String situacaOriginal;
    private String situacao;
    /**
     * The amount is text, so its separators and any currency mark stay as received, and arithmetic
     * needs parsing first.
     */
    private String valor;

    public String getAnoReferencia() {
        return this.anoReferencia;
    }

    public String getCanal() {
        return this.canal;
    }

    public String getCodigoCanal() {
        return this.codigoCanal;
    }

    public String getCodigoCanalOriginal() {
        return this.codigoCanalOriginal;
    }

    public String getCodigoMotivoSituacao() {
        return this.codigoMotivoSituacao;
    }

    public String getCodigoSituacao() {
        return this.codigoSituacao;
    }

    public String getComunicado() {
        return this.comunicado;
    }

    public String getCor() {
        return this.cor;
    }

    public String getDadosBeneficiarioConverter() {
        return this.dadosBeneficiarioConverter;
    }

    public String getDataCalendarioPgto() {
        return this.dataCalendarioPgto;
    }

    public String getDataPagamento() {
        return this.dataPagamento;
    }

    public String getDataReferencia() {
        return this.dataReferencia;
    }

    public String getDataValidadeFim() {
        return this.dataValidadeFim;
    }

    public String getDataValidadeInicio() {
        return this.dataValidadeInicio;
    }

    public String getDescricao() {
        return this.descricao;
    }

    public String getMesReferencia() {
        return this.mesReferencia;
    }

    public String getMotivoSituacao() {
        return this.motivoSituacao;
    }

    public String getSituacaOriginal() {
        return this.situacaOriginal;
    }

    public String getSituacao() {
        return this.situacao;
    }

    public String getValor() {
        return this.valor;
    }

    public void setAnoReferencia(String anoReferencia) {
        this.anoReferencia = anoReferencia;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public void setCodigoCanal(String codigoCanal) {
        this.codigoCanal = codigoCanal;
    }

    public void setCodigoCanalOriginal(String codigoCanalOriginal) {
        this.codigoCanalOriginal = codigoCanalOriginal;
    }

    public void setCodigoMotivoSituacao(String codigoMotivoSituacao) {
        this.codigoMotivoSituacao = codigoMotivoSituacao;
    }

    public void setCodigoSituacao(String codigoSituacao) {
        this.codigoSituacao = codigoSituacao;
    }

    public void setComunicado(String comunicado) {
        this.comunicado = comunicado;
    }

    public void setCor(String cor) {
        this.cor = cor;
    }

    public void setDadosBeneficiarioConverter(String dadosBeneficiarioConverter) {
        this.dadosBeneficiarioConverter = dadosBeneficiarioConverter;
    }

    public void setDataCalendarioPgto(String dataCalendarioPgto) {
        this.dataCalendarioPgto = dataCalendarioPgto;
    }

    public void setDataPagamento(String dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public void setDataReferencia(String dataReferencia) {
        this.dataReferencia = dataReferencia;
    }

    public void setDataValidadeFim(String dataValidadeFim) {
        this.dataValidadeFim = dataValidadeFim;
    }

    public void setDataValidadeInicio(String dataValidadeInicio) {
        this.dataValidadeInicio = dataValidadeInicio;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setMesReferencia(String mesReferencia) {
        this.mesReferencia = mesReferencia;
    }

    public void setMotivoSituacao(String motivoSituacao) {
        this.motivoSituacao = motivoSituacao;
    }

    public void setSituacaOriginal(String situacaOriginal) {
        this.situacaOriginal = situacaOriginal;
    }

    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
