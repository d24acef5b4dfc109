/*
 * Describes the status of a benefit as five strings (code, notice, colour, date and status text),
 * stored and returned unchanged.
 */
package br.com.lanvato.bolsafamilia.models;

public class BenefitStatus {
    /**
     * The code and the status text are set separately, and neither is derived from the other.
     */
    private String codigoStatus;
    private String comunicado;
    /**
     * Kept as text; no conversion to a colour value happens here.
     */
    private String cor;
    private String data;
    private String status;

    public String getCodigoStatus() {
        return this.codigoStatus;
    }

    public String getComunicado() {
        return this.comunicado;
    }

    public String getCor() {
        return this.cor;
    }

    public String getData() {
        return this.data;
    }

    public String getStatus() {
        return this.status;
    }

    public void setCodigoStatus(String codigoStatus) {
        this.codigoStatus = codigoStatus;
    }

    public void setComunicado(String comunicado) {
        this.comunicado = comunicado;
    }

    public void setCor(String cor) {
        this.cor = cor;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
