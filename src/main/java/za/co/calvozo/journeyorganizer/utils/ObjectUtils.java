/*
 * Static helpers for equality that tolerates null, for hashing and for string conversion, with
 * deepEquals comparing arrays by content rather than identity.
 */
package za.co.calvozo.journeyorganizer.utils;

import java.util.Arrays;

public final class ObjectUtils {

    public static boolean deepEquals(Object o1, Object o2) {
        if (o1 == null || o2 == null) {
            // Two nulls are equal; one null against a non-null is not.
            return (o1 == o2);
        }
        // Arrays are compared by content only when both sides have the same array type. For
        // example, an int[] against a long[] falls through to equals, which for arrays is
        // identity.
        if (o1 instanceof Object[] && o2 instanceof Object[]) {
            return Arrays.deepEquals((Object[])o1, (Object[])o2);
        }
        if (o1 instanceof boolean[] && o2 instanceof boolean[]) {
            return Arrays.equals((boolean[])o1, (boolean[])o2);
        }
        if (o1 instanceof byte[] && o2 instanceof byte[]) {
            return Arrays.equals((byte[])o1, (byte[])o2);
        }
        if (o1 instanceof char[] && o2 instanceof char[]) {
            return Arrays.equals((char[])o1, (char[])o2);
        }
        if (o1 instanceof double[] && o2 instanceof double[]) {
            return Arrays.equals((double[])o1, (double[])o2);
        }
        if (o1 instanceof float[] && o2 instanceof float[]) {
            return Arrays.equals((float[])o1, (float[])o2);
        }
        if (o1 instanceof int[] && o2 instanceof int[]) {
            return Arrays.equals((int[])o1, (int[])o2);
        }
        if (o1 instanceof long[] && o2 instanceof long[]) {
            return Arrays.equals((long[])o1, (long[])o2);
        }
        if (o1 instanceof short[] && o2 instanceof short[]) {
            return Arrays.equals((short[])o1, (short[])o2);
        }
        return o1.equals(o2);
    }

    public static boolean nullSafeEquals(Object o1, Object o2) {
        return (o1 == null ? o2 == null : o1.equals(o2));
    }

    public static int hashAll(Object ...objects) {
        // Arrays.hashCode is sensitive to order and counts a null element as 0. For example,
        // hashAll("a","b") and hashAll("b","a") usually differ, and hashAll() with no arguments
        // returns 1.
        return Arrays.hashCode(objects);
    }

    public static String nullSafeToString(Object object) {
        // Returns the literal text null for a null reference instead of throwing.
        return (object == null) ? "null" : object.toString();
    }

}
