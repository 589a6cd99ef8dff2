/*
 * Shows a list of VideoRes as full-size video rows in a RecyclerView. Each VideoHolder gets its
 * views from ButterKnife. onBindViewHolder loads the cover and avatar with Glide, decides from the
 * deleted, status, private and self flags whether the player or the itemVideoIvNn image shows,
 * fills the labels and like state, and wires taps to a VideoItemClickListener. Every bind queues
 * the video URL with PreloadManager, and onViewDetachedFromWindow removes that task again using
 * the URL the holder kept. The videos list, the listener and index are shared by all rows.
 */
package com.dravetor.recite.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.dravetor.recite.R;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.helper.PreloadManager;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.widget.ControlView;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {
    /**
     * Backs both getItemCount and binding. setVideos swaps in the caller's list and addVideos
     * appends to whichever list is current; neither notifies the adapter, so callers must do that
     * after changing it.
     */
    private List<VideoRes> videos;
    /**
     * Starts at 1, and only while it is 1 does a tap on the player toggle playback; any other
     * value makes that tap do nothing.
     */
    private int index=1;
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        public FrameLayout container;
        @BindView(R.id.item_video_cv)
        public ControlView itemVideoCv;
        /**
         * Cover image inside the ControlView, found by id instead of by annotation, so it can only
         * be looked up once itemVideoCv is set.
         */
        private ImageView videoControllerIvThumb;
        @BindView(R.id.item_video_iv_nn)
        ImageView itemVideoIvNn;
        @BindView(R.id.item_video_iv_photo)
        ImageView itemVideoIvPhoto;
        @BindView(R.id.item_video_iv_challenge)
        ImageView itemVideoIvChallenge;
        @BindView(R.id.item_video_iv_like)
        public ImageView itemVideoIvLike;
        @BindView(R.id.item_video_tv_like)
        public TextView itemVideoTvLike;
        @BindView(R.id.item_video_iv_share)
        ImageView itemVideoIvShare;
        @BindView(R.id.item_video_iv_setting)
        ImageView itemVideoIvSetting;
        @BindView(R.id.item_video_iv_private)
        public ImageView itemVideoIvPrivate;
        @BindView(R.id.item_video_tv_private)
        public TextView itemVideoTvPrivate;
        @BindView(R.id.item_video_iv_recite)
        ImageView itemVideoIvRecite;
        @BindView(R.id.item_video_tv_name)
        TextView itemVideoTvName;
        @BindView(R.id.item_video_tv_title)
        TextView itemVideoTvTitle;
        public String mUrl;


        VideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Must follow ButterKnife.bind, since itemVideoCv is still null before it.
            videoControllerIvThumb=itemVideoCv.findViewById(R.id.video_controller_iv_thumb);
            // Storing the holder as the root view's tag lets code that has only the item view get
            // back to its holder.
            view.setTag(this);
        }
    }

    private Context context;
    private VideoItemClickListener onVideoItemClickListener;

    public VideoAdapter(Context context) {
        this.context = context;
        this.videos = new ArrayList<>();
    }

    public List<VideoRes> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoRes> videos) {
        this.videos = videos;
    }

    public void addVideos(List<VideoRes> videos) {
        this.videos.addAll(videos);
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only so the layout's root params are applied.
        View rootView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new VideoHolder(rootView);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder,  int position) {
        final VideoRes item = videos.get(position);
        //记录地址，用于移除预加载任务
        holder.mUrl=item.getUserVideo();
        //设置封面
        Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions().placeholder(R.drawable.videoColor).error(R.drawable.videoColor).fallback(R.drawable.videoColor).transforms(new FitCenter()))
                .load(item.getVideoImage())
                .into(holder.videoControllerIvThumb);

        // The avatar is circle-cropped, and the default photo covers loading, failure and a null
        // URL; the cover above does the same with the videoColor drawable and fit-centre scaling.
        Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions().placeholder(R.drawable.user_info_default_photo).error(R.drawable.user_info_default_photo).fallback(R.drawable.user_info_default_photo).transforms(new CircleCrop()))
                .load(item.getUserImage())
                .into(holder.itemVideoIvPhoto);

        // Deleted videos, and flagged ones (status "1") owned by someone else, show itemVideoIvNn
        // instead of the player. For example, status "1" with self false hides the player, while
        // with self true it stays visible. Both branches set both views because holders are
        // reused. Status and videoType are compared by calling equals on them, so they must be
        // non-null.
        if (item.isDeleted() || (item.getStatus().equals("1")&&!item.getSelf())){
            holder.itemVideoIvNn.setVisibility(View.VISIBLE);
            holder.itemVideoCv.setVisibility(View.GONE);
        } else {
            holder.itemVideoIvNn.setVisibility(View.GONE);
            holder.itemVideoCv.setVisibility(View.VISIBLE);
        }
        //违规时显示高亮图标
        holder.itemVideoIvPrivate.setImageResource(item.getStatus().equals("1")?R.mipmap.vedio_private_hl:R.mipmap.vedio_private);

        // This runs after the first check and can only hide the player, never show it again, so a
        // private video from another user is hidden even when its status would allow it.
        if (item.getPrivate()) {//私密||违规
            if (!item.getSelf()){
                holder.itemVideoIvNn.setVisibility(View.VISIBLE);
                holder.itemVideoCv.setVisibility(View.GONE);
            }
            holder.itemVideoIvPrivate.setVisibility(View.VISIBLE);
            holder.itemVideoTvPrivate.setText(item.getStatus().equals("1")?"违规":"私密");
            // The click listener is set only for the owner's flagged video; any other item clears
            // the one a recycled holder may still carry.
            holder.itemVideoIvPrivate.setOnClickListener(null);
            if (item.getSelf()&&item.getStatus().equals("1")) {
                holder.itemVideoIvPrivate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onVideoItemClickListener != null) {
                            onVideoItemClickListener.onVideoPrivateClick(item, position);
                        }
                    }
                });
            }
        } else {
            // Clearing the label keeps a reused holder from showing the previous item's text.
            holder.itemVideoIvPrivate.setVisibility(View.GONE);
            holder.itemVideoTvPrivate.setText("");
        }
        //videoType为0时显示背诵图标
        if (item.getVideoType().equals("0")){
            holder.itemVideoIvRecite.setVisibility(View.VISIBLE);
        }else {
            holder.itemVideoIvRecite.setVisibility(View.GONE);
        }
        //设置用户昵称和活动title
        holder.itemVideoTvName.setText("@" + item.getUserName());
        // The underline spans the whole string, including both # signs: an activity name of 6
        // characters gives a span from 0 to 8.
        String title = "#"+item.getActivityName()+"#";
        SpannableString ss = new SpannableString(title);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        ss.setSpan(underlineSpan, 0, title.length(), 0);
        holder.itemVideoTvTitle.setText(ss);

        //根据个人还是其他人显示设置按钮
        holder.itemVideoIvSetting.setVisibility(item.getSelf() && UserHelper.isLogin(context)?View.VISIBLE:View.GONE);

       //设置喜欢
        if (UserHelper.isLogin(context)&&item.getLike()){
            // The filled heart needs both a login and the item's like flag, so a logged-out viewer
            // always sees the empty one.
            holder.itemVideoIvLike.setImageResource(R.mipmap.vedio_btn_like_hl);
        }else {
            holder.itemVideoIvLike.setImageResource(R.mipmap.vedio_btn_like_nor);
        }
        holder.itemVideoTvLike.setText(item.getLikesCount()+"");

        // Handlers are attached only if a listener is set when the row binds, and this includes
        // the player toggle, which does not use the listener. Each handler captures this bind's
        // item and position, not a fresh adapter position.
        if (onVideoItemClickListener != null) {
            holder.itemVideoIvPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideoItemClickListener.onVideoPhotoClick(item, position);
                }
            });
            holder.itemVideoIvChallenge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideoItemClickListener.onVideoChallengeClick(item, position);
                }
            });
            holder.itemVideoIvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideoItemClickListener.onVideoLikeClick(item, position);
                }
            });

            holder.itemVideoIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideoItemClickListener.onVideoShareClick(item, position);
                }
            });
            holder.itemVideoIvSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideoItemClickListener.onVideoSettingClick(item, position);
                }
            });
            holder.itemVideoTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideoItemClickListener.onVideoTitleClick(item, position);
                }
            });
            holder.itemVideoCv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // index is read at tap time, so changing it through setIndex affects rows
                        // that are already bound.
                        if (index==1)
                        holder.itemVideoCv.mControlWrapper.togglePlay();
                }
            });
        }
        // Registers the URL together with this position; the matching removal in
        // onViewDetachedFromWindow uses holder.mUrl, which was set from the same URL at the start
        // of this bind.
        PreloadManager.getInstance(holder.itemView.getContext())
                .addPreloadTask(item.getUserVideo(), position);

    }
    @Override
    public void onViewDetachedFromWindow(VideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Removes the URL stored at bind time, so a list replaced since then does not matter.
        PreloadManager.getInstance(holder.itemView.getContext())
                .removePreloadTask(holder.mUrl);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Reads the current list directly, so an index outside 0 to getItemCount() - 1 throws.
     */
    public VideoRes get(int position) {
        return videos.get(position);
    }

    /**
     * Tap callbacks for one row. Each receives the bound item and the position it was bound at.
     * onVideoPrivateClick fires only for the viewer's own video with status "1".
     */
    public interface VideoItemClickListener {
        void onVideoPrivateClick(VideoRes videoRes,int position);

        void onVideoPhotoClick(VideoRes videoRes,int position);

        void onVideoChallengeClick(VideoRes videoRes,int position);

        void onVideoLikeClick(VideoRes videoRes,int position);

        void onVideoShareClick(VideoRes videoRes,int position);

        void onVideoSettingClick(VideoRes videoRes,int position);

        void onVideoTitleClick(VideoRes videoRes,int position);
    }


    /**
     * Rows bound before this call keep whatever handlers they had until they rebind; handlers that
     * are already attached call whichever listener this field holds at tap time.
     */
    public void setOnVideoItemClickListener(VideoItemClickListener listener) {
        this.onVideoItemClickListener = listener;
    }
}
