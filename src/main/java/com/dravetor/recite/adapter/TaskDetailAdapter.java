/*
 * Shows a list of VideoRes works as item_detail rows with a rounded cover, an optional recite tag,
 * the topic wrapped in '#', a round avatar, the user name, and the like state and count. The list
 * can be replaced, appended to, or patched one item at a time by id. Tapping a row opens
 * LNVideoActivity with that VideoRes, the source DataFrom.FROM_Task and the current sortType.
 */
package com.dravetor.recite.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dravetor.recite.R;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.helper.DataFrom;
import com.dravetor.recite.main.activity.LNVideoActivity;
import com.dravetor.recite.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务作品列表adapter
 */

public class TaskDetailAdapter extends RecyclerView.Adapter<TaskDetailAdapter.TaskDetailHolder> {
    private Context context;
    private List<VideoRes> videoResList;
    /**
     * Reassigned by every holder's constructor, so it holds only the binding of the most recently
     * created row.
     */
    private Unbinder unbinder;
    /**
     * Sent to LNVideoActivity on each tap; the constructor starts it at 1.
     */
    private int sortType;

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Keeps the given list object itself and sends no change notification, so rows refresh only
     * after a notify call; later appends go into this same object.
     */
    public void setVideoResList(List<VideoRes> videoResList) {
        this.videoResList = videoResList;
    }

    /**
     * Appends into whichever list is currently held, without notifying the RecyclerView.
     */
    public void addVideoResList(List<VideoRes> videoResList) {
        this.videoResList.addAll(videoResList);
    }

    public TaskDetailAdapter(Context context) {
        this.context = context;
        this.videoResList = new ArrayList<>();
        sortType = 1;
    }

    /**
     * Linear search for the first item with an equal id. For example, with ids a, b, c and a new
     * b, pos becomes 1, slot 1 is overwritten and only row 1 is rebound. With no match, nothing
     * changes.
     */
    public void replaceObj(VideoRes videoRes) {
        int pos = -1;
        for (int i = 0; i < videoResList.size(); i++) {
            if (videoResList.get(i).getId().equals(videoRes.getId())) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            videoResList.set(pos, videoRes);
            notifyItemChanged(pos);
        }
    }

    @Override
    public TaskDetailHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detail, viewGroup, false);
        return new TaskDetailHolder(v);
    }

    @Override
    public void onBindViewHolder(TaskDetailHolder holder, int position) {
        final VideoRes videoRes = videoResList.get(position);
        // Center crop runs before the 6 dp rounded corners, so the rounding applies to the cropped
        // bitmap. The same background shows while loading, on failure, and when the cover URL is
        // null.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.home_opus_bg).error(R.drawable.home_opus_bg).fallback(R.drawable.home_opus_bg)
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(context, 6)));
        Glide.with(context)
                .asBitmap()
                .load(videoRes.getVideoImage())
                .apply(options)
                .into(holder.itemDetailIvImage);
        //记忆or强化标签
        holder.itemDetailTvRecite.setVisibility(videoRes.getVideoType().equals("0") ? View.VISIBLE : View.GONE);
        //话题名称
        holder.itemDetailTvTitle.setText("#" + videoRes.getActivityName() + "#");
        //用户头像
        RequestOptions options2 = new RequestOptions()
                .placeholder(R.mipmap.userphoto_defult).error(R.mipmap.userphoto_defult).fallback(R.mipmap.userphoto_defult)
                .transform(new CircleCrop());
        Glide.with(context)
                .asBitmap()
                .load(videoRes.getUserImage())
                .apply(options2)
                .into(holder.itemDetailTvPhoto);
        holder.itemDetailTvName.setText(videoRes.getUserName());
        //点赞
        holder.itemDetailIvLike.setSelected(videoRes.getLike());
        // Concatenating with "" passes a String, because setText with a bare int would treat the
        // number as a resource id.
        holder.itemDetailTvLikeNum.setText("" + videoRes.getLikesCount());
        // Both branches set visibility because holders are reused. The icon shows only on the last
        // row of a list of at least four: size 4 shows it at position 3, while size 3 leaves
        // position 2 hidden.
        if (position == getItemCount() - 1 && position >= 3) {
            holder.itemDetailIvMore.setVisibility(View.VISIBLE);
        } else {
            holder.itemDetailIvMore.setVisibility(View.GONE);
        }
        //点击进入作品列表
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LNVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("enumDataFrom", DataFrom.FROM_Task);
                intent.putExtras(bundle);
                intent.putExtra("sortType", sortType);
                intent.putExtra("VideoRes", videoRes);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoResList.size();
    }

    class TaskDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_detail_iv_image)
        ImageView itemDetailIvImage;
        @BindView(R.id.item_detail_tv_recite)
        TextView itemDetailTvRecite;
        @BindView(R.id.item_detail_tv_title)
        TextView itemDetailTvTitle;
        @BindView(R.id.item_detail_tv_photo)
        ImageView itemDetailTvPhoto;
        @BindView(R.id.item_detail_tv_name)
        TextView itemDetailTvName;
        @BindView(R.id.item_detail_iv_like)
        ImageView itemDetailIvLike;
        @BindView(R.id.item_detail_tv_like_num)
        TextView itemDetailTvLikeNum;
        @BindView(R.id.item_detail_iv_more)
        ImageView itemDetailIvMore;

        public TaskDetailHolder(View view) {
            super(view);
            // bind fills the annotated fields below from this row through
            // TaskDetailAdapter$TaskDetailHolder_ViewBinding, and the result replaces the
            // adapter's unbinder.
            unbinder = ButterKnife.bind(this, view);
        }
    }
}
