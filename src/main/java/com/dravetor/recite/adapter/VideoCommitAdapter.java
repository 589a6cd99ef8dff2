package com.dravetor.recite.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The player's pages: comment, the blank page over the video list, and the task text.
 */
public class VideoCommitAdapter extends HomeFragmentAdapter {

    /**
     * Page positions follow the list order, so pass the three pages in that order.
     */
    public VideoCommitAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
