/*
 * Lets the user record a clip with the shared Camera2Tools instance, or pick one from the gallery,
 * and passes the accepted file path to LNVideoSettingActivity together with the activityId, taskId
 * and signInTaskStatus extras this screen received. Each tap on the record button either starts or
 * stops recording. The helpers recordStart, recordOk, recordError and recoverUI move the screen
 * between its idle, recording and review states. The recorded path arrives through getVideoData
 * and plays in a looping review player, where Again deletes the file and Next forwards it. Gallery
 * picks come back through onActivityResult and are accepted only if getLocalVideoDuration falls
 * between videoMinTime and videoMaxTime.
 */
package com.dravetor.recite.main.activity;

import android.content.Intent;
import android.database.Cursor;
import android.hardware.camera2.CameraAccessException;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.VideoView;
import com.dravetor.recite.R;
import com.dravetor.recite.base.LNBaseActivity;
import com.dravetor.recite.camear2.Camera2Tools;
import com.dravetor.recite.camear2.callback.CameraResultCallback;
import com.dravetor.recite.dialog.VideoReciteDialog;
import com.dravetor.recite.dialog.VideoShootDialog;
import com.dravetor.recite.utils.DateUtils;
import com.dravetor.recite.utils.L;
import com.dravetor.recite.utils.PreferencesUtils;
import com.dravetor.recite.widget.AutoFitTextureView;
import com.dravetor.recite.widget.CircularProgressView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Screen that records a video with Camera2Tools or picks one from the gallery, then hands its path
 * to LNVideoSettingActivity along with activityId, taskId and signInTaskStatus. Camera results
 * arrive through CameraResultCallback.
 */
public class LNRecordVideoActivity extends LNBaseActivity implements CameraResultCallback {


    @BindView(R.id.record_video_tv)
    AutoFitTextureView recordVideoTv;
    @BindView(R.id.record_video_iv_back)
    ImageView recordVideoIvBack;
    @BindView(R.id.record_video_iv_reversal)
    ImageView recordVideoIvReversal;
    @BindView(R.id.record_video_rl_record)
    RelativeLayout recordVideoRlRecord;
    @BindView(R.id.record_video_tv_zoom)
    TextView recordVideoTvZoom;
    @BindView(R.id.record_video_iv_photo)
    ImageView recordVideoIvPhoto;
    @BindView(R.id.record_video_cpv)
    CircularProgressView recordVideoCpv;
    @BindView(R.id.record_video_iv_red)
    ImageView recordVideoIvRed;
    @BindView(R.id.record_video_vv)
    VideoView recordVideoVv;
    @BindView(R.id.record_video_tv_again)
    TextView recordVideoTvAgain;
    @BindView(R.id.record_video_tv_next)
    TextView recordVideoTvNext;
    @BindView(R.id.record_video_tv_time)
    TextView recordVideoTvTime;
    /**
     * Read from the launching intent in initData and copied unchanged into the intent for
     * LNVideoSettingActivity. getStringExtra gives null when an extra is absent, and that null is
     * passed on as well.
     */
    private String activityId, taskId, signInTaskStatus;
    /**
     * startTime is set in recordStart and read when recording stops, so the minimum-length check
     * measures wall-clock time since the start tap.
     */
    private long startTime = 0L, endTime;
    /**
     * 180000 ms. It is the duration given to the progress ring, whose onFinish stops a recording,
     * and the upper bound for gallery picks. The fixed " / 03:00" label in onTime relies on this
     * value.
     */
    private long videoMaxTime = 3 * 60 * 1000L;
    /**
     * 5000 ms. It is the lower bound for both a stopped recording and a gallery pick; anything
     * shorter shows VideoReciteDialog type 0.
     */
    private long videoMinTime = 5 * 1000L;
    //录像地址
    private String videoPath;

