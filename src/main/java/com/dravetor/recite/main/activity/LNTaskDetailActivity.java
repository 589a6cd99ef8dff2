/*
 * Shows one recitation task: its text, optional reference audio, reviewer comments and the videos
 * submitted for it, and lets the user record or pick a video to check in with. initData configures
 * the views and fires three presenter queries, and taskDetailSuccess, taskCommentSuccess and
 * videosSuccess fill the screen as each answer arrives. EventBus updates after an upload, delete
 * or privacy change repeat some of those queries. taskID, activityId, activityMode and
 * signInTaskStatus are filled from the launch intent or the detail response and passed on to the
 * recording, video-settings and task-list screens. Full-screen web video is handled by
 * showCustomView and hideCustomView, and audio playback by a BackgroundMusicUtil driven by the
 * play button, with progress pushed to the seek bar from a worker thread.
 */
package com.dravetor.recite.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dravetor.recite.Impl.ITaskDetail;
import com.dravetor.recite.R;
import com.dravetor.recite.adapter.TaskBannerViewHolder;
import com.dravetor.recite.adapter.TaskDetailAdapter;
import com.dravetor.recite.base.LNBaseActivity;
import com.dravetor.recite.bean.request.TaskDetailReq;
import com.dravetor.recite.bean.request.VideoReq;
import com.dravetor.recite.bean.response.DataDetail;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.TaskCommentRes;
import com.dravetor.recite.bean.response.TaskDetailRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.camear2.Constants;
import com.dravetor.recite.dialog.ReciteAgainDialog;
import com.dravetor.recite.dialog.VideoPermissionDialog;
import com.dravetor.recite.dialog.VideoReciteDialog;
import com.dravetor.recite.dialog.VideoShootDialog;
import com.dravetor.recite.eventbus.EventBusCode;
import com.dravetor.recite.eventbus.UpdateEvent;
import com.dravetor.recite.eventbus.VideoUpdateEvent;
import com.dravetor.recite.helper.CornerTransform;
import com.dravetor.recite.helper.DataFrom;
import com.dravetor.recite.helper.ImageJavascriptInterface;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.presenter.TaskDetailPresenter;
import com.dravetor.recite.utils.BackgroundMusicUtil;
import com.dravetor.recite.utils.DateUtils;
import com.dravetor.recite.utils.DensityUtil;
import com.dravetor.recite.utils.L;
import com.dravetor.recite.utils.PreferencesUtils;
import com.dravetor.recite.utils.SpUtils;
import com.dravetor.recite.utils.StringUtils;
import com.dravetor.recite.utils.ToastUtils;
import com.dravetor.recite.widget.LNWebView;
import com.lihang.ShadowLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.HolderCreator;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the ITaskDetail view for TaskDetailPresenter, which calls back taskDetailSuccess,
 * taskCommentSuccess, videosSuccess or backError.
 */
public class LNTaskDetailActivity extends LNBaseActivity implements ITaskDetail {
    @BindView(R.id.task_detail_iv_back)
    ImageView taskDetailIvBack;
    @BindView(R.id.task_detail_cover)
    View taskDetailCover;
    @BindView(R.id.task_detail_iv_level)
    ImageView taskDetailIvLevel;
    @BindView(R.id.task_detail_tv_level)
    TextView taskDetailTvLevel;
    @BindView(R.id.task_detail_tv_word)
    TextView taskDetailTvWord;
    @BindView(R.id.task_detail_tv_time)
    TextView taskDetailTvTime;
    @BindView(R.id.task_detail_iv_bg)
    ImageView taskDetailIvBg;
    @BindView(R.id.task_detail_tv_card_title)
    TextView taskDetailTvCardTitle;
    @BindView(R.id.task_detail_iv_play)
    ImageView taskDetailIvPlay;
    @BindView(R.id.task_detail_etv)
    LNWebView webView;
    @BindView(R.id.task_detail_tv_from)
    TextView taskDetailTvFrom;
    @BindView(R.id.task_detail_tv_comment_null)
    TextView taskDetailTvCommentNull;
    @BindView(R.id.task_detail_tv_comment_num)
    TextView taskDetailTvCommentNum;
    @BindView(R.id.task_detail_vp_comment)
    BannerViewPager<TaskCommentRes, TaskBannerViewHolder> taskDetailVpComment;
    @BindView(R.id.task_detail_tv_opus_num)
    TextView taskDetailTvOpusNum;
    @BindView(R.id.task_detail_rv)
    RecyclerView taskDetailRv;
    @BindView(R.id.task_detail_iv_fold)
    ImageView taskDetailIvFold;
    @BindView(R.id.task_detail_tv_fold)
    TextView taskDetailTvFold;
    @BindView(R.id.task_detail_tv_bottom_tip)
    TextView taskDetailTvBottomTip;
    @BindView(R.id.task_detail_tv_bottom_record)
    TextView taskDetailTvBottomRecord;
    @BindView(R.id.task_detail_rl_bottom)
    RelativeLayout taskDetailRlBottom;
    @BindView(R.id.task_detail_tv_bottom_lock)
    TextView taskDetailTvBottomLock;
    @BindView(R.id.task_detail_tv_cancel)
    TextView taskDetailTvCancel;
    @BindView(R.id.task_detail_sl_cancel)
    ShadowLayout taskDetailSlCancel;
    @BindView(R.id.task_detail_seek_bar)
    AppCompatSeekBar taskDetailSeekBar;
    @BindView(R.id.task_detail_tv_no_data)
    TextView taskDetailTvNoData;
    @BindView(R.id.task_detail_tv_voice_time)
    TextView taskDetailTvVoiceTime;
    @BindView(R.id.task_detail_sl_voice)
    ShadowLayout taskDetailSlVoice;
    @BindView(R.id.task_detail_rl_guide)
    RelativeLayout taskDetailRlGuide;
    @BindView(R.id.task_detail_iv_bottom_tip)
    ImageView taskDetailIvBottomTip;
    @BindView(R.id.task_detail_sl_bottom_tip)
    ShadowLayout taskDetailSlBottomTip;
    @BindView(R.id.task_detail_sl_comment)
    ShadowLayout taskDetailSlComment;

