/*
 * Binds one TaskCommentRes into a page of a banner from the zhpan bannerview library. getLayoutId
 * names the page layout, and onBind fills that page each time it is bound. onBind looks up its
 * views by id on every call, toggles between a "more" image and a shadow card by position, and
 * copies the nickname, baby age, score and comment into the page.
 */
package com.dravetor.recite.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravetor.recite.R;
import com.dravetor.recite.bean.response.TaskCommentRes;
import com.dravetor.recite.widget.RatingBar;
import com.lihang.ShadowLayout;
import com.zhpan.bannerview.holder.ViewHolder;

public class TaskBannerViewHolder implements ViewHolder<TaskCommentRes> {
    /**
     * Stored at construction but not read by onBind.
     */
    private Context context;

    public TaskBannerViewHolder(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_task_detail_comment;
    }

    @Override
    public void onBind(View itemView, TaskCommentRes data, int position, int size) {
        ImageView itemTaskDetailCommentIvMore = itemView.findViewById(R.id.item_task_detail_comment_iv_more);
        ShadowLayout itemTaskDetailCommentSl = itemView.findViewById(R.id.item_task_detail_comment_sl_no_more);
        TextView itemTaskDetailCommentTvName = itemView.findViewById(R.id.item_task_detail_comment_tv_name);
        TextView itemTaskDetailCommentTvAge = itemView.findViewById(R.id.item_task_detail_comment_tv_age);
        ImageView itemTaskDetailCommentIvVideo = itemView.findViewById(R.id.item_task_detail_comment_iv_video);
        RatingBar itemTaskDetailCommentRb = itemView.findViewById(R.id.item_task_detail_comment_rb);
        TextView itemTaskDetailCommentTvContent = itemView.findViewById(R.id.item_task_detail_comment_tv_content);

        // Only the last page of a banner with at least four pages shows the more image instead of
        // the card. Example: with size 4, only position 3 passes both tests; with size 3 the last
        // position is 2, which fails position >= 3, so every page shows the card.
        if (position == size - 1 && position >= 3) {
            itemTaskDetailCommentIvMore.setVisibility(View.VISIBLE);
            itemTaskDetailCommentSl.setVisibility(View.GONE);
        } else {
            itemTaskDetailCommentIvMore.setVisibility(View.GONE);
            itemTaskDetailCommentSl.setVisibility(View.VISIBLE);
        }

        itemTaskDetailCommentTvName.setText(data.getNickName());
        itemTaskDetailCommentTvAge.setText(data.getBabyAge());
        // The score goes to the project's own RatingBar through setStar.
        itemTaskDetailCommentRb.setStar(data.getScoreTotal());
        itemTaskDetailCommentTvContent.setText(data.getComment());
    }
}
