/*
 * Declares the two form-encoded POST calls the app makes through Retrofit. Both return void and
 * run asynchronously, handing the raw Response to the Callback passed in.
 */
package br.com.lanvato.bolsafamilia.api;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface ApiService {

    /**
     * Paths are relative to the endpoint of the RestAdapter that built the proxy, so either
     * ApiClient factory can serve this interface.
     */
    @FormUrlEncoded
    @POST("/04.01.06-02_01.asp")
    public void consultarNis(
            @Field("txtNISRespLegal") String nis,
            @Field("Origem") String versionOrigem,
            Callback<Response> callback
    );

    /**
     * Every invokeProcedure request carries this fixed capDevice header, a JSON device
     * description, while all six string arguments travel as form fields.
     */
    @Headers("capDevice: {\"available\":true,\"platform\":\"iOS\",\"version\":\"     .0.1\",\"uuid\":\"37E8C2B8-84D4-4B30-870E-0465A045E622\",\"cordova\":\"3.4.0\",\"model\":\"iPhone8,1\"}")
    @FormUrlEncoded
    @POST("/appBolsaFamilia/invoke")
    public void invokeProcedure(
            @Field("adapter") String adapter,
            @Field("procedure") String procedure,
            @Field("compressResponse") String compressResponse,
            @Field("parameters") String parameters,
            @Field("isAjaxRequest") String isAjaxRequest,
            @Field("x") String x,
            Callback<Response> callback
    );

}
