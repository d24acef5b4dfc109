/*
 * Groups one benefit payload: a status, a user, a list of installments and two message strings.
 * All are plain accessor pairs with no derived state.
 */
package br.com.lanvato.bolsafamilia.models;

import java.util.ArrayList;

public class BenefitResponse {
    private BenefitStatus beneficio;
    /**
     * The two message fields are independent strings; nothing here chooses between them.
     */
    private String mensagem200;
    private String mensagem500;
    /**
     * getParcelas returns this same list reference, so changes made through it show here, and it
     * stays null until setParcelas is called.
     */
    private ArrayList<Installment> parcelas;
    private User usuario;

    public BenefitStatus getBeneficio() {
        return this.beneficio;
    }

    public String getMensagem200() {
        return this.mensagem200;
    }

    public String getMensagem500() {
        return this.mensagem500;
    }

    public ArrayList<Installment> getParcelas() {
        return this.parcelas;
    }

    public User getUsuario() {
        return this.usuario;
    }

    public void setBeneficio(BenefitStatus beneficio) {
        this.beneficio = beneficio;
    }

    public void setMensagem200(String mensagem200) {
        this.mensagem200 = mensagem200;
    }

    public void setMensagem500(String mensagem500) {
        this.mensagem500 = mensagem500;
    }

    public void setParcelas(ArrayList<Installment> parcelas) {
        this.parcelas = parcelas;
    }

    public void setUsuario(User usuario) {
        this.usuario = usuario;
    }
}
