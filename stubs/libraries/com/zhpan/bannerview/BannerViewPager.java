package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.indicator.IIndicator;

import java.util.List;

/**
 * Stands in for BannerViewPager 2.x: a ViewPager whose pages are inflated from the holders'
 * layouts. Each create() rebuilds the pages, goes back to the first one and updates the indicator.
 */
public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {
    /**
     * No auto-play or endless looping here: the pages stop at both ends and turn only when swiped,
     * while BannerViewPager 2.x loops and turns pages on its own by default.
     */
    private final ViewPager viewPager;
    private List<T> list;
    private HolderCreator<VH> holderCreator;
    private OnPageClickListener onPageClickListener;
    private IIndicator indicator;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
            }
        });
    }

    public BannerViewPager<T, VH> setIndicatorView(IIndicator indicator) {
        this.indicator = indicator;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
    }

    public List<T> getList() {
        return list;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void create(final List<T> list) {
        this.list = list;
        // A new adapter drops the old pages and starts again at page 0.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                VH holder = holderCreator.createViewHolder();
                View itemView = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
                holder.onBind(itemView, list.get(position), position, list.size());
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPageClickListener != null) {
                            onPageClickListener.onPageClick(position);
                        }
                    }
                });
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (indicator != null) {
            indicator.setPageSize(list.size());
            indicator.onPageSelected(0);
        }
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }
}
