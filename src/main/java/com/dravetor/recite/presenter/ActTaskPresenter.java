/*
 * Fetches the task list for an activity and hands the reply to the view interface the presenter
 * was built with. The request runs on RxJava's io scheduler and the reply is observed on the
 * Android main thread, so either view callback may touch the UI directly.
 */
package com.dravetor.recite.presenter;

import com.dravetor.recite.Impl.IActTask;
import com.dravetor.recite.base.LNBasePresenter;
import com.dravetor.recite.bean.request.TaskListReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.TaskRes;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActTaskPresenter extends LNBasePresenter {

    /**
     * The same object given to the superclass, kept here with its narrower type so task-specific
     * callbacks can be called without a cast.
     */
    private IActTask iActTask;

    public ActTaskPresenter(IActTask iActTask) {
        super(iActTask);
        this.iActTask = iActTask;
    }

    /**
     * Returns at once and the result arrives later through tasksSuccess or backError, whichever
     * hook LNObserver invokes.
     */
    public void selectTaskByActivityId(TaskListReq req) {
        RetrofitFactory.API().selectTaskByActivityId(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LNObserver<LNBaseRes<ListRes<TaskRes>>>(iActTask, false) {
                    @Override
                    public void onSuccess(LNBaseRes<ListRes<TaskRes>> response) {
                        iActTask.tasksSuccess(response);
                    }

                    @Override
                    public void onFail(LNBaseRes<ListRes<TaskRes>> response) {
                        iActTask.backError(response);
                    }
                });
    }
}
