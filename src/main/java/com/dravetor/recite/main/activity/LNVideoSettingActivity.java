/*
 * Lets the user pick options for a recorded video and publish it. On start the screen reads the
 * activity, task, local file path and sign-in status from the intent and asks the presenter for an
 * upload token. qiNiuTokenSuccess then uploads the file to Qiniu storage, and the completion
 * callback sets videoUrl and videoImgUrl and shows the cover. Pressing OK calls submit, which
 * sends the URLs and chosen options through the presenter once an upload has succeeded; otherwise
 * it requests a fresh token so the upload runs again. When the server accepts the info,
 * upVideoInfoSuccess opens the video player for the new ID, posts an upload event and closes this
 * screen.
 */
package com.dravetor.recite.main.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dravetor.recite.Impl.IVideoSetting;
import com.dravetor.recite.R;
import com.dravetor.recite.base.LNBaseActivity;
import com.dravetor.recite.bean.request.QiniuTokenReq;
import com.dravetor.recite.bean.request.UpVideoReq;
import com.dravetor.recite.bean.response.BackVideoReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.QiniuTokenRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.dialog.VideoTypeDialog;
import com.dravetor.recite.eventbus.EventBusCode;
import com.dravetor.recite.eventbus.UpdateEvent;
import com.dravetor.recite.helper.DataFrom;
import com.dravetor.recite.presenter.VideoSettingPresenter;
import com.dravetor.recite.utils.DateUtils;
import com.dravetor.recite.utils.DensityUtil;
import com.dravetor.recite.utils.L;
import com.dravetor.recite.utils.ToastUtils;
import com.lihang.ShadowLayout;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Views are bound by LNVideoSettingActivity_ViewBinding, and clicks on six of them arrive at
 * onViewClicked.
 */
public class LNVideoSettingActivity extends LNBaseActivity implements IVideoSetting {

    @BindView(R.id.video_setting_iv_back)
    ImageView videoSettingIvBack;
    @BindView(R.id.video_setting_iv_cover)
    ImageView videoSettingIvCover;
    @BindView(R.id.video_setting_tv_cover)
    TextView videoSettingTvCover;
    @BindView(R.id.video_setting_cb1)
    CheckBox videoSettingCb1;
    @BindView(R.id.video_setting_cb2)
    CheckBox videoSettingCb2;
    @BindView(R.id.video_setting_cb_private)
    CheckBox videoSettingCbPrivate;
    @BindView(R.id.video_setting_ll_type)
    LinearLayout videoSettingLlType;
    @BindView(R.id.video_setting_ll_type1)
    LinearLayout videoSettingLlType1;
    @BindView(R.id.video_setting_ll_type2)
    LinearLayout videoSettingLlType2;
    @BindView(R.id.video_setting_sl_private)
    ShadowLayout videoSettingSlPrivate;
    @BindView(R.id.video_setting_tv_ok)
    TextView videoSettingTvOk;
    @BindView(R.id.video_setting_tv_type1)
    TextView videoSettingTvType1;
    @BindView(R.id.video_setting_tv_type2)
    TextView videoSettingTvType2;

    private String activityId;              // 活动ID
    private String taskId;
    private String videoPath;               // 本地视频路径
    private VideoSettingPresenter videoSettingPresenter;
    /**
     * Set from the token response before the upload starts; submit checks it together with
     * videoUrl to tell whether a usable upload exists.
     */
    private QiniuTokenRes qiniuTokenRes;
    private String videoUrl;                // 视频url
    private String videoImgUrl;             // 视频封面url
    /**
     * Sent as-is in UpVideoReq; submit stores the inverse of the private checkbox here, so a
     * ticked box sends false.
     */
    private Boolean isPrivate;
    private String signInTaskStatus;     //签到任务状态
    private int videoType;                  //视频类型，选中类型1时为1，否则为0
    @Override
    public int initLayout() {
        return R.layout.activity_video_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each of the four extras stays null when absent.
        if (getIntent() != null) {
            activityId = getIntent().getStringExtra("activityId");
            taskId = getIntent().getStringExtra("taskId");
            videoPath = getIntent().getStringExtra("videoPath");
            signInTaskStatus = getIntent().getStringExtra("signInTaskStatus");
        }

        videoSettingPresenter = new VideoSettingPresenter(this);
        addToPresenterManager(videoSettingPresenter);

        // Requesting the token starts the whole chain: its success callback performs the upload,
        // so nothing is uploaded until the token arrives.
        videoSettingPresenter.getQiniuUpToken(new QiniuTokenReq());
    }

    @Override
    public void backError(LNBaseRes baseRes) {

    }

    @Override
    public void qiNiuTokenSuccess(LNBaseRes<QiniuTokenRes> qiniuTokenResLNBaseRes) {
        // The token is kept because submit needs it non-null, and the loading indicator shown here
        // is dismissed by the upload callback after success or failure.
        qiniuTokenRes = qiniuTokenResLNBaseRes.getData();
        showLoading();
        L.e("videoPath:" + videoPath);
        upLoadFile(qiniuTokenRes, new File(videoPath));
    }


