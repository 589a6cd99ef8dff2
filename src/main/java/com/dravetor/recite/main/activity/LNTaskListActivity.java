/*
 * Shows one activity's detail screen: a header card filled from the server, a two-tab pager of a
 * works fragment and a task fragment, and a sort popup that only takes effect on the works tab.
 * initData reads activityId, from and activityMode from the launching intent, registers
 * participation through the presenter, builds the fragments, popup and tab indicator, then asks
 * for the task list. The presenter answers through activitySuccess or backError. The two fragment
 * fields created in getFragments are shared with the popup listeners, the tab-selection callback
 * and the event handler, so they must exist before any of those run. opusStatus carries the chosen
 * sort order between the popup and the tab callback.
 */
package com.dravetor.recite.main.activity;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dravetor.recite.Impl.ITaskList;
import com.dravetor.recite.R;
import com.dravetor.recite.adapter.HomeFragmentAdapter;
import com.dravetor.recite.base.LNBaseActivity;
import com.dravetor.recite.bean.request.TaskListReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.TaskListRes;
import com.dravetor.recite.eventbus.EventBusCode;
import com.dravetor.recite.eventbus.UpdateEvent;
import com.dravetor.recite.fragment.TaskListOpusFragment;
import com.dravetor.recite.fragment.TaskListTaskFragment;
import com.dravetor.recite.helper.CornerTransform;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.presenter.TaskListPresenter;
import com.dravetor.recite.utils.DensityUtil;
import com.dravetor.recite.utils.ToastUtils;
import com.dravetor.recite.widget.EncyclopediaAutoScrollView;
import com.dravetor.recite.widget.LNPopupWindow;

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

/**
 * Implements the ITaskList callbacks so the presenter can hand its results back to this screen.
 */
public class LNTaskListActivity extends LNBaseActivity implements ITaskList {


    /**
     * Created in initData and registered with the presenter manager; refreshData checks it for
     * null so it can be called before initData.
     */
    TaskListPresenter taskListPresenter;


    @BindView(R.id.task_list_iv_tl_back)
    ImageView taskListIvTlBack;
    @BindView(R.id.task_list_ctl)
    CollapsingToolbarLayout taskListCtl;
    /**
     * Read from the intent extra and passed to both fragments and to every request, so it must be
     * set before getFragments runs.
     */
    String activityId;
    @BindView(R.id.task_list_abl)
    AppBarLayout taskListAbl;
    @BindView(R.id.task_list_magic_indicator)
    MagicIndicator taskListMagicIndicator;
    @BindView(R.id.task_list_vp)
    ViewPager taskListVp;

    /**
     * Tab labels; their count drives the navigator, and index 0 and 1 must match the fragment
     * order built in getFragments.
     */
    private String[] titles = {"作品区", "任务区"};
    @BindView(R.id.task_list_iv_mask)
    ImageView taskListIvMask;

    /**
     * Built once in initPopWindow and shown under the sort row from onViewClicked.
     */
    private LNPopupWindow popupWindow;
    /**
     * Labels inside the popup: the tab callback resets their text, and a click copies that text
     * into the sort label.
     */
    private TextView taskListTvNew;
    private TextView taskListTvLike;

    //排序分类 ： 0 最新上传     1 最多点赞
    private int opusStatus = 1;

    @BindView(R.id.task_list_ll_sort)
    LinearLayout taskListLlSort;
    @BindView(R.id.task_list_tv_sort_text)
    TextView taskListTvSortText;
    private TaskListOpusFragment taskListOpusFragment;
    private TaskListTaskFragment taskListTaskFragment;

    /**
     * Launch source; the values taskDetail and msgDetail open the screen on the task tab.
     */
    private String from;
    @BindView(R.id.task_list_sv)
    EncyclopediaAutoScrollView taskListSv;
    @BindView(R.id.task_list_tv_card_title)
    TextView taskListTvCardTitle;
    @BindView(R.id.task_list_ll_card_all)
    LinearLayout taskListLlCardAll;
    @BindView(R.id.task_list_iv_card_time)
    ImageView taskListIvCardTime;
    @BindView(R.id.task_list_tb)
    Toolbar taskListTb;
    @BindView(R.id.task_list_tv_card_subtitle)
    TextView taskListTvCardSubtitle;
    @BindView(R.id.task_list_tv_tl_title)
    TextView taskListTvTlTitle;
    @BindView(R.id.task_list_ll_no_data)
    RelativeLayout taskListLlNoData;
    @BindView(R.id.task_list_tv_no_data)
    TextView taskListTvNoData;
    @BindView(R.id.task_list_iv_challenge)
    ImageView taskListIvChallenge;
    @BindView(R.id.task_list_tv_challenge_title)
    TextView taskListTvChallengeTitle;
    @BindView(R.id.task_list_tv_challenge_content)
    TextView taskListTvChallengeContent;

