/*
 * Runs the home screen: a header with the user's greeting and avatar, a banner carousel of
 * activities, and a two-page pager whose tabs, sort popup and child lists share one pair of sort
 * values. initData builds everything once, in an order the callbacks depend on: presenter, pager
 * fragments, sort popup, header, tab strip, then the banner and scroll listeners. Presenter
 * results come back through the IHome callbacks. Banners fill the carousel, a membership check
 * decides whether a tapped banner opens its task list, and a connection error swaps the header for
 * a retry view. opusStatus and challengeStatus hold each page's chosen sort and are pushed to the
 * matching child fragment when a tab is selected, a sort row is picked, the user changes or retry
 * is tapped.
 */
package com.dravetor.recite.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.dravetor.recite.Impl.IHome;
import com.dravetor.recite.R;
import com.dravetor.recite.adapter.BannerViewHolder;
import com.dravetor.recite.adapter.HomeFragmentAdapter;
import com.dravetor.recite.base.LNBaseFragment;
import com.dravetor.recite.bean.request.ActivityClassReq;
import com.dravetor.recite.bean.request.NoDataReq;
import com.dravetor.recite.bean.response.ActivityClassRes;
import com.dravetor.recite.bean.response.BannerRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.UserRes;
import com.dravetor.recite.eventbus.UpdateEvent;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.indicator.DrawableIndicator;
import com.dravetor.recite.main.activity.LNLoginActivity;
import com.dravetor.recite.main.activity.LNSettingActivity;
import com.dravetor.recite.main.activity.LNTaskListActivity;
import com.dravetor.recite.presenter.HomePresenter;
import com.dravetor.recite.utils.DensityUtil;
import com.dravetor.recite.utils.ToastUtils;
import com.dravetor.recite.widget.LNPopupWindow;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.HolderCreator;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends LNBaseFragment implements IHome {

    @BindView(R.id.home_iv_photo)
    ImageView homeIvPhoto;
    @BindView(R.id.home_iv_name)
    TextView homeIvName;
    @BindView(R.id.home_iv_age)
    TextView homeIvAge;
    @BindView(R.id.home_tv_title)
    TextView homeTvTitle;
    @BindView(R.id.home_tb)
    Toolbar homeTb;
    @BindView(R.id.home_ctl)
    CollapsingToolbarLayout homeCtl;
    @BindView(R.id.home_magic_indicator)
    MagicIndicator homeMagicIndicator;
    @BindView(R.id.home_abl)
    AppBarLayout homeAbl;
    @BindView(R.id.home_vp)
    ViewPager homeVp;
    @BindView(R.id.home_tv_no_login)
    TextView homeTvNoLogin;
    @BindView(R.id.home_ll_no_login)
    LinearLayout homeLlNoLogin;
    @BindView(R.id.home_ll_sort)
    LinearLayout homeLlSort;
    @BindView(R.id.home_tv_sort_text)
    TextView homeTvSortText;
    @BindView(R.id.home_banner)
    BannerViewPager<BannerRes, BannerViewHolder> homeBanner;
    @BindView(R.id.home_indicator)
    DrawableIndicator homeIndicator;


    /**
     * Tab titles; their order must match getFragments, because position 0 is treated as
     * HomeOpusFragment and position 1 as HomeChallengeFragment everywhere in this class.
     */
    private String[] titles = {"作品", "挑战"};
    private HomePresenter homePresenter;
    private HomeOpusFragment homeOpusFragment;
    private HomeChallengeFragment homeChallengeFragment;
    private LNPopupWindow popupWindow;
    private TextView homeSortTvNew;
    private TextView homeSortTvLike;
    /**
     * Sort value per page: 0 means the popup's first row was picked and 1 the second; the first
     * page starts on 1, the second on 0.
     */
    private int opusStatus = 1;
    private int challengeStatus = 0;

    /**
     * Reloads only the banner; the header and both lists are left as they are.
     */
    public void updateData() {
        homePresenter.selectActivityBanner(new NoDataReq());
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // The presenter must exist before setUserInfo runs, since setUserInfo requests banners
        // through it when a user is logged in.
        homePresenter = new HomePresenter(this);
        addToPresenterManager(homePresenter);

        // getFragments also fills homeOpusFragment and homeChallengeFragment, which the popup and
        // tab callbacks set up next call into.
        homeVp.setAdapter(new HomeFragmentAdapter(getChildFragmentManager(), getFragments()));

        // The popup is built before setMagicIndicator because a tab's onSelected rewrites the
        // popup's two row labels.
        initPopWindow();
        setUserInfo();
        setMagicIndicator();

        // The banner draws its dots with these normal and selected drawables, 6dp apart, and
        // renders each page through a new BannerViewHolder.
        homeIndicator.setIndicatorDrawable(R.drawable.home_banner_point_normal, R.drawable.home_banner_point_select);
        homeIndicator.setIndicatorGap(DensityUtil.dp2px(getActivity(), 6f));
        homeBanner.setIndicatorView(homeIndicator)
                .setHolderCreator(new HolderCreator<BannerViewHolder>() {

                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder(getActivity());
                    }
                });

        homeBanner.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                // Placeholder pages made in bannerSuccess have isHaveData false, so tapping them
                // does nothing; a real page asks the presenter whether the current user may enter
                // that activity.
                if(homeBanner.getList().get(position).isHaveData()){
                    String activityId = homeBanner.getList().get(position).getActivityId();
                    ActivityClassReq req = new ActivityClassReq();
                    req.setActivityId(activityId);
                    req.setUserId(UserHelper.getUser(getActivity()).getUserId());
                    // The id travels beside the request as well, and activityClassSuccess takes an
                    // activityId of its own to put into the Intent.
                    homePresenter.selectUserIsInActivityClass(req,activityId);
                }
            }
        });

        homeAbl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades the toolbar in as the bar collapses: alpha is |offset| over the total
                // range, e.g. offset -150 of 300 gives 0.5, fully collapsed (-300) gives 1 and
                // expanded (0) gives 0.
                float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                homeTb.setAlpha(alpha);
            }
        });


    }

    @Override
    public void activityClassSuccess(LNBaseRes<ActivityClassRes> data,String activityId) {
        // Only mode "1" checks membership; with any other mode the task list opens even when
        // isInClass is false.
        if(data.getData().getActivityMode().equals("1") && !data.getData().isInClass()){
            ToastUtils.show(getActivity(),"仅班级成员可以进入");
        }else{
            startActivity(new Intent(getActivity(),LNTaskListActivity.class)
                    .putExtra("activityId",activityId)
                    .putExtra("activityMode",data.getData().getActivityMode()));
        }
    }

    private void initPopWindow() {
        // Inflated once with no parent; this view and the two label TextViews kept in fields are
        // reused every time the popup is shown.
        View popupWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_home_sort, null);
        homeSortTvNew = popupWindowView.findViewById(R.id.home_sort_tv_new);
        homeSortTvLike = popupWindowView.findViewById(R.id.home_sort_tv_like);

        LinearLayout homeSortLlNew = popupWindowView.findViewById(R.id.home_sort_ll_new);
        LinearLayout homeSortLlLike = popupWindowView.findViewById(R.id.home_sort_ll_like);

        homeSortLlNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first row writes 0 into the sort value of whichever page is showing, reloads
                // that page's fragment, and copies the row's label, which onSelected sets per
                // page, onto the sort button.
                if(homeVp.getCurrentItem()==0){
                    opusStatus = 0;
                    homeOpusFragment.setStatus(opusStatus);
                }else{
                    challengeStatus = 0;
                    homeChallengeFragment.setStatus(challengeStatus);
                }
                homeTvSortText.setText(homeSortTvNew.getText().toString());
                popupWindow.dismiss();
            }
        });

        homeSortLlLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the first row, but stores 1.
                if(homeVp.getCurrentItem()==0){
                    opusStatus = 1;
                    homeOpusFragment.setStatus(opusStatus);
                }else{
                    challengeStatus = 1;
                    homeChallengeFragment.setStatus(challengeStatus);
                }
                homeTvSortText.setText(homeSortTvLike.getText().toString());
                popupWindow.dismiss();
            }
        });
        // Popup size is fixed at 78 by 75 dp.
        popupWindow = new LNPopupWindow(getActivity(), popupWindowView,
                DensityUtil.dp2px(getActivity(), 78),
                DensityUtil.dp2px(getActivity(), 75));

        popupWindow.setFocusable(true);
        // Lets the popup take focus and react to touches outside its bounds.
        popupWindow.setOutsideTouchable(true);
    }


    @OnClick({R.id.home_iv_photo, R.id.home_iv_name, R.id.home_ll_no_login,R.id.home_ll_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_iv_photo:
                // The avatar opens login when logged out and settings when logged in; the name
                // opens login only when logged out and otherwise does nothing.
                if (!UserHelper.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LNLoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LNSettingActivity.class));
                }
                break;
            case R.id.home_iv_name:
                if (!UserHelper.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LNLoginActivity.class));
                }
                break;
            // Retry from the connection-error view. It hides the view again, then reloads the
            // banner and both pages with their current sort values.
            case R.id.home_ll_no_login:
                    setUserInfo();
                    homePresenter.selectActivityBanner(new NoDataReq());
                    homeOpusFragment.setStatus(opusStatus);
                    homeChallengeFragment.setStatus(challengeStatus);
                break;
            case R.id.home_ll_sort:
                // Negative offsets (-7dp across, -28.5dp down) move the popup left and up from its
                // drop-down spot below the sort row.
                popupWindow.showAsDropDown(homeLlSort,DensityUtil.dp2px(getActivity(),-7),DensityUtil.dp2px(getActivity(),-28.5f));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateEvent data) {
        // Status "1" means the user changed: the header is redrawn and, if someone is logged in,
        // both lists reload with their stored sort values; status "10" jumps to the second page.
        if (data.getStatus().equals("1")) {
            setUserInfo();
            //用户变化刷新任务

            if(UserHelper.isLogin(getActivity())){
                upData();
            }
        }
        if (data.getStatus().equals("10")) {
            homeVp.setCurrentItem(1);
        }
    }

    private void upData() {
        // Null checks cover an event arriving before initData has created the fragments.
        if (homeOpusFragment != null) {
            homeOpusFragment.setStatus(opusStatus);
        }

        if (homeChallengeFragment != null) {
            homeChallengeFragment.setStatus(challengeStatus);
        }
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // Assigning inside add keeps these fields and the adapter's list pointing at the same
        // instances, so setStatus calls here reach the pages the pager shows.
        fragments.add(homeOpusFragment = new HomeOpusFragment());
        fragments.add(homeChallengeFragment = new HomeChallengeFragment());

        return fragments;
    }

    private void setUserInfo() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) homeCtl.getLayoutParams();//这里params一定要跟操作的view一致，比如view是layout，params一定要是LayoutParams。
        // Restores scroll and exit-until-collapsed, undoing connectError, which clears the flags
        // to 0.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);

        // Also undoes connectError: hides the retry view and shows the toolbar again.
        homeLlNoLogin.setVisibility(View.GONE);
        homeTb.setVisibility(View.VISIBLE);
        if (UserHelper.isLogin(getActivity())) {
            UserRes user = UserHelper.getUser(getActivity());
            // With an empty URL the image is left unchanged; otherwise Glide shows the default
            // picture while loading, on error and for a null model, and crops the result to a
            // circle.
            if (!TextUtils.isEmpty(user.getHeaderPic())) {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.userphoto_defult)
                        .error(R.mipmap.userphoto_defult)
                        .fallback(R.mipmap.userphoto_defult)
                        .transform(new CircleCrop());
                Glide.with(HomeFragment.this).asBitmap()
                        .load(user.getHeaderPic())
                        .apply(requestOptions)
                        .into(homeIvPhoto);
            }
            homeIvAge.setText("今天见到你真开心!");
            homeIvName.setText("Hi, " + user.getNickName());
            homeTvTitle.setText("蜜蜂背呗");
            homeIvAge.setVisibility(View.VISIBLE);
            // Banners are requested only in the logged-in branch; logging out leaves the current
            // banner pages in place.
            homePresenter.selectActivityBanner(new NoDataReq());
        } else {
            homeIvAge.setVisibility(View.GONE);
            homeIvName.setText("尚未登录");
            homeTvTitle.setText("蜜蜂背呗");
            // Resets the avatar, since the previous user's picture may still be shown.
            homeIvPhoto.setImageResource(R.mipmap.userphoto_defult);
        }
    }

    private void setMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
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
                textView.setSingleLine();
                textView.setGravity(Gravity.CENTER);
                int padding = UIUtil.dip2px(context, 32);
                textView.setPadding(padding, 0, padding, 0);
                textView.setText(titles[index]);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                //必须与indicator滑动联系在一起  与vp的下标一致
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap moves the pager; ViewPagerHelper.bind below carries swipes
                        // back to the strip, so onSelected fires in both cases.
                        homeVp.setCurrentItem(index);
                    }
                });

                commonPagerTitleView.setContentView(textView);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        textView.setTextColor(Color.parseColor("#FF453F38"));
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        if (index == 0) {
                            if (opusStatus == 0) {
                                homeTvSortText.setText("最新上传");
                            } else {
                                homeTvSortText.setText("最多点赞");
                            }
                            homeSortTvNew.setText("最新上传");
                            homeSortTvLike.setText("最多点赞");
                            homeOpusFragment.setStatus(opusStatus);
                        } else {
                            if (challengeStatus == 0) {
                                homeTvSortText.setText("最新推荐");
                            } else {
                                homeTvSortText.setText("最热参与");
                            }
                            homeSortTvNew.setText("最新推荐");
                            homeSortTvLike.setText("最热参与");
                            homeChallengeFragment.setStatus(challengeStatus);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // The unselected title goes back to a lighter colour and normal weight.
                        textView.setTextColor(Color.parseColor("#FF857E76"));
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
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
                final LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 36dp line, 4dp high with 2dp round corners, instead
                // of matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 36));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setYOffset(UIUtil.dip2px(context, 11));
                // The two ends of the line follow different interpolators, so its length changes
                // while it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FFFF5252"));
                return indicator;
            }
        });

        homeMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(homeMagicIndicator, homeVp);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this fragment into event-bus registration, which the update
        // subscriber relies on.
        return true;
    }

    @Override
    public void backError(LNBaseRes data) {
        // A null response is ignored; otherwise the server's message is shown as a toast.
        if (data == null) return;
        ToastUtils.show(getActivity(), data.getMessage());
    }

    @Override
    public void bannerSuccess(LNBaseRes<ListRes<BannerRes>> data) {
        // A null or empty list becomes a single placeholder with haveData false, so the carousel
        // and its dots show one page that ignores taps.
        if(data.getData().getList() == null || data.getData().getList().size() <= 0){
            List<BannerRes> placeholderList = new ArrayList<>();
            BannerRes placeholderRes = new BannerRes();
            placeholderRes.setHaveData(false);
            placeholderList.add(placeholderRes);
            homeBanner.create(placeholderList);
        }else{
            homeBanner.create(data.getData().getList());
        }
    }

    @Override
    public void onException(int requestType, LNObserver.ExceptionReason reason) {
        // Only CONNECT_ERROR switches to the retry view; other reasons get only the base handling.
        super.onException(requestType, reason);
        if (reason == LNObserver.ExceptionReason.CONNECT_ERROR) {
            connectError();
        }
    }

    public void connectError() {
        // homeTb is null once the views are unbound, so a late error does nothing.
        if (homeTb != null) {
            // INVISIBLE keeps the toolbar's space; scroll flags of 0 stop the header from
            // collapsing while the retry view shows.
            homeTb.setVisibility(View.INVISIBLE);
            homeLlNoLogin.setVisibility(View.VISIBLE);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) homeCtl.getLayoutParams();//这里params一定要跟操作的view一致，比如view是layout，params一定要是LayoutParams。
            params.setScrollFlags(0);
        }
    }

    public void switchTo(int pos) {
        // Same guard as connectError; pos is a pager index, 0 or 1 here.
        if (homeVp != null) {
            homeVp.setCurrentItem(pos);
        }
    }

}
