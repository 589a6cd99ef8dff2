/*
 * Shows a list of VideoRes items as RecyclerView rows, each with a thumbnail, activity title,
 * author avatar and name, like state and like count. The adapter owns one list. setVideoResList
 * and addVideoResList change it without notifying the RecyclerView, while replaceObj and delete
 * patch single entries matched by getId and notify only the rows they touch. onBindViewHolder
 * chooses between a reduced row, which shows the iv_dis image in place of the other labels, and a
 * full row whose images load through Glide. Row taps go to the listener set with
 * setOnMyLikeItemClickListener.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dravetor.recite.R;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.dialog.VideoGetOutDialog;
import com.dravetor.recite.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MyLikeAdapter extends RecyclerView.Adapter<MyLikeAdapter.MyLikeHolder> {

    private Context context;
    /**
     * Each holder's constructor overwrites this field, so it holds only the binding of the most
     * recently created holder.
     */
    private Unbinder unbinder;
    /**
     * Package-visible backing list; the positions passed to the notify calls index into it, so any
     * direct edit needs a matching notify.
     */
    List<VideoRes> videoResList;
    /**
     * Set to 1 by the constructor; this class only stores it for callers and never reads it.
     */
    private int sortType;

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public List<VideoRes> getVideoResList() {
        return videoResList;
    }

    /**
     * Swaps the list reference without notifying, so the adapter then shares the caller's list and
     * sees its later changes.
     */
    public void setVideoResList(List<VideoRes> videoResList) {
        this.videoResList = videoResList;
    }

    /**
     * Appends to the current list without notifying; after setVideoResList this also grows the
     * caller's list.
     */
    public void addVideoResList(List<VideoRes> videoResList) {
        this.videoResList.addAll(videoResList);
    }

    public MyLikeAdapter(Context context) {
        this.context = context;
        videoResList = new ArrayList<>();
        setSortType(1);
    }

    /**
     * Keeps the list in step with one item's like state, matched by the first equal id. A match
     * that is no longer liked is removed, a match that is still liked is replaced in place, and an
     * unknown item is added at the top only when liked. Example: with ids [a, b, c], an update for
     * b with getLike false removes index 1 and notifies removal at 1; a new d with getLike true
     * gives [d, a, b, c].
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
            if (!videoRes.getLike()){
                this.videoResList.remove(pos);
                notifyItemRemoved(pos);
            }else {
                this.videoResList.set(pos, videoRes);
                notifyItemChanged(pos);
            }
        }else{
            if(videoRes.getLike()){
                this.videoResList.add(0, videoRes);
                // Inserting at index 0 shifts every position, so the whole list is refreshed
                // rather than a single row.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces the matching entry in place and rebinds only that row; the row stays in the list,
     * and onBindViewHolder draws it in the reduced layout when the new object reports isDeleted.
     * When no id matches, nothing changes.
     */
    public void delete(VideoRes videoRes) {
        int pos = -1;

        for (int i = 0; i < videoResList.size(); i++) {
            if (videoResList.get(i).getId().equals(videoRes.getId())) {
                pos = i;
                break;
            }
        }

        if (pos >= 0) {
            this.videoResList.set(pos, videoRes);
            notifyItemChanged(pos);
        }
    }

    @Override
    public MyLikeHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_like, viewGroup
                , false);
        return new MyLikeHolder(view);
    }

    @Override
    public void onBindViewHolder(MyLikeHolder myLikeHolder, int position) {
        VideoRes videoRes = videoResList.get(position);

        // The reduced row is used when the item is private and getSelf is false, when its status
        // is "1" and getSelf is false, or when it is marked deleted.
        if ((videoRes.getPrivate() && !videoRes.getSelf()) ||
                (videoRes.getStatus().equals("1") && !videoRes.getSelf()) ||
                videoRes.isDeleted()) {
            // Every view that the full branch shows is hidden here, because the holder may be
            // recycled from a full row.
            myLikeHolder.itemMyLikeIvPrivate.setVisibility(View.GONE);
            myLikeHolder.itemMyLikeIvDis.setVisibility(View.VISIBLE);
            myLikeHolder.itemMyLikeTvRecite.setVisibility(View.GONE);
            myLikeHolder.itemMyLikeTvTitle.setVisibility(View.GONE);
            myLikeHolder.itemMyLikeTvPhoto.setVisibility(View.GONE);
            myLikeHolder.itemMyLikeTvName.setVisibility(View.GONE);
            myLikeHolder.itemMyLikeIvLike.setVisibility(View.GONE);
            myLikeHolder.itemMyLikeTvLikeNum.setVisibility(View.GONE);
            // Cancels a pending load and clears the recycled thumbnail so an earlier row's image is
            // not left behind.
            Glide.with(context).clear(myLikeHolder.itemMyLikeIvImage);
            myLikeHolder.itemMyLikeIvImage.setImageDrawable(null);
        } else {
            // Each visibility is set again because a recycled holder may come from a reduced row.
            myLikeHolder.itemMyLikeIvDis.setVisibility(View.GONE);
            myLikeHolder.itemMyLikeTvRecite.setVisibility(View.VISIBLE);
            myLikeHolder.itemMyLikeTvTitle.setVisibility(View.VISIBLE);
            myLikeHolder.itemMyLikeTvPhoto.setVisibility(View.VISIBLE);
            myLikeHolder.itemMyLikeTvName.setVisibility(View.VISIBLE);
            myLikeHolder.itemMyLikeIvLike.setVisibility(View.VISIBLE);
            myLikeHolder.itemMyLikeTvLikeNum.setVisibility(View.VISIBLE);

            // The lock icon depends only on getPrivate, and status "1" picks the highlighted
            // variant.
            if (videoRes.getPrivate()) {
                myLikeHolder.itemMyLikeIvPrivate.setVisibility(View.VISIBLE);
                myLikeHolder.itemMyLikeIvPrivate.setImageResource(
                        videoRes.getStatus().equals("1") ?
                                (R.mipmap.vedio_private_hl) :
                                (R.mipmap.vedio_private)
                );
            } else {
                myLikeHolder.itemMyLikeIvPrivate.setVisibility(View.GONE);
            }

            // The listener is only set here; any other row clears the one a recycled holder may
            // still carry.
            myLikeHolder.itemMyLikeIvPrivate.setOnClickListener(null);
            if (videoRes.getStatus().equals("1") && videoRes.getSelf()) {
                myLikeHolder.itemMyLikeIvPrivate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new VideoGetOutDialog(context).show();
                    }
                });
            }

            // The thumbnail is center-cropped and then rounded with a 6 dp radius converted to
            // pixels; the same background drawable is shown while loading, on error and for a null
            // url.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.home_opus_bg)
                    .error(R.drawable.home_opus_bg)
                    .fallback(R.drawable.home_opus_bg);
            options.transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(context, 6)));

            Glide.with(context).asBitmap()
                    .load(videoRes.getVideoImage())
                    .apply(options)
                    .into(myLikeHolder.itemMyLikeIvImage);

            // Shows the recite label only for video type "0", overriding the VISIBLE set above.
            myLikeHolder.itemMyLikeTvRecite.setVisibility(
                    videoRes.getVideoType().equals("0") ?
                            (View.VISIBLE) : (View.GONE)
            );
            // The activity name is wrapped in '#'; a null name would print as "#null#".
            myLikeHolder.itemMyLikeTvTitle.setText("#" + videoRes.getActivityName() + "#");

            // The avatar is cropped to a circle, with the default user photo shown while loading,
            // on error or for a null url.
            RequestOptions options2 = new RequestOptions();
            options2.placeholder(R.mipmap.userphoto_defult)
                    .error(R.mipmap.userphoto_defult)
                    .fallback(R.mipmap.userphoto_defult)
                    .transform(new CircleCrop());
            Glide.with(context).asBitmap()
                    .load(videoRes.getUserImage())
                    .apply(options2)
                    .into(myLikeHolder.itemMyLikeTvPhoto);
            myLikeHolder.itemMyLikeTvName.setText(videoRes.getUserName());

            // The like icon's look comes from its selected state rather than from a swapped image.
            myLikeHolder.itemMyLikeIvLike.setSelected(videoRes.getLike());
            // The count is turned into text by string concatenation before display.
            myLikeHolder.itemMyLikeTvLikeNum.setText(videoRes.getLikesCount() + "");
        }

        // The listener captures this bind's videoRes, so a rebound holder reports its current
        // item; rows are given a listener only if one was set before they were bound.
        if (onMyLikeItemClickListener != null) {
            myLikeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMyLikeItemClickListener.onItemClick(videoRes);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return videoResList.size();
    }

    /**
     * Holds the nine views of one row; ButterKnife fills the annotated fields in the constructor.
     */
    class MyLikeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_my_like_iv_image)
        ImageView itemMyLikeIvImage;
        @BindView(R.id.item_my_like_iv_dis)
        ImageView itemMyLikeIvDis;
        @BindView(R.id.item_my_like_tv_recite)
        TextView itemMyLikeTvRecite;
        @BindView(R.id.item_my_like_iv_private)
        ImageView itemMyLikeIvPrivate;
        @BindView(R.id.item_my_like_tv_title)
        TextView itemMyLikeTvTitle;
        @BindView(R.id.item_my_like_tv_photo)
        ImageView itemMyLikeTvPhoto;
        @BindView(R.id.item_my_like_tv_name)
        TextView itemMyLikeTvName;
        @BindView(R.id.item_my_like_iv_like)
        ImageView itemMyLikeIvLike;
        @BindView(R.id.item_my_like_tv_like_num)
        TextView itemMyLikeTvLikeNum;

        public MyLikeHolder(View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the VideoRes of a tapped row.
     */
    public interface MyLikeItemClickListener {
        void onItemClick(VideoRes videoRes);
    }

    private MyLikeItemClickListener onMyLikeItemClickListener;

    /**
     * Only rows bound after this call get a click listener.
     */
    public void setOnMyLikeItemClickListener(MyLikeItemClickListener onMyLikeItemClickListener) {
        this.onMyLikeItemClickListener = onMyLikeItemClickListener;
    }
}
