/*
 * Each instance runs its own MockWebServer, but all share one certificate, so the trust store file
 * is written only on the first construction in a JVM. https.proxyPort must be set before every
 * construction, and the javax.net.ssl trustStore properties before the first, or a
 * NullPointerException follows; close frees the port for the next instance.
 */
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the app's content server (https://versions.example, https://units.example and
 * https://words.example), which can't be had here. It is okhttp's MockWebServer on this machine
 * acting as a tunnelling HTTPS proxy: the app's unchanged URLs reach it through the JVM settings
 * https.proxyHost and https.proxyPort, and it answers each request with the file of the same path
 * under a folder (stubs/content: json/version.json, json/unitlist.json, one json file per unit),
 * or 404. Its certificate for the three host names is made once per JVM and written to the trust
 * store that javax.net.ssl.trustStore names (password in javax.net.ssl.trustStorePassword).
 */
public final class ContentServer implements AutoCloseable {
    public static final Path CONTENT = Path.of("stubs", "content");
    private static HandshakeCertificates certificates;
    private final MockWebServer server = new MockWebServer();

    public ContentServer(Path folder) throws IOException, GeneralSecurityException {
        server.useHttps(certificates().sslSocketFactory(), true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if ("CONNECT".equals(request.getMethod())) {
                    return peek();
                }
                Path file = folder.resolve(request.getPath().substring(1)).normalize();
                try {
                    if (file.startsWith(folder) && Files.isRegularFile(file)) {
                        return new MockResponse().setBody(Files.readString(file));
                    }
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(500);
                }
                return new MockResponse().setResponseCode(404);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.start(InetAddress.getByName(System.getProperty("https.proxyHost")), Integer.getInteger("https.proxyPort"));
    }

    private static synchronized HandshakeCertificates certificates() throws IOException, GeneralSecurityException {
        if (certificates == null) {
            HeldCertificate held = new HeldCertificate.Builder()
                    .addSubjectAlternativeName("versions.example")
                    .addSubjectAlternativeName("units.example")
                    .addSubjectAlternativeName("words.example")
                    .build();
            KeyStore trustStore = KeyStore.getInstance("PKCS12");
            trustStore.load(null, null);
            trustStore.setCertificateEntry("content-server", held.certificate());
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
            try (OutputStream out = Files.newOutputStream(Path.of(System.getProperty("javax.net.ssl.trustStore")))) {
                trustStore.store(out, password);
            }
            certificates = new HandshakeCertificates.Builder().heldCertificate(held).build();
        }
        return certificates;
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