    /**
     * Created in initData and used by prepareVoice and the play button; paused in onPause and
     * ended in onDestroy, both guarded by a null check.
     */
    private BackgroundMusicUtil backgroundMusicUtil;
    /**
     * Callback handed over by the WebView when a page goes full screen; hideCustomView calls it so
     * the WebView knows the full-screen view was dismissed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Non-null exactly while a full-screen web view is shown; showCustomView, hideCustomView and
     * the back key all branch on it.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private TaskDetailAdapter taskDetailAdapter;
    /**
     * Reference audio address from the task detail; an empty or null value hides the voice row and
     * makes the play button show a "no audio" toast.
     */
    private String audioFrequencyUrl;
    TaskDetailPresenter taskDetailPresenter;
    /**
     * Read from the "taskID" intent extra and used for every presenter query and passed to the
     * recording and video-settings screens.
     */
    private String taskID;
    /**
     * Taken from the detail response; needed to open the task list from the cancel panel and
     * passed along with recorded or picked videos.
     */
    private String activityId;
    /**
     * Check-in state from the detail response ("0" to "3"); decides the record button's text and
     * is forwarded to the recording and settings screens.
     */
    private String signInTaskStatus;

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_task_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        taskDetailPresenter = new TaskDetailPresenter(this);
        addToPresenterManager(taskDetailPresenter);

        backgroundMusicUtil=new BackgroundMusicUtil(this);

        if (getIntent()!=null){
            setTaskID(getIntent().getStringExtra("taskID"));
            // Any mode other than "1" hides the bottom tip and changes the record button text at
            // once, before the detail response can set it again.
            activityMode=getIntent().getStringExtra("activityMode");
            if (!activityMode.equals("1")){
                taskDetailSlBottomTip.setVisibility(View.GONE);
                taskDetailTvBottomRecord.setText("录一下");
            }
        }
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the image-click bridge that taskDetailSuccess registers as
        // "jsCallJavaObj"; cached content is preferred over the network when available.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // Forwards the WebView's full-screen video requests to showCustomView and hideCustomView,
        // and supplies an empty full-size frame as the loading view.
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(LNTaskDetailActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

        };
        webView.setWebChromeClient(mWebChromeClient);


        // Runs after LNWebView reports its content displayed, and decides whether the text needs
        // folding.
        webView.setDf(new LNWebView.DisplayFinish() {
            @Override
            public void After() {

                L.e("webView.getMeasuredHeight():"+webView.getMeasuredHeight());
                L.e("webView.getContentHeight():"+webView.getContentHeight());
                L.e("webView.getScale():"+webView.getScale());
                L.e("webView.getHeight():"+webView.getHeight());
                L.e("220dp:"+ DensityUtil.dp2px(LNTaskDetailActivity.this,220));

                // The larger of measured and content height is compared with 220 dp times the page
                // scale. For example, if dp2px gives 660 px and the scale is 1, content up to 660
                // px shows in full with no fold controls; anything taller is clamped to 660 px and
                // the fold button, label and cover are shown.
                if (Math.max(webView.getMeasuredHeight(),webView.getContentHeight())<=DensityUtil.dp2px(LNTaskDetailActivity.this,
                        220)*webView.getScale()){
                    taskDetailTvFold.setVisibility(View.GONE);
                    taskDetailIvFold.setVisibility(View.GONE);
                    taskDetailCover.setVisibility(View.GONE);
                }else {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(LNTaskDetailActivity.this,220);
                    webView.setLayoutParams(layoutParams);
                    taskDetailTvFold.setVisibility(View.VISIBLE);
                    taskDetailIvFold.setVisibility(View.VISIBLE);
                    taskDetailCover.setVisibility(View.VISIBLE);
                }
            }
        });


