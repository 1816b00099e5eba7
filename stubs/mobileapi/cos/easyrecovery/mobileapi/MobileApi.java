/*
 * Stand-in for the agency portal's MobileAPI server, which the app reaches through ApiInterface.
 * It runs on the JDK's HTTP server on a free localhost port, keeps its state in memory (State,
 * seeded from stubs/mobileapi/seed.json) and answers each endpoint in the JSON that the app's Model
 * classes read, computed from that state. The endpoints live in the *Endpoints classes beside it.
 *
 * Subscriptions stay in force: every agency starts unpaid and is refused with 402; only a test's
 * own call to setPaid changes that.
 */
package cos.easyrecovery.mobileapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MobileApi {

    public static final String API_PATH = "/api/MobileAPI/";
    public static final Path SEED = Paths.get("stubs", "mobileapi", "seed.json");

    /** The endpoints of one area: the routes they answer ("GET Path", "{x}" for a segment). */
    interface Endpoints {
        String[] routes();

        Object answer(String route, Request request) throws IOException;
    }

    /** Ends a call with an HTTP status and no body that the app reads. */
    static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }

    /** A stored file that the stand-in serves under files/. */
    static final class Upload {
        final String name, contentType;
        final byte[] bytes;

        Upload(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static final class Request {
        public final String method, path;
        public final Map<String, String> query = new HashMap<>(), form = new HashMap<>(), pathParams = new HashMap<>();
        public final List<Upload> files = new ArrayList<>();
        /** The user whose token came with the call, or null when none came. */
        public State.User user;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A form field, multipart part, query key or path segment, by its exact name. */
        public String param(String name) {
            if (form.containsKey(name)) return form.get(name);
            if (query.containsKey(name)) return query.get(name);
            return pathParams.get(name);
        }
    }

    private final HttpServer server;
    private final Map<String, Endpoints> routes = new LinkedHashMap<>();
    final Map<String, Upload> stored = new ConcurrentHashMap<>();
    final Gson gson = new GsonBuilder().create();
    public final State state;
    final VehicleEndpoints vehicles = new VehicleEndpoints(this);

    private MobileApi(State state) throws IOException {
        this.state = state;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        add(new AccountEndpoints(this));
        add(vehicles);
        add(new DashboardEndpoints(this));
        add(new StatusEndpoints(this));
        add(new AgentEndpoints(this));
        add(new StaffEndpoints(this));
        add(new NotificationEndpoints(this));
        add(new ClientEndpoints(this));
    }

    /** Starts a stand-in seeded afresh from the seed file, on a free localhost port. */
    public static MobileApi start() throws IOException {
        MobileApi api = new MobileApi(State.load(SEED));
        api.server.start();
        return api;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL of the API, with its trailing slash, as Retrofit takes it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API_PATH;
    }

    public String fileUrl(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
    }

    /** Marks an agency's subscription paid or unpaid. Only a test calls this. */
    public synchronized void setPaid(int agencyId, boolean paid) {
        state.agency(agencyId).paid = paid;
    }

    private void add(Endpoints endpoints) {
        for (String route : endpoints.routes()) {
            routes.put(route, endpoints);
        }
    }

    /** Refuses an unknown user (with the given status) and a user of an unpaid agency (402). */
    State.User member(State.User user, int statusWhenUnknown) {
        if (user == null) throw new Refusal(statusWhenUnknown);
        if (!state.agency(user.agencyId).paid) throw new Refusal(402);
        return user;
    }

    static Map<String, Object> reply(int code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("replyCode", code);
        reply.put("replyMessage", message);
        return reply;
    }

    /** The IsSuccess / ErrorCode shape that several Model classes read. */
    static Map<String, Object> result(int code, String message, Object resultObject) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("IsSuccess", code == 200);
        answer.put("ErrorCode", code);
        answer.put(code == 200 ? "SuccessMessage" : "ErrorMessage", message);
        if (resultObject != null) answer.put("ResultObject", resultObject);
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                Upload upload = stored.get(name);
                if (name.matches("offline-\\d+\\.zip")) {
                    synchronized (this) {
                        upload = new Upload(name, "application/zip", vehicles.offlineZip(Integer.parseInt(name.replaceAll("\\D", ""))));
                    }
                }
                if (upload == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, upload.contentType, upload.bytes);
                }
                return;
            }
            if (!path.startsWith(API_PATH)) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            Request request = new Request(exchange.getRequestMethod(), path.substring(API_PATH.length()));
            parse(exchange, request);
            Object answer;
            synchronized (this) {
                String route = route(request);
                if (route == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                if (authorization != null) {
                    request.user = state.userByToken(authorization.replaceFirst("^Bearer ", ""));
                    if (request.user == null) throw new Refusal(401);
                }
                answer = routes.get(route).answer(route, request);
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Refusal refusal) {
            send(exchange, refusal.status, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Finds the route for the request and binds its path segments. */
    private String route(Request request) {
        String[] segments = request.path.split("/", -1);
        for (String route : routes.keySet()) {
            String[] parts = route.split(" ", 2);
            if (!parts[0].equals(request.method)) continue;
            String[] pattern = parts[1].split("/", -1);
            if (pattern.length != segments.length) continue;
            Map<String, String> bound = new HashMap<>();
            boolean matches = true;
            for (int i = 0; i < pattern.length && matches; i++) {
                if (pattern[i].startsWith("{")) {
                    bound.put(pattern[i].substring(1, pattern[i].length() - 1), decode(segments[i]));
                } else {
                    matches = pattern[i].equals(segments[i]);
                }
            }
            if (matches) {
                request.pathParams.putAll(bound);
                return route;
            }
        }
        return null;
    }

    private static void parse(HttpExchange exchange, Request request) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) decodeForm(query, request.query);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || body.length == 0) return;
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), request.form);
        } else if (contentType.startsWith("multipart/form-data")) {
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
            parseMultipart(body, boundary, request);
        }
    }

    private static void decodeForm(String encoded, Map<String, String> into) {
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Splits a multipart body: text parts become form fields, parts with a filename uploads. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (text.startsWith("--", start)) break;
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = text.substring(start, headersEnd);
            byte[] content = text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = headerValue(headers, "name");
            String filename = headerValue(headers, "filename");
            if (filename != null) {
                String type = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                }
                request.files.add(new Upload(filename, type, content));
            } else if (name != null) {
                request.form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) out.write(buffer, 0, count);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
