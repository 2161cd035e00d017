package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the farm's sync and update server (no registry serves it). It listens on the
 * loopback address and speaks what http/ApiService sends:
 * <ul>
 * <li>POST "/" JSON-RPC 2.0: State, UploadConfig, UploadAnimals, UploadRecords, DownloadConfig,
 * DownloadAnimals. It keeps each device's mobileSyncId (-1 until the device first uploads, so
 * State sends a new device to upload) and one serverSyncId that moves on with every stored upload.
 * Uploads merge into what it holds: pastures (with sheds), task types and animal types by name,
 * animals by ear tag (eid, else pid); records are appended. Device-local keys (id, isCurrentFarm)
 * are not kept. DownloadConfig and DownloadAnimals hand back what it holds.</li>
 * <li>GET .../public/getVersionInfo/{fileName}: {code, msg, data:{version, content, path,
 * fileName}} for the version set with setVersion, code 404 when none is set under that name.</li>
 * <li>GET .../base/api/key/download?path=&fileName=: the bytes of the APK it holds.</li>
 * </ul>
 * Data lives in memory while it runs. Start: {@code main [port] [version]}.
 */
public class StandInServer {

    private final HttpServer http;
    private final Map<String, Integer> mobileSyncIds = new HashMap<>();
    private int serverSyncId = 0;
    private final Map<String, JsonObject> pastures = new LinkedHashMap<>();
    private final Map<String, JsonObject> taskTypes = new LinkedHashMap<>();
    private final Map<String, JsonObject> styles = new LinkedHashMap<>();
    private final Map<String, JsonObject> animals = new LinkedHashMap<>();
    private final JsonArray records = new JsonArray();
    private final Map<String, JsonObject> versions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        server.setVersion("xmt", args.length > 1 ? args[1] : "1.9", "新版本");
        server.start();
        System.out.println("Stand-in server at " + server.url());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Offers version under the app name (the {fileName} of getVersionInfo), with an APK for it:
     * a zip whose entry "version" holds the version.
     */
    public synchronized void setVersion(String name, String version, String content) throws IOException {
        String fileName = name + "_" + version + ".apk";
        JsonObject record = new JsonObject();
        record.addProperty("version", version);
        record.addProperty("content", content);
        record.addProperty("path", "apk");
        record.addProperty("fileName", fileName);
        versions.put(name, record);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
        }
        files.put("apk/" + fileName, bytes.toByteArray());
    }

    /**
     * The bytes download serves for path/fileName, or null.
     */
    public synchronized byte[] file(String path, String fileName) {
        return files.get(path + "/" + fileName);
    }

    /**
     * What uploads stored: "pastures", "taskTypes", "styles", "animals" or "records".
     */
    public synchronized JsonArray stored(String kind) {
        if (kind.equals("records")) {
            return records.deepCopy();
        }
        Map<String, JsonObject> map = kind.equals("pastures") ? pastures : kind.equals("taskTypes") ? taskTypes
                : kind.equals("styles") ? styles : animals;
        JsonArray array = new JsonArray();
        map.values().forEach(o -> array.add(o.deepCopy()));
        return array;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (exchange.getRequestMethod().equals("POST")) {
                JsonObject request = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                send(exchange, 200, "application/json", rpc(request).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.contains("/public/getVersionInfo/")) {
                send(exchange, 200, "application/json",
                        versionInfo(path.substring(path.lastIndexOf('/') + 1)).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/base/api/key/download")) {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                byte[] file = file(query.get("path"), query.get("fileName"));
                if (file == null) {
                    send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/vnd.android.package-archive", file);
                }
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized String versionInfo(String name) {
        JsonObject reply = new JsonObject();
        JsonObject record = versions.get(name);
        reply.addProperty("code", record == null ? 404 : 200);
        reply.addProperty("msg", record == null ? "没有版本信息：" + name : "成功");
        if (record != null) {
            reply.add("data", record);
        }
        return reply.toString();
    }

    private synchronized JsonObject rpc(JsonObject request) {
        String method = request.get("method").getAsString();
        JsonObject params = request.has("params") ? request.getAsJsonObject("params") : new JsonObject();
        String deviceId = params.has("deviceId") ? params.get("deviceId").getAsString() : "";
        JsonObject result;
        switch (method) {
            case "State":
                result = state(deviceId);
                break;
            case "UploadConfig":
                merge(pastures, params.getAsJsonArray("pastures"));
                merge(taskTypes, params.getAsJsonArray("taskTypes"));
                merge(styles, params.getAsJsonArray("styles"));
                result = uploaded(deviceId, params);
                break;
            case "UploadAnimals":
                merge(animals, params.getAsJsonArray("animals"));
                result = uploaded(deviceId, params);
                break;
            case "UploadRecords":
                if (params.has("records")) {
                    records.addAll(params.getAsJsonArray("records"));
                }
                result = state(deviceId);
                break;
            case "DownloadConfig":
                result = state(deviceId);
                result.add("pastures", stored("pastures"));
                result.add("taskTypes", stored("taskTypes"));
                result.add("styles", stored("styles"));
                break;
            case "DownloadAnimals":
                result = state(deviceId);
                result.add("animals", stored("animals"));
                break;
            default:
                JsonObject error = new JsonObject();
                error.addProperty("code", -32601);
                error.addProperty("message", "Method not found: " + method);
                return reply(request, "error", error);
        }
        return reply(request, "result", result);
    }

    private JsonObject reply(JsonObject request, String key, JsonObject value) {
        JsonObject reply = new JsonObject();
        reply.addProperty("jsonrpc", "2.0");
        reply.add("id", request.get("id"));
        reply.add(key, value);
        return reply;
    }

    private JsonObject state(String deviceId) {
        JsonObject state = new JsonObject();
        state.addProperty("busy", false);
        state.addProperty("mobileSyncId", mobileSyncIds.getOrDefault(deviceId, -1));
        state.addProperty("serverSyncId", serverSyncId);
        return state;
    }

    //An upload takes the device's mobileSyncId and moves the server's data on.
    private JsonObject uploaded(String deviceId, JsonObject params) {
        mobileSyncIds.put(deviceId, params.has("mobileSyncId") ? params.get("mobileSyncId").getAsInt() : 0);
        serverSyncId++;
        return state(deviceId);
    }

    private void merge(Map<String, JsonObject> into, JsonArray items) {
        if (items == null) {
            return;
        }
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.remove("id");
            item.remove("isCurrentFarm");
            String key = into == animals ? text(item, "eid", text(item, "pid", "")) : text(item, "name", "");
            if (into == pastures) {
                // A pasture keeps the sheds of every device's upload: new names join those it holds.
                JsonArray sheds = into.containsKey(key) ? into.get(key).getAsJsonArray("sheds") : new JsonArray();
                if (item.has("sheds") && item.get("sheds").isJsonArray()) {
                    for (JsonElement shed : item.getAsJsonArray("sheds")) {
                        JsonObject copy = new JsonObject();
                        copy.add("name", shed.getAsJsonObject().get("name"));
                        if (!sheds.contains(copy)) {
                            sheds.add(copy);
                        }
                    }
                }
                item.add("sheds", sheds);
            }
            into.put(key, item);
        }
    }

    private static String text(JsonObject item, String name, String otherwise) {
        JsonElement value = item.get(name);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? otherwise : value.getAsString();
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
