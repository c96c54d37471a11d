package za.co.calvozo.journeyorganizer.utils;

import e.F;
import e.Q;

class GzipBufferRequestBody extends Q {
    final GzipRequestInterceptor interceptor;
    final Q body;
    final f.g_2 buffer;

    GzipBufferRequestBody(GzipRequestInterceptor interceptor, Q body, f.g_2 buffer) {
        this.interceptor = interceptor;
        this.body = body;
        this.buffer = buffer;
    }

    /**
     * Both the length and the written bytes come from buffer, which bufferBody has already filled.
     * b() is passed through from body.
     */
    @Override
    public long a() {
        return buffer.q();
    }

    @Override
    public F b() {
        return body.b();
    }

    @Override
    public void a(f.h_2 sink) {
        sink.a(buffer.r());
    }
}
