package com.zhihu.matisse.internal.entity;

/**
 * Stands in for Matisse's CaptureStrategy: taken as passed; capture is left to the system picker.
 */
public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
