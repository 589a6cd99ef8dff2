/*
 * Shows message details for one message type, one row per MsgDesRes, with a title, content, time,
 * round type icon and a "see" button. The type passed to the constructor applies to every row. It
 * decides whether content is rendered as HTML or plain text, whether it is clipped, and whether
 * the see button can appear. Earlier pages are prepended through addDesResList, and see taps go to
 * the listener set with setOnMsgDetailItemClickListener.
 */
package com.dravetor.recite.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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
import com.fun.library.HtmlTextView;
import com.dravetor.recite.R;
import com.dravetor.recite.bean.response.MsgDesRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgDetailAdapter extends RecyclerView.Adapter<MsgDetailAdapter.MsgDetailHolder> {
    private Context context;
    private Activity activity;
    private Unbinder unbinder;
    List<MsgDesRes> desResList;
    private MsgDetailItemClickListener onMsgDetailItemClickListener;
    private int type;


    /**
     * Reverses the given list in place, so the caller's list changes too, then puts it before the
     * current rows. E.g. current rows [C, D] and a page [B, A] give [A, B, C, D]. No notify is
     * sent, so the caller refreshes the view.
     */
    public void addDesResList(List<MsgDesRes> list){
        Collections.reverse(list);
        List<MsgDesRes> merged = new ArrayList<>();
        merged.addAll(list);
        merged.addAll(desResList);
        desResList.clear();
        desResList.addAll(merged);
    }

    public MsgDetailAdapter(Activity activity, Context context, int type) {
        this.activity = activity;
        this.context = context;
        this.type = type;
        this.desResList = new ArrayList<>();
    }


    @Override
    public MsgDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_msg_detail, parent, false);
        return new MsgDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(MsgDetailHolder holder, int position) {

        MsgDesRes desRes = desResList.get(position);


        holder.itemMsgDetailTvTitle.setText(desRes.getNoticeTitle());


        // Types 3 and 5 render the HTML content after passing it through styleFit; every other
        // type shows the plain string content.
        switch (type) {
            case 3:
            case 5:
                // Only type 5 clips to eight lines with an ellipsis. Because type is fixed for the
                // adapter, recycled holders never need these settings undone.
                if(type == 5){
                    holder.itemMsgDetailTvContent.setMaxLines(8);
                    holder.itemMsgDetailTvContent.setEllipsize(TextUtils.TruncateAt.END);
                }
                holder.itemMsgDetailTvContent.setHtml(styleFit(desRes.getNoticeContentH5()));
                break;
            default:
                holder.itemMsgDetailTvContent.setText(desRes.getNoticeContentStr());
                break;
        }


        holder.itemMsgDetailTvTimeBar.setText(desRes.getViewTime());

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.userphoto_defult)
                .error(R.mipmap.userphoto_defult)
                .fallback(R.mipmap.userphoto_defult)
                .transform(new CircleCrop());

        Glide.with(context).asBitmap().load(desRes.getTypeIconUrl()).apply(requestOptions).into(holder.itemMsgDetailIvImage);

        // The see button is hidden for type 1 and for any item whose serType is "5".
        if (type == 1 || desRes.getSerType().equals("5")) {
            holder.itemMsgDetailTvSee.setVisibility(View.GONE);
        } else {
            holder.itemMsgDetailTvSee.setVisibility(View.VISIBLE);
            // The listener is checked at bind time, so it has to be set before rows are bound;
            // rows bound before it is set get no click handler until they are bound again.
            if (onMsgDetailItemClickListener != null) {
                holder.itemMsgDetailTvSee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMsgDetailItemClickListener.onMsgDetailSeeClick(desRes);
                    }
                });
            }
        }


    }

    @Override
    public int getItemCount() {

        return desResList != null ? desResList.size() : 0;
    }

    public void setOnMsgDetailItemClickListener(MsgDetailItemClickListener onMsgDetailItemClickListener) {
        this.onMsgDetailItemClickListener = onMsgDetailItemClickListener;
    }

    public interface MsgDetailItemClickListener {
        void onMsgDetailSeeClick(MsgDesRes msgDesRes);
    }


    /**
     * Replaces every "12px" with "16", e.g. "font-size:12px" becomes "font-size:16". The pattern
     * has no regex metacharacters, so replaceAll matches it literally.
     */
    private String styleFit(String html){
        return html.replaceAll("12px","16");
    }

    class MsgDetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_msg_detail_iv_image)
        ImageView itemMsgDetailIvImage;
        @BindView(R.id.item_msg_detail_tv_time_bar)
        TextView itemMsgDetailTvTimeBar;
        @BindView(R.id.item_msg_detail_tv_title)
        TextView itemMsgDetailTvTitle;
        @BindView(R.id.item_msg_detail_tv_content)
        HtmlTextView itemMsgDetailTvContent;
        @BindView(R.id.item_msg_detail_tv_see)
        TextView itemMsgDetailTvSee;


        public MsgDetailHolder(View itemView) {
            super(itemView);
            // Each holder overwrites the adapter's single unbinder field.
            unbinder = ButterKnife.bind(this, itemView);

        }
    }
}
