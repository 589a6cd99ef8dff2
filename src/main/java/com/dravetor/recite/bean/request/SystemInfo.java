/*
 * Holds the operating system string used inside ErrorInfo, set at construction.
 */
package com.dravetor.recite.bean.request;

public class SystemInfo {
    private String os;

    public SystemInfo(String os) {
        this.os = os;
    }
}
