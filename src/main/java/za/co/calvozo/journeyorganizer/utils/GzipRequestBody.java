package za.co.calvozo.journeyorganizer.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class GzipRequestBody extends RequestBody {
    final GzipRequestInterceptor interceptor;
    final RequestBody body;

    GzipRequestBody(GzipRequestInterceptor interceptor, RequestBody body) {
        this.interceptor = interceptor;
        this.body = body;
    }

    /**
     * gzipSink wraps sink and is closed here, after body.writeTo has written everything into it.
     */
    @Override
    public void writeTo(okio.BufferedSink sink) throws java.io.IOException {
        okio.BufferedSink gzipSink = okio.Okio.buffer(new okio.GzipSink(sink));
        body.writeTo(gzipSink);
        gzipSink.close();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    /**
     * Returns -1 because the written size is known only after writeTo(sink) has run. bufferBody is there
     * to get round this.
     */
    @Override
    public long contentLength() {
        return -1L; // We don't know the compressed length in advance!
    }
}
