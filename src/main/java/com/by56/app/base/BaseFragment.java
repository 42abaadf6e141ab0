/*
 * Base for fragments whose host activity implements FragmentResult. onAttach casts the host.
 * onCreate fetches the application, registers with the default EventBus, builds the loading dialog
 * and HTTP client, and starts ListenNetStateService. onCreateView delegates to initView(inflater)
 * and keeps the result as rootView, and onActivityCreated then calls initData. NetEvent posts
 * toggle the host's net_view_rl banner, and setUserVisibleHint calls the userVisible hook when the
 * fragment becomes visible while hasLoadedOnce is false.
 */
package com.by56.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.by56.app.R;
import com.by56.app.bean.AccountBalanceBean;
import com.by56.app.bean.UserBean;
import com.by56.app.event.NetEvent;
import com.by56.app.http.MyAsyncHttpClient;
import com.by56.app.http.NetStateUtil;
import com.by56.app.service.ListenNetStateService;
import com.by56.app.ui.dialog.CommDialog;
import com.by56.app.ui.dialog.FlippingLoadingDialog;
import com.by56.app.ui.sortaddress.SortAddressActivity;
import com.by56.app.utils.ActivityUtil;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.ToastManager;
import com.by56.app.view.crouton.Crouton;
import com.by56.app.view.crouton.Style;

import de.greenrobot.event.EventBus;

