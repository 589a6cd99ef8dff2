/*
 * Shows a list of ActivityRes items as challenge cards in a RecyclerView. The adapter owns the
 * list it renders: it starts empty, can be replaced or appended to, and its size drives
 * getItemCount. Each bind loads the picture with center-crop and 6dp rounded corners, fills the
 * text fields, and switches the icon and count text on the current login state. Clicks go to an
 * optional listener set from outside, which receives the bound ActivityRes.
 */
package com.dravetor.recite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dravetor.recite.R;
import com.dravetor.recite.bean.response.ActivityRes;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页挑战列表
 */
public class HomeChallengeAdapter extends RecyclerView.Adapter<HomeChallengeAdapter.HomeChallengeHolder> {
    private Context context;
    private List<ActivityRes> activityResList;

    public List<ActivityRes> getActivityResList() {
        return activityResList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show up here; it
     * must not be null, since getItemCount and addActivityResList read it directly. Neither this
     * nor addActivityResList notifies the adapter, so the caller has to call a notify method
     * afterwards.
     */
    public void setActivityResList(List<ActivityRes> activityResList) {
        this.activityResList = activityResList;
    }

    /**
     * Appends in place; after setActivityResList this also changes the list the caller passed in.
     */
    public void addActivityResList(List<ActivityRes> activityResList) {
        this.activityResList.addAll(activityResList);
    }

    public HomeChallengeAdapter(Context context) {
        this.context = context;
        this.activityResList = new ArrayList<>();
    }

    @NonNull
    @Override
    public HomeChallengeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_challenge, parent, false);
        return new HomeChallengeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeChallengeHolder holder, int position) {
        // Reads through the getter, so a list swapped in by setActivityResList is used at once;
        // position must be below its size.
        ActivityRes activityRes = getActivityResList().get(position);

        RequestOptions options = new RequestOptions().placeholder(R.drawable.home_opus_bg)
                .error(R.drawable.home_opus_bg)
                .fallback(R.drawable.home_opus_bg)
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(context, 6)));
        Glide.with(context)
                .asBitmap()
                .load(activityRes.getActivityPic())
                .apply(options)
                .into(holder.itemHomeChallengeIvImage);
        holder.itemHomeChallengeTvTitle.setText(activityRes.getActivityName());
        holder.itemHomeChallengeTvSubtitle.setText(activityRes.getSubtitle());
        holder.itemHomeChallengeTvAge.setText(activityRes.getFitAge());
        // Logged in shows the finished icon and finishNumber/taskNumber, so 2 and 5 give "2/5";
        // logged out shows the other icon and only the task count, "5".
        holder.itemHomeChallengeIvTime.setImageResource(UserHelper.isLogin(context) ? R.mipmap.icon_challenge_finished : R.mipmap.icon_mission_signout);
        holder.itemHomeChallengeTvTime.setText(UserHelper.isLogin(context) ? activityRes.getFinishNumber() + "/" + activityRes.getTaskNumber() : String.valueOf(activityRes.getTaskNumber()));
        // The click listener is attached only if one is set when the item binds; setting it later
        // takes effect once items rebind.
        if (onHomeChallengeItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHomeChallengeItemClickListener.onHomeChallengeItemClick(activityRes);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return getActivityResList().size();
    }

    /**
     * Inner rather than static so its constructor can store its binding in the adapter's unbinder
     * field.
     */
    class HomeChallengeHolder extends RecyclerView.ViewHolder {
        //图片
        @BindView(R.id.item_home_challenge_iv_image)
        ImageView itemHomeChallengeIvImage;
        //标题
        @BindView(R.id.item_home_challenge_tv_title)
        TextView itemHomeChallengeTvTitle;
        //副标题
        @BindView(R.id.item_home_challenge_tv_subtitle)
        TextView itemHomeChallengeTvSubtitle;
        //年龄
        @BindView(R.id.item_home_challenge_tv_age)
        TextView itemHomeChallengeTvAge;
        //完成数
        @BindView(R.id.item_home_challenge_tv_time)
        TextView itemHomeChallengeTvTime;
        //图标
        @BindView(R.id.item_home_challenge_iv_time)
        ImageView itemHomeChallengeIvTime;

        public HomeChallengeHolder(View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each new holder overwrites this, so it holds only the binding of the most recently created
     * holder.
     */
    private Unbinder unbinder;

    //点击事件 1
    private HomeChallengeItemClickListener onHomeChallengeItemClickListener;

    public void setOnHomeChallengeItemClickListener(HomeChallengeItemClickListener onHomeChallengeItemClickListener) {
        this.onHomeChallengeItemClickListener = onHomeChallengeItemClickListener;
    }

    //点击事件 2
    public interface HomeChallengeItemClickListener {
        void onHomeChallengeItemClick(ActivityRes activityRes);
    }
}
