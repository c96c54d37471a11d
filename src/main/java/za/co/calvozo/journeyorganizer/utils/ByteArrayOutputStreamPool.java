/*
 * Gives each thread its own ShrinkingByteArrayOutputStream, created on first get with an 8 KiB
 * starting capacity.
 */
package za.co.calvozo.journeyorganizer.utils;

import java.io.ByteArrayOutputStream;

final class ByteArrayOutputStreamPool extends ThreadLocal<ByteArrayOutputStream> {

    @Override
    protected ByteArrayOutputStream initialValue() {
        int BYTE_ARRAY_OUTPUT_STREAM_SIZE = 8 * 1024;
        return new ShrinkingByteArrayOutputStream(this, BYTE_ARRAY_OUTPUT_STREAM_SIZE);
    }
}
