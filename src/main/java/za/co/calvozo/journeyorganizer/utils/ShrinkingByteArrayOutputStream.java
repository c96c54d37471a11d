/*
 * A ByteArrayOutputStream that drops an oversized backing array on reset or close, so the
 * per-thread instance from ByteArrayOutputStreamPool does not keep a large buffer alive between
 * uses.
 */
package za.co.calvozo.journeyorganizer.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ShrinkingByteArrayOutputStream extends ByteArrayOutputStream {
    final ByteArrayOutputStreamPool pool;
    private final int maxRetainedSize = 1024 * 1024;

    ShrinkingByteArrayOutputStream(
            ByteArrayOutputStreamPool pool,
            int initialCapacity
    ) {
        super(initialCapacity);
        this.pool = pool;
    }

    private void shrinkBuffer() {
        // If the buffer is larger than what we want to retain, replace it with a smaller one
        if (buf.length >= maxRetainedSize) {
            this.buf = new byte[8 * 1024];
            this.count = 0;
        }
    }

    @Override
    public final void close() throws IOException {
        shrinkBuffer();
        super.close();
    }

    @Override
    public final synchronized void reset() {
        shrinkBuffer();
        super.reset();
    }
}
