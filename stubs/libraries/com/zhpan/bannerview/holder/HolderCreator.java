package com.zhpan.bannerview.holder;

/**
 * Stands in for BannerViewPager 2.x's HolderCreator: makes a holder for each page.
 */
public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
