/*
 * Base for fragments: onCreateView inflates initLayout() and binds the views, and onViewCreated
 * then calls initData. ButterKnife bindings follow the view, from onCreateView to onDestroyView,
 * while EventBus registration and presenters follow the fragment, from onCreate to onDestroy.
 * Loading and login calls go to the host activity when it implements IBase, so the dialog and the
 * logout path are the activity's.
 */
package com.dravetor.recite.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dravetor.recite.Impl.IBase;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment. The IBase calls that need a window go to the host LNBaseActivity.
 * The EventBus registration lasts from onCreate to onDestroy, longer than the bound views.
 */
public abstract class LNBaseFragment extends Fragment implements IBase {

    /**
     * Set again in each onCreateView and released in onDestroyView, since a fragment's view can be
     * rebuilt while the fragment lives on.
     */
    private Unbinder unbinder;
    private final List<LNBasePresenter> presenters = new ArrayList<>();

    public abstract int initLayout();

    protected abstract void initData(View view, Bundle savedInstanceState);

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        View view = inflater.inflate(initLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after each view creation, so initData can run more than once for one fragment if
        // its view is rebuilt.
        initData(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields; code must not touch them after this point.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        for (LNBasePresenter presenter : presenters) {
            presenter.onDestroy();
        }
        presenters.clear();
    }

    protected void addToPresenterManager(LNBasePresenter presenter) {
        presenters.add(presenter);
    }

    @Override
    public void showLoading() {
        // A detached fragment, or one hosted by an activity without IBase, ignores the call.
        if (getActivity() instanceof IBase) {
            ((IBase) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof IBase) {
            ((IBase) getActivity()).hideLoading();
        }
    }

    @Override
    public void dismissLoading() {
        if (getActivity() instanceof IBase) {
            ((IBase) getActivity()).dismissLoading();
        }
    }

    @Override
    public void backError(LNBaseRes res) {
        if (res != null) {
            ToastUtils.show(getActivity(), res.getMessage());
        }
    }

    @Override
    public void loginAbnormal(boolean isLogin) {
        // The activity owns the logout, so a fragment's request ends in the same once-only path.
        if (getActivity() instanceof IBase) {
            ((IBase) getActivity()).loginAbnormal(isLogin);
        }
    }

    @Override
    public void onException(int code, LNObserver.ExceptionReason reason) {
        // A detached fragment has no context for getString, so the toast is skipped.
        if (getActivity() != null) {
            ToastUtils.show(getActivity(), getString(code));
        }
    }
}
