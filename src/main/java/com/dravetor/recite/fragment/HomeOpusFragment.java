/*
 * Shows a two-column grid of videos that HomeOpusPresenter loads page by page. A pull-to-refresh
 * resets to page 1, and load-more asks for the next page. Results come back through the IHomeOpus
 * callbacks. On page 1, videosSuccess replaces the adapter list; on later pages it appends to it,
 * and it moves the page forward only after a full page arrives. The status value can be changed
 * from outside through setStatus and is sent to the server plus one. EventBus events either patch
 * one item in place or start a fresh refresh.
 */
package com.dravetor.recite.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravetor.recite.Impl.IHomeOpus;
import com.dravetor.recite.R;
import com.dravetor.recite.adapter.HomeOpusAdapter;
import com.dravetor.recite.base.LNBaseFragment;
import com.dravetor.recite.bean.request.VideoReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.eventbus.UpdateEvent;
import com.dravetor.recite.eventbus.VideoUpdateEvent;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.presenter.HomeOpusPresenter;
import com.dravetor.recite.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeOpusFragment extends LNBaseFragment implements IHomeOpus {

    /**
     * Starts at 1, so the first request sends 2 as its sort value.
     */
    private int status = 1;

    /**
     * Holds the page the next request will ask for. It is reset to 1 on refresh and advanced in
     * videosSuccess only after a full page arrives.
     */
    private int page = 1;
    private int pageSize = 10;
    HomeOpusPresenter homeOpusPresenter;
    HomeOpusAdapter homeOpusAdapter;

    @BindView(R.id.home_opus_rv)
    RecyclerView homeOpusRv;
    @BindView(R.id.home_opus_ll_no_data)
    LinearLayout homeOpusLlNoData;
    @BindView(R.id.home_opus_srl)
    SmartRefreshLayout homeOpusSrl;

    /**
     * Needs the views already bound, since it touches homeOpusRv and homeOpusSrl directly.
     * autoRefresh runs the refresh listener, which resets page to 1 and requests again with the
     * new status.
     */
    public void setStatus(int status) {
        this.status = status;
        homeOpusRv.scrollToPosition(0);
        homeOpusSrl.autoRefresh();
    }


    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        homeOpusPresenter = new HomeOpusPresenter(this);
        addToPresenterManager(this.homeOpusPresenter);

        homeOpusRv.setHasFixedSize(true);
        homeOpusRv.setItemAnimator(new DefaultItemAnimator());
        homeOpusRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        homeOpusRv.setAdapter(this.homeOpusAdapter = new HomeOpusAdapter(getActivity()));

        homeOpusSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the request makes videosSuccess replace the list instead of
                // appending to it.
                page = 1;
                requestData();
            }
        });
        homeOpusSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is left as it is here because videosSuccess already moved it to the
                // next page.
                requestData();
            }
        });

        // Starts a refresh at view creation, which runs the refresh listener above and loads page
        // 1.
        homeOpusSrl.autoRefresh();
        homeOpusSrl.setEnableAutoLoadMore(false);


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(VideoUpdateEvent event) {
        // Status "0" hands the changed video to the adapter's replaceObj and does not reload the
        // list.
        if (event.getStatus().equals("0")) {
            homeOpusAdapter.replaceObj(event.getVideoRes());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateEvent event) {
        // Status "1" reloads the whole list from page 1 through the refresh listener.
        if (event.getStatus().equals("1")) {
            homeOpusSrl.autoRefresh();
        }
    }


    private void requestData() {
        // For example, page 2 with status 1 sends page 2, size 10, sort value 2 and an empty
        // string.
        this.homeOpusPresenter.queryAllMajorVideo(new VideoReq(page, pageSize, status + 1, ""));
    }


    @Override
    public void videosSuccess(LNBaseRes<ListRes<VideoRes>> res) {
        // Uses the same status + 1 value that went into the request.
        homeOpusAdapter.setSortType(status + 1);
        if (page == 1) {
            if (res.getData().getList() == null || res.getData().getList().size() == 0) {
                homeOpusLlNoData.setVisibility(View.VISIBLE);
            } else {
                homeOpusLlNoData.setVisibility(View.GONE);
            }
            homeOpusAdapter.setVideoResList(res.getData().getList());
        } else {
            homeOpusAdapter.addVideoResList(res.getData().getList());
        }

        homeOpusAdapter.notifyDataSetChanged();
        // A null list or one with fewer than 10 items ends paging, and load-more then stays off.
        // For example, 7 items stop it there, while 10 items move page from 1 to 2. The false
        // noMoreData flag in the other branch turns load-more back on after an earlier end.
        if (res.getData().getList() == null || res.getData().getList().size() < pageSize) {
            homeOpusSrl.finishRefresh(200);
            homeOpusSrl.finishLoadMoreWithNoMoreData();
        } else {
            homeOpusSrl.finishRefresh(200, true, false);
            homeOpusSrl.finishLoadMore(200, true, false);
            page++;
        }

    }

    @Override
    public void backError(LNBaseRes res) {
        // Both are finished because the failed request may have come from either gesture. The page
        // is unchanged, so a retry asks for the same page.
        homeOpusSrl.finishRefresh(false);
        homeOpusSrl.finishLoadMore(false);
        if (res != null) {
            ToastUtils.show(getActivity(), res.getMessage());

        }
    }


    @Override
    public void onException(int code, LNObserver.ExceptionReason reason) {
        // Network exceptions are passed to connectError only when this fragment is nested inside a
        // HomeFragment.
        if (getParentFragment() != null && getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).connectError();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_home_opus;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turning this on lets the two @Subscribe update methods receive events.
        return true;
    }

}
