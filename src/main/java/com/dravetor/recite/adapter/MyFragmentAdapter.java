package com.dravetor.recite.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The "my" pages: works and liked works.
 */
public class MyFragmentAdapter extends HomeFragmentAdapter {

    /**
     * Pages the given fragments in their list order, as the parent does.
     */
    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
