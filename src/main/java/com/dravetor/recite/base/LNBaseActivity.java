/*
 * Base screen that activities extend. onCreate adds the activity to ActivityManager, sets the
 * layout from initLayout(), binds views with ButterKnife, registers for EventBus when
 * isRegisterEventBus() says so, and only then calls initData, so subclasses can use bound views
 * there. onDestroy undoes those steps and calls onDestroy on each presenter added through
 * addToPresenterManager. The IBase methods give presenters one shared loading dialog, a toast for
 * error replies, and a logout path for an invalid login.
 */
package com.dravetor.recite.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dravetor.recite.Impl.IBase;
import com.dravetor.recite.R;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.dialog.LoadingDialog;
import com.dravetor.recite.eventbus.UpdateEvent;
import com.dravetor.recite.helper.ActivityManager;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.main.activity.LNLoginActivity;
import com.dravetor.recite.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout from initLayout(), binds the views, registers for
 * EventBus when asked, and releases its presenters when destroyed.
 */
public abstract class LNBaseActivity extends AppCompatActivity implements IBase {

    protected LoadingDialog loadingDialog;
    /**
     * Presenters added by the subclass; each gets onDestroy once when the screen is destroyed, and
     * then the list is emptied.
     */
    private final List<LNBasePresenter> presenters = new ArrayList<>();

    public abstract int initLayout();

    public abstract void initData(Bundle savedInstanceState);

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().add(this);
        // The layout has to be set before ButterKnife.bind, which looks the views up in it.
        setContentView(initLayout());
        ButterKnife.bind(this);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        // initData runs last, so it sees bound views and an active EventBus registration.
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the same question as onCreate, so only a screen that registered unregisters; the
        // answer must not change during the screen's life.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        for (LNBasePresenter presenter : presenters) {
            presenter.onDestroy();
        }
        presenters.clear();
        // The dialog is closed here so it does not outlive the window it belongs to.
        dismissLoading();
        ActivityManager.getInstance().remove(this);
    }

    protected void addToPresenterManager(LNBasePresenter presenter) {
        presenters.add(presenter);
    }

    /**
     * No screen can be swiped back in this app, so there is nothing to turn off.
     */
    public void setSwipeBackEnable(boolean enable) {
    }

    @Override
    public void showLoading() {
        // The dialog is made on first use and then reused; hideLoading only hides it, while
        // dismissLoading closes it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        }
        // A finishing activity cannot show a dialog, and one already showing is left alone, so
        // repeated calls show it once.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void backError(LNBaseRes res) {
        if (res != null) {
            ToastUtils.show(this, res.getMessage());
        }
    }

    /**
     * The stored login is no longer valid: log out and open the login screen, once; a user who
     * is already logged out is left as is.
     */
    @Override
    public void loginAbnormal(boolean isLogin) {
        // An empty token means the logout already happened, so several requests failing together
        // lead to one logout and one login screen.
        if (TextUtils.isEmpty(UserHelper.getToken(this))) {
            return;
        }
        UserHelper.logOut(this);
        // Posted after the stored login is cleared, so every EventBus subscriber sees the
        // logged-out state.
        EventBus.getDefault().post(new UpdateEvent("1"));
        // The login screen is not opened again on top of itself.
        if (!(this instanceof LNLoginActivity)) {
            startActivity(new Intent(this, LNLoginActivity.class));
        }
    }

    @Override
    public void onException(int code, LNObserver.ExceptionReason reason) {
        // code is a string resource id, turned into text here.
        ToastUtils.show(this, getString(code));
    }
}
