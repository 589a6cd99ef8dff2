/*
 * Shows a list of TaskRes tasks in a RecyclerView, one item_task_list_task row each, and reports
 * row taps to a listener. The caller sets the mode, the group status and the task list.
 * onBindViewHolder reads them for every row: it chooses a class section (mode "1", styled by group
 * status 0, 1 or 2) or a plainer section for any other mode, then fills the shared title, level,
 * word and time texts. getBG builds each row background as a new rounded rectangle, and
 * TaskListOpusHolder gets its views from the binding class.
 */
package com.dravetor.recite.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravetor.recite.R;
import com.dravetor.recite.bean.response.TaskRes;
import com.dravetor.recite.utils.DateUtils;
import com.dravetor.recite.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskListTaskAdapter extends RecyclerView.Adapter<TaskListTaskAdapter.TaskListOpusHolder> {

  /**
   * Starts as an empty list; setTaskResList swaps in the given list without notifying the
   * RecyclerView.
   */
  private List<TaskRes> taskResList;
  private Context context;
  /**
   * Overwritten by each new holder, so it holds only the binder of the most recently created row.
   */
  private Unbinder unbinder;
  private TaskListTaskItemClickListener onTaskListTaskItemClickListener;
  /**
   * Must be non-null before the first bind, since onBindViewHolder calls equals on it; "1" selects
   * the class section.
   */
  private String activityMode;

  public void setActivityMode(String activityMode) {
    this.activityMode = activityMode;
  }

  /**
   * Read only in mode "1": 0, 1 and 2 each pick a styling, and other values style none of the
   * class section.
   */
  private int activityGroupStatus;

  public void setActivityGroupStatus(int activityGroupStatus) {
    this.activityGroupStatus = activityGroupStatus;
  }

  public void setTaskResList(List<TaskRes> taskResList) {
    this.taskResList = taskResList;
  }


  public TaskListTaskAdapter(Context context) {
    this.context = context;
    this.taskResList = new ArrayList<>();
  }

  @Override
  public TaskListOpusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row to the parent itself.
    View view = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.item_task_list_task, parent, false);

    return new TaskListOpusHolder(view);
  }

  @Override
  public void onBindViewHolder(TaskListOpusHolder holder, final int position) {
    TaskRes taskRes = taskResList.get(position);

    // Mode "1" shows the class section and hides the no-class one; any other mode does the reverse
    // further down.
    if (activityMode.equals("1")) {
      holder.itemTaskListTaskIvClass.setVisibility(View.VISIBLE);

      holder.itemTaskListTaskLlClass.setVisibility(View.VISIBLE);
      holder.itemTaskListTaskLlNoClass.setVisibility(View.GONE);

      // isLock is boxed and may be null, which counts as unlocked. A locked row gets the lock
      // badge, finished icon and grey text; an unlocked row hides the badge, though status 2 below
      // shows it again.
      if (taskRes.getIsLock() != null && taskRes.getIsLock() == 1) {
        holder.itemTaskListTaskIvClass.setImageResource(R.mipmap.mission_icon_locked);
        holder.itemTaskListTaskIvClassIcon.setImageResource(R.mipmap.level_finished);
        holder.itemTaskListTaskTvClassText.setTextColor(Color.parseColor("#A0A0A0"));
      } else {
        holder.itemTaskListTaskIvClass.setVisibility(View.GONE);
      }

      if (activityGroupStatus == 0) {
        holder.itemTaskListTaskTvClassText.setTextColor(Color.parseColor("#FF9D9D9D"));
        holder.itemTaskListTaskLl.setBackground(getBG("#FFFFFFFF"));
        holder.itemTaskListTaskIvClassIcon.setImageResource(R.mipmap.level_finished);
        holder.itemTaskListTaskTvClassText.setText(taskRes.getDifficultyDegree());
        // Drops the last three characters of the end time, e.g. "2000-01-01 10:30:00" is shown as
        // "2000-01-01 10:30". Strings of four characters or fewer show as not set.
        if (!TextUtils.isEmpty(taskRes.getEndTime()) && taskRes.getEndTime().length() > 4) {
          holder.itemTaskListTaskTvClassTime.setText("截止时间：" + taskRes.getEndTime().substring(0, taskRes.getEndTime().length() - 3));
        } else {
          holder.itemTaskListTaskTvClassTime.setText("截止时间：未设定");
        }
        holder.itemTaskListTaskTvClassTime.setTextColor(Color.parseColor("#FFA0A0A0"));
      }

      if (activityGroupStatus == 1) {
        // A task counts as done when getBabyTaskVideoNum() is above zero, e.g. 1.
        if (taskRes.getBabyTaskVideoNum() > 0) {
          //已完成
          holder.itemTaskListTaskLl.setBackground(getBG("#FFFFEBA5"));
          holder.itemTaskListTaskIvClassIcon.setImageResource(R.mipmap.level_finished);
          holder.itemTaskListTaskTvClassText.setTextColor(Color.parseColor("#A0A0A0"));
        } else {
          //未完成
          holder.itemTaskListTaskLl.setBackground(getBG("#FFFFFFFF"));
          // A locked, unfinished task skips this block and keeps the finished icon and grey text
          // set by the lock branch. getDifficultyDegree must be non-null here, and any value other
          // than the three matched strings leaves icon and colour unchanged.
          if (taskRes.getIsLock()== null || taskRes.getIsLock() != 1) {

            if (taskRes.getDifficultyDegree().equals("初级")) {
              holder.itemTaskListTaskIvClassIcon.setImageResource(R.mipmap.level_primary);
              holder.itemTaskListTaskTvClassText.setTextColor(Color.parseColor("#FFFFC969"));
            } else if (taskRes.getDifficultyDegree().equals("中级")) {
              holder.itemTaskListTaskIvClassIcon.setImageResource(R.mipmap.level_intermediate);
              holder.itemTaskListTaskTvClassText.setTextColor(Color.parseColor("#FFFF661C"));

            } else if (taskRes.getDifficultyDegree().equals("高级")) {
              holder.itemTaskListTaskIvClassIcon.setImageResource(R.mipmap.level_senior);
              holder.itemTaskListTaskTvClassText.setTextColor(Color.parseColor("#FFDA0706"));

            }
          }
        }
        holder.itemTaskListTaskTvClassText.setText(taskRes.getDifficultyDegree());
        // When a non-empty end time is four characters or shorter, its text is not set here, but
        // its colour still is.
        if (!TextUtils.isEmpty(taskRes.getEndTime())) {
          if (!TextUtils.isEmpty(taskRes.getEndTime()) && taskRes.getEndTime().length() > 4) {
            holder.itemTaskListTaskTvClassTime.setText("截止时间：" + taskRes.getEndTime().substring(0, taskRes.getEndTime().length() - 3));
          }
          // Compares getStringToDate's result with System.currentTimeMillis(); at or before now,
          // the deadline text takes the warning colour.
          if (DateUtils.getStringToDate(taskRes.getEndTime()) <= System.currentTimeMillis()) {
            holder.itemTaskListTaskTvClassTime.setTextColor(Color.parseColor("#FFF25C38"));
          } else {
            holder.itemTaskListTaskTvClassTime.setTextColor(Color.parseColor("#FFA0A0A0"));
          }
        } else {
          holder.itemTaskListTaskTvClassTime.setTextColor(Color.parseColor("#FFA0A0A0"));
          holder.itemTaskListTaskTvClassTime.setText("截止时间：未设定");
        }
      }

      // Status 2 always shows the end badge, overriding the lock check above, with a grey
      // background and finished icon; the deadline text is not touched.
      if (activityGroupStatus == 2) {
        holder.itemTaskListTaskIvClass.setVisibility(View.VISIBLE);
        holder.itemTaskListTaskIvClass.setImageResource(R.mipmap.mission_icon_end);
        holder.itemTaskListTaskLl.setBackground(getBG("#FFECECEC"));
        holder.itemTaskListTaskIvClassIcon.setImageResource(R.mipmap.level_finished);
        holder.itemTaskListTaskTvClassText.setText(taskRes.getDifficultyDegree());
        holder.itemTaskListTaskTvClassText.setTextColor(Color.parseColor("#FF6D6D6D"));
      }
    } else {
      // Outside mode "1" only the icon in the no-class section reflects completion and difficulty.
      holder.itemTaskListTaskIvClass.setVisibility(View.GONE);
      holder.itemTaskListTaskLlClass.setVisibility(View.GONE);
      holder.itemTaskListTaskLlNoClass.setVisibility(View.VISIBLE);
      if (taskRes.getBabyTaskVideoNum() > 0) {
        //已完成
        holder.itemTaskListTaskLl.setBackground(getBG("#FFFFEBA5"));
        holder.itemTaskListTaskIvIcon.setImageResource(R.mipmap.level_finished);
      } else {
        //未完成
        holder.itemTaskListTaskLl.setBackground(getBG("#FFFFFFFF"));
        if (taskRes.getDifficultyDegree().equals("初级")) {
          holder.itemTaskListTaskIvIcon.setImageResource(R.mipmap.level_primary);
        } else if (taskRes.getDifficultyDegree().equals("中级")) {
          holder.itemTaskListTaskIvIcon.setImageResource(R.mipmap.level_intermediate);
        } else if (taskRes.getDifficultyDegree().equals("高级")) {
          holder.itemTaskListTaskIvIcon.setImageResource(R.mipmap.level_senior);
        }
      }
    }

    // Title joins sort and name, e.g. sort 3 and name "Poem" give "3. Poem"; these four texts are
    // set in every mode.
    holder.itemTaskListTaskTvTitle.setText(String.valueOf(taskRes.getSort()) + ". " + taskRes.getTaskName());
    holder.itemTaskListTaskTvLevel.setText(taskRes.getDifficultyDegree());
    holder.itemTaskListTaskTvWord.setText(String.valueOf(taskRes.getLiteralQuantity()));
    holder.itemTaskListTaskTvTime.setText(taskRes.getRecitationDuration() + "分钟");

    // The listener is attached only if it was set before this bind; the click passes this row's
    // TaskRes and the activityMode field as it stands at click time.
    if (onTaskListTaskItemClickListener != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onTaskListTaskItemClickListener.onTaskListTaskItemClick(taskRes, activityMode);
        }
      });
    }
  }

  /**
   * Returns a new rounded rectangle of the given colour with 6 dp corners converted to pixels for
   * this context; Color.parseColor throws IllegalArgumentException on a string it cannot parse.
   */
  public GradientDrawable getBG(String colorString) {
    GradientDrawable myGrad = new GradientDrawable();
    myGrad.setShape(GradientDrawable.RECTANGLE);
    myGrad.setCornerRadius(DensityUtil.dp2px(context, 6));
    myGrad.setColor(Color.parseColor(colorString));
    return myGrad;
  }

  @Override
  public int getItemCount() {
    // Throws NullPointerException if setTaskResList was given null.
    return taskResList.size();
  }

  /**
   * Holds the twelve row views. The constructor binds them through ButterKnife, which fills the
   * annotated fields, and stores the binder in the adapter's shared unbinder field.
   */
  class TaskListOpusHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_task_list_task_tv_title)
    TextView itemTaskListTaskTvTitle;
    @BindView(R.id.item_task_list_task_iv_icon)
    ImageView itemTaskListTaskIvIcon;
    @BindView(R.id.item_task_list_task_tv_level)
    TextView itemTaskListTaskTvLevel;
    @BindView(R.id.item_task_list_task_tv_word)
    TextView itemTaskListTaskTvWord;
    @BindView(R.id.item_task_list_task_tv_time)
    TextView itemTaskListTaskTvTime;
    @BindView(R.id.item_task_list_task_ll)
    RelativeLayout itemTaskListTaskLl;
    @BindView(R.id.item_task_list_task_iv_class)
    ImageView itemTaskListTaskIvClass;
    @BindView(R.id.item_task_list_task_ll_class)
    LinearLayout itemTaskListTaskLlClass;
    @BindView(R.id.item_task_list_task_ll_no_class)
    LinearLayout itemTaskListTaskLlNoClass;
    @BindView(R.id.item_task_list_task_iv_class_icon)
    ImageView itemTaskListTaskIvClassIcon;
    @BindView(R.id.item_task_list_task_tv_class_text)
    TextView itemTaskListTaskTvClassText;
    @BindView(R.id.item_task_list_task_tv_class_time)
    TextView itemTaskListTaskTvClassTime;

    public TaskListOpusHolder(View view) {
      super(view);
      unbinder = ButterKnife.bind(this, view);
    }
  }

  public void setOnTaskListTaskItemClickListener(TaskListTaskItemClickListener onTaskListTaskItemClickListener) {
    this.onTaskListTaskItemClickListener = onTaskListTaskItemClickListener;
  }

  /**
   * Receives the tapped row's task and the adapter's activityMode.
   */
  public interface TaskListTaskItemClickListener {
    void onTaskListTaskItemClick(TaskRes taskRes, String activityMode);
  }
}
