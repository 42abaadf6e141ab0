/*
 * Runs a three-step password recovery flow inside fl_content. Step 1 collects user name and mobile
 * number, step 2 a verification code and step 3 the new password, each reported back through a
 * FindPasswordCallBack method. Each callback stores its values in fields and shows the next step.
 * The last one posts all four stored values to /User/Reset through a Presenter, which replies
 * through the IBaseView methods. Step 1 is never put on the back stack, so back from step 2 shows
 * step 1 and back from step 1 closes the activity.
 */
package com.by56.app.ui.mycenter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.ResultBean;
import com.by56.app.http.URLUtils;
import com.by56.app.listener.FindPasswordCallBack;
import com.by56.app.ui.address.IBaseView;
import com.by56.app.ui.address.Presenter;
import com.loopj.android.http.RequestParams;

/**
 * 忘记密码主界面
 */
public class FindPasswordActivity extends BaseActivity implements FindPasswordCallBack, IBaseView{
	private String mobileNum;
	private String username;
	private String code;
	private String newpassword;
	private FragmentManager supportFragmentManager;

	private FragmentTransaction fragmentTransaction;
	private boolean flag;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_find_password);
		ButterKnife.inject(this);
	}

	@Override
	protected void initData() {
		isSwipeBack = false;
		initTitleBar(R.string.findpassword);
		// The title-bar back arrow first tries to pop a step; only with nothing left to pop does
		// it fall through to onBackPressed.
		topBarView.mTvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!supportFragmentManager.popBackStackImmediate()) {
					// 没有fragment
					onBackPressed();
				}
			}
		});
		FindStep1Fragment findStep1Fragment = FindStep1Fragment.newInstance();
		replaceFragment(findStep1Fragment);
	}

	public void replaceFragment(BaseFragment fragment) {
		// supportFragmentManager is first set by the step-1 replace in initData; both back
		// handlers read it and rely on that call having run.
		supportFragmentManager = getSupportFragmentManager();
		fragmentTransaction = supportFragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fl_content, fragment);
		// Only the later steps are put on the back stack. With step 1 showing,
		// popBackStackImmediate returns false and back exits.
		if (!(fragment instanceof FindStep1Fragment)){
			fragmentTransaction.addToBackStack(null);
			flag = true;
		}
		fragmentTransaction.commit();
	}

	
	@Override
	public void onBackPressed() {
		if (!supportFragmentManager.popBackStackImmediate()) {
			super.onBackPressed();
		}
	}


	@Override
	public void findStep1CallBack(String username,String mobileNum) {
		this.username=username;
		this.mobileNum = mobileNum;
		FindStep2Fragment findStep2Fragment = FindStep2Fragment.newInstance(mobileNum);
		replaceFragment(findStep2Fragment);
	}

	@Override
	public void findStep2CallBack(String code) {
		this.code = code;
		FindStep3Fragment findStep3Fragment = FindStep3Fragment.newInstance();
		replaceFragment(findStep3Fragment);
		
	}

	@Override
	public void findStep3CallBack(String newpassword) {
		this.newpassword = newpassword;
		submitFindPassword();
	}

	/**
	 * Sends the name, mobile number, code and password that the three callbacks stored; the
	 * request holds whatever those fields held when step 3 finished.
	 */
	private void submitFindPassword() {
		Presenter presenter = new Presenter(this, this);
		RequestParams p = new RequestParams();
		p.add("MobileNO", mobileNum);
		p.add("UserName", username);
		p.add("Code", code);
		p.add("PWD", newpassword);
		String URL = URLUtils.createURL("/User/Reset");
		// ResultBean.class tells the Presenter what type to parse into; the answer arrives later
		// through onSuccess, onFailure or onTimeOut.
		presenter.getData("post", URL, p, ResultBean.class);
	}

	@Override
	public <T> void onSuccess(T bean) {
		// The cast holds because ResultBean is the class passed to getData.
		ResultBean b = (ResultBean)bean;
		// The server's message is shown whatever the result; the activity stays on step 3 either
		// way.
		showCustomToast(b.Message);
	}

	@Override
	public void onFailure() {
		
	}

	@Override
	public void onTimeOut() {
		
	}

}
