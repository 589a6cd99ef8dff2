/*
 * Lists challenge activities for the selected status in a two-column grid that the user can
 * refresh by pulling down. Loading more is disabled. Every refresh resets `page` and asks the
 * presenter for the list, and the presenter answers through `activitySuccess`, `backError` or
 * `onException`. Tapping a tile first asks the presenter whether the user belongs to that
 * activity's class. `activityClassSuccess` then either opens the task list or shows a toast and
 * stops. An event-bus update with status "10" also triggers a refresh.
 */
package com.dravetor.recite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravetor.recite.Impl.IHomeChallenge;
import com.dravetor.recite.R;
import com.dravetor.recite.adapter.HomeChallengeAdapter;
import com.dravetor.recite.base.LNBaseFragment;
import com.dravetor.recite.bean.request.ActivityClassReq;
import com.dravetor.recite.bean.request.ActivityReq;
import com.dravetor.recite.bean.response.ActivityClassRes;
import com.dravetor.recite.bean.response.ActivityRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.eventbus.UpdateEvent;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.main.activity.LNTaskListActivity;
import com.dravetor.recite.presenter.HomeChallengePresenter;
import com.dravetor.recite.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeChallengeFragment extends LNBaseFragment implements IHomeChallenge, HomeChallengeAdapter.HomeChallengeItemClickListener {
    HomeChallengePresenter homeChallengePresenter;
    @BindView(R.id.home_challenge_rv)
    RecyclerView homeChallengeRv;
    @BindView(R.id.home_challenge_ll_no_data)
    LinearLayout homeChallengeLlNoData;
    @BindView(R.id.home_challenge_srl)
    SmartRefreshLayout homeChallengeSrl;
    HomeChallengeAdapter homeChallengeAdapter;
    private int page = 1;
    private int pageSize = 10;
    private int status;

    /**
     * Needs the views to be bound already, otherwise both calls throw NullPointerException.
     * `autoRefresh` fires the refresh listener, which reloads using the new status.
     */
    public void setStatus(int status) {
        this.status = status;
        homeChallengeRv.scrollToPosition(0);
        homeChallengeSrl.autoRefresh();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_home_challenge;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateEvent updateEvent) {
        // Any other status is ignored. The null check covers events that arrive before views are
        // bound or after they are cleared.
        if (updateEvent.getStatus().equals("10")) {
            if (homeChallengeSrl != null) {
                homeChallengeSrl.autoRefresh();
            }
        }
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        homeChallengePresenter = new HomeChallengePresenter(this);
        addToPresenterManager(homeChallengePresenter);
        homeChallengeRv.setHasFixedSize(true);
        homeChallengeRv.setItemAnimator(new DefaultItemAnimator());
        homeChallengeRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        homeChallengeAdapter = new HomeChallengeAdapter(getActivity());
        homeChallengeRv.setAdapter(homeChallengeAdapter);
        homeChallengeAdapter.setOnHomeChallengeItemClickListener(this);
        homeChallengeSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestData();
            }
        });
        homeChallengeSrl.setEnableLoadMore(false);
        // The first load goes through the same refresh listener, so the initial fetch and a
        // pull-down fetch take one path.
        homeChallengeSrl.autoRefresh();
    }

    private void requestData() {
        // The stored status is zero-based, while the request sends it one-based: status 0 is sent
        // as "1".
        homeChallengePresenter.selectActivityList(new ActivityReq(String.valueOf(status + 1)));
    }

    @Override
    public void activitySuccess(LNBaseRes<ListRes<ActivityRes>> baseRes) {
        // A null or empty list shows the no-data view. The adapter still gets the list as-is, null
        // included.
        if (baseRes.getData().getList() == null || baseRes.getData().getList().size() == 0) {
            homeChallengeLlNoData.setVisibility(View.VISIBLE);
        } else {
            homeChallengeLlNoData.setVisibility(View.GONE);
        }
        homeChallengeAdapter.setActivityResList(baseRes.getData().getList());
        homeChallengeAdapter.notifyDataSetChanged();
        // Ends the refresh animation after a 200 ms delay and marks it as successful.
        homeChallengeSrl.finishRefresh(200);

    }

    @Override
    public void backError(LNBaseRes baseRes) {
        // Passing false marks the refresh as failed. The server message is toasted only when a
        // response object exists.
        homeChallengeSrl.finishRefresh(false);
        if (baseRes != null) {
            ToastUtils.show(getActivity(), baseRes.getMessage());
        }
    }

    @Override
    public void onException(int code, LNObserver.ExceptionReason reason) {
        // Connection failures are handed to the parent HomeFragment, and nothing happens when
        // there is a different parent or none. The refresh indicator is not finished on this path.
        if (getParentFragment() != null && getParentFragment() instanceof HomeFragment){
            ((HomeFragment) getParentFragment()).connectError();
        }
    }

    @Override
    public void onHomeChallengeItemClick(ActivityRes activityRes) {
        ActivityClassReq activityClassReq = new ActivityClassReq();
        activityClassReq.setActivityId(activityRes.getId());
        // Assumes `UserHelper` returns a logged-in user, since `getUserId()` is called on the
        // result directly.
        activityClassReq.setUserId(UserHelper.getUser(getActivity()).getUserId());
        // The tapped `ActivityRes` travels with the request, so the callback knows which activity
        // to open.
        homeChallengePresenter.selectUserIsInActivityClass(activityClassReq, activityRes);
    }

    @Override
    public void activityClassSuccess(LNBaseRes<ActivityClassRes> baseRes, ActivityRes activityRes) {
        // Only mode "1" is restricted to class members. A mode "1" user outside the class gets a
        // toast and no navigation, while every other mode opens the list straight away.
        if (baseRes.getData().getActivityMode().equals("1")) {
            if (!baseRes.getData().isInClass()) {
                ToastUtils.show(getActivity(), "暂不支持非班级成员进行参与");
                return;
            }
        }
        // The task list receives the activity id and the mode reported by the server.
        Intent intent = new Intent(getActivity(), LNTaskListActivity.class);
        intent.putExtra("activityId", activityRes.getId());
        intent.putExtra("activityMode", baseRes.getData().getActivityMode());
        startActivity(intent);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is what lets `update()` receive UpdateEvent posts.
        return true;
    }
}
