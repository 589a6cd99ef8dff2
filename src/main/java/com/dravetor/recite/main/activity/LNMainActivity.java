/*
 * Hosts three tab fragments in one container and switches between them by hiding and showing, so
 * each fragment stays added once it has been shown. initData clears any fragments the system
 * restored, then initFragment creates the three fragments and shows the home one. Tab clicks and
 * skipHome go through switchFragment, which builds the transaction and keeps currentFragment and
 * currentTab in step, and then ask the chosen fragment to update its data.
 */
package com.dravetor.recite.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravetor.recite.R;
import com.dravetor.recite.base.LNBaseActivity;
import com.dravetor.recite.fragment.HomeFragment;
import com.dravetor.recite.fragment.MsgFragment;
import com.dravetor.recite.fragment.MyFragment;
import com.pgyersdk.update.PgyUpdateManager;

public class LNMainActivity extends LNBaseActivity {

    @BindView(R.id.main_ll_home)
    LinearLayout mainLlHome;
    @BindView(R.id.main_ll_msg)
    LinearLayout mainLlMsg;
    @BindView(R.id.main_ll_my)
    LinearLayout mainLlMy;

    /**
     * Fragment currently shown and tab currently selected; both stay null until the first
     * switchFragment call.
     */
    private Fragment currentFragment;
    private LinearLayout currentTab;

    /**
     * Created in initFragment; the click handler and skipHome use them without null checks, so
     * they must not run before initData.
     */
    private HomeFragment homeFragment;
    private MsgFragment msgFragment;
    private MyFragment myFragment;

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        // A re-created activity drops the tabs the system restored, so the new ones are not added
        // on top of them.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                transaction.remove(fragment);
            }
            // commitNow runs the removals at once, before initFragment adds the fresh home
            // fragment.
            transaction.commitNow();
        }
        initFragment();
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        homeFragment = new HomeFragment();
        msgFragment = new MsgFragment();
        myFragment = new MyFragment();
        // On this first call currentFragment is null, so the home fragment is only added and the
        // home tab marked selected.
        switchFragment(homeFragment, mainLlHome).commit();

    }


    @Override
    protected void onResume() {
        super.onResume();
        new PgyUpdateManager.Builder().register();
    }

    /**
     * 切换Fragment
     */
    public FragmentTransaction switchFragment(Fragment fragment, LinearLayout ll) {
        // Returns the transaction uncommitted; each caller commits it. A fragment not yet added is
        // added to main_fl_content and the old one hidden; an added one is shown and the old one
        // hidden. Tapping the active tab again hides and then shows the same fragment, leaving it
        // visible.
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                mTransaction.hide(currentFragment);
            }
            mTransaction.add(R.id.main_fl_content, fragment);
        } else {
            mTransaction.hide(currentFragment).show(fragment);
        }
        // Selection moves only when the tab changes: the new tab is selected before the old one is
        // cleared.
        if (currentTab != ll) {
            ll.setSelected(true);
            if (currentTab != null) {
                currentTab.setSelected(false);
            }
            currentTab = ll;
        }
        currentFragment = fragment;
        return mTransaction;
    }

    @OnClick({R.id.main_ll_home, R.id.main_ll_msg, R.id.main_ll_my})
    public void onViewClicked(View view) {
        // Each tab press also asks the chosen fragment to update its data, even when it was
        // already showing.
        switch (view.getId()) {
            case R.id.main_ll_home:
                switchFragment(homeFragment, mainLlHome).commit();
                homeFragment.updateData();
                break;
            case R.id.main_ll_msg:
                switchFragment(msgFragment, mainLlMsg).commit();
                msgFragment.updateData();
                break;
            case R.id.main_ll_my:
                switchFragment(myFragment, mainLlMy).commit();
                myFragment.updateData();
                break;
        }
    }

    /**
     * 跳转首页
     */
    public void skipHome(int position) {
        // Home is shown first, then told to switch to the given position and update its data.
        switchFragment(homeFragment, mainLlHome).commit();
        homeFragment.switchTo(position);
        homeFragment.updateData();
    }
}
