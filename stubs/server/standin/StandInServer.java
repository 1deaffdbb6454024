package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the company server and the central login server, which can't be had here. It is written
 * from what the app sends and parses, not from the real servers. It listens on an ephemeral loopback port
 * and is reached as the JVM's HTTP and HTTPS proxy (see {@link StandIn}): plain requests arrive as
 * "GET http://host/path", HTTPS ones as CONNECT, which it answers by terminating TLS with the certificate the
 * build made for the hosts in stubs/server/served-hosts.txt. Any other host gets 502 at once.
 * Requests are routed by the last segment of their path (the web-service name after BASE_URL); each part of
 * the app registers its routes in standin.&lt;Part&gt;Routes and seeds its records in data/&lt;part&gt;.json.
 * Files posted as Base64 are kept and served back under their host and path.
 */
public class StandInServer {

    /** The parts of the app: each may have a route class and a seed file. */
    static final String[] PARTS = {"core", "core-data", "dpr-projects", "ehs-observation-incident", "ehs-inspection-permit",
            "ehs-audit-training", "ehs-dsr-msr-scout-ppe", "ehs-dashboards-graphs", "amr", "mob-demob", "qms-itsm",
            "pm-procurement"};

    public interface Handler {
        /** Answers a request: a JsonElement or String is sent as JSON, a byte[] as is. */
        Object handle(Request request) throws Exception;
    }

    public interface Routes {
        void register(StandInServer server);
    }

    public final Store store = new Store();
    /** What the app posted, newest last: every request's route name and parameters. */
    public final List<Request> received = new ArrayList<>();
    final Map<String, Handler> routes = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Set<String> hosts = new TreeSet<>();
    private ServerSocket serverSocket;
    private SSLContext tls;

    public StandInServer() throws Exception {
        for (String line : Files.readAllLines(Paths.get("stubs/server/served-hosts.txt"))) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) hosts.add(line.trim());
        }
        for (String part : PARTS) {
            store.seed(getClass().getResourceAsStream("/server-data/" + part + ".json"));
            StringBuilder name = new StringBuilder("standin.");
            for (String word : part.split("-")) name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            try {
                ((Routes) Class.forName(name + "Routes").getDeclaredConstructor().newInstance()).register(this);
            } catch (ClassNotFoundException notYet) {
                // this part has no routes yet
            }
        }
    }

    public void route(String name, Handler handler) {
        routes.put(name, handler);
    }

    /** Keeps a file under its full URL (as the app will ask for it) and returns that URL. */
    public String putFile(String url, byte[] content) {
        files.put(url.replaceFirst("^https?://", ""), content);
        return url;
    }

    public int start() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get("target/stub-tls/keystore.p12"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        // the default provider: under Robolectric that is Conscrypt, which the app's side uses too
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread t = new Thread(() -> serve(socket), "stand-in connection");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "stand-in");
        accept.setDaemon(true);
        accept.start();
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        if (serverSocket != null) serverSocket.close();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = readHeaders(in);
            if (line[0].equals("CONNECT")) {
                String host = line[1].split(":")[0];
                if (!hosts.contains(host)) {
                    answer(out, 502, "text/plain", "not served".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), true);
                ssl.setUseClientMode(false);
                in = ssl.getInputStream();
                out = ssl.getOutputStream();
                line = readLine(in).split(" ");
                headers = readHeaders(in);
                line[1] = "https://" + host + line[1];
            }
            String url = line[1].replaceFirst("^https?://", "");
            String host = url.split("[/:]")[0];
            if (!hosts.contains(host)) {
                answer(out, 502, "text/plain", "not served".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readBody(in, headers);
            Request request = new Request(line[0], host, url.substring(host.length()).replaceFirst("^:\\d+", ""));
            int q = request.path.indexOf('?');
            if (q >= 0) {
                parseForm(request.path.substring(q + 1), request.params);
                request.path = request.path.substring(0, q);
            }
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), request.params);
            respond(out, request);
            out.flush();
        } catch (Exception e) {
            System.err.println("[stand-in] " + e);
        }
    }

    private void respond(OutputStream out, Request request) throws IOException {
        byte[] file = files.get(request.host + request.path);
        if (file != null) {
            answer(out, 200, "application/octet-stream", file);
            return;
        }
        if (request.path.equals("/") || request.path.isEmpty()) {
            answer(out, 200, "text/html", "<html></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = request.path.substring(request.path.lastIndexOf('/') + 1);
        request.name = name;
        Handler handler = routes.get(name);
        if (handler == null) {
            System.err.println("[stand-in] no route: " + request.host + request.path + " " + request.params);
            answer(out, 404, "application/json", "{\"status\":\"failed\",\"message\":\"no such service\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        synchronized (received) {
            received.add(request);
        }
        Object result;
        try {
            synchronized (store) {
                result = handler.handle(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer(out, 500, "application/json", ("{\"status\":\"failed\",\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (result instanceof byte[]) {
            answer(out, 200, "application/octet-stream", (byte[]) result);
        } else {
            String json = result instanceof JsonElement ? Store.GSON.toJson((JsonElement) result) : String.valueOf(result);
            answer(out, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The requests received for one route, oldest first. */
    public List<Request> received(String name) {
        List<Request> list = new ArrayList<>();
        synchronized (received) {
            for (Request r : received) if (name.equals(r.name)) list.add(r);
        }
        return list;
    }

    private static void answer(OutputStream out, int code, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) if (c != '\r') line.write(c);
        return line.toString("UTF-8");
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        for (String h; !(h = readLine(in)).isEmpty(); ) {
            int colon = h.indexOf(':');
            if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
        }
        return headers;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (headers.containsKey("content-length")) {
            int length = Integer.parseInt(headers.get("content-length"));
            byte[] buffer = new byte[8192];
            for (int n; length > 0 && (n = in.read(buffer, 0, Math.min(buffer.length, length))) != -1; length -= n) body.write(buffer, 0, n);
        } else if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                byte[] chunk = new byte[size];
                int read = 0;
                for (int n; read < size && (n = in.read(chunk, read, size - read)) != -1; ) read += n;
                body.write(chunk, 0, read);
            }
            readLine(in);
        }
        return body.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** One request: its host, path, route name and its query and form parameters together. */
    public static class Request {
        public final String method, host;
        public String path, name;
        public final Map<String, String> params = new LinkedHashMap<>();

        Request(String method, String host, String path) {
            this.method = method;
            this.host = host;
            this.path = path;
        }

        public String param(String key) {
            return params.getOrDefault(key, "");
        }

        /** The parameters as a record, for storing what the app posted. */
        public JsonObject record() {
            JsonObject o = new JsonObject();
            params.forEach(o::addProperty);
            return o;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }
}
