/*
 * Displays the review of one video: an icon, a "nothing yet" text, six rating bars and the comment
 * text. Callers push a VideoCommentRes into setData, which chooses between the empty state and the
 * filled state; the fragment loads nothing itself. setData must run after the views are bound,
 * since it writes to the bound fields directly.
 */
package com.dravetor.recite.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravetor.recite.R;
import com.dravetor.recite.base.LNBaseFragment;
import com.dravetor.recite.bean.response.VideoCommentRes;
import com.dravetor.recite.widget.RatingBar;

public class VideoCommitFragment extends LNBaseFragment {

    @BindView(R.id.video_commit_tv_icon)
    ImageView videoCommitTvIcon;
    @BindView(R.id.video_commit_tv_nothing)
    TextView videoCommitTvNothing;
    @BindView(R.id.video_commit_rb_score)
    RatingBar videoCommitRbScore;
    @BindView(R.id.video_commit_rb_expression)
    RatingBar videoCommitRbExpression;
    @BindView(R.id.video_commit_rb_comprehend)
    RatingBar videoCommitRbComprehend;
    @BindView(R.id.video_commit_rb_confidence)
    RatingBar videoCommitRbConfidence;
    @BindView(R.id.video_commit_rb_create)
    RatingBar videoCommitRbCreate;
    @BindView(R.id.video_commit_rb_accuracy)
    RatingBar videoCommitRbAccuracy;
    @BindView(R.id.video_commit_tv_text)
    TextView videoCommitTvText;
    @BindView(R.id.video_commit_ll_have)
    LinearLayout videoCommitLlHave;

    /**
     * A null response and an empty or missing comment are all shown as "no review".
     */
    public void setData(VideoCommentRes videoCommentRes) {
        if (videoCommentRes == null) {
            // Both empty cases set the same three things: the hint is shown, the score block is
            // gone, and the icon is vedio_icon_comment_n instead of vedio_icon_comment.
            videoCommitTvNothing.setVisibility(View.VISIBLE);
            videoCommitLlHave.setVisibility(View.GONE);
            videoCommitTvIcon.setImageResource(R.mipmap.vedio_icon_comment_n);
        } else if (TextUtils.isEmpty(videoCommentRes.getComment())) {
            videoCommitTvNothing.setVisibility(View.VISIBLE);
            videoCommitLlHave.setVisibility(View.GONE);
            videoCommitTvIcon.setImageResource(R.mipmap.vedio_icon_comment_n);
        } else {
            videoCommitTvNothing.setVisibility(View.GONE);
            videoCommitLlHave.setVisibility(View.VISIBLE);
            videoCommitTvIcon.setImageResource(R.mipmap.vedio_icon_comment);

            // Scores arrive as strings and are parsed only in this branch. Float.parseFloat throws
            // NumberFormatException on text that is not a number and NullPointerException on null,
            // so a review with a comment must carry all six scores. For example, "3.5" reaches
            // setStar as 3.5f.
            videoCommitRbScore.setStar(Float.parseFloat(videoCommentRes.getScoreTotal()));
            videoCommitRbExpression.setStar(Float.parseFloat(videoCommentRes.getFlencyScore()));
            videoCommitRbComprehend.setStar(Float.parseFloat(videoCommentRes.getComprehensionScore()));
            videoCommitRbConfidence.setStar(Float.parseFloat(videoCommentRes.getConfidenceScore()));
            videoCommitRbCreate.setStar(Float.parseFloat(videoCommentRes.getCreativityScore()));
            videoCommitRbAccuracy.setStar(Float.parseFloat(videoCommentRes.getClarityScore()));

            videoCommitTvText.setText(videoCommentRes.getComment());
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_video_commit;
    }

    /**
     * No setup happens here; all content arrives through setData.
     */
    @Override
    protected void initData(View view, Bundle savedInstanceState) {

    }

}
