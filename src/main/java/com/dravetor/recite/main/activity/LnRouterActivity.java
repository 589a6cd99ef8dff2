/*
 * Handles an incoming link: a URI whose host is recite opens the video player for the video named
 * by the last path segment, and any other non-empty host just closes this screen. The player is
 * started from the activity returned by ActivityManager.getInstance().currentActivity(), and this
 * screen finishes itself before that launch.
 */
package com.dravetor.recite.main.activity;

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

public class LnRouterActivity extends LNBaseActivity {
    @Override
    public int initLayout() {
        return R.layout.activity_weixin;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String host = uri.getHost();
            // A missing URI or an empty host leaves this screen open; only a non-empty host
            // reaches finish.
            if (!TextUtils.isEmpty(host)) {
                finish();
                Activity activity = ActivityManager.getInstance().currentActivity();
                switch (host) {
                    case "recite":
                        // 路径最后一段为视频ID
                        String[] split = uri.getPath().split("/");
                        if (split.length > 0) {
                            String videoId = split[split.length - 1];
                            VideoRes videoRes = new VideoRes();
                            videoRes.setId(videoId);
                            Intent intent = new Intent(activity, LNVideoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("enumDataFrom", DataFrom.FROM_Task_New);
                            intent.putExtras(bundle);
                            intent.putExtra("sortType", 1);
                            intent.putExtra("VideoRes", videoRes);
                            activity.startActivity(intent);
                        }
                        break;
                }
            }
        }
    }
}
