/*
 * Loads the tasks of an activity into an ITaskList view and sends a request for the user to join
 * an activity. Both calls go through RetrofitFactory.API() on an IO thread and deliver on the main
 * thread. The task list reaches activitySuccess or backError. The result of the join request is
 * dropped on both paths.
 */
package com.dravetor.recite.presenter;

import com.dravetor.recite.Impl.ITaskList;
import com.dravetor.recite.base.LNBasePresenter;
import com.dravetor.recite.bean.request.TaskListReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.TaskListRes;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaskListPresenter extends LNBasePresenter {

        /**
         * Typed view kept so the callbacks can reach activitySuccess; the base constructor
         * receives the same object.
         */
        private ITaskList iTaskList;

        public TaskListPresenter(ITaskList iTaskList) {
            super(iTaskList);
            this.iTaskList = iTaskList;
        }

        /**
         * Both methods take a TaskListReq and neither changes it, so the caller controls every
         * field that is sent.
         */
        public void selectTaskListByActivityId(final TaskListReq req){
            RetrofitFactory.API()
                    .selectTaskListByActivityId(req)
                    .subscribeOn(Schedulers.io())//在子线程获取数据
                    .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                    .subscribe(new LNObserver<LNBaseRes<TaskListRes>>(iTaskList,false){

                        @Override
                        public void onSuccess(LNBaseRes<TaskListRes> res) {
                            iTaskList.activitySuccess(res);
                        }

                        @Override
                        public void onFail(LNBaseRes<TaskListRes> res) {
                            iTaskList.backError(res);
                        }
                    });
        }

        // 参加活动，结果不做处理
        public void insertInvolvementActivityUser(final TaskListReq req){
            RetrofitFactory.API()
                    .insertInvolvementActivityUser(req)
                    .subscribeOn(Schedulers.io())//在子线程获取数据
                    .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                    .subscribe(new LNObserver<LNBaseRes>(iTaskList,false) {
                        // Both handlers are empty, so this presenter calls nothing on the view for
                        // this request, not even backError on failure.
                        @Override
                        public void onSuccess(LNBaseRes res) {

                        }

                        @Override
                        public void onFail(LNBaseRes res) {

                        }
                    });
        }


}
