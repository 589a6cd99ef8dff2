/*
 * Phone-number login screen: the user enters a mobile number, asks for a verification code, types
 * it in and, with the agreement box ticked, logs in through LoginPresenter. The presenter's
 * callbacks form a chain. sendCodeSuccess stores the vId that login needs. loginSuccess saves the
 * token and requests user info. babyInfoSuccess saves the user, then opens either the
 * profile-completion screen or the main screen. A hidden debug entry switches between the test and
 * production API environments and resets Retrofit.
 */
package com.dravetor.recite.main.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravetor.recite.Impl.ILogin;
import com.dravetor.recite.R;
import com.dravetor.recite.base.LNBaseActivity;
import com.dravetor.recite.bean.request.CodeReq;
import com.dravetor.recite.bean.request.LoginReq;
import com.dravetor.recite.bean.request.UserReq;
import com.dravetor.recite.bean.response.CodeRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.LoginRes;
import com.dravetor.recite.bean.response.UserRes;
import com.dravetor.recite.eventbus.UpdateEvent;
import com.dravetor.recite.helper.ActivityManager;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.http.LNUrls;
import com.dravetor.recite.http.RetrofitFactory;
import com.dravetor.recite.presenter.LoginPresenter;
import com.dravetor.recite.utils.PreferencesUtils;
import com.dravetor.recite.utils.RegularUtils;
import com.dravetor.recite.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @Descript: 登录/注册
 */
public class LNLoginActivity extends LNBaseActivity implements ILogin{

    @BindView(R.id.login_et_mobile)
    EditText loginEtMobile;
    @BindView(R.id.login_tv_get_code)
    TextView loginTvGetCode;
    @BindView(R.id.login_et_code)
    EditText loginEtCode;
    @BindView(R.id.login_tv_debug)
    TextView loginTvDebug;
    @BindView(R.id.login_tv_login)
    TextView loginTvLogin;
    @BindView(R.id.login_check_box)
    CheckBox loginCheckBox;
    @BindView(R.id.login_tv_agree)
    TextView loginTvAgree;

    private LoginPresenter loginPresenter;
    /**
     * Set only by sendCodeSuccess; while it is empty, login is refused, so a code must have been
     * requested from this screen first.
     */
    private String vId;
    /**
     * Copied from the login response in loginSuccess and read in babyInfoSuccess to choose the
     * next screen.
     */
    private Boolean needPerfect = false;

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Hides the environment switch; its click case in onViewClicked stays in place.
        loginTvDebug.setVisibility(View.GONE);//TODO 测试环境
        loginPresenter = new LoginPresenter(this);
        addToPresenterManager(loginPresenter);

        setAgreeText();

        // The get-code button starts disabled and is enabled only while the typed number passes
        // isMobileSimple, checked again after every edit.
        setViewEnAble(false);

        loginEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isMobile= RegularUtils.isMobileSimple(s.toString());
                setViewEnAble(isMobile);
            }
        });


        // The keyboard is requested after a 100 ms delay; right after the layout is set, the
        // window may not be ready and the request can be ignored.
        loginEtMobile.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInput(loginEtMobile);
            }
        }, 100);
    }


    /**
     * Focus is forced onto the field first because showSoftInput only opens the keyboard for a
     * view that has focus.
     */
    public void showInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * Locks or unlocks the number field so it cannot change while a code countdown runs; the null
     * check guards calls that arrive from the timer.
     */
    public void setMobileEditable(boolean editable) {
        if (loginEtMobile != null) {
            loginEtMobile.setEnabled(editable);
            loginEtMobile.setFocusable(editable);
            loginEtMobile.setFocusableInTouchMode(editable);
        }
    }

    @OnClick({R.id.login_tv_login, R.id.login_tv_get_code, R.id.login_tv_debug,R.id.login_tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_tv_login:
                // Checks run in order and stop at the first failure: empty number, bad format,
                // empty code, no vId yet, then the agreement box. For example, a valid number and
                // code typed without ever tapping get-code shows "验证码错误！".
                String mobile = loginEtMobile.getText().toString();
                String code = loginEtCode.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(this, "请输入手机号");
                }else if(!RegularUtils.isMobileSimple(mobile)){
                    ToastUtils.show(this, "手机号码格式错误！");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(this, "验证码不能为空");
                } else if (TextUtils.isEmpty(vId)) {
                    ToastUtils.show(this, "验证码错误！");
                } else {
                    if(loginCheckBox.isChecked()){
                        loginPresenter.loginRegister(new LoginReq(mobile, code,vId));
                    }else {
                        ToastUtils.show(this, "请先勾选服务协议");
                    }
                }
                break;
            case R.id.login_tv_get_code:
                String mobileTv = loginEtMobile.getText().toString();
                if (RegularUtils.isMobileSimple(mobileTv)) {
                    // The number is locked and the 60 s countdown starts before the request is
                    // sent, so the button stays disabled even while the request is pending or if
                    // it fails.
                    setMobileEditable(false);
                    countDown();
                    loginPresenter.sendCode(new CodeReq(mobileTv,"268001"));
                } else {
                    ToastUtils.show(this, "手机号码格式错误！");
                }
                break;
            case R.id.login_tv_debug:
                AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
                // A saved choice overrides LNUrls.isTest, which only serves as the default when
                // nothing has been stored yet.
                boolean isTest = PreferencesUtils.getBoolean(this,"isTest",LNUrls.isTest);
                builder.setTitle("当前为"+(isTest?"测试":"正式")+"环境");
                builder.setItems(new String[]{"正式环境", "测试环境"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped item: 0 is the production entry, and
                        // any other value is the test entry.
                        if(which==0){
                            PreferencesUtils.putBoolean(LNLoginActivity.this,"isTest",false);
                            LNUrls.isTest=false;
                            ToastUtils.show(LNLoginActivity.this,"切换到正式环境");
                        }else {
                            PreferencesUtils.putBoolean(LNLoginActivity.this,"isTest",true);
                            LNUrls.isTest=true;
                            ToastUtils.show(LNLoginActivity.this,"切换到测试环境");
                        }
                        // Both the saved flag and the static LNUrls.isTest are updated before
                        // Retrofit is reset, so the reset sees the new environment.
                        RetrofitFactory.resetRetrofit();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.login_tv_agree:
                loginCheckBox.setChecked(!loginCheckBox.isChecked());
                break;
        }

    }

    /**
     * 设置同意文字超链接
     */
    private void setAgreeText() {
        // The sentence is plain text followed by two clickable spans. Both open LNWebViewActivity,
        // and the "from" extra tells it which page to show: 0 for the service agreement, 1 for the
        // privacy terms.
        loginTvAgree.setText("我已阅读并同意遵守");
        SpannableString clauseSpan=new SpannableString("《服务协议》");
        clauseSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LNLoginActivity.this,LNWebViewActivity.class).putExtra("from",0));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFCD24"));
                ds.setUnderlineText(false);      //去掉下划线
            }
        },0,clauseSpan.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginTvAgree.append(clauseSpan);
        loginTvAgree.append("和");
        SpannableString privacySpan=new SpannableString("《隐私条款》");
        privacySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LNLoginActivity.this,LNWebViewActivity.class).putExtra("from",1));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFCD24"));
                ds.setUnderlineText(false);      //去掉下划线
            }
        },0,privacySpan.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginTvAgree.append(privacySpan);
        loginTvAgree.setHighlightColor(Color.TRANSPARENT);//去掉点击高亮样式
        // Without LinkMovementMethod, the ClickableSpans would draw but never receive taps.
        loginTvAgree.setMovementMethod(LinkMovementMethod.getInstance());//点击生效
    }

    @Override
    public void sendCodeSuccess(LNBaseRes<CodeRes> codeRes) {
        // Stores the vId that the login request needs, then moves the keyboard to the code field
        // after the same 100 ms delay.
        vId = codeRes.getData().getvId();
        loginEtCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInput(loginEtCode);
            }
        }, 100);
    }

    @Override
    public void loginSuccess(LNBaseRes<LoginRes> loginRes) {
        /**
         * 获取详情
         */
        UserHelper.setToken(this,loginRes.getData().getToken());
        // The token is saved before user info is requested; needPerfect is kept here because the
        // user-info result arrives later in babyInfoSuccess.
        needPerfect = loginRes.getData().getNeedBabyInfo();
        loginPresenter.getUserInfo(new UserReq());
    }

    @Override
    public void babyInfoSuccess(LNBaseRes<UserRes> userRes) {
        UserHelper.setUser(this,userRes.getData());
        // When the profile needs completing, this screen stays open under the completion screen,
        // which is told via "from" that it came from login.
        if (needPerfect) {
            Intent intent = new Intent(LNLoginActivity.this, LNPerfectUserInfoActivity.class);
            intent.putExtra("from", "login");
            startActivity(intent);
        } else {
            // Otherwise, ActivityManager finishes its activities before the main screen opens and
            // UpdateEvent("1") is posted.
            ActivityManager.getInstance().finishActivitys();
            startActivity(new Intent(LNLoginActivity.this, LNMainActivity.class));
            EventBus.getDefault().post(new UpdateEvent("1"));
        }
    }

    @Override
    public void backError(LNBaseRes errorRes) {
        if (errorRes!= null) {
            ToastUtils.show(this, errorRes.getMessage());
        }
    }


    /**
     * 倒计时
     */
    private void countDown() {
        // Runs 60 000 ms with 1 000 ms ticks. The label shows whole seconds left by integer
        // division, for example 45 300 ms shows "45s". When it ends, the button reads "重新获取" and
        // the number unlocks.
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                loginTvGetCode.setEnabled(false);
                loginTvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                loginTvGetCode.setEnabled(true);
                loginTvGetCode.setText("重新获取");
                setMobileEditable(true);
            }
        };
        timer.start();
    }

    /**
     * Only the get-code button follows the number's validity; the login button stays enabled and
     * validates again when tapped.
     */
    void setViewEnAble(Boolean enable){
        loginTvGetCode.setEnabled(enable);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, it also asks ActivityManager to finish its activities.
        ActivityManager.getInstance().finishActivitys();
    }
}
