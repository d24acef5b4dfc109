/*
 * Builds Retrofit service proxies backed by OkHttp. createService targets the endpoint held in
 * baseUrl. createSecureService targets a URL the caller passes, with LenientSSLSocketFactory set
 * as the OkHttp client's TLS socket factory. Both adapters log requests and responses at FULL
 * level.
 */
package br.com.lanvato.bolsafamilia.api;

import br.com.lanvato.bolsafamilia.utils.LenientSSLSocketFactory;

import com.squareup.okhttp.OkHttpClient;

import java.security.KeyStore;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class ApiClient {

    /**
     * baseUrl is read on each call, so a change to that public static field affects only services
     * created afterwards.
     */
    public static <S> S createService(Class<S> serviceClass) {
        OkClient okClient = new OkClient(new OkHttpClient());
        RestAdapter client = new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setClient(okClient)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        return client.create(serviceClass);
    }

    public static <S> S createSecureService(Class<S> serviceClass, String url) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // If building the key store or the factory throws, the stack trace is printed and the
        // client keeps OkHttp's own socket factory; the service is still built and returned.
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // KeyStore must be loaded before use; load(null, null) creates an empty store.
            trustStore.load(null, null);
            LenientSSLSocketFactory sf = new LenientSSLSocketFactory(trustStore);
            okHttpClient.setSslSocketFactory(sf);
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkClient okClient = new OkClient(okHttpClient);
        RestAdapter client = new RestAdapter.Builder()
                .setEndpoint(url)
                .setClient(okClient)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        return client.create(serviceClass);
    }

    public static String baseUrl = "https://mobilidade.caixa.gov.br";

    /**
     * The consult site that the simple query posts to through createSecureService. Public and
     * non-final like baseUrl.
     */
    public static String consultaUrl = "https://www.beneficiossociais.caixa.gov.br/consulta/beneficio";

}
