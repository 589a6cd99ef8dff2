/*
 * Drives the splash, login, profile, settings and logout screens under Robolectric against the
 * in-process Backend, which is started before every test. The helpers chain together. fillLogin
 * builds a login screen, types a phone, requests a code and types in the value Backend.codeFor
 * returns. submit clicks and waits through TestSupport.idleUntil for the next started Intent.
 * loginAgain combines both and then builds whichever screen that Intent names. Login state is kept
 * through UserHelper, so a test that calls TestSupport.login first sees the logged-in branch of
 * each screen.
 */
package com.dravetor.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravetor.recite.bean.response.UserRes;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.main.activity.LNFeedBackActivity;
import com.dravetor.recite.main.activity.LNLoginActivity;
import com.dravetor.recite.main.activity.LNMainActivity;
import com.dravetor.recite.main.activity.LNPerfectUserInfoActivity;
import com.dravetor.recite.main.activity.LNSettingActivity;
import com.dravetor.recite.main.activity.LNSplashActivity;
import com.dravetor.recite.main.activity.LNWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;

import javax.imageio.ImageIO;

import standin.backend.Backend;

/**
 * The start, login, the profile and logout (and logging in again after an expired login), through
 * the screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginProfileTest {

    @Before
    public void setUp() {
        // Every screen built below calls this backend; the codes read with Backend.codeFor and the
        // entries checked through TestSupport.backendLog both come from it.
        TestSupport.startBackend();
    }

    /** After the permission prompt and 2 s the splash opens login, or the main tabs once logged in. */
    @Test
    public void splashOpensLoginOrMain() throws Exception {
        // The first call runs logged out, so the splash ends on the login screen; the same helper
        // reused after TestSupport.login shows the branch follows the stored login.
        assertEquals(LNLoginActivity.class.getName(), splashOpens());
        TestSupport.login("13800000001");
        assertEquals(LNMainActivity.class.getName(), splashOpens());
    }

    /** A bad number is refused; a good one locks the field and the stand-in sends a code. */
    @Test
    public void getCode() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and
        // their listeners are wired before the test types into them.
        LNLoginActivity login = Robolectric.buildActivity(LNLoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.login_et_mobile);
        TextView getCode = login.findViewById(R.id.login_tv_get_code);
        // A seven-digit number keeps the get-code button disabled, and pressing login with it
        // gives the format-error toast.
        mobile.setText("1390000");
        assertFalse(getCode.isEnabled());
        TestSupport.click(login.findViewById(R.id.login_tv_login));
        assertEquals("手机号码格式错误！", ShadowToast.getTextOfLatestToast());
        // An eleven-digit number enables the button, which the click below needs.
        mobile.setText("13900000604");
        assertTrue(getCode.isEnabled());
        TestSupport.click(login.findViewById(R.id.login_tv_get_code));
        // The code request shows a dialog while it waits on the backend; once the dialog is
        // dismissed the reply has been handled, and both the button and the number field are
        // locked.
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(getCode.isEnabled());
        assertFalse(mobile.isEnabled());
        // The backend holds a code for this number, so the request reached it.
        assertNotNull(Backend.codeFor("13900000604"));
    }

    /** The agreement must be ticked; a new phone goes on to the profile screen. */
    @Test
    public void loginNewPhoneOpensProfile() throws Exception {
        // fillLogin has already requested and typed a real code, so this first click fails on the
        // unticked agreement rather than on the code.
        LNLoginActivity login = fillLogin(null, "13900000605");
        TestSupport.click(login.findViewById(R.id.login_tv_login));
        assertEquals("请先勾选服务协议", ShadowToast.getTextOfLatestToast());
        // Clicking the agreement text ticks it, and the second submit then reaches the backend and
        // starts the next screen.
        TestSupport.click(login.findViewById(R.id.login_tv_agree));
        Intent next = submit(login, R.id.login_tv_login);
        // A number with no profile goes to the profile screen tagged from=login, and the login is
        // stored before the profile is filled.
        assertEquals(LNPerfectUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("from"));
        assertTrue(UserHelper.isLogin(login));
    }

    /** The two agreement links open their pages. */
    @Test
    public void agreementLinksOpenTheirPages() {
        LNLoginActivity login = Robolectric.buildActivity(LNLoginActivity.class).setup().get();
        TextView agree = login.findViewById(R.id.login_tv_agree);
        // Span i is paired with row i of pages, which holds the expected title and the end of the
        // loaded URL.
        ClickableSpan[] links = ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class);
        String[][] pages = {{"服务协议", "service.html"}, {"隐私条款", "privacy.html"}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(agree);
            // Each span starts a web page; building that activity from the started Intent lets the
            // test read the title it shows and the URL its WebView loaded.
            LNWebViewActivity page = Robolectric.buildActivity(LNWebViewActivity.class,
                    shadowOf(login).getNextStartedActivity()).setup().get();
            assertEquals(pages[i][0], ((TextView) page.findViewById(R.id.web_view_tv_title)).getText().toString());
            assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view_wv)).getLastLoadedUrl().endsWith(pages[i][1]));
            // The back arrow must finish the page.
            TestSupport.click(page.findViewById(R.id.web_view_iv_back));
            assertTrue(page.isFinishing());
        }
    }

    /** A new user fills in the profile with an uploaded avatar; settings then edits it. */
    @Test
    public void profileFilledThenEdited() throws Exception {
        // This phone has no profile yet; the screen is opened with from=login, as the login flow
        // opens it.
        TestSupport.login("13900000607");
        LNPerfectUserInfoActivity profile = Robolectric.buildActivity(LNPerfectUserInfoActivity.class,
                new Intent().putExtra("from", "login")).setup().get();
        // An empty nickname is refused with a toast before the form is submitted.
        TestSupport.click(profile.findViewById(R.id.perfect_user_info_tv_ok));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // the picker answers with a small PNG, which goes up through Qiniu's SDK
        TestSupport.click(profile.findViewById(R.id.perfect_user_info_iv_photo));
        // The photo click asks for ACTION_GET_CONTENT, and the test answers that request itself
        // with an 8x8 PNG written to the cache directory.
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(profile.getCacheDir(), "avatar.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The screen keeps the uploaded picture in its private userRes field, and reading that
        // field by reflection is how the test knows the upload has finished.
        Field user = LNPerfectUserInfoActivity.class.getDeclaredField("userRes");
        user.setAccessible(true);
        // idleUntil keeps running the main looper until the upload callback has set a picture URL.
        TestSupport.idleUntil(() -> headerPic(user, profile) != null);
        ((EditText) profile.findViewById(R.id.perfect_user_info_et_name)).setText("小六");
        // The date is set in the dialog and confirmed with its positive button, so the screen's
        // own date listener runs as it would for a user.
        TestSupport.click(profile.findViewById(R.id.perfect_user_info_tv_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2020, Calendar.JUNE, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.click(profile.findViewById(R.id.perfect_user_info_rb_girl));
        // A filled profile goes on to the main tabs, and the user saved through UserHelper carries
        // the nickname, the gender (1 for the girl button) and the picture URL.
        assertEquals(LNMainActivity.class.getName(), submit(profile, R.id.perfect_user_info_tv_ok).getComponent().getClassName());
        UserRes stored = UserHelper.getUser(profile);
        assertEquals("小六", stored.getNickName());
        assertEquals(1, stored.getGender());
        // Stripping the file host prefix leaves the storage key, which must start with recite/ and
        // appear in the backend log as an upload, tying the stored URL to the real upload.
        String key = stored.getHeaderPic().replace("https://files.app-service.example/", "");
        assertTrue(key.startsWith("recite/") && TestSupport.backendLog().contains("upload " + key));

        // settings -> user info shows the stored profile and saves an edit
        LNSettingActivity setting = Robolectric.buildActivity(LNSettingActivity.class).setup().get();
        // The user info row starts the same profile screen, which is built here from the Intent
        // that settings started.
        TestSupport.click(setting.findViewById(R.id.setting_rl_user_info));
        LNPerfectUserInfoActivity edit = Robolectric.buildActivity(LNPerfectUserInfoActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        EditText name = edit.findViewById(R.id.perfect_user_info_et_name);
        assertEquals("小六", name.getText().toString());
        // The edit screen must show the birthday picked earlier, formatted year-month-day, and the
        // stored gender.
        assertEquals("2020-06-01", ((TextView) edit.findViewById(R.id.perfect_user_info_tv_birthday)).getText().toString());
        assertTrue(((RadioButton) edit.findViewById(R.id.perfect_user_info_rb_girl)).isChecked());
        name.setText("小六六");
        submit(edit, R.id.perfect_user_info_tv_ok);
        // Logging in again fetches the user from the backend, so the new name was saved there; the
        // picture is unchanged because the edit picked none.
        assertEquals("小六六", TestSupport.login("13900000607").getNickName());
        assertEquals(stored.getHeaderPic(), UserHelper.getUser(edit).getHeaderPic());
    }

    /** Logout from settings opens login; the same phone logs in again straight to the main tabs. */
    @Test
    public void logoutThenLoginAgain() throws Exception {
        // This number already has a profile, so logging in again must go straight to the main
        // tabs.
        TestSupport.login("13800000002");
        LNSettingActivity setting = Robolectric.buildActivity(LNSettingActivity.class).setup().get();
        TestSupport.click(setting.findViewById(R.id.setting_rl_logout));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout must clear the stored login, finish settings and start the login screen, and that
        // Intent is then used to log in again.
        assertFalse(UserHelper.isLogin(setting));
        assertTrue(setting.isFinishing());
        Intent login = shadowOf(setting).getNextStartedActivity();
        assertEquals(LNLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LNMainActivity.class.getName(), loginAgain(login, "13800000002"));
    }

    /** After an expired session the login screen logs in again and closes the stale screen. */
    @Test
    public void expiredSessionLogsInAgain() throws Exception {
        // A token and an empty user are stored so the app counts as logged in; the feedback
        // screen's backend call then meets the expired session and opens login by itself.
        UserHelper.setToken(RuntimeEnvironment.getApplication(), "expired");
        UserHelper.setUser(RuntimeEnvironment.getApplication(), new UserRes());
        LNFeedBackActivity stale = Robolectric.buildActivity(LNFeedBackActivity.class).setup().get();
        // The test waits for that login screen; after logging in there, the stale screen must be
        // finishing too.
        TestSupport.idleUntil(() -> shadowOf(stale).peekNextStartedActivity() != null);
        assertEquals(LNMainActivity.class.getName(), loginAgain(shadowOf(stale).getNextStartedActivity(), "13800000001"));
        assertTrue(stale.isFinishing());
    }

    /**
     * Returns the class name of the screen the splash starts when it finishes. If the splash asked
     * for permissions, the system prompt's started activity is discarded, the permissions are
     * granted, and the result callback is called by hand with an all-zero results array, zero
     * being PERMISSION_GRANTED.
     */
    private static String splashOpens() {
        LNSplashActivity splash = Robolectric.buildActivity(LNSplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest prompt = shadowOf(splash).getLastRequestedPermission();
        if (prompt != null) {
            // the system's prompt, answered "allow"
            shadowOf(splash).getNextStartedActivity();
            shadowOf(splash.getApplication()).grantPermissions(prompt.requestedPermissions);
            splash.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, new int[prompt.requestedPermissions.length]);
        }
        // The splash moves on only after a delay, so the test idles until it finishes.
        TestSupport.idleUntil(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /** Logs in on the login screen the intent opens and builds the screen it goes on to. */
    private static String loginAgain(Intent intent, String mobile) throws Exception {
        // Passing the Intent lets the login screen see whatever extras the previous screen put on
        // it.
        LNLoginActivity login = fillLogin(intent, mobile);
        TestSupport.click(login.findViewById(R.id.login_tv_agree));
        Intent next = submit(login, R.id.login_tv_login);
        // The next screen is built by class name from its Intent, so this works for whichever
        // screen login chose; login must then finish while the new screen stays open.
        Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        assertTrue(login.isFinishing());
        assertFalse(opened.isFinishing());
        return opened.getClass().getName();
    }

    /** The login screen with the phone entered, a code requested and typed in as the log shows it. */
    private static LNLoginActivity fillLogin(Intent intent, String mobile) throws Exception {
        // The code is really requested and read back from Backend.codeFor, so the later submit
        // carries the value the backend issued.
        LNLoginActivity login = Robolectric.buildActivity(LNLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.login_et_mobile)).setText(mobile);
        TestSupport.click(login.findViewById(R.id.login_tv_get_code));
        // Waiting for the progress dialog to close ensures the backend has stored the code before
        // it is read.
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) login.findViewById(R.id.login_et_code)).setText(Backend.codeFor(mobile));
        return login;
    }

    /** Clicks, then waits for the screen to start the next one. */
    private static Intent submit(Activity activity, int id) {
        // The returned Intent is taken off the queue, so a later call sees only screens started
        // after this one.
        TestSupport.click(activity.findViewById(id));
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }


    /**
     * IllegalAccessException becomes an AssertionError, so the lambda passed to idleUntil can call
     * this without declaring a checked exception.
     */
    private static String headerPic(Field user, Activity activity) {
        try {
            return ((UserRes) user.get(activity)).getHeaderPic();
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

}
