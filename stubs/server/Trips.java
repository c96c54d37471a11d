package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import static server.RestServer.Fail;
import static server.RestServer.iso;
import static server.RestServer.millis;
import static server.RestServer.num;
import static server.RestServer.str;

/**
 * Part of the replacement REST server (see {@link RestServer}): the telemetry the app uploads, the trips built
 * from it (points grouped by tracker serial and tripStartEpoch; a point with logReason 2 ends the trip), paged
 * trip download, trip telemetry, trip update/delete/merge/split, and the three report kinds rendered as HTML
 * from the stored trips. Called with the server's lock held.
 */
class Trips {
    static final int TRIP_END = 2;
    static final String[] CATEGORIES = {"Uncategorised", "Private", "Business"};

    static class Trip {
        String id = UUID.randomUUID().toString(), userId, vehicleId, name, summary, startAddress = "", endAddress = "";
        String startGeofenceId, endGeofenceId, deletedAt;
        int serial, category;
        long epoch, updated;
        Long start, end, categoryUpdated;
        double distance;
        final TreeMap<Integer, JsonObject> points = new TreeMap<>();
    }

    private final RestServer s;
    private final Map<String, Trip> trips = new LinkedHashMap<>();
    private final Map<String, Trip> bySerialEpoch = new HashMap<>();
    private final Set<String> batches = new HashSet<>();
    private final Map<String, JsonObject> reports = new LinkedHashMap<>();
    private final Map<String, String> reportHtml = new HashMap<>();
    private long lastStamp;

    Trips(RestServer s) { this.s = s; }

