/*
 * Opens the main screen against the test backend and checks its tabs, the update check on resume,
 * and the home tab's content. Home-tab lists are compared by id with what the API returns when
 * asked directly, so the expectations follow the backend's data rather than fixed values. A
 * connection failure is produced by swapping RetrofitFactory's static service for one aimed at an
 * unreachable host, then restoring it. The works list is checked under both sorts and a second
 * page. Challenges are checked for the sort and for the class-member rule. Small helpers at the
 * end read ids, texts and list sizes.
 */
package com.dravetor.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravetor.recite.adapter.HomeChallengeAdapter;
import com.dravetor.recite.adapter.HomeOpusAdapter;
import com.dravetor.recite.bean.request.ActivityReq;
import com.dravetor.recite.bean.request.NoDataReq;
import com.dravetor.recite.bean.request.VideoReq;
import com.dravetor.recite.bean.response.ActivityRes;
import com.dravetor.recite.bean.response.ListRes;
import com.dravetor.recite.bean.response.VideoRes;
import com.dravetor.recite.helper.DataFrom;
import com.dravetor.recite.http.LNApiService;
import com.dravetor.recite.http.RetrofitFactory;
import com.dravetor.recite.main.activity.LNMainActivity;
import com.dravetor.recite.main.activity.LNTaskListActivity;
import com.dravetor.recite.main.activity.LNVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The main tabs, the update check, and the home tab (header, banner, works, challenges).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // Runs before every test so the backend is up for the requests each test makes.
        TestSupport.startBackend();
    }

    /** Each tab shows its page; a resume checks for an update, finds none and stays. */
    @Test
    public void tabsSwitchAndResumeChecksUpdate() throws Exception {
        TestSupport.login("13800000001");
        ActivityController<LNMainActivity> c = Robolectric.buildActivity(LNMainActivity.class).setup();
        LNMainActivity a = c.get();
        // pages[i] is the one fragment expected to be visible after tabs[i] is clicked, in the
        // same order.
        String[] pages = {"MsgFragment", "MyFragment", "HomeFragment"};
        int[] tabs = {R.id.main_ll_msg, R.id.main_ll_my, R.id.main_ll_home};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            // The condition is always true, so this call waits for no particular state.
            TestSupport.idleUntil(() -> true);
            List<String> shown = new ArrayList<>();
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (!f.isHidden()) {
                    shown.add(f.getClass().getSimpleName());
                }
            }
            // Collects every non-hidden fragment, so the assertion fails if an earlier tab's page
            // is still visible as well as if the wrong one is.
            assertEquals("[" + pages[i] + "]", shown.toString());
            for (int tab : tabs) {
                // Only the tab just clicked may be selected.
                assertEquals(tab == tabs[i], a.findViewById(tab).isSelected());
            }
        }
        // A pause and resume triggers the update check.
        c.pause().resume();
        TestSupport.idleUntil(() -> true);
        // With no update found, no dialog may be showing and the screen must not close.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());

        c.recreate(); // a turn of the phone: one home page, not one on top of the restored ones
        TestSupport.idleUntil(() -> true);
        // The content container must hold exactly one child after the recreate.
        assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.main_fl_content)).getChildCount());
    }

    /** The header logged out and in; the banner shows the joined activities, a tap opens one. */
    @Test
    public void headerAndBanner() throws Exception {
        // Not logged in: the header must show the logged-out label.
        LNMainActivity out = Robolectric.buildActivity(LNMainActivity.class).setup().get();
        TestSupport.idleUntil(() -> count(out, R.id.home_challenge_rv) > 0);
        assertEquals("尚未登录", text(out, R.id.home_iv_name));

        TestSupport.login("13800000001");
        LNMainActivity a = Robolectric.buildActivity(LNMainActivity.class).setup().get();
        // Waits for a banner item, which appears only once the banner's list has loaded.
        TestSupport.idleUntil(() -> a.findViewById(R.id.item_home_banner_tv_title) != null);
        assertEquals("Hi, 小明", text(a, R.id.home_iv_name));
        // The id of the first banner from a direct API call is what a tap on the first banner item
        // must open.
        String first = RetrofitFactory.API().selectActivityBanner(new NoDataReq()).blockingFirst().getData().getList().get(0).getActivityId();
        ((View) a.findViewById(R.id.item_home_banner_tv_title).getParent().getParent()).performClick();
        TestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LNTaskListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, next.getStringExtra("activityId"));
    }

    /** A connection error shows the retry view; a retry that gets through hides it. */
    @Test
    public void connectionErrorShowsRetry() throws Exception {
        // apiService is a static field, so the swapped service is used by every screen until it is
        // reset.
        Field f = RetrofitFactory.class.getDeclaredField("apiService");
        f.setAccessible(true);
        // The .invalid top-level domain never resolves, so every request through this service
        // fails to connect.
        f.set(null, new Retrofit.Builder().baseUrl("https://offline.invalid/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(LNApiService.class));
        LNMainActivity a;
        try {
            a = Robolectric.buildActivity(LNMainActivity.class).setup().get();
            TestSupport.idleUntil(() -> a.findViewById(R.id.home_ll_no_login).getVisibility() == View.VISIBLE);
        } finally {
            // Restored in finally so a failed wait cannot leave later requests aimed at the
            // unreachable host.
            RetrofitFactory.resetRetrofit();
        }
        // Clicking the retry view reloads through the restored service.
        a.findViewById(R.id.home_ll_no_login).performClick();
        TestSupport.idleUntil(() -> count(a, R.id.home_opus_rv) > 0);
        assertEquals(View.GONE, a.findViewById(R.id.home_ll_no_login).getVisibility());
        // A retry that gets through hides the retry view and shows the toolbar again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.home_tb).getVisibility());
    }

    /** The works feed follows the sort, loads the next page on a pull, and opens the player. */
    @Test
    public void worksFeedSortPagingAndOpen() throws Exception {
        LNMainActivity a = Robolectric.buildActivity(LNMainActivity.class).setup().get();
        TestSupport.idleUntil(() -> count(a, R.id.home_opus_rv) > 0);
        // The default is sort type 2, page 1 of 10, shown with the most-liked label.
        assertEquals(videoIds(2, 1), shownVideoIds(a));
        assertEquals("最多点赞", text(a, R.id.home_tv_sort_text));

        a.findViewById(R.id.home_ll_sort).performClick();
        TestSupport.idleUntil(() -> true);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.home_sort_ll_new).performClick();
        // Sort type 1 is the newest-upload order the menu choice switches to; the next assertion
        // makes sure the two orders differ.
        List<String> newest = videoIds(1, 1);
        TestSupport.idleUntil(() -> shownVideoIds(a).equals(newest));
        assertNotEquals(videoIds(2, 1), newest);
        assertEquals("最新上传", text(a, R.id.home_tv_sort_text));

        // One request of 20 with sort type 1 covers what two pages of 10 should show.
        ListRes<VideoRes> all = RetrofitFactory.API().queryAllMajorVideo(new VideoReq(1, 20, 1, "")).blockingFirst().getData();
        RecyclerView rv = a.findViewById(R.id.home_opus_rv);
        // Position 9 is the last item of the first page of 10.
        rv.scrollToPosition(9);
        TestSupport.idleUntil(() -> !rv.canScrollVertically(1));
        View srl = a.findViewById(R.id.home_opus_srl);
        // A 160 px upward drag from near the bottom of the refresh layout, made once the list
        // cannot scroll further, asks for the next page.
        TestSupport.drag(srl, srl.getHeight() - 10, srl.getHeight() - 170);
        List<String> twoPages = new ArrayList<>();
        for (VideoRes v : all.getList()) {
            twoPages.add(v.getId());
        }
        // After the pull, the list must hold both pages in order, the same 20 ids as the single
        // request.
        TestSupport.idleUntil(() -> shownVideoIds(a).equals(twoPages));

        rv.scrollToPosition(0);
        TestSupport.idleUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LNVideoActivity.class.getName(), next.getComponent().getClassName());
        // The player is told the list came from the home tab and its sort type 1, so it can go on
        // with the same feed.
        assertEquals(DataFrom.FROM_Home, next.getSerializableExtra("enumDataFrom"));
        assertEquals(1, next.getIntExtra("sortType", 0));
        assertEquals(newest.get(0), ((VideoRes) next.getSerializableExtra("VideoRes")).getId());
    }

    /** The challenges follow the sort; a class-only one turns a non-member away, an open one opens. */
    @Test
    public void challengesSortAndClassCheck() throws Exception {
        TestSupport.login("13800000002");
        LNMainActivity a = Robolectric.buildActivity(LNMainActivity.class).setup().get();
        TestSupport.idleUntil(() -> count(a, R.id.home_challenge_rv) > 0);
        ((ViewPager) a.findViewById(R.id.home_vp)).setCurrentItem(1);
        // Page 1 of the pager is the challenge list, whose default sort label differs from the
        // works list's.
        TestSupport.idleUntil(() -> text(a, R.id.home_tv_sort_text).equals("最新推荐"));
        a.findViewById(R.id.home_ll_sort).performClick();
        TestSupport.idleUntil(() -> true);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.home_sort_ll_like).performClick();
        // ActivityReq("2") is the most-joined sort picked in the menu just before; its ids are the
        // order expected on screen.
        List<ActivityRes> hot = RetrofitFactory.API().selectActivityList(new ActivityReq("2")).blockingFirst().getData().getList();
        HomeChallengeAdapter adapter = (HomeChallengeAdapter) ((RecyclerView) a.findViewById(R.id.home_challenge_rv)).getAdapter();
        TestSupport.idleUntil(() -> ids(adapter.getActivityResList()).equals(ids(hot)));
        assertEquals("最热参与", text(a, R.id.home_tv_sort_text));

        RecyclerView rv = a.findViewById(R.id.home_challenge_rv);
        // a2 is open only to class members, and this user is not one: a toast and no new screen.
        rv.findViewHolderForAdapterPosition(ids(hot).indexOf("a2")).itemView.performClick();
        TestSupport.idleUntil(() -> "暂不支持非班级成员进行参与".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        // a1 is open to everyone and opens its task list in mode "0".
        rv.findViewHolderForAdapterPosition(ids(hot).indexOf("a1")).itemView.performClick();
        TestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LNTaskListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a1", next.getStringExtra("activityId"));
        assertEquals("0", next.getStringExtra("activityMode"));
    }

    /**
     * Reads the ids from the API directly, 10 to a page, as the expectation for what the list
     * shows.
     */
    private static List<String> videoIds(int sortType, int page) {
        List<String> ids = new ArrayList<>();
        for (VideoRes v : RetrofitFactory.API().queryAllMajorVideo(new VideoReq(page, 10, sortType, "")).blockingFirst().getData().getList()) {
            ids.add(v.getId());
        }
        return ids;
    }

    private static List<String> shownVideoIds(LNMainActivity a) {
        List<String> ids = new ArrayList<>();
        // Reads the ids the works adapter holds, including rows not laid out on screen.
        for (VideoRes v : ((HomeOpusAdapter) ((RecyclerView) a.findViewById(R.id.home_opus_rv)).getAdapter()).getVideoResList()) {
            ids.add(v.getId());
        }
        return ids;
    }

    private static List<String> ids(List<ActivityRes> list) {
        List<String> ids = new ArrayList<>();
        for (ActivityRes r : list) {
            ids.add(r.getId());
        }
        return ids;
    }


    private static String text(LNMainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int count(LNMainActivity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // -1 when the list view is not there yet, so waits for a count above 0 keep waiting
        // instead of failing on null.
        return rv == null ? -1 : rv.getAdapter().getItemCount();
    }
}
