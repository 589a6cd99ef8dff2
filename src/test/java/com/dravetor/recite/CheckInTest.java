/*
 * Runs the check-in flow against the test backend, from the task detail's record button through
 * the video's length check to upload and submit. Gallery picks are simulated by answering the pick
 * intent with a fake cursor that returns a file path. Video length comes from metadata registered
 * with the shadowed MediaMetadataRetriever. The rules checked are that no path or a 3 s video is
 * too short, 200 s is too long, and 6 s passes. The in-app recorder is exercised on a shadowed
 * camera whose worker looper is idled by hand. The last two tests follow a finished upload into
 * the player and the task detail, and a failed or outlived upload.
 */
package com.dravetor.recite;

import static com.dravetor.recite.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.util.Size;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravetor.recite.adapter.VideoAdapter;
import com.dravetor.recite.bean.request.VideoReq;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.camear2.Camera2Tools;
import com.dravetor.recite.camear2.Constants;
import com.dravetor.recite.http.RetrofitFactory;
import com.dravetor.recite.main.activity.LNLoginActivity;
import com.dravetor.recite.main.activity.LNRecordVideoActivity;
import com.dravetor.recite.main.activity.LNTaskDetailActivity;
import com.dravetor.recite.main.activity.LNVideoActivity;
import com.dravetor.recite.main.activity.LNVideoSettingActivity;

import org.jcodec.api.awt.AWTSequenceEncoder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

