/*
 * Checks the message tab (MsgFragment) and a category's detail screen against the Backend's data
 * for one seed user. host places the fragment in a bare AppCompatActivity, row builds and binds a
 * fresh view holder so any position can be read without scrolling, and next waits for and takes
 * the next started Intent. Reloads are triggered by posting UpdateEvent on the default EventBus
 * and by dragging the swipe layouts, and they are counted in the backend log.
 */
package com.dravetor.recite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.eventbus.UpdateEvent;
import com.dravetor.recite.fragment.MsgFragment;
import com.dravetor.recite.helper.DataFrom;
import com.dravetor.recite.helper.UserHelper;
import com.dravetor.recite.main.activity.LNLoginActivity;
import com.dravetor.recite.main.activity.LNMsgDetailActivity;
import com.dravetor.recite.main.activity.LNTaskDetailActivity;
import com.dravetor.recite.main.activity.LNVideoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message tab and a category's messages for the seed user u4 (13900000081): twelve task
 * notices, one teacher comment, one like. Only the second test opens categories 4 and 5; category
 * 2 stays unread.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void setUp() {
        // The backend must be up before the fragment loads; login state is then set per test with
        // TestSupport.login or UserHelper.logOut.
        TestSupport.startBackend();
    }

    /** Logged out a prompt leads to login; after login each category shows its latest notice. */
    @Test
    public void categoriesShowPromptThenLatestAndUnread() throws Exception {
        // The user is logged out before the fragment is built, so its first bind shows the login
        // prompt.
        UserHelper.logOut(RuntimeEnvironment.getApplication());
        MsgFragment fragment = host();
        View prompt = fragment.getView().findViewById(R.id.msg_ll_no_login);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals("暂无消息哦~请先去登录", text(prompt, R.id.msg_tv_no_login));
        prompt.performClick();
        assertEquals(LNLoginActivity.class.getName(), next(fragment.getActivity()).getComponent().getClassName());

        TestSupport.login("13900000081");
        // The fragment learns of the login through an UpdateEvent on the default bus, and it then
        // loads five category rows.
        EventBus.getDefault().post(new UpdateEvent("1"));
        RecyclerView rv = fragment.getView().findViewById(R.id.msg_rv);
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, prompt.getVisibility());
        // Row 1 is the works category; joining its title, latest notice and time with | lets one
        // assertion cover all three, and the visible point marks it unread.
        View like = row(rv, 1);
        assertEquals("作品消息|小红赞了你的作品|2024-06-03 09:00:00", text(like, R.id.item_msg_tv_title)
                + "|" + text(like, R.id.item_msg_tv_content) + "|" + text(like, R.id.item_msg_tv_time));
        assertEquals(View.VISIBLE, like.findViewById(R.id.item_msg_point).getVisibility());

        // logged out and in again, a pull still reloads the list
        UserHelper.logOut(RuntimeEnvironment.getApplication());
        EventBus.getDefault().post(new UpdateEvent("2"));
        // split with limit -1 keeps trailing empty parts, so the array length is one more than the
        // number of occurrences; a log naming the call twice gives 3, and only differences from
        // loads are compared.
        int loads = TestSupport.backendLog().split("selectUserbabyNotice", -1).length;
        TestSupport.login("13900000081");
        EventBus.getDefault().post(new UpdateEvent("2"));
        // One load follows the event after logging in again and a second follows the pull, so both
        // paths still reach the backend.
        TestSupport.idleUntil(() -> TestSupport.backendLog().split("selectUserbabyNotice", -1).length == loads + 1);
        // Dragging from y 100 down to 500 is a pull to refresh on the swipe layout.
        TestSupport.drag(fragment.getView().findViewById(R.id.msg_srl), 100, 500);
        TestSupport.idleUntil(() -> TestSupport.backendLog().split("selectUserbabyNotice", -1).length == loads + 2);
    }

    /** Newest page oldest first, older page by pulling down, read marks, "查看" by serType. */
    @Test
    public void categoryPagesMarksReadAndFollows() throws Exception {
        TestSupport.login("13900000081");
        MsgFragment fragment = host();
        RecyclerView rv = fragment.getView().findViewById(R.id.msg_rv);
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 5);
        // Row 3 is the task category, unread at first.
        assertEquals(View.VISIBLE, row(rv, 3).findViewById(R.id.item_msg_point).getVisibility());
        row(rv, 3).performClick();
        LNMsgDetailActivity detail = Robolectric.buildActivity(LNMsgDetailActivity.class, next(fragment.getActivity())).setup().get();
        assertEquals("任务消息", text(detail.getWindow().getDecorView(), R.id.msg_detail_tv_title));
        RecyclerView list = detail.findViewById(R.id.msg_detail_rv);
        // The detail screen loads the newest page of ten and lists it oldest first, so with twelve
        // notices it runs from the third to the twelfth.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("任务3 任务12", title(list, 0) + " " + title(list, 9));

        // The pull for older notices needs the list at its top, so the test scrolls there and
        // idles before dragging.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.drag(detail.findViewById(R.id.msg_detail_srl), 100, 500);
        // The older page of two is added above the rest, making twelve, and opening the category
        // clears its point in the tab's list.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("任务1 任务2 任务3", title(list, 0) + " " + title(list, 1) + " " + title(list, 2));
        TestSupport.idleUntil(() -> row(rv, 3).findViewById(R.id.item_msg_point).getVisibility() == View.GONE);

        // A task notice's link opens task detail with that notice's task id.
        row(list, 0).findViewById(R.id.item_msg_detail_tv_see).performClick();
        Intent task = next(detail);
        assertEquals(LNTaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("t1", task.getStringExtra("taskID"));

        // Row 4 holds the single teacher comment, whose link opens the video screen with the
        // message source and the video object as extras.
        row(rv, 4).performClick();
        detail = Robolectric.buildActivity(LNMsgDetailActivity.class, next(fragment.getActivity())).setup().get();
        RecyclerView comments = detail.findViewById(R.id.msg_detail_rv);
        TestSupport.idleUntil(() -> comments.getAdapter().getItemCount() == 1);
        View comment = row(comments, 0);
        assertEquals("读得很好", text(comment, R.id.item_msg_detail_tv_content).trim());
        comment.findViewById(R.id.item_msg_detail_tv_see).performClick();
        Intent video = next(detail);
        assertEquals(LNVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(DataFrom.FROM_Msg_Video, video.getSerializableExtra("enumDataFrom"));
        assertEquals("v1", ((VideoRes) video.getSerializableExtra("VideoRes")).getId());
    }

    /**
     * commitNow attaches the fragment at once, so its view exists when this returns.
     */
    private static MsgFragment host() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MsgFragment fragment = new MsgFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** A row as the adapter binds it at position pos. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rv, int pos) {
        // A new holder is bound instead of reading attached views, so rows outside the visible
        // area can be read too; the unchecked cast lets createViewHolder and bindViewHolder accept
        // the adapter's own holder type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    private static String title(RecyclerView list, int pos) {
        return text(row(list, pos), R.id.item_msg_detail_tv_title);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        // The wait is needed because the click's work may still be queued; the Intent is then
        // taken off the queue.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

}
