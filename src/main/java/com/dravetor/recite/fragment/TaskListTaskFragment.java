/*
 * Lists the tasks of one activity in a single column that reloads only on pull-to-refresh, with no
 * paging. A refresh sends the activity id to the presenter. tasksSuccess or backError then update
 * the adapter and the empty placeholder. Tapping a task opens LNTaskDetailActivity with the task
 * id and the mode that the adapter reports.
 */
package com.dravetor.recite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

import butterknife.BindView;

import com.dravetor.recite.Impl.IActTask;
import com.dravetor.recite.R;
import com.dravetor.recite.adapter.TaskListTaskAdapter;
import com.dravetor.recite.base.LNBaseFragment;
import com.dravetor.recite.bean.request.TaskListReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.TaskRes;
import com.dravetor.recite.main.activity.LNTaskDetailActivity;
import com.dravetor.recite.presenter.ActTaskPresenter;
import com.dravetor.recite.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class TaskListTaskFragment extends LNBaseFragment implements IActTask, TaskListTaskAdapter.TaskListTaskItemClickListener {

    @BindView(R.id.task_list_task_rv)
    RecyclerView taskListTaskRv;
    @BindView(R.id.task_list_task_ll_no_data)
    LinearLayout taskListTaskLlNoData;
    @BindView(R.id.task_list_task_srl)
    SmartRefreshLayout taskListTaskSrl;

    private String activityId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Kept until a load succeeds, then passed to the adapter together with the new list.
     */
    private String activityMode;
    public void setActivityMode(String activityMode) {
        this.activityMode = activityMode;
    }

    /**
     * The null check lets callers ask for a reload before the views are bound or after they are
     * cleared, without a crash.
     */
    public void updateData(){
        if (taskListTaskSrl!=null){
            taskListTaskSrl.autoRefresh();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_task_list_task;
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {

        actTaskPresenter = new ActTaskPresenter(this);
        addToPresenterManager(actTaskPresenter);

        taskListTaskRv.setHasFixedSize(true);
        taskListTaskRv.setItemAnimator(new DefaultItemAnimator());
        taskListTaskRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        taskListTaskRv.setAdapter(taskListTaskAdapter = new TaskListTaskAdapter(getActivity()));
        // The fragment itself receives item taps through onTaskListTaskItemClick.
        taskListTaskAdapter.setOnTaskListTaskItemClickListener(this);

        taskListTaskSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });

        // The refresh listener is set first, because autoRefresh sends the first request through
        // it.
        taskListTaskSrl.autoRefresh();
        // Load-more is off because the request carries only the activity id and returns the whole
        // list.
        taskListTaskSrl.setEnableLoadMore(false);

    }

    ActTaskPresenter actTaskPresenter;
    TaskListTaskAdapter taskListTaskAdapter;

    private void requestData() {
        actTaskPresenter.selectTaskByActivityId(new TaskListReq(getActivityId()));
    }

    /**
     * The "activityMode" extra takes the mode passed in by the adapter, not the activityMode
     * field.
     */
    @Override
    public void onTaskListTaskItemClick(TaskRes taskRes, String mode) {
        startActivity(new Intent(getActivity(), LNTaskDetailActivity.class).putExtra("taskID", taskRes.getId()).putExtra("activityMode", mode));
    }

    @Override
    public void tasksSuccess(LNBaseRes<ListRes<TaskRes>> response) {
        if (taskListTaskSrl != null) {
            taskListTaskSrl.finishRefresh(true);
        }

        // A null body, null list or empty list shows the placeholder and empties the adapter.
        if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
            taskListTaskLlNoData.setVisibility(View.GONE);
            // Group status and mode are set before notifyDataSetChanged, so every rebound row sees
            // the values that came with this list.
            taskListTaskAdapter.setActivityGroupStatus(response.getData().getActivityGroupStatus());
            taskListTaskAdapter.setTaskResList(response.getData().getList());
            taskListTaskAdapter.setActivityMode(activityMode);
            taskListTaskAdapter.notifyDataSetChanged();
        } else {
            taskListTaskLlNoData.setVisibility(View.VISIBLE);
            taskListTaskAdapter.setTaskResList(new ArrayList<>());
            taskListTaskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void backError(LNBaseRes response) {
        // Expects the views to be bound. A null response only skips the toast.
        taskListTaskSrl.finishRefresh(false);
        if (response != null) {
            ToastUtils.show(getActivity(), response.getMessage());
        }
    }
}
