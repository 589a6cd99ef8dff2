/*
 * Groups an error report made of a version string, an application name, a SystemInfo, a LoginRes
 * and a list of LNBaseRes entries. It can be filled two ways: by the empty constructor followed by
 * setters, or by the full constructor in one step.
 */
package com.dravetor.recite.bean.request;

import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.LoginRes;

import java.util.List;

public class ErrorInfo {

    private String notifierVersion;
    private String applyName;
    private SystemInfo systemInfo;
    private LoginRes userInfo;
    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * through getErrorErr.
     */
    private List<LNBaseRes> errorErr;

    /**
     * Leaves every field null until the setters fill them.
     */
    public ErrorInfo() {}

    public ErrorInfo(String notifierVersion, String applyName, SystemInfo systemInfo, LoginRes userInfo, List<LNBaseRes> errorErr) {
        this.notifierVersion = notifierVersion;
        this.applyName = applyName;
        this.systemInfo = systemInfo;
        this.userInfo = userInfo;
        this.errorErr = errorErr;
    }

    public String getNotifierVersion() {
        return notifierVersion;
    }

    public void setNotifierVersion(String notifierVersion) {
        this.notifierVersion = notifierVersion;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    public void setSystemInfo(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    public LoginRes getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LoginRes userInfo) {
        this.userInfo = userInfo;
    }

    public List<LNBaseRes> getErrorErr() {
        return errorErr;
    }

    public void setErrorErr(List<LNBaseRes> errorErr) {
        this.errorErr = errorErr;
    }
}
