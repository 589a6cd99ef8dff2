/*
 * Shows another user's profile. initData builds a two-tab pager of that user's works and likes,
 * binds a tab strip to it, and asks the presenter for the user's info. That info comes back
 * through babyInfoSuccess to fill the header. Each tab selection tells the matching list fragment
 * to update, so the fragment fields must point at the instances the pager shows.
 */
package com.dravetor.recite.main.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravetor.recite.Impl.IMy;
import com.dravetor.recite.R;
import com.dravetor.recite.adapter.MyFragmentAdapter;
import com.dravetor.recite.base.LNBaseActivity;
import com.dravetor.recite.bean.request.UserReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.UserRes;
import com.dravetor.recite.fragment.OtherUserLikeFragment;
import com.dravetor.recite.fragment.OtherUserOpusFragment;
import com.dravetor.recite.presenter.MyPresenter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Another user's page, opened from the player's avatar with the extra userId: that user's avatar
 * and name over their works and liked works, hosted as MyFragment hosts the current user's.
 */
public class LNOtherUserActivity extends LNBaseActivity implements IMy {

    /**
     * Tab titles. Index 0 goes with the works fragment and index 1 with the liked one, matching
     * the order in which the fragments are added.
     */
    private String[] titles = {"作品", "喜欢"};
    /**
     * Kept so that the tab listener can reach each page's fragment and update it.
     */
    private OtherUserOpusFragment otherUserOpusFragment;
    private OtherUserLikeFragment otherUserLikeFragment;

    @Override
    public int initLayout() {
        return R.layout.activity_other_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null when the extra is absent; it is passed as is to both fragments and to the info
        // request.
        String userId = getIntent().getStringExtra("userId");
        findViewById(R.id.other_user_iv_back).setOnClickListener(v -> finish());
        List<Fragment> fragments = new ArrayList<>();
        // After a re-creation the pager hands out the restored pages, so those are the ones kept.
        Fragment opus = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.other_user_vp + ":0");
        Fragment like = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.other_user_vp + ":1");
        // Each field is assigned while the fragment is added, so the updateData calls below reach
        // the fragment in the list handed to the adapter.
        fragments.add(otherUserOpusFragment = opus != null ? (OtherUserOpusFragment) opus : new OtherUserOpusFragment(userId));
        fragments.add(otherUserLikeFragment = like != null ? (OtherUserLikeFragment) like : new OtherUserLikeFragment(userId));
        ViewPager viewPager = findViewById(R.id.other_user_vp);
        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragments));
        MagicIndicator magicIndicator = findViewById(R.id.other_user_magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                final TextView textView = new TextView(context);
                textView.setTextSize(18);
                textView.setGravity(Gravity.CENTER);
                // 32dp on each side sets how wide each tab is.
                int padding = UIUtil.dip2px(context, 32);
                textView.setPadding(padding, 0, padding, 0);
                textView.setText(titles[index]);
                // Tapping a title pages the pager; the bind below then moves the indicator and
                // fires onSelected.
                textView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                commonPagerTitleView.setContentView(textView);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        textView.setTextColor(Color.parseColor("#FF453F38"));
                        // Index 0 is the works list; any other index is the liked list.
                        if (index == 0) {
                            otherUserOpusFragment.updateData();
                        } else {
                            otherUserLikeFragment.updateData();
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setTextColor(Color.parseColor("#FF857E76"));
                    }

                    // Left empty, so the colours switch at once on selection instead of blending
                    // during a swipe.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // A fixed 36dp line under each title, whatever the title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 36));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 11));
                // The two edges move at different rates, so the line stretches and shrinks as it
                // slides between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#FFFF5252"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the strip in step with the pager's swipes and page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        MyPresenter myPresenter = new MyPresenter(this);
        // Registered before the request is sent; the reply arrives in babyInfoSuccess.
        addToPresenterManager(myPresenter);
        myPresenter.getUserInfo(new UserReq(userId));
    }

    /**
     * Fills the header from the reply's data: the nickname, and the avatar cropped to a circle,
     * with a default icon shown until it loads.
     */
    @Override
    public void babyInfoSuccess(LNBaseRes<UserRes> baseRes) {
        UserRes userRes = baseRes.getData();
        ((TextView) findViewById(R.id.other_user_tv_name)).setText(userRes.getNickName());
        Glide.with(this).load(userRes.getHeaderPic())
                .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.userinfo_photoicon))
                .into((ImageView) findViewById(R.id.other_user_iv_photo));
    }
}
