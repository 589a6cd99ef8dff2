/*
 * Shows the logged-in user's messages loaded through MsgPresenter, or a login prompt when no one
 * is logged in. setData picks between the two: it either hides the prompt and loads messages, or
 * disables refresh and shows the prompt. It runs at view creation and again on UpdateEvent. Loaded
 * messages are filtered by type before they reach the adapter. Tapping a message opens
 * LNMsgDetailActivity with it, and tapping the prompt opens LNLoginActivity.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravetor.recite.Impl.IMessage;
import com.dravetor.recite.R;
import com.dravetor.recite.adapter.MsgAdapter;
import com.dravetor.recite.base.LNBaseFragment;
import com.dravetor.recite.bean.request.MsgReq;
import com.dravetor.recite.bean.response.LNBaseRes;
import com.dravetor.recite.bean.response.MsgListRes;
import com.dravetor.recite.eventbus.UpdateEvent;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.main.activity.LNLoginActivity;
import com.dravetor.recite.main.activity.LNMsgDetailActivity;
import com.dravetor.recite.presenter.MsgPresenter;
import com.dravetor.recite.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgFragment extends LNBaseFragment implements MsgAdapter.MsgItemClickListener, IMessage {

    private MsgAdapter msgAdapter;
    private MsgPresenter msgPresenter;
    /**
     * Holds the raw server list from the last successful load, before filtering. It is null until
     * then, and setData uses that null to choose between autoRefresh and a silent request.
     */
    List<MsgListRes> msgListResList;
    @BindView(R.id.msg_rv)
    RecyclerView msgRv;
    @BindView(R.id.msg_srl)
    SmartRefreshLayout msgSrl;
    @BindView(R.id.msg_ll_no_login)
    LinearLayout msgLlNoLogin;
    @BindView(R.id.msg_tv_no_login)
    TextView msgTvNoLogin;

    @Override
    protected void initData(View view, Bundle savedInstanceState) {

        this.msgPresenter = new MsgPresenter(this);
        addToPresenterManager(this.msgPresenter);

        SpannableString spannableString = new SpannableString("暂无消息哦~请先去登录");
        // The string has 11 characters, so the span from index 9 to the end colours only the last
        // two.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFCD24")), 9, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msgTvNoLogin.setText(spannableString);

        msgRv.setHasFixedSize(true);
        msgRv.setItemAnimator(new DefaultItemAnimator());
        msgRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        msgRv.setAdapter(this.msgAdapter = new MsgAdapter(getActivity()));
        msgAdapter.setOnMsgItemClickListener(this);


        msgSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // Load-more is off because the whole list comes from a single request with no paging.
        msgSrl.setEnableLoadMore(false);


        setData();
    }

    public void updateData() {
    }

    public void setData() {
        if (UserHelper.isLogin(getActivity())) {
            msgLlNoLogin.setVisibility(View.GONE);
            msgSrl.setEnableRefresh(true);
            // After a first load it reloads without the refresh animation. Before one, autoRefresh
            // shows the animation and requests through the refresh listener.
            if (msgListResList != null) {
                requestData();
            } else {
                msgSrl.autoRefresh();
            }
        } else {
            // Refresh is disabled so a pull cannot request messages while logged out.
            msgSrl.setEnableRefresh(false);
            msgLlNoLogin.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateEvent event) {
        // Status "1" clears and redraws the adapter before setData, so old messages are not shown.
        // The null check covers events that arrive before initData has created the adapter.
        // msgListResList is not cleared, so setData then takes the silent requestData path.
        if (event.getStatus().equals("1")) {
            if (msgAdapter != null) {
                msgAdapter.clearData();
                msgAdapter.notifyDataSetChanged();
                setData();
            }
        }
        // Status "2" checks login again and reloads without clearing the list first.
        if (event.getStatus().equals("2")) {
            setData();
        }
    }

    void requestData() {
        this.msgPresenter.loadMsgList(new MsgReq());
    }

    @Override
    public void loadMsgListSuccess(LNBaseRes<List<MsgListRes>> res) {
        msgSrl.finishRefresh(true);
        List<MsgListRes> list = new ArrayList<>();
        // res.getData() must be non-null, since size() is called on it. The raw list is kept here,
        // and only the filtered copy goes to the adapter.
        msgListResList = res.getData();
        for (int i = 0; i < msgListResList.size(); i++) {
            // Keeps types 1 to 5 inclusive; for example, types 0 and 6 are dropped.
            if (msgListResList.get(i).getType() <= 5 && msgListResList.get(i).getType() >= 1) {
                list.add(msgListResList.get(i));
            }
        }

        msgAdapter.setMsgListResList(list);
        msgAdapter.notifyDataSetChanged();
    }

    @Override
    public void backError(LNBaseRes res) {
        // Only refresh needs finishing, because load-more is disabled in initData.
        msgSrl.finishRefresh(false);
        if (res != null) {
            ToastUtils.show(getActivity(), res.getMessage());

        }
    }

    @Override
    public void onMsgItemClick(MsgListRes msgListRes) {
        Intent intent = new Intent(getActivity(), LNMsgDetailActivity.class);
        // The message is stored under the key "MsgListRes". For this overload to compile,
        // MsgListRes must be Serializable or Parcelable.
        intent.putExtra("MsgListRes", msgListRes);
        startActivity(intent);
    }

    @OnClick(R.id.msg_ll_no_login)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), LNLoginActivity.class));
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_msg;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turning this on lets update receive UpdateEvent.
        return true;
    }
}
