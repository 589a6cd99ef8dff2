package com.zhpan.bannerview.holder;

import android.view.View;

/**
 * Stands in for BannerViewPager 2.x's ViewHolder: names a page layout and binds one item to it.
 */
public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