    /**
     * The value 1 selects the class card layout and any other value the full card; it is also
     * handed to the task fragment.
     */
    private String activityMode;
    @BindView(R.id.task_list_rl_card_class)
    RelativeLayout taskListRlCardClass;
    @BindView(R.id.task_list_tv_card_time)
    TextView taskListTvCardTime;
    @BindView(R.id.task_list_tv_card_people)
    TextView taskListTvCardPeople;
    @BindView(R.id.task_list_tv_card_years)
    TextView taskListTvCardYears;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_task_list;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        taskListPresenter = new TaskListPresenter(this);
        // Registering the presenter with the base activity's manager ties it to this activity's
        // lifecycle handling.
        addToPresenterManager(taskListPresenter);

        if (getIntent() != null) {
            Intent intent = getIntent();
            activityId = intent.getStringExtra("activityId");
            from = intent.getStringExtra("from");
            activityMode = intent.getStringExtra("activityMode");

            // The participation request goes out once per initData, before the list request in
            // refreshData.
            taskListPresenter.insertInvolvementActivityUser(new TaskListReq(activityId));
        }

        //按活动模式切换卡片布局
        if (activityMode.equals("1")) {
            taskListLlCardAll.setVisibility(View.GONE);
            taskListRlCardClass.setVisibility(View.VISIBLE);
        } else {
            taskListLlCardAll.setVisibility(View.VISIBLE);
            taskListRlCardClass.setVisibility(View.GONE);
        }

        // The fragments are built here, so both fragment fields are non-null before the popup and
        // tab callbacks that use them can fire.
        taskListVp.setAdapter(new HomeFragmentAdapter(getSupportFragmentManager(), getFragments()));

        initPopWindow();

        // Runs after the adapter is set because ViewPagerHelper binds the indicator to this pager.
        setMagicIndicator();

