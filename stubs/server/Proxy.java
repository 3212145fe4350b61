// Stand-in of the app's server (and of the outside services it calls): the small HTTP proxy.
// The JVM's http(s).proxyHost/Port point here, so every outside host the app names reaches the
// stand-in: "CONNECT host:443" is tunnelled to the local HTTPS server (which holds a certificate
// for those hosts), and a plain "GET http://host/path" is passed as it is to the local HTTP
// server, which reads the host from the absolute request URI.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class Proxy {

    private final ServerSocket socket;
    private final int httpPort, httpsPort;
    private volatile boolean running = true;

    Proxy(int httpPort, int httpsPort) throws IOException {
        this.httpPort = httpPort;
        this.httpsPort = httpsPort;
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon("stub-proxy", this::acceptLoop);
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        running = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket client = socket.accept();
                daemon("stub-proxy-conn", () -> serve(client));
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            byte[] head = readHead(in);
            String first = new String(head, StandardCharsets.ISO_8859_1).split("\r\n", 2)[0];
            boolean connect = first.regionMatches(true, 0, "CONNECT ", 0, 8);
            try (Socket server = new Socket(InetAddress.getLoopbackAddress(), connect ? httpsPort : httpPort)) {
                if (connect) {
                    c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    c.getOutputStream().flush();
                } else {
                    server.getOutputStream().write(head);
                }
                Thread up = daemon("stub-proxy-up", () -> pipe(in, server, true));
                pipe(server.getInputStream(), c, false);
                up.join(1000);
            }
        } catch (Exception ignored) {
            // the client or the server went away
        }
    }

    /** Copies until end of stream, then half-closes the target's output (or closes it). */
    private static void pipe(InputStream from, Socket to, boolean halfClose) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[16384];
            for (int n; (n = from.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            if (halfClose) {
                to.shutdownOutput();
            } else {
                to.close();
            }
        } catch (IOException ignored) {
            try {
                to.close();
            } catch (IOException alsoIgnored) {
            }
        }
    }

    /** The request line and headers, through the blank line. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        for (int b; (b = in.read()) >= 0; ) {
            head.write(b);
            matched = (b == '\r' && matched % 2 == 0) || (b == '\n' && matched % 2 == 1) ? matched + 1 : (b == '\r' ? 1 : 0);
            if (matched == 4) {
                break;
            }
        }
        return head.toByteArray();
    }

    static Thread daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
        return t;
    }
}
