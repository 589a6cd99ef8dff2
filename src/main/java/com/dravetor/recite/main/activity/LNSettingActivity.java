/*
 * Shows the settings screen: the app version, the current cache size, links to profile, feedback
 * and the two web pages, and a logout action. initData fills the version and cache labels once,
 * and onViewClicked handles every tap. Clearing the cache recomputes the label right away. Logout
 * asks for confirmation, then signs out, notifies EventBus subscribers, closes the tracked
 * activities and opens the login screen.
 */
package com.dravetor.recite.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravetor.recite.R;
import com.dravetor.recite.base.LNBaseActivity;
import com.dravetor.recite.eventbus.UpdateEvent;
import com.dravetor.recite.helper.ActivityManager;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.utils.DataCleanManager;
import com.dravetor.recite.utils.SystemUtil;

import org.greenrobot.eventbus.EventBus;

public class LNSettingActivity extends LNBaseActivity {


    @BindView(R.id.setting_iv_back)
    ImageView settingIvBack;
    @BindView(R.id.setting_rl_user_info)
    RelativeLayout settingRlUserInfo;
    @BindView(R.id.setting_rl_feed_back)
    RelativeLayout settingRlFeedBack;
    @BindView(R.id.setting_rl_cache)
    RelativeLayout settingRlCache;
    @BindView(R.id.setting_tl_cache)
    TextView settingTlCache;
    @BindView(R.id.setting_rl_service_agreement)
    RelativeLayout settingRlServiceAgreement;
    @BindView(R.id.setting_rl_privacy_clause)
    RelativeLayout settingRlPrivacyClause;
    @BindView(R.id.setting_tv_version)
    TextView settingTvVersion;
    @BindView(R.id.setting_rl_logout)
    TextView settingRlLogout;

    @Override
    public int initLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shown as "v." followed by whatever SystemUtil.getVersionInfo returns.
        settingTvVersion.setText("v." + SystemUtil.getVersionInfo());
        try {
            // If reading the size throws, the failure is only logged and the label keeps its
            // layout text.
            settingTlCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.setting_iv_back, R.id.setting_rl_user_info, R.id.setting_rl_feed_back, R.id.setting_rl_cache, R.id.setting_rl_service_agreement
            , R.id.setting_rl_privacy_clause, R.id.setting_rl_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_iv_back:
                finish();
                break;
            case R.id.setting_rl_user_info:
                startActivity(new Intent(this, LNPerfectUserInfoActivity.class));
                break;
            case R.id.setting_rl_feed_back:
                startActivity(new Intent(this, LNFeedBackActivity.class));
                break;
            case R.id.setting_rl_cache:
                // Clears first and then reads the size again, so the label shows what is left
                // after clearing.
                DataCleanManager.clearAllCache(this);
                try {
                    settingTlCache.setText(DataCleanManager.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.setting_rl_privacy_clause:
                // LNWebViewActivity picks its page from the "from" extra: 1 here for privacy and 0
                // below for the service agreement.
                startActivity(new Intent(this, LNWebViewActivity.class).putExtra("from", 1));
                break;
            case R.id.setting_rl_service_agreement:
                startActivity(new Intent(this, LNWebViewActivity.class).putExtra("from", 0));
                break;
            case R.id.setting_rl_logout:
                // Cannot be cancelled by tapping outside or pressing back, so it closes only
                // through one of the two buttons.
                AlertDialog.Builder builder = new AlertDialog.Builder(LNSettingActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                builder.setCancelable(false);
                builder.setTitle("提示");
                builder.setMessage("你确定要退出吗!");
                // On confirm the steps run in order: clear the user, broadcast, close activities,
                // then open login.
                builder.setPositiveButton("确定", (dialog, which) -> {
                    UserHelper.logOut(LNSettingActivity.this);
                    // Posts UpdateEvent("1") to EventBus subscribers; its meaning is up to them.
                    EventBus.getDefault().post(new UpdateEvent("1"));
                    // Finishes the activities ActivityManager tracks, so back from the login
                    // screen does not return to them.
                    ActivityManager.getInstance().finishActivitys();
                    // Opened after the others are closed, so the login screen is what remains.
                    startActivity(new Intent(LNSettingActivity.this, LNLoginActivity.class));
                    dialog.dismiss();
                });
                builder.setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.create().show();
                break;
            default:
                break;
        }
    }
}
