/*
 * Shows a vertically paged feed of videos, loaded a page at a time through VideoPresenter. A
 * single shared VideoView plays whichever item is in view and is moved into that item's container
 * on each change. A three-tab ViewPager (comments, a blank middle page, task text) sits over the
 * feed. Leaving the middle tab loads comments or task detail for currentVideoRes, which startPlay
 * keeps pointing at the playing item. Item taps and popup callbacks become presenter requests, and
 * the IVideo callbacks apply results to the adapter and the visible holder and post EventBus
 * updates. dataFrom, read in initData, controls paging, the tab opened first and whether an upload
 * dialog appears.
 */
package com.dravetor.recite.main.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.VideoView;
import com.dravetor.recite.Impl.IVideo;
import com.dravetor.recite.R;
import com.dravetor.recite.adapter.VideoAdapter;
import com.dravetor.recite.adapter.VideoCommitAdapter;
import com.dravetor.recite.base.LNBaseActivity;
import com.dravetor.recite.bean.request.ActivityClassReq;
import com.dravetor.recite.bean.request.CommentReq;
import com.dravetor.recite.bean.request.NoDataReq;
import com.dravetor.recite.bean.request.TaskDetailReq;
import com.dravetor.recite.bean.request.VideoOpter;
import com.dravetor.recite.bean.request.VideoReq;
import com.dravetor.recite.bean.response.ActivityClassRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.TextRes;
import com.dravetor.recite.bean.response.VideoCommentRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.dialog.PopupVideoDelete;
import com.dravetor.recite.dialog.PopupVideoSetting;
import com.dravetor.recite.dialog.PopupVideoShare;
import com.dravetor.recite.dialog.VideoGetOutDialog;
import com.dravetor.recite.dialog.VideoUploadDialog;
import com.dravetor.recite.eventbus.EventBusCode;
import com.dravetor.recite.eventbus.UpdateEvent;
import com.dravetor.recite.eventbus.VideoUpdateEvent;
import com.dravetor.recite.fragment.VideoBlankFragment;
import com.dravetor.recite.fragment.VideoCommitFragment;
import com.dravetor.recite.fragment.VideoTextFragment;
import com.dravetor.recite.helper.DataFrom;
import com.dravetor.recite.helper.PreloadManager;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.helper.VideoController;
import com.dravetor.recite.helper.ViewPagerLayoutManager;
import com.dravetor.recite.http.download.DownloadListener;
import com.dravetor.recite.http.download.DownloadUtils;
import com.dravetor.recite.presenter.VideoPresenter;
import com.dravetor.recite.utils.L;
import com.dravetor.recite.utils.ToastUtils;
import com.dravetor.recite.utils.Utils;
import com.dravetor.recite.widget.LNViewPager;
import com.dravetor.recite.widget.ViewPagerScroller;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives presenter results through IVideo and user actions through the adapter and popup
 * listener interfaces. Every request and every response therefore passes through this one
 * activity, which keeps the adapter data, the visible holder and the player in step.
 */
public class LNVideoActivity extends LNBaseActivity implements IVideo, VideoAdapter.VideoItemClickListener, PopupVideoSetting.OnVideoSettingClickListener, PopupVideoShare.OnVideoShareClickListener {


    @BindView(R.id.video_iv_back)
    ImageView videoIvBack;
    @BindView(R.id.video_magic_indicator)
    MagicIndicator videoMagicIndicator;
    @BindView(R.id.video_vp)
    LNViewPager videoVp;
    @BindView(R.id.video_rv)
    RecyclerView videoRv;
    @BindView(R.id.video_iv_like)
    ImageView videoIvLike;
    @BindView(R.id.video_srl)
    SmartRefreshLayout videoSrl;



    /**
     * Entry source read from the "enumDataFrom" extra. When it is absent it stays null, every
     * FROM_ comparison below is false, and the general paging path in videoSuccess applies.
     */
    DataFrom dataFrom;