    @Override
    public void upVideoInfoSuccess(LNBaseRes<BackVideoReq> baseRes) {
        // The player opens for the newly saved video: a fresh VideoRes gets only the ID returned
        // by the server, and the chosen videoType and the sign-in status are passed along.
        Intent intent = new Intent(this, LNVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("enumDataFrom", DataFrom.FROM_Task_New);
        intent.putExtras(bundle);
        intent.putExtra("sortType", 1);
        intent.putExtra("videoType", videoType);
        intent.putExtra("beiScore", baseRes.getData().getBeiScore());
        intent.putExtra("signInTaskStatus", signInTaskStatus);
        VideoRes videoRes = new VideoRes();
        videoRes.setId(baseRes.getData().getId());
        intent.putExtra("VideoRes", videoRes);
        startActivity(intent);
        // Subscribers on the default EventBus are told of the upload before this screen closes.
        EventBus.getDefault().post(new UpdateEvent(EventBusCode.uploadVideo));
        // Finishing removes the settings screen, so going back from the player skips it.
        finish();
    }

    @OnClick({R.id.video_setting_iv_back, R.id.video_setting_ll_type, R.id.video_setting_ll_type1, R.id.video_setting_ll_type2, R.id.video_setting_sl_private, R.id.video_setting_tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_setting_iv_back:
                finish();
                break;
            // Only shows VideoTypeDialog; the type that gets submitted is read from the two
            // checkboxes below.
            case R.id.video_setting_ll_type:
                VideoTypeDialog videoTypeDialog = new VideoTypeDialog(this);
                videoTypeDialog.show();
                break;
            // The two type rows act as a radio pair: choosing one ticks its box and bolds its
            // label while clearing the other, so after either row is tapped exactly one box is
            // checked.
            case R.id.video_setting_ll_type1:
                videoSettingCb1.setChecked(true);
                videoSettingTvType1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                videoSettingCb2.setChecked(false);
                videoSettingTvType2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case R.id.video_setting_ll_type2:
                videoSettingCb1.setChecked(false);
                videoSettingTvType1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                videoSettingCb2.setChecked(true);
                videoSettingTvType2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            // Tapping anywhere on the shadow layout toggles the private box, so the checkbox
            // itself need not be hit.
            case R.id.video_setting_sl_private:
                videoSettingCbPrivate.setChecked(!videoSettingCbPrivate.isChecked());
                break;
            case R.id.video_setting_tv_ok:
                submit();
                break;

        }

    }

    /**
     * Submits the chosen settings together with the URLs set by the upload callback. Until an
     * upload has succeeded, a new token is requested instead, which uploads the file again.
     */
    private void submit() {
        if (qiniuTokenRes != null && videoUrl != null) {

            isPrivate = !videoSettingCbPrivate.isChecked();
            // Type 2 and no selection both map to 0, because only videoSettingCb1 is consulted.
            if (videoSettingCb1.isChecked()) {
                videoType = 1;
            } else {
                videoType = 0;
            }
            videoSettingPresenter.upVideoInfo(new UpVideoReq(activityId, taskId, videoImgUrl, videoUrl, isPrivate, videoType));
        } else {
            //重新获取token
            videoSettingPresenter.getQiniuUpToken(new QiniuTokenReq());
            ToastUtils.show(this, "视频上传失败,请重试.");
        }
    }


    /**
     * 上传文件
     *
     * @param qiniuToken
     * @param f
     */
    void upLoadFile(QiniuTokenRes qiniuToken, File f) {

        if (f == null) return;

        // A new configuration and UploadManager are built on every call, so each retry started
        // from submit gets its own.
        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone0) // 设置七牛空间 zone 参考区域
                .build();
        UploadManager uploadManager = new UploadManager(config);

        // The object key takes the form <catalog>/<year>/<month>/<day>/<time>.mp4 from the token's
        // catalog and DateUtils, and the same key is later joined to the token's domain to form
        // videoUrl.
        String key = qiniuToken.getCatalog() + "/" + DateUtils.getCurrentYear() + "/" + DateUtils.getCurrentMonth() + "/" + DateUtils.getCurrentDay() + "/" + DateUtils.getCurrentTime() + ".mp4";

        // The final null passes no upload options, so the SDK defaults apply, and the outcome
        // arrives only through the handler.
        uploadManager.put(f, key, qiniuToken.getUpToken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // A screen closed during the upload has nothing left to show it on.
                        if (isDestroyed()) return;
                        // res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            // On success videoUrl becomes <domain>/<key>; this non-null value is
                            // what lets submit proceed.
                            videoUrl = (qiniuToken.getDomain()+ "/" +key);
                            // The cover URL asks Qiniu's vframe processing for a JPEG frame of the
                            // uploaded video at offset 3, so no separate image is uploaded.
                            videoImgUrl = videoUrl + "?vframe/jpg/offset/3";
                            // The bundled image covers loading, errors and a null URL, and the
                            // cover is center-cropped, then rounded with a 6 dp radius converted
                            // to pixels.
                            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.video_cover)
                                    .error(R.mipmap.video_cover)
                                    .fallback(R.mipmap.video_cover)
                                    .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(LNVideoSettingActivity.this, 6)));
                            Glide.with(LNVideoSettingActivity.this).asBitmap().load(videoImgUrl).apply(requestOptions).into(videoSettingIvCover);
                            // The cover hint is hidden once the frame is being loaded into the
                            // image.
                            videoSettingTvCover.setVisibility(View.GONE);
                            Log.i("qiniu", "Upload Success");
                        } else {
                            // On failure videoUrl keeps its earlier value, which is null unless an
                            // earlier upload on this screen succeeded.
                            Log.i("qiniu", "Upload Fail");
                        }
                        // Runs for both outcomes, pairing with showLoading in qiNiuTokenSuccess.
                        dismissLoading();
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, null);
    }


}
