package za.co.calvozo.journeyorganizer.utils;

import e.F;
import e.Q;

class GzipRequestBody extends Q {
    final GzipRequestInterceptor interceptor;
    final Q body;

    GzipRequestBody(GzipRequestInterceptor interceptor, Q body) {
        this.interceptor = interceptor;
        this.body = body;
    }

    /**
     * gzipSink wraps sink and is closed here, after body.a has written everything into it.
     */
    @Override
    public void a(f.h_2 sink) {
        f.h_2 gzipSink = f.t.a(new f.n(sink));
        body.a(gzipSink);
        gzipSink.close();
    }

    @Override
    public F b() {
        return body.b();
    }

    /**
     * Returns -1 because the written size is known only after a(sink) has run. bufferBody is there
     * to get round this.
     */
    @Override
    public long a() {
        return -1L; // We don't know the compressed length in advance!
    }
}
