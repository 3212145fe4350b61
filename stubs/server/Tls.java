// Stand-in of the app's server (and of the outside services it calls): its TLS side.
// At start a self-signed certificate naming every outside host the app calls (as SANs) is made
// with the JDK's keytool into a temporary PKCS12 key store. A trust store holding the JDK's own
// CA certificates plus this one is written next to it; javax.net.ssl.trustStore* point at it
// and it becomes the default SSLContext, so HttpURLConnection and OkHttp trust the stand-in.
package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Collection;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class Tls {

    final SSLContext serverContext;
    final SSLContext clientContext;
    final File dir;
    final File trustStore;
    final String password;

    Tls(Collection<String> hosts) throws Exception {
        dir = java.nio.file.Files.createTempDirectory("stubserver-tls").toFile();
        dir.deleteOnExit();
        password = java.util.UUID.randomUUID().toString();
        File keyFile = new File(dir, "server.p12");
        StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
        for (String h : hosts) {
            san.append(h.matches("[0-9.]+") ? ",ip:" : ",dns:").append(h);
        }
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=Sports stand-in server", "-ext", san.toString(),
                "-keystore", keyFile.getPath(), "-storetype", "PKCS12", "-storepass", password, "-keypass", password)
                .redirectErrorStream(true).start();
        String out = new String(Req.readAll(p.getInputStream()), StandardCharsets.UTF_8);
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
            throw new IllegalStateException("keytool failed: " + out);
        }
        keyFile.deleteOnExit();

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyFile)) {
            keys.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password.toCharArray());
        serverContext = jsse();
        serverContext.init(kmf.getKeyManagers(), null, null);

        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, password.toCharArray());
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (cacerts.isFile()) {
            KeyStore ca = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(cacerts)) {
                ca.load(in, "changeit".toCharArray());
            }
            for (Enumeration<String> e = ca.aliases(); e.hasMoreElements(); ) {
                String alias = e.nextElement();
                Certificate c = ca.getCertificate(alias);
                if (c != null) {
                    trust.setCertificateEntry(alias, c);
                }
            }
        }
        trust.setCertificateEntry("sports-stand-in", keys.getCertificate("stub"));
        trustStore = new File(dir, "trust.p12");
        try (OutputStream o = new FileOutputStream(trustStore)) {
            trust.store(o, password.toCharArray());
        }
        trustStore.deleteOnExit();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        clientContext = jsse();
        clientContext.init(null, tmf.getTrustManagers(), null);
    }

    /** The JDK's own TLS (not a provider a test framework may have put first, e.g. Conscrypt). */
    private static SSLContext jsse() throws Exception {
        try {
            return SSLContext.getInstance("TLS", "SunJSSE");
        } catch (java.security.GeneralSecurityException e) {
            return SSLContext.getInstance("TLS");
        }
    }

    /** Makes this JVM's clients trust the stand-in (properties for new clients, defaults for the rest). */
    void trustInThisJvm() {
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", password);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        SSLContext.setDefault(clientContext);
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
    }
}
