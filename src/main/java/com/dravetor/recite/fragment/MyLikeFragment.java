/*
 * Lists the current user's liked videos in a two-column grid with pull-to-refresh and paged
 * load-more, and shows an empty panel when the first page has no items. Refresh resets page to 1,
 * while load-more keeps the current page, and both go through requestData. The presenter replies
 * through videosSuccess or backError, and each closes the refresh and load-more spinners. page
 * only advances after a full page arrives. Tapping an item opens the video screen with the
 * liked-list source, sort type and video.
 */
package com.dravetor.recite.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.main.activity.LNMainActivity;
import com.dravetor.recite.main.activity.LNVideoActivity;
import com.dravetor.recite.presenter.MyLikePresenter;
import com.dravetor.recite.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLikeFragment extends LNBaseFragment implements IMyLike, MyLikeAdapter.MyLikeItemClickListener {

    @BindView(R.id.my_like_rv)
    RecyclerView myLikeRv;
    @BindView(R.id.my_like_srl)
    SmartRefreshLayout myLikeSrl;
    @BindView(R.id.my_like_tv_no_data)
    TextView myLikeTvNoData;
    @BindView(R.id.my_like_ll_no_data)
    LinearLayout myLikeLlNoData;
    /**
     * The next page to request, counted from 1. Refresh resets it, and videosSuccess increases it
     * only after a full page.
     */
    private int page = 1;
    /**
     * A reply with fewer items than this is treated as the last page.
     */
    private int pageSize = 10;
    private MyLikeAdapter myLikeAdapter;


    MyLikePresenter myLikePresenter;

    @Override
    public int initLayout() {
        return R.layout.fragment_my_like;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * MyFragment calls this when the liked tab is selected. autoRefresh runs the refresh listener,
     * so the list reloads from page 1.
     */
    public void updateData() {
        myLikeSrl.autoRefresh();
    }

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
        myLikePresenter = new MyLikePresenter(this);
        addToPresenterManager(myLikePresenter);

        myLikeRv.setHasFixedSize(true);
        myLikeRv.setItemAnimator(new DefaultItemAnimator());
        myLikeRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        myLikeRv.setAdapter(myLikeAdapter = new MyLikeAdapter(getActivity()));
        myLikeAdapter.setOnMyLikeItemClickListener(this);

        myLikeSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestData();
            }
        });

        myLikeSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // The first load starts here. With auto load-more off, later pages load only when the user
        // pulls up.
        myLikeSrl.autoRefresh();
        myLikeSrl.setEnableAutoLoadMore(false);
        SpannableString styledText = new SpannableString("暂无喜欢的视频哦~快去挑战看看吧");
        // End index 13 is exclusive, so only characters 11 and 12 get the accent color. Editing
        // the text means moving these indices too.
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFCD24")), 11, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        myLikeTvNoData.setText(styledText);
        myLikeTvNoData.setClickable(true);
        myLikeTvNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when the host is LNMainActivity does a tap call its skipHome(1). Under any
                // other activity it does nothing.
                if (getActivity() instanceof LNMainActivity) {
                    ((LNMainActivity) getActivity()).skipHome(1);
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(VideoUpdateEvent event) {
        if (event.getStatus().equals("0")) {
            // For status "0", the event's video goes to the adapter's replaceObj without any new
            // request.
            myLikeAdapter.replaceObj(event.getVideoRes());
        }
    }

    private void requestData() {
        // Sends the current page with pageSize items. page is not changed here, so a repeated
        // load-more asks for the same page.
        VideoReq videoReq = new VideoReq(page, pageSize, "");
        myLikePresenter.queryUserLikeVideoByUserId(videoReq);
    }

    @Override
    public void videosSuccess(LNBaseRes<ListRes<VideoRes>> baseModel) {

        // Page 1 replaces the list and decides whether the empty panel shows. Later pages append
        // to the list.
        if (page == 1) {
            if (baseModel.getData().getList() == null || baseModel.getData().getList().size() == 0) {
                myLikeLlNoData.setVisibility(View.VISIBLE);
            } else {
                myLikeLlNoData.setVisibility(View.GONE);
            }
            myLikeAdapter.setVideoResList(baseModel.getData().getList());
        } else {
            myLikeAdapter.addVideoResList(baseModel.getData().getList());
        }
        myLikeAdapter.notifyDataSetChanged();
        // With pageSize 10, a reply of 10 items keeps load-more open and moves page from 1 to 2. A
        // reply of 4 items, or a null list, ends loading with no more data and leaves page as it
        // is.
        if (baseModel.getData().getList() == null || baseModel.getData().getList().size() < pageSize) {
            myLikeSrl.finishRefresh(200);
            myLikeSrl.finishLoadMoreWithNoMoreData();
        } else {
            myLikeSrl.finishRefresh(200, true, false);
            myLikeSrl.finishLoadMore(200, true, false);
            page++;
        }


    }

    @Override
    public void backError(LNBaseRes baseModel) {
        // Both spinners close as failed so neither keeps spinning. page is unchanged, so the next
        // pull repeats the same request.
        myLikeSrl.finishRefresh(false);
        myLikeSrl.finishLoadMore(false);
        if (baseModel != null) {
            ToastUtils.show(getActivity(), baseModel.getMessage());
        }
    }

    @Override
    public void onItemClick(VideoRes videoRes) {
        Intent intent = new Intent(getActivity(), LNVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("enumDataFrom", DataFrom.FROM_My_Liked);
        intent.putExtras(bundle);
        intent.putExtra("sortType", myLikeAdapter.getSortType());
        // Before passing the tapped video on, its userId is overwritten with the logged-in user's
        // id. The DataFrom source and the adapter's current sort type travel with it.
        videoRes.setUserId(UserHelper.getUser(getActivity()).getUserId());
        intent.putExtra("VideoRes", videoRes);
        startActivity(intent);
    }
}
