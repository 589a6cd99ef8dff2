/*
 * Declares the backend calls as a Retrofit interface. Each method POSTs its request bean as the
 * body to a path constant from LNUrls, and RetrofitFactory.API() supplies the generated
 * implementation. Every method returns an RxJava Observable of LNBaseRes, the wrapper whose
 * isSuccess and getStatus LNObserver checks before it passes the typed payload on. Callers
 * therefore subscribe with an LNObserver subclass and choose the schedulers themselves, as
 * errorReport in LNObserver does with io and the main thread. With Retrofit's RxJava adapter the
 * request is sent when the Observable is subscribed, not when the method is called, and each new
 * subscription sends it again. Several calls share one request type: VideoReq for the video
 * queries, and VideoOpter for liking, deleting and hiding a video.
 */
package com.dravetor.recite.http;

import com.dravetor.recite.bean.request.ActivityClassReq;
import com.dravetor.recite.bean.request.ActivityReq;
import com.dravetor.recite.bean.request.CodeReq;
import com.dravetor.recite.bean.request.CommentReq;
import com.dravetor.recite.bean.request.ErrorInfo;
import com.dravetor.recite.bean.request.FeedBackReq;
import com.dravetor.recite.bean.request.LoginReq;
import com.dravetor.recite.bean.request.MsgDesReq;
import com.dravetor.recite.bean.request.MsgReadReq;
import com.dravetor.recite.bean.request.MsgReq;
import com.dravetor.recite.bean.request.NoDataReq;
import com.dravetor.recite.bean.request.QiniuTokenReq;
import com.dravetor.recite.bean.request.TaskDetailReq;
import com.dravetor.recite.bean.request.TaskListReq;
import com.dravetor.recite.bean.request.UpUserReq;
import com.dravetor.recite.bean.request.UpVideoReq;
import com.dravetor.recite.bean.request.UserReq;
import com.dravetor.recite.bean.request.VideoOpter;
import com.dravetor.recite.bean.request.VideoReq;
import com.dravetor.recite.bean.response.ActivityClassRes;
import com.dravetor.recite.bean.response.ActivityRes;
import com.dravetor.recite.bean.response.BackVideoReq;
import com.dravetor.recite.bean.response.BannerRes;
import com.dravetor.recite.bean.response.CodeRes;
import com.dravetor.recite.bean.response.DataDetail;
import com.dravetor.recite.bean.response.FeedRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.LoginRes;
import com.dravetor.recite.bean.response.MsgListRes;
import com.dravetor.recite.bean.response.PageRes;
import com.dravetor.recite.bean.response.QiniuTokenRes;
import com.dravetor.recite.bean.response.TaskCommentRes;
import com.dravetor.recite.bean.response.TaskListRes;
import com.dravetor.recite.bean.response.TaskRes;
import com.dravetor.recite.bean.response.TextRes;
import com.dravetor.recite.bean.response.UserRes;
import com.dravetor.recite.bean.response.VideoCommentRes;
import com.dravetor.recite.bean.response.VideoRes;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Payload types differ by endpoint. List queries come back as ListRes of the item type,
 * loadMsgList and queryTaskCommentInfoByTaskId as a plain List, getVideoShareUrl as a String, and
 * calls with no useful payload as Object. insertInvolvementActivityUser alone uses the raw
 * LNBaseRes, so its observer gets no typed payload. Because each path is the annotation value,
 * moving an endpoint means editing its constant in LNUrls. Changing a declared payload type
 * changes how the reply is parsed, and a converter parse exception reaches onError, where
 * LNObserver maps it to PARSE_ERROR.
 */
public interface LNApiService {

    /**
     * 错误日志上报
     */
    @POST(LNUrls.API_insertSysJsError)
    Observable<LNBaseRes<Object>> errorReport(@Body ErrorInfo req);

    /**
     * 获取上传Url
     */
    @POST(LNUrls.API_qiniuUpToken)
    Observable<LNBaseRes<QiniuTokenRes>> getQiniuUpToken(@Body QiniuTokenReq req);

    /**
     * 根据任务ID，获取任务富文本
     */
    @POST(LNUrls.API_getTaskTextByTaskId)
    Observable<LNBaseRes<TextRes>> getTaskTextByTaskId(@Body TaskDetailReq req);

    /**
     * 获取用户信息
     */
    @POST(LNUrls.API_babyInfo)
    Observable<LNBaseRes<UserRes>> getUserInfo(@Body UserReq req);


    /**
     * 根据视频ID，获取视频详情
     */
    @POST(LNUrls.API_getUserVideoByVideoId)
    Observable<LNBaseRes<ListRes<VideoRes>>> getUserVideoByVideoId(@Body VideoReq req);


    /**
     * 根据视频ID，获取对应的评论
     */
    @POST(LNUrls.API_getVideoCommentByVideoId)
    Observable<LNBaseRes<VideoCommentRes>> getVideoCommentByVideoId(@Body CommentReq req);

    /**
     * 获取视频分享链接
     */
    @POST(LNUrls.API_getVideoShareUri)
    Observable<LNBaseRes<String>> getVideoShareUrl(@Body NoDataReq req);


