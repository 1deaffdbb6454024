package standin;

/**
 * Points every host the app names at the server stand-in: Java's standard proxy properties, read by
 * HttpURLConnection (Volley) and OkHttp (Picasso) on each request. Start it once the Robolectric sandbox is
 * up (the TLS side must come from its default provider), stop it after.
 */
public class StandIn {

    private static final String[] KEYS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};
    private static final String[] saved = new String[KEYS.length];
    private static StandInServer server;

    public static StandInServer start() throws Exception {
        server = new StandInServer();
        String port = String.valueOf(server.start());
        for (int i = 0; i < KEYS.length; i++) {
            saved[i] = System.getProperty(KEYS[i]);
            System.setProperty(KEYS[i], KEYS[i].endsWith("Host") ? "127.0.0.1" : port);
        }
        return server;
    }

    public static void stop() throws Exception {
        for (int i = 0; i < KEYS.length; i++) {
            if (saved[i] == null) System.clearProperty(KEYS[i]);
            else System.setProperty(KEYS[i], saved[i]);
        }
        if (server != null) server.stop();
        server = null;
    }
}
