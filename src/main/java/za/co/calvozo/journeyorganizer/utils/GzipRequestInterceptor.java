package za.co.calvozo.journeyorganizer.utils;

import e.E;
import e.N;
import e.Q;
import e.T;

import java.io.IOException;

public class GzipRequestInterceptor implements E {

    @Override
    public T intercept(E.a_2 chain) throws IOException {
        N originalRequest = chain.a();
        // Only requests with a body and no Content-Encoding header are rewritten, so an already
        // encoded request is never encoded twice.
        if (originalRequest.a() != null && originalRequest.a("Content-Encoding") == null) {
            N.a_2 compressedRequest = originalRequest.f();
            compressedRequest.b("Content-Encoding", "gzip");
            // gzipBody wraps first, then bufferBody runs that write once into a buffer. The sent
            // body therefore takes its length from the buffer instead of -1.
            compressedRequest.a(originalRequest.e(), bufferBody(gzipBody(originalRequest.a())));
            return chain.a(compressedRequest.a());
        } else {
            return chain.a(originalRequest);
        }
    }

    private Q gzipBody(Q body) {
        return new GzipRequestBody(this, body);
    }

    /**
     * The wrapped body writes its whole output into buf here, before the request is sent.
     */
    private Q bufferBody(Q body) {
        f.g_2 buf = new f.g_2();
        body.a(buf);
        return new GzipBufferRequestBody(this, body, buf);
    }
}