    /** A fresh updatedAt, strictly later than every one handed out before (the app pages on it). */
    private long stamp() { return lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1); }

    void routes() {
        s.on("POST", "telemetry/users/{uid}", r -> {
            Integer serial = r.qi("tracker_serial_number");
            JsonObject tracker = serial == null ? null : s.trackers.get(serial);
            if (tracker == null || !r.user.id.equals(str(tracker, "UserId"))) throw new Fail(400, "Invalid Tracker serial number supplied");
            JsonElement body = r.json();
            if (!body.isJsonArray()) throw new Fail(400, "A JSON array of telemetry is expected");
            String batch = serial + ":" + r.q.get("batch_id");
            int added = 0;
            if (r.q.get("batch_id") == null || batches.add(batch)) {
                Integer cat = r.qi("category_id");
                Set<Trip> changed = new HashSet<>();
                for (JsonElement e : body.getAsJsonArray()) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    Integer epoch = num(p, "tripStartEpoch");
                    Trip t = bySerialEpoch.get(serial + ":" + epoch);
                    if (t != null && t.deletedAt != null) continue;
                    if (t == null) {
                        t = new Trip();
                        t.userId = r.user.id;
                        t.serial = serial;
                        t.epoch = epoch == null ? 0 : epoch;
                        t.vehicleId = str(tracker, "VehicleId");
                        for (JsonObject v : s.vehicles.values())
                            if (r.user.id.equals(str(v, "UserId")) && num(v, "vehicleIndex").equals(num(p, "vehicleIndex"))) t.vehicleId = str(v, "id");
                        if (cat != null && cat > 0) { t.category = cat; t.categoryUpdated = System.currentTimeMillis(); }
                        trips.put(t.id, t);
                        bySerialEpoch.put(serial + ":" + epoch, t);
                    }
                    Integer id = num(p, "trackerTelemetryId");
                    if (id == null) id = t.points.isEmpty() ? 1 : t.points.lastKey() + 1;
                    if (t.points.containsKey(id)) continue;
                    p.addProperty("trackerTelemetryId", id);
                    p.addProperty("date", iso(millis(str(p, "date"))));
                    p.addProperty("TripId", t.id);
                    t.points.put(id, p);
                    changed.add(t);
                    added++;
                }
                for (Trip t : changed) recompute(t);
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", added);
            return o;
        });
        s.on("GET", "trips/users/{uid}", r -> {
            Long since = millis(r.q.get("last_modified_date"));
            int limit = r.qi("limit") == null ? Integer.MAX_VALUE : r.qi("limit");
            List<Trip> list = new ArrayList<>();
            for (Trip t : trips.values()) if (t.userId.equals(r.user.id) && (since == null || t.updated > since)) list.add(t);
            list.sort((a, b) -> Long.compare(a.updated, b.updated));
            JsonArray a = new JsonArray();
            for (Trip t : list.subList(0, Math.min(limit, list.size()))) a.add(json(t));
            return a;
        });
        s.on("GET", "trips/{id}/telemetry/users/{uid}", r -> {
            Trip t = trips.get(r.p("id"));
            if (t == null || t.deletedAt != null || !t.userId.equals(r.user.id)) throw new Fail(404, "Trip telemetry not found");
            int after = r.qi("last_tracker_telemetry_id") == null ? Integer.MIN_VALUE : r.qi("last_tracker_telemetry_id");
            JsonArray a = new JsonArray();
            for (JsonObject p : t.points.tailMap(after, false).values()) a.add(p);
            return a;
        });
        s.on("PUT", "trips/{id}/users/{uid}", r -> {
            Trip t = own(r, r.p("id"));
            JsonObject b = r.obj();
            if (str(b, "tripName") != null) t.name = str(b, "tripName");
            if (b.has("tripSummary")) t.summary = str(b, "tripSummary");
            Integer cat = num(b, "CategoryId");
            setCategory(t, cat == null ? 0 : cat);
            t.updated = stamp();
            return json(t);
        });
        s.on("DELETE", "trips/{id}/users/{uid}", r -> {
            delete(own(r, r.p("id")));
            return RestServer.message("Trip deleted");
        });
        s.on("POST", "trips/users/{uid}/merge", r -> {
            JsonObject b = r.obj();
            Trip one = own(r, str(b, "trip_id_one")), two = own(r, str(b, "trip_id_two"));
            if (one == two) throw new Fail(400, "Cannot merge a trip with itself");
            for (JsonObject p : two.points.values()) {
                int id = num(p, "trackerTelemetryId");
                if (one.points.containsKey(id)) continue;
                JsonObject q = p.deepCopy();
                q.addProperty("TripId", one.id);
                one.points.put(id, q);
            }
            for (JsonObject p : one.points.values())
                if (num(p, "logReason") != null && num(p, "logReason") == TRIP_END && num(p, "trackerTelemetryId") < one.points.lastKey()) p.addProperty("logReason", 0);
            for (Map.Entry<String, Trip> e : bySerialEpoch.entrySet()) if (e.getValue() == two) e.setValue(one);
            Integer cat = num(b, "category_id");
            if (cat != null) setCategory(one, cat);
            delete(two);
            recompute(one);
            return json(one);
        });
        s.on("POST", "trips/{id}/split/users/{uid}", r -> {
            Trip t = own(r, r.p("id"));
            JsonObject b = r.obj();
            Double lat = dbl(b, "latitude"), lon = dbl(b, "longitude");
            if (lat == null || lon == null) throw new Fail(400, "latitude and longitude are required");
            List<JsonObject> pts = new ArrayList<>(t.points.values());
            int at = -1;
            double best = Double.MAX_VALUE;
            for (int i = 0; i < pts.size(); i++) {
                Double plat = dbl(pts.get(i), "latitude"), plon = dbl(pts.get(i), "longitude");
                if (plat == null || plon == null) continue;
                double d = metres(lat, lon, plat, plon);
                if (d < best) { best = d; at = i; }
            }
            if (at <= 0 || at >= pts.size() - 1) throw new Fail(400, "The split point must lie inside the trip");
            Trip first = part(t, pts.subList(0, at + 1), num(b, "category_id_first_trip"));
            Trip second = part(t, pts.subList(at + 1, pts.size()), num(b, "category_id_second_trip"));
            first.points.lastEntry().getValue().addProperty("logReason", TRIP_END);
            second.points.firstEntry().getValue().addProperty("logReason", 1);
            for (Map.Entry<String, Trip> e : bySerialEpoch.entrySet()) if (e.getValue() == t) e.setValue(second);
            delete(t);
            recompute(first);
            recompute(second);
            JsonArray a = new JsonArray();
            a.add(json(first));
            a.add(json(second));
            return a;
        });

        for (String kind : new String[]{"user-logbook-report", "user-travel-claim-report", "user-geofence-report"})
            s.on("POST", "users/{uid}/reports/" + kind, r -> createReport(r.user, kind, r.obj()));
        s.on("GET", "users/{uid}/reports", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : reports.values()) if (r.user.id.equals(str(o, "UserId"))) a.add(o);
            return a;
        });
        s.on("GET", "users/{uid}/reports/{rid}", r -> Base64.getEncoder().encodeToString(
                reportHtml.get(str(ownReport(r), "id")).getBytes(StandardCharsets.UTF_8)));
        s.on("POST", "users/{uid}/reports/{rid}", r -> RestServer.message("Report sent to " + send(ownReport(r), r.user)));
        s.on("GET", "users/{uid}/reports/{rid}/pdf", r -> ReportPdf.render(reportHtml.get(str(ownReport(r), "id"))));
    }

    private static Double dbl(JsonObject o, String k) { String v = str(o, k); return v == null ? null : Double.valueOf(v); }

    private Trip own(RestServer.Req r, String id) {
        Trip t = id == null ? null : trips.get(id);
        if (t == null || t.deletedAt != null || !t.userId.equals(r.user.id)) throw new Fail(404, "Trip does not exist");
        return t;
    }

    private void setCategory(Trip t, int category) {
        if (category < 0 || category >= CATEGORIES.length) throw new Fail(400, "Unknown category " + category);
        if (category != t.category) { t.category = category; t.categoryUpdated = System.currentTimeMillis(); }
    }

    private void delete(Trip t) {
        t.deletedAt = iso(System.currentTimeMillis());
        t.updated = stamp();
    }

    private Trip part(Trip t, List<JsonObject> pts, Integer category) {
        Trip p = new Trip();
        p.userId = t.userId; p.vehicleId = t.vehicleId; p.serial = t.serial; p.epoch = t.epoch;
        p.name = t.name; p.summary = t.summary; p.category = t.category; p.categoryUpdated = t.categoryUpdated;
        if (category != null) setCategory(p, category);
        for (JsonObject o : pts) {
            JsonObject q = o.deepCopy();
            q.addProperty("TripId", p.id);
            p.points.put(num(q, "trackerTelemetryId"), q);
        }
        trips.put(p.id, p);
        return p;
    }

    /** Start/end time, distance (odometer difference, else the sum of point distances), addresses, geofences. */
    private void recompute(Trip t) {
        List<JsonObject> pts = new ArrayList<>(t.points.values());
        JsonObject first = pts.get(0), last = pts.get(pts.size() - 1);
        t.start = millis(str(first, "date"));
        t.end = null;
        for (JsonObject p : pts) if (num(p, "logReason") != null && num(p, "logReason") == TRIP_END) t.end = millis(str(last, "date"));
        Integer o1 = num(first, "distance"), o2 = num(last, "distance");
        double sum = 0;
        for (int i = 1; i < pts.size(); i++) {
            Double a = dbl(pts.get(i - 1), "latitude"), b = dbl(pts.get(i - 1), "longitude"), c = dbl(pts.get(i), "latitude"), d = dbl(pts.get(i), "longitude");
            if (a != null && b != null && c != null && d != null) sum += metres(a, b, c, d);
        }
        t.distance = o1 != null && o2 != null && o2 > o1 ? o2 - o1 : Math.round(sum);
        t.startAddress = place(first);
        t.endAddress = t.end == null ? "" : place(last);
        t.startGeofenceId = geofenceAt(t.userId, first);
        t.endGeofenceId = t.end == null ? null : geofenceAt(t.userId, last);
        t.updated = stamp();
    }

    /** After a geofence change: trips whose start/end geofence changes get a new updatedAt. */
    void refreshGeofences(String userId) {
        for (Trip t : trips.values()) {
            if (!t.userId.equals(userId) || t.deletedAt != null || t.points.isEmpty()) continue;
            String a = geofenceAt(userId, t.points.firstEntry().getValue()), b = t.end == null ? null : geofenceAt(userId, t.points.lastEntry().getValue());
            if (!String.valueOf(a).equals(String.valueOf(t.startGeofenceId)) || !String.valueOf(b).equals(String.valueOf(t.endGeofenceId))) {
                t.startGeofenceId = a;
                t.endGeofenceId = b;
                t.updated = stamp();
            }
        }
    }

    private String geofenceAt(String userId, JsonObject p) {
        Double lat = dbl(p, "latitude"), lon = dbl(p, "longitude");
        if (lat == null || lon == null) return null;
        for (JsonObject g : s.geofences.values()) {
            JsonArray c = g.getAsJsonObject("geometry").getAsJsonArray("coordinates");
            if (userId.equals(str(g, "UserId")) && metres(lat, lon, c.get(1).getAsDouble(), c.get(0).getAsDouble()) <= num(g, "radius")) return str(g, "id");
        }
        return null;
    }

    private static String place(JsonObject p) {
        Double lat = dbl(p, "latitude"), lon = dbl(p, "longitude");
        return lat == null || lon == null ? "" : String.format(java.util.Locale.US, "%.5f, %.5f", lat, lon);
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static JsonObject json(Trip t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("UserId", t.userId);
        o.addProperty("VehicleId", t.vehicleId);
        o.addProperty("TrackerSerialNumber", t.serial);
        o.addProperty("tripName", t.name);
        o.addProperty("tripSummary", t.summary);
        o.addProperty("tripStartTime", iso(t.start));
        o.addProperty("tripEndTime", iso(t.end));
        o.addProperty("tripDistance", t.distance);
        o.addProperty("tripStartAddress", t.startAddress);
        o.addProperty("tripEndAddress", t.endAddress);
        o.addProperty("CategoryId", t.category);
        o.addProperty("categoryUpdatedAt", iso(t.categoryUpdated));
        o.addProperty("updatedAt", iso(t.updated));
        o.addProperty("deletedAt", t.deletedAt);
        o.addProperty("startGeofenceId", t.startGeofenceId);
        o.addProperty("endGeofenceId", t.endGeofenceId);
        return o;
    }

    // ---- reports

    private JsonObject ownReport(RestServer.Req r) {
        JsonObject o = reports.get(r.p("rid"));
        if (o == null || !r.user.id.equals(str(o, "UserId"))) throw new Fail(404, "Report not found");
        return o;
    }

    private String send(JsonObject report, RestServer.User u) {
        JsonObject in = RestServer.GSON.fromJson(new String(Base64.getDecoder().decode(str(report, "input")), StandardCharsets.UTF_8), JsonObject.class);
        String to = str(in, "employeeEmail");
        if (to == null || to.isEmpty()) to = u.email;
        s.mail(to, "Your report " + str(report, "reportName"), reportHtml.get(str(report, "id")));
        return to;
    }

    private JsonObject createReport(RestServer.User u, String kind, JsonObject req) {
        Long from = millis(str(req, "startDate")), to = millis(str(req, "endDate"));
        if (from == null || to == null || to < from) throw new Fail(400, "startDate and endDate are required, startDate first");
        req.addProperty("startDate", iso(from));
        req.addProperty("endDate", iso(to));
        for (String k : new String[]{"employeeName", "employeeEmail", "contactNumber", "companyName", "department", "employeeNumber", "vehicleName", "geofenceName"})
            if (str(req, k) == null) req.addProperty(k, "");
        String vehicle = str(req, "VehicleId"), geofence = str(req, "GeofenceId");
        Set<Integer> cats = new HashSet<>();
        if (req.has("categories") && req.get("categories").isJsonArray()) for (JsonElement e : req.getAsJsonArray("categories")) cats.add(e.getAsInt());
        List<Trip> list = new ArrayList<>();
        for (Trip t : trips.values())
            if (t.userId.equals(u.id) && t.deletedAt == null && t.start != null && t.start >= from && t.start <= to
                    && (vehicle == null || vehicle.isEmpty() || vehicle.equals(t.vehicleId)) && (cats.isEmpty() || cats.contains(t.category))
                    && (!kind.equals("user-geofence-report") || geofence != null && (geofence.equals(t.startGeofenceId) || geofence.equals(t.endGeofenceId))))
                list.add(t);
        list.sort((a, b) -> Long.compare(a.start, b.start));
        Double offset = req.has("utcOffset") && !req.get("utcOffset").isJsonNull() ? req.get("utcOffset").getAsDouble() : 0;
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneOffset.ofTotalSeconds((int) (offset * 3600)));
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(kind).append("</title></head><body><h1>")
                .append(kind.equals("user-logbook-report") ? "Vehicle logbook" : kind.equals("user-travel-claim-report") ? "Travel claim" : "Geofence report")
                .append("</h1><p>").append(esc(str(req, "employeeName"))).append(" &lt;").append(esc(str(req, "employeeEmail"))).append("&gt; ")
                .append(esc(str(req, "contactNumber"))).append("<br>").append(esc(str(req, "companyName"))).append(' ').append(esc(str(req, "department")))
                .append(' ').append(esc(str(req, "employeeNumber"))).append("</p><p>Vehicle: ").append(esc(str(req, "vehicleName")));
        if (kind.equals("user-geofence-report")) h.append("<br>Geofence: ").append(esc(str(req, "geofenceName")));
        if (str(req, "logbookDescription") != null) h.append("<br>").append(esc(str(req, "logbookDescription")));
        h.append("<br>Period: ").append(f.format(Instant.ofEpochMilli(from))).append(" to ").append(f.format(Instant.ofEpochMilli(to)))
                .append("</p><table border=\"1\"><tr><th>Start</th><th>End</th><th>From</th><th>To</th><th>Trip</th><th>Category</th><th>km</th></tr>");
        double total = 0, business = 0;
        for (Trip t : list) {
            double km = t.distance / 1000;
            total += km;
            if (t.category == 2) business += km;
            h.append("<tr><td>").append(f.format(Instant.ofEpochMilli(t.start))).append("</td><td>").append(t.end == null ? "" : f.format(Instant.ofEpochMilli(t.end)))
                    .append("</td><td>").append(esc(t.startAddress)).append("</td><td>").append(esc(t.endAddress)).append("</td><td>")
                    .append(esc(t.name == null ? t.summary : t.name)).append("</td><td>").append(CATEGORIES[t.category]).append("</td><td>")
                    .append(String.format(java.util.Locale.US, "%.1f", km)).append("</td></tr>");
        }
        h.append(String.format(java.util.Locale.US, "</table><p>%d trips, %.1f km, of which business %.1f km, private %.1f km</p>", list.size(), total, business, total - business));
        Double rate = req.has("vehicleRate") && !req.get("vehicleRate").isJsonNull() ? req.get("vehicleRate").getAsDouble() : null;
        if (kind.equals("user-travel-claim-report") && rate != null)
            h.append(String.format(java.util.Locale.US, "<p>Claim: %.1f km x %.2f = %.2f</p>", total, rate, total * rate));
        h.append("</body></html>");
        JsonObject o = new JsonObject();
        String now = iso(System.currentTimeMillis());
        o.addProperty("id", UUID.randomUUID().toString());
        o.addProperty("UserId", u.id);
        o.addProperty("reportName", kind);
        o.addProperty("status", "completed");
        o.addProperty("input", Base64.getEncoder().encodeToString(RestServer.GSON.toJson(req).getBytes(StandardCharsets.UTF_8)));
        o.addProperty("createdAt", now);
        o.addProperty("updatedAt", now);
        reports.put(str(o, "id"), o);
        reportHtml.put(str(o, "id"), h.toString());
        send(o, u);
        return o;
    }

    private static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