        taskDetailRv.setHasFixedSize(true);
        taskDetailRv.setItemAnimator(new DefaultItemAnimator());
        // Submitted videos are shown two per row.
        taskDetailRv.setLayoutManager(new GridLayoutManager(this,2));
        taskDetailAdapter = new TaskDetailAdapter(this);
        taskDetailRv.setAdapter(taskDetailAdapter);

        // The guide overlay appears while the stored flag is true; tapping it in onViewClicked
        // stores false.
        if (SpUtils.getTaskDetailGuide(this)){
            taskDetailRlGuide.setVisibility(View.VISIBLE);
        }

        // The three queries run independently, so their callbacks may arrive in any order.
        taskDetailPresenter.selectTaskDetailByTaskId(new TaskDetailReq(getTaskID()));
        taskDetailPresenter.queryTaskCommentInfoByTaskId(new VideoReq(getTaskID()));
        taskDetailPresenter.queryVideoByTaskId(new VideoReq(1,4,1,
                "",getTaskID()));

        taskDetailVpComment.getViewPager().setOverScrollMode(View.OVER_SCROLL_NEVER);
        taskDetailVpComment.setHolderCreator(new HolderCreator<TaskBannerViewHolder>() {
            @Override
            public TaskBannerViewHolder createViewHolder() {
                return new TaskBannerViewHolder(LNTaskDetailActivity.this);
            }
        });