/** Check-in: start it from the task detail, the in-app recorder, upload and submit. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    @Before
    public void setUp() {
        // Runs before every test so the backend is up for the requests each test makes.
        TestSupport.startBackend();
    }

    /** An mp4 of the given seconds (2 frames a second), known to the shadowed retriever. */
    static String video(String name, int seconds) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Frames are encoded at 2 per second, so the loop below writes seconds * 2 frames; for 6
        // seconds that is 12 blank 64 x 64 images.
        AWTSequenceEncoder enc = AWTSequenceEncoder.createSequenceEncoder(f, 2);
        for (int i = 0; i < seconds * 2; i++) {
            enc.encodeImage(new BufferedImage(64, 64, BufferedImage.TYPE_3BYTE_BGR));
        }
        enc.finish();
        // The duration is registered in milliseconds as a string, e.g. 6 becomes "6000"; the app
        // reads this value, not the encoded frames.
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, seconds * 1000 + "");
        return f.getPath();
    }


    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static LNTaskDetailActivity detail() {
        // Only taskID and activityMode go in, so any other task data the screens pass on later
        // comes from what the detail screen loads.
        LNTaskDetailActivity a = Robolectric.buildActivity(LNTaskDetailActivity.class, new Intent()
                .putExtra("taskID", "t9").putExtra("activityMode", "0")).setup().get();
        // Waits until the record button is visible and carries its first check-in label, the state
        // every test below starts from.
        idleUntil(() -> a.findViewById(R.id.task_detail_tv_bottom_record).getVisibility() == View.VISIBLE
                && "去打卡".equals(((TextView) a.findViewById(R.id.task_detail_tv_bottom_record)).getText().toString()));
        return a;
    }

    /** "相册" in the chooser, answered by the gallery with the file at path. */
    static void pick(Activity a, String path) {
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 must be the gallery entry; item 1 is the shoot entry used in
        // startCheckInFromTaskDetail.
        assertEquals("相册", shadowOf(chooser).getItems()[0].toString());
        shadowOf(chooser).clickOnItem(0);
        answer(a, path);
    }

    /** The gallery's answer to the pick the activity started; a null path gets no cursor. */
    static void answer(Activity a, String path) {
        // Takes the pick the activity started for a result, so it fails if the activity started
        // something else first.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // String.valueOf turns a null path into "null", so even a null path gets a URI; it just
        // has no cursor behind it.
        Uri uri = Uri.parse("content://gallery/video/" + String.valueOf(path).hashCode());
        // The cursor claims one row and answers the path for whatever column is asked, which is
        // all the app needs to turn the URI into a file path.
        if (path != null) shadowOf(a.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return path;
            }

            @Override
            public void close() {
            }
        });
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The result is handled on the main looper, so it is idled before callers look for the
        // dialog it opens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void grant() {
        // Grants the camera, audio and storage permissions the record button asks for; until then
        // it shows the permission dialog instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void startCheckInFromTaskDetail() throws Exception {
        LNTaskDetailActivity a = detail();
        View record = a.findViewById(R.id.task_detail_tv_bottom_record);
        TestSupport.click(record);
        // Without the permissions, the first click opens the permission dialog and nothing else.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_video_permission_tv_open) != null);
        ShadowDialog.getLatestDialog().dismiss();
        grant();
        TestSupport.click(record);
        // With permissions but no login, the click opens the login screen.
        assertEquals(LNLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        TestSupport.login("13900001101");
        TestSupport.click(record);
        Dialog tips = ShadowDialog.getLatestDialog();
        // The tips give the allowed range of 5 seconds to 3 minutes, which the picks below test
        // from both sides.
        assertTrue(text(tips, R.id.dialog_video_shoot_tv_content).startsWith("拍摄时长控制在5s~3min内哦~"));
        TestSupport.click(tips.findViewById(R.id.dialog_video_shoot_ll_tip)); // don't show again
        TestSupport.click(tips.findViewById(R.id.dialog_video_shoot_tv_ok));
        // No cursor means no path and so no length, which is treated as too short.
        pick(a, null); // a gallery that gives no cursor: no path, so no length
        assertEquals("啊哦，背诵时长太短啦", text(ShadowDialog.getLatestDialog(), R.id.dialog_video_recite_tv_title));
        ShadowDialog.getLatestDialog().dismiss();
        TestSupport.click(record);
        // 3 s is under the 5 s minimum.
        pick(a, video("pick-3s.mp4", 3));
        assertEquals("啊哦，背诵时长太短啦", text(ShadowDialog.getLatestDialog(), R.id.dialog_video_recite_tv_title));
        ShadowDialog.getLatestDialog().dismiss();

        // This file is never written; only its metadata exists, and that is enough for the length
        // check to reject it.
        String tooLong = new File(a.getCacheDir(), "pick-200s.mp4").getPath();
        // 200000 ms is 200 s, past the 3-minute (180 s) limit.
        ShadowMediaMetadataRetriever.addMetadata(tooLong, MediaMetadataRetriever.METADATA_KEY_DURATION, "200000");
        TestSupport.click(record);
        pick(a, tooLong);
        assertEquals("啊哦，背诵时长太久啦", text(ShadowDialog.getLatestDialog(), R.id.dialog_video_recite_tv_title));
        ShadowDialog.getLatestDialog().dismiss();

        // 6 s lies within 5 s to 3 min, so this pick goes on to the settings screen.
        String ok = video("pick-6s.mp4", 6);
        TestSupport.click(record);
        pick(a, ok);
        Intent setting = shadowOf(a).getNextStartedActivity();
        assertEquals(LNVideoSettingActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals(ok, setting.getStringExtra("videoPath"));
        // a5 was never put in the detail screen's intent, so it must come from the task the screen
        // loaded.
        assertEquals("a5", setting.getStringExtra("activityId"));
        assertEquals("t9", setting.getStringExtra("taskId"));
        assertEquals("0", setting.getStringExtra("signInTaskStatus"));

        // "拍摄" opens the app's own recorder on this task
        TestSupport.click(record);
        // With the tip switched off above, the chooser opens straight away and item 1 starts the
        // app's recorder.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent shoot = shadowOf(a).getNextStartedActivity();
        assertEquals(LNRecordVideoActivity.class.getName(), shoot.getComponent().getClassName());
        assertEquals("t9", shoot.getStringExtra("taskId"));
        assertEquals("0", shoot.getStringExtra("signInTaskStatus"));
    }

    @Test
    public void recordTakeInApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // One back-facing camera, sensor turned 90 degrees, with a single 1280 x 720 output size,
        // is all the recorder has to pick from.
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(c).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(c).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadowOf(c).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(1280, 720)).build());
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", c);
        // Status "2" here, unlike "0" elsewhere, shows that the recorder passes the value it was
        // given through to the settings screen.
        LNRecordVideoActivity a = Robolectric.buildActivity(LNRecordVideoActivity.class, new Intent()
                .putExtra("activityId", "a5").putExtra("taskId", "t9")
                .putExtra("signInTaskStatus", "2")).setup().get();
        ShadowDialog.getLatestDialog().dismiss(); // shooting tips
        TestSupport.click(a.findViewById(R.id.record_video_iv_photo));
        // The recorder's own gallery button follows the same length rules; a pick without a path
        // counts as too short.
        answer(a, null);
        assertEquals("啊哦，背诵时长太短啦", text(ShadowDialog.getLatestDialog(), R.id.dialog_video_recite_tv_title));
        ShadowDialog.getLatestDialog().dismiss();
        // the system's part: the preview surface becomes available
        TextureView preview = a.findViewById(R.id.record_video_tv);
        SurfaceTexture surface = new SurfaceTexture(0);
        preview.setSurfaceTexture(surface);
        // Width and height are passed as 720 x 1280, a portrait surface for the 1280 x 720 size
        // with its 90-degree sensor.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 720, 1280);
        // The camera is opened on a looper named Camera2Tools, which the main-looper idling
        // elsewhere in these tests never drives.
        for (Looper l : ShadowLooper.getAllLoopers()) {
            if (l.getThread().getName().equals("Camera2Tools")) {
                shadowOf(l).idle(); // the camera opens and its preview starts
            }
        }

        View record = a.findViewById(R.id.record_video_rl_record);
        TestSupport.click(record);
        // The first click starts a take.
        assertTrue(Camera2Tools.getInstance().isRecording());
        // Stopping right away gives a take well under 5 s, so it is rejected.
        TestSupport.click(record);
        assertEquals("啊哦，背诵时长太短啦", text(ShadowDialog.getLatestDialog(), R.id.dialog_video_recite_tv_title));
        ShadowDialog.getLatestDialog().dismiss();

        TestSupport.click(record);
        Thread.sleep(5100); // the take is timed by the wall clock, the ring by the looper's
        // Looper time decides the shown count: 6.5 s of it must read 00:06 against the 03:00
        // limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        assertEquals("00:06 / 03:00", ((TextView) a.findViewById(R.id.record_video_tv_time)).getText().toString());
        // Stops the take after more than 5 s of wall-clock time, so the next button is expected to
        // accept it.
        TestSupport.click(record);
        TestSupport.click(a.findViewById(R.id.record_video_tv_next));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LNVideoSettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("videoPath").startsWith(Constants.SAVE_VIDEO_DIR));
        assertEquals("t9", next.getStringExtra("taskId"));
        assertEquals("2", next.getStringExtra("signInTaskStatus"));
        // The recorder finishes itself once it hands the take to the settings screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void uploadAndSubmit() throws Exception {
        TestSupport.login("13900001103");
        // The detail screen is opened first so its record button can be checked after the submit
        // below.
        LNTaskDetailActivity detail = detail();
        LNVideoSettingActivity s = Robolectric.buildActivity(LNVideoSettingActivity.class, new Intent()
                .putExtra("videoPath", video("pick-up.mp4", 6)).putExtra("activityId", "a5")
                .putExtra("taskId", "t9").putExtra("signInTaskStatus", "0")).setup().get();
        // Waits for the cover view to go, the state in which the settings screen accepts a submit.
        idleUntil(() -> s.findViewById(R.id.video_setting_tv_cover).getVisibility() == View.GONE);
        TestSupport.click(s.findViewById(R.id.video_setting_sl_private)); // private, out of everyone else's lists
        TestSupport.click(s.findViewById(R.id.video_setting_tv_ok));
        idleUntil(s::isFinishing);
        Intent player = shadowOf(s).getNextStartedActivity();
        // For this 6-second upload the player is expected to receive a reward score of 6.
        assertEquals(6, player.getIntExtra("beiScore", 0));

        // The player is started with the exact intent the settings screen sent, so it sees the
        // same extras.
        LNVideoActivity v = Robolectric.buildActivity(LNVideoActivity.class, player).setup().get();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("奖励背呗星", text(reward, R.id.pop_video_upload_tv_1));
        assertEquals("x 6", text(reward, R.id.pop_video_upload_tv_2));
        RecyclerView rv = v.findViewById(R.id.video_rv);
        idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        VideoRes mine = ((VideoAdapter) rv.getAdapter()).get(0);
        // The newly submitted video must be first in the player's list.
        assertEquals(((VideoRes) player.getSerializableExtra("VideoRes")).getId(), mine.getId());

        TextView again = detail.findViewById(R.id.task_detail_tv_bottom_record);
        // The detail screen reloads after the submit and its button switches to the check-in-again
        // label.
        idleUntil(() -> "重新打卡".equals(again.getText().toString()));
        // The user's own works, asked for directly, must also start with the new video.
        List<VideoRes> works = RetrofitFactory.API().queryUserAllVideo(new VideoReq(1, 10, 1, "")).blockingFirst().getData().getList();
        assertEquals(mine.getId(), works.get(0).getId());
        grant();
        TestSupport.click(again);
        // A second check-in on a task already done asks for confirmation first.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recite_again_tv_ok) != null);
    }

    /** Upload and submit when the upload fails, or ends after its screen was closed. */
    @Test
    public void uploadFailedOrOutlived() throws Exception {
        TestSupport.login("13900001103");
        Intent intent = new Intent().putExtra("activityId", "a5").putExtra("taskId", "t9").putExtra("signInTaskStatus", "0");
        // gone.mp4 is never created, so the upload of this path must fail.
        LNVideoSettingActivity s = Robolectric.buildActivity(LNVideoSettingActivity.class, new Intent(intent)
                .putExtra("videoPath", new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.mp4").getPath())).setup().get();
        // Waits until the latest dialog exists and is no longer showing, i.e. the screen has
        // finished its start-up dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // split with limit -1 keeps trailing empty pieces, so the piece count is occurrences + 1;
        // comparing counts before and after measures only new requests.
        int tokens = TestSupport.backendLog().split("qiniuUpToken", -1).length;
        int adds = TestSupport.backendLog().split("app/uservideo/add", -1).length;
        TestSupport.click(s.findViewById(R.id.video_setting_tv_ok));
        assertEquals("视频上传失败,请重试.", ShadowToast.getTextOfLatestToast());
        // Exactly one new token request is made for the failed upload.
        idleUntil(() -> TestSupport.backendLog().split("qiniuUpToken", -1).length == tokens + 1);
        assertFalse(s.isFinishing());
        // No add request follows a failed upload, so nothing is submitted.
        assertEquals(adds, TestSupport.backendLog().split("app/uservideo/add", -1).length);

        // Back during the upload: the screen is gone when the upload ends
        int uploads = TestSupport.backendLog().split("\nupload ", -1).length;
        ActivityController<LNVideoSettingActivity> c = Robolectric.buildActivity(LNVideoSettingActivity.class,
                new Intent(intent).putExtra("videoPath", video("pick-back.mp4", 6)));
        // Holding the monitor of the class loaded under that name blocks any code synchronized on
        // it until the screen has been set up, sent back and destroyed.
        synchronized (Class.forName("standin.backend.Backend", false, ClassLoader.getSystemClassLoader())) {
            c.setup();
            c.get().onBackPressed();
            c.pause().stop().destroy();
        }
        // Waits for exactly one new upload entry, the one started by the screen that is now
        // destroyed.
        idleUntil(() -> TestSupport.backendLog().split("\nupload ", -1).length == uploads + 1);
        // Alternates 20 ms of looper time with 10 ms of real time, 50 times, so the upload's
        // ending reaches the main thread after the screen is gone; the test passes if that throws
        // nothing.
        for (int k = 0; k < 50; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }
}
