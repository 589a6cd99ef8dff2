/*
 * Provides null-tolerant equality and boxes primitive arrays, keeping length and order.
 */
package com.dravetor.recite.utils;

/**
 * Helpers for ArrayUtils.
 */
public class ObjectUtils {

    /**
     * Two nulls are equal, a null against a non-null is not, and otherwise a.equals(b) decides.
     */
    public static boolean isEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * source must not be null; an empty array gives an empty result.
     */
    public static Long[] transformLongArray(long[] source) {
        Long[] result = new Long[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }
        return result;
    }

    public static Integer[] transformIntArray(int[] source) {
        Integer[] result = new Integer[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }
        return result;
    }
}
