/*
 * Shows a two-column grid of videos for one activity, fetched ten at a time through
 * pull-to-refresh and pull-to-load-more. A refresh resets page to 1 and sends a request to the
 * presenter. The callbacks videosSuccess and backError then replace or append the adapter's list
 * and decide whether more pages remain. The fields page and status are shared by requestData and
 * videosSuccess, so the page counter only moves on after a full page has arrived. An EventBus
 * listener patches single items, and taps on the empty placeholder go to the host task-list
 * activity.
 */
package com.dravetor.recite.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravetor.recite.Impl.ITaskOpus;
import com.dravetor.recite.R;
import com.dravetor.recite.adapter.TaskListOpusAdapter;
import com.dravetor.recite.base.LNBaseFragment;
import com.dravetor.recite.bean.request.VideoReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.eventbus.VideoUpdateEvent;
import com.dravetor.recite.main.activity.LNTaskListActivity;
import com.dravetor.recite.presenter.TaskOpusPresenter;
import com.dravetor.recite.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskListOpusFragment extends LNBaseFragment implements ITaskOpus {


    @BindView(R.id.task_list_opus_rv)
    RecyclerView taskListOpusRv;
    @BindView(R.id.task_list_opus_ll_no_data)
    LinearLayout taskListOpusLlNoData;
    @BindView(R.id.task_list_opus_tv_no_data)
    TextView taskListOpusTvNoData;
    @BindView(R.id.task_list_opus_srl)
    SmartRefreshLayout taskListOpusSrl;

    /**
     * Sent with every request. Set it before the views are created, because initData starts the
     * first refresh at once.
     */
    private String activityId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Reloads from the first page: autoRefresh fires the refresh listener, which puts page back to
     * 1.
     */
    public void updateData() {
        taskListOpusSrl.autoRefresh();
    }

    /**
     * Stores a new status, jumps to the top and reloads from page 1 so old and new results never
     * mix. The views must already be bound, since both are used without a null check.
     */
    public void setStatus(int status) {
        this.status = status;
        taskListOpusRv.scrollToPosition(0);
        taskListOpusSrl.autoRefresh();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_task_list_opus;
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {

        taskOpusPresenter = new TaskOpusPresenter(this);
        addToPresenterManager(taskOpusPresenter);

        // Characters 8 to 11 of this text ("任务区") are tinted; the colour does not spread to text
        // typed at either edge. Editing the text means moving these offsets.
        SpannableString spannableString = new SpannableString("暂无视频哦~快去任务区看看吧~");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFCD24")), 8, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        taskListOpusTvNoData.setText(spannableString);

        taskListOpusRv.setHasFixedSize(true);
        taskListOpusRv.setItemAnimator(new DefaultItemAnimator());
        taskListOpusRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        taskListOpusRv.setAdapter(taskListOpusAdapter = new TaskListOpusAdapter(getActivity()));

        // Both listeners are attached before autoRefresh below, because autoRefresh sends the
        // first request through the refresh listener.
        taskListOpusSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestData();
            }
        });

        taskListOpusSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Load-more requests the current page value, which videosSuccess has already moved
            // past the last full page it received.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });

        taskListOpusSrl.autoRefresh();
        // With automatic load-more off, the next page is fetched only when the user pulls up at
        // the end of the grid.
        taskListOpusSrl.setEnableAutoLoadMore(false);

    }

    /**
     * Runs on the main thread, so it may touch the adapter directly. Only events whose status is
     * "0" are applied: their video goes to the adapter's replaceObj, and the rest of the list is
     * not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(VideoUpdateEvent updateEvent) {
        if (updateEvent.getStatus().equals("0")) {
            taskListOpusAdapter.replaceObj(updateEvent.getVideoRes());
        }
    }

    TaskListOpusAdapter taskListOpusAdapter;
    TaskOpusPresenter taskOpusPresenter;

    /**
     * status reaches both the server and the adapter as status + 1, so the default 1 goes out as
     * 2. page is the next page to request, starting at 1.
     */
    private int status = 1;
    private int page = 1;
    private int pageSize = 10;

    private void requestData() {
        taskOpusPresenter.queryMajorVideoByActivityId(new VideoReq(page, pageSize, status + 1, "", "", getActivityId()));
    }

    /**
     * The tap opens the task area only when the host is LNTaskListActivity; in any other host it
     * does nothing.
     */
    @OnClick(R.id.task_list_opus_ll_no_data)
    public void onViewClicked() {
        if (getActivity() instanceof LNTaskListActivity) {
            ((LNTaskListActivity) getActivity()).goToTask();
        }
    }

    /**
     * update() receives VideoUpdateEvent only while this fragment is registered with EventBus;
     * returning true asks the base fragment for that registration.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Page 1 replaces the list and decides whether the empty placeholder shows; later pages are
     * appended and leave the placeholder as it is.
     */
    @Override
    public void videosSuccess(LNBaseRes<ListRes<VideoRes>> response) {

        taskListOpusAdapter.setSortType(status + 1);

        if (page == 1) {
            if (response.getData().getList() == null || response.getData().getList().size() == 0) {
                taskListOpusLlNoData.setVisibility(View.VISIBLE);
            } else {
                taskListOpusLlNoData.setVisibility(View.GONE);
            }

            taskListOpusAdapter.setVideoResList(response.getData().getList());
        } else {
            taskListOpusAdapter.addVideoResList(response.getData().getList());
        }
        taskListOpusAdapter.notifyDataSetChanged();

        // A null or short page ends loading. With pageSize 10: page 1 returns 10 items, so page
        // becomes 2; the next load-more returns 4, so loading stops with no more data and page
        // stays 2.
        if (response.getData().getList() == null || response.getData().getList().size() < pageSize) {
            taskListOpusSrl.finishRefresh(200);
            taskListOpusSrl.finishLoadMoreWithNoMoreData();
        } else {
            taskListOpusSrl.finishRefresh(200, true, false);
            taskListOpusSrl.finishLoadMore(200, true, false);
            page++;
        }
    }

    @Override
    public void backError(LNBaseRes response) {
        // taskListOpusSrl is null once the bindings are cleared, so an error that arrives after
        // the view is gone is dropped. Refresh and load-more are both closed as failed, because
        // this callback cannot tell which one was running.
        if (taskListOpusSrl != null) {
            taskListOpusSrl.finishRefresh(false);
            taskListOpusSrl.finishLoadMore(false);
            if (response != null) {
                ToastUtils.show(getActivity(), response.getMessage());
            }
        }
    }
}
