/*
 * Shows the fragment_video_blank layout and nothing else: it binds no views, loads no data and has
 * no callbacks.
 */
package com.dravetor.recite.fragment;

import android.os.Bundle;
import android.view.View;

import com.dravetor.recite.R;
import com.dravetor.recite.base.LNBaseFragment;

public class VideoBlankFragment extends LNBaseFragment{

    public VideoBlankFragment() {

    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_video_blank;
    }
}
