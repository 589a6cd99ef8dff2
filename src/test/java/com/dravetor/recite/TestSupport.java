package com.dravetor.recite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dravetor.recite.bean.request.CodeReq;
import com.dravetor.recite.bean.request.LoginReq;
import com.dravetor.recite.bean.request.UserReq;
import com.dravetor.recite.bean.response.LoginRes;
import com.dravetor.recite.bean.response.UserRes;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.http.LNApiService;
import com.dravetor.recite.http.RetrofitFactory;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.backend.Backend;

/**
 * Shared by the tests: the backend stand-in (started once per JVM), waiting for replies that
 * reach the main looper, and a login as the app makes it.
 */
public class TestSupport {

    public static void startBackend() {
        try {
            Backend.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until cond holds, for at most 10 s. */
    public static void idleUntil(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in with the SMS code the stand-in logged, and stores the token and user. */
    public static UserRes login(String mobile) throws Exception {
        startBackend();
        LNApiService api = RetrofitFactory.API();
        String vId = api.sendCode(new CodeReq(mobile, "268001")).blockingFirst().getData().getvId();
        LoginRes loginRes = api.loginRegister(new LoginReq(mobile, Backend.codeFor(mobile), vId)).blockingFirst().getData();
        Context context = RuntimeEnvironment.getApplication();
        UserHelper.setToken(context, loginRes.getToken());
        UserRes user = api.getUserInfo(new UserReq()).blockingFirst().getData();
        UserHelper.setUser(context, user);
        return user;
    }
}