    @Override
    public int initLayout() {
        return R.layout.activity_record_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        activityId = getIntent().getStringExtra("activityId");
        taskId = getIntent().getStringExtra("taskId");
        signInTaskStatus = getIntent().getStringExtra("signInTaskStatus");

        try {
            // Binds the camera to the texture view. A CameraAccessException is only logged, so the
            // screen still opens without a preview.
            Camera2Tools.getInstance().init(this, recordVideoTv);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        recordVideoTv.setZoomCallback(new AutoFitTextureView.ZoomCallback() {
            @Override
            public void zoom(int level) {
                // 缩放值换算为 1x~5x 显示
                level = level / 6 + 1;
                // Example: levels 0–5 show 1x and 24–29 show 5x, while 30–35 compute to 6 and are
                // pulled back to 5x.
                if (level == 6) {
                    level = 5;
                }
                recordVideoTvZoom.setText(level + "x");
            }
        });
        // Defaults to true, so the shooting guide appears unless a stored false exists; this
        // screen never writes the key.
        boolean showShoot = PreferencesUtils.getBoolean(this, "showShoot", true);
        if (showShoot) {
            new VideoShootDialog(this).show();
        }
        // Uses no control overlay, fills the view and loops, so the review plays back continuously
        // until Again or Next releases it.
        recordVideoVv.setVideoController(null);
        recordVideoVv.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
        recordVideoVv.setLooping(true);
        recordVideoCpv.setTime(new CircularProgressView.Time() {
            @Override
            public void onTime(long time) {
                // time is formatted as minutes and seconds; for example, 65000 ms shows "01:05 /
                // 03:00".
                recordVideoTvTime.setText(DateUtils.timeStamp2Date(time, "mm:ss") + " / 03:00");
            }

            @Override
            public void onFinish() {
                // Runs when the ring completes its videoMaxTime run. It keeps the file, like a
                // manual stop past the minimum, and switches to review.
                Camera2Tools.getInstance().stopRecord(true);
                recordOk();
            }
        });
    }

    @OnClick({R.id.record_video_iv_back, R.id.record_video_iv_photo, R.id.record_video_iv_reversal, R.id.record_video_rl_record
            , R.id.record_video_tv_again, R.id.record_video_tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_video_iv_back:
                finish();
                break;
            case R.id.record_video_iv_photo:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                // Request code 66 is the one onActivityResult checks for before reading the picked
                // video.
                startActivityForResult(intent, 66);
                break;
            case R.id.record_video_iv_reversal:
                try {
                    // Switches between cameras; a failure is only logged and the current preview
                    // stays.
                    Camera2Tools.getInstance().flip();
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                break;
            //录制
            case R.id.record_video_rl_record:
                // The same button both starts and stops, so the camera's own recording flag
                // decides the branch, not any state of this screen.
                boolean recording = Camera2Tools.getInstance().isRecording();
                if (recording) {
                    endTime = System.currentTimeMillis();
                    // Example: a stop tap 3000 ms after the start tap is below 5000, so the clip
                    // is discarded (stopRecord(false)), the too-short dialog opens and the idle
                    // controls return.
                    if (endTime - startTime < videoMinTime) {
                        Camera2Tools.getInstance().stopRecord(false);
                        new VideoReciteDialog(this, 0).show();
                        recordError();
                        return;
                    } else {
                        // Long enough, so the file is kept with stopRecord(true) and the screen
                        // moves to review.
                        Camera2Tools.getInstance().stopRecord(true);
                        recordOk();
                    }
                } else {
                    // recordStart runs after startRecord and stamps startTime, which the stop
                    // branch measures from.
                    Camera2Tools.getInstance().startRecord();
                    recordStart();
                }
                break;
            case R.id.record_video_tv_again:
                // The player is released first so the file is no longer open when it is deleted.
                recoverUI();
                if (!TextUtils.isEmpty(videoPath)) {
                    File file = new File(videoPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                break;
            case R.id.record_video_tv_next:
                recoverUI();
                // Carries the recorded path and the three incoming extras. This screen then
                // finishes, so going back from settings does not return here.
                Intent settingIntent = new Intent(this, LNVideoSettingActivity.class);
                settingIntent.putExtra("videoPath", videoPath);
                settingIntent.putExtra("activityId", activityId);
                settingIntent.putExtra("taskId", taskId);
                settingIntent.putExtra("signInTaskStatus", signInTaskStatus);
                startActivity(settingIntent);
                finish();
                break;
            default:
                break;
        }
    }

    private void recordStart() {
        // Wall-clock start for the minimum-length check in onViewClicked.
        startTime = System.currentTimeMillis();
        recordVideoTv.setRecording(true);
        recordVideoIvRed.setVisibility(View.GONE);
        recordVideoIvPhoto.setVisibility(View.GONE);
        recordVideoIvReversal.setVisibility(View.GONE);
        recordVideoTvZoom.setVisibility(View.GONE);
        // Runs the ring to 100 over videoMaxTime; its onTime updates the timer text and its
        // onFinish ends the recording.
        recordVideoCpv.setProgress(100, videoMaxTime);
        recordVideoTvTime.setVisibility(View.VISIBLE);
    }

    /**
     * Review state: the record button and timer hide, and Again, Next and the player appear. The
     * ring is cancelled so its onFinish cannot fire a second stop.
     */
    private void recordOk() {
        recordVideoTvAgain.setVisibility(View.VISIBLE);
        recordVideoTvNext.setVisibility(View.VISIBLE);
        recordVideoRlRecord.setVisibility(View.GONE);
        recordVideoTvTime.setVisibility(View.GONE);
        recordVideoVv.setVisibility(View.VISIBLE);
        recordVideoTv.setRecording(false);
        recordVideoCpv.cancel();
        recordVideoCpv.setProgress(0);
        // Restarts the camera preview behind the review so it is ready if the user records again.
        Camera2Tools.getInstance().resume(this);
    }

    /**
     * Returns to idle after a too-short take. The record button was never hidden, so only the side
     * controls need to come back.
     */
    private void recordError() {
        recordVideoIvRed.setVisibility(View.VISIBLE);
        recordVideoIvPhoto.setVisibility(View.VISIBLE);
        recordVideoIvReversal.setVisibility(View.VISIBLE);
        recordVideoTvZoom.setVisibility(View.VISIBLE);
        recordVideoTvTime.setVisibility(View.GONE);
        recordVideoTv.setRecording(false);
        recordVideoCpv.cancel();
        recordVideoCpv.setProgress(0);
    }

    /**
     * Returns from review to idle. The player is released before it is hidden so the looping clip
     * stops.
     */
    private void recoverUI() {
        recordVideoVv.release();
        recordVideoTvAgain.setVisibility(View.GONE);
        recordVideoTvNext.setVisibility(View.GONE);
        recordVideoVv.setVisibility(View.GONE);
        recordVideoTvTime.setVisibility(View.GONE);
        recordVideoRlRecord.setVisibility(View.VISIBLE);
        recordVideoIvRed.setVisibility(View.VISIBLE);
        recordVideoIvPhoto.setVisibility(View.VISIBLE);
        recordVideoIvReversal.setVisibility(View.VISIBLE);
        recordVideoTvZoom.setVisibility(View.VISIBLE);
        recordVideoTv.setRecording(false);
        recordVideoCpv.setProgress(0);
        recordVideoCpv.cancel();
    }


    /**
     * Left empty; this screen only uses video results.
     */
    @Override
    public void getMediaData(int type, String path) {
    }

    @Override
    public void getVideoData(String path) {
        L.e("视频地址:" + path);
        // Stored so Again can delete the file and Next can forward it.
        this.videoPath = path;
        // Releases any previous clip before loading the new path, so takes do not overlap.
        recordVideoVv.release();
        recordVideoVv.setUrl(videoPath);
        recordVideoVv.start();
    }

    @Override
    public void getNv21Data(byte[] nv21, String path, int degrees, int recordType) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, and a null intent ends the method
        // early.
        if (requestCode == 66 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            //得到uri，后面就是将uri转化成file的过程。
            Uri uri = data.getData();
            String[] proj = {MediaStore.Video.Media.DATA};
            // Asks the media provider for the file-system path column of the picked URI.
            Cursor cursor = this.getContentResolver().query(uri, proj, null, null, null);
            // No cursor, no row or no path column leaves the path null, which reads as 0 below.
            String videoPath = null;
            // getColumnIndex returns -1 when the column is missing, which this check guards
            // against.
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(proj[0]) >= 0) {
                videoPath = cursor.getString(cursor.getColumnIndex(proj[0]));
            }
            L.e("视频地址:" + videoPath);
            // The duration in milliseconds, and 0 if the metadata could not be read. A 0 falls below
            // videoMinTime and shows the too-short dialog.
            long duration = getLocalVideoDuration(videoPath);
            // Example: 3000 ms gives type 0, 200000 ms gives type 1, and 60000 ms is forwarded. In
            // both dialog cases the user stays on this screen.
            if (duration < videoMinTime) {
                new VideoReciteDialog(LNRecordVideoActivity.this, 0).show();
            } else if (duration > videoMaxTime) {
                new VideoReciteDialog(LNRecordVideoActivity.this, 1).show();
            } else {
                Intent intent = new Intent(this, LNVideoSettingActivity.class);
                intent.putExtra("videoPath", videoPath);
                intent.putExtra("activityId", activityId);
                intent.putExtra("taskId", taskId);
                intent.putExtra("signInTaskStatus", signInTaskStatus);
                startActivity(intent);
                finish();
            }
            // Closed on every branch after the path is read, including when the screen has just
            // been finished.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the camera each time the screen returns, and resumes the review player if one
        // is loaded.
        Camera2Tools.getInstance().resume(this);
        if (recordVideoVv != null) {
            recordVideoVv.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the camera when the screen is destroyed; onPause only pauses the player and leaves
        // the camera alone.
        Camera2Tools.getInstance().stop();
        // 其它资源释放
        if (recordVideoVv != null) {
            recordVideoVv.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (recordVideoVv != null) {
            recordVideoVv.pause();
        }
    }

    /**
     * 返回本地视频时长
     *
     * @param path
     */
    public static long getLocalVideoDuration(String path) {
        // Stays 0 when anything fails: a null or unreadable path makes setDataSource throw, and
        // missing metadata makes parseLong throw.
        long duration = 0L;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The duration metadata is a decimal string of milliseconds, for example "65000"
            // becomes 65000.
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
            duration = 0L;
        } finally {
            try {
                // Runs whether or not reading succeeded, so the native retriever is always freed;
                // a failure while releasing is only logged.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * 获取录制的视频
     *
     * @param folder
     */
    public String getDicmVideo(File folder) {
        // Collects every .mp4 under folder, sorts the newest first and returns its absolute path.
        // It returns null when the folder is null, missing or has no match.
        List<File> allFiles = new ArrayList<>();
        if (folder != null && folder.exists()) {
            getVideoFile(folder, allFiles);
            L.e("找到" + allFiles.size() + "个mp4");
            // Uses FileComparator's newest-first order, so index 0 is the most recently modified
            // file.
            Collections.sort(allFiles, new FileComparator());
            if (allFiles.size() > 0) {
                return allFiles.get(0).getAbsolutePath();
            }
        }

        return null;
    }

    /**
     * 遍历所有视频文件
     *
     * @param folder
     * @param store
     */
    public void getVideoFile(File folder, List<File> store) {
        if (folder == null) {
            return;
        }
        if (folder.isDirectory()) {
            // Adds the matching files at this level, then recurses into each subdirectory, so
            // results build up depth-first in the shared list.
            store.addAll(Arrays.asList(folder.listFiles(fileFilter)));
            File files[] = folder.listFiles();
            for (int i = 0; i < files.length; i++) {
                File child = files[i];
                if (child.isDirectory()) {
                    getVideoFile(child, store);
                }
            }
        }
    }

    /**
     * Accepts names ending in ".mp4" in any letter case, for example "CLIP.MP4".
     */
    public FileFilter fileFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            if (pathname.getName().toLowerCase().endsWith(".mp4")) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * 文件按照修改时间排序
     */
    public class FileComparator implements Comparator<File> {
        @Override
        public int compare(File file, File newFile) {
            // Arguments are swapped to sort in descending order. Example: for file at time 200 and
            // newFile at 100, Long.compare(100, 200) is -1, so file sorts first.
            return Long.compare(newFile.lastModified(), file.lastModified());
        }
    }
}
