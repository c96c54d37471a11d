package za.co.calvozo.journeyorganizer.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class GzipBufferRequestBody extends RequestBody {
    final GzipRequestInterceptor interceptor;
    final RequestBody body;
    final okio.Buffer buffer;

    GzipBufferRequestBody(GzipRequestInterceptor interceptor, RequestBody body, okio.Buffer buffer) {
        this.interceptor = interceptor;
        this.body = body;
        this.buffer = buffer;
    }

    /**
     * Both the length and the written bytes come from buffer, which bufferBody has already filled.
     * contentType() is passed through from body.
     */
    @Override
    public long contentLength() {
        return buffer.size();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws java.io.IOException {
        sink.write(buffer.snapshot());
    }
}
