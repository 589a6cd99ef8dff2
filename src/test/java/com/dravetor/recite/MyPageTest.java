/*
 * Checks the me tab, the works and likes lists, another user's page, settings and feedback for a
 * seed user logged in before each test. host embeds a fragment in a bare activity and returns its
 * view. count gives an adapter's item count, or -1 while no adapter is set, so idleUntil can poll
 * before the list loads. item scrolls a position into view and returns a child of its attached
 * row. pullUp scrolls to the end and drags up to load the next page.
 */
package com.dravetor.recite;

import static com.dravetor.recite.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravetor.recite.fragment.MyFragment;
import com.dravetor.recite.fragment.MyLikeFragment;
import com.dravetor.recite.fragment.MyOpusFragment;
import com.dravetor.recite.main.activity.LNFeedBackActivity;
import com.dravetor.recite.main.activity.LNMainActivity;
import com.dravetor.recite.main.activity.LNOtherUserActivity;
import com.dravetor.recite.main.activity.LNSettingActivity;
import com.dravetor.recite.main.activity.LNWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.RandomAccessFile;

/** The me tab, another user's page, settings and feedback, as seed user u8. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts logged in as this user, so each screen loads that user's data from the
        // backend.
        TestSupport.login("13800000909");
    }

    private static View host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private static int count(View root, int rvId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(rvId)).getAdapter();
        // No expected count is -1, so a wait keeps going until the adapter is set and loaded.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Scrolls the list to its end and pulls up on the refresh layout around it. */
    private static void pullUp(View root, int rvId) {
        RecyclerView rv = root.findViewById(rvId);
        // Scrolling to the last item and waiting until the list cannot scroll further down turns
        // the upward drag into a load-more rather than a scroll.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idleUntil(() -> !rv.canScrollVertically(1));
        // The list's parent is the refresh layout; dragging from y 400 up to 100 pulls it up.
        TestSupport.drag((View) rv.getParent(), 400, 100);
    }

    private static View item(View root, int rvId, int position, int childId) {
        RecyclerView rv = root.findViewById(rvId);
        // findViewHolderForAdapterPosition returns only attached holders, so the position is
        // scrolled to and laid out first.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(childId);
    }


    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void meTabShowsProfileAndStats() {
        MyFragment my = new MyFragment();
        View root = host(my);
        // The profile arrives from the backend, so the test waits for the greeting with the name
        // before reading the stats.
        idleUntil(() -> text(root, R.id.my_iv_name).equals("Hi, 小九"));
        assertEquals("1", text(root, R.id.my_tv_like));
        assertEquals("11", text(root, R.id.my_tv_score));
        assertEquals("9", text(root, R.id.my_tv_pie));
        // Age depends on the current date, so the test checks only that it is set.
        assertNotEquals("", text(root, R.id.my_iv_age));
        TestSupport.click(root.findViewById(R.id.my_iv_setting));
        Intent started = shadowOf(my.requireActivity()).getNextStartedActivity();
        assertEquals(LNSettingActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void myWorksPageToTheEleventhAndEmptyLinksToChallenges() throws Exception {
        View root = host(new MyOpusFragment());
        idleUntil(() -> count(root, R.id.my_opus_rv) == 10);
        // newest first: v46 (violating, private) is 9th, v45 (private) 10th
        ImageView violating = (ImageView) item(root, R.id.my_opus_rv, 8, R.id.item_my_opus_iv_private);
        assertEquals(View.VISIBLE, violating.getVisibility());
        // The violating work's private icon must come from the vedio_private_hl resource.
        assertEquals(R.mipmap.vedio_private_hl, shadowOf(violating.getDrawable()).getCreatedFromResId());
        // The next page adds one work, eleven in all.
        pullUp(root, R.id.my_opus_rv);
        idleUntil(() -> count(root, R.id.my_opus_rv) == 11);

        // This second user has no works, so the me tab inside the main activity shows the empty
        // prompt, and tapping it switches to page 1 of the home pager.
        TestSupport.login("13800000929");
        LNMainActivity main = Robolectric.buildActivity(LNMainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.main_ll_my));
        idleUntil(() -> main.findViewById(R.id.my_opus_ll_no_data) != null
                && main.findViewById(R.id.my_opus_ll_no_data).getVisibility() == View.VISIBLE);
        TextView empty = main.findViewById(R.id.my_opus_tv_no_data);
        assertEquals("暂无视频哦~快去参加挑战吧", empty.getText().toString());
        TestSupport.click(empty);
        idleUntil(() -> main.findViewById(R.id.home_vp) != null && main.findViewById(R.id.home_vp).isShown());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.home_vp)).getCurrentItem());
    }

    @Test
    public void myLikesShowTheDeletedOneAsUnavailable() {
        View root = host(new MyLikeFragment());
        idleUntil(() -> count(root, R.id.my_like_rv) == 3);
        // latest like first: v57 (deleted), v56 (背诵, type 0), v55 (朗读, type 1)
        assertEquals(View.VISIBLE, item(root, R.id.my_like_rv, 0, R.id.item_my_like_iv_dis).getVisibility());
        assertEquals(View.GONE, item(root, R.id.my_like_rv, 0, R.id.item_my_like_tv_title).getVisibility());
        assertEquals(View.GONE, item(root, R.id.my_like_rv, 1, R.id.item_my_like_iv_dis).getVisibility());
        assertEquals("小冬", ((TextView) item(root, R.id.my_like_rv, 1, R.id.item_my_like_tv_name)).getText().toString());
        // The recite label shows only for the type 0 work in row 1, not for the type 1 work in row
        // 2.
        assertEquals(View.VISIBLE, item(root, R.id.my_like_rv, 1, R.id.item_my_like_tv_recite).getVisibility());
        assertEquals(View.GONE, item(root, R.id.my_like_rv, 2, R.id.item_my_like_tv_recite).getVisibility());
    }

    @Test
    public void otherUsersPageShowsTheirPublicWorksAndLikes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LNOtherUserActivity.class).putExtra("userId", "u9");
        ActivityController<LNOtherUserActivity> controller = Robolectric.buildActivity(LNOtherUserActivity.class, intent).setup();
        LNOtherUserActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // Both the name and the works list must be loaded before the indicator is inspected.
        idleUntil(() -> text(root, R.id.other_user_tv_name).equals("小冬") && count(root, R.id.other_user_opus_rv) == 2);
        // the selected tab is underlined: the navigator's first child draws a bar of some height
        View line = ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.other_user_magic_indicator)).getChildAt(0)).getChildAt(0);
        // The Canvas subclass records the height of drawRoundRect, so drawing the line shows
        // whether it paints a bar.
        float[] height = new float[1];
        line.draw(new Canvas() {
            @Override
            public void drawRoundRect(float left, float top, float right, float bottom, float rx, float ry, Paint paint) {
                height[0] = bottom - top;
            }
        });
        assertTrue(height[0] > 0);
        ((ViewPager) activity.findViewById(R.id.other_user_vp)).setCurrentItem(1);
        idleUntil(() -> root.findViewById(R.id.other_user_like_rv) != null && count(root, R.id.other_user_like_rv) == 1);
        assertEquals("小九", ((TextView) item(root, R.id.other_user_like_rv, 0, R.id.item_my_like_tv_name)).getText().toString());

        controller.recreate(); // a turn of the phone keeps the same user's likes
        View again = controller.get().getWindow().getDecorView();
        // The rebuilt activity must reload the likes for its userId extra and again show one.
        idleUntil(() -> again.findViewById(R.id.other_user_like_rv) != null && count(again, R.id.other_user_like_rv) == 1);
        assertEquals("小九", ((TextView) item(again, R.id.other_user_like_rv, 0, R.id.item_my_like_tv_name)).getText().toString());
    }

    @Test
    public void settingsShowVersionClearCacheAndOpenLinks() throws Exception {
        // A file sized 3 * 1024 * 1024 bytes shows as 3.00M, so the cache size is given in units
        // of 1024 * 1024 bytes; clearing the cache then shows 0.00M.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        try (RandomAccessFile f = new RandomAccessFile(junk, "rw")) {
            f.setLength(3 * 1024 * 1024);
        }
        LNSettingActivity activity = Robolectric.buildActivity(LNSettingActivity.class).setup().get();
        assertEquals("v.1.0.0", text(activity.getWindow().getDecorView(), R.id.setting_tv_version));
        assertEquals("3.00M", text(activity.getWindow().getDecorView(), R.id.setting_tl_cache));
        TestSupport.click(activity.findViewById(R.id.setting_rl_cache));
        assertEquals("0.00M", text(activity.getWindow().getDecorView(), R.id.setting_tl_cache));
        int[] rows = {R.id.setting_rl_feed_back, R.id.setting_rl_privacy_clause, R.id.setting_rl_service_agreement};
        Class<?>[] screens = {LNFeedBackActivity.class, LNWebViewActivity.class, LNWebViewActivity.class};
        // getIntExtra defaults to -1, so feedback must carry no from value or -1, privacy 1 and
        // the service agreement 0.
        int[] from = {-1, 1, 0};
        for (int k = 0; k < rows.length; k++) {
            TestSupport.click(activity.findViewById(rows[k]));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[k].getName(), started.getComponent().getClassName());
            assertEquals(from[k], started.getIntExtra("from", -1));
        }
    }

    @Test
    public void feedbackShowsTheSeedQrImage() {
        LNFeedBackActivity activity = Robolectric.buildActivity(LNFeedBackActivity.class).setup().get();
        // The wait is the only check: the view must end up holding a bitmap exactly as wide as the
        // view.
        ImageView code = activity.findViewById(R.id.feed_back_iv_code);
        // the seed's 96 px image, fitted to the view (the bundled placeholder keeps its own size)
        idleUntil(() -> code.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() == code.getWidth());
    }
}
