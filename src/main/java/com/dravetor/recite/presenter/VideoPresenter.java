/*
 * Serves an IVideo view with video-related server calls: a share link, video lists from several
 * sources, like, delete and privacy changes on a single video, its comments, a task's text, and a
 * check of whether a user is in an activity class. Each method builds one Retrofit call, runs it
 * on an IO thread and delivers the reply on the main thread. Success goes to a view method for
 * that reply, and failure always goes to backError. queryAllVideos picks the endpoint from a
 * DataFrom value and may first change fields on the request it was given. Extra arguments such as
 * a list position are never sent; the callback holds them and passes them back with the result.
 */
package com.dravetor.recite.presenter;

import com.dravetor.recite.Impl.IVideo;
import com.dravetor.recite.base.LNBasePresenter;
import com.dravetor.recite.bean.request.ActivityClassReq;
import com.dravetor.recite.bean.request.CommentReq;
import com.dravetor.recite.bean.request.NoDataReq;
import com.dravetor.recite.bean.request.TaskDetailReq;
import com.dravetor.recite.bean.request.VideoOpter;
import com.dravetor.recite.bean.request.VideoReq;
import com.dravetor.recite.bean.response.ActivityClassRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.TextRes;
import com.dravetor.recite.bean.response.VideoCommentRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.dialog.PopupVideoSetting;
import com.dravetor.recite.helper.DataFrom;
import com.dravetor.recite.http.LNObserver;
import com.dravetor.recite.http.RetrofitFactory;
import com.dravetor.recite.utils.L;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VideoPresenter extends LNBasePresenter {

    /**
     * Typed view that receives every result; the same object is given to the base constructor and
     * to each LNObserver.
     */
    private IVideo iVideo;

    public VideoPresenter(IVideo iVideo) {
        super(iVideo);
        this.iVideo = iVideo;
    }

    //视频分享链接
    public void uservideoShareUrl(final NoDataReq req){
        // The link arrives as a String inside LNBaseRes. Only this call and
        // selectUserIsInActivityClass use the one-argument LNObserver constructor; every other
        // call in this class passes false.
        RetrofitFactory.API()
                .getVideoShareUrl(req)
                .subscribeOn(Schedulers.io())//在子线程获取数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                .subscribe(new LNObserver<LNBaseRes<String>>(iVideo){
                    @Override
                    public void onSuccess(LNBaseRes<String> res) {
                        iVideo.videoShareUrlSuccess(res);
                    }

                    @Override
                    public void onFail(LNBaseRes<String> res) {
                        iVideo.backError(res);
                    }
                });
    }

    //大作
    public void queryAllVideos(final VideoReq req, DataFrom from) {

        // The source is chosen by comparing from with ==, so at most one branch runs. For any
        // other value, including null, no request is sent and the view gets neither videoSuccess
        // nor backError. Every branch reports to videoSuccess, so the callback does not reveal
        // which endpoint answered.
        if (from == DataFrom.FROM_Home){// 首页
            RetrofitFactory.API()
                    .queryAllMajorVideo(req)
                    .subscribeOn(Schedulers.io())//在子线程获取数据
                    .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                    .subscribe(new LNObserver<LNBaseRes<ListRes<VideoRes>>>(iVideo,false) {
                        @Override
                        public void onSuccess(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.videoSuccess(res);
                        }

                        @Override
                        public void onFail(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.backError(res);
                        }
                    });
        }else if ( from == DataFrom.FROM_Activity){//活动点评室
            // Uses the same endpoint as TaskOpusPresenter.queryMajorVideoByActivityId.
            RetrofitFactory.API()
                    .queryMajorVideoByActivityId(req)
                    .subscribeOn(Schedulers.io())//在子线程获取数据
                    .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                    .subscribe(new LNObserver<LNBaseRes<ListRes<VideoRes>>>(iVideo,false) {
                        @Override
                        public void onSuccess(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.videoSuccess(res);
                        }

                        @Override
                        public void onFail(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.backError(res);
                        }
                    });
        }else if (from == DataFrom.FROM_Task){// 任务大作
            // FROM_Task and FROM_Task_Comment both call queryVideoByTaskId and differ only in the
            // searchComments field set in the next branch.
            RetrofitFactory.API()
                    .queryVideoByTaskId(req)
                    .subscribeOn(Schedulers.io())//在子线程获取数据
                    .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                    .subscribe(new LNObserver<LNBaseRes<ListRes<VideoRes>>>(iVideo,false) {
                        @Override
                        public void onSuccess(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.videoSuccess(res);
                        }

                        @Override
                        public void onFail(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.backError(res);
                        }
                    });
        }else if (from == DataFrom.FROM_Task_Comment){// 任务点评
            // This changes the caller's own request object, so the value 1 stays on it. If the
            // same req is later passed with FROM_Task, it still carries 1 unless the caller resets
            // it.
            req.setSearchComments(1);
            RetrofitFactory.API()
                    .queryVideoByTaskId(req)
                    .subscribeOn(Schedulers.io())//在子线程获取数据
                    .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                    .subscribe(new LNObserver<LNBaseRes<ListRes<VideoRes>>>(iVideo,false) {
                        @Override
                        public void onSuccess(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.videoSuccess(res);
                        }

                        @Override
                        public void onFail(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.backError(res);
                        }
                    });
        }else if (from == DataFrom.FROM_My_Liked){// 我喜欢的大作
            // FROM_My_Liked and FROM_Other_User_Like_Video send the same call, so whose liked
            // videos come back depends only on what the caller put in req.
            RetrofitFactory.API()
                    .queryUserLikeVideoByUserId(req)
                    .subscribeOn(Schedulers.io())//在子线程获取数据
                    .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                    .subscribe(new LNObserver<LNBaseRes<ListRes<VideoRes>>>(iVideo,false) {
                        @Override
                        public void onSuccess(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.videoSuccess(res);
                        }

                        @Override
                        public void onFail(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.backError(res);
                        }
                    });
        }else if (from == DataFrom.FROM_My_Video){// 我的作品
            // As with the liked lists, FROM_My_Video and FROM_Other_User_Opus_Video send the
            // identical call; the only difference can come from req.
            RetrofitFactory.API()
                    .queryUserAllVideo(req)
                    .subscribeOn(Schedulers.io())//在子线程获取数据
                    .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                    .subscribe(new LNObserver<LNBaseRes<ListRes<VideoRes>>>(iVideo,false) {
                        @Override
                        public void onSuccess(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.videoSuccess(res);
                        }

                        @Override
                        public void onFail(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.backError(res);
                        }
                    });
        }else if (from == DataFrom.FROM_Msg_Video){// 消息大作
            // Sets pageSize to 1 on the caller's request before using the home endpoint. Like
            // searchComments above, the value stays on req after this method returns.
            req.setPageSize(1);
            RetrofitFactory.API()
                    .queryAllMajorVideo(req)
                    .subscribeOn(Schedulers.io())//在子线程获取数据
                    .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                    .subscribe(new LNObserver<LNBaseRes<ListRes<VideoRes>>>(iVideo,false) {
                        @Override
                        public void onSuccess(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.videoSuccess(res);
                        }

                        @Override
                        public void onFail(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.backError(res);
                        }
                    });
        }else if (from == DataFrom.FROM_Task_New){// 新任务大作
            // This branch matches FROM_Msg_Video: page size 1 and queryAllMajorVideo, so for the
            // same req both sources send the same call.
            req.setPageSize(1);
            RetrofitFactory.API()
                    .queryAllMajorVideo(req)
                    .subscribeOn(Schedulers.io())//在子线程获取数据
                    .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                    .subscribe(new LNObserver<LNBaseRes<ListRes<VideoRes>>>(iVideo,false) {
                        @Override
                        public void onSuccess(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.videoSuccess(res);
                        }
                        @Override
                        public void onFail(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.backError(res);
                        }
                    });
        }else if (from == DataFrom.FROM_Other_User_Like_Video){// 查看用户喜欢的大作
            RetrofitFactory.API()
                    .queryUserLikeVideoByUserId(req)
                    .subscribeOn(Schedulers.io())//在子线程获取数据
                    .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                    .subscribe(new LNObserver<LNBaseRes<ListRes<VideoRes>>>(iVideo,false) {
                        @Override
                        public void onSuccess(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.videoSuccess(res);
                        }

                        @Override
                        public void onFail(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.backError(res);
                        }
                    });
        }else if (from == DataFrom.FROM_Other_User_Opus_Video){// 查看用户作品
            RetrofitFactory.API()
                    .queryUserAllVideo(req)
                    .subscribeOn(Schedulers.io())//在子线程获取数据
                    .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                    .subscribe(new LNObserver<LNBaseRes<ListRes<VideoRes>>>(iVideo,false) {
                        @Override
                        public void onSuccess(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.videoSuccess(res);
                        }

                        @Override
                        public void onFail(LNBaseRes<ListRes<VideoRes>> res) {
                            iVideo.backError(res);
                        }
                    });
        }


    }

    //喜欢
    public void userVideoLike(final VideoOpter videoLike,final int position){
        // position is not sent to the server. It is captured by the callback and passed to
        // videoLikeSuccess with the reply, which lets the view tie an asynchronous reply to that
        // index.
        RetrofitFactory.API()
                .userVideoLike(videoLike)
                .subscribeOn(Schedulers.io())//在子线程获取数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                .subscribe(new LNObserver<LNBaseRes<Object>>(iVideo,false) {
                    @Override
                    public void onSuccess(LNBaseRes<Object> res) {
                        iVideo.videoLikeSuccess(res,position);
                    }

                    @Override
                    public void onFail(LNBaseRes<Object> res) {
                        iVideo.backError(res);
                    }
                });
    }

    //删除
    public void uservideoDelete(final VideoOpter videoOpter,final int position){
        // Follows the same pattern as userVideoLike. If the list changes between the call and the
        // reply, the position handed back is still the one passed in.
        RetrofitFactory.API()
                .uservideoDelete(videoOpter)
                .subscribeOn(Schedulers.io())//在子线程获取数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                .subscribe(new LNObserver<LNBaseRes<Object>>(iVideo,false) {
                    @Override
                    public void onSuccess(LNBaseRes<Object> res) {
                        iVideo.videoDeleteSuccess(res,position);
                    }

                    @Override
                    public void onFail(LNBaseRes<Object> res) {
                        iVideo.backError(res);
                    }
                });
    }

    // 私密
    public void uservideoPrivate(final VideoOpter videoOpter, final int position, final PopupVideoSetting popupVideoSetting){
        RetrofitFactory.API()
                .uservideoPrivate(videoOpter)
                .subscribeOn(Schedulers.io())//在子线程获取数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                .subscribe(new LNObserver<LNBaseRes<Object>>(iVideo,false) {
                    @Override
                    public void onSuccess(LNBaseRes<Object> res) {
                        // getPrivate is read when the reply arrives, not when the call is made, so
                        // any change to videoOpter in between is what the view receives.
                        // popupVideoSetting is passed back untouched.
                        iVideo.videoPrivateSuccess(res,position,popupVideoSetting,videoOpter.getPrivate());
                    }

                    @Override
                    public void onFail(LNBaseRes<Object> res) {
                        iVideo.backError(res);
                    }
                });
    }

    // 获取视频评论
    public void getVideoComment(CommentReq commentReq){
        RetrofitFactory.API()
                .getVideoCommentByVideoId(commentReq)
                .subscribeOn(Schedulers.io())//在子线程获取数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                .subscribe(new LNObserver<LNBaseRes<VideoCommentRes>>(iVideo,false) {

                    @Override
                    public void onSuccess(LNBaseRes<VideoCommentRes> res) {
                        iVideo.videoCommentSuccess(res);
                        // The log line comes after the view callback, so it runs only if
                        // videoCommentSuccess returns normally; the same holds for the failure log
                        // after backError.
                        L.e("获取评论成功");
                    }
                    @Override
                    public void onFail(LNBaseRes<VideoCommentRes> res) {
                        iVideo.backError(res);
                        L.e("获取评论失败");
                    }
                });
    }

    // 获取任务详情
    public void selectTaskDetailByTaskId(TaskDetailReq req){
        // Despite sharing its name with TaskDetailPresenter.selectTaskDetailByTaskId, this method
        // calls getTaskTextByTaskId and yields TextRes rather than DataDetail, using the same
        // TaskDetailReq type.
        RetrofitFactory.API()
                .getTaskTextByTaskId(req)
                .subscribeOn(Schedulers.io())//在子线程获取数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                .subscribe(new LNObserver<LNBaseRes<TextRes>>(iVideo,false) {
                    @Override
                    public void onSuccess(LNBaseRes<TextRes> res) {
                        iVideo.taskDetailSuccess(res);
                    }

                    @Override
                    public void onFail(LNBaseRes<TextRes> res) {
                        iVideo.backError(res);
                    }
                });
    }

    // 查询用户是否在班级中
    public void selectUserIsInActivityClass(final ActivityClassReq req, final VideoRes videoRes, final int type){
        // videoRes and type are not sent; the view receives them back unchanged in
        // activityClassSuccess together with the reply.
        RetrofitFactory.API()
                .selectUserIsInActivityClass(req)
                .subscribeOn(Schedulers.io())//在子线程获取数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理数据
                .subscribe(new LNObserver<LNBaseRes<ActivityClassRes>>(iVideo) {
                    @Override
                    public void onSuccess(LNBaseRes<ActivityClassRes> res) {
                        iVideo.activityClassSuccess(res,videoRes,type);
                    }

                    @Override
                    public void onFail(LNBaseRes<ActivityClassRes> res) {
                        iVideo.backError(res);
                    }
                });
    }

}
