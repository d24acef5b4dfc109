/*
 * An SSLSocketFactory that makes every TLS socket from its own SSLContext, whose only trust
 * manager is the inner CertificateValidator. Server chains go to the platform's default X509 trust
 * manager, which is located once in the constructor. Each createSocket overload delegates to the
 * context's factory, and two of them then enable that factory's default cipher suites.
 */
package br.com.lanvato.bolsafamilia.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class LenientSSLSocketFactory extends SSLSocketFactory {
    /**
     * This runs as a field initialiser, before the constructor body. getInstance can throw
     * NoSuchAlgorithmException, which is why the constructor declares it.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");
    private final X509TrustManager defaultTrustManager;

    public LenientSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super();

        // Assigned before sslContext.init and before any socket exists, so checkServerTrusted
        // never reads it while it is unset.
        defaultTrustManager = findDefaultTrustManager();
        // CertificateValidator is the context's only trust manager, so every chain check in a
        // handshake goes through it. A new SecureRandom seeds the context.
        sslContext.init(null, new TrustManager[] { new CertificateValidator() }, new SecureRandom());
    }

    /**
     * Initialising the factory with a null KeyStore makes it use the platform's default trusted
     * certificates. The first X509TrustManager it yields is returned, and KeyStoreException is
     * thrown when there is none.
     */
    private static X509TrustManager findDefaultTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // This layered overload wraps a socket that is already connected. autoClose decides
        // whether closing the TLS socket also closes the wrapped one.
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // Enables the context's default cipher suites, not every suite the socket supports.
        sslSocket.setEnabledCipherSuites(sslContext.getSocketFactory().getDefaultCipherSuites());
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // super here is SocketFactory's default implementation, so this overload builds nothing
        // from sslContext.
        return super.createSocket();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // This factory reports no suites of its own. The overloads that set suites ask
        // sslContext's factory instead.
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        // The socket comes back with the context factory's cipher suite settings left untouched.
        return sslContext.getSocketFactory().createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return sslContext.getSocketFactory().createSocket(address, port, localAddress, localPort);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return sslContext.getSocketFactory().createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port, localHost, localPort);
        sslSocket.setEnabledCipherSuites(sslContext.getSocketFactory().getDefaultCipherSuites());
        return sslSocket;
    }

    /**
     * A non-static inner class, so it can reach the enclosing factory's defaultTrustManager.
     */
    class CertificateValidator implements X509TrustManager {

        @Override
        public void checkClientTrusted(final X509Certificate[] chain,
                                       final String authType) throws CertificateException {
            try {
                // Only chain[0] is examined, and only against its validity dates.
                chain[0].checkValidity();
            } catch (Exception e) {
                try {
                    throw new javax.security.cert.CertificateException("Certificado não está válido");
                } catch (Exception f) {
                    f.printStackTrace();
                }
            }
        }

        @Override
        public void checkServerTrusted(final X509Certificate[] chain,
                                       final String authType) throws CertificateException {
            // Server trust rests entirely on the platform default manager. Its
            // CertificateException propagates and fails the handshake.
            defaultTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }
}
