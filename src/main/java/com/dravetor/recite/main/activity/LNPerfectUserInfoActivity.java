/*
 * Lets a user fill in or edit a profile (avatar, nickname, birthday and gender) and submits it
 * through a presenter. initData picks the working UserRes: a blank one with gender 0 when the
 * intent extra "from" is "login", otherwise the stored user, whose fields are shown in the views.
 * The gender group, nickname field and date picker all write straight into that shared userRes, so
 * submitChange only reads it. Picking a photo shows it at once and requests an upload token.
 * qiNiuTokenSuccess then uploads the file with the Qiniu SDK, and the avatar URL reaches userRes
 * only when that upload completes. A successful update stores the user, calls
 * ActivityManager.finishActivitys, opens LNMainActivity and posts an UpdateEvent.
 */
package com.dravetor.recite.main.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dravetor.recite.Impl.IPerfectInfo;
import com.dravetor.recite.R;
import com.dravetor.recite.base.LNBaseActivity;
import com.dravetor.recite.bean.request.QiniuTokenReq;
import com.dravetor.recite.bean.request.UpUserReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.QiniuTokenRes;
import com.dravetor.recite.bean.response.UserRes;
import com.dravetor.recite.eventbus.UpdateEvent;
import com.dravetor.recite.helper.ActivityManager;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.presenter.PerfectInfoPresenter;
import com.dravetor.recite.utils.DateUtils;
import com.dravetor.recite.utils.L;
import com.dravetor.recite.utils.ToastUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements IPerfectInfo so the presenter can report back through qiNiuTokenSuccess,
 * upUserInfoSuccess and backError.
 */
public class LNPerfectUserInfoActivity extends LNBaseActivity implements IPerfectInfo {


    @BindView(R.id.perfect_user_info_iv_back)
    ImageView perfectUserInfoIvBack;

    @BindView(R.id.perfect_user_info_iv_photo)
    ImageView perfectUserInfoIvPhoto;
    @BindView(R.id.perfect_user_info_et_name)
    EditText perfectUserInfoEtName;
    @BindView(R.id.perfect_user_info_tv_birthday)
    TextView perfectUserInfoTvBirthday;
    @BindView(R.id.perfect_user_info_tv_ok)
    TextView perfectUserInfoTvOk;

    /**
     * Passed to Matisse.forResult and matched in onActivityResult; results with any other request
     * code are ignored here.
     */
    private int REQUEST_CODE_CHOOSE = 1001;
    private PerfectInfoPresenter perfectInfoPresenter;
    /**
     * Last image picked; set in onActivityResult and read when the token callback arrives, so a
     * newer pick made before then is the one uploaded.
     */
    private File photoFile;
    @BindView(R.id.perfect_user_info_tv_length)
    TextView perfectUserInfoTvLength;
    @BindView(R.id.perfect_user_info_rb_boy)
    RadioButton perfectUserInfoRbBoy;
    @BindView(R.id.perfect_user_info_rb_girl)
    RadioButton perfectUserInfoRbGirl;
    @BindView(R.id.perfect_user_info_rg_sex)
    RadioGroup perfectUserInfoRgSex;

    /**
     * Working copy of the profile that every listener and callback writes into and submitChange
     * reads from; it is assigned once in initData, before any listener is attached.
     */
    private UserRes userRes;
    @BindView(R.id.perfect_user_info_tv_title)
    TextView perfectUserInfoTvTitle;