    /**
     * 获取用户吐槽剩余次数
     */
    @POST(LNUrls.API_getVomitSlot)
    Observable<LNBaseRes<FeedRes>> getVomitSlot(@Body FeedBackReq req);


    /**
     * 添加活动参与用户
     */
    @POST(LNUrls.API_insertInvolvementActivityUser)
    Observable<LNBaseRes> insertInvolvementActivityUser(@Body TaskListReq req);


    /**
     * 获取所有消息
     */
    @POST(LNUrls.API_searchNoticeDetail)
    Observable<LNBaseRes<PageRes>> loadMsgDesList(@Body MsgDesReq req);

    /**
     * 获取消息列表
     */
    @POST(LNUrls.API_selectUserbabyNotice)
    Observable<LNBaseRes<List<MsgListRes>>> loadMsgList(@Body MsgReq req);

    /**
     * 登录注册
     */
    @POST(LNUrls.API_loginRegister)
    Observable<LNBaseRes<LoginRes>> loginRegister(@Body LoginReq req);


    /**
     * 查询所有重要视频
     */
    @POST(LNUrls.API_queryAllMajorVideo)
    Observable<LNBaseRes<ListRes<VideoRes>>> queryAllMajorVideo(@Body VideoReq req);

    /**
     * 根据活动ID，查询重要视频
     */
    @POST(LNUrls.API_queryMajorVideoByActivityId)
    Observable<LNBaseRes<ListRes<VideoRes>>> queryMajorVideoByActivityId(@Body VideoReq req);


    /**
     * 根据任务ID和用户Id，查询对应的打卡任务评价
     */
    @POST(LNUrls.API_queryTaskCommentInfoByTaskId)
    Observable<LNBaseRes<List<TaskCommentRes>>> queryTaskCommentInfoByTaskId(@Body VideoReq req);

    /**
     * 查询所有用户的视频
     */
    @POST(LNUrls.API_queryUserAllVideo)
    Observable<LNBaseRes<ListRes<VideoRes>>> queryUserAllVideo(@Body VideoReq req);

    /**
     * 我的作品-喜欢的作品
     */
    @POST(LNUrls.API_queryUserLikeVideoByUserId)
    Observable<LNBaseRes<ListRes<VideoRes>>> queryUserLikeVideoByUserId(@Body VideoReq req);


    /**
     * 查询最新活动视频
     */
    @POST(LNUrls.API_queryVideoByTaskId)
    Observable<LNBaseRes<ListRes<VideoRes>>> queryVideoByTaskId(@Body VideoReq req);


    /**
     * 上报已读
     */
    @POST(LNUrls.API_readNotice)
    Observable<LNBaseRes<Object>> readAllMsg(@Body MsgReadReq req);

    /**
     * 获取活动banner信息
     */
    @POST(LNUrls.API_selectActivityBanner)
    Observable<LNBaseRes<ListRes<BannerRes>>> selectActivityBanner(@Body NoDataReq req);

    /**
     * 获取活动列表信息
     */
    @POST(LNUrls.API_selectActivityList)
    Observable<LNBaseRes<ListRes<ActivityRes>>> selectActivityList(@Body ActivityReq req);

    /**
     * 根据任务ID，获取任务首页
     */
    @POST(LNUrls.API_selectTaskDetailByTaskId)
    Observable<LNBaseRes<DataDetail>> selectTaskDetailByTaskId(@Body TaskDetailReq req);


    /**
     * 根据活动id，获取任务列表
     */
    @POST(LNUrls.API_selectTaskListByActivityId)
    Observable<LNBaseRes<TaskListRes>> selectTaskListByActivityId(@Body TaskListReq req);

    /**
     * 根据活动ID，获取活动任务
     */
    @POST(LNUrls.API_selectTask)
    Observable<LNBaseRes<ListRes<TaskRes>>> selectTaskByActivityId(@Body TaskListReq req);

    /**
     * 获取用户班级信息
     */
    @POST(LNUrls.API_selectUserIsInActivityClass)
    Observable<LNBaseRes<ActivityClassRes>> selectUserIsInActivityClass(@Body ActivityClassReq req);

    /**
     * 获取验证码
     */
    @POST(LNUrls.API_sendCode)
    Observable<LNBaseRes<CodeRes>> sendCode(@Body CodeReq req);


    /**
     * 修改用户信息
     */
    @POST(LNUrls.API_updateUserInfo)
    Observable<LNBaseRes<UserRes>> upUserInfo(@Body UpUserReq req);

    /**
     * 上传视频
     */
    @POST(LNUrls.API_uservideoAdd)
    Observable<LNBaseRes<BackVideoReq>> upVideoInfo(@Body UpVideoReq req);


    /**
     * 用户视频点赞/取消点赞
     */
    @POST(LNUrls.API_userVideoLike)
    Observable<LNBaseRes<Object>> userVideoLike(@Body VideoOpter req);


    /**
     * 删除我的视频
     */
    @POST(LNUrls.API_uservideoDelete)
    Observable<LNBaseRes<Object>> uservideoDelete(@Body VideoOpter req);


    /**
     * 设置仅我可见/公开
     */
    @POST(LNUrls.API_uservideoPrivate)
    Observable<LNBaseRes<Object>> uservideoPrivate(@Body VideoOpter req);
}
