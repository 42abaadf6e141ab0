/*
 * Hosts the three main tabs as fragments in R.id.center_layout and switches between them by hiding
 * all of them and showing or adding one in a single transaction per MyTabWidget selection.
 * initView restores tagged fragments, initData starts the automatic login and registers the tab
 * listener, and onResume re-applies the stored mIndex. The back key returns to the home tab, or
 * closes the app on a second press within 2000 ms. Handlers for UserEvent and BalanceEvent copy
 * non-null user and balance data into the shared app object.
 */
package com.by56.app.ui.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.AccountBalanceBean;
import com.by56.app.bean.UserBean;
import com.by56.app.event.BalanceEvent;
import com.by56.app.event.UserEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.AutoLogin;
import com.by56.app.listener.OnLoginSuccessListener;
import com.by56.app.ui.mycenter.MyCenterFragment;
import com.by56.app.ui.problemlist.ProblemListFragment;
import com.by56.app.utils.AppManager;
import com.by56.app.utils.LogUtils;
import com.by56.app.view.comm.MyTabWidget;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseActivity implements MyTabWidget.OnTabSelectedListener {
    private MyCenterFragment mCenterFragment;
    private HomeFragment mHomeFragment;
    /**
     * Position of the last selected tab, starting at 0; onResume re-selects it and the back key
     * compares it with HOME_FRAGMENT_INDEX.
     */
    private int mIndex = 0;
    @InjectView(R.id.my_tab_widget)
    MyTabWidget mTabWidget;
    private ProblemListFragment mProblemListFragment;
    /**
     * Rebuilt at the start of every onTabSelected call, because a FragmentTransaction can be
     * committed only once.
     */
    private FragmentTransaction transaction;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always exceed 2000 ms and show the toast.
     */
    private long exitTime = 0;

    private boolean isThread;

    private OnLoginSuccessListener sucessListener;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        // After a recreate the fragment manager has restored the tabs added before; reuse them.
        mHomeFragment = (HomeFragment) mFragmentManager.findFragmentByTag("TAG0");
        mProblemListFragment = (ProblemListFragment) mFragmentManager.findFragmentByTag("TAG1");
        mCenterFragment = (MyCenterFragment) mFragmentManager.findFragmentByTag("TAG2");
    }

    @Override
    protected void initData() {
        isSwipeBack = false;
        // Auto login is started before the tab listener is attached, so it begins before any tab
        // switch can happen.
        checkHasLogin();
        mTabWidget.setOnTabSelectedListener(this);
    }

    /**
     * Each fragment is created and added with tag "TAG"+position on its first selection only (or
     * restored by initView), then shown on later selections. Any other position hides all three
     * but is still stored in mIndex.
     */
    @Override
    public void onTabSelected(int position) {
        transaction = mFragmentManager
                .beginTransaction();
        // Every existing fragment is hidden first, so after the commit only the fragment for this
        // position is visible.
        hideFragments(transaction);
        switch (position) {
            case ConstantsValue.HOME_FRAGMENT_INDEX:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.center_layout, mHomeFragment, "TAG" + position);
                } else {
                    transaction.show(mHomeFragment);
                }
                break;
            case ConstantsValue.ProblemList_FRAGMENT_INDEX:
                if (mProblemListFragment == null) {
                    mProblemListFragment = new ProblemListFragment();
                    transaction.add(R.id.center_layout, mProblemListFragment, "TAG" + position);
                } else {
                    // isShowProblemlist is called only when the existing fragment is shown again,
                    // not on its first creation.
                    mProblemListFragment.isShowProblemlist();
                    transaction.show(mProblemListFragment);
                }
                break;
            case ConstantsValue.PERSON_FRAGMENT_INDEX:
                if (mCenterFragment == null) {
                    mCenterFragment = new MyCenterFragment();
                    transaction.add(R.id.center_layout, mCenterFragment, "TAG" + position);
                } else {
                    transaction.show(mCenterFragment);
                }
                break;
        }
        mIndex = position;
        // commitAllowingStateLoss lets the switch go through even after the activity state was
        // saved, at the cost of that change not surviving a restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mProblemListFragment != null) {
            transaction.hide(mProblemListFragment);
        }
        if (mCenterFragment != null) {
            transaction.hide(mCenterFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-selecting mIndex on every resume hides and shows again, and on the first resume
        // creates the fragment for position 0; the widget is then synced to the same index.
        onTabSelected(mIndex);
        mTabWidget.setTabsDisplay(this, mIndex);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // From any other tab, back moves to the home tab and updates the widget instead of
            // leaving.
            if (mIndex != ConstantsValue.HOME_FRAGMENT_INDEX) {
                onTabSelected(ConstantsValue.HOME_FRAGMENT_INDEX);
                mTabWidget.setTabsDisplay(this, ConstantsValue.HOME_FRAGMENT_INDEX);
            } else {
                // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500
                // gives 1500, not over 2000, and exits; a press at 12500 instead gives 2500, so
                // the toast shows again and exitTime resets.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    showTopToast(getString(R.string.exit_prempt));
                    exitTime = System.currentTimeMillis();
                } else {
                    // Exit order: the process end is reported to MobclickAgent, AppManager closes
                    // the app's activities, then System.exit ends the process.
                    MobclickAgent.onKillProcess(this);
                    AppManager.getAppManager().AppExit(this);
                    System.exit(0);
                    isThread = true;
                }
            }
            // Both back branches consume the event, so the default back handling in super never
            // runs for a back press.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 检查是否已登录
     */
    protected void checkHasLogin() {
        AutoLogin autoLogin = new AutoLogin(context);
        autoLogin.autoLogin();
    }

    public void onEventMainThread(UserEvent event) {
        UserBean.User user = event.getUser();
        // A null user is ignored, leaving whatever user the app already holds.
        if (user != null) {

            LogUtils.d(user.LoginName + "");
            app.setUser(user);
        }
    }

    public void onEventMainThread(BalanceEvent event) {
        AccountBalanceBean.AccountData balance = event.data;
        // Same rule as for users: a null balance leaves the stored balance unchanged.
        if (balance != null) {
            app.setBalance(balance);
        }
    }

}
