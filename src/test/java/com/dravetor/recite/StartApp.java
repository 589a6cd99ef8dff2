/*
 * Runs the app's entry point once, as a phone would. It resolves the activity that the launcher
 * intent, or a VIEW intent for the uri system property, maps to within the app's package, starts
 * it, and grants any permission it asks for. It then waits for the next screen that activity
 * starts, starts that too and, after three seconds of real time, captures it. capture draws the
 * decor view into a bitmap and writes a PNG and the text of every shown, non-empty TextView, in
 * depth-first order, to the output directory, and prints the text.
 */
package com.dravetor.recite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The start (README): the launcher activity, or the one a -Duri link resolves to, as a phone
 * runs it. Writes a screenshot and the visible text of it and of the screen it opens under
 * target/start/. Not named *Test, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    /**
     * The output directory is "start" beside the backend log file, which is target/start when no
     * backend.log property is set.
     */
    private final File out = new File(new File(System.getProperty("backend.log", "target/backend.log")).getParentFile(), "start");

    @Test
    public void start() throws Exception {
        TestSupport.startBackend();
        String uri = System.getProperty("uri", "");
        Intent intent = uri.isEmpty() ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The intent is limited to the app's package, so only the app's own activities can match.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity first = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        capture(first, "1-");
        // the system's part: the permission prompt answered "allow"
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        if (request != null) {
            // requestPermissions records its prompt as a started activity; dropping that intent
            // leaves the wait below to see only the next real screen.
            shadowOf(first).getNextStartedActivity();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // the splash timer runs on real time; a link it cannot open just closes it
        TestSupport.idleUntil(() -> shadowOf(first).peekNextStartedActivity() != null || !uri.isEmpty() && first.isFinishing());
        Intent next = shadowOf(first).getNextStartedActivity();
        if (next == null) {
            System.out.println("nothing opened");
            return;
        }
        Activity second = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // let its first replies arrive
        long until = System.currentTimeMillis() + 3000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > until);
        capture(second, "2-");
    }

    private void capture(Activity activity, String prefix) throws Exception {
        out.mkdirs();
        View decor = activity.getWindow().getDecorView();
        // The size comes from the configured qualifiers; for example, 360dp at xxhdpi's factor of
        // 3 gives 1080 px of width.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String base = prefix + activity.getClass().getSimpleName();
        try (OutputStream png = new FileOutputStream(new File(out, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        StringBuilder text = new StringBuilder();
        texts(decor, text);
        Files.write(new File(out, base + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println(base + ":\n" + text);
    }

    private static void texts(View view, StringBuilder text) {
        // Hidden views and their whole subtree are skipped, so only visible text is recorded.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
