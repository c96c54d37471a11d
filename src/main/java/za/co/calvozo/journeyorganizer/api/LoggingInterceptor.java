package za.co.calvozo.journeyorganizer.api;

import java.io.IOException;

/**
 * Log the response time, rx size, and tx size for each request/response.
 */
class LoggingInterceptor implements okhttp3.Interceptor {
    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        okhttp3.Request request = chain.request();

        long t1 = System.nanoTime();

        StringBuilder logEntry = new StringBuilder();

        // Builds one comma-separated line per call, e.g. "APII,<time>,<method>,<url>,tx size
        // (B),120,response (ms),2.5,rx size (B),880,total (B),1000".
        logEntry.append("APII,"+org.joda.time.DateTime.now());

        logEntry.append(String.format(",%s,%s",request.method(), request.url()));
        int len = 0;

        for (int i = 0, count = request.headers().size(); i < count; i++) {
            String name = request.headers().name(i);
            len += name.length();
        }

        long rxBytes = 0;

        if (request.body() != null) {
            logEntry.append(",tx size (B),"+request.body().contentLength());

            rxBytes += request.body().contentLength();
        } else {
            logEntry.append(",tx size (B),0");
        }

        okhttp3.Response response = chain.proceed(request);

        // Converts nanoseconds to milliseconds: 2,500,000 ns / 1e6 = 2.5 ms. Only the time spent
        // in chain.proceed(request) is counted.
        logEntry.append(String.format(",response (ms),%.1f", (System.nanoTime() - t1) / 1e6d));

        okio.BufferedSource source = response.body().source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        // Sizes are read from a clone of the buffered body, which leaves the buffered bytes in
        // place for the caller.
        okio.Buffer buffer = source.buffer().clone();

        byte[] rxBytes2 = null;
        if (buffer != null) {
            rxBytes2 = buffer.readByteArray();
            logEntry.append(",rx size (B)," + rxBytes2.length);
            // The total adds the request body size to the received size, e.g. 120 + 880 = 1000.
            logEntry.append(",total (B)," + (rxBytes + rxBytes2.length));
        } else {
            logEntry.append(",rx size (B),0");
            logEntry.append(",total (B)," + rxBytes);
        }

        timber.log.Timber.d(logEntry.toString());
        com.elvishew.xlog.XLog.d(logEntry.toString());

        return response;
    }
}