    @Override
    public int initLayout() {
        return R.layout.activity_perfect_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        String from = getIntent().getStringExtra("from");
        // Coming from login there is no stored profile to show, so the views stay empty and gender
        // starts at 0, the boy button.
        if(!TextUtils.isEmpty(from) && from.equals("login")){
            userRes = new UserRes();
            userRes.setGender(0);
        }else{
            userRes = UserHelper.getUser(this);
            // The avatar shows the default icon while loading, on error or when getHeaderPic is
            // null, and is cropped to a circle.
            RequestOptions options =
                    new RequestOptions()
                            .placeholder(R.mipmap.userinfo_photoicon)
                            .error(R.mipmap.userinfo_photoicon)
                            .fallback(R.mipmap.userinfo_photoicon).transform(new CircleCrop());
            Glide.with(this)
                    .asBitmap()
                    .load(userRes.getHeaderPic())
                    .apply(options)
                    .into(perfectUserInfoIvPhoto);
            perfectUserInfoEtName.setText(userRes.getNickName());
            perfectUserInfoTvBirthday.setText(DateUtils.timeStamp2Date(userRes.getBirthTime(), null));

            // Gender 0 selects the boy button and any other value selects the girl button. This
            // runs before the change listener is attached, so the initial check does not write
            // back into userRes.
            perfectUserInfoRgSex.check(userRes.getGender() == 0?R.id.perfect_user_info_rb_boy:R.id.perfect_user_info_rb_girl);

        }

        perfectInfoPresenter = new PerfectInfoPresenter(this);
        addToPresenterManager(perfectInfoPresenter);

        // Maps the checked button back to 0 for boy and 1 for any other choice.
        perfectUserInfoRgSex.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if(checkedId == R.id.perfect_user_info_rb_boy){
                userRes.setGender(0);
            }else{
                userRes.setGender(1);
            }
        });

        perfectUserInfoEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                L.e("文字改变前："+s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                L.e("文字改变中："+s);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                L.e("文字改变后"+editable.toString());
                // Only a length of exactly 15 shows the too-long toast; the text is stored in
                // userRes whatever its length, and submitChange does the real length check.
                if(editable.toString().length() == 15){
                    ToastUtils.show(LNPerfectUserInfoActivity.this,"昵称超长" );
                }
                userRes.setNickName(editable.toString());
            }
        });

    }
    /**
     * Counts a width where any char above 255 adds 2 and every other char adds 1; for example
     * "ab中" gives 1 + 1 + 2 = 4.
     */
    public int getTextLength(String value) {
        int valueLength = 0;
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */
            String temp = value.substring(i, i + 1);
            /* 判断是否为中文字符 */
            if (temp.charAt(0) > 255) {
                /* 中文字符长度为2 */
                valueLength += 2;
            } else {
                /* 其他字符长度为1 */
                valueLength += 1;
            }
        }
        return valueLength;
    }

    final int maxLen  = 15;  //指定最大字符数
    /**
     * Limits the field to maxLen units, with chars below 128 counting 1 and all others 2. It first
     * counts the existing text dest; if that alone passes the limit, it returns dest cut before
     * the char that crossed it. Otherwise it counts source chars until the limit is passed and
     * keeps only those that fit.
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            int dindex = 0;
            int count = 0;

            // The loop stops as soon as count exceeds maxLen, so dindex - 1 is the index of the
            // char that crossed the limit.
            while (count <= maxLen && dindex < dest.length()) {
                char c = dest.charAt(dindex++);
                if (c < 128)
                    count = count + 1;
                else
                    count = count + 2;
            }
            if (count > maxLen) {
                return dest.subSequence(0, dindex - 1);
            }

            int sindex = 0;
            while (count <= maxLen && sindex < source.length()) {
                char c = source.charAt(sindex++);
                if (c < 128)
                    count = count + 1;
                else
                    count = count + 2;
            }

            CharSequence cost = null;
            // Example: dest holds 14 ASCII chars (count 14) and source is one Chinese char. Adding
            // 2 gives 16, which is over 15, so sindex is 1 and subSequence(0, 0) returns an empty
            // string, which drops the char.
            if (count > maxLen) {
                cost = source.subSequence(0, sindex - 1);
            }else{
                cost = source.subSequence(0, sindex);
            }

            return cost;
        }
    };


    /**
     * One handler for all four clickable views; the binding class routes each view's click here by
     * id.
     */
    @OnClick({R.id.perfect_user_info_iv_back, R.id.perfect_user_info_iv_photo, R.id.perfect_user_info_tv_birthday, R.id.perfect_user_info_tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.perfect_user_info_iv_back:
                finish();
                break;
            case R.id.perfect_user_info_iv_photo:
                getImage();
                break;
            case R.id.perfect_user_info_tv_birthday:
                showDatePickerDialog();
                break;
            case R.id.perfect_user_info_tv_ok:
                submitChange();
                break;
        }
    }

    private void showDatePickerDialog() {

        // Holds the current time and serves three purposes: the default date, the maximum date and
        // the calendar reused in onDateSet. Because set(year, month, day) keeps the current hour,
        // minute and second, the stored birth time carries the time of day the date was chosen.
        final Calendar defaultTime = Calendar.getInstance(Locale.CHINA);
        Calendar birthday = null;
        // A birth time of 0 counts as unset, and the picker then opens three years before today.
        if (userRes.getBirthTime() != 0) {
            birthday = Calendar.getInstance(Locale.CHINA);
            birthday.setTimeInMillis(userRes.getBirthTime());
        }


        DatePickerDialog datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                defaultTime.set(year, month, dayOfMonth);
                // Updates userRes and the label together. submitChange checks the label but sends
                // getBirthTime.
                userRes.setBirthTime(defaultTime.getTimeInMillis());
                L.e("" + defaultTime.getTimeInMillis());
                perfectUserInfoTvBirthday.setText(DateUtils.timeStamp2Date(defaultTime.getTimeInMillis(), null));
            }
        }, birthday != null ? birthday.get(Calendar.YEAR) : defaultTime.get(Calendar.YEAR) - 3, birthday != null ? birthday.get(Calendar.MONTH) : defaultTime.get(Calendar.MONTH), birthday != null ? birthday.get(Calendar.DAY_OF_MONTH) : defaultTime.get(Calendar.DAY_OF_MONTH));

        // The earliest selectable date is fifty years before now and the latest is now, both taken
        // when the dialog opens.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -50);

        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(defaultTime.getTimeInMillis());

        datePickerDialog.getDatePicker().setCalendarViewShown(false);//隐藏月份
        datePickerDialog.getDatePicker().setSpinnersShown(true);
        datePickerDialog.show();
    }


    /**
     * Opens the Matisse picker for one image, with camera capture written through the given file
     * provider authority. The result returns to onActivityResult under REQUEST_CODE_CHOOSE.
     */
    void getImage(){
        Matisse.from(this) // 初始化
                .choose(MimeType.ofImage()) // 图片类型
                .capture(true)
                .countable(true) // 设置是否显示选中数量
                .maxSelectable(1) // 设置可选择的最大数量
                .captureStrategy(new CaptureStrategy(true, "com.dravetor.recite.fileProvider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f) // 缩放比例
                .imageEngine(new GlideEngine()) // 加载引擎
                .forResult(REQUEST_CODE_CHOOSE); // 回调onActivityResult中
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // Both reads take the first path of the result list, so photoFile ends up as the
            // single chosen image; a null or empty path leaves the previous file in place.
            String path = Matisse.obtainPathResult(data).get(0);
            if (!TextUtils.isEmpty(path)) {
                photoFile = new File(path);
            }
            List<String> list = Matisse.obtainPathResult(data); // 返回图片的本地绝对路径
            if (list != null && list.size() > 0) {
                String pic = list.get(0);
                if (!TextUtils.isEmpty(pic)) {
                    photoFile = new File(pic);
                }
            }
            // The preview updates right away, but getHeaderPic changes only after the token
            // request and the upload both succeed.
            if(photoFile != null){
                RequestOptions options =
                        new RequestOptions()
                                .placeholder(R.mipmap.userinfo_photoicon)
                                .error(R.mipmap.userinfo_photoicon)
                                .fallback(R.mipmap.userinfo_photoicon).transform(new CircleCrop());
                Glide.with(this)
                        .asBitmap()
                        .load(photoFile)
                        .apply(options)
                        .into(perfectUserInfoIvPhoto);
                QiniuTokenReq qiniuTokenReq = new QiniuTokenReq();
                perfectInfoPresenter.getQiniuUpToken(qiniuTokenReq);
            }
        }
    }

    @Override
    public void qiNiuTokenSuccess(LNBaseRes<QiniuTokenRes> response) {
        upLoadFile(response.getData(),photoFile);
    }

    @Override
    public void upUserInfoSuccess(LNBaseRes<UserRes> response) {
        // Persists the server's returned user before leaving, so the main screen and any
        // UpdateEvent subscribers see the new data.
        UserHelper.setUser(this,response.getData());
        ActivityManager.getInstance().finishActivitys();
        startActivity(new Intent(this, LNMainActivity.class));
        EventBus.getDefault().post(new UpdateEvent("1"));
    }

    @Override
    public void backError(LNBaseRes response) {
        // A null response shows nothing; otherwise the server's message is shown.
        if(response != null){
            ToastUtils.show(this, response.getMessage());
        }
    }


    void upLoadFile(QiniuTokenRes qiniuTokenRes,File file){
        // Returns when no file was picked, in which case nothing is uploaded and the avatar stays
        // unchanged.
        if(file == null)return;
        Configuration config = new Configuration.Builder().zone(FixedZone.zone0).build();
        UploadManager uploadManager = new UploadManager(config);

        // The key is catalog/year/month/day/time.png, built from DateUtils values at call time,
        // and that same key is joined to the domain for the avatar URL. The trailing null means
        // default upload options.
        uploadManager.put(file, qiniuTokenRes.getCatalog() + "/" + DateUtils.getCurrentYear() + "/" + DateUtils.getCurrentMonth() + "/" + DateUtils.getCurrentDay() + "/" + DateUtils.getCurrentTime() + ".png", qiniuTokenRes.getUpToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Only a successful upload changes headerPic. On failure the previous value stays
                // and is what submitChange sends.
                if (info.isOK()) {
                    userRes.setHeaderPic(qiniuTokenRes.getDomain() + "/" + key);
                    Log.i("qiniu", "Upload Success");

                } else {
                    Log.i("qiniu", "Upload Fail");
                }
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null);
    }

    /**
     * Checks run in order and stop at the first failure: the nickname must not be empty, it must
     * be at most 15 chars by String.length (so each Chinese char counts 1 here), and the birthday
     * label must not be empty.
     */
    void submitChange(){
        if(TextUtils.isEmpty(userRes.getNickName())){
            ToastUtils.show(this, "昵称不能为空");
            return;
        }
        if(userRes.getNickName().length() > 15){
            ToastUtils.show(this, "昵称超长");
            return;
        }
        if(TextUtils.isEmpty(perfectUserInfoTvBirthday.getText())){
            ToastUtils.show(this, "生日不能为空");
            return;
        }
        UpUserReq upUserReq = new UpUserReq(userRes.getNickName(),userRes.getHeaderPic(),userRes.getBirthTime(),userRes.getGender());
        perfectInfoPresenter.upUserInfo(upUserReq);
    }
}
