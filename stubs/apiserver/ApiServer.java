// Stand-in for the app's own API server (an outside service, not part of this repository): a small HTTP
// server on 127.0.0.1 (JDK com.sun.net.httpserver, started in-process) that answers the endpoints of
// Z/api/*.java, data.remote.ApiService and net.new_.NetInterface from in-memory state (ServerState), seeded
// from the JSON files in stubs/apiserver/data/. Point the app at it with the system property
// "zkjk.api.base" (ApiConfig.API_BASE_SETTING) set to the URL start() returns, before ApiConfig loads.
package apiserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class ApiServer {

    private static HttpServer server;
    private static int lastPort;
    private static ServerState state;

    private ApiServer() {
    }

    /**
     * Starts the server on a free port (or, after a stop, on the port it had before, so a base URL
     * the app has already read stays valid) and returns its base URL, e.g. "http://127.0.0.1:41234/".
     * Calling it while running returns the running server's URL; the state is kept.
     */
    public static synchronized String start() {
        return start(lastPort);
    }

    /**
     * Starts on the given port (0 = any free port).
     */
    public static synchronized String start(int port) {
        if (server != null) {
            return baseUrl();
        }
        if (state == null) {
            state = ServerState.seeded();
        }
        try {
            server = bind(port);
        } catch (IOException e) {
            if (port == 0) {
                throw new IllegalStateException("API server stand-in could not start", e);
            }
            try {
                server = bind(0);
            } catch (IOException e2) {
                throw new IllegalStateException("API server stand-in could not start", e2);
            }
        }
        lastPort = server.getAddress().getPort();
        server.createContext("/", new Router(state));
        server.start();
        return baseUrl();
    }

    /**
     * Starts the server and sets the app's address settings to it: the API base ("zkjk.api.base") and
     * the fixed outside hosts the app calls through ApiConfig.resolveHost (the measurement receivers,
     * the demo page host and the object storage). Call it before the app's ApiConfig class loads (e.g. in @BeforeClass).
     */
    public static synchronized String startForApp() {
        String base = start();
        System.setProperty("zkjk.api.base", base);
        for (String host : new String[]{"receiver.example", "www.upload-server.example", "www.server.example",
                "203.0.113.22"}) {
            System.setProperty("zkjk.host." + host, base);
        }
        // object storage (bucket "health-app", see system/sts/getToken): uploads and downloads under "oss/"
        System.setProperty("zkjk.host.health-app.oss.healthapp.example", base + "oss/");
        return base;
    }

    private static HttpServer bind(int port) throws IOException {
        return HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    /** Port of the running server, or -1 when it is stopped. */
    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** Base URL of the running server (with a trailing slash), or null when it is stopped. */
    public static synchronized String baseUrl() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Drops everything the calls wrote (users, comments, records ...) and reloads the seed files.
     */
    public static synchronized void reset() {
        if (state == null) {
            state = ServerState.seeded();
        } else {
            state.reload();
        }
    }

    /** The live state, for a test that wants to look at what the app sent or set things up. */
    public static synchronized ServerState state() {
        if (state == null) {
            state = ServerState.seeded();
        }
        return state;
    }

    // ---- configuration a test can change through the server's own state ----

    /**
     * Publishes an app version: checkUpdate then answers "update: Yes" to every client whose
     * version is lower; force makes it a forced (constraint) update.
     */
    public static void publishVersion(String versionName, boolean force, String apkUrl, String updateLog) {
        state().publishVersion(versionName, force, apkUrl, updateLog);
    }

    /** Back to no published version: checkUpdate answers "update: No". */
    public static void clearPublishedVersion() {
        state().publishVersion(null, false, null, null);
    }

    /** Registers a user directly (as if signed up and, when name is given, with a completed profile). */
    public static void addUser(String mobile, String password, String name) {
        state().addUser(mobile, password, name);
    }

    /** The last SMS code "sent" to a mobile number (sign-up or reset), or null: the stand-in of the SMS. */
    public static String lastSmsCode(String mobile) {
        return state().lastSmsCode(mobile);
    }

    /** The key both sides sign with (ApiConfig.signKey in the app). */
    public static void setSignKey(String signKey) {
        state().setSignKey(signKey);
    }

    /**
     * Makes a call as the signed-in user with that mobile would (form parameters, token added), through
     * the server's own handlers: set-up for a test that starts from what earlier calls wrote (a joined
     * plan, records). Returns the answer's data; a refused call throws.
     */
    public static synchronized com.google.gson.JsonObject callAs(String mobile, String verbAndPath, String form) {
        String[] vp = verbAndPath.split(" ", 2);
        ApiCall call = new ApiCall(state(), vp[0], vp[1], null, "token=" + state().user(mobile).token + "&" + form,
                "application/x-www-form-urlencoded");
        try {
            com.google.gson.JsonObject answer = (com.google.gson.JsonObject) new Router(state).answer(call);
            return answer.getAsJsonObject("data");
        } catch (ApiError e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
