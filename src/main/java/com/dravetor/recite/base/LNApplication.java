package com.dravetor.recite.base;

import android.app.Application;
import android.os.Build;

import com.dravetor.recite.R;
import com.dravetor.recite.bean.request.ErrorInfo;
import com.dravetor.recite.bean.request.SystemInfo;
import com.dravetor.recite.bean.response.LoginRes;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.utils.SystemUtil;

/**
 * The application: the global Context for helpers that take none, and the one ErrorInfo that
 * LNObserver sends with each error report.
 */
public class LNApplication extends Application {

    private static LNApplication instance;
    private ErrorInfo errorInfo;

    public static LNApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance() returns null only before this runs.
        instance = this;
        // App, version and system parts are fixed for the whole process; only the user part
        // changes per report.
        errorInfo = new ErrorInfo(SystemUtil.getVersionInfo(), getString(R.string.app_name),
                new SystemInfo("Android " + Build.VERSION.RELEASE), null, null);
    }

    /**
     * The user part is the stored login, taken when the report is made.
     */
    public ErrorInfo getErrorInfo() {
        // The same ErrorInfo is changed and returned on every call; only its user part is new each
        // time.
        LoginRes loginRes = new LoginRes();
        loginRes.setToken(UserHelper.getToken(this));
        errorInfo.setUserInfo(loginRes);
        return errorInfo;
    }
}
