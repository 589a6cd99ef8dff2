/*
 * Lists videos that a given user liked, in a two-column grid with pull-to-refresh, page-by-page
 * loading and an empty-state message. The user id comes from the fragment arguments and goes into
 * every VideoReq sent to MyLikePresenter, whose results arrive in videosSuccess or backError. page
 * is reset by refresh and advanced only after a full page. A VideoUpdateEvent can replace one item
 * in place, and a tap opens LNVideoActivity with the user id and the adapter's sort type.
 */
package com.dravetor.recite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravetor.recite.Impl.IMyLike;
import com.dravetor.recite.R;
import com.dravetor.recite.adapter.MyLikeAdapter;
import com.dravetor.recite.base.LNBaseFragment;
import com.dravetor.recite.bean.request.VideoReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.eventbus.VideoUpdateEvent;
import com.dravetor.recite.helper.DataFrom;
import com.dravetor.recite.main.activity.LNVideoActivity;
import com.dravetor.recite.presenter.MyLikePresenter;
import com.dravetor.recite.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherUserLikeFragment extends LNBaseFragment implements IMyLike, MyLikeAdapter.MyLikeItemClickListener {


    @BindView(R.id.other_user_like_rv)
    RecyclerView otherUserLikeRv;
    @BindView(R.id.other_user_like_srl)
    SmartRefreshLayout otherUserLikeSrl;

    private MyLikeAdapter otherUserLikeAdapter;
    /**
     * Filled from the arguments in initData, which overrides any value set by the constructor.
     */
    private String userId;

    MyLikePresenter otherUserLikePresenter;

    @BindView(R.id.other_user_like_ll_no_data)
    LinearLayout otherUserLikeLlNoData;
    @BindView(R.id.other_user_like_tv_no_data)
    TextView otherUserLikeTvNoData;

    /**
     * Next page to request: reset to 1 on refresh, incremented after each reply holding pageSize
     * items.
     */
    private int page = 1;
    private int pageSize = 10;



    public OtherUserLikeFragment() {
    }

    /**
     * userId is kept in the arguments too, so a fragment the system re-creates still has it.
     */
    public OtherUserLikeFragment(String userId){
        this.userId=userId;
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    public void updateData() {
        otherUserLikeSrl.autoRefresh();
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // getArguments() must be non-null here, which the constructor taking a userId ensures.
        userId = getArguments().getString("userId");
        otherUserLikePresenter = new MyLikePresenter(this);
        addToPresenterManager(otherUserLikePresenter);
        otherUserLikeRv.setHasFixedSize(true);
        otherUserLikeRv.setItemAnimator(new DefaultItemAnimator());
        otherUserLikeRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        otherUserLikeAdapter = new MyLikeAdapter(getActivity());
        otherUserLikeRv.setAdapter(otherUserLikeAdapter);
        otherUserLikeAdapter.setOnMyLikeItemClickListener(this);

        // Registered before autoRefresh below so the first refresh already requests page 1.
        otherUserLikeSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestData();
            }
        });
        // Load-more requests the current page value, which videosSuccess has already moved past
        // the last loaded page.
        otherUserLikeSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        otherUserLikeSrl.autoRefresh();
        otherUserLikeSrl.setEnableAutoLoadMore(false);

        otherUserLikeTvNoData.setText("暂无喜欢的视频哦");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(VideoUpdateEvent videoUpdateEvent) {
        // Only status "0" is handled, replacing the matching item; other statuses leave the list
        // unchanged.
        if (videoUpdateEvent.getStatus().equals("0")) {
            otherUserLikeAdapter.replaceObj(videoUpdateEvent.getVideoRes());
        }
    }

    private void requestData() {
        // The userId read in initData goes into the request; the remaining arguments are the same
        // on every call from this screen.
        VideoReq videoReq = new VideoReq(page, pageSize, 0,"", userId,"","");

        otherUserLikePresenter.queryUserLikeVideoByUserId(videoReq);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_other_user_like;
    }

    /**
     * 请求视频数据回调
     *
     * @param videoResListBaseRes
     */
    @Override
    public void videosSuccess(LNBaseRes<ListRes<VideoRes>> videoResListBaseRes) {
        // On page 1 the empty-state view shows for a null or empty list, and the reply replaces
        // the adapter's contents.
        if (page == 1) {
            if(videoResListBaseRes.getData().getList()!=null&& videoResListBaseRes.getData().getList().size()!=0){
                otherUserLikeLlNoData.setVisibility(View.GONE);
            }else {
                otherUserLikeLlNoData.setVisibility(View.VISIBLE);
            }
            otherUserLikeAdapter.setVideoResList(videoResListBaseRes.getData().getList());
        } else {
            otherUserLikeAdapter.addVideoResList(videoResListBaseRes.getData().getList());
        }
        otherUserLikeAdapter.notifyDataSetChanged();
        // With pageSize 10, a reply of 4 items finishes paging with no more data; a reply of 10
        // sets page to 2 for the next load-more.
        if (videoResListBaseRes.getData().getList() == null || videoResListBaseRes.getData().getList().size() < pageSize) {//全部数据加载完毕
            otherUserLikeSrl.finishRefresh(200);
            otherUserLikeSrl.finishLoadMoreWithNoMoreData();
        } else {
            otherUserLikeSrl.finishRefresh(200, true, false);
            otherUserLikeSrl.finishLoadMore(200, true, false);
            page++;
        }
    }

    @Override
    public void backError(LNBaseRes res) {
        // Stops whichever spinner is running, marked as failed; page stays the same so a retry
        // asks for it again.
        otherUserLikeSrl.finishRefresh(false);
        otherUserLikeSrl.finishLoadMore(false);

        if (res != null) {
            ToastUtils.show(getActivity(), res.getMessage());
        }
    }

    @Override
    public void onItemClick(VideoRes videoRes) {
        Intent intent = new Intent(getActivity(), LNVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("enumDataFrom", DataFrom.FROM_Other_User_Like_Video);
        intent.putExtras(bundle);
        // Sort type comes from the adapter here rather than a fixed value.
        intent.putExtra("sortType", otherUserLikeAdapter.getSortType());
        // Writes this fragment's userId onto the clicked item before it is put into the intent,
        // and also passes it as its own extra.
        videoRes.setUserId(userId);
        intent.putExtra("VideoRes", videoRes);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;//注册事件总线
    }
}
