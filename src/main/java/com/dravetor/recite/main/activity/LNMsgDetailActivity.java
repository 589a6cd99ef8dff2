/*
 * Shows the messages of one message type as a list, loading them page by page through
 * MsgDesPresenter and marking each loaded batch as read. The MsgListRes extra from the intent
 * supplies the type and the title; initData sets up the list and sends the first request, and each
 * pull-to-refresh requests the next page. The presenter answers through loadMsgDesSuccess,
 * readAllSuccess, activityClassSuccess or backError. Tapping an item either checks the user's
 * class membership before opening a task screen or opens the video screen at once, depending on
 * the item's serType.
 */
package com.dravetor.recite.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravetor.recite.Impl.IMsgDes;
import com.dravetor.recite.R;
import com.dravetor.recite.adapter.MsgDetailAdapter;
import com.dravetor.recite.base.LNBaseActivity;
import com.dravetor.recite.bean.request.ActivityClassReq;
import com.dravetor.recite.bean.request.MsgDesReq;
import com.dravetor.recite.bean.request.MsgReadReq;
import com.dravetor.recite.bean.response.ActivityClassRes;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.MsgDesRes;
import com.dravetor.recite.bean.response.MsgListRes;
import com.dravetor.recite.bean.response.PageRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.eventbus.UpdateEvent;
import com.dravetor.recite.helper.DataFrom;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.presenter.MsgDesPresenter;
import com.dravetor.recite.utils.L;
import com.dravetor.recite.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LNMsgDetailActivity extends LNBaseActivity implements IMsgDes, MsgDetailAdapter.MsgDetailItemClickListener {

    @BindView(R.id.msg_detail_iv_back)
    ImageView msgDetailIvBack;
    @BindView(R.id.msg_detail_tv_title)
    TextView msgDetailTvTitle;
    @BindView(R.id.msg_detail_rv)
    RecyclerView msgDetailRv;
    @BindView(R.id.msg_detail_srl)
    SmartRefreshLayout msgDetailSrl;


    /**
     * Built with the message type; each successful page is handed to addDesResList.
     */
    private MsgDetailAdapter msgDetailAdapter;

    MsgListRes msgListRes;
    PageRes pageRes;

    private MsgDesPresenter msgDesPresenter;
    /**
     * Next page to request, starting at 1 and advanced only after a full page arrives; pageSize
     * goes out with every request and is also the threshold for spotting the last page.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    public int initLayout() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            msgListRes = (MsgListRes) getIntent().getSerializableExtra("MsgListRes");
        }
        msgDesPresenter = new MsgDesPresenter(this);
        addToPresenterManager(msgDesPresenter);
        linearLayoutManager = new LinearLayoutManager(LNMsgDetailActivity.this);
        msgDetailRv.setItemAnimator(new DefaultItemAnimator());
        msgDetailRv.setLayoutManager(linearLayoutManager);
        msgDetailRv.setAdapter(msgDetailAdapter = new MsgDetailAdapter(LNMsgDetailActivity.this, this, msgListRes.getType()));
        msgDetailAdapter.setOnMsgDetailItemClickListener(this);

        if (msgListRes != null) {
            msgDetailTvTitle.setText(msgListRes.getTypeName());
            requestData(page);
        } else {
            // With no message extra, backError(null) stops the refresh indicator and shows no
            // toast, since it only toasts a non-null error.
            backError(null);
        }
        // Load-more is off, so further pages arrive only through pull-to-refresh, which requests
        // the current page counter.
        msgDetailSrl.setEnableLoadMore(false);
        msgDetailSrl.setEnableAutoLoadMore(false);
        //设置刷新事件
        msgDetailSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(page);
            }
        });
    }

    void requestData(int page) {
        // All three values go out as strings; with page 2 and pageSize 10 the request carries the
        // type, "2" and "10".
        msgDesPresenter.loadMsgDesList(new MsgDesReq(msgListRes.getType() + "", page + "", pageSize + ""));
    }


    @OnClick(R.id.msg_detail_iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void loadMsgDesSuccess(LNBaseRes<PageRes> pageRes) {
        this.pageRes = pageRes.getData();
        // A null list counts as the last page.
        if (pageRes.getData().getList() != null) {
            msgDetailAdapter.addDesResList(pageRes.getData().getList());
            msgDetailAdapter.notifyDataSetChanged();
            // Scrolls to the index equal to this batch's size; an empty batch gives 0, which
            // scrollToPosition ignores.
            scrollToPosition(pageRes.getData().getList().size());
            readAll(pageRes.getData().getList());
            // A short page is the last one. With pageSize 10, a page of 10 items keeps refresh
            // enabled and moves page from 1 to 2; a following page of 4 ends the refresh with no
            // more data, disables refresh and leaves page at 2.
            if (pageRes.getData().getList().size() < pageSize) {
                msgDetailSrl.finishRefreshWithNoMoreData();
                msgDetailSrl.setEnableRefresh(false);
            } else {
                // Finishes the refresh after 200 ms as successful, without setting the
                // no-more-data state.
                msgDetailSrl.finishRefresh(200, true, false);
                msgDetailSrl.setEnableRefresh(true);
                page++;
            }
        } else {
            msgDetailSrl.finishRefreshWithNoMoreData();
        }
    }

    /**
     * False until the first scroll; chooses between the animated first scroll and later instant
     * jumps.
     */
    boolean hasScrolled;
    LinearLayoutManager linearLayoutManager;


    /**
     * 滚动下面
     */
    void scrollToPosition(int position) {
        // Position 0 gives nothing to scroll to, so the call returns without setting hasScrolled.
        if (position == 0) {
            return;
        }
        // The first scroll is animated and snaps the target item to the top; later ones jump there
        // at once with zero offset.
        if (!hasScrolled) {
            hasScrolled = true;
            LinearSmoothScroller topSmoothScroller = new TopSmoothScroller(this);
            topSmoothScroller.setTargetPosition(position);//设置要滚动的位置
            linearLayoutManager.startSmoothScroll(topSmoothScroller);
        } else {
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }


    /**
     * Smooth scroller that lines up the target item's start edge with the list's start on both
     * axes, rather than scrolling only until the item is visible.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }


    @Override
    public void readAllSuccess(LNBaseRes<Object> baseRes) {
        // Posts an UpdateEvent on the default EventBus so subscribers elsewhere can react to the
        // messages being read.
        EventBus.getDefault().post(new UpdateEvent("2"));
    }

    /**
     * 一键已读
     */
    private void readAll(List<MsgDesRes> msgDesResList) {
        // Collects the ids of items whose hasRead is 0 into one comma list. For ids 5 (unread), 7
        // (read) and 9 (unread) the loop builds "5,9,", the trailing comma is cut to give "5,9",
        // and one read request is sent; if nothing is unread, no request is made.
        String recordIds = "";
        for (MsgDesRes msgDesRes : msgDesResList) {
            if (msgDesRes.getHasRead() == 0) {
                recordIds += msgDesRes.getRecordId() + ",";
            }
        }
        if (recordIds.length() > 0) {
            recordIds = recordIds.substring(0, recordIds.length() - 1);
            msgDesPresenter.readAllMsg(new MsgReadReq(recordIds));
        }
    }


    @Override
    public void backError(LNBaseRes e) {
        // Ends a running refresh as failed, and a load-more state too.
        msgDetailSrl.finishRefresh(false);
        msgDetailSrl.finishLoadMore(false);
        if (e != null) {
            ToastUtils.show(LNMsgDetailActivity.this, e.getMessage());
        }
    }

    @Override
    public void onMsgDetailSeeClick(MsgDesRes msgDesRes) {
        L.e("MsgDesRes", msgDesRes.getRelationId());
        // serType 4 and 8 send relationId as the activity id, 6 and 7 as the task id, each with
        // the current user's id; the presenter then calls activityClassSuccess with the same item.
        // Any other serType opens the video screen directly.
        if (msgDesRes.getSerType().equals("4")) {
            //查看用户是否在班级里面
            ActivityClassReq req = new ActivityClassReq();
            req.setActivityId(msgDesRes.getRelationId());
            req.setUserId(UserHelper.getUser(this).getUserId());
            msgDesPresenter.selectUserIsInActivityClass(req, msgDesRes);
        } else if (msgDesRes.getSerType().equals("6")) {
            ActivityClassReq req = new ActivityClassReq();
            req.setTaskId(msgDesRes.getRelationId());
            req.setUserId(UserHelper.getUser(this).getUserId());
            msgDesPresenter.selectUserIsInActivityClass(req, msgDesRes);
        } else if (msgDesRes.getSerType().equals("7")) {
            ActivityClassReq req = new ActivityClassReq();
            req.setTaskId(msgDesRes.getRelationId());
            req.setUserId(UserHelper.getUser(this).getUserId());
            msgDesPresenter.selectUserIsInActivityClass(req, msgDesRes);
        } else if (msgDesRes.getSerType().equals("8")) {
            //查看用户是否在班级里面
            ActivityClassReq req = new ActivityClassReq();
            req.setActivityId(msgDesRes.getRelationId());
            req.setUserId(UserHelper.getUser(this).getUserId());
            msgDesPresenter.selectUserIsInActivityClass(req, msgDesRes);
        } else {

            // The VideoRes carries only the relation id; the bundle adds the message-video source
            // marker and the item's serType.
            VideoRes videoRes = new VideoRes();
            videoRes.setId(msgDesRes.getRelationId());
            Intent intent = new Intent(LNMsgDetailActivity.this, LNVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("enumDataFrom", DataFrom.FROM_Msg_Video);
            bundle.putString("serType", msgDesRes.getSerType());
            intent.putExtras(bundle);
            intent.putExtra("VideoRes", videoRes);
            startActivity(intent);
        }
    }

    @Override
    public void activityClassSuccess(LNBaseRes<ActivityClassRes> baseRes, MsgDesRes msgDesRes) {
        // For serType 4 or 8 the task list opens with the activity id, the mode and a "msgDetail"
        // origin; when activityMode is "1" it opens only if the user is in the class, otherwise a
        // toast is shown instead.
        if (msgDesRes.getSerType().equals("4") || msgDesRes.getSerType().equals("8")) {
            if (baseRes.getData().getActivityMode().equals("1")) {
                if (!baseRes.getData().isInClass()) {
                    //不在班级
                    ToastUtils.show(this, "暂不支持非班级成员进行参与");
                } else {
                    //在班级
                    startActivity(new Intent(this, LNTaskListActivity.class).putExtra("activityId", msgDesRes.getRelationId())
                            .putExtra("activityMode", baseRes.getData().getActivityMode())
                            .putExtra("from", "msgDetail"));
                }
            } else {
                startActivity(new Intent(this, LNTaskListActivity.class).putExtra("activityId", msgDesRes.getRelationId())
                        .putExtra("activityMode", baseRes.getData().getActivityMode())
                        .putExtra("from", "msgDetail"));
            }
        }
        // serType 6 or 7 follows the same membership rule but opens the task detail screen with
        // the task id; any other serType reaches neither branch and nothing happens.
        if (msgDesRes.getSerType().equals("6") || msgDesRes.getSerType().equals("7")) {
            if (baseRes.getData().getActivityMode().equals("1")) {
                if (!baseRes.getData().isInClass()) {
                    //不在班级
                    ToastUtils.show(this, "暂不支持非班级成员进行参与");
                } else {
                    //在班级
                    startActivity(new Intent(this, LNTaskDetailActivity.class).putExtra("taskID", msgDesRes.getRelationId())
                            .putExtra("activityMode", baseRes.getData().getActivityMode()));

                }
            } else {
                startActivity(new Intent(this, LNTaskDetailActivity.class).putExtra("taskID", msgDesRes.getRelationId())
                        .putExtra("activityMode", baseRes.getData().getActivityMode()));
            }
        }

    }

}
