/*
 * Fetches a task's detail, the videos under that task and the reviewers already used on it, and
 * hands each server reply to an ITaskDetail view. Each public method builds one call from
 * RetrofitFactory.API(), runs it on an IO thread and switches to the Android main thread, where
 * onSuccess calls a view method specific to that reply and onFail calls the shared backError. The
 * three calls are independent: they may run in any order, and the presenter keeps no state between
 * them apart from the view.
 */
package com.dravetor.recite.presenter;

import com.dravetor.recite.Impl.ITaskDetail;
import com.dravetor.recite.base.LNBasePresenter;
import com.dravetor.recite.bean.request.TaskDetailReq;
import com.dravetor.recite.bean.request.VideoReq;
import com.dravetor.recite.bean.response.DataDetail;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.TaskCommentRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TaskDetailPresenter extends LNBasePresenter {
    /**
     * The view that receives every result; the same object also goes to the base constructor and
     * to each LNObserver.
     */
    private ITaskDetail iTaskDetail;

    public TaskDetailPresenter(ITaskDetail iTaskDetail) {
        super(iTaskDetail);
        this.iTaskDetail = iTaskDetail;
    }

    // 通过任务id 获取任务相关信息
    public void selectTaskDetailByTaskId(final TaskDetailReq req){
        // Nothing is sent until subscribe runs at the end of the chain, which is where subscribeOn
        // moves the call onto an IO thread.
        RetrofitFactory.API()
                .selectTaskDetailByTaskId(req)
                .subscribeOn(Schedulers.io())//在子线程获取数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                .subscribe(new LNObserver<LNBaseRes<DataDetail>>(iTaskDetail){

                    // LNObserver decides whether a reply goes to onSuccess or onFail; this
                    // presenter only forwards the reply unchanged.
                    @Override
                    public void onSuccess(LNBaseRes<DataDetail> res) {
                        iTaskDetail.taskDetailSuccess(res);
                    }

                    @Override
                    public void onFail(LNBaseRes<DataDetail> res) {
                        iTaskDetail.backError(res);
                    }
                });
    }

    // 通过任务id 获取大作列表
    public void queryVideoByTaskId(final VideoReq req){
        // Unlike selectTaskDetailByTaskId, this observer gets false as a second argument, and so
        // does the one in queryTaskCommentInfoByTaskId.
        RetrofitFactory.API()
                .queryVideoByTaskId(req)
                .subscribeOn(Schedulers.io())//在子线程获取数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                .subscribe(new LNObserver<LNBaseRes<ListRes<VideoRes>>>(iTaskDetail,false){

                    @Override
                    public void onSuccess(LNBaseRes<ListRes<VideoRes>> res) {
                        iTaskDetail.videosSuccess(res);
                    }

                    @Override
                    public void onFail(LNBaseRes<ListRes<VideoRes>> res) {
                        iTaskDetail.backError(res);
                    }
                });
    }

    // 通过任务id获取当前任务下使用过的点评人
    public void queryTaskCommentInfoByTaskId(final VideoReq req){
        // This method takes the same VideoReq type as queryVideoByTaskId, but the reply is a plain
        // List of TaskCommentRes rather than the ListRes wrapper used for videos.
        RetrofitFactory.API()
                .queryTaskCommentInfoByTaskId(req)
                .subscribeOn(Schedulers.io())//在子线程获取数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                .subscribe(new LNObserver<LNBaseRes<List<TaskCommentRes>>>(iTaskDetail,false){

                    @Override
                    public void onSuccess(LNBaseRes<List<TaskCommentRes>> res) {
                        iTaskDetail.taskCommentSuccess(res);
                    }

                    @Override
                    public void onFail(LNBaseRes<List<TaskCommentRes>> res) {
                        iTaskDetail.backError(res);
                    }
                });
    }


}
