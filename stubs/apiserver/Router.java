// Part of the API server stand-in (see ApiServer): the one HTTP handler. It decodes the request, checks the
// SignInterceptor's sign, finds the handler registered for "VERB path" and writes its answer as JSON.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class Router implements HttpHandler {

    interface Handler {
        /** A JsonElement is sent as JSON, a String as an HTML page, a byte[] as a file. */
        Object handle(ApiCall call) throws ApiError;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final ServerState state;
    private final Map<String, Handler> routes = new HashMap<>();
    /** Paths answered without a sign: third-party receivers and pages outside the API. */
    private final Set<String> unsigned = new HashSet<>();

    Router(ServerState state) {
        this.state = state;
        new UserHandlers(state).register(this);
        new SystemHandlers(state).register(this);
        new InformationHandlers(state).register(this);
        new HealthCareHandlers(state).register(this);
        new HealthPlanHandlers(state).register(this);
        new ToolHandlers(state).register(this);
    }

    void get(String path, Handler handler) {
        routes.put("GET " + path, handler);
    }

    void post(String path, Handler handler) {
        routes.put("POST " + path, handler);
    }

    void unsigned(String path) {
        unsigned.add(path);
    }

    /** The answer of the handler registered for the call's verb and path, without HTTP or sign (ApiServer.callAs). */
    Object answer(ApiCall call) throws ApiError {
        return routes.get(call.method + " " + call.path).handle(call);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            String path = ApiCall.decode(exchange.getRequestURI().getRawPath());
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            byte[] raw = readBody(exchange.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            ApiCall call = new ApiCall(state, method, path, exchange.getRequestURI().getRawQuery(), body,
                    exchange.getRequestHeaders().getFirst("Content-Type"));
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host != null && !host.isEmpty()) {
                call.host = host;
            }
            Handler handler = routes.get(method + " " + path);
            Object answer;
            synchronized (state) {
                state.record(call);
                if (handler == null) {
                    answer = state.file(method, path, raw);
                } else if (!unsigned.contains(path) && !Signature.verify(call, state.signKey())) {
                    answer = Json.fail(ApiError.SIGN, "签名错误");
                } else {
                    try {
                        answer = handler.handle(call);
                    } catch (ApiError e) {
                        answer = Json.fail(e.code, e.getMessage());
                    }
                }
            }
            if (answer == null) {
                send(exchange, 404, Json.fail(ApiError.NOT_FOUND, "接口不存在: " + method + " " + path));
            } else {
                send(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, Json.fail(500, "服务器错误: " + e));
        } finally {
            exchange.close();
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, Object answer) throws IOException {
        byte[] bytes;
        if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            exchange.getResponseHeaders().set("Content-Type", new String(bytes, 0, Math.min(4, bytes.length), StandardCharsets.ISO_8859_1).equals("%PDF")
                    ? "application/pdf" : "application/octet-stream");
        } else if (answer instanceof JsonElement) {
            bytes = GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            bytes = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        }
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.flush();
    }
}
