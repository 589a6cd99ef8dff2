/*
 * Feeds a RecyclerView with VideoRes items. Each row shows a rounded cover, a recite label, the
 * activity name, the uploader's round photo and name, and the like state and count.
 * setVideoResList and addVideoResList change the list without notifying, while replaceObj and
 * delete notify only the affected row. Tapping a row opens LNVideoActivity with the item and the
 * current sortType.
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

public class HomeOpusAdapter extends RecyclerView.Adapter<HomeOpusAdapter.HomeOpusHolder> {
    private Context context;
    private List<VideoRes> videoResList;
    private Unbinder unbinder;
    private DataFrom dataFrom;
    /**
     * Only passed on as the "sortType" extra when a row is tapped. It is read at click time, so a
     * change through setSortType also affects rows already bound.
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

    public DataFrom getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(DataFrom dataFrom) {
        this.dataFrom = dataFrom;
    }

    /**
     * Keeps the given list object itself, so later changes the caller makes to it show up here; no
     * notify is sent.
     */
    public void setVideoResList(List<VideoRes> videoResList) {
        this.videoResList = videoResList;
    }

    public void addVideoResList(List<VideoRes> videoResList) {
        this.videoResList.addAll(videoResList);
    }

    public HomeOpusAdapter(Context context) {
        this.context = context;
        this.videoResList = new ArrayList<>();
    }

    /**
     * Finds the first item whose id equals the given one, swaps in the new object and redraws only
     * that row; if no id matches, nothing changes. E.g. with ids [a, b, c], an update for b
     * replaces index 1 and calls notifyItemChanged(1).
     */
    public void replaceObj(VideoRes videoRes) {
        int i = -1;
        for (int j = 0; j < videoResList.size(); j++) {
            if (videoResList.get(j).getId().equals(videoRes.getId())) {
                i = j;
                break;
            }
        }
        if (i >= 0) {
            videoResList.set(i, videoRes);
            notifyItemChanged(i);
        }
    }

    /**
     * Uses the same id search as replaceObj. Removing by index and calling notifyItemRemoved lets
     * the list animate out just that row, and an unknown id is ignored.
     */
    public void delete(VideoRes videoRes) {
        int i = -1;
        for (int j = 0; j < videoResList.size(); j++) {
            if (videoResList.get(j).getId().equals(videoRes.getId())) {
                i = j;
                break;
            }
        }
        if (i >= 0) {
            videoResList.remove(i);
            notifyItemRemoved(i);
        }
    }

    @Override
    public HomeOpusAdapter.HomeOpusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_home_opus, parent, false);
        return new HomeOpusAdapter.HomeOpusHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeOpusAdapter.HomeOpusHolder holder, int position) {

        VideoRes videoRes = videoResList.get(position);


        // The same background drawable covers loading, a failed load and a null image url.
        // CenterCrop runs before RoundedCorners, so the 6dp corners (converted to pixels for the
        // screen density) are cut on the already cropped image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.home_opus_bg)
                .error(R.drawable.home_opus_bg)
                .fallback(R.drawable.home_opus_bg)
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(context, 6)));

        Glide.with(context).asBitmap().load(videoRes.getVideoImage()).apply(options).into(holder.itemHomeOpusIvImage);

        // Only a video type of exactly "0" shows the recite label; any other value hides it with
        // GONE so it takes no space.
        holder.itemHomeOpusTvRecite.setVisibility(videoRes.getVideoType().equals("0") ? View.VISIBLE : View.GONE);
        // E.g. an activity name of Spring is shown as "#Spring#".
        holder.itemHomeOpusTvTitle.setText("#" + videoRes.getActivityName() + "#");

        RequestOptions requestOptions2 = new RequestOptions()
                .placeholder(R.mipmap.userphoto_defult)
                .error(R.mipmap.userphoto_defult)
                .fallback(R.mipmap.userphoto_defult)
                .transform(new CircleCrop());

        Glide.with(context).asBitmap().load(videoRes.getUserImage()).apply(requestOptions2).into(holder.itemHomeOpusTvPhoto);

        holder.itemHomeOpusTvName.setText(videoRes.getUserName());

        holder.itemHomeOpusIvLike.setSelected(videoRes.getLike());
        // Concatenating with "" turns the count into text; passing the int itself to setText would
        // be read as a resource id.
        holder.itemHomeOpusTvLikeNum.setText(videoRes.getLikesCount() + "");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //启动详情
                Intent intent = new Intent(context, LNVideoActivity.class);
                Bundle bundle = new Bundle();
                // The source enum goes in through a Bundle as a Serializable under "enumDataFrom".
                bundle.putSerializable("enumDataFrom", DataFrom.FROM_Home);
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

    class HomeOpusHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_home_opus_iv_image)
        ImageView itemHomeOpusIvImage;
        @BindView(R.id.item_home_opus_tv_recite)
        TextView itemHomeOpusTvRecite;
        @BindView(R.id.item_home_opus_tv_title)
        TextView itemHomeOpusTvTitle;
        @BindView(R.id.item_home_opus_tv_photo)
        ImageView itemHomeOpusTvPhoto;
        @BindView(R.id.item_home_opus_tv_name)
        TextView itemHomeOpusTvName;
        @BindView(R.id.item_home_opus_iv_like)
        ImageView itemHomeOpusIvLike;
        @BindView(R.id.item_home_opus_tv_like_num)
        TextView itemHomeOpusTvLikeNum;


        public HomeOpusHolder(View itemView) {
            super(itemView);
            // Each new holder overwrites the adapter's single unbinder field, so that field holds
            // only the binding of the most recently created holder.
            unbinder = ButterKnife.bind(this, itemView);

        }
    }
}
