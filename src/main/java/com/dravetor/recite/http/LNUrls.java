/*
 * Holds the server root, the endpoint paths that LNApiService names in its POST annotations, and
 * two build flags. getBaseUrl returns a root that ends in a slash, and each path is relative with
 * no leading slash. Resolved against such a base, Retrofit keeps the root's path and appends the
 * endpoint path. A value used in an annotation must be a compile-time constant, so each path is a
 * static final String.
 */
package com.dravetor.recite.http;

/**
 * Has only static members, so callers read them from the class directly.
 */
public class LNUrls {

    //true测试 false发布
    public static boolean isTest = true;
    /**
     * Because this is a final constant, the compiler inlines it into the code that reads it, so
     * changing it means rebuilding those classes. isTest above is a plain static that can change
     * at runtime.
     */
    public static final boolean isDebug = false;

    //获取BaseUrl
    public static String getBaseUrl() {
        // Returns the same root whatever isTest holds, so changing that flag does not change which
        // server the app talks to. The trailing slash keeps the relative paths below resolving
        // under this root.
        return "https://cloud.app-service.example/";
    }

    //上报错误日志
    public static final String API_insertSysJsError = "api/bbapi/app/common/insertSysJsError";


    //获取上传Url
    public static final String API_qiniuUpToken = "api/bbapi/app/sys/v1/qiniuUpToken";

    //根据任务ID，获取任务富文本
    public static final String API_getTaskTextByTaskId = "api/bbapi/app/common/getTaskTextByTaskId";

    //获取用户信息
    public static final String API_babyInfo = "api/bbapi/app/userBabyInfo/selectDetailUserbabyInfo";

    //登出
    public static final String API_logout = "api/bbapi/app/auth/logout";

    //根据视频ID，获取视频详情
    public static final String API_getUserVideoByVideoId = "api/bbapi/app/common/getUserVideoByVideoId";

    //根据视频ID，获取对应的评论
    public static final String API_getVideoCommentByVideoId = "api/bbapi/app/videoComments/get/videoComment/videoId";

    //获取视频分享链接
    public static final String API_getVideoShareUri = "api/bbapi/app/common/getShareUrl";

    //获取用户吐槽剩余次数
    public static final String API_getVomitSlot = "api/bbapi/app/userBabyInfo/getVomitSlot";

    //根据活动id，获取活动任务列表详情
    public static final String API_selectTaskListByActivityId = "api/bbapi/app/activity/selectTaskListByActivityId";

    //获取所有消息
    public static final String API_searchNoticeDetail = "api/bbapi/app/userBabyInfo/V2/searchNoticeDetail";

    //获取消息列表
    public static final String API_selectUserbabyNotice = "api/bbapi/app/userBabyInfo/V3/selectUserbabyNotice";

    //登录注册
    public static final String API_loginRegister = "api/bbapi/app/auth/register";

    //查询所有重要视频
    public static final String API_queryAllMajorVideo = "api/bbapi/app/uservideo/queryAllMajorVideo";

    //根据活动ID，查询重要视频
    public static final String API_queryMajorVideoByActivityId = "api/bbapi/app/uservideo/queryMajorVideoByActivityId";

    //根据任务ID和用户Id，查询对应的打卡任务评价
    public static final String API_queryTaskCommentInfoByTaskId = "api/bbapi/app/videoComments/queryTaskCommentInfoByTaskId";

    //查询所有用户的视频
    public static final String API_queryUserAllVideo = "api/bbapi/app/uservideo/queryUserAllVideo";

    //我的作品-喜欢的作品
    public static final String API_queryUserLikeVideoByUserId = "api/bbapi/app/uservideo/queryUserLikeVideoByUserId";

    //查询最新活动视频
    public static final String API_queryVideoByTaskId = "api/bbapi/app/uservideo/queryVideoByTaskId";

    //上报已读
    public static final String API_readNotice = "api/bbapi/app/userBabyInfo/readNotice";

    //获取活动banner信息
    public static final String API_selectActivityBanner = "api/bbapi/app/activity/selectActivityBanner";

    //获取活动列表信息
    public static final String API_selectActivityList = "api/bbapi/app/activity/selectActivityList";

    //根据任务ID，获取任务首页
    public static final String API_selectTaskDetailByTaskId = "api/bbapi/app/task/selectTaskDetailByTaskId";

    //根据活动ID，获取活动任务
    public static final String API_selectTask = "api/bbapi/app/task/selectTask";

    //获取用户班级信息
    public static final String API_selectUserIsInActivityClass = "api/bbapi/app/activityGroup/selectUserIsInActivityClass";

    //获取验证码
    public static final String API_sendCode = "api/bbapi/sys/v1/sendVCode";

    //修改用户信息
    public static final String API_updateUserInfo = "api/bbapi/app/userBabyInfo/updateUserbabyInfo";

    //上传视频
    public static final String API_uservideoAdd = "api/bbapi/app/uservideo/add";

    //用户视频点赞/取消点赞
    public static final String API_userVideoLike = "api/bbapi/app/uservideo/like";

    //删除我的视频
    public static final String API_uservideoDelete = "api/bbapi/app/uservideo/delete";

    //设置仅我可见/公开
    public static final String API_uservideoPrivate = "api/bbapi/app/uservideo/private";

    //根据ID，获取任务卡片
    public static final String API_getTaskCardById = "api/bbapi/app/taskCard/getTaskCardById";

    //获取所有任务卡片
    public static final String API_getAllTaskCardAndTypeByTaskId = "api/bbapi/app/taskCard/getAllTaskCardAndTypeByTaskId";

    //添加活动参与用户
    public static final String API_insertInvolvementActivityUser = "api/bbapi/app/common/insertInvolvementActivityUser";
}
