/*
 * Exercises the class activity screen, its task list and the task detail for logged-in class
 * members against the backend. start builds each screen through setup and keeps its controller, so
 * the method run after each test can pause, stop and destroy every one. openActivity logs in and
 * opens activity a2 in mode "1". Tests read views by id through text and lock, tap through
 * TestSupport, and check the next started intent to see where a tap leads. Some tests call the
 * backend API or post an EventBus event directly, to reproduce what another screen would do.
 */
package com.dravetor.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravetor.recite.adapter.TaskListTaskAdapter;
import com.dravetor.recite.bean.request.UpVideoReq;
import com.dravetor.recite.bean.response.TaskCommentRes;
import com.dravetor.recite.bean.response.TaskRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.eventbus.EventBusCode;
import com.dravetor.recite.eventbus.UpdateEvent;
import com.dravetor.recite.helper.DataFrom;
import com.dravetor.recite.http.RetrofitFactory;
import com.dravetor.recite.main.activity.LNTaskDetailActivity;
import com.dravetor.recite.main.activity.LNTaskListActivity;
import com.dravetor.recite.main.activity.LNVideoActivity;
import com.dravetor.recite.utils.SpUtils;
import com.zhpan.bannerview.BannerViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The class activity a2 (group running; t4 past its deadline, t5 and t8 after it) as
 * its members u5 and u7 see it.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    /**
     * Controllers of every screen opened in the current test, in the order they were started.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Closes the screens (LNTaskListActivity.onDestroy included), so later posts reach none of them. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private LNTaskListActivity openActivity(String phone, String from) throws Exception {
        TestSupport.login(phone);
        return start(LNTaskListActivity.class, new Intent(RuntimeEnvironment.getApplication(), LNTaskListActivity.class)
                .putExtra("activityId", "a2").putExtra("activityMode", "1").putExtra("from", from));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }


    /** Header, the class's status and dates, and the participation sent on opening. */
    @Test
    public void activityPageShowsHeaderAndGroupStatus() throws Exception {
        // The participation log line checked at the end carries u5, the user this phone number
        // logs in as.
        View root = openActivity("13800001010", null).getWindow().getDecorView();
        TestSupport.idleUntil(() -> !text(root, R.id.task_list_tv_card_title).isEmpty());
        assertEquals("一年级班级打卡", text(root, R.id.task_list_tv_tl_title));
        assertEquals("一年级(1)班火热进行中", text(root, R.id.task_list_tv_challenge_title));
        assertEquals("挑战时间： 2024-04-01 至 2099-12-31", text(root, R.id.task_list_tv_challenge_content));
        assertEquals("0/3", text(root, R.id.task_list_tv_card_time));
        assertEquals(View.VISIBLE, root.findViewById(R.id.task_list_rl_card_class).getVisibility());
        TestSupport.idleUntil(() -> TestSupport.backendLog().contains("insertInvolvementActivityUser [u5]"));
    }

    /** Most liked first, then newest first; a pull at the end loads page 2; a tap opens the player. */
    @Test
    public void worksTabSortsPagesAndOpensThePlayer() throws Exception {
        LNTaskListActivity a = openActivity("13800001010", null);
        RecyclerView rv = a.findViewById(R.id.task_list_opus_rv);
        // The first page of works holds ten items.
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        Intent next = opened(a, rv, 0);
        assertEquals(LNVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DataFrom.FROM_Activity, next.getSerializableExtra("enumDataFrom"));
        // The works tab's default order passes sortType 2; after newest is chosen it passes 1.
        assertEquals(2, next.getIntExtra("sortType", 0));
        assertEquals("v34", ((VideoRes) next.getSerializableExtra("VideoRes")).getId());

        TestSupport.click(a.findViewById(R.id.task_list_ll_sort));
        TestSupport.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.home_sort_ll_new));
        assertEquals("最新上传", text(a.getWindow().getDecorView(), R.id.task_list_tv_sort_text));
        // Waits until the list has reloaded under the new order; checking the count alone could
        // match the old list.
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 10 && opened(a, rv, 0).getIntExtra("sortType", 0) == 1);
        assertEquals("v43", ((VideoRes) opened(a, rv, 0).getSerializableExtra("VideoRes")).getId());

        // Scrolls to the last item of page one, so the pull-up below reaches the end and loads
        // page two, which adds one item for 11 in total.
        rv.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.drag(a.findViewById(R.id.task_list_opus_srl), 600, 100);
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 11);
        rv.scrollToPosition(10);
        assertEquals("v33", ((VideoRes) opened(a, rv, 10).getSerializableExtra("VideoRes")).getId());
    }

    /** Taps the item at pos of a works list and returns the intent it starts. */
    private static Intent opened(LNTaskListActivity a, RecyclerView rv, int pos) {
        // Idles first so the list is laid out and the holder at pos exists.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.click(rv.findViewHolderForAdapterPosition(pos).itemView);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Tasks in order, the later two locked until the first is checked in; a tap opens the detail. */
    @Test
    public void taskTabLocksTasksInOrderAndOpensTheDetail() throws Exception {
        LNTaskListActivity a = openActivity("13800001030", "taskDetail");
        RecyclerView rv = a.findViewById(R.id.task_list_task_rv);
        // Activity a2 has three tasks, and each one becomes a row.
        TestSupport.idleUntil(() -> rv.getChildCount() == 3);
        assertEquals("1. 自我介绍", text(rv.getChildAt(0), R.id.item_task_list_task_tv_title));
        assertEquals("截止时间：2024-06-01 20:00", text(rv.getChildAt(0), R.id.item_task_list_task_tv_class_time));
        // The lock icon shows on a locked row: only the first task is open.
        assertEquals(View.GONE, lock(rv, 0));
        assertEquals(View.VISIBLE, lock(rv, 1));
        assertEquals(View.VISIBLE, lock(rv, 2));

        TestSupport.click(rv.getChildAt(0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LNTaskDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t4", next.getStringExtra("taskID"));
        assertEquals("1", next.getStringExtra("activityMode"));

        // a check-in on t4, as LNVideoSettingActivity makes and announces it
        RetrofitFactory.API().upVideoInfo(new UpVideoReq("a2", "t4", "", "https://files.app-service.example/seed/v33.mp4", true, 0)).blockingFirst();
        // Posting uploadVideo makes the list reload after the check-in.
        EventBus.getDefault().post(new UpdateEvent(EventBusCode.uploadVideo));
        // The check-in on the first task unlocks the second only; the third stays locked until the
        // second is done.
        TestSupport.idleUntil(() -> rv.getChildCount() == 3 && lock(rv, 1) == View.GONE);
        assertEquals(View.VISIBLE, lock(rv, 2));
        GradientDrawable finished = (GradientDrawable) rv.getChildAt(0).findViewById(R.id.item_task_list_task_ll).getBackground();
        // A checked-in row gets this background color.
        assertEquals(0xFFFFEBA5, finished.getColor().getDefaultColor());

        // the first row's view reused, once the class has ended, for a task with no deadline
        TaskListTaskAdapter adapter = (TaskListTaskAdapter) rv.getAdapter();
        TaskRes open = new TaskRes();
        open.setDifficultyDegree("初级");
        // Group status 0 together with a task that has no deadline makes the deadline line show
        // the unset text.
        adapter.setActivityGroupStatus(0);
        adapter.setTaskResList(Collections.singletonList(open));
        ((RecyclerView.Adapter) adapter).bindViewHolder(rv.getChildViewHolder(rv.getChildAt(0)), 0);
        assertEquals("截止时间：未设定", text(rv.getChildAt(0), R.id.item_task_list_task_tv_class_time));
    }

    private static int lock(RecyclerView rv, int row) {
        // VISIBLE means the row is locked.
        return rv.getChildAt(row).findViewById(R.id.item_task_list_task_iv_class).getVisibility();
    }

    /** Text with fold, audio play and pause, comments, works, the late check-in button, the guide. */
    @Test
    public void taskDetailShowsTextAudioCommentsWorksAndCheckIn() throws Exception {
        TestSupport.login("13800001010");
        // The task's audio reports 2000 ms, so the time label ends in 00:02.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://files.app-service.example/seed/t4.wav"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        LNTaskDetailActivity d = start(LNTaskDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LNTaskDetailActivity.class).putExtra("taskID", "t4").putExtra("activityMode", "1"));
        View root = d.getWindow().getDecorView();
        // Waits for the three separate loads: works, comments and audio length.
        TestSupport.idleUntil(() -> text(root, R.id.task_detail_tv_opus_num).endsWith("个作品")
                && text(root, R.id.task_detail_tv_comment_num).endsWith("个点评")
                && text(root, R.id.task_detail_tv_voice_time).endsWith("00:02"));
        assertEquals("自我介绍", text(root, R.id.task_detail_tv_card_title));
        assertTrue(shadowOf((WebView) d.findViewById(R.id.task_detail_etv)).getLastLoadData().data.contains("大家好"));
        assertEquals("去补卡", text(root, R.id.task_detail_tv_bottom_record));
        assertEquals("已经过了打卡时间了，还能补卡，下次要按时哦~", text(root, R.id.task_detail_tv_bottom_tip));

        assertEquals("11个作品", text(root, R.id.task_detail_tv_opus_num));
        assertEquals(4, ((RecyclerView) d.findViewById(R.id.task_detail_rv)).getAdapter().getItemCount());
        assertEquals("2个点评", text(root, R.id.task_detail_tv_comment_num));
        BannerViewPager<TaskCommentRes, ?> banner = d.findViewById(R.id.task_detail_vp_comment);
        List<TaskCommentRes> comments = banner.getList();
        assertEquals("加油", comments.get(0).getComment());
        assertEquals(3f, comments.get(0).getScoreTotal(), 0);
        View page = banner.getViewPager().getChildAt(0);
        assertEquals("小石", text(page, R.id.item_task_detail_comment_tv_name));
        TestSupport.click(page);
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(DataFrom.FROM_Task_Comment, next.getSerializableExtra("enumDataFrom"));
        assertEquals("v34", ((VideoRes) next.getSerializableExtra("VideoRes")).getId());

        // play: while playing, a thread posts the position without end, so due messages run one by one
        ImageView play = d.findViewById(R.id.task_detail_iv_play);
        play.performClick();
        // The clock moves one second, so the position reads 1000 ms and the label shows 00:01.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && !text(root, R.id.task_detail_tv_voice_time).startsWith("00:01"); ) {
            // While the looper is idle, a short sleep gives the playback thread time to post its
            // next position.
            if (main.isIdle()) {
                Thread.sleep(1);
            } else {
                main.runOneTask();
            }
        }
        assertEquals("00:01 / 00:02", text(root, R.id.task_detail_tv_voice_time));
        // While playing, the button shows the pause icon; the tap below pauses playback and
        // restores the play icon.
        assertEquals(R.mipmap.icon_voice_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        TestSupport.click(play);
        assertEquals(R.mipmap.icon_voice_play, shadowOf(play.getDrawable()).getCreatedFromResId());

        TestSupport.click(d.findViewById(R.id.task_detail_tv_fold));
        assertEquals("收起", text(root, R.id.task_detail_tv_fold));
        TestSupport.click(d.findViewById(R.id.task_detail_tv_fold));
        assertEquals("展开", text(root, R.id.task_detail_tv_fold));

        assertEquals(View.VISIBLE, d.findViewById(R.id.task_detail_rl_guide).getVisibility());
        TestSupport.click(d.findViewById(R.id.task_detail_rl_guide));
        assertEquals(View.GONE, d.findViewById(R.id.task_detail_rl_guide).getVisibility());
        // Closing the guide also stores the flag that keeps it from showing again.
        assertFalse(SpUtils.getTaskDetailGuide(d));
    }

}
