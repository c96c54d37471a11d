/*
 * Gives each thread one reusable 8 KiB byte array, created on first get.
 */
package za.co.calvozo.journeyorganizer.utils;

final class ByteArrayPool extends ThreadLocal<byte[]> {
    @Override
    protected byte[] initialValue() {
        int DEFAULT_BUFFER_SIZE = 8 * 1024;
        return new byte[DEFAULT_BUFFER_SIZE];
    }
}
