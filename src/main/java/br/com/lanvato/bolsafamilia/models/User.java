/*
 * Holds a beneficiary's NIS and phone number as read-only strings; nothing in this class sets
 * them.
 */
package br.com.lanvato.bolsafamilia.models;

/**
 * The beneficiary's contact data in BenefitResponse (usuario); filled from the server's JSON.
 */
public class User {
    private String nis;
    private String telefone;

    public String getNis() {
        return this.nis;
    }

    public String getTelefone() {
        return this.telefone;
    }
}
