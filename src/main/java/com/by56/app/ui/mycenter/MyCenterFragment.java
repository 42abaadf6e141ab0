/*
 * Shows the user's personal centre, where login state decides which panels and buttons are visible
 * and the nickname, level, balance and bill to pay appear as coloured HTML text. initData sets the
 * first state from the stored user and account. click sends each tapped entry to a screen, or to
 * LoginActivity when login is needed and absent. Three onEventMainThread handlers update the
 * screen on logout, user and balance events. The balance refresh paths call
 * UserService.getAccountBalance, and the display changes only when a BalanceEvent arrives.
 */
package com.by56.app.ui.mycenter;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.AccountBalanceBean;
import com.by56.app.bean.UserBean;
import com.by56.app.event.BalanceEvent;
import com.by56.app.event.ExitLoginEvent;
import com.by56.app.event.UserEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.service.UserService;
import com.by56.app.ui.address.AddressManageActivity;
import com.by56.app.ui.dialog.CommDialog;
import com.by56.app.ui.home.CustomerServiceActivity;
import com.by56.app.ui.ordermanage.OrderManageActivity;
import com.by56.app.ui.pickup.PickupManageActivity;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.StringUtil;

public class MyCenterFragment extends BaseFragment{

	@InjectView(R.id.moreoptions_ll)
	LinearLayout moreoptions_ll;
	@InjectView(R.id.accountsafe_ll)
	LinearLayout accountsafe_ll;
	@InjectView(R.id.username_tv)
	TextView username_tv;
	@InjectView(R.id.userlevel_tv)
	TextView userlevel_tv;
	@InjectView(R.id.useraccount_balance)
	TextView useraccount_balance;
	@InjectView(R.id.successs_result_tv)
	TextView successs_result_tv;
	@InjectView(R.id.exit_login)
	Button exit_login;
	@InjectView(R.id.mycenter_leftbtn)
	Button mycenter_leftbtn;
	@InjectView(R.id.mycenter_rightbtn)
	Button mycenter_rightbtn;
	@InjectView(R.id.mycenterinfo_ll)
	LinearLayout mycenterinfo_ll;
	@InjectView(R.id.mycenter_bill)
	LinearLayout mycenter_bill;
	@InjectView(R.id.progress_balance)
	ProgressBar mProgressBalance;
	@InjectView(R.id.ll_coupons)
	LinearLayout ll_coupons;
	@InjectView(R.id.pay_bill)
	TextView tv_pay_bill;
	/**
	 * Created in initData. setUserVisibleHint and the UserEvent handler use it, so both depend on
	 * initData having run first.
	 */
	UserService userService;
	

	
	/**
	 * Inflates with no parent, so the root's layout params are not applied, then binds the
	 * injected fields to this view.
	 */
	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_mycenter, null);
		ButterKnife.inject(this, view);
		return view;
	}

	
	/**
	 * A logged-out user only loses the exit button. A logged-in user sees the info block without
	 * the success text, plus name and level, and the balance when a stored account exists.
	 */
	@Override
	protected void initData() {
		userService = new UserService(context);
		if(!isLogin()){
			exit_login.setVisibility(View.GONE);
		}else{
			mycenterinfo_ll.setVisibility(View.VISIBLE);
			successs_result_tv.setVisibility(View.GONE);
			initUserInfo(getUserInfo());
			// 设置用户账户余额信息
			if (getAccount() != null) {
				initAccountBalace(getAccount());
			}
		}
		
		
	}
	
	
	/**
	 * Handles all twelve clickable ids. Each case either acts or sets needLogin, and the login
	 * screen opens once after the switch, so a case that returned early would skip it.
	 */
	@OnClick( { R.id.accountsafe_ll, R.id.exit_login, 
		R.id.moreoptions_ll, R.id.mycenter_leftbtn, R.id.mycenter_rightbtn,
		R.id.ll_coupons,R.id.btn_refresh,R.id.ll_order_manage,R.id.mycenter_pickup_ll,
		R.id.mycenter_address_ll,R.id.mycenter_bill,R.id.usual_problem_ll
	} )
	public void click(View v) {
		boolean needLogin = false;
		switch (v.getId()) {
		case R.id.accountsafe_ll: //账户安全
			if (isLogin())
				startActivity(AccountSafeActivity.class, null);
			else
				needLogin = true;
			break;
		case R.id.exit_login: //退出登陆
			// Logout waits for confirmation. The confirm callback only starts exitLogin, and the
			// panels are reset later by the ExitLoginEvent handler.
			showCommDialog(R.string.warm_prompt, R.string.exit_prompt, new CommDialog.OnDialogSelectedListener() {						
				@Override
				public void onCancel() {}						
				@Override
				public void confirm() {
					// Login is checked again at confirm time, so confirming while already logged
					// out does nothing.
					if (isLogin()) {
						userService.exitLogin();
						mycenter_leftbtn.setVisibility(View.VISIBLE);
					}							
				}
			});
			break;
		case R.id.mycenter_leftbtn: //登陆、充值 按钮
			// 判断是否已登录
			if (!isLogin())
				needLogin = true;
			else{
				showCustomToast(R.string.soon_online);
			}
			break;
		case R.id.mycenter_rightbtn: //注册、客服 按钮
			if (!isLogin())
				startActivity(RegisterActivity.class, null);
			else{
				startActivity(CustomerServiceActivity.class, null);
			}
			break;
		case R.id.moreoptions_ll: // 更多
			startActivity(MoreOptionsActivity.class, null);			
			break;
		case R.id.ll_coupons: // 优惠券
			if (isLogin())
				startActivity(CouponsActivity.class, null);
			else
				needLogin = true;
			break;
		// Works without login. A new local UserService hides the field of the same name.
		case R.id.btn_refresh: //刷新账户余额
			UserService userService = new UserService(context);
			userService.getAccountBalance();
			break;
		case R.id.ll_order_manage: //订单管理
			if (isLogin())
				startActivity(OrderManageActivity.class, null);
			else
				needLogin = true;
			break;
		case R.id.mycenter_pickup_ll: //取货点管理
			if (isLogin())
				startActivity(PickupManageActivity.class,null);
			else
				needLogin = true;
			break;
		case R.id.mycenter_address_ll: //常用地址管理
			if (isLogin())
				AddressManageActivity.goToPage(ConstantsValue.ADDRESS_MANAGE);
			else
				needLogin = true;
			break;	
		case R.id.mycenter_bill: //电子对账
			if (isLogin())
				startActivity(BillActivity.class, null);
			else
				needLogin = true;		
			break;
		case R.id.usual_problem_ll: //常见问题
			if (isLogin())
				startActivity(UsualProblemActivity.class, null);
			else
				needLogin = true;
			break;
		}		
		
		// For example, tapping ll_coupons while logged out sets needLogin, so execution reaches
		// this line and opens LoginActivity.
		if (needLogin) 
			LoginActivity.goToPage(null);		
	}
	
	@SuppressWarnings("unused")
	public void onEventMainThread(ExitLoginEvent event) {
		// Failed logouts change nothing. On success the cached user and balance are dropped and
		// the logged-out layout returns, with login and register labels and a bill label without
		// an amount.
		if(event.success){
			app.setUser(null);
			app.setBalance(null);
			exit_login.setVisibility(View.GONE);
			mycenterinfo_ll.setVisibility(View.GONE);
			tv_pay_bill.setText(R.string.pay_bill);
			successs_result_tv.setVisibility(View.VISIBLE);
			mycenter_leftbtn.setText(R.string.login);
			mycenter_rightbtn.setText(R.string.register);
		}
		
	}
	/**
	 * A null payload leaves the balance text and its progress bar unchanged.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(BalanceEvent event) {		
		AccountBalanceBean.AccountData data = event.data;
		if(data != null){
			initAccountBalace(data);
		}
	}
	/**
	 * A non-null user switches the screen to the logged-in layout, fills the profile and asks for
	 * the balance.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(UserEvent event) {
		UserBean.User user = event.getUser();
		if(user!=null){
			mycenterinfo_ll.setVisibility(View.VISIBLE);
			successs_result_tv.setVisibility(View.GONE);
			
			initUserInfo(user);
			// 获取用户账户余额
			userService.getAccountBalance();
		}		
	}
	
	/**
	 * Expects a non-null user. For example, the name shows the blue NickName followed by the
	 * account suffix, and the level shows the level label followed by the blue Level.
	 */
	void initUserInfo(UserBean.User user){
		String welcomeSuffix = context.getString(R.string.myby56_account);
		String account_level = context.getString(R.string.account_level);
		//获取用户信息中的昵称、账户级别,并高亮显示
		String username = StringUtil.strToBlue(user.NickName);			
		String userLevel = StringUtil.strToBlue(user.Level);
		username_tv.setText(Html.fromHtml(username + welcomeSuffix));
		userlevel_tv.setText(Html.fromHtml(account_level+userLevel));
		
		exit_login.setVisibility(View.VISIBLE);
		mycenter_leftbtn.setText(R.string.account_recharge);
		// The left button gets the recharge text but stays hidden while logged in. The logout
		// confirmation shows it again.
		mycenter_leftbtn.setVisibility(View.GONE);
		mycenter_rightbtn.setText(R.string.my_customerservice);
	}
	
	@Override
	public String getFragName() {
		return "MyCenterFragment";
	}
	
	/** 账户余额信息显示 */
	protected void initAccountBalace(AccountBalanceBean.AccountData data) {
		//首先停止账户余额加载框
		mProgressBalance.setVisibility(View.GONE);
		// For example, with Available 12.5 the text becomes the account_balance label followed by
		// a red ￥12.5. ToBePaid is built the same way after the pay_bill label.
		String useraccount_balance_txt = context.getString(R.string.account_balance);
		String available = StringUtil.strToRed("￥" + data.Available);		
		useraccount_balance_txt = useraccount_balance_txt + available;
		useraccount_balance.setText(Html.fromHtml(useraccount_balance_txt));
		
		String pay_bill_txt = context.getString(R.string.pay_bill);
		String redToBePaid = StringUtil.strToRed("￥" + data.ToBePaid);
		pay_bill_txt = pay_bill_txt + redToBePaid;
		tv_pay_bill.setText(Html.fromHtml(pay_bill_txt));
		
		LogUtils.d("-------余额-->" + data.Available);
		LogUtils.d("-------待支付账单-->" + data.ToBePaid);
	};
	
	/**
	 * Requests the balance again each time the fragment becomes visible to the user.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);	
		if (isVisibleToUser) {
			userService.getAccountBalance();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, rootView);
		return rootView;
	}
	
	/**
	 * Nulls every injected field once the view is torn down, so an event handled after this point
	 * would find null views.
	 */
	@Override
	public void onDestroyView() {
	    super.onDestroyView();
	    ButterKnife.reset(this);
	}
}
