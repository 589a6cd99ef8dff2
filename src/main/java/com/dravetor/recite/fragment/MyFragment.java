/*
 * Shows the logged-in user's profile header (avatar, counters, name) above a two-tab pager of work
 * and liked videos, or a sign-in prompt when no user is logged in. initData creates the presenter,
 * asks it for fresh user info, and sets up the header, tab indicator and toolbar fade. The
 * presenter's success callback saves the user through UserHelper and posts UpdateEvent("1"). This
 * fragment's own subscriber receives that event and redraws through setUserInfo, which switches
 * between the logged-in and logged-out layouts and creates the pager adapter the first time. A
 * VideoUpdateEvent with status "0" triggers another user-info fetch.
 */
package com.dravetor.recite.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dravetor.recite.Impl.IMy;
import com.dravetor.recite.R;
import com.dravetor.recite.adapter.MyFragmentAdapter;
import com.dravetor.recite.base.LNBaseFragment;
import com.dravetor.recite.bean.request.UserReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.UserRes;
import com.dravetor.recite.eventbus.UpdateEvent;
import com.dravetor.recite.eventbus.VideoUpdateEvent;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.main.activity.LNLoginActivity;
import com.dravetor.recite.main.activity.LNSettingActivity;
import com.dravetor.recite.presenter.MyPresenter;
import com.dravetor.recite.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends LNBaseFragment implements IMy {


    @BindView(R.id.my_iv_photo)
    ImageView myIvPhoto;
    @BindView(R.id.my_magic_indicator)
    MagicIndicator myMagicIndicator;
    @BindView(R.id.my_iv_name)
    TextView myIvName;
    @BindView(R.id.my_iv_age)
    TextView myIvAge;
    @BindView(R.id.my_iv_setting)
    ImageView myIvSetting;
    @BindView(R.id.my_tv_like)
    TextView myTvLike;
    @BindView(R.id.my_tv_score)
    TextView myTvScore;
    @BindView(R.id.my_tv_pie)
    TextView myTvPie;
    @BindView(R.id.my_vp)
    ViewPager myVp;
    @BindView(R.id.my_ll_no_login)
    LinearLayout myLlNoLogin;
    @BindView(R.id.my_tv_no_login)
    TextView myTvNoLogin;
    @BindView(R.id.my_ctl)
    CollapsingToolbarLayout myCtl;
    @BindView(R.id.my_abl)
    AppBarLayout myAbl;
    @BindView(R.id.my_tb)
    Toolbar myTb;
    @BindView(R.id.my_tv_title)
    TextView myTvTitle;
    /**
     * These are assigned only when getFragments runs, which happens the first time a logged-in
     * user is shown. Until then they stay null, which is why onSelected checks them before use.
     */
    MyOpusFragment myOpusFragment;

    MyLikeFragment myLikeFragment;

    private MyFragmentAdapter myFragmentAdapter;
    /**
     * The tab count comes from this array, and index i labels pager page i. It must stay in the
     * same order as the fragments built in getFragments.
     */
    private String[] titles = {"作品", "喜欢"};

    /**
     * Set in initData. updateData sends no request while this is still null.
     */
    MyPresenter myPresenter;


    @Override
    public int initLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
        // The presenter has to exist before updateData runs below, or that call would send no
        // request.
        myPresenter = new MyPresenter(this);
        addToPresenterManager(myPresenter);

        updateData();

        SpannableString styledText = new SpannableString("暂无视频哦~请先去登录");
        // The span starts at index 9 and runs to the string's end (length 11), so only the last
        // two characters get the accent color. If the text changes, this start index must change
        // with it.
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFCD24")), 9, styledText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        myTvNoLogin.setText(styledText);

        // Draws from the user already stored through UserHelper. When babyInfoSuccess later stores
        // a fresh copy, the UpdateEvent it posts calls this again.
        setUserInfo();
        setMagicIndicator();

        myAbl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades the toolbar in as the app bar collapses. verticalOffset runs from 0 when
                // expanded to minus the total scroll range when collapsed, so with a 300 px range
                // an offset of -150 gives alpha 0.5.
                float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();


                myTb.setAlpha(alpha);

            }
        });

    }

    /**
     * Only status "1", which babyInfoSuccess posts after saving the user, redraws the header. Any
     * other status is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateEvent event) {
        if (event.getStatus().equals("1")) {
            setUserInfo();
        }
    }

    /**
     * For status "0", user info is fetched again so the header counters, which come from the user
     * record, can be refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(VideoUpdateEvent event) {
        if (event.getStatus().equals("0")) {
            updateData();
        }
    }


    @OnClick({R.id.my_iv_photo, R.id.my_iv_name, R.id.my_iv_setting, R.id.my_ll_no_login})
    public void onViewClicked(View view) {
        // Photo: opens login when logged out, settings when logged in. Name: opens login only when
        // logged out and does nothing otherwise. Setting icon and no-login panel: always open
        // settings and login. These two rely on setUserInfo hiding each of them in the state where
        // it does not apply.
        switch (view.getId()) {
            case R.id.my_iv_photo:
                if (!UserHelper.isLogin(getActivity())) {
                    Intent loginActivityIntent = new Intent(getActivity(), LNLoginActivity.class);
                    startActivity(loginActivityIntent);
                } else {
                    Intent settingIntent = new Intent(getActivity(), LNSettingActivity.class);
                    startActivity(settingIntent);
                }

                break;
            case R.id.my_iv_name:
                if (!UserHelper.isLogin(getActivity())) {
                    Intent loginActivityIntent = new Intent(getActivity(), LNLoginActivity.class);
                    startActivity(loginActivityIntent);
                }
                break;
            case R.id.my_iv_setting:
                Intent settingIntent = new Intent(getActivity(), LNSettingActivity.class);
                startActivity(settingIntent);

                break;
            case R.id.my_ll_no_login:
                Intent loginActivityIntent = new Intent(getActivity(), LNLoginActivity.class);
                startActivity(loginActivityIntent);
                break;
        }
    }


    /**
     * Builds the pages in the same order as titles and stores each in its field as it goes, so
     * onSelected can reach them. Calling this again would replace those fields with new instances.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(myOpusFragment = new MyOpusFragment());
        fragments.add(myLikeFragment = new MyLikeFragment());
        return fragments;
    }


    /**
     * Builds one custom title view per entry in titles, then binds the strip to the pager so
     * swipes and taps stay in step.
     */
    private void setMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                final TextView myTextView = new TextView(context);
                myTextView.setTextSize(18);
                myTextView.setSingleLine();
                myTextView.setGravity(Gravity.CENTER);
                int padding = UIUtil.dip2px(context, 32);
                myTextView.setPadding(padding, 0, padding, 0);
                myTextView.setText(titles[index]);
                myTextView.setEllipsize(TextUtils.TruncateAt.END);
                myTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the pager is hidden (logged out), only the indicator is moved. When
                        // it is visible, setting the pager's item moves the indicator through the
                        // ViewPagerHelper binding.
                        if (myVp.getVisibility() == View.VISIBLE) {
                            myVp.setCurrentItem(index);
                        } else {
                            myMagicIndicator.onPageSelected(index);
                        }

                    }
                });
                commonPagerTitleView.setContentView(myTextView);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        myTextView.setTextColor(Color.parseColor("#FF453F38"));
                        myTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        // Tab 0 refreshes the work page and tab 1 the liked page. The null checks
                        // cover selections that happen before getFragments has created them.
                        if (index == 0) {
                            if (myOpusFragment != null) {
                                myOpusFragment.updateData();
                            }
                        } else {
                            if (myLikeFragment != null) {
                                myLikeFragment.updateData();
                            }
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        myTextView.setTextColor(Color.parseColor("#FF857E76"));
                        myTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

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
                // MODE_EXACTLY draws the line at the fixed 36 dp width instead of the tab's width.
                // A 2 dp radius on a 4 dp line fully rounds both ends.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 36));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 11));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#FFFF5252"));
                return linePagerIndicator;
            }
        });
        myMagicIndicator.setNavigator(commonNavigator);
        // The binding forwards pager scroll and selection to the indicator, which is what fires
        // the onSelected and onDeselected callbacks above.
        ViewPagerHelper.bind(myMagicIndicator, myVp);
    }


    private void setUserInfo() {
        // Called from initData and on UpdateEvent "1". Every view touched in one branch is also
        // set in the other, so switching state in either direction leaves nothing stale.
        if (UserHelper.isLogin(getActivity())) {
            UserRes userRes = UserHelper.getUser(getActivity());
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.userphoto_defult)
                    .error(R.mipmap.userphoto_defult)
                    .fallback(R.mipmap.userphoto_defult)
                    .transform(new CircleCrop());
            // Placeholder, error and fallback all use the default photo, so a null or failing
            // picture URL still shows it, cropped to a circle.
            Glide.with(this).asBitmap().load(userRes.getHeaderPic()).apply(options).into(myIvPhoto);

            myTvLike.setText(String.valueOf(userRes.getLikeCount()));//点赞
            myTvScore.setText(String.valueOf(userRes.getScore()));//积分
            myTvPie.setText(String.valueOf(userRes.getReadScore()));//饼数

            myIvAge.setText(userRes.getBabyAge());
            myIvName.setText("Hi, " + userRes.getNickName());
            myTvTitle.setText(userRes.getNickName());

            myIvAge.setVisibility(View.VISIBLE);
            myIvSetting.setVisibility(View.VISIBLE);
            myLlNoLogin.setVisibility(View.GONE);
            myTb.setVisibility(View.VISIBLE);
            myVp.setVisibility(View.VISIBLE);
            // The adapter is created only once. Later calls reuse the existing pages instead of
            // building new child fragments on every update.
            if (myVp.getAdapter() == null) {
                myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(), getFragments());
                myVp.setAdapter(myFragmentAdapter);
            }

            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) myCtl.getLayoutParams();
            // Lets the header scroll away until only the pinned toolbar remains. The logged-out
            // branch clears these flags so the header stays fixed.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            myLlNoLogin.setVisibility(View.VISIBLE);
            myIvAge.setVisibility(View.GONE);
            myIvSetting.setVisibility(View.GONE);
            myIvName.setText("尚未登录");
            myTvTitle.setText("我的");
            myTvLike.setText("--");
            myTvScore.setText("--");
            myTvPie.setText("--");
            myIvPhoto.setImageResource(R.mipmap.userphoto_defult);

            myVp.setVisibility(View.GONE);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) myCtl.getLayoutParams();
            // With the flags cleared the header no longer collapses. Alpha 0 matches what the
            // offset listener gives for a fully expanded bar.
            params.setScrollFlags(0);
            myTb.setVisibility(View.INVISIBLE);
            myTb.setAlpha(0);


        }

    }


    public void updateData() {
        // Requests only when the presenter exists and a user is logged in. The reply arrives
        // through babyInfoSuccess or backError.
        if (myPresenter != null && UserHelper.isLogin(getActivity())) {
            UserReq userReq = new UserReq();
            myPresenter.getUserInfo(userReq);
        }
    }

    @Override
    public void babyInfoSuccess(LNBaseRes<UserRes> baseModel) {
        UserRes userRes = baseModel.getData();
        // The user must be saved before the event is posted, because setUserInfo reads it back
        // from UserHelper. Posting first would redraw the old data.
        UserHelper.setUser(getActivity(), userRes);
        EventBus.getDefault().post(new UpdateEvent("1"));
    }

    @Override
    public void backError(LNBaseRes baseModel) {
        // With a null response nothing is shown, and the header keeps what it already displays.
        if (baseModel != null) {
            ToastUtils.show(getActivity(), baseModel.getMessage());
        }
    }
}