        // Tapping a comment page opens the video it refers to; only its video, activity and task
        // ids are copied into a fresh VideoRes, with the source marked as a task comment and sort
        // type 1.
        taskDetailVpComment.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                TaskCommentRes commentRes = taskDetailVpComment.getList().get(position);
                Intent intent = new Intent(LNTaskDetailActivity.this, LNVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("enumDataFrom", DataFrom.FROM_Task_Comment);
                intent.putExtras(bundle);
                intent.putExtra("sortType",1);
                VideoRes videoRes=new VideoRes();
                videoRes.setId(commentRes.getTaskVideoId());
                videoRes.setActivityId(commentRes.getActivityId());
                videoRes.setTaskId(commentRes.getTaskId());
                intent.putExtra("VideoRes",videoRes);
                startActivity(intent);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(VideoUpdateEvent videoUpdateEvent) {
        if (videoUpdateEvent.getStatus().equals("0")) {
            taskDetailAdapter.replaceObj(videoUpdateEvent.getVideoRes());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateEvent updateEvent) {
        if (updateEvent.getStatus().equals(EventBusCode.uploadVideo)) {
            if (taskDetailPresenter!=null){
                taskDetailPresenter.selectTaskDetailByTaskId(new TaskDetailReq(getTaskID()));
                taskDetailPresenter.queryTaskCommentInfoByTaskId(new VideoReq(getTaskID()));
                taskDetailPresenter.queryVideoByTaskId(new VideoReq(1,4,1,
                        "",getTaskID()));
            }
        }
        if (updateEvent.getStatus().equals(EventBusCode.privateVideo)) {
            if (taskDetailPresenter!=null){
                taskDetailPresenter.queryTaskCommentInfoByTaskId(new VideoReq(getTaskID()));
                taskDetailPresenter.queryVideoByTaskId(new VideoReq(1,4,1,
                        "",getTaskID()));
            }
        }
        if (updateEvent.getStatus().equals(EventBusCode.deleteVideo)) {
            if (taskDetailPresenter!=null){
                taskDetailPresenter.selectTaskDetailByTaskId(new TaskDetailReq(getTaskID()));
                taskDetailPresenter.queryTaskCommentInfoByTaskId(new VideoReq(getTaskID()));
                taskDetailPresenter.queryVideoByTaskId(new VideoReq(1,4,1,
                        "",getTaskID()));
            }
        }
    }

    @Override
    public void taskCommentSuccess(LNBaseRes<List<TaskCommentRes>> listLNBaseRes) {
        List<TaskCommentRes> taskCommentResList = listLNBaseRes.getData();
        if (taskCommentResList != null && taskCommentResList.size() > 0) {
            taskDetailTvCommentNull.setVisibility(View.INVISIBLE);
            taskDetailVpComment.setVisibility(View.VISIBLE);
            taskDetailVpComment.create(taskCommentResList);
            taskDetailTvCommentNum.setText(taskCommentResList.size() + "个点评");
        } else {
            taskDetailTvCommentNum.setText( "0个点评");
            taskDetailTvCommentNull.setVisibility(View.VISIBLE);
            taskDetailVpComment.setVisibility(View.GONE);
        }
    }

    /**
     * Play mode from the "activityMode" extra; passed on when the task list is opened from the
     * cancel panel.
     */
    private String activityMode;//玩法模式
    @Override
    public void taskDetailSuccess(LNBaseRes<DataDetail> dataDetailLNBaseRes) {
        if (dataDetailLNBaseRes.getData()==null){
            taskDetailRlBottom.setVisibility(View.GONE);
            taskDetailSlVoice.setVisibility(View.GONE);
            return;
        }
        TaskDetailRes taskDetailRes=dataDetailLNBaseRes.getData().getDetail();

        activityId=taskDetailRes.getActivityId();

        // A zero activity status or task status shows the cancel panel instead of the record bar.
        // When both are zero, the activity message wins because it is checked first.
        if (taskDetailRes.getActivityStatus()==0||taskDetailRes.getStatus()==0){
            taskDetailSlCancel.setVisibility(View.VISIBLE);
            taskDetailTvBottomRecord.setVisibility(View.GONE);
            taskDetailRlBottom.setVisibility(View.GONE);
            if (taskDetailRes.getActivityStatus()==0){
                SpannableString message = new SpannableString("暂无该挑战信息，任务无法挑战哦，去首页看看吧~");
                taskDetailTvCancel.setText(message);
            }else if (taskDetailRes.getStatus()==0){
                SpannableString message = new SpannableString("暂无该任务信息，任务无法挑战哦，去任务区看看吧~");
                ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#FFFFCD24"));
                // Colours characters 16 to 19 of the message, the "去任务区" phrase; onViewClicked
                // looks for "任务区" in this text to decide whether a tap opens the task list.
                message.setSpan(color, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                taskDetailTvCancel.setText(message);
            }
        }else {
            taskDetailSlCancel.setVisibility(View.INVISIBLE);
            taskDetailTvBottomRecord.setVisibility(View.VISIBLE);
        }
        audioFrequencyUrl=taskDetailRes.getAudioFrequencyUrl();
        if (TextUtils.isEmpty(audioFrequencyUrl)){
            taskDetailSlVoice.setVisibility(View.GONE);
        }else {
            taskDetailSlVoice.setVisibility(View.VISIBLE);
        }
        // Starts preparing the audio right away so the play button can start playback once
        // onPrepared has set the prepare flag.
        prepareVoice();


        // Only the three known difficulty labels change the icon; any other value leaves the
        // layout's default image.
        if (taskDetailRes.getDifficultyDegree().equals("初级")) {
            taskDetailIvLevel.setImageResource(R.mipmap.level_primary);
        } else if (taskDetailRes.getDifficultyDegree().equals("中级")) {
            taskDetailIvLevel.setImageResource(R.mipmap.level_intermediate);
        } else if (taskDetailRes.getDifficultyDegree().equals("高级")) {
            taskDetailIvLevel.setImageResource(R.mipmap.level_senior);
        }

        CornerTransform transformation = new CornerTransform(this,
                DensityUtil.dp2px(this,6));
        transformation.setExceptCorner(true, true, false, false);
        // The same mask image stands in while loading, on failure and for a null address; the
        // picture is centre-cropped, then passed through a CornerTransform built from 6 dp with
        // the corner flags given above.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.home_continue_mask)
                .error(R.mipmap.home_continue_mask)
                .fallback(R.mipmap.home_continue_mask)
                .transforms(new CenterCrop(),transformation);
        Glide.with(this).asBitmap()
                .load(taskDetailRes.getActivityPic())
                .apply(options)
                .into(taskDetailIvBg);

        taskDetailTvLevel.setText(taskDetailRes.getDifficultyDegree());
        taskDetailTvWord.setText(taskDetailRes.getLiteralQuantity() + "");
        taskDetailTvTime.setText(taskDetailRes.getRecitationDuration() + "分钟");
        taskDetailTvCardTitle.setText(taskDetailRes.getTaskName());

        // The HTML shown is the restyled text, but image addresses are pulled from the original
        // textH5 so the click bridge gets every image in the source.
        String html = StringUtils.rePleaseFontStyle(taskDetailRes.getTextH5());
        html = StringUtils.rePleaseStyle(html);
        final String[] images = StringUtils.returnImageUrlsFromHtml(taskDetailRes.getTextH5());
        webView.loadData(html, "text/html", "utf-8");
        webView.addJavascriptInterface(new ImageJavascriptInterface(this, images), "jsCallJavaObj");
        // An SSL error cancels that load. JavaScript is switched on again at page start and
        // finish, and after each finished load StringUtils.setWebImageClick attaches the image
        // click handling to the page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(view, url);
                StringUtils.setWebImageClick(view);
            }
        });


        // The source label is only filled when a teaching-material key exists; otherwise the
        // layout's text stays.
        if (!TextUtils.isEmpty(taskDetailRes.getTeachingMaterialDicKey())) {
            taskDetailTvFrom.setText("选用教材: " + taskDetailRes.getTeachingMaterialDiscription());
        }

        // "0" means not started and "2" means ended; both show a lock label instead of the record
        // button. "1" is the running state, handled below.
        String activityGroupStatus = taskDetailRes.getActivityGroupStatus();
        if (activityGroupStatus.equals("0")) {
            taskDetailTvBottomLock.setText("挑战未开始");
            taskDetailTvBottomLock.setVisibility(View.VISIBLE);
            taskDetailTvBottomRecord.setVisibility(View.GONE);
            taskDetailSlBottomTip.setVisibility(View.GONE);
        }

        if (activityGroupStatus.equals("1")) {

            Integer isLock=taskDetailRes.getIsLock();
            // A null lock value counts as unlocked.
            if (isLock!=null&&isLock==1){
                taskDetailTvBottomTip.setText("完成上个任务后，才能解锁本任务哦~");
                taskDetailTvBottomLock.setText("任务已锁定");
                taskDetailTvBottomLock.setVisibility(View.VISIBLE);
                taskDetailTvBottomRecord.setVisibility(View.GONE);
                taskDetailIvBottomTip.setVisibility(View.GONE);
            }else {
                taskDetailTvBottomRecord.setEnabled(true);
                taskDetailSlBottomTip.setVisibility(View.VISIBLE);
                taskDetailTvBottomLock.setVisibility(View.GONE);
                taskDetailTvBottomRecord.setVisibility(View.VISIBLE);
                taskDetailIvBottomTip.setVisibility(View.VISIBLE);
                // An end time longer than four characters is shown without its last three, e.g. a
                // 19-character value shows its first 16; empty or shorter values show "not set".
                if (!taskDetailRes.getEndTime().equals("")&&taskDetailRes.getEndTime().length()>4){
                    taskDetailTvBottomTip.setText("截止时间：" + taskDetailRes.getEndTime().substring(0, taskDetailRes.getEndTime().length() - 3) );
                }else {
                    taskDetailTvBottomTip.setText("截止时间：未设定");
                }

                signInTaskStatus = taskDetailRes.getSignInTaskStatus();
                // "0" first check-in; "1" already checked in, re-recordable until the end time;
                // "2" late, a make-up check-in is still allowed; "3" make-up done, button
                // disabled. Any other value leaves the button as set above.
                switch (signInTaskStatus) {
                    case "0":
                        taskDetailTvBottomRecord.setText("去打卡");
                        taskDetailTvBottomRecord.setBackgroundResource(R.mipmap.shoot_normal);
                        break;
                    case "1":
                        // The end time is parsed to milliseconds and compared with now: still
                        // before the deadline allows "重新打卡", which onViewClicked guards with a
                        // confirmation dialog.
                        if (DateUtils.getStringToDate(taskDetailRes.getEndTime())>=System.currentTimeMillis()){
                            taskDetailTvBottomRecord.setText("重新打卡");
                            taskDetailTvBottomRecord.setBackgroundResource(R.mipmap.shoot_normal);
                        }else {
                            taskDetailTvBottomRecord.setEnabled(false);
                            taskDetailTvBottomRecord.setText("已打卡");
                            taskDetailTvBottomRecord.setBackgroundResource(R.mipmap.shoot_nn);
                        }
                        break;
                    case "2":
                        taskDetailIvBottomTip.setVisibility(View.GONE);
                        taskDetailTvBottomTip.setText("已经过了打卡时间了，还能补卡，下次要按时哦~");
                        taskDetailTvBottomRecord.setText("去补卡");
                        taskDetailTvBottomRecord.setBackgroundResource(R.mipmap.shoot_again);
                        break;
                    case "3":
                        taskDetailIvBottomTip.setVisibility(View.GONE);
                        taskDetailTvBottomTip.setText("已经过了打卡时间了，下次要按时哦～");
                        taskDetailTvBottomRecord.setEnabled(false);
                        taskDetailTvBottomRecord.setText("已补卡");
                        taskDetailTvBottomRecord.setBackgroundResource(R.mipmap.shoot_nn);
                        break;
                }
            }
        }

        if (activityGroupStatus.equals("2")) {
            taskDetailTvBottomLock.setText("挑战已结束");
            taskDetailTvBottomLock.setVisibility(View.VISIBLE);
            taskDetailTvBottomRecord.setVisibility(View.GONE);
            taskDetailSlBottomTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        webView.reload();
    }

    /**
     * Shared by showCustomView for both the video inside the holder and the holder inside the
     * decor view, so both fill the screen.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Telling the second view it is hidden at once keeps a single full-screen view at a
            // time.
            callback.onCustomViewHidden();
            return;
        }

        // The holder goes straight into the window's decor view so it covers the toolbar and
        // content, and the status bar is hidden while it shows.
        FrameLayout rootFrameLayout = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        rootFrameLayout.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    // 隐藏全屏
    private void hideCustomView() {
        // Remove the custom view from its container.
        if (customView == null) {
            // Nothing to undo when no full-screen view is showing, so repeated back presses or
            // hide calls do no harm.
            return;
        }
        // Undoes showCustomView in reverse: status bar back, holder removed, state cleared, then
        // the WebView is told the view is hidden.
        setStatusBarVisibility(true);
        FrameLayout rootFrameLayout = (FrameLayout) getWindow().getDecorView();
        rootFrameLayout.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示或隐藏系统状态栏
     */
    private void setStatusBarVisibility(boolean visible) {
        // The mask limits setFlags to FLAG_FULLSCREEN: visible passes 0 and clears that bit,
        // hidden passes the flag and sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //重写KeyEvent事件，使其响应返回键事件。
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled in priority order: close full-screen video first, then step back in the
        // WebView history, and only then finish; the event is always consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                if (customView != null) {
                    hideCustomView();
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Black full-screen container for web video.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch so taps never reach the task screen underneath.
            return true;
        }
    }

