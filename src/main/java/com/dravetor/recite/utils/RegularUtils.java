/*
 * Tests text for a simple mobile-number shape.
 */
package com.dravetor.recite.utils;

public class RegularUtils {

    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobileSimple(String mobile) {
        // null gives false; matches needs the whole text to fit.
        return mobile != null && mobile.matches("^1\\d{10}$");
    }
}
