/*
 * Decides where the app goes after launch. Once all listed permissions are already granted, or
 * once the permission request returns, goMain either opens a video from a deep-link URI or waits
 * two seconds. After that wait it sends the user to the main or login screen, depending on login
 * state. The timer subscription is kept in a field so that onDestroy can cancel it.
 */
package com.dravetor.recite.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dravetor.recite.R;
import com.dravetor.recite.base.LNBaseActivity;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.helper.ActivityManager;
import com.dravetor.recite.helper.DataFrom;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.utils.PermissionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * @Description 启动页
 */
public class LNSplashActivity extends LNBaseActivity {

    /**
     * Request code matched in onRequestPermissionsResult; results for other codes are ignored.
     */
    private final int PERMISSION_REQUEST_CODE = 387;
    private final String[] perms = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CHANGE_NETWORK_STATE
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only when every entry in perms is already granted does the app go on at once. Otherwise
        // goMain waits for the result of the permission dialog.
        if (PermissionUtils.isGranted(perms)) {
            goMain();
        } else {
            requestPermissions();
        }
    }

    void goMain() {
        Uri data = getIntent().getData();
        // A launch carrying a data URI with a host is treated as a deep link. It skips the timed
        // splash and the login check.
        if (null != data && !TextUtils.isEmpty(data.getHost())) {
            String host = data.getHost();
            if (!TextUtils.isEmpty(host)) {
                // The splash finishes first. The video screen is then started from the activity
                // that ActivityManager reports as current, not from this one.
                finish();
                final Activity current = ActivityManager.getInstance().currentActivity();
                // A host other than the single case here falls through, so the splash just closes
                // and nothing new starts.
                switch (host) {
                    case "app.sample-site.example":
                        String path = data.getPath();
                        // A path such as /video/a1/t1/v1 splits into five parts, the first of them
                        // empty, so segments 2 to 4 hold the activity, task and video ids. A
                        // shorter path, or a second part other than video, starts nothing.
                        String[] segments = path.split("/");
                        if (segments.length > 4 && segments[1].equals("video")) {
                            VideoRes videoRes = new VideoRes();
                            videoRes.setActivityId(segments[2]);
                            videoRes.setTaskId(segments[3]);
                            videoRes.setId(segments[4]);
                            Intent intent = new Intent(current, LNVideoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("enumDataFrom", DataFrom.FROM_Task);
                            intent.putExtras(bundle);
                            intent.putExtra("sortType", 1);
                            intent.putExtra("VideoRes", videoRes);
                            current.startActivity(intent);
                        }
                        break;
                }
            }
        } else {
            // The subscription is stored in timer so that onDestroy can dispose it. On the
            // deep-link branch timer stays null.
            timer = Observable.timer(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())     //给上游分配执行的线程
                    .observeOn(AndroidSchedulers.mainThread())  //观察者的事件在主线程执行
                    .subscribe(l -> {
                        // Login state is read when the timer fires, not at launch.
                        if (UserHelper.isLogin(this)) {
                            //跳转到主页面
                            startActivity(new Intent(this, LNMainActivity.class));
                            finish();
                        } else {
                            //跳转到登录页面
                            startActivity(new Intent(this, LNLoginActivity.class));
                            finish();
                        }
                    });
        }
    }

    /**
     * Leaving the splash before the two seconds are up cancels the timed navigation.
     */
    private Disposable timer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null when a deep link was handled or when goMain never ran, hence the check.
        if (timer != null) {
            timer.dispose();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_lnsplash;
    }

    private void requestPermissions() {
        PermissionUtils.requestPermissionsIfNeed(this, perms, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // goMain runs whatever grantResults holds, so the app proceeds even if some
                // permissions were refused.
                goMain();
                break;
        }
    }
}