        //根据AppBarLayout的偏移设置toolbar的透明度
        taskListAbl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha is the fraction of the scroll range used: offset 0 gives 0 (hidden
                // toolbar), and with a range of 300 an offset of -150 gives 0.5 and -300 gives 1.
                float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                taskListTb.setAlpha(alpha);
            }
        });

        // The card icon depends only on login state at creation time; activitySuccess uses the
        // same check to choose the count text.
        if (!UserHelper.isLogin(this)) {
            taskListIvCardTime.setImageResource(R.mipmap.icon_mission_signout);
        } else {
            taskListIvCardTime.setImageResource(R.mipmap.icon_challenge_finished);
        }

        //设置自动滚动
        taskListSv.setAutoToScroll(true);
        // The header text scrolls by itself at rate 40 and loops, until onDestroy stops it.
        taskListSv.setScrollRate(40);
        taskListSv.setScrollLoop(true);

        //从任务详情或消息详情进入时跳转至“任务”界面
        if (!TextUtils.isEmpty(from) && (from.equals("taskDetail") || from.equals("msgDetail"))) {
            goToTask();
        }
        // The list request is sent after any tab switch, so the task tab is already selected when
        // the data arrives.
        refreshData();
    }

    //更新任务
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateEvent updateEvent) {

        // Both upload and delete events reload only the task fragment; the null checks cover
        // events that arrive before getFragments has run. Handlers run on the main thread.
        if (updateEvent.getStatus().equals(EventBusCode.uploadVideo)) {
            if (taskListTaskFragment != null) {
                taskListTaskFragment.updateData();
            }
        }

        if (updateEvent.getStatus().equals(EventBusCode.deleteVideo)) {

            if (taskListTaskFragment != null) {
                taskListTaskFragment.updateData();
            }
        }

    }


    private List<Fragment> getFragments() {
        List<Fragment> mFragments = new ArrayList<>();
        // Assigning inside add keeps a field reference to each fragment; works first, tasks
        // second, matching the title order.
        mFragments.add(taskListOpusFragment = new TaskListOpusFragment());
        taskListOpusFragment.setActivityId(getActivityId());

        mFragments.add(taskListTaskFragment = new TaskListTaskFragment());
        taskListTaskFragment.setActivityId(getActivityId());
        taskListTaskFragment.setActivityMode(activityMode);
        return mFragments;
    }


    private void initPopWindow() {
        // Inflated without a parent because the view belongs to the popup, not to the activity
        // layout.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_home_sort, null, false);
        taskListTvNew = view.findViewById(R.id.home_sort_tv_new);
        taskListTvLike = view.findViewById(R.id.home_sort_tv_like);

        LinearLayout llNew = view.findViewById(R.id.home_sort_ll_new);
        llNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sort order changes only while the works tab is current; on the task tab the
                // sort row is hidden, so only the label would change.
                if (taskListVp.getCurrentItem() == 0) {
                    opusStatus = 0;
                    taskListOpusFragment.setStatus(opusStatus);
                }
                // The sort label copies the popup entry's text, which the tab callback has set.
                taskListTvSortText.setText(taskListTvNew.getText().toString());
                popupWindow.dismiss();

            }
        });

        LinearLayout llLike = view.findViewById(R.id.home_sort_ll_like);
        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskListVp.getCurrentItem() == 0) {
                    opusStatus = 1;
                    taskListOpusFragment.setStatus(opusStatus);
                }
                taskListTvSortText.setText(taskListTvLike.getText().toString());
                popupWindow.dismiss();
            }
        });

        // The popup is 78 by 75 dp; focusable plus outside-touchable lets a tap outside dismiss
        // it.
        popupWindow = new LNPopupWindow(this, view,
                DensityUtil.dp2px(this, 78),
                DensityUtil.dp2px(this, 75));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    private void setMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                TextView tv = new TextView(context);
                tv.setTextSize(18f);
                tv.setSingleLine();
                tv.setGravity(Gravity.CENTER);
                // 30 dp of horizontal padding on both sides widens each tab's touch area.
                int pad = UIUtil.dip2px(context, 30);
                tv.setPadding(pad, 0, pad, 0);
                tv.setText(titles[index]);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        taskListVp.setCurrentItem(index);
                    }
                });
                commonPagerTitleView.setContentView(tv);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tv.setTextColor(Color.parseColor("#FF453F38"));
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        if (index == 0) {
                            taskListLlSort.setVisibility(View.VISIBLE);
                            if (opusStatus == 0) {
                                taskListTvSortText.setText("最新上传");
                            } else {
                                taskListTvSortText.setText("最多点赞");
                            }
                            taskListTvNew.setText("最新上传");
                            taskListTvLike.setText("最多点赞");

                            taskListOpusFragment.updateData();
                        } else {
                            taskListLlSort.setVisibility(View.GONE);

                            taskListTaskFragment.updateData();
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // A deselected tab returns to the lighter colour and normal weight, so
                        // only the current tab is bold.
                        tv.setTextColor(Color.parseColor("#FF857E76"));
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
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
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 67 dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 67));
                //指示器圆角
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FFFF4D4D"));
                return indicator;
            }
        });
        taskListMagicIndicator.setNavigator(commonNavigator);
        // Binding makes page swipes drive the indicator and the title callbacks above.
        ViewPagerHelper.bind(taskListMagicIndicator, taskListVp);
    }

    public void goToTask() {
        // The null check lets this be called before the views are bound.
        if (taskListVp != null) {
            taskListVp.setCurrentItem(1);
        }
    }

    public void refreshData() {
        if (taskListPresenter != null) {
            // The request uses the current activityId; the result arrives in activitySuccess or
            // backError.
            taskListPresenter.selectTaskListByActivityId(new TaskListReq(activityId));
        }
    }

    @Override
    public void activitySuccess(LNBaseRes<TaskListRes> res) {
        TaskListRes taskListRes = res.getData();
        // Null data returns early and leaves the header as it was.
        if (taskListRes == null) {
            return;
        }

        // CenterCrop runs first, then the 6 dp corner transform; the same mask image is used while
        // loading, on error and for a null URL.
        CornerTransform transformation = new CornerTransform(this, DensityUtil.dp2px(this, 6));
        transformation.setExceptCorner(true, true, false, false);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.home_continue_mask)
                .error(R.mipmap.home_continue_mask)
                .fallback(R.mipmap.home_continue_mask)
                .transforms(new CenterCrop(), transformation);
        Glide.with(this)
                .asBitmap()
                .load(taskListRes.getActivityPic())
                .apply(requestOptions)
                .into(taskListIvMask);


        // Status 0 shows the no-data overlay and leaves the card text unset; any other status
        // fills the card.
        if (taskListRes.getActivityStatus().equals("0")) {
            taskListLlNoData.setVisibility(View.VISIBLE);
        } else {
            taskListLlNoData.setVisibility(View.GONE);
            taskListTvCardTitle.setText(taskListRes.getActivityName());

            taskListTvTlTitle.setText(taskListRes.getActivityName());
            taskListTvCardSubtitle.setText(taskListRes.getActivityExplain());
            taskListSv.setFirstTimeScroll(1000);

            taskListTvCardPeople.setText(taskListRes.getInvolvementPeopleNum() + "");
            taskListTvCardYears.setText(taskListRes.getFitAge());
            // Logged out shows only the task total, e.g. 12; logged in shows progress such as
            // 3/12.
            if (!UserHelper.isLogin(this)) {
                taskListTvCardTime.setText(String.valueOf(taskListRes.getTaskTotal()));
            } else {
                taskListTvCardTime.setText(taskListRes.getFinishNumber() + "/" + taskListRes.getTaskTotal());
            }
        }

        // Group status 0, 1 or 2 each sets icon, title and date range; any other value leaves
        // those views untouched. Dates use the first 10 characters of each time string.
        TaskListRes.ActivityGroup activityGroup = taskListRes.getActivityGroup();
        if (activityGroup.getStatus().equals("0")) {
            taskListIvChallenge.setImageResource(R.mipmap.challenge_icon_starting);
            taskListTvChallengeTitle.setText(activityGroup.getGroupName() + "即将开始");
            taskListTvChallengeContent.setText("挑战时间： " + activityGroup.getStartTime().substring(0, 10) + " 至 " + activityGroup.getEndTime().substring(0, 10));
        }
        if (activityGroup.getStatus().equals("1")) {
            taskListIvChallenge.setImageResource(R.mipmap.challenge_icon_start);
            SpannableString spannableString = new SpannableString(activityGroup.getGroupName() + "火热进行中");
            // The span covers the last 5 characters, which is exactly the appended 5-character
            // suffix: a group name of 2 characters gives length 7 and a span from 2 to 7.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFBC00")), spannableString.length() - 5,
                    spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            taskListTvChallengeTitle.setText(spannableString);
            taskListTvChallengeContent.setText("挑战时间： " + activityGroup.getStartTime().substring(0, 10) + " 至 " + activityGroup.getEndTime().substring(0, 10));
        }
        if (activityGroup.getStatus().equals("2")) {
            taskListIvChallenge.setImageResource(R.mipmap.challenge_icon_over);
            taskListTvChallengeTitle.setText(activityGroup.getGroupName() + "已结束");
            taskListTvChallengeContent.setText("挑战时间： " + activityGroup.getStartTime().substring(0, 10) + " 至 " + activityGroup.getEndTime().substring(0, 10));
        }

    }

    @Override
    public void backError(LNBaseRes res) {
        // A null response shows nothing; otherwise the server message is shown as a toast.
        if (res != null) {
            ToastUtils.show(this, res.getMessage());
        }
    }


    @OnClick({R.id.task_list_iv_tl_back, R.id.task_list_ll_sort, R.id.task_list_tv_no_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.task_list_iv_tl_back:
                finish();
                break;
            case R.id.task_list_ll_sort:
                // The negative dp offsets shift the popup left and up so it overlaps the sort row.
                popupWindow.showAsDropDown(taskListLlSort,
                        DensityUtil.dp2px(LNTaskListActivity.this, -7),
                        DensityUtil.dp2px(LNTaskListActivity.this, -28.5f));
                break;
            case R.id.task_list_tv_no_data:
                // The no-data button posts an update event with status 10 before closing the
                // screen.
                EventBus.getDefault().post(new UpdateEvent("10"));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the header's auto scroll when the activity is destroyed.
        taskListSv.stop();
    }
}
