/*
 * Checks GzipRequestInterceptor against a MockWebServer that has two responses queued, one for a
 * JSON POST and one for a bodiless GET. The recorded POST must carry gzip encoding and a
 * Content-Length equal to the compressed size received, and its body must unzip to the original
 * JSON. The GET must arrive without a Content-Encoding header.
 */
package za.co.calvozo.journeyorganizer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Okio;
import org.junit.Test;

public class GzipRequestInterceptorTest {

    @Test
    public void bodiesAreSentGzippedWithTheirLengthAndOthersPassUntouched() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        server.start();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new GzipRequestInterceptor()).build();
        String json = "{\"trip\":\"a long trip\"}";
        client.newCall(new Request.Builder().url(server.url("/telemetry"))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
        client.newCall(new Request.Builder().url(server.url("/trips")).build()).execute().close();

        RecordedRequest post = server.takeRequest();
        assertEquals("gzip", post.getHeader("Content-Encoding"));
        // Content-Length has to match the bytes actually received, which are the compressed ones,
        // not the JSON's own length.
        assertEquals(String.valueOf(post.getBodySize()), post.getHeader("Content-Length"));
        assertEquals(json, Okio.buffer(Okio.source(new GZIPInputStream(post.getBody().inputStream()))).readUtf8());
        // Requests are taken in the order they arrived, so this second one is the GET.
        assertNull(server.takeRequest().getHeader("Content-Encoding"));
        server.shutdown();
    }
}
