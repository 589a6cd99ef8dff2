/*
 * Shows a list of VideoRes items as RecyclerView rows with a thumbnail, activity title, author
 * avatar and name, like state and like count, always in the full layout. The adapter owns one
 * list. setVideoResList and addVideoResList change it without notifying, while replaceObj swaps
 * and delete removes one entry found by getId and notify only that row. Taps on a row are passed
 * to the listener set with setOnMyOpusItemClickListener.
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
import com.dravetor.recite.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOpusAdapter extends RecyclerView.Adapter<MyOpusAdapter.MyOpusHolder> {

    private Context context;
    /**
     * Overwritten by every holder's constructor, so only the latest holder's binding is kept.
     */
    private Unbinder unbinder;
    List<VideoRes> videoResList;

    /**
     * Replaces the list reference without notifying; the adapter then shares the caller's list.
     */
    public void setVideoResList(List<VideoRes> videoResList) {
        this.videoResList = videoResList;
    }

    /**
     * Appends without notifying, so the caller must refresh the RecyclerView itself.
     */
    public void addVideoResList(List<VideoRes> videoResList) {
        this.videoResList.addAll(videoResList);
    }

    public MyOpusAdapter(Context context) {
        this.context = context;
        videoResList = new ArrayList<>();
    }

    /**
     * Swaps in the first entry with an equal id and rebinds that one row; an id not in the list is
     * ignored rather than added.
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
            this.videoResList.set(pos, videoRes);
            notifyItemChanged(pos);
        }
    }

    /**
     * Removes the first entry with an equal id and notifies that position, so later rows shift up
     * by one. Example: with ids [a, b, c], deleting b removes index 1 and c moves to index 1; an
     * unknown id changes nothing.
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
            this.videoResList.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    @Override
    public MyOpusHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_opus, viewGroup
                , false);
        return new MyOpusHolder(view);
    }

    @Override
    public void onBindViewHolder(MyOpusHolder myOpusHolder, int position) {
        VideoRes videoRes = videoResList.get(position);
        // Every visibility is reset on each bind and iv_dis is always hidden, so a recycled holder
        // never keeps another state.
        myOpusHolder.itemMyOpusIvDis.setVisibility(View.GONE);
        myOpusHolder.itemMyOpusTvRecite.setVisibility(View.VISIBLE);
        myOpusHolder.itemMyOpusTvTitle.setVisibility(View.VISIBLE);
        myOpusHolder.itemMyOpusTvPhoto.setVisibility(View.VISIBLE);
        myOpusHolder.itemMyOpusTvName.setVisibility(View.VISIBLE);
        myOpusHolder.itemMyOpusIvLike.setVisibility(View.VISIBLE);
        myOpusHolder.itemMyOpusTvLikeNum.setVisibility(View.VISIBLE);

        // The lock icon appears only for private items, and status "1" selects the highlighted
        // variant.
        if (videoRes.getPrivate()) {
            myOpusHolder.itemMyOpusIvPrivate.setVisibility(View.VISIBLE);
            myOpusHolder.itemMyOpusIvPrivate.setImageResource(
                    videoRes.getStatus().equals("1") ?
                            (R.mipmap.vedio_private_hl) :
                            (R.mipmap.vedio_private)
            );
        } else {
            myOpusHolder.itemMyOpusIvPrivate.setVisibility(View.GONE);
        }

        // The thumbnail is center-cropped and then given 6 dp rounded corners in pixels, with one
        // background drawable for loading, error and a null url.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.home_opus_bg)
                .error(R.drawable.home_opus_bg)
                .fallback(R.drawable.home_opus_bg);
        options.transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(context, 6)));

        Glide.with(context).asBitmap()
                .load(videoRes.getVideoImage())
                .apply(options)
                .into(myOpusHolder.itemMyOpusIvImage);

        // The recite label shows for video type "0".
        myOpusHolder.itemMyOpusTvRecite.setVisibility(
                videoRes.getVideoType().equals("0") ?
                        (View.VISIBLE) : (View.GONE)
        );
        // Wraps the activity name in '#'; a null name prints as "#null#".
        myOpusHolder.itemMyOpusTvTitle.setText("#" + videoRes.getActivityName() + "#");

        // The avatar is circle-cropped, with the default user photo for loading, error and a null
        // url.
        RequestOptions options2 = new RequestOptions();
        options2.placeholder(R.mipmap.userphoto_defult)
                .error(R.mipmap.userphoto_defult)
                .fallback(R.mipmap.userphoto_defult)
                .transform(new CircleCrop());
        Glide.with(context).asBitmap()
                .load(videoRes.getUserImage())
                .apply(options2)
                .into(myOpusHolder.itemMyOpusTvPhoto);
        myOpusHolder.itemMyOpusTvName.setText(videoRes.getUserName());

        // The like state drives the icon through its selected state; the count is shown as text.
        myOpusHolder.itemMyOpusIvLike.setSelected(videoRes.getLike());
        myOpusHolder.itemMyOpusTvLikeNum.setText(videoRes.getLikesCount() + "");

        // The listener captures this bind's videoRes; it is attached only if a listener was set
        // before the bind.
        if (onMyOpusItemClickListener != null) {
            myOpusHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMyOpusItemClickListener.onItemClick(videoRes);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return videoResList.size();
    }

    /**
     * Holds one row's nine views, filled by ButterKnife when the holder is constructed.
     */
    class MyOpusHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_my_opus_iv_image)
        ImageView itemMyOpusIvImage;
        @BindView(R.id.item_my_opus_iv_dis)
        ImageView itemMyOpusIvDis;
        @BindView(R.id.item_my_opus_tv_recite)
        TextView itemMyOpusTvRecite;
        @BindView(R.id.item_my_opus_iv_private)
        ImageView itemMyOpusIvPrivate;
        @BindView(R.id.item_my_opus_tv_title)
        TextView itemMyOpusTvTitle;
        @BindView(R.id.item_my_opus_tv_photo)
        ImageView itemMyOpusTvPhoto;
        @BindView(R.id.item_my_opus_tv_name)
        TextView itemMyOpusTvName;
        @BindView(R.id.item_my_opus_iv_like)
        ImageView itemMyOpusIvLike;
        @BindView(R.id.item_my_opus_tv_like_num)
        TextView itemMyOpusTvLikeNum;

        public MyOpusHolder(View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the VideoRes of the tapped row.
     */
    public interface MyOpusItemClickListener {
        void onItemClick(VideoRes videoRes);
    }

    private MyOpusItemClickListener onMyOpusItemClickListener;

    /**
     * Affects only rows bound after this call.
     */
    public void setOnMyOpusItemClickListener(MyOpusItemClickListener onMyOpusItemClickListener) {
        this.onMyOpusItemClickListener = onMyOpusItemClickListener;
    }
}
