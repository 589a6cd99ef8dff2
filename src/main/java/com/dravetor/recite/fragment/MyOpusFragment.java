/*
 * Shows the current user's own videos in a two-column grid with pull-to-refresh, load-more paging
 * and an empty-state prompt. Refresh resets page to 1 and load-more leaves it alone; both call
 * requestData, which hands a VideoReq to MyOpusPresenter, and the presenter reports back through
 * videosSuccess or backError. videosSuccess replaces or appends adapter data depending on page,
 * then advances page only after a full page. Event bus handlers patch single items or start a
 * fresh refresh after an upload event, and tapping an item opens LNVideoActivity.
 */
package com.dravetor.recite.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravetor.recite.Impl.IMyOpus;
import com.dravetor.recite.R;
import com.dravetor.recite.adapter.MyOpusAdapter;
import com.dravetor.recite.base.LNBaseFragment;
import com.dravetor.recite.bean.request.VideoReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.eventbus.EventBusCode;
import com.dravetor.recite.eventbus.UpdateEvent;
import com.dravetor.recite.eventbus.VideoUpdateEvent;
import com.dravetor.recite.helper.DataFrom;
import com.dravetor.recite.main.activity.LNMainActivity;
import com.dravetor.recite.main.activity.LNVideoActivity;
import com.dravetor.recite.presenter.MyOpusPresenter;
import com.dravetor.recite.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOpusFragment extends LNBaseFragment implements IMyOpus, MyOpusAdapter.MyOpusItemClickListener {


    @BindView(R.id.my_opus_rv)
    RecyclerView myOpusRv;
    @BindView(R.id.my_opus_srl)
    SmartRefreshLayout myOpusSrl;

    private MyOpusAdapter myOpusAdapter;

    MyOpusPresenter myOpusPresenter;
    @BindView(R.id.my_opus_ll_no_data)
    LinearLayout myOpusLlNoData;
    @BindView(R.id.my_opus_tv_no_data)
    TextView myOpusTvNoData;

    /**
     * Next page to request; starts at 1, is reset to 1 on refresh and is raised only by
     * videosSuccess after a full page.
     */
    private int page = 1;
    /**
     * Items per request; a reply shorter than this is taken as the last page.
     */
    private int pageSize = 10;



    /**
     * Restarts loading from page 1 by triggering the refresh listener set in initData.
     */
    public void updateData() {
        myOpusSrl.autoRefresh();
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        myOpusPresenter = new MyOpusPresenter(this);
        addToPresenterManager(myOpusPresenter);
        myOpusRv.setHasFixedSize(true);
        myOpusRv.setItemAnimator(new DefaultItemAnimator());
        myOpusRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        myOpusAdapter = new MyOpusAdapter(getActivity());
        myOpusRv.setAdapter(myOpusAdapter);
        myOpusAdapter.setOnMyOpusItemClickListener(this);

        // Listeners are set before autoRefresh below so the refresh it starts reaches requestData.
        myOpusSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestData();
            }
        });
        // Load-more does not touch page, so it requests whatever page videosSuccess last advanced
        // to.
        myOpusSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        myOpusSrl.autoRefresh();
        myOpusSrl.setEnableAutoLoadMore(false);

        SpannableString spannableString = new SpannableString("暂无视频哦~快去参加挑战吧");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFCD24"));
        // Colors the characters at indexes 10 and 11 of the prompt, since the end index is
        // exclusive.
        spannableString.setSpan(colorSpan, 10, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        myOpusTvNoData.setText(spannableString);
        myOpusTvNoData.setClickable(true);
        myOpusTvNoData.setOnClickListener(new View.OnClickListener() {//暂无视频跳去首页
            @Override
            public void onClick(View v) {
                // skipHome is only reachable when the host activity is an LNMainActivity; in any
                // other host the tap does nothing.
                if(getActivity() instanceof LNMainActivity){
                    ((LNMainActivity) getActivity()).skipHome(1);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(VideoUpdateEvent videoUpdateEvent) {
        // Status "0" swaps the matching item via replaceObj and status "1" removes it; any other
        // status is ignored.
        if (videoUpdateEvent.getStatus().equals("0")) {
            myOpusAdapter.replaceObj(videoUpdateEvent.getVideoRes());
        }
        if (videoUpdateEvent.getStatus().equals("1")) {
            myOpusAdapter.delete(videoUpdateEvent.getVideoRes());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateEvent updateEvent) {//自己发布了新作品
        if (updateEvent.getStatus().equals(EventBusCode.uploadVideo)) {
            // The binding's unbind sets myOpusSrl to null, so an event arriving after the view is
            // gone skips the refresh instead of failing.
            if (myOpusSrl != null) {
                myOpusSrl.autoRefresh();
            }
        }
    }

    private void requestData() {
        VideoReq videoReq = new VideoReq(page, pageSize, 1,"");
        myOpusPresenter.queryUserAllVideo(videoReq);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_my_opus;
    }

    /**
     * 请求视频数据回调
     *
     * @param videoResListBaseRes
     */
    @Override
    public void videosSuccess(LNBaseRes<ListRes<VideoRes>> videoResListBaseRes) {
        // Page 1 replaces the whole list and decides whether the empty-state view shows; later
        // pages append without touching it.
        if (page == 1) {
            if(videoResListBaseRes.getData().getList()!=null&& videoResListBaseRes.getData().getList().size()!=0){
                myOpusLlNoData.setVisibility(View.GONE);
            }else {
                myOpusLlNoData.setVisibility(View.VISIBLE);
            }
            myOpusAdapter.setVideoResList(videoResListBaseRes.getData().getList());
        } else {
            myOpusAdapter.addVideoResList(videoResListBaseRes.getData().getList());
        }
        myOpusAdapter.notifyDataSetChanged();
        // Example with pageSize 10: a reply of 10 items keeps load-more open and moves page from 1
        // to 2, while 7 items or a null list ends paging and leaves page as it is.
        if (videoResListBaseRes.getData().getList() == null || videoResListBaseRes.getData().getList().size() < pageSize) {//全部数据加载完毕
            myOpusSrl.finishRefresh(200);
            myOpusSrl.finishLoadMoreWithNoMoreData();
        } else {
            myOpusSrl.finishRefresh(200, true, false);
            myOpusSrl.finishLoadMore(200, true, false);
            page++;
        }
    }

    @Override
    public void backError(LNBaseRes res) {
        // Both spinners are stopped as failed, whichever was running, and page is left unchanged
        // so the same page is asked for again next time.
        myOpusSrl.finishRefresh(false);
        myOpusSrl.finishLoadMore(false);
        if (res != null) {
            ToastUtils.show(getActivity(), res.getMessage());
        }
    }

    @Override
    public void onItemClick(VideoRes videoRes) {
        Intent intent = new Intent(getActivity(), LNVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("enumDataFrom", DataFrom.FROM_My_Video);
        intent.putExtras(bundle);
        intent.putExtra("VideoRes", videoRes);
        intent.putExtra("sortType", 1);
        startActivity(intent);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;//注册事件总线
    }
}
