/*
 * HTTPS server using the key store's pair, answering each NIS lookup through AppServer's form
 * reader and data file with a jsoup page: one dado_2 row of four cells, or a not-found paragraph.
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Stand-in for the consult site at ApiClient.consultaUrl, which can't be reached here: serves
 * POST /consulta/beneficio/04.01.06-02_01.asp over HTTPS on 127.0.0.1, with the key pair of a
 * PKCS12 key store that the build makes (target/tls, password changeit). A NIS (field
 * txtNISRespLegal) of the data file gives a page whose table of class dado_2 holds its nome, data
 * de nascimento, município and situação; an unknown one a page without it.
 */
public class ConsultaSite {

    public static final String PATH = "/consulta/beneficio";

    public static HttpsServer start(final String dataFile, String keyStore) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(PATH + "/04.01.06-02_01.asp", exchange -> {
            JsonObject entry = AppServer.find(dataFile, AppServer.readForm(exchange).get("txtNISRespLegal"));
            Document page = Document.createShell("");
            if (entry == null) {
                page.body().appendElement("p").text("NIS não encontrado.");
            } else {
                Element row = page.body().appendElement("table").addClass("dado_2").appendElement("tr");
                for (String key : new String[] { "displayName", "dataNascimento", "municipio", "situacao" }) {
                    row.appendElement("td").text(entry.get(key).getAsString());
                }
            }
            AppServer.send(exchange, "text/html", page.outerHtml());
        });
        server.start();
        return server;
    }
}