    /**
     * 排序方式
     */
    int sortType;
    /**
     * 视频信息
     */
    VideoRes videoRes;
    /**
     * Created only inside the getIntent() null check in initData. requestData and all the click
     * handlers call it without checking, so they assume it exists.
     */
    VideoPresenter videoPresenter;
    //当前页码
    private int page = 1;
    //每页条数
    private int pageSize = 10;
    /**
     * Set in getFragments. The tab listener clears it when tab 0 is selected, and
     * videoCommentSuccess fills it with the response.
     */
    private VideoCommitFragment videoCommitFragment;
    private VideoAdapter videoAdapter;
    /**
     * Adapter position of the item that currently owns mVideoView; it starts at 0. onPageSelected
     * uses it to ignore re-selecting the same page, onPageRelease to release only the owning page,
     * and onResume to rebuild the right item.
     */
    private int mCurPos;
    /**
     * One player for the whole list. startPlay detaches it and adds it to the new item's
     * container, so at most one item holds a player at a time.
     */
    private VideoView mVideoView;
    private VideoController videoController;
    /**
     * Connected in initData and disconnected in onDestroy. After a download the saved file is
     * scanned only if the connection is up at that moment.
     */
    private MediaScannerConnection mMediaScanner;
    /**
     * Kept so setReadFlag can reach the first tab's title view later and set or clear its badge.
     */
    private CommonNavigator commonNavigator;
    //点评文本作品
    private String[] titles = new String[]{"点评", "作品", "文本"};

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_video;
    }


    /**
     * Reads the entry extras, builds the list, the tab pager and the player, then starts the first
     * load with autoRefresh. The order matters: videoAdapter must exist before setMagicIndicator,
     * whose tab listener calls videoAdapter.setIndex. The refresh listeners must also be set
     * before autoRefresh so the page-1 request reaches requestData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                dataFrom = (DataFrom) bundle.getSerializable("enumDataFrom");
            }
            // A missing "sortType" extra falls back to 1; the value goes unchanged into every
            // VideoReq.
            sortType = getIntent().getIntExtra("sortType", 1);
            // The entry video. Its id, user id, task id and activity id scope every list request,
            // and requestData dereferences it without a null check.
            videoRes = (VideoRes) getIntent().getSerializableExtra("VideoRes");
            videoPresenter = new VideoPresenter(this);
            addToPresenterManager(videoPresenter);
        }
        initRecyclerView();
        videoVp.setAdapter(new VideoCommitAdapter(getSupportFragmentManager(), getFragments()));
        // A limit of 3 keeps all three tab fragments alive. The comment and text fragments held in
        // fields therefore stay attached while the user swipes between tabs.
        videoVp.setOffscreenPageLimit(3);
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(this);
        // Stretches programmatic tab changes, such as setCurrentItem(0) after a load, into a 500
        // ms scroll instead of the default speed.
        viewPagerScroller.setScrollDuration(500);
        viewPagerScroller.initViewPagerScroll(videoVp);
        setMagicIndicator();
        mMediaScanner = new MediaScannerConnection(this, null);
        mMediaScanner.connect();
        mVideoView = new VideoView(this);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        // Looping makes the current item replay until the user pages away or a popup pauses it.
        mVideoView.setLooping(true);
        videoController = new VideoController(this);
        // The controller is attached to the player once here; startPlay only adds each item's
        // control component to it.
        mVideoView.setVideoController(videoController);


        videoSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to the first page. Load-more reuses the current page value, which
                // videoSuccess advances only after a full page arrives.
                page = 1;
                requestData();
            }
        });
        videoSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        videoSrl.autoRefresh();
        // With auto load-more off, the next page is requested only when the user actually pulls up
        // at the end.
        videoSrl.setEnableAutoLoadMore(false);
        videoSrl.setEnableScrollContentWhenLoaded(false);
        // Message entries show a single video, so load-more is disabled before any data arrives.
        if (dataFrom == DataFrom.FROM_Msg_Video) {
            videoSrl.setEnableLoadMore(false);
        }
        // videoType and beiScore default to 0. A signInTaskStatus of "2" overrides the extra and
        // forces videoType 3; for example, videoType 1 with status "2" opens the dialog with 3.
        if (dataFrom == DataFrom.FROM_Task_New) {
            int videoType = getIntent().getIntExtra("videoType", 0);
            int beiScore = getIntent().getIntExtra("beiScore", 0);
            String signInTaskStatus = getIntent().getStringExtra("signInTaskStatus");
            if (!TextUtils.isEmpty(signInTaskStatus) && signInTaskStatus.equals("2")) {
                videoType = 3;
            }
            VideoUploadDialog uploadDialog = new VideoUploadDialog(this, videoType, beiScore);
            uploadDialog.show();

        }


    }

    /**
     * Builds the tab pages in the same order as titles: comments at 0, a blank page at 1 and task
     * text at 2. The comment and text fragments are kept in fields so page selection and presenter
     * callbacks can reach them.
     */
    private List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        videoCommitFragment = new VideoCommitFragment();
        videoTextFragment = new VideoTextFragment();
        list.add(videoCommitFragment);
        list.add(new VideoBlankFragment());
        list.add(videoTextFragment);
        return list;
    }

    private void requestData() {
        // Sends the current page with pageSize 10 and the entry video's ids, passing dataFrom
        // through to the presenter. Refresh sends page 1 and load-more sends whatever page
        // videoSuccess last set.
        videoPresenter.queryAllVideos(new VideoReq(page, pageSize, sortType, videoRes.getId(), videoRes.getUserId(), videoRes.getTaskId(), videoRes.getActivityId()), dataFrom);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateEvent event) {
        // Closes the activity when an UpdateEvent with status "10" is posted from anywhere in the
        // app.
        if (event.getStatus().equals("10")) {
            finish();
        }
    }

    /**
     * 设置顶部导航
     */
    private void setMagicIndicator() {
        // Builds the tab strip from titles and binds it to videoVp. It then opens on the middle
        // tab and hooks page selection so that tabs 0 and 2 fetch data for the current video.
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Three titles, matching the three fragments from getFragments, so indicator
                // positions and pager pages line up.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a badge wrapper around a plain text title, so setReadFlag can
                // later attach a dot image to tab 0 without rebuilding the navigator.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                final TextView textView = new TextView(context);
                textView.setTextSize(16);
                textView.setTextColor(Color.parseColor("#FFFFFFFF"));
                textView.setSingleLine();
                textView.setGravity(Gravity.CENTER);
                int padding = UIUtil.dip2px(context, 25);
                textView.setPadding(padding, 0, padding, 0);
                textView.setText(titles[index]);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager; the indicator follows through the
                        // ViewPagerHelper.bind call below.
                        videoVp.setCurrentItem(index);
                    }
                });
                commonPagerTitleView.setContentView(textView);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // This index parameter shadows the outer one, and the adapter is told
                        // which tab is active. Selecting a tab also clears that tab's own badge,
                        // so opening the comments tab removes the new-comment dot.
                        videoAdapter.setIndex(index);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        badgePagerTitleView.setBadgeView(null);

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Only the selected title is bold; deselection returns it to normal
                        // weight.
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {


                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });


                badgePagerTitleView.setInnerPagerTitleView(commonPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed 32 dp by 3 dp red line with 2 dp rounded ends. Its start and end use
                // different interpolators as it slides between titles.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 32));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FFFF5252"));
                return indicator;
            }
        });
        videoMagicIndicator.setNavigator(commonNavigator);
        // Links indicator and pager both ways: pager scrolls move the indicator, and indicator
        // selection reflects the pager position.
        ViewPagerHelper.bind(videoMagicIndicator, videoVp);
        // Starts on the blank middle page. The page listener is added after this call, so this
        // initial selection fetches nothing.
        videoVp.setCurrentItem(1);
        videoVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the side tabs load data. Each clears its fragment first so content from the
                // previous video is not shown while the request runs, then asks for data for
                // currentVideoRes. Nothing is requested while currentVideoRes is still null,
                // before the first startPlay.
                if (position != 1) {
                    if (position == 0) {
                        if (videoCommitFragment != null) {
                            videoCommitFragment.setData(null);
                        }
                        if (currentVideoRes != null) {
                            videoPresenter.getVideoComment(new CommentReq(currentVideoRes.getId()));
                            // Marks the video read locally with flag 2 once its comments are
                            // requested. A later startPlay on the same item then calls
                            // setReadFlag(2) and shows no badge.
                            currentVideoRes.setReadFlag(2);
                        }
                    }
                    if (position == 2) {
                        if (videoTextFragment != null) {
                            videoTextFragment.setData(null);
                        }

                        if (currentVideoRes != null) {
                            // Task text is fetched by the current video's task id and delivered
                            // through taskDetailSuccess.
                            videoPresenter.selectTaskDetailByTaskId(new TaskDetailReq(currentVideoRes.getTaskId()));
                        }


                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });




    }

    //设置是否有新的消息小红点
    public void setReadFlag(int flag) {
        // Only flag 1 with a logged-in user shows the dot; any other flag, or a logged-out user,
        // removes it. The dot is anchored to the right edge of the title content, pulled 22.5 dp
        // left and 1.5 dp up.
        if (commonNavigator != null) {
            //获取点评导航的控件
            IPagerTitleView pagerTitleView = commonNavigator.getPagerTitleView(0);
            // instanceof is false for null, so a title view that is missing or of another type is
            // left untouched.
            if (pagerTitleView instanceof BadgePagerTitleView) {
                BadgePagerTitleView badgePagerTitleView = (BadgePagerTitleView) pagerTitleView;
                if (flag == 1 && UserHelper.isLogin(this)) {
                    ImageView imageView = new ImageView(this);
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.video_new_comment, null));
                    badgePagerTitleView.setBadgeView(imageView);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(this, 22.5)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CENTER_Y, -UIUtil.dip2px(this, 1.5)));
                } else {
                    badgePagerTitleView.setBadgeView(null);
                }
            }

        }

    }

    @Override
    public void videoShareUrlSuccess(LNBaseRes<String> baseRes) {

        // Second half of the moments share. videoSharePyq requests the share base URL, and this
        // callback builds the link from it together with shareVideoRes.
        shareToWXCIRCLE(baseRes.getData());
    }

    /**
     * 任务详情
     */
    private VideoTextFragment videoTextFragment;
    /**
     * The video at mCurPos, set by startPlay and, for comment entry cases, by videoSuccess. The
     * tab listener reads it to fetch comments and task detail.
     */
    private VideoRes currentVideoRes;

    @Override
    public void taskDetailSuccess(LNBaseRes<TextRes> baseRes) {
        // The fragment is filled with whatever data the response holds, including null.
        if (videoTextFragment != null) {
            videoTextFragment.setData(baseRes.getData());
        }
    }

    /**
     * 评论
     */
    @Override
    public void videoCommentSuccess(LNBaseRes<VideoCommentRes> baseRes) {
        if (videoCommitFragment != null) {
            // Response data replaces the null that was set when tab 0 was selected.
            videoCommitFragment.setData(baseRes.getData());
        }
    }

    /**
     * 视频列表
     */
    @Override
    public void videoSuccess(LNBaseRes<ListRes<VideoRes>> baseRes) {
        // Task-new and message entries show at most one video. Only the first list element is kept
        // on both the first and later pages, and load-more is closed right away.
        if (dataFrom == DataFrom.FROM_Task_New || dataFrom == DataFrom.FROM_Msg_Video) {

            if (page == 1) {
                // subList(0, min(1, size)) keeps the first element, or gives an empty list when
                // nothing came back. For example, 5 results give a one-item list and 0 results
                // give an empty one.
                videoAdapter.setVideos(baseRes.getData().getList().subList(0, Math.min(1, baseRes.getData().getList().size())));
                videoAdapter.notifyDataSetChanged();
            } else {
                videoAdapter.setVideos(baseRes.getData().getList().subList(0, Math.min(1, baseRes.getData().getList().size())));
                videoAdapter.notifyDataSetChanged();
            }


            // In these entry modes the list is closed to further loading after every response.
            videoSrl.finishRefresh(200);
            videoSrl.finishLoadMoreWithNoMoreData();

        } else {
            // General path: a non-empty page is shown, and an empty or null list ends paging with
            // a toast.
            if (baseRes.getData().getList() != null && baseRes.getData().getList().size() > 0) {
                if (page == 1) {
                    // The first page replaces the adapter's list. Later pages are appended so
                    // scroll position and playback are kept.
                    videoAdapter.setVideos(baseRes.getData().getList());
                    videoAdapter.notifyDataSetChanged();
                } else {
                    videoAdapter.addVideos(baseRes.getData().getList());
                    // The inserted range is computed after addVideos. With 10 items shown and 10
                    // new ones, getItemCount() is 20, so the range starts at 10 with a count of
                    // 10.
                    videoAdapter.notifyItemRangeInserted(videoAdapter.getItemCount() - baseRes.getData().getList().size(), baseRes.getData().getList().size());
                }
                // A short page means there is nothing more, so load-more ends and page stays where
                // it is. A full page advances page for the next request. For example, 10 results
                // on page 1 set page to 2, while 7 results stop paging.
                if (baseRes.getData().getList().size() < pageSize) {
                    videoSrl.finishRefresh(200);
                    videoSrl.finishLoadMoreWithNoMoreData();
                } else {
                    // Passing false as noMoreData clears any no-more-data state left from an
                    // earlier load, so load-more works again after a refresh.
                    videoSrl.finishRefresh(200, true, false);
                    videoSrl.finishLoadMore();
                    page++;
                }
            } else {
                videoSrl.finishRefresh(200);
                videoSrl.finishLoadMoreWithNoMoreData();
                ToastUtils.show(this, "暂无视频");
            }


        }

        // Message entries with a result: status "1" on the first video opens VideoGetOutDialog. A
        // "serType" extra of "2" jumps to the comments tab for that video; equals is called on the
        // extra, so it must be present here.
        if (dataFrom == DataFrom.FROM_Msg_Video && baseRes.getData().getList().size() > 0) {
            if (baseRes.getData().getList().get(0).getStatus().equals("1")) {
                new VideoGetOutDialog(this).show();
            }

            if (getIntent().getStringExtra("serType").equals("2")) {
                // currentVideoRes is set before the tab change because switching to tab 0 fires
                // onPageSelected, which requests comments for it.
                currentVideoRes = baseRes.getData().getList().get(0);
                videoVp.setCurrentItem(0);
            }
        }

        if (dataFrom == DataFrom.FROM_Task_Comment) {
            // The comment entry always opens the comments tab for the first result; get(0)
            // requires a non-empty list here.
            currentVideoRes = baseRes.getData().getList().get(0);
            videoVp.setCurrentItem(0);
        }
    }


    /**
     * 竖向滚动的列表
     */
    private void initRecyclerView() {
        // Sets up full-screen vertical paging. ViewPagerLayoutManager reports when the first page
        // is laid out, when a page leaves and when a new page settles, and these drive startPlay
        // and release.
        videoAdapter = new VideoAdapter(this);
        videoAdapter.setOnVideoItemClickListener(this);
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        videoRv.setLayoutManager(layoutManager);
        videoRv.setHasFixedSize(true);
        videoRv.setAdapter(videoAdapter);
        layoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Plays the first item once layout finishes, but only if data has already arrived.
                if (videoAdapter.getItemCount() > 0) {
                    startPlay(0);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page that owns the player releases it, so leaving a different page does
                // not stop current playback.
                if (mCurPos == position) {
                    mVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Settling back on the same page keeps the current playback instead of restarting
                // it.
                if (mCurPos == position) return;
                startPlay(position);
            }
        });
    }

    /**
     * 开始播放第几条
     */
    private void startPlay(int position) {
        // Takes the target holder from the tag of the RecyclerView's child 0, so it relies on the
        // item at position being the first attached child.
        VideoAdapter.VideoHolder videoHolder = (VideoAdapter.VideoHolder) videoRv.getChildAt(0).getTag();
        // Release and detach come before reuse. A View can have only one parent, and addView below
        // would throw if the player were still inside the previous item.
        mVideoView.release();
        Utils.removeViewFromParent(mVideoView);
        VideoRes video = videoAdapter.get(position);
        currentVideoRes = video;
        // The tab-0 badge follows each video's own readFlag as the user pages.
        setReadFlag(video.getReadFlag());
        // The unavailable cases are: deleted; private and not the user's own; status "1" and not
        // the user's own. Each shows a toast, and the same conditions below put the player into
        // its error state instead of starting it.
        if (video.isDeleted() || (video.getPrivate() && !video.getSelf()) || (video.getStatus().equals("1") && !video.getSelf())) {
            ToastUtils.show(this, "视频不见了");
        }

        // The play URL comes from PreloadManager, given the video address from getUserVideo().
        String playUrl = PreloadManager.getInstance(this).getPlayUrl(video.getUserVideo());
        L.e("startPlay: " + "position: " + position + "  url: " + playUrl);
        mVideoView.setUrl(playUrl);
        // Index 0 adds the player as the container's first child, so it is drawn beneath the
        // item's other views.
        videoHolder.container.addView(mVideoView, 0);
        // The item's own control view is registered with the shared controller each time the
        // player moves into it.
        videoController.addControlComponent(videoHolder.itemVideoCv, true);
        if (video.isDeleted() || (video.getStatus().equals("1") && !video.getSelf())) {
            mVideoView.onError();
        } else if (video.getPrivate() && !video.getSelf()) {
            mVideoView.onError();
        }else {
            // start() is wrapped so that a failing start only shows a toast instead of ending the
            // activity.
            try {
                mVideoView.start();
            } catch (Exception e) {
                ToastUtils.show(this, "播放出错");
            }
        }


        // mCurPos changes only after the player is set up for the new position.
        mCurPos = position;
    }

    @Override
    protected void onResume() {

        super.onResume();
        if (mVideoView != null) {
            // isRelease is set in onPause only when the player was not playing and was released.
            // In that case resume() has nothing to continue, so the page is rebuilt through
            // startPlay, if there is one; otherwise the paused player just resumes.
            if (isRelease) {
                isRelease = false;
                if (videoAdapter.getItemCount() > 0) {
                    startPlay(mCurPos);
                }
            } else {
                mVideoView.resume();
            }

        }
    }

    /**
     * Set by onPause when the player was not playing and was released; onResume reads it and
     * clears it.
     */
    boolean isRelease = false;

    @Override
    protected void onPause() {
        // A playing video is only paused so onResume can continue it. Otherwise the player is
        // released and flagged so onResume rebuilds it through startPlay.
        super.onPause();
        if (mVideoView != null) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            } else {
                isRelease = true;
                mVideoView.release();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();

        }
        // mMediaScanner is created in initData and is not null-checked here, so this relies on
        // initData having run.
        mMediaScanner.disconnect();
    }

    @OnClick(R.id.video_iv_back)
    public void onViewClicked() {
        // The back icon finishes directly, with the same effect as the system back press.
        finish();
    }

    @Override
    public void onVideoPhotoClick(VideoRes videoRes, int position) {
        // Logged-out users go to login instead of a profile.
        if (!UserHelper.isLogin(this)) {
            startActivity(new Intent(this, LNLoginActivity.class));
        } else {
            // When the list was opened from another user's liked or own videos and the avatar
            // belongs to that same user (the "userId" extra), the activity finishes instead of
            // opening that profile again.
            if (dataFrom == DataFrom.FROM_Other_User_Like_Video || dataFrom == DataFrom.FROM_Other_User_Opus_Video) {
                String userId = getIntent().getStringExtra("userId");
                if (videoRes.getUserId().equals(userId)) {
                    LNVideoActivity.this.finish();
                } else {
                    startActivity(new Intent(this, LNOtherUserActivity.class).putExtra("userId", videoRes.getUserId()));
                }
            } else {
                startActivity(new Intent(this, LNOtherUserActivity.class).putExtra("userId", videoRes.getUserId()));
            }

        }
    }

    @Override
    public void onVideoChallengeClick(VideoRes videoRes, int position) {
        // Checks class membership for the video's task before leaving. Type 0 tells
        // activityClassSuccess to open the task detail.
        if (!UserHelper.isLogin(this)) {
            startActivity(new Intent(this, LNLoginActivity.class));
        } else {
            ActivityClassReq req = new ActivityClassReq();
            req.setTaskId(videoRes.getTaskId());
            req.setUserId(UserHelper.getUser(this).getUserId());
            videoPresenter.selectUserIsInActivityClass(req, videoRes, 0);


        }
    }

    @Override
    public void onVideoTitleClick(VideoRes videoRes, int position) {
        if (!UserHelper.isLogin(this)) {
            startActivity(new Intent(this, LNLoginActivity.class));
        } else {
            // The same membership check, but keyed by activity id with type 1, so the result opens
            // the activity's task list.
            ActivityClassReq lNBaseReq = new ActivityClassReq();
            lNBaseReq.setActivityId(videoRes.getActivityId());
            lNBaseReq.setUserId(UserHelper.getUser(this).getUserId());
            videoPresenter.selectUserIsInActivityClass(lNBaseReq, videoRes, 1);
        }


    }

    @Override
    public void backError(LNBaseRes baseRes) {

    }

    @Override
    public void activityClassSuccess(LNBaseRes<ActivityClassRes> baseRes, VideoRes videoRes, int type) {
        // activityMode "1" without class membership blocks both types with a toast. Otherwise type
        // 0 opens LNTaskDetailActivity with the task id and type 1 opens LNTaskListActivity with
        // the activity id, each carrying activityMode.
        if (type == 0) {
            if (baseRes.getData().getActivityMode().equals("1") && !baseRes.getData().isInClass()) {
                ToastUtils.show(this, "暂不支持非班级成员进行参与");
            } else {
                startActivity(new Intent(this, LNTaskDetailActivity.class).putExtra("taskID", videoRes.getTaskId()).putExtra("activityMode", baseRes.getData().getActivityMode()));
            }
        } else {
            if (baseRes.getData().getActivityMode().equals("1") && !baseRes.getData().isInClass()) {
                ToastUtils.show(this, "暂不支持非班级成员进行参与");
            } else {
                startActivity(new Intent(this, LNTaskListActivity.class).putExtra("activityId", videoRes.getActivityId()).putExtra("activityMode", baseRes.getData().getActivityMode()));
            }
        }


    }

    @Override
    public void onVideoLikeClick(VideoRes videoRes, int position) {
        if (!UserHelper.isLogin(this)) {
            startActivity(new Intent(this, LNLoginActivity.class));
        } else {
            // Videos with status "1" or that are deleted can still be unliked but not liked. The
            // request sends the inverse of the current like state and passes position back for
            // videoLikeSuccess.
            if (videoRes.getStatus().equals("1") && !videoRes.getLike()) {
                ToastUtils.show(this, "视频违规不能点赞");
                return;
            }

            if (videoRes.isDeleted() && !videoRes.getLike()) {
                ToastUtils.show(this, "视频已删除不能点赞");
                return;
            }
            videoPresenter.userVideoLike(new VideoOpter(videoRes.getId(), !videoRes.getLike()), position);
        }
    }

    @Override
    public void videoLikeSuccess(LNBaseRes<Object> resLNBaseRes, int position) {
        // The server's Boolean result is applied to the model and to the holder of child 0. Data
        // of any other type leaves everything unchanged.
        VideoAdapter.VideoHolder videoHolder = (VideoAdapter.VideoHolder) videoRv.getChildAt(0).getTag();
        if (resLNBaseRes.getData() instanceof Boolean) {
            Boolean result = (Boolean) resLNBaseRes.getData();
            videoAdapter.getVideos().get(position).setLike(result);
            if (result) {
                likeAnim();
            }
            videoHolder.itemVideoIvLike.setImageResource(result ? R.mipmap.vedio_btn_like_hl : R.mipmap.vedio_btn_like_nor);
            // The count is parsed from the likesCount string, with an empty value read as 0, then
            // adjusted by one. For example, "12" becomes "13" on a like and "11" on an unlike.
            int like = 0;
            if (!TextUtils.isEmpty(videoAdapter.getVideos().get(position).getLikesCount())) {
                like = Integer.parseInt(videoAdapter.getVideos().get(position).getLikesCount());
            }
            videoAdapter.getVideos().get(position).setLikesCount(result ? String.valueOf(like + 1) : String.valueOf(like - 1));
            videoHolder.itemVideoTvLike.setText(videoAdapter.getVideos().get(position).getLikesCount());
            // A VideoUpdateEvent with "0" carries the updated item to other screens; a delete
            // posts "1" instead.
            EventBus.getDefault().post(new VideoUpdateEvent("0", videoAdapter.getVideos().get(position)));
        }


    }

    /**
     * Set by onVideoShareClick only after all its checks pass. Both share paths read it and return
     * early while it is still null.
     */
    private VideoRes shareVideoRes;


    /**
     * 分享到微信朋友圈
     */
    void shareToWXCIRCLE(String url) {
        // The thumbnail is the launcher icon decoded from resources.
        UMImage thumb = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        // url is the share base returned by uservideoShareUrl. It is expected to end with a path
        // separator, since "video?id=" is appended directly.
        UMWeb web = new UMWeb(url + "video?id=" + shareVideoRes.getId());
        // The title starts with the uploader's user name and the description is the task name.
        web.setTitle(shareVideoRes.getUserName() + "小朋友把这个故事演绎得太棒了吧！");//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(shareVideoRes.getTaskName());//描述

        // The share callbacks are empty, so the outcome of the share does not change anything
        // here.
        new ShareAction(LNVideoActivity.this)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                })
                .share();
    }

    /**
     * 创建分享弹窗
     */
    @Override
    public void onVideoShareClick(VideoRes videoRes, int position) {
        // Rejects, in this order, status "1", private, deleted and empty-URL videos, each with its
        // own toast. shareVideoRes is set only after all the checks, so a rejected video never
        // becomes the share target.
        if (videoRes.getStatus().equals("1")) {
            ToastUtils.show(this, "视频违规不能分享");
            return;
        }
        if (videoRes.getPrivate()) {
            ToastUtils.show(this, "私密视频不能分享");
            return;
        }
        if (videoRes.isDeleted()) {
            ToastUtils.show(this, "视频已删除不能分享");
            return;
        }
        if (videoRes.getUserVideo() == null || videoRes.getUserVideo().equals("")) {
            ToastUtils.show(this, "视频连接失效");
            return;
        }


        shareVideoRes = videoRes;
        // Playback pauses while the share popup is open and restarts on every dismissal, including
        // after a share is chosen.
        mVideoView.pause();
        PopupVideoShare popupVideoShare = new PopupVideoShare(this, videoRes, this);
        popupVideoShare.show(videoIvBack);
        popupVideoShare.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mVideoView.start();
            }
        });
    }

    @Override
    public void onVideoSettingClick(VideoRes videoRes, int position) {

        // The settings popup also pauses playback. Any dismissal restarts it, including one caused
        // by videoDelete.
        mVideoView.pause();
        PopupVideoSetting popupVideoSetting = new PopupVideoSetting(this, videoRes, position, this);
        popupVideoSetting.show(videoIvBack);
        popupVideoSetting.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mVideoView.start();
            }
        });
    }

    /**
     * 私密视频弹窗
     */
    @Override
    public void onVideoPrivateClick(VideoRes videoRes, int position) {
        // Opens VideoGetOutDialog, the same dialog videoSuccess shows for message entries whose
        // first video has status "1".
        VideoGetOutDialog videoGetOutDialog = new VideoGetOutDialog(this);
        videoGetOutDialog.show();
    }

    @Override
    public void videoDownload(PopupVideoSetting popupVideoSetting, VideoRes videoRes, int position) {
        // Status "1" and deleted videos are refused before any download starts.
        if (videoRes.getStatus().equals("1")) {
            ToastUtils.show(this, "违规视频不能下载");
            return;
        }
        if (videoRes.isDeleted()) {
            ToastUtils.show(this, "该视频已被删除.");
            return;
        }

        String userVideo = videoRes.getUserVideo();
        String folderUrl = "";
        String filename = "";
        int index;
        // Splits the address at the last '/'. The part up to and including it becomes the
        // DownloadUtils base and the rest becomes the file name. For example, "a/b/c.mp4" gives
        // the folder "a/b/" and the name "c.mp4".
        index = userVideo.lastIndexOf('/');
        if (index != 0) {
            filename = userVideo.substring(index + 1); //文件名
            folderUrl = userVideo.substring(0, index + 1);//路径
        }


        // Each callback that touches dialogs or toasts goes through runOnUiThread, so it works on
        // whatever thread DownloadUtils calls back on.
        DownloadUtils utils = new DownloadUtils(new DownloadListener() {
            @Override
            public void onStart(final long totalSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading();
                        // The loading dialog cannot be cancelled while the download is in
                        // progress; onFinish or onFail closes it.
                        loadingDialog.setCancelable(false);

                    }
                });
            }

            @Override
            public void onProgress(final int progress, final long totalSize) {
            }

            @Override
            public void onFinish(final File file, Object tag) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Scanning registers the new file with the media store. It is skipped if
                        // the scanner is not connected at that moment.
                        if (mMediaScanner != null && mMediaScanner.isConnected()) {
                            mMediaScanner.scanFile(file.getPath(), null);
                        }
                        ToastUtils.show(LNVideoActivity.this, "视频已保存至相册");
                    }
                });
            }

            @Override
            public void onFail(final String errorInfo) {
                L.e("保存视频失败:" + errorInfo);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Only the exact message "HTTP 404 Not Found" produces a toast. Other
                        // failures close the loading dialog and are only logged.
                        if (errorInfo.equals("HTTP 404 Not Found")) {
                            ToastUtils.show(LNVideoActivity.this, "视频连接失效");
                        }

                    }
                });
            }
        }, folderUrl);

        // The video is saved into the public DCIM directory, which is created when missing; the
        // mkdirs result is only logged.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();//相册路径
        File file = new File(path);
        if (!file.exists()) {
            boolean created = file.mkdirs();
            L.e("m:" + created);
        }
        // filename is passed as the first argument and also used as the name of the target file
        // inside DCIM.
        utils.download(filename, new File(file, filename), null);

    }

    @Override
    public void videoCancel(PopupVideoSetting popupVideoSetting, VideoRes videoRes, int position) {
        ToastUtils.show(this, "点击取消");
    }

    @Override
    public void videoPrivate(PopupVideoSetting popupVideoSetting, VideoRes videoRes, int position) {
        // Any privacy toggle on a status "1" video is refused before a request is sent. Otherwise
        // the request carries the inverse of getPrivate().
        if (videoRes.getStatus().equals("1")) {
            ToastUtils.show(this, "违规视频不能设置为公开");
            return;
        }
        videoPresenter.uservideoPrivate(new VideoOpter(videoRes.getId()).setPrivate(!videoRes.getPrivate()), position, popupVideoSetting);
    }

    @Override
    public void videoPrivateSuccess(LNBaseRes<Object> resLNBaseRes, int position, PopupVideoSetting popupVideoSetting, boolean isPrivate) {
        // Uses the isPrivate value from the presenter to update the model, the child-0 holder's
        // icon and label, and the popup's own state. Becoming private also posts privateVideo.
        VideoAdapter.VideoHolder videoHolder = (VideoAdapter.VideoHolder) videoRv.getChildAt(0).getTag();
        videoAdapter.getVideos().get(position).setPrivate(isPrivate);
        if (isPrivate) {
            videoHolder.itemVideoIvPrivate.setVisibility(View.VISIBLE);
            videoHolder.itemVideoTvPrivate.setText("私密");
            EventBus.getDefault().post(new UpdateEvent(EventBusCode.privateVideo));
        } else {
            videoHolder.itemVideoIvPrivate.setVisibility(View.GONE);
            videoHolder.itemVideoTvPrivate.setText("");
        }
        EventBus.getDefault().post(new VideoUpdateEvent("0", videoAdapter.getVideos().get(position)));
        popupVideoSetting.setPrivate(isPrivate);
    }

    @Override
    public void videoDelete(PopupVideoSetting popupVideoSetting, VideoRes videoRes, int position) {
        if (videoRes.isDeleted()) {
            ToastUtils.show(this, "该视频已被删除,请勿重复操作.");
            return;
        }
        boolean isOneGroup = false;
        // isOneGroup is true when activityGroupId is non-empty and not "0". For example, "0" or an
        // empty value gives false, and "15" gives true.
        if ((!TextUtils.isEmpty(videoRes.getActivityGroupId()) && !videoRes.getActivityGroupId().equals("0"))) {
            isOneGroup = true;
        }
        L.e("getActivityGroupId():" + videoRes.getActivityGroupId());
        new PopupVideoDelete(this, new PopupVideoDelete.OnVideoDeleteClickListener() {
            @Override
            public void videoDelete(PopupVideoDelete popupVideoDelete) {
                // Confirming sends the delete and dismisses both popups at once, without waiting
                // for the result.
                videoPresenter.uservideoDelete(new VideoOpter(videoRes.getId()), position);
                popupVideoSetting.dismiss();
                popupVideoDelete.dismiss();
            }
        }, isOneGroup).show(videoIvBack);
    }

    @Override
    public void videoDeleteSuccess(LNBaseRes<Object> resLNBaseRes, int position) {
        // The item is marked deleted before the events are posted, so receivers of the
        // VideoUpdateEvent "1" see the deleted state. The activity then closes.
        videoAdapter.getVideos().get(position).setDeleted(true);
        EventBus.getDefault().post(new UpdateEvent(EventBusCode.deleteVideo));
        EventBus.getDefault().post(new VideoUpdateEvent("1", videoAdapter.getVideos().get(position)));
        ToastUtils.show(this, "视频删除成功");
        finish();
    }

    private void likeAnim() {
        // The large like icon fades and scales from 0 to 1 over 500 ms, then fades out over 300
        // ms. The end listener is added after start(), but the set only ends on later frames, so
        // it still fires.
        if (videoIvLike == null) return;
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(videoIvLike, "alpha", 0, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(videoIvLike, "scaleX", 0, 1f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(videoIvLike, "scaleY", 0, 1f);

        final ObjectAnimator anim2 = ObjectAnimator.ofFloat(videoIvLike, "alpha", 1f, 0);
        anim2.setDuration(300);
        anim2.setInterpolator(new LinearInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.setInterpolator(new LinearInterpolator());

        set.playTogether(animator1, animator2, animator3);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                anim2.start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void videoShareWeChat(PopupVideoShare popupVideoShare, VideoRes videoRes) {
        // Sends a mini-program card whose fallback is the video address. Its path encodes type 5,
        // the video id and the task id; for example, id 7 with task 3 gives
        // "/pages/video/video?type=5&id=7&taskId=3".
        if (!isWeixinAvailable(this)) {
            ToastUtils.show(this, "没有安装微信!");
            return;
        }
        if (this.shareVideoRes == null) {
            return;
        }
        UMMin umMin = new UMMin(shareVideoRes.getUserVideo());
        UMImage umImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        umMin.setThumb(umImage);
        //小程序标题
        umMin.setTitle(shareVideoRes.getUserName() + "小朋友把这个故事演绎得太棒了吧！");
        umMin.setDescription(shareVideoRes.getTaskName());
        //小程序页面路径
        umMin.setPath("/pages/video/video" +
                "?type=" + "5" +
                "&id=" + shareVideoRes.getId() +
                        "&taskId=" + shareVideoRes.getTaskId()
        );
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(this)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                })
                .share();

    }

    @Override
    public void videoSharePyq(PopupVideoShare popupVideoShare, VideoRes videoRes) {
        if (!isWeixinAvailable(this)) {
            ToastUtils.show(this, "没有安装微信!");
            return;
        }
        if (this.shareVideoRes == null) {
            return;
        }

        // Only requests the share base URL here; videoShareUrlSuccess builds and sends the moments
        // link.
        videoPresenter.uservideoShareUrl(new NoDataReq());
    }

    /**
     * Walks every installed package looking for "com.tencent.mm". It returns false when the list
     * is null or has no match.
     */
    public static boolean isWeixinAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }
}
