/*
 * OkHttp interceptor that gzips outgoing request bodies. A request with a body and no
 * Content-Encoding header gets Content-Encoding: gzip, and its body is compressed by
 * GzipRequestBody, then held in memory by GzipBufferRequestBody; other requests pass through
 * unchanged.
 */
package za.co.calvozo.journeyorganizer.utils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

public class GzipRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        if (originalRequest.body() != null && originalRequest.header("Content-Encoding") == null) {
            Request.Builder compressedRequest = originalRequest.newBuilder();
            compressedRequest.header("Content-Encoding", "gzip");
            // gzipBody alone would report length -1; bufferBody runs its writeTo once into a
            // Buffer so the compressed size becomes the Content-Length.
            compressedRequest.method(originalRequest.method(), bufferBody(gzipBody(originalRequest.body())));
            return chain.proceed(compressedRequest.build());
        } else {
            return chain.proceed(originalRequest);
        }
    }

    private RequestBody gzipBody(RequestBody body) {
        return new GzipRequestBody(this, body);
    }

    private RequestBody bufferBody(RequestBody body) throws IOException {
        okio.Buffer buf = new okio.Buffer();
        body.writeTo(buf);
        return new GzipBufferRequestBody(this, body, buf);
    }
}
