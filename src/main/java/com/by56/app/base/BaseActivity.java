/*
 * Base for the app's screens. onCreate registers the activity with AppManager and the default
 * EventBus, and builds the loading dialog, fragment manager, HTTP client and gesture detector. It
 * then calls the subclass's initView(Bundle), looks up the optional no-network and load-fail
 * views, calls initData and finally injects ButterKnife views. NetEvent posts toggle the
 * no-network banner, and onResult codes from hosted fragments swap a NoDataFragment into
 * no_data_state_container. While isSwipeBack is true, a rightward fling seen in dispatchTouchEvent
 * finishes the activity; onDestroy undoes the EventBus and AppManager registration.
 */
package com.by56.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.by56.app.R;
import com.by56.app.bean.AccountBalanceBean;
import com.by56.app.bean.UserBean;
import com.by56.app.event.DialogEvent;
import com.by56.app.event.NetEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.MyAsyncHttpClient;
import com.by56.app.ui.dialog.CommDialog;
import com.by56.app.ui.dialog.CustomProgressDialog;
import com.by56.app.ui.dialog.FlippingLoadingDialog;
import com.by56.app.ui.sortaddress.SortAddressActivity;
import com.by56.app.utils.ActivityUtil;
import com.by56.app.utils.AppManager;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.MyViewUtils;
import com.by56.app.utils.ToastManager;
import com.by56.app.view.comm.TopBarView;
import com.by56.app.view.crouton.Crouton;
import com.by56.app.view.crouton.Style;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public abstract class BaseActivity extends FragmentActivity implements
		View.OnClickListener, FragmentResult {
	public static final String TAG = "BaseActivity";
	/**
	 * Overwritten in every onCreate, so it refers to the most recently created activity, which may
	 * not be the caller; the static startActivity and startLoginActivity launch from it.
	 */
	protected static BaseActivity baseAc;
	protected MyApplication app; // 全局变量
	protected MyAsyncHttpClient asyncHttpClient;
	protected EventBus eventBus = EventBus.getDefault();
	private CustomProgressDialog circleDialog; // 进度dialog
	private FlippingLoadingDialog mLoadingDialog;
	private CommDialog commdialog; // 选择dialog
	protected FragmentManager mFragmentManager;
	protected TopBarView topBarView; // 顶部导航栏
	/**
	 * Mirrors the last NetEvent received; it stays false until the first event arrives.
	 */
	protected boolean hasNet;
	protected RelativeLayout no_network_rl;
	protected LinearLayout loadfailView;
	protected Context context;
	private Intent netStateService;

	/**
	 * Runs from onCreate once the dialogs, HTTP client and gesture detector exist, so
	 * implementations may use them.
	 */
	protected abstract void initView(Bundle savedInstanceState);

	/**
	 * Runs after the no-network and load-fail lookups but before ButterKnife.inject, so injected
	 * fields are still unset here.
	 */
	protected abstract void initData();
	/**
	 * onCreate never calls this overload; it calls only the Bundle version.
	 */
	protected void initView() {
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initView sets the content view, because Android rejects window feature
		// requests made after that.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppManager.getAppManager().addActivity(this);
		baseAc = this;
		app = MyApplication.getInstance();
		context = this;
		mLoadingDialog = new FlippingLoadingDialog(this,
				getString(R.string.submit_requesting));
		mFragmentManager = getSupportFragmentManager();
		asyncHttpClient = MyAsyncHttpClient.getInstance(context);
		// Registration succeeds for every subclass because this class already declares
		// onEventMainThread(NetEvent).
		eventBus.register(this);
		// The detector field has no initializer, so this is true on each new activity instance.
		if (mGestureDetector == null) {
			mGestureDetector = new GestureDetector(this, mGestureListener);
		}
		initView(savedInstanceState);
		// These lookups need the layout that initView sets; a screen without these views leaves
		// them null, which setNetState and the load-fail helpers check before use.
		loadfailView = (LinearLayout) findViewById(R.id.ll_load_fail);
		no_network_rl = (RelativeLayout) findViewById(R.id.no_network_rl);
		initData();
		// Injection comes last, after initData, so subclasses that use injected views must not
		// rely on them inside initData.
		ButterKnife.inject(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch is first fed to the gesture detector, whose return value is ignored, so a
		// fling never stops normal dispatch; an exception from the detector is printed and
		// dispatch still continues.
		try {
			if (isSwipeBack) {
				mGestureDetector.onTouchEvent(ev);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 是否登录
	 * 
	 * @return
	 */
	protected boolean isLogin() {
		// Logged in means the application holds a non-null user from getCurrentUser.
		return app.getCurrentUser() != null;
	}

	protected AccountBalanceBean.AccountData getAccount() {
		// Returns null only when the application reference is missing; otherwise it returns the
		// application's stored balance, which may itself be null.
		if (app != null) {
			return app.getBalance();
		} else {
			return null;
		}
	}

	/**
	 * 是否登录
	 * 
	 * @return
	 */
	protected UserBean.User getUserInfo() {
		// A logged-out state yields null rather than an exception.
		return isLogin() ? app.getCurrentUser() : null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause, so the analytics library records each period the
		// screen is in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Requires the current layout to contain R.id.top_bar.
	 */
	protected void initTitleBar(int title) {
		topBarView = (TopBarView) findViewById(R.id.top_bar);
		topBarView.setTitle(getString(title));
	}

	protected void initTitleBar(String title, boolean small) {
		topBarView = (TopBarView) findViewById(R.id.top_bar);
		if (small) {
			// The small variant passes an explicit text size of 14 to the title.
			topBarView.setTitle(title, 14);
		} else {
			topBarView.setTitle(title);
		}
	}

	protected void startActivity(Class<?> cls) {
		// Starts from this activity itself, unlike the static overload below, which starts from
		// baseAc.
		ActivityUtil.goToActivityFromRight2Left(context, cls);
	}

	protected static void startActivity(Class<?> cls, Bundle bundle) {
		if (bundle != null) {
			ActivityUtil.goToActivityFromRight2Left(baseAc, cls, bundle);
		} else {
			ActivityUtil.goToActivityFromRight2Left(baseAc, cls);
		}
	}

	protected void finishFromBottom2Top() {
		// overridePendingTransition must directly follow finish for the custom exit animation to
		// replace the default one.
		finish();
		overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
	}

	protected void finishFromTop2Bottom() {
		finish();
		overridePendingTransition(R.anim.activity_down, R.anim.fade_in);
	}

	protected void startFromTop2BottomAct(Class<?> cls, Bundle bundle) {
		if (bundle != null) {
			ActivityUtil.goToActivityFromTop2Bottom(context, cls, bundle);
		} else {
			ActivityUtil.goToActivityFromTop2Bottom(context, cls);
		}
	}

	/**
	 * Opens SortAddressActivity with request code ADDRESS_REQUESTCODE and the type under extra "T";
	 * the answer arrives in onActivityResult case ADDRESS_REQUESTCODE.
	 */
	public void startActivityForResult(int type) {
		Intent intent = new Intent(context, SortAddressActivity.class);
		intent.putExtra("T", type);
		startActivityForResult(intent, ConstantsValue.ADDRESS_REQUESTCODE);
		overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
	}

	/** 接收从搜索页面返回的数据 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are read; ADDRESS_REQUESTCODE carries address_key and address_name,
		// which are only logged here.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case ConstantsValue.ADDRESS_REQUESTCODE:// 地址翻译选择结果
				Bundle bundle = data.getExtras();
				String key = bundle.getString("address_key");
				String name = bundle.getString("address_name");
				LogUtils.d(key + name);
				break;
			default:
				break;

			}
		}
	}

	protected static void startFromBottom2Top(Context context, Class<?> cls,
			Bundle bundle) {
		// Both branches call the same three-argument helper; a missing bundle is passed on as
		// null.
		if (bundle != null) {
			ActivityUtil.goToActivityBottom2Top(context, cls, bundle);
		} else {
			ActivityUtil.goToActivityBottom2Top(context, cls, null);
		}
	}

	protected void finishFromTop2BottomAct(Class<?> cls, Bundle bundle) {
		if (bundle != null) {
			ActivityUtil.finishActivityTop2Bottom(context, cls, bundle);
		} else {
			ActivityUtil.finishActivityTop2Bottom(context, cls, null);
		}
	}

	/**
	 * Static, so it starts from baseAc, the latest created activity, not necessarily the one
	 * calling it.
	 */
	protected static void startLoginActivity(Class<?> cls, Bundle bundle) {
		if (bundle != null) {
			ActivityUtil.goToActivityFromBottom2Top(baseAc, cls, bundle);
		} else {
			ActivityUtil.goToActivityFromBottom2Top(baseAc, cls);
		}
	}

	@Override
	public void onBackPressed() {
		// After the normal back handling, it asks the shared client to cancel requests tied to
		// this context, sets the slide-left transition and calls AppManager's no-argument
		// finishActivity.
		super.onBackPressed();
		if (asyncHttpClient != null) {
			asyncHttpClient.cancel(context);
		}
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
		AppManager.getAppManager().finishActivity();
	}

	@Override
	protected void onDestroy() {
		// Unregistering mirrors the register call in onCreate; without it, the bus would keep the
		// destroyed activity and keep delivering events to it.
		super.onDestroy();
		eventBus.unregister(this);
		AppManager.getAppManager().finishActivity(this);
		ButterKnife.reset(this);
	}

	/**
	 * EventBus delivers this on the main thread, so view visibility can be changed directly here.
	 */
	public void onEventMainThread(NetEvent event) {
		LogUtils.d("event的网络" + event.isNet());
		setNetState(event.isNet());
		hasNet = event.isNet();
	}

	/**
	 * Does nothing when the layout lacks no_network_rl, even if a load-fail view exists. With
	 * false, the load-fail view is hidden and the banner shown; with true, only the banner is
	 * hidden and the load-fail view is left as it was.
	 */
	public void setNetState(boolean netState) {
		if (no_network_rl != null) {
			if (loadfailView != null) {
				if (!netState) {
					loadfailView.setVisibility(View.GONE);
				}
			}
			no_network_rl.setVisibility(netState ? View.GONE : View.VISIBLE);
		}
	}

	public void showTopToast(String pMsg) {
		// Requires R.id.toast_content in the current layout to anchor the message.
		Crouton.makeText(this, pMsg, Style.INFO, R.id.toast_content).show();
	}

	protected void showLoadingDialog(String text) {
		// A null text keeps whatever text the dialog last showed, initially the submit_requesting
		// string.
		if (text != null) {
			mLoadingDialog.setText(text);
		}
		mLoadingDialog.show();
	}

	protected void dismissLoadingDialog() {
		if (mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	protected void showCommDialog(int title, int content,
			CommDialog.OnDialogSelectedListener mOnDialogSelectedListener) {
		// Each call builds a new dialog and replaces the previous one held in commdialog.
		commdialog = new CommDialog(this, mOnDialogSelectedListener);
		commdialog.showDialog(title, content);
	}

	/**
	 * 选择确认弹窗
	 */
	protected void showCommDialog(int title, int content) {
		// With no listener given, the choice is posted as a DialogEvent (true for confirm, false
		// for cancel) on the default bus, so every registered subscriber receives it, not only
		// this screen.
		commdialog = new CommDialog(this, new CommDialog.OnDialogSelectedListener() {

			@Override
			public void onCancel() {
				eventBus.post(new DialogEvent(false));
			}

			@Override
			public void confirm() {
				eventBus.post(new DialogEvent(true));
			}
		});
		commdialog.showDialog(title, content);
	}

	/**
	 * 关闭自定义dialog
	 */
	protected void closeCircleDialog() {
		if (circleDialog != null) {
			// The dialog is only dismissed, not cleared, so showCircleDialog can reuse it.
			circleDialog.dismiss();
		}
	}

	/**
	 * 自定义的提示框
	 * 
	 * @param content
	 *            文本内容
	 */
	protected void showCircleDialog(String content) {
		// The dialog is created once with the first content; later contents are ignored. For
		// example, showCircleDialog("A") followed by showCircleDialog("B") still shows "A".
		if (circleDialog == null) {
			circleDialog = (CustomProgressDialog) MyViewUtils
					.createProgressDialog(this, content);
		}
		circleDialog.show();
	}

	/**
	 * 显示页面加载失败
	 */
	public void showLoadFailView() {
		// Silently does nothing on screens whose layout has no ll_load_fail.
		if (loadfailView != null) {
			LogUtils.d("showLoadFailView");
			loadfailView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏页面加载失败
	 */
	protected void dismissLoadFailView() {
		if (loadfailView != null) {
			loadfailView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示 Toast
	 * 
	 * @param id
	 */
	protected void showToast(int id) {
		ToastManager.showLongText(context, id);
	}
	protected void showCustomToast(int resId) {
		ToastManager.showCustomToast(context, resId);
	}
	protected void showCustomToast(String str) {
		ToastManager.showCustomToast(context, str);
	}
	

	/**
	 * BaseFragment keeps its host as mCallback, the FragmentResult through which fragments can
	 * report these codes.
	 */
	@Override
	public void onResult(int resultCode) {
		// NETWORKERROR or NO_DATA shows the matching NoDataFragment; other codes are ignored.
		switch (resultCode) {
		case ConstantsValue.NETWORKERROR:
			replaceFragment(R.id.no_data_state_container,
					NoDataFragment.newInstance(ConstantsValue.NETWORKERROR));
			break;
		case ConstantsValue.NO_DATA:
			replaceFragment(R.id.no_data_state_container,
					NoDataFragment.newInstance(ConstantsValue.NO_DATA));
			break;
		default:
			break;
		}
	}

	public void replaceFragment(int containerViewId, Fragment newFragment) {
		// Skips the replacement when the current layout lacks the container.
		// commitAllowingStateLoss lets the swap run even after state has been saved, instead of
		// throwing, at the cost that the change may be lost on restore.
		if (findViewById(containerViewId) != null) {
			getSupportFragmentManager().beginTransaction()
					.replace(containerViewId, newFragment)
					.commitAllowingStateLoss();
		}
	}

	/** 清除Cookie **/
	public static void clearCookies(Context context) {
		// CookieSyncManager.createInstance must have been called before CookieManager is used on
		// older Android versions; the returned instance itself is not needed.
		@SuppressWarnings("unused")
		CookieSyncManager cookieSyncMngr = CookieSyncManager
				.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
	}

	/**
	 * Fling thresholds in pixels (velocity in pixels per second). For example, a move from
	 * x=20,y=300 to x=160,y=330 at velocityX 400 gives dx 140 > 100, dy 30 < 50 and 400 > 150, so
	 * the screen closes.
	 */
	private static final int FLING_MIN_DISTANCE = 50;
	private static final int FLING_MIN_DISTANCE_X = 100;
	private static final double FLING_MIN_VELOCITY = 150;
	private GestureDetector mGestureDetector;

	// 向右滑动关闭当前页面
	public GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			if (e2.getX() - e1.getX() < FLING_MIN_DISTANCE_X) {
				// Left swip
			}
			boolean result = false;
			// Only a rightward fling counts, since dx must be positive and over 100; leftward or
			// mostly vertical flings return false.
			if ((e2.getX() - e1.getX() > FLING_MIN_DISTANCE_X)
					&& (Math.abs(e2.getY() - e1.getY()) < FLING_MIN_DISTANCE)
					&& (Math.abs(velocityX) > FLING_MIN_VELOCITY)) {
				if (isSwipeBack) {
					AppManager.getAppManager().finishActivity();
					result = true;
				}
			}

			return result;
		}
	};
	/**
	 * Subclasses set this false to stop both feeding touches to the detector and closing the
	 * screen on a fling.
	 */
	protected boolean isSwipeBack = true;

}
