/*
 * Gives each thread one reusable 8 KiB char array, created on first get.
 */
package za.co.calvozo.journeyorganizer.utils;

final class CharArrayPool extends ThreadLocal<char[]> {
    @Override
    protected char[] initialValue() {
        int CHAR_BUFFER_SIZE = 8 * 1024;
        return new char[CHAR_BUFFER_SIZE];
    }
}
