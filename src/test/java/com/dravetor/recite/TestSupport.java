package com.dravetor.recite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dravetor.recite.bean.request.CodeReq;
import com.dravetor.recite.bean.request.LoginReq;
import com.dravetor.recite.bean.request.UserReq;
import com.dravetor.recite.bean.response.LoginRes;
import com.dravetor.recite.bean.response.UserRes;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.http.LNApiService;
import com.dravetor.recite.http.RetrofitFactory;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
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

    /** Clicks and idles, so that ButterKnife's debouncing lets the next click through. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger dragged over the view from fromY to toY, 50 px each 10 ms. */
    public static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        int step = toY < fromY ? -50 : 50;
        int k = 0;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int y = fromY + step; step < 0 ? y > toY : y < toY; y += step) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + ++k * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + ++k * 10, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** What the stand-in logged so far. */
    public static String backendLog() {
        try {
            return new String(Files.readAllBytes(Paths.get(System.getProperty("backend.log"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
