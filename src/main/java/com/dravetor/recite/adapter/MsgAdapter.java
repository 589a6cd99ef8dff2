/*
 * Lists message summaries, one row per MsgListRes, each showing a round type icon, the type name,
 * the content, the time and a dot for unread notices. The list is null until setMsgListResList is
 * called, and row taps go to the listener set through setOnMsgItemClickListener.
 */
package com.dravetor.recite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dravetor.recite.R;
import com.dravetor.recite.bean.response.MsgListRes;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgHolder> {
    private Context context;
    private Unbinder unbinder;
    private List<MsgListRes> msgListResList;
    private MsgItemClickListener onMsgItemClickListener;

    public MsgAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list object itself and does not notify, so the caller has to refresh the
     * view.
     */
    public void setMsgListResList(List<MsgListRes> msgListResList) {
        this.msgListResList = msgListResList;
    }

    /**
     * Empties the current list in place, which also empties the caller's list object; if no list
     * has been set it does nothing.
     */
    public void clearData(){
        if(msgListResList != null){
            msgListResList.clear();
        }
    }

    @Override
    public MsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_msg, parent, false);
        return new MsgHolder(view);
    }

    @Override
    public void onBindViewHolder(MsgHolder holder, int position) {

        MsgListRes msgListRes = msgListResList.get(position);


        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.userphoto_defult)
                .error(R.mipmap.userphoto_defult)
                .fallback(R.mipmap.userphoto_defult)
                .transform(new CircleCrop());

        Glide.with(context).asBitmap().load(msgListRes.getTypeIconUrl()).apply(requestOptions).into(holder.itemMsgIvImage);

        holder.itemMsgTvTitle.setText(msgListRes.getTypeName());

        holder.itemMsgTvContent.setText(msgListRes.getNoticeContent());

        holder.itemMsgTvTime.setText(msgListRes.getViewTime());

        // The dot shows only when the unread total is positive; zero hides it with GONE.
        holder.itemMsgPoint.setVisibility(msgListRes.getUnreadTotal() > 0 ? View.VISIBLE:View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the row is tapped, so one set after binding still
                // receives taps; with none set, taps are ignored.
                if(onMsgItemClickListener != null){
                    onMsgItemClickListener.onMsgItemClick(msgListRes);
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        // Reports zero rows until a list is set, so the RecyclerView can be attached before any
        // data arrives.
        return msgListResList != null ? msgListResList.size() : 0;
    }

    class MsgHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_msg_iv_image)
        ImageView itemMsgIvImage;
        @BindView(R.id.item_msg_point)
        View itemMsgPoint;
        @BindView(R.id.item_msg_tv_title)
        TextView itemMsgTvTitle;
        @BindView(R.id.item_msg_tv_content)
        TextView itemMsgTvContent;
        @BindView(R.id.item_msg_tv_time)
        TextView itemMsgTvTime;


        public MsgHolder(View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    public void setOnMsgItemClickListener(MsgItemClickListener onMsgItemClickListener) {
        this.onMsgItemClickListener = onMsgItemClickListener;
    }

    /**
     * Receives the MsgListRes of the tapped row.
     */
    public interface MsgItemClickListener {
        void onMsgItemClick(MsgListRes msgListRes);
    }
}
