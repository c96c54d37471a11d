package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;

/**
 * Stands for the app's REST server, which can't be had: a small replacement (JDK HttpServer + Gson) that
 * listens on loopback only and serves the endpoints the app calls (io.swagger.client.api.* and
 * api/{AssistApi,FirmwareDownloadApi,UserReportApi}) on the state it keeps in memory: users and tokens, trackers,
 * vehicles, geofences, firmware/assist/parameter blobs it is started with; trips, telemetry and reports are
 * kept by {@link Trips}. The token (swagger scheme "api_key") comes in the "x-access-token" header, as
 * io.swagger.client.ApiClient sends it; gzip request bodies are unpacked; every error is JSON {"message": ...}.
 * Mails (verification link, password reset link, reports) go to stdout and to a mailbox tests can read.
 * Start: java -cp CLASSES:gson.jar server.RestServer [port] [firmware=V:FILE] [assist=V:FILE]
 * [param=V:FILE.json] [globalparam=V:FILE.json]
 */
public class RestServer {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    static final Gson GSON = new Gson();

    /** An error answer: HTTP status plus the message text the app's callbacks act on. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static class User {
        String id = UUID.randomUUID().toString(), email, hash, status = "unverified";
        final JsonObject profile = new JsonObject();
    }

    static class Blob {
        final int version; final byte[] bytes; final long created = System.currentTimeMillis();
        Blob(int version, byte[] bytes) { this.version = version; this.bytes = bytes; }
    }

    /** One request as the handlers see it. */
    class Req {
        Matcher m; Map<String, String> q = new HashMap<>(); byte[] raw; String token; User user;
        String p(String name) { return m.group(name); }
        Integer qi(String k) { String v = q.get(k); return v == null || v.isEmpty() ? null : Integer.valueOf(v); }
        JsonElement json() { return raw.length == 0 ? new JsonObject() : new JsonParser().parse(new String(raw, StandardCharsets.UTF_8)); }
        JsonObject obj() { JsonElement e = json(); if (!e.isJsonObject()) throw new Fail(400, "JSON object expected"); return e.getAsJsonObject(); }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    static class Route {
        final String method; final Pattern path; final boolean auth; final Handler h;
        Route(String method, Pattern path, boolean auth, Handler h) { this.method = method; this.path = path; this.auth = auth; this.h = h; }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    final Map<Integer, JsonObject> trackers = new LinkedHashMap<>();
    final Map<String, JsonObject> vehicles = new LinkedHashMap<>();
    final Map<String, JsonObject> geofences = new LinkedHashMap<>();
    private final TreeMap<Integer, Blob> firmware = new TreeMap<>(), assist = new TreeMap<>();
    private final TreeMap<Integer, JsonObject> params = new TreeMap<>(), globalParams = new TreeMap<>();
    private final List<String[]> mails = new ArrayList<>();
    final Trips trips = new Trips(this);

    private RestServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "rest-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        routes();
        trips.routes();
        http.start();
    }

