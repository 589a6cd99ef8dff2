/*
 * Drives two screens against the test backend to see what happens after a failed reply. A refused
 * login must show a toast, and that toast's text must then turn up in the error report the backend
 * logs. A reply rejecting the saved login must log the user out and open the login screen once,
 * with no second one for a repeat.
 */
package com.dravetor.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravetor.recite.bean.request.CodeReq;
import com.dravetor.recite.bean.request.LoginReq;
import com.dravetor.recite.bean.response.UserRes;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.http.RetrofitFactory;
import com.dravetor.recite.main.activity.LNFeedBackActivity;
import com.dravetor.recite.main.activity.LNLoginActivity;
import com.dravetor.recite.presenter.LoginPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * How LNObserver routes a failed reply, as the presenters use it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    @Before
    public void setUp() {
        // Runs before every test so the backend is up for the requests each test makes.
        TestSupport.startBackend();
    }

    /** A failure reaches the screen's backError, then the app reports it. */
    @Test
    public void failedReplyReachesBackErrorAndIsReported() throws Exception {
        LNLoginActivity activity = Robolectric.buildActivity(LNLoginActivity.class).setup().get();
        // The vId comes from a real sendCode reply, so the login below carries an id the backend
        // issued; the test expects the code 0000 to be refused.
        String vId = RetrofitFactory.API().sendCode(new CodeReq("13700000038", "268001")).blockingFirst().getData().getvId();
        new LoginPresenter(activity).loginRegister(new LoginReq("13700000038", "0000", vId));
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        String message = ShadowToast.getTextOfLatestToast();
        TestSupport.idleUntil(() -> TestSupport.backendLog().contains("insertSysJsError"));
        // The search starts at the first insertSysJsError entry, so the toast text must appear
        // from that entry onward, not just earlier in the log.
        String report = TestSupport.backendLog().substring(TestSupport.backendLog().indexOf("insertSysJsError"));
        assertTrue(report, report.contains(message));
    }

    /** A reply saying the login is no longer valid logs out and opens the login screen. */
    @Test
    public void invalidLoginLogsOutAndOpensLogin() {
        // A saved token plus an empty user set up a logged-in state; the test then waits until a
        // reply rejecting that token leaves the app logged out.
        UserHelper.setToken(RuntimeEnvironment.getApplication(), "expired");
        UserHelper.setUser(RuntimeEnvironment.getApplication(), new UserRes());
        LNFeedBackActivity activity = Robolectric.buildActivity(LNFeedBackActivity.class).setup().get();
        TestSupport.idleUntil(() -> !UserHelper.isLogin(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LNLoginActivity.class.getName(), next.getComponent().getClassName());
        // The feedback screen stays open under the login screen rather than finishing.
        assertFalse(activity.isFinishing());
        activity.loginAbnormal(true); // a second reply of the same kind opens no second login screen
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

}