public abstract class BaseFragment extends Fragment implements
		View.OnClickListener {
	public static final String TAG = "BaseFragment";
	/** 全局变量 **/
	protected MyApplication app;
	protected MyAsyncHttpClient asyncHttpClient;
	protected EventBus eventBus;
	/**
	 * Nothing here sets this to true; unless a subclass does, userVisible runs every time the
	 * fragment becomes visible.
	 */
	protected boolean hasLoadedOnce = false;
	protected Context context;
	/**
	 * Shared by startActivityForResult(int) and the onActivityResult check, so both must keep
	 * using this value.
	 */
	public final static int REQUEST_CODE = 1;
	private CommDialog commdialog; // 选择dialog
	protected FlippingLoadingDialog mLoadingDialog;
	/** 网络监听服务 **/
	private Intent netStateService;
	/** 接口回调 **/
	public FragmentResult mCallback;
	/**
	 * Holds whatever initView returned; it is null until onCreateView runs.
	 */
	public View rootView;

	public BaseFragment() {
		super();
	}

	protected abstract View initView(LayoutInflater inflater);

	protected abstract void initData();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Every host must implement FragmentResult; any other activity makes attachment throw
			// a ClassCastException that includes the host's toString.
			mCallback = (FragmentResult) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so rootView and the host's views exist when initData is called.
		initData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity is non-null here because onCreate follows onAttach.
		context = getActivity();
		app = (MyApplication) getActivity().getApplication();
		eventBus = EventBus.getDefault();
		eventBus.register(this);
		mLoadingDialog = new FlippingLoadingDialog(context,
				getString(R.string.loading_data));
		asyncHttpClient = MyAsyncHttpClient.getInstance(context);
		// Each fragment creation sends another start request to ListenNetStateService.
		initNetState();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = initView(inflater);
		return rootView;
	}

	/**
	 * 获取根布局
	 * 
	 * @return
	 */
	public View getRootView() {
		return rootView;
	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// isVisible() is false until the view is added and shown, so a hint that arrives earlier
		// does not trigger userVisible.
		if (isVisible() && isVisibleToUser && !hasLoadedOnce) {
			userVisible();
		}
	}

	protected void userVisible() {
	};

	public abstract String getFragName();

	/**
	 * 是否登录
	 * 
	 * @return
	 */
	protected boolean isLogin() {
		return app.getCurrentUser() != null;
	}

	/**
	 * 获取用户信息
	 * 
	 * @return
	 */
	protected UserBean.User getUserInfo() {
		return isLogin() ? app.getCurrentUser() : null;

	}

	// 获取账户余额对象
	protected AccountBalanceBean.AccountData getAccount() {
		// Unlike the activity version, this has no null check, so it relies on onCreate having set
		// app.
		return app.getBalance();
	}

	/**
	 * The lifecycle never calls this overload; only the no-argument initData runs from
	 * onActivityCreated.
	 */
	protected void initData(Bundle savedInstanceState) {

	}

	/**
	 * show加载
	 * 
	 * @param text
	 */
	protected void showLoadingDialog(String text) {
		if (text != null) {
			mLoadingDialog.setText(text);
		}
		mLoadingDialog.show();
	}

	/**
	 * dismiss加载
	 */
	protected void dismissLoadingDialog() {
		if (mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	protected void showCustomToast(int pId) {
		ToastManager.showCustomToast(context, pId);
	}

	protected void showCustomToast(String str) {
		ToastManager.showCustomToast(context, str);
	}

	protected void startActivity(Class<?> cls, Bundle bundle) {
		if (bundle != null) {
			ActivityUtil.goToActivityFromRight2Left(context, cls, bundle);
		} else {
			ActivityUtil.goToActivityFromRight2Left(context, cls);
		}
	}

	protected void startFromTop2BottomAct(Class<?> cls, Bundle bundle) {
		if (bundle != null) {
			ActivityUtil.goToActivityFromTop2Bottom(context, cls, bundle);
		} else {
			ActivityUtil.goToActivityFromTop2Bottom(context, cls);
		}
	}

	/**
	 * Starts cls with goToActivityFromBottom2Top; this method itself calls no finish.
	 */
	protected void finishFromBottom2Top(Class<?> cls, Bundle bundle) {
		if (bundle != null) {
			ActivityUtil.goToActivityFromBottom2Top(context, cls, bundle);
		} else {
			ActivityUtil.goToActivityFromBottom2Top(context, cls);
		}
	}

	protected void startFromBottom2Top(Class<?> cls, Bundle bundle) {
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

	public void startActivityForResult(int type) {
		Intent intent = new Intent(context, SortAddressActivity.class);
		intent.putExtra("T", type);
		// Calling the Fragment version routes the result to this fragment's onActivityResult with
		// REQUEST_CODE (1), whereas BaseActivity uses ADDRESS_REQUESTCODE.
		startActivityForResult(intent, REQUEST_CODE);
		// The transition is set on the host activity because fragments have no
		// overridePendingTransition.
		getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/** 接收从搜索页面返回的数据 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with REQUEST_CODE is read; the address extras are only logged.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			case REQUEST_CODE:// 地址翻译选择结果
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

	protected void initNetState() {
		netStateService = new Intent();
		netStateService.setClass(context, ListenNetStateService.class);
		context.startService(netStateService);
	}

	public void onEventMainThread(NetEvent event) {
		LogUtils.d("event的网络" + event.isNet());
		setNetState(event.isNet());
	}

	/**
	 * 设置无网络状态
	 */
	public void setNetState(boolean netState) {
		// Looks the banner up in the host activity's layout, not in rootView, so it works only
		// when the host contains net_view_rl. Each call installs a new click listener that opens
		// the system network settings.
		RelativeLayout net_view = (RelativeLayout) getActivity().findViewById(
				R.id.net_view_rl);
		if (net_view != null) {
			net_view.setVisibility(netState ? View.GONE : View.VISIBLE);
			net_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					NetStateUtil.startToSettings(context);
				}
			});
		}
	}

	/**
	 * show非阻塞提示
	 * 
	 * @param pMsg
	 * @param activity
	 */
	public void showTopToast(String pMsg, Activity activity) {
		// The message is anchored to R.id.toast_content in the given activity, not necessarily
		// this fragment's host.
		Crouton.makeText(activity, pMsg, Style.INFO, R.id.toast_content).show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Mirrors the register call in onCreate, so a destroyed fragment stops receiving
		// NetEvents.
		eventBus.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 选择确认弹窗
	 */
	protected void showCommDialog(int title, int content,
			CommDialog.OnDialogSelectedListener mOnDialogSelectedListener) {
		commdialog = new CommDialog(getActivity(), mOnDialogSelectedListener);
		commdialog.showDialog(title, content);
	}

}
