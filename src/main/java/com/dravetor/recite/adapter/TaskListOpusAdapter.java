/*
 * Shows VideoRes works of an activity as item_task_list_opus rows: a rounded cover, a recite tag
 * when the video type is "0", the topic in '#' marks, a round avatar, the user name, and the like
 * state and count. Items can be swapped in whole, appended, or replaced one at a time by id. A tap
 * opens LNVideoActivity with the tapped work, DataFrom.FROM_Activity and the current sortType.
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
 * 活动作品
 */

public class TaskListOpusAdapter extends RecyclerView.Adapter<TaskListOpusAdapter.TaskListOpusHolder> {
    private Context context;
    private List<VideoRes> videoResList;
    /**
     * Overwritten by each holder's constructor, so only the latest row's binding is kept here.
     */
    private Unbinder unbinder;
    /**
     * Never set in the constructor, so it stays 0 until setSortType is called.
     */
    private int sortType;

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Stores the caller's list object as is, without a change notification; rows redraw only after
     * a notify call.
     */
    public void setVideoResList(List<VideoRes> videoResList) {
        this.videoResList = videoResList;
    }

    /**
     * Adds into the list currently held, which after setVideoResList is the caller's own object;
     * no notification is sent.
     */
    public void addVideoResList(List<VideoRes> videoResList) {
        this.videoResList.addAll(videoResList);
    }

    public TaskListOpusAdapter(Context context) {
        this.context = context;
        this.videoResList = new ArrayList<>();
    }

    /**
     * The first item with an equal id is overwritten and only its row is rebound. For example, ids
     * x, y with a new y gives pos 1. If no id matches, pos stays -1 and nothing happens.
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
    public TaskListOpusHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_list_opus, viewGroup, false);
        return new TaskListOpusHolder(v);
    }

    @Override
    public void onBindViewHolder(TaskListOpusHolder holder, int position) {
        final VideoRes videoRes = videoResList.get(position);
        // The cover is center-cropped and then rounded by 6 dp converted to pixels. home_opus_bg
        // covers loading, load failure and a null URL.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.home_opus_bg).error(R.drawable.home_opus_bg).fallback(R.drawable.home_opus_bg)
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(context, 6)));
        Glide.with(context)
                .asBitmap()
                .load(videoRes.getVideoImage())
                .apply(options)
                .into(holder.itemTaskListOpusIvImage);
        //记忆or强化标签
        holder.itemTaskListOpusTvRecite.setVisibility(videoRes.getVideoType().equals("0") ? View.VISIBLE : View.GONE);
        //话题名称
        holder.itemTaskListOpusTvTitle.setText("#" + videoRes.getActivityName() + "#");
        //用户头像
        RequestOptions options2 = new RequestOptions()
                .placeholder(R.mipmap.userphoto_defult).error(R.mipmap.userphoto_defult).fallback(R.mipmap.userphoto_defult)
                .transform(new CircleCrop());
        Glide.with(context)
                .asBitmap()
                .load(videoRes.getUserImage())
                .apply(options2)
                .into(holder.itemTaskListOpusTvPhoto);
        holder.itemTaskListOpusTvName.setText(videoRes.getUserName());
        //点赞
        holder.itemTaskListOpusIvLike.setSelected(videoRes.getLike());
        // The empty-string prefix turns the count into text, because setText(int) would look the
        // number up as a string resource id.
        holder.itemTaskListOpusTvLikeNum.setText("" + videoRes.getLikesCount());
        //点击进入作品列表
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LNVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("enumDataFrom", DataFrom.FROM_Activity);
                intent.putExtras(bundle);
                intent.putExtra("VideoRes", videoRes);
                // sortType is read when the row is tapped, not when it was bound.
                intent.putExtra("sortType", sortType);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoResList.size();
    }

    class TaskListOpusHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_task_list_opus_iv_image)
        ImageView itemTaskListOpusIvImage;
        @BindView(R.id.item_task_list_opus_tv_recite)
        TextView itemTaskListOpusTvRecite;
        @BindView(R.id.item_task_list_opus_tv_title)
        TextView itemTaskListOpusTvTitle;
        @BindView(R.id.item_task_list_opus_tv_photo)
        ImageView itemTaskListOpusTvPhoto;
        @BindView(R.id.item_task_list_opus_tv_name)
        TextView itemTaskListOpusTvName;
        @BindView(R.id.item_task_list_opus_iv_like)
        ImageView itemTaskListOpusIvLike;
        @BindView(R.id.item_task_list_opus_tv_like_num)
        TextView itemTaskListOpusTvLikeNum;

        public TaskListOpusHolder(View view) {
            super(view);
            // The non-static holder writes its binding into the adapter's unbinder field.
            unbinder = ButterKnife.bind(this, view);
        }
    }
}