    /** Starts a server on localhost; port 0 picks a free port. */
    public static RestServer start(int port) {
        try {
            return new RestServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public String url() { return "http://localhost:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws Exception {
        RestServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        for (int i = 1; i < args.length; i++) {
            String[] kv = args[i].split("=", 2), vf = kv[1].split(":", 2);
            int v = Integer.parseInt(vf[0]);
            byte[] b = Files.readAllBytes(Paths.get(vf[1]));
            if (kv[0].equals("firmware")) s.putFirmware(v, b);
            else if (kv[0].equals("assist")) s.putAssist(v, b);
            else s.putParameters(v, kv[0].equals("globalparam"), new String(b, StandardCharsets.UTF_8));
        }
        if (s.firmware.isEmpty() || s.params.isEmpty() && s.globalParams.isEmpty())
            System.out.println("warning: without firmware=V:FILE and param=V:FILE trackers get no desired versions to download");
        System.out.println("REST server listening on " + s.url());
        Thread.currentThread().join();
    }

    // ---- state given by the start command or by tests

    public synchronized void putFirmware(int version, byte[] bytes) { firmware.put(version, new Blob(version, bytes)); }

    public synchronized void putAssist(int version, byte[] bytes) { assist.put(version, new Blob(version, bytes)); }

    /** A parameter set (JSON object of the ParamMeta settings); global sets and tracker sets share the version numbers. */
    public synchronized void putParameters(int version, boolean global, String settingsJson) {
        JsonObject o = new JsonParser().parse(settingsJson).getAsJsonObject();
        o.addProperty("version", version);
        String now = ISO.format(Instant.now());
        o.addProperty("createdAt", now);
        o.addProperty("updatedAt", now);
        (global ? globalParams : params).put(version, o);
        (global ? params : globalParams).remove(version);
    }

    /** Test side: marks a signed-up user verified, as the mailed link does. */
    public synchronized void verifyUser(String email) { byEmail(email).status = "active"; }

    /** Test side: a tracker known to the server and owned by the user. */
    public synchronized void registerTracker(String email, int serial) {
        JsonObject t = new JsonObject();
        t.addProperty("serialNumber", serial);
        saveTracker(byEmail(email), t);
    }

    /** Test side: the bodies of the mails sent to that address, oldest first. */
    public synchronized List<String> mailsTo(String email) {
        List<String> out = new ArrayList<>();
        for (String[] m : mails) if (m[0].equalsIgnoreCase(email)) out.add(m[1]);
        return out;
    }

    // ---- plumbing

    private void on(String method, String path, boolean auth, Handler h) {
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{(\\w+)\\}", "(?<$1>[^/]+)")), auth, h));
    }

    /** Registers an endpoint that needs the token of the user named by {uid}. */
    void on(String method, String path, Handler h) { on(method, path, true, h); }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            out = dispatch(ex);
        } catch (Fail f) {
            code = f.code;
            out = message(f.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            out = message("Bad request: " + e);
        } catch (Exception e) {
            code = 500;
            out = message(String.valueOf(e));
        }
        byte[] b;
        String type = "application/json; charset=utf-8";
        if (out instanceof byte[]) { b = (byte[]) out; type = "application/octet-stream"; }
        else if (out instanceof String) { b = ((String) out).getBytes(StandardCharsets.UTF_8); type = "text/plain; charset=utf-8"; }
        else b = GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private synchronized Object dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        boolean pathKnown = false;
        for (Route rt : routes) {
            Matcher m = rt.path.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!rt.method.equals(ex.getRequestMethod())) continue;
            Req r = new Req();
            r.m = m;
            String rq = ex.getRequestURI().getRawQuery();
            if (rq != null) for (String kv : rq.split("&")) {
                String[] p = kv.split("=", 2);
                r.q.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1].replace("+", "%2B"), "UTF-8") : "");
            }
            InputStream in = ex.getRequestBody();
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
            r.raw = readAll(in);
            r.token = ex.getRequestHeaders().getFirst("x-access-token");
            if (rt.auth) {
                String uid = r.token == null ? null : tokens.get(r.token);
                if (uid == null) throw new Fail(403, "Failed to authenticate user token");
                r.user = users.get(uid);
                if (r.user.status.equals("suspended")) throw new Fail(403, "User account suspended");
                if (rt.path.pattern().contains("<uid>") && !r.p("uid").equals(uid))
                    throw new Fail(403, "Token does not belong to user " + r.p("uid"));
            }
            return rt.h.handle(r);
        }
        throw new Fail(pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "No such endpoint: " + path);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    static JsonObject message(String text) { JsonObject o = new JsonObject(); o.addProperty("message", text); return o; }

    /** The first of the keys that holds a non-null value, as a string (null if none). */
    static String str(JsonObject o, String... keys) {
        for (String k : keys) if (o.has(k) && !o.get(k).isJsonNull()) return o.get(k).getAsString();
        return null;
    }

    static Integer num(JsonObject o, String... keys) {
        String s = str(o, keys);
        return s == null || s.isEmpty() ? null : (int) Double.parseDouble(s);
    }

    /** Millis of an ISO-8601 date with any offset ("Z", "+02:00"); null for null/empty. */
    static Long millis(String iso) {
        if (iso == null || iso.isEmpty()) return null;
        return OffsetDateTime.parse(iso.trim().replace(' ', '+')).toInstant().toEpochMilli();
    }

    static String iso(Long millis) { return millis == null ? null : ISO.format(Instant.ofEpochMilli(millis)); }

    static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String secret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    void mail(String to, String subject, String body) {
        mails.add(new String[]{to, subject + "\n" + body});
        System.out.println("[mail to " + to + "] " + subject + "\n" + (body.length() > 400 ? body.length() + " characters of HTML" : body));
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        throw new Fail(404, "No user with e-mail " + email);
    }

    private static JsonObject userResult(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("email", u.email);
        o.addProperty("firstName", str(u.profile, "firstName"));
        o.addProperty("lastName", str(u.profile, "lastName"));
        return o;
    }

    private static JsonObject profile(User u) {
        JsonObject o = u.profile.deepCopy();
        o.addProperty("userId", u.id);
        o.addProperty("email", u.email);
        return o;
    }

    // ---- users, trackers, vehicles, geofences, blobs

    private void routes() {
        on("POST", "users", false, r -> {
            JsonObject b = r.obj();
            String email = str(b, "email"), hash = str(b, "password");
            if (email == null || !email.contains("@") || hash == null || hash.isEmpty()) throw new Fail(400, "A valid email and password are required");
            for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) throw new Fail(409, "email must be unique");
            User u = new User();
            u.email = email;
            u.hash = hash;
            u.profile.addProperty("firstName", str(b, "firstName"));
            u.profile.addProperty("lastName", str(b, "lastName"));
            // a new account measures in kilometres until its profile says otherwise
            u.profile.addProperty("unitSystem", "metric");
            users.put(u.id, u);
            String code = secret(16);
            codes.put(code, "verify:" + u.id);
            mail(email, "Verify your e-mail address", "Open " + url() + "users/verify/" + code);
            return userResult(u);
        });
        on("GET", "users/verify/{code}", false, r -> {
            String c = codes.remove(r.p("code"));
            if (c == null || !c.startsWith("verify:")) throw new Fail(404, "Unknown or used verification link");
            users.get(c.substring(7)).status = "active";
            return "E-mail address verified; you can sign in now.";
        });
        on("POST", "users/login", false, r -> {
            JsonObject b = r.obj();
            String email = str(b, "email"), hash = str(b, "password");
            User u = null;
            for (User x : users.values()) if (email != null && x.email.equalsIgnoreCase(email)) u = x;
            if (u == null || !u.hash.equalsIgnoreCase(String.valueOf(hash))) throw new Fail(401, "Invalid Login Details Supplied");
            if (u.status.equals("unverified")) throw new Fail(403, "User account not active: Email verification required");
            if (u.status.equals("suspended")) throw new Fail(403, "User account suspended");
            String token = secret(24);
            tokens.put(token, u.id);
            JsonObject o = new JsonObject();
            o.addProperty("api_key", token);
            o.addProperty("userId", u.id);
            return o;
        });
        on("POST", "users/reset_password", false, r -> {
            User u = byEmail(String.valueOf(str(r.obj(), "email")));
            String code = secret(16);
            codes.put(code, "reset:" + u.id);
            mail(u.email, "Reset your password", "Open " + url() + "users/reset_password/" + code + " to get a new password.");
            return message("Password reset e-mail sent");
        });
        on("GET", "users/reset_password/{code}", false, r -> {
            String c = codes.remove(r.p("code"));
            if (c == null || !c.startsWith("reset:")) throw new Fail(404, "Unknown or used reset link");
            String plain = secret(5);
            users.get(c.substring(6)).hash = sha256(plain);
            return "Your new password is: " + plain;
        });
        on("GET", "users/logout", false, r -> {
            if (r.token != null) tokens.remove(r.token);
            return message("Logged out");
        });
        on("GET", "users/{uid}/profile", r -> profile(r.user));
        on("PUT", "users/{uid}/profile", r -> {
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet())
                if (!e.getKey().equals("userId") && !e.getKey().equals("email")) r.user.profile.add(e.getKey(), e.getValue());
            return profile(r.user);
        });
        on("PUT", "users/{uid}", r -> {
            JsonObject b = r.obj();
            String email = str(b, "email"), hash = str(b, "password");
            if (email != null && !email.equalsIgnoreCase(r.user.email)) {
                for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) throw new Fail(409, "email must be unique");
                r.user.email = email;
            }
            if (hash != null && !hash.isEmpty()) r.user.hash = hash;
            return userResult(r.user);
        });

        on("GET", "trackers/users/{uid}", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : trackers.values()) if (r.user.id.equals(str(t, "UserId"))) a.add(withDesired(t));
            return a;
        });
        on("GET", "trackers/{id}/canbeusedby/users/{uid}/", r -> {
            JsonObject t = trackers.get(serial(r.p("id")));
            if (t != null && !r.user.id.equals(str(t, "UserId"))) throw new Fail(400, "Tracker is registered to another user");
            return message("Tracker can be used");
        });
        on("POST", "trackers/users/{uid}", r -> {
            JsonObject b = r.obj();
            Integer serial = num(b, "serialNumber");
            JsonObject t = serial == null ? null : trackers.get(serial);
            if (t != null) throw r.user.id.equals(str(t, "UserId")) ? new Fail(409, "Tracker already exists") : new Fail(400, "Tracker is registered to another user");
            return saveTracker(r.user, b);
        });
        on("PUT", "trackers/{id}/users/{uid}", r -> {
            JsonObject b = r.obj();
            b.addProperty("serialNumber", serial(r.p("id")));
            JsonObject t = trackers.get(serial(r.p("id")));
            if (t != null && !r.user.id.equals(str(t, "UserId"))) throw new Fail(400, "Tracker is registered to another user");
            return saveTracker(r.user, b);
        });
        on("DELETE", "trackers/{id}/users/{uid}", r -> {
            JsonObject t = trackers.get(serial(r.p("id")));
            if (t == null || !r.user.id.equals(str(t, "UserId"))) throw new Fail(404, "Tracker not found");
            trackers.remove(serial(r.p("id")));
            linkVehicle(serial(r.p("id")), null);
            return message("Tracker deleted");
        });

        on("GET", "firmware/{v}", false, r -> meta(blob(firmware, r.p("v"), "Firmware")));
        on("GET", "firmware/{v}/download", false, r -> blob(firmware, r.p("v"), "Firmware").bytes);
        on("GET", "assist/latest", false, r -> meta(blob(assist, "latest", "Assist data")));
        on("GET", "assist/latest/download", false, r -> blob(assist, "latest", "Assist data").bytes);
        on("GET", "parameter/{v}", false, r -> {
            int v = serial(r.p("v"));
            JsonObject p = params.containsKey(v) ? params.get(v) : globalParams.get(v);
            if (p == null) throw new Fail(404, "Parameter version " + v + " not found");
            return p;
        });

        on("GET", "vehicles/users/{uid}", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject v : vehicles.values()) if (r.user.id.equals(str(v, "UserId"))) a.add(v);
            return a;
        });
        on("POST", "vehicles/users/{uid}", r -> {
            JsonObject v = new JsonObject();
            int index = 0;
            for (JsonObject o : vehicles.values()) if (r.user.id.equals(str(o, "UserId"))) index = Math.max(index, num(o, "vehicleIndex"));
            v.addProperty("id", UUID.randomUUID().toString());
            v.addProperty("vehicleIndex", index + 1);
            v.addProperty("UserId", r.user.id);
            v.addProperty("TrackerSerialNumber", 0);
            v.addProperty("vehicleOdoMeterDate", "");
            v.addProperty("vehiclePurchaseDate", "");
            v.addProperty("vehiclePurchasePrice", 0);
            v.add("vehicleOdoHistories", new JsonArray());
            vehicles.put(str(v, "id"), v);
            return updateVehicle(v, r.obj());
        });
        on("PUT", "vehicles/{id}/users/{uid}", r -> {
            JsonObject v = vehicles.get(r.p("id"));
            if (v == null || !r.user.id.equals(str(v, "UserId"))) throw new Fail(404, "Vehicle not found");
            return updateVehicle(v, r.obj());
        });

        on("GET", "geofences/users/{uid}", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject g : geofences.values()) if (r.user.id.equals(str(g, "UserId"))) a.add(g);
            return a;
        });
        on("POST", "geofences/users/{uid}", r -> {
            JsonObject g = new JsonObject();
            g.addProperty("id", UUID.randomUUID().toString());
            g.addProperty("UserId", r.user.id);
            g.addProperty("address", "");
            g.addProperty("summary", "");
            return saveGeofence(g, r.obj());
        });
        on("PUT", "geofences/{id}/users/{uid}", r -> saveGeofence(ownGeofence(r), r.obj()));
        on("DELETE", "geofences/{id}/users/{uid}", r -> {
            geofences.remove(str(ownGeofence(r), "id"));
            trips.refreshGeofences(r.user.id);
            return message("Geofence deleted");
        });
    }

    private static int serial(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Fail(400, "Invalid Tracker serial number supplied");
        }
    }

    private Blob blob(TreeMap<Integer, Blob> map, String v, String what) {
        Blob b = v.equals("latest") ? (map.isEmpty() ? null : map.lastEntry().getValue()) : map.get(serial(v));
        if (b == null) throw new Fail(404, what + " " + v + " not found");
        return b;
    }

    private static JsonObject meta(Blob b) {
        CRC32 crc = new CRC32();
        crc.update(b.bytes);
        JsonObject o = new JsonObject();
        o.addProperty("id", b.version);
        o.addProperty("version", b.version);
        o.addProperty("checksum", (int) crc.getValue());
        o.addProperty("size", b.bytes.length);
        o.addProperty("createdAt", iso(b.created));
        o.addProperty("updatedAt", iso(b.created));
        return o;
    }

    /** The tracker with the versions it should run: the newest firmware and parameter sets the server holds. */
    private JsonObject withDesired(JsonObject t) {
        JsonObject o = t.deepCopy();
        Integer p = params.isEmpty() ? null : params.lastKey(), g = globalParams.isEmpty() ? p : globalParams.lastKey();
        o.addProperty("desiredFirmwareVersion", firmware.isEmpty() ? num(t, "currentFirmwareVersion") : firmware.lastKey());
        o.addProperty("desiredParameterVersion", p == null ? g : p);
        o.addProperty("desiredGlobalParameterVersion", g);
        return o;
    }

    private JsonObject saveTracker(User u, JsonObject b) {
        int serial = num(b, "serialNumber") == null ? 0 : num(b, "serialNumber");
        if (serial <= 0) throw new Fail(400, "Invalid Tracker serial number supplied");
        JsonObject t = trackers.get(serial);
        if (t == null) {
            t = new JsonObject();
            t.addProperty("serialNumber", serial);
            t.addProperty("UserId", u.id);
            for (String k : new String[]{"alias", "VehicleId", "modelNumber"}) t.addProperty(k, "");
            // the app matches a tracker that never reported its address by serial ("NONE")
            t.addProperty("macAddress", "NONE");
            trackers.put(serial, t);
        }
        for (String k : new String[]{"alias", "macAddress", "modelNumber", "currentFirmwareVersion", "currentParameterVersion",
                "currentGlobalParameterVersion", "currentAssistVersion"})
            if (b.has(k) && !b.get(k).isJsonNull()) t.add(k, b.get(k));
        String vid = str(b, "VehicleId");
        if (vid != null) {
            JsonObject v = vehicles.get(vid);
            if (!vid.isEmpty() && (v == null || !u.id.equals(str(v, "UserId")))) throw new Fail(400, "Vehicle not found");
            t.addProperty("VehicleId", vid);
            linkVehicle(serial, vid.isEmpty() ? null : vid);
        }
        return withDesired(t);
    }

    /** One tracker per vehicle: the vehicle gets the serial, every other vehicle and tracker lets go of it. */
    private void linkVehicle(int serial, String vehicleId) {
        for (JsonObject v : vehicles.values())
            if (str(v, "id").equals(vehicleId)) v.addProperty("TrackerSerialNumber", serial);
            else if (num(v, "TrackerSerialNumber") == serial) v.addProperty("TrackerSerialNumber", 0);
        for (JsonObject t : trackers.values())
            if (vehicleId != null && vehicleId.equals(str(t, "VehicleId")) && num(t, "serialNumber") != serial) t.addProperty("VehicleId", "");
    }

    private JsonObject updateVehicle(JsonObject v, JsonObject b) {
        for (String k : new String[]{"vehicleAlias", "vehicleMake", "vehicleModel", "vehicleYear", "vehicleLicensePlateNumber",
                "vehiclePurchasePrice", "vehiclePurchaseDate"})
            if (b.has(k) && !b.get(k).isJsonNull()) v.add(k, b.get(k));
        Integer odo = num(b, "vehicleOdoMeterReading");
        if (odo != null && !odo.equals(num(v, "vehicleOdoMeterReading"))) {
            String now = iso(System.currentTimeMillis());
            v.addProperty("vehicleOdoMeterReading", odo);
            v.addProperty("vehicleOdoMeterDate", now);
            JsonObject h = new JsonObject();
            h.addProperty("odoMeterReading", odo);
            h.addProperty("odoMeterDate", now);
            v.getAsJsonArray("vehicleOdoHistories").add(h);
        }
        return v;
    }

    private JsonObject ownGeofence(Req r) {
        JsonObject g = geofences.get(r.p("id"));
        if (g == null || !r.user.id.equals(str(g, "UserId"))) throw new Fail(404, "Geofence not found");
        return g;
    }

    private JsonObject saveGeofence(JsonObject g, JsonObject b) {
        JsonObject geo = b.has("geometry") && b.get("geometry").isJsonObject() ? b.getAsJsonObject("geometry") : null;
        JsonArray c = geo == null || !geo.has("coordinates") ? null : geo.getAsJsonArray("coordinates");
        if (c == null && !g.has("geometry") || c != null && c.size() != 2) throw new Fail(400, "geometry must be a Point with [longitude, latitude]");
        Integer radius = num(b, "radius"), cat = num(b, "CategoryId");
        if (radius == null && !g.has("radius") || radius != null && radius <= 0) throw new Fail(400, "radius must be positive");
        if (c != null) {
            JsonObject p = new JsonObject();
            p.addProperty("type", "Point");
            p.add("coordinates", c);
            g.add("geometry", p);
        }
        if (radius != null) g.addProperty("radius", radius);
        g.addProperty("CategoryId", cat != null ? cat : num(g, "CategoryId") == null ? 0 : num(g, "CategoryId"));
        for (String k : new String[]{"name", "summary", "address"}) if (str(b, k) != null) g.addProperty(k, str(b, k));
        if (str(g, "name") == null) g.addProperty("name", "");
        geofences.put(str(g, "id"), g);
        trips.refreshGeofences(str(g, "UserId"));
        return g;
    }
}
