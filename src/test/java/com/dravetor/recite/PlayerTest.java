/*
 * Drives the video player screen under Robolectric against a local backend started before each
 * test, covering playback and swiping, likes, links, sharing, saving, privacy, deletion, the
 * comment and text tabs, page reuse and navigation out of the player. The static helpers open the
 * player from an intent and wait until its list shows a page. They then reach into the page on
 * screen, the latest popup window, the next started activity or the latest toast. ids asks the
 * backend directly through the Retrofit API, so a test can check what a list holds after an action
 * in the player. Each test logs in first, because the lists and the allowed actions depend on who
 * is logged in.
 */
package com.dravetor.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravetor.recite.adapter.VideoAdapter;
import com.dravetor.recite.bean.request.UpVideoReq;
import com.dravetor.recite.bean.request.VideoReq;
import com.dravetor.recite.bean.response.VideoCommentRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.fragment.VideoCommitFragment;
import com.dravetor.recite.helper.DataFrom;
import com.dravetor.recite.http.RetrofitFactory;
import com.dravetor.recite.main.activity.LNOtherUserActivity;
import com.dravetor.recite.main.activity.LNSplashActivity;
import com.dravetor.recite.main.activity.LNTaskDetailActivity;
import com.dravetor.recite.main.activity.LNTaskListActivity;
import com.dravetor.recite.main.activity.LNVideoActivity;
import com.dravetor.recite.main.activity.LnRouterActivity;
import com.dravetor.recite.widget.RatingBar;
import com.dueeeke.videoplayer.player.VideoView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The swipe player, its actions and tabs, and the links into it. Seed videos
 * v30 (violating), v31 (private, with an unread comment) and v32 (file gone) are user u3's.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Phone number the owner-only tests log in with: settings, save, privacy, delete and the
     * comment tab all act on this user's own videos.
     */
    static final String OWNER = "13800001201";

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // Every data source reports a 4000 ms duration and no preparation delay, so the player's
        // VideoView can prepare and play any URL without real media.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    /** The first frame comes before the list's reply, as on a phone: the stand-in answers under its class lock. */
    static LNVideoActivity open(Intent i) throws Exception {
        ActivityController<LNVideoActivity> c = Robolectric.buildActivity(LNVideoActivity.class, i);
        // The class is looked up on the system class loader without initialising it, so the lock
        // is on the backend's class rather than on a copy in Robolectric's sandbox. Holding it
        // through setup keeps the backend from answering until the activity has drawn its first
        // frame.
        synchronized (Class.forName("standin.backend.Backend", false, ClassLoader.getSystemClassLoader())) {
            c.setup();
        }
        RecyclerView rv = c.get().findViewById(R.id.video_rv);
        // Waits until the list reply has arrived and at least one page has been laid out; every
        // helper below reads that page.
        TestSupport.idleUntil(() -> rv.getChildCount() > 0);
        return c.get();
    }

    /**
     * Builds the VideoRes extra the player starts from; a null id only leaves that field unset.
     * sortType 1 and serType "1" are the same for every caller.
     */
    static LNVideoActivity open(DataFrom from, String id, String userId, String taskId, String activityId) throws Exception {
        VideoRes v = new VideoRes();
        v.setId(id);
        v.setUserId(userId);
        v.setTaskId(taskId);
        v.setActivityId(activityId);
        return open(new Intent(RuntimeEnvironment.getApplication(), LNVideoActivity.class).putExtra("enumDataFrom", from)
                .putExtra("sortType", 1).putExtra("VideoRes", v).putExtra("userId", userId).putExtra("serType", "1"));
    }

    static VideoAdapter adapter(LNVideoActivity a) {
        return (VideoAdapter) ((RecyclerView) a.findViewById(R.id.video_rv)).getAdapter();
    }

    /** A view of the page on screen. */
    static <T extends View> T item(LNVideoActivity a, int id) {
        // The player shows one page at a time, so child 0 is the page on screen; after a swipe it
        // is the new page, as the position check in watchFromEveryList confirms.
        return ((RecyclerView) a.findViewById(R.id.video_rv)).getChildAt(0).findViewById(id);
    }


    static View popup(int id) {
        // The share and setting menus open as popup windows, so this looks the id up in whichever
        // popup was shown last.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView().findViewById(id);
    }

    static Intent started(android.app.Activity a, Class<?> c) {
        // Waits because a start can follow a backend reply. getNextStartedActivity then consumes
        // the intent, so the next call sees the following start, and the assertion checks the
        // target class.
        TestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    static void toast(String text) {
        TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The ids of the feed (0), my works (1) or my likes (2). */
    static String ids(int list) {
        // One request built with the same arguments is sent to whichever of the three list queries
        // is chosen.
        VideoReq req = new VideoReq(1, 100, 1, null, null, null, null);
        List<VideoRes> videos = (list == 0 ? RetrofitFactory.API().queryAllMajorVideo(req) : list == 1
                ? RetrofitFactory.API().queryUserAllVideo(req) : RetrofitFactory.API().queryUserLikeVideoByUserId(req)).blockingFirst().getData().getList();
        // Each id is followed by a space after a leading space, so [v2, v5] gives " v2 v5 " and an
        // empty list gives " ". A check for " v2 " then matches whole ids only.
        StringBuilder ids = new StringBuilder(" ");
        for (VideoRes v : videos) {
            ids.append(v.getId()).append(' ');
        }
        return ids.toString();
    }

    /** Each list opens the player on the tapped video, which plays; a swipe plays the next. */
    @Test
    public void watchFromEveryList() throws Exception {
        TestSupport.login("13800000001");
        LNVideoActivity a = open(DataFrom.FROM_Home, "v2", null, null, null);
        RecyclerView rv = a.findViewById(R.id.video_rv);
        assertEquals("v2", adapter(a).get(0).getId());
        ViewGroup page0 = item(a, R.id.container);
        // The page's container holds the VideoView as its first child once playback has started on
        // it.
        TestSupport.idleUntil(() -> page0.getChildAt(0) instanceof VideoView && ((VideoView) page0.getChildAt(0)).isPlaying());
        TestSupport.drag(a.getWindow().getDecorView(), 400, 100);
        // One hundred 20 ms steps give two seconds of looper time for the fling and snap to finish
        // before the page on screen is read.
        for (int k = 0; k < 100; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        ViewGroup page1 = item(a, R.id.container);
        // Adapter position 1 proves the swipe moved to the next video and not back onto the first.
        assertEquals(1, rv.getChildAdapterPosition(rv.getChildAt(0)));
        TestSupport.idleUntil(() -> page1.getChildAt(0) instanceof VideoView && ((VideoView) page1.getChildAt(0)).isPlaying());

        // Each row holds the data source, the tapped id, userId, taskId and activityId, in the
        // order open takes them.
        Object[][] lists = {{DataFrom.FROM_Activity, "v1", null, null, "a1"}, {DataFrom.FROM_Task, "v2", null, "t1", null},
                {DataFrom.FROM_Task_Comment, "v1", null, "t1", null}, {DataFrom.FROM_My_Video, "v5", null, null, null},
                {DataFrom.FROM_My_Liked, "v3", null, null, null}, {DataFrom.FROM_Other_User_Opus_Video, "v3", "u2", null, null},
                {DataFrom.FROM_Other_User_Like_Video, "v1", "u2", null, null}, {DataFrom.FROM_Msg_Video, "v1", null, null, null},
                {DataFrom.FROM_Task_New, "v5", null, null, null}};
        for (Object[] l : lists) {
            LNVideoActivity b = open((DataFrom) l[0], (String) l[1], (String) l[2], (String) l[3], (String) l[4]);
            assertEquals(l[0] + "", l[1], adapter(b).get(0).getId());
            // Only the task comment source opens on tab 0, the comment tab; every other source
            // opens on tab 1.
            assertEquals(l[0] == DataFrom.FROM_Task_Comment ? 0 : 1, ((ViewPager) b.findViewById(R.id.video_vp)).getCurrentItem());
        }
    }

    /** Like and unlike move the count and my likes. */
    @Test
    public void likeAndUnlike() throws Exception {
        TestSupport.login(OWNER);
        LNVideoActivity a = open(DataFrom.FROM_Home, "v2", null, null, null);
        TextView count = item(a, R.id.item_video_tv_like);
        // The count is read first so the test does not depend on the seeded like total.
        int before = Integer.parseInt(count.getText().toString());
        TestSupport.click(item(a, R.id.item_video_iv_like));
        TestSupport.idleUntil(() -> count.getText().toString().equals(String.valueOf(before + 1)));
        assertTrue(adapter(a).get(0).getLike());
        // My likes hold exactly v2 after the like and are empty after the unlike.
        assertEquals(" v2 ", ids(2));
        TestSupport.click(item(a, R.id.item_video_iv_like));
        TestSupport.idleUntil(() -> count.getText().toString().equals(String.valueOf(before)));
        assertEquals(" ", ids(2));
    }

    /** The shared link through the splash; the router link; a violating video takes no like. */
    @Test
    public void linksOpenThePlayer() throws Exception {
        TestSupport.login(OWNER);
        LNSplashActivity s = Robolectric.buildActivity(LNSplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.sample-site.example/video/a1/t1/v1"))).setup().get();
        ShadowActivity.PermissionsRequest req = shadowOf(s).getLastRequestedPermission();
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested permission
        // counts as granted.
        s.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[req.requestedPermissions.length]);
        // The splash starts the player, and open builds a fresh player from the intent the splash
        // sent.
        LNVideoActivity a = open(started(s, LNVideoActivity.class));
        assertEquals("v1", adapter(a).get(0).getId());
        // Every video in the list belongs to the task named in the link's path, not only the
        // tapped one.
        for (VideoRes v : adapter(a).getVideos()) {
            assertEquals("t1", v.getTaskId());
        }

        LnRouterActivity r = Robolectric.buildActivity(LnRouterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("recite://recite/video/v30"))).setup().get();
        // The router forwards the link and finishes itself at once.
        assertTrue(r.isFinishing());
        LNVideoActivity b = open(started(r, LNVideoActivity.class));
        // A router link to one video loads that video alone.
        assertEquals(1, adapter(b).getItemCount());
        assertEquals("v30", adapter(b).get(0).getId());
        TestSupport.click(item(b, R.id.item_video_iv_like));
        toast("视频违规不能点赞");
    }

    /** Share to a friend needs WeChat; Moments shares the backend's link. */
    @Test
    public void share() throws Exception {
        TestSupport.login("13800000001");
        LNVideoActivity a = open(DataFrom.FROM_Home, "v2", null, null, null);
        TestSupport.click(item(a, R.id.item_video_iv_share));
        TestSupport.click(popup(R.id.pop_video_share_hy));
        // Without the messenger package installed, the friend option only shows this toast.
        toast("没有安装微信!");
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Registering a PackageInfo under that package name is enough for the install check to
        // pass.
        shadowOf(a.getPackageManager()).installPackage(wx);
        TestSupport.click(item(a, R.id.item_video_iv_share));
        TestSupport.click(popup(R.id.pop_video_share_hy));
        String friend = shared("WEIXIN: ");
        assertTrue(friend.contains("title=小红小朋友把这个故事演绎得太棒了吧！, description=静夜思"));
        assertTrue(friend.endsWith("path=/pages/video/video?type=5&id=v2&taskId=t1, userName=YOUR_MINI_PROGRAM_ID"));
        TestSupport.click(item(a, R.id.item_video_iv_share));
        TestSupport.click(popup(R.id.pop_video_share_pyq));
        // Waits because the link for this share comes from a backend reply.
        TestSupport.idleUntil(() -> shared("WEIXIN_CIRCLE: ") != null);
        assertTrue(shared("WEIXIN_CIRCLE: ").contains("url=https://share.app-service.example/video?id=v2"));
    }

    /** What the UMeng stand-in logged as shared to that platform. */
    static String shared(String platform) {
        // Returns the first log line under the ShareAction tag that starts with the platform
        // prefix, or null when there is none; the wait for the second share relies on that null.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("ShareAction")) {
            if (l.msg.startsWith(platform)) {
                return l.msg;
            }
        }
        return null;
    }

    /** Save my video to the album; a file gone from the host says so. */
    @Test
    public void saveToAlbum() throws Exception {
        TestSupport.login(OWNER);
        // The file the save is expected to write to the public DCIM directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "v30.mp4");
        LNVideoActivity a = open(DataFrom.FROM_My_Video, "v31", null, null, null);
        TestSupport.click(item(a, R.id.item_video_iv_setting));
        TestSupport.click(popup(R.id.pop_video_setting_ll_download));
        toast("视频已保存至相册");
        // More than 1000 bytes shows that the video content arrived, not just an empty file.
        assertTrue(saved.length() > 1000);
        LNVideoActivity b = open(DataFrom.FROM_My_Video, "v32", null, null, null);
        TestSupport.click(item(b, R.id.item_video_iv_setting));
        TestSupport.click(popup(R.id.pop_video_setting_ll_download));
        // v32's file is gone from the host, so the save ends in this toast instead.
        toast("视频连接失效");
    }

    /** My private video made public shows in the feed, made private again leaves it. */
    @Test
    public void privateAndPublic() throws Exception {
        TestSupport.login(OWNER);
        LNVideoActivity a = open(DataFrom.FROM_My_Video, "v31", null, null, null);
        TextView badge = item(a, R.id.item_video_tv_private);
        assertEquals("私密", badge.getText().toString());
        TestSupport.click(item(a, R.id.item_video_iv_setting));
        TextView label = (TextView) popup(R.id.pop_video_setting_tv_private);
        // The setting popup offers the opposite of the video's current state.
        assertEquals("设为公开", label.getText().toString());
        TestSupport.click(popup(R.id.pop_video_setting_ll_private));
        // Waits because the change goes through the backend; once the label flips, the badge has
        // been cleared too.
        TestSupport.idleUntil(() -> label.getText().toString().equals("设为私密"));
        assertEquals("", badge.getText().toString());
        assertTrue(ids(0).contains(" v31 "));
        // The same popup is still open, so its private option is tapped again to switch back.
        TestSupport.click(popup(R.id.pop_video_setting_ll_private));
        TestSupport.idleUntil(() -> label.getText().toString().equals("设为公开"));
        assertEquals("私密", badge.getText().toString());
        assertFalse(ids(0).contains(" v31 "));
    }

    /** A new upload of mine, deleted from the player, leaves my works. */
    @Test
    public void deleteMyVideo() throws Exception {
        TestSupport.login(OWNER);
        // A fresh upload is deleted instead of a seed video, so the other tests keep their data.
        String id = RetrofitFactory.API().upVideoInfo(new UpVideoReq("a3", "t6", null,
                "https://files.app-service.example/seed/v30.mp4", true, 0)).blockingFirst().getData().getId();
        LNVideoActivity a = open(DataFrom.FROM_Task_New, id, null, null, null);
        TestSupport.click(item(a, R.id.item_video_iv_setting));
        TestSupport.click(popup(R.id.pop_video_setting_ll_delete));
        assertEquals("是否确认删除视频?", ((TextView) popup(R.id.pop_video_delete_tv_title)).getText().toString());
        TestSupport.click(popup(R.id.pop_video_delete_tv_del));
        toast("视频删除成功");
        // The player closes itself once the delete has succeeded.
        assertTrue(a.isFinishing());
        assertFalse(ids(1).contains(" " + id + " "));
    }

    /** The comment tab shows stars and comment and clears the unread mark; the text tab. */
    @Test
    public void commentAndTextTabs() throws Exception {
        TestSupport.login(OWNER);
        LNVideoActivity a = open(DataFrom.FROM_My_Video, "v31", null, null, null);
        // While the unread mark shows, the first tab's title view holds two children.
        ViewGroup title0 = (ViewGroup) ((CommonNavigator) ((ViewGroup) a.findViewById(R.id.video_magic_indicator)).getChildAt(0)).getPagerTitleView(0);
        assertEquals(2, title0.getChildCount());
        ViewPager vp = a.findViewById(R.id.video_vp);
        vp.setCurrentItem(0);
        TextView comment = a.findViewById(R.id.video_commit_tv_text);
        TestSupport.idleUntil(() -> comment.getText().toString().equals("声音真好听"));
        // Loading the comment tab clears the unread mark, which drops that child.
        assertEquals(1, title0.getChildCount());
        // RatingBar's star field is private, so it is read through reflection.
        Field star = RatingBar.class.getDeclaredField("star");
        star.setAccessible(true);
        assertEquals(4.5f, star.getFloat(a.findViewById(R.id.video_commit_rb_score)), 0);
        assertEquals(3.5f, star.getFloat(a.findViewById(R.id.video_commit_rb_comprehend)), 0);
        // An empty review is pushed straight into the comment fragment to show its empty state.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoCommitFragment) {
                ((VideoCommitFragment) f).setData(new VideoCommentRes()); // a review with no comment
            }
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.video_commit_tv_nothing).getVisibility());
        vp.setCurrentItem(2);
        TextView text = a.findViewById(R.id.video_text_tv_text);
        TestSupport.idleUntil(() -> text.getText().toString().equals("碧玉妆成一树高，万条垂下绿丝绦。"));
        assertEquals("咏柳", ((TextView) a.findViewById(R.id.video_text_tv_title)).getText().toString());
        assertEquals("选用教材: 小学语文二年级", ((TextView) a.findViewById(R.id.video_text_tv_from)).getText().toString());
    }

    /** The player's pages: a reused page keeps no other video's private tap or preload; an empty list survives a pause. */
    @Test
    public void reusedAndEmptyPages() throws Exception {
        TestSupport.login(OWNER);
        LNVideoActivity a = open(DataFrom.FROM_My_Video, "v31", null, null, null);
        VideoAdapter adapter = adapter(a);
        // A holder is created outside the list so it can be bound to different data and tapped
        // directly.
        VideoAdapter.VideoHolder holder = adapter.createViewHolder(a.findViewById(R.id.video_rv), 0);
        // With status "1" a tap on the private icon shows a dialog.
        adapter.get(0).setStatus("1");
        adapter.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.item_video_iv_private).performClick();
        Dialog getOut = ShadowDialog.getLatestDialog();
        assertTrue(getOut.isShowing());
        getOut.dismiss();
        adapter.get(0).setStatus("0");
        // Rebinding the same holder with status "0" must drop that behaviour: the tap shows no new
        // dialog, so the latest dialog is still the dismissed one.
        adapter.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.item_video_iv_private).performClick();
        assertSame(getOut, ShadowDialog.getLatestDialog());
        adapter.setVideos(new ArrayList<>());
        // Detaching a holder after the list has been emptied must not throw.
        adapter.onViewDetachedFromWindow(holder);

        VideoRes none = new VideoRes();
        none.setUserId("nobody");
        // A user with no videos leaves the player with an empty list; pausing and resuming it must
        // not throw.
        ActivityController<LNVideoActivity> c = Robolectric.buildActivity(LNVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LNVideoActivity.class).putExtra("enumDataFrom", DataFrom.FROM_Other_User_Opus_Video).putExtra("sortType", 1)
                .putExtra("VideoRes", none).putExtra("userId", "nobody")).setup();
        toast("暂无视频");
        c.pause().resume();
    }

    /** The avatar opens the author's page, the icon the task, the title the activity. */
    @Test
    public void toAuthorTaskAndActivity() throws Exception {
        TestSupport.login(OWNER);
        LNVideoActivity a = open(DataFrom.FROM_Home, "v2", null, null, null);
        TestSupport.click(item(a, R.id.item_video_iv_photo));
        // The avatar opens the author's page with the author's id.
        assertEquals("u2", started(a, LNOtherUserActivity.class).getStringExtra("userId"));
        TestSupport.click(item(a, R.id.item_video_iv_challenge));
        assertEquals("t1", started(a, LNTaskDetailActivity.class).getStringExtra("taskID"));
        TestSupport.click(item(a, R.id.item_video_tv_title));
        assertEquals("a1", started(a, LNTaskListActivity.class).getStringExtra("activityId"));
        // v33's task cannot be joined by this user, so the task icon only shows a toast.
        LNVideoActivity b = open(DataFrom.FROM_Home, "v33", null, null, null);
        TestSupport.click(item(b, R.id.item_video_iv_challenge));
        toast("暂不支持非班级成员进行参与");
        LNVideoActivity c = open(DataFrom.FROM_Other_User_Opus_Video, "v2", "u2", null, null);
        TestSupport.click(item(c, R.id.item_video_iv_photo));
        // Opened from another user's works, the avatar finishes the player.
        assertTrue(c.isFinishing());
    }
}
