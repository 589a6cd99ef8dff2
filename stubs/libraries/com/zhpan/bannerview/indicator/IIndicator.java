package com.zhpan.bannerview.indicator;

/**
 * Stands in for BannerViewPager 2.x's indicator contract: a view outside the banner that the
 * banner tells its page count and current page.
 */
public interface IIndicator {
    void setPageSize(int pageSize);

    void onPageSelected(int position);
}
