/*
 * Shows videos posted by a given user in a two-column grid, loading them a page at a time with
 * pull-to-refresh and load-more. The user id is read from the arguments and sent with each
 * VideoReq to MyOpusPresenter, which answers through videosSuccess or backError. Refresh resets
 * page to 1, and a full page of results advances it. A VideoUpdateEvent can replace one item, and
 * a tap opens LNVideoActivity with the item and the user id.
 */
package com.dravetor.recite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.dravetor.recite.eventbus.VideoUpdateEvent;
import com.dravetor.recite.helper.DataFrom;
import com.dravetor.recite.main.activity.LNVideoActivity;
import com.dravetor.recite.presenter.MyOpusPresenter;
import com.dravetor.recite.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherUserOpusFragment extends LNBaseFragment implements IMyOpus, MyOpusAdapter.MyOpusItemClickListener {


    @BindView(R.id.other_user_opus_rv)
    RecyclerView otherUserOpusRv;
    @BindView(R.id.other_user_opus_srl)
    SmartRefreshLayout otherUserOpusSrl;

    private MyOpusAdapter otherUserOpusAdapter;
    MyOpusPresenter otherUserOpusPresenter;
    /**
     * Set by the constructor, then replaced in initData by the value stored in the arguments.
     */
    private String userId;


    /**
     * Next page to request, starting at 1; videosSuccess raises it only after receiving pageSize
     * items.
     */
    private int page = 1;
    private int pageSize = 10;



    public void updateData() {
        otherUserOpusSrl.autoRefresh();
    }

    public OtherUserOpusFragment() {
    }

    /**
     * userId is kept in the arguments too, so a fragment the system re-creates still has it.
     */
    public OtherUserOpusFragment(String userId){
        this.userId=userId;
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // The arguments must be present here; the constructor taking a userId is what puts them
        // there.
        userId = getArguments().getString("userId");
        otherUserOpusPresenter = new MyOpusPresenter(this);
        addToPresenterManager(otherUserOpusPresenter);
        otherUserOpusRv.setHasFixedSize(true);
        otherUserOpusRv.setItemAnimator(new DefaultItemAnimator());
        otherUserOpusRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        otherUserOpusAdapter = new MyOpusAdapter(getActivity());
        otherUserOpusRv.setAdapter(otherUserOpusAdapter);
        otherUserOpusAdapter.setOnMyOpusItemClickListener(this);

        // Set before autoRefresh so that the first automatic refresh already loads page 1.
        otherUserOpusSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestData();
            }
        });
        otherUserOpusSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        otherUserOpusSrl.autoRefresh();
        otherUserOpusSrl.setEnableAutoLoadMore(false);

    }

    private void requestData() {
        // Same leading request values as the own-videos screen, plus the userId read in initData.
        VideoReq videoReq = new VideoReq(page, pageSize, 1,"",userId,"","");
        otherUserOpusPresenter.queryUserAllVideo(videoReq);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(VideoUpdateEvent videoUpdateEvent) {
        // Only status "0" is handled, replacing the matching item in place; other statuses change
        // nothing.
        if (videoUpdateEvent.getStatus().equals("0")) {
            otherUserOpusAdapter.replaceObj(videoUpdateEvent.getVideoRes());
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_other_user_opus;
    }

    /**
     * 请求视频数据回调
     *
     * @param videoResListBaseRes
     */
    @Override
    public void videosSuccess(LNBaseRes<ListRes<VideoRes>> videoResListBaseRes) {
        // Page 1 replaces the adapter's list and any later page is appended to it. This screen has
        // no empty-state view to toggle.
        if (page == 1) {
            otherUserOpusAdapter.setVideoResList(videoResListBaseRes.getData().getList());
        } else {
            otherUserOpusAdapter.addVideoResList(videoResListBaseRes.getData().getList());
        }
        otherUserOpusAdapter.notifyDataSetChanged();
        // Example: with pageSize 10, a reply of 10 items leaves load-more enabled and sets page to
        // 2, while a reply of 3 items marks no more data and leaves page unchanged.
        if (videoResListBaseRes.getData().getList().size() < pageSize) {//全部数据加载完毕
            otherUserOpusSrl.finishRefresh(200);
            otherUserOpusSrl.finishLoadMoreWithNoMoreData();
        } else {
            otherUserOpusSrl.finishRefresh(200, true, false);
            otherUserOpusSrl.finishLoadMore(200, true, false);
            page++;
        }
    }

    @Override
    public void backError(LNBaseRes res) {
        // Both spinners stop as failed and page is not changed, so the next attempt asks for the
        // same page.
        otherUserOpusSrl.finishRefresh(false);
        otherUserOpusSrl.finishLoadMore(false);

        if (res != null) {
            ToastUtils.show(getActivity(), res.getMessage());
        }
    }

    @Override
    public void onItemClick(VideoRes videoRes) {
        Intent intent = new Intent(getActivity(), LNVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("enumDataFrom", DataFrom.FROM_Other_User_Opus_Video);
        intent.putExtras(bundle);
        intent.putExtra("VideoRes", videoRes);
        intent.putExtra("sortType", 1);
        // userId travels as a separate extra alongside the clicked item, next to the fixed sort
        // type.
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;//注册事件总线
    }
}
