package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The replacement server's own rules the app's sync loops rest on: trips built from telemetry, paging, split. */
public class RestServerTest {
    private RestServer server;
    private String token, uid;
    private int status;

    @Before
    public void signIn() throws Exception {
        server = RestServer.start(0);
        call("POST", "users", "{\"email\":\"a@b.c\",\"password\":\"" + RestServer.sha256("pw") + "\"}");
        server.verifyUser("a@b.c");
        JsonObject login = call("POST", "users/login", "{\"email\":\"a@b.c\",\"password\":\"" + RestServer.sha256("pw") + "\"}").getAsJsonObject();
        token = login.get("api_key").getAsString();
        uid = login.get("userId").getAsString();
        server.registerTracker("a@b.c", 7);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonElement call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("x-access-token", token);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) { os.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private JsonElement upload(long batch, int... ids) throws Exception {
        StringBuilder sb = new StringBuilder("[");
        for (int id : ids) {
            sb.append(sb.length() > 1 ? "," : "").append(String.format(java.util.Locale.US,
                    "{\"latitude\":%.3f,\"longitude\":18.4,\"date\":\"2026-12-01T08:0%d:00.000+02:00\",\"distance\":%d,\"logReason\":%d,"
                            + "\"trackerTelemetryId\":%d,\"tripStartEpoch\":1000,\"vehicleIndex\":1}",
                    -33.9 + id * 0.001, id, 5000 + id * 100, id == 5 ? 2 : 0, id));
        }
        return call("POST", "telemetry/users/" + uid + "?tracker_serial_number=7&batch_id=" + batch + "&category_id=0", sb + "]");
    }

    private JsonArray page(String since) throws Exception {
        return call("GET", "trips/users/" + uid + "?limit=50&last_modified_date=" + since, null).getAsJsonArray();
    }

    @Test
    public void batchesBuildOneTripAndPagingEnds() throws Exception {
        upload(1, 1, 2, 3);
        assertEquals(0, upload(1, 1, 2, 3).getAsJsonObject().get("count").getAsInt());
        JsonObject trip = page("1970-01-01T00:00:00.000Z").get(0).getAsJsonObject();
        assertNull(trip.get("tripEndTime"));
        upload(2, 3, 4, 5);
        JsonArray all = page("1970-01-01T00:00:00.000Z");
        assertEquals(1, all.size());
        trip = all.get(0).getAsJsonObject();
        assertEquals("2026-12-01T06:05:00.000Z", trip.get("tripEndTime").getAsString());
        assertEquals(400, trip.get("tripDistance").getAsInt());
        String id = trip.get("id").getAsString();
        assertEquals(5, call("GET", "trips/" + id + "/telemetry/users/" + uid + "?last_tracker_telemetry_id=0", null).getAsJsonArray().size());
        assertEquals(0, page(trip.get("updatedAt").getAsString()).size());
        call("PUT", "trips/" + id + "/users/" + uid, "{\"CategoryId\":2}");
        assertEquals(1, page(trip.get("updatedAt").getAsString()).size());
    }

    @Test
    public void splitReplacesTheTripByTwo() throws Exception {
        upload(1, 1, 2, 3, 4, 5);
        String id = page("1970-01-01T00:00:00.000Z").get(0).getAsJsonObject().get("id").getAsString();
        JsonArray parts = call("POST", "trips/" + id + "/split/users/" + uid,
                "{\"latitude\":-33.8971,\"longitude\":18.4,\"category_id_first_trip\":1,\"category_id_second_trip\":2}").getAsJsonArray();
        assertEquals(3, call("GET", "trips/" + parts.get(0).getAsJsonObject().get("id").getAsString() + "/telemetry/users/" + uid, null)
                .getAsJsonArray().size());
        assertNotNull(parts.get(0).getAsJsonObject().get("tripEndTime"));
        assertEquals(2, parts.get(1).getAsJsonObject().get("CategoryId").getAsInt());
        call("GET", "trips/" + id + "/telemetry/users/" + uid, null);
        assertEquals(404, status);
        assertEquals(3, page("1970-01-01T00:00:00.000Z").size());
    }
}