    @Override
    public void videosSuccess(LNBaseRes<ListRes<VideoRes>> listVideoResLNBaseRes) {
        List<VideoRes> videoResList=listVideoResLNBaseRes.getData().getList();
        taskDetailTvOpusNum.setText(listVideoResLNBaseRes.getData().getTotal()+"个作品");
        if (videoResList == null || videoResList.size() == 0) {
            taskDetailTvNoData.setVisibility(View.VISIBLE);
            taskDetailAdapter.setVideoResList(videoResList);
            taskDetailAdapter.notifyDataSetChanged();
        }else {
            taskDetailTvNoData.setVisibility(View.GONE);
            taskDetailAdapter.setVideoResList(videoResList);
            taskDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void backError(LNBaseRes lnBaseRes) {
        // A null error response is ignored; otherwise its message is toasted.
        if (lnBaseRes!=null){
            ToastUtils.show(this, lnBaseRes.getMessage());
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Makes the base activity register this screen so the two update subscribers receive
        // events.
        return true;
    }

    @OnClick({R.id.task_detail_iv_back, R.id.task_detail_iv_fold, R.id.task_detail_tv_fold, R.id.task_detail_iv_play,
            R.id.task_detail_rl_guide,R.id.task_detail_sl_cancel,R.id.task_detail_tv_bottom_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.task_detail_iv_back:
                finish();
                break;
            case R.id.task_detail_iv_fold:
            case R.id.task_detail_tv_fold:
                // The icon's selected state records whether the text is expanded: selected means
                // full height, so tapping collapses it back to 220 dp, and unselected expands it
                // to wrap its content.
                if (taskDetailIvFold.isSelected()) {
                    taskDetailIvFold.setSelected(false);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(this,220);
                    webView.setLayoutParams(layoutParams);

                    taskDetailTvFold.setText("展开");
                    taskDetailTvFold.setTextColor(Color.parseColor("#ffffcf32"));
                } else {
                    taskDetailIvFold.setSelected(true);

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    webView.setLayoutParams(layoutParams);

                    taskDetailTvFold.setText("收起");
                    taskDetailTvFold.setTextColor(Color.parseColor("#FF999999"));
                }
                break;
            case R.id.task_detail_iv_play:
                // Playback has three starting points: pause when playing, resume when paused, or
                // first start once prepared. Resume and start each launch a new progress thread,
                // which runs until playback stops.
                if (this.audioFrequencyUrl!=null&&!this.audioFrequencyUrl.equals("")){
                    if (backgroundMusicUtil.isBackgroundMusicPlaying()){
                        backgroundMusicUtil.pauseBackgroundMusic();
                        taskDetailIvPlay.setImageResource(R.mipmap.icon_voice_play);
                    }else if (backgroundMusicUtil.isPaused()){
                        backgroundMusicUtil.resumeBackgroundMusic();
                        taskDetailIvPlay.setImageResource(R.mipmap.icon_voice_pause);
                        new myThread().start();
                    }else if (prepare){
                        backgroundMusicUtil.start();
                        taskDetailIvPlay.setImageResource(R.mipmap.icon_voice_pause);
                        new myThread().start();
                    }else {
                        ToastUtils.show(this,"获取音频失败");
                    }
                }else {
                    ToastUtils.show(this,"暂无音频");
                }
                break;
            case R.id.task_detail_rl_guide:
                taskDetailRlGuide.setVisibility(View.GONE);
                // Stores false so getTaskDetailGuide keeps the overlay hidden on later visits.
                SpUtils.putTaskDetailGuide(this, false);
                break;
            case R.id.task_detail_tv_bottom_record:
                // The button's own text selects the path: only the re-check-in state asks for
                // confirmation before uploadVideo.
                if (taskDetailTvBottomRecord.getText().equals("重新打卡")){
                    ReciteAgainDialog reciteAgainDialog=new ReciteAgainDialog(this);
                    reciteAgainDialog.setOnReciteAgainClickListener(new ReciteAgainDialog.OnReciteAgainClickListener() {
                        @Override
                        public void reciteAgain() {
                            reciteAgainDialog.dismiss();
                            uploadVideo();
                        }
                    });
                    reciteAgainDialog.show();
                }else {
                    uploadVideo();
                }
                break;
            case R.id.task_detail_sl_cancel:
                // Only the task-status message contains "任务区", so only that case, with a known
                // activityId, opens the activity's task list.
                if (taskDetailSlCancel.getVisibility()==View.VISIBLE){
                    String s=taskDetailTvCancel.getText().toString();
                    if (s.contains("任务区")){
                        if (activityId!=null&&!activityId.equals("")){
                            startActivity(new Intent(this, LNTaskListActivity.class)
                                    .putExtra("activityId",activityId)
                                    .putExtra("from","taskDetail")
                                    .putExtra("activityMode",activityMode));
                        }
                    }
                }
                break;
        }
    }

    private void uploadVideo() {
        // All four camera, audio and storage permissions must already be granted, otherwise only
        // the permission dialog is shown; a logged-out user is sent to login instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if(!UserHelper.isLogin(this)){
                startActivity(new Intent(this, LNLoginActivity.class));
                return;
            }
            // The "showShoot" preference defaults to true; then a tip dialog is shown first and
            // makeVideo runs whenever it is dismissed, however it closes.
            if (PreferencesUtils.getBoolean(this, "showShoot", true)) {
                VideoShootDialog videoShootDialog = new VideoShootDialog(this);
                videoShootDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        makeVideo();
                    }
                });
                videoShootDialog.show();
            } else {
                makeVideo();
            }
        } else {
            new VideoPermissionDialog(this).show();
        }
    }

    private String currentVideoPath;
    /**
     * Allowed video length in milliseconds: 3 minutes at most, 5 seconds at least, checked in
     * onActivityResult with some leeway.
     */
    private long videoMaxTime = 3 * 60 * 1000;
    private long videoMinTime = 5 * 1000;

    private void makeVideo() {
        // The save directory is created first if missing.
        File file = new File(Constants.SAVE_VIDEO_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        AlertDialog.Builder builder = new  AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("请选择方式");
        String[] items = {"相册", "拍摄"};
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == 0) {
                    //相册
                    Intent intent = new Intent();
                    // Picking from the gallery returns through onActivityResult with request code
                    // 66; shooting starts LNRecordVideoActivity directly, passing the activity,
                    // task and check-in state.
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(intent, 66);
                } else {
                    //拍摄
                    startActivity(new Intent(LNTaskDetailActivity.this, LNRecordVideoActivity.class)
                            .putExtra("activityId", activityId).putExtra("taskId", taskID)
                            .putExtra("signInTaskStatus", signInTaskStatus));
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 66 && resultCode == Activity.RESULT_OK && data != null) {
            //相册
            Uri localUri = data.getData();
            // The file path is read from the media DATA column of the picked item.
            String[] proj = {MediaStore.Video.Media.DATA};
            // No cursor, no row or no path column leaves the path null, which reads as 0 below.
            Cursor cursor = getContentResolver().query(localUri,proj,null,null,null);
            String videoPath = null;
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(proj[0]);
                if (columnIndex >= 0) {
                    videoPath = cursor.getString(columnIndex);
                }
            }
            // With the leeway the accepted range is 4,500 to 181,000 ms: e.g. 4,400 ms shows the
            // too-short dialog (type 0), 181,500 ms the too-long dialog (type 1), and 60,000 ms
            // opens the video-settings screen with the path and task data.
            long videoDuration =getLocalVideoDuration(videoPath);
            L.e("视频地址:"+videoPath+"时长:"+videoDuration+" videoMinTime - 500:"+(videoMinTime - 500));
            if (videoDuration < videoMinTime - 500) {
                new VideoReciteDialog(this,0).show();
            } else if (videoDuration > videoMaxTime + 1000) {
                new VideoReciteDialog(this,1).show();
            } else {
                Intent intent = new Intent(this, LNVideoSettingActivity.class);
                intent.putExtra("videoPath", videoPath);
                intent.putExtra("activityId", activityId);
                intent.putExtra("taskId", taskID);
                intent.putExtra("signInTaskStatus", signInTaskStatus);
                startActivity(intent);
            }
            // The cursor is closed only after the path has been used.
            if (cursor != null) {
                cursor.close();
            }
        }
        if (requestCode == 88 && resultCode == Activity.RESULT_OK && data != null) {
            //拍摄
            if (currentVideoPath != null && !currentVideoPath.equals("")) {
                // Same range check for a recorded file at currentVideoPath, except a rejected file
                // is deleted from disk.
                long videoDuration = getLocalVideoDuration(this.currentVideoPath);
                if (videoDuration < videoMinTime - 500) {
                    new VideoReciteDialog(this,0).show();
                    new File(currentVideoPath).delete();
                } else if (videoDuration > videoMaxTime + 1000) {
                    new VideoReciteDialog(this,1).show();
                    new File(currentVideoPath).delete();
                } else {
                    Intent intent = new Intent(this, LNVideoSettingActivity.class);
                    intent.putExtra("videoPath", currentVideoPath);
                    intent.putExtra("activityId", activityId);
                    intent.putExtra("signInTaskStatus", signInTaskStatus);
                    intent.putExtra("taskId", taskID);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 获取本地视频时长
     */
    public static long getLocalVideoDuration(String filePath){
        // Any failure, such as a null path, an unreadable file or missing duration metadata,
        // leaves the result at 0, which callers treat as too short; the retriever is released
        // either way.
        long duration=0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(filePath);
            duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * Total audio length as "mm:ss", set in onPrepared and reused by the progress label and on
     * completion.
     */
    private String duration="00:00";
    /**
     * Set true in onPrepared and false in onError; the play button only starts fresh playback when
     * true.
     */
    private boolean prepare=false;

    private void prepareVoice() {
        if (audioFrequencyUrl!=null&&!audioFrequencyUrl.equals("")){
            // Loads the audio address without starting it; the listener then keeps the seek bar,
            // time label and play icon in step with the player.
            backgroundMusicUtil.playBackgroundMusic(audioFrequencyUrl,false);
            backgroundMusicUtil.setOnPlayListener(new BackgroundMusicUtil.OnPlayListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    long time = mediaPlayer.getDuration();
                    L.e("time:"+time);
                    prepare=true;
                    // The seek bar range is the duration in milliseconds, so progress values from
                    // getCurrentTime map straight onto it.
                    taskDetailSeekBar.setMax((int) time);
                    duration = DateUtils.timeStamp2Date(time, "mm:ss");
                    taskDetailTvVoiceTime.setText("00:00 / "+duration);
                }

                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

                }

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    L.e("播放完成");
                    taskDetailIvPlay.setImageResource(R.mipmap.icon_voice_play);
                    // On completion the bar and label return to zero while the total stays shown.
                    taskDetailSeekBar.setProgress(0);
                    taskDetailTvVoiceTime.setText("00:00 / "+duration);
                }

                @Override
                public void onStop() {
                    taskDetailIvPlay.setImageResource(R.mipmap.icon_voice_play);
                }

                @Override
                public void onError(MediaPlayer mediaPlayer, int what, int extra) {
                    L.e("播放失败");
                    taskDetailIvPlay.setImageResource(R.mipmap.icon_voice_play);
                    taskDetailSeekBar.setProgress(0);
                    prepare=false;
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses audio and restores the play icon, so returning shows a
        // resumable state.
        if (backgroundMusicUtil!=null){
            taskDetailIvPlay.setImageResource(R.mipmap.icon_voice_play);
            backgroundMusicUtil.pauseBackgroundMusic();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (backgroundMusicUtil!=null){
            backgroundMusicUtil.end();
        }
    }

    /**
     * Runs on the thread that created the activity; each message's what code is the playback
     * position in milliseconds, shown on the bar and as "mm:ss / total".
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int progress = msg.what;
            taskDetailSeekBar.setProgress(progress);
            taskDetailTvVoiceTime.setText(DateUtils.timeStamp2Date(progress, "mm:ss") + " / " + duration);
        }
    };

    class myThread extends Thread {
        @Override
        public void run() {
            super.run();
            // 播放期间持续把当前进度发给主线程
            while (backgroundMusicUtil.isBackgroundMusicPlaying()) {
                // Each pass posts the current position as the message code, read back as msg.what
                // by myHandler; the loop ends once isBackgroundMusicPlaying reports false.
                myHandler.sendEmptyMessage(backgroundMusicUtil.getCurrentTime());
            }
        }
    }

}
