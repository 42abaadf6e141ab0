package com.by56.app.ui.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.base.MyApplication;
import com.by56.app.ui.home.FlashActivity;
import com.by56.app.ui.home.MainActivity;
import com.by56.app.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;

/** J2, J5-J10: the account jobs, driven through the app's screens against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	private final List<ActivityController<?>> opened = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	/** 关闭本测试打开的页面，使其不再接收 EventBus 事件 */
	@After
	public void tearDown() throws Exception {
		// 等已发出的请求答完，免得其回复落到后面的测试里
		TestSupport.waitForReplies();
		for (ActivityController<?> c : opened) {
			c.pause().stop().destroy();
		}
	}

	private <T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		opened.add(c);
		return c.get();
	}

	/** 打开 from 刚启动的页面 */
	private <T extends Activity> T openNext(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from, next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return open(cls, next);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** 点击；先让主线程处理完已排队的事（如上一次点击后的防抖复位），与人手的点击间隔相当 */
	private static void tap(View v) {
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(v.performClick());
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static MyApplication app() {
		return MyApplication.getInstance();
	}

	/** 新的手机号 */
	private static String newMobile() {
		return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
	}

	/** 在登录页登录；登录页关闭即成功 */
	private LoginActivity logIn(String account, String password) throws InterruptedException {
		LoginActivity login = open(LoginActivity.class, null);
		type(login, R.id.login_account_et, account);
		type(login, R.id.login_password_cet, password);
		tap(login.findViewById(R.id.login_btn));
		assertTrue("login failed: " + account, TestSupport.waitFor(login::isFinishing));
		return login;
	}

	/** 在注册页取短信验证码并注册；注册成功后页面关闭、用户已登录 */
	private void register(RegisterActivity reg, String user, String password, String contact, String mobile)
			throws InterruptedException {
		type(reg, R.id.register_phone_number_et, mobile);
		assertTrue(reg.findViewById(R.id.getcode_btn).isEnabled());
		tap(reg.findViewById(R.id.getcode_btn));
		assertTrue(TestSupport.waitFor(() -> ApiServer.lastSms(mobile) != null));
		assertTrue(TestSupport.waitFor(() -> !reg.findViewById(R.id.getcode_btn).isEnabled()));
		type(reg, R.id.username_cet, user);
		type(reg, R.id.password_cet, password);
		type(reg, R.id.confirmpassword_cet, password);
		type(reg, R.id.contact_cet, contact);
		type(reg, R.id.verification_code_cet, ApiServer.lastSms(mobile));
		tap(reg.findViewById(R.id.save_btn));
		assertTrue(TestSupport.waitFor(reg::isFinishing));
	}

	/** 新用户：注册并登录 */
	private String newUser(String password, String mobile) throws InterruptedException {
		String user = "u" + mobile;
		register(open(RegisterActivity.class, null), user, password, "联系人" + mobile.substring(7), mobile);
		return user;
	}

	/** MainActivity 的"我的"页 */
	private View myCenter(MainActivity main) {
		main.onTabSelected(2);
		main.getSupportFragmentManager().executePendingTransactions();
		return main.getSupportFragmentManager().findFragmentByTag("TAG2").getView();
	}

	/** J2: saved credentials and no logout: the next start logs in silently and fetches the balance. */
	@Test
	public void nextStartLogsInWithSavedCredentials() throws Exception {
		logIn("demo", "demo123");
		// 进程重启：内存中的用户与余额没有了，保存的登录信息还在
		app().setUser(null);
		app().setBalance(null);
		FlashActivity flash = open(FlashActivity.class, null);
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		open(MainActivity.class, shadowOf(flash).getNextStartedActivity());
		assertTrue(TestSupport.waitFor(() -> app().getUser_2() != null && app().getBalance() != null
				&& "1250.50".equals(app().getBalance().Available)));
		assertEquals("demo", app().getUser_2().LoginName);
	}

	/** J5: from my center, log in as demo; my center then shows nickname, level and balance. */
	@Test
	public void logInFromMyCenter() throws Exception {
		MainActivity main = open(MainActivity.class, null);
		View center = myCenter(main);
		tap(main.findViewById(R.id.mycenter_leftbtn));
		LoginActivity login = openNext(main, LoginActivity.class);
		type(login, R.id.login_account_et, "demo");
		type(login, R.id.login_password_cet, "demo123");
		tap(login.findViewById(R.id.login_btn));
		assertTrue(TestSupport.waitFor(() -> login.isFinishing() && text(center, R.id.useraccount_balance).contains("1250.50")));
		assertTrue(text(center, R.id.username_tv).contains("演示用户"));
		assertTrue(text(center, R.id.userlevel_tv).contains("金牌会员"));
		assertEquals(View.VISIBLE, center.findViewById(R.id.exit_login).getVisibility());
	}

	/** J6: register from the login page with the SMS code, then log in with the new account. */
	@Test
	public void registerThenLogIn() throws Exception {
		LoginActivity login = open(LoginActivity.class, null);
		tap(login.findViewById(R.id.register_btn));
		RegisterActivity reg = openNext(login, RegisterActivity.class);
		tap(reg.findViewById(R.id.by56agreement_tv));
		AgreementActivity agreement = openNext(reg, AgreementActivity.class);
		assertTrue(text(agreement.getWindow().getDecorView(), R.id.agreementcontent_tv).startsWith("用户协议"));
		tap(agreement.findViewById(R.id.top_bar_right_iv));
		assertTrue(agreement.isFinishing());

		String mobile = newMobile();
		register(reg, "u" + mobile, "secret1", "张三", mobile);
		assertTrue(login.isFinishing());
		assertEquals("张三", app().getUser_2().NickName);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

		app().setUser(null);
		logIn("u" + mobile, "secret1");
		assertEquals("u" + mobile, app().getUser_2().LoginName);
	}

	/** J7: find password in three steps (account and mobile, SMS code, new password); the new one logs in. */
	@Test
	public void resetPasswordThenLogIn() throws Exception {
		String mobile = newMobile();
		String user = newUser("oldpass1", mobile);
		app().setUser(null);

		LoginActivity login = open(LoginActivity.class, null);
		tap(login.findViewById(R.id.tv_findpassword));
		FindPasswordActivity find = openNext(login, FindPasswordActivity.class);
		type(find, R.id.login_account_et, user);
		type(find, R.id.login_mobile_cet, mobile);
		tap(find.findViewById(R.id.next_btn));
		assertTrue(TestSupport.waitFor(() -> find.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof FindStep2Fragment));
		find.getSupportFragmentManager().executePendingTransactions();
		assertTrue(text(find.getWindow().getDecorView(), R.id.verification_info).contains(mobile));
		type(find, R.id.verification_code_cet, ApiServer.lastSms(mobile));
		tap(find.findViewById(R.id.next_btn));
		find.getSupportFragmentManager().executePendingTransactions();
		assertTrue(find.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof FindStep3Fragment);
		type(find, R.id.verification_code_cet, "newpass1");
		tap(find.findViewById(R.id.next_btn));
		assertTrue(TestSupport.waitFor(() -> "密码已重置，请用新密码登录".equals(ShadowToast.getTextOfLatestToast())));

		type(login, R.id.login_account_et, user);
		type(login, R.id.login_password_cet, "newpass1");
		tap(login.findViewById(R.id.login_btn));
		assertTrue(TestSupport.waitFor(login::isFinishing));
		assertEquals(user, app().getUser_2().LoginName);
	}

	/** J8: log out from my center after confirming; the logged-out view shows and the next start stays logged out. */
	@Test
	public void logOutThenNextStartStaysLoggedOut() throws Exception {
		logIn("demo", "demo123");
		MainActivity main = open(MainActivity.class, null);
		View center = myCenter(main);
		tap(center.findViewById(R.id.exit_login));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout_yes_rl));
		assertTrue(TestSupport.waitFor(() -> app().getUser_2() == null));
		assertEquals(View.GONE, center.findViewById(R.id.mycenterinfo_ll).getVisibility());
		assertEquals(View.VISIBLE, center.findViewById(R.id.successs_result_tv).getVisibility());
		assertEquals(View.GONE, center.findViewById(R.id.exit_login).getVisibility());
		// 未登录时没有余额与刷新（刷新会让应用用保存的账号重新登录）
		assertFalse(center.findViewById(R.id.btn_refresh).isShown());
		assertTrue(center.findViewById(R.id.mycenter_leftbtn).isShown());
		assertEquals("登录", text(center, R.id.mycenter_leftbtn));
		assertEquals("注册", text(center, R.id.mycenter_rightbtn));

		// 下次启动不自动登录（本地一次登录往返远少于 2 秒）
		open(MainActivity.class, null);
		for (int i = 0; i < 40; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNull(app().getUser_2());
		assertTrue(SharePrefUtil.getBoolean(app(), "isexit_login", false));
	}

	/** J9: my center opened when logged in shows the account; refresh fetches the balance again. */
	@Test
	public void myCenterShowsAccountAndRefreshesBalance() throws Exception {
		logIn("demo", "demo123");
		assertTrue(TestSupport.waitFor(() -> app().getBalance() != null && "1250.50".equals(app().getBalance().Available)));
		MainActivity main = open(MainActivity.class, null);
		View center = myCenter(main);
		assertEquals(View.VISIBLE, center.findViewById(R.id.mycenterinfo_ll).getVisibility());
		assertTrue(text(center, R.id.username_tv).contains("演示用户"));
		assertTrue(text(center, R.id.userlevel_tv).contains("金牌会员"));
		assertTrue(text(center, R.id.useraccount_balance).contains("￥1250.5"));
		assertTrue(text(center, R.id.pay_bill).contains("￥" + app().getBalance().ToBePaid));

		((TextView) center.findViewById(R.id.useraccount_balance)).setText("");
		tap(center.findViewById(R.id.btn_refresh));
		assertTrue(TestSupport.waitFor(() -> text(center, R.id.useraccount_balance).contains("￥1250.5")));
	}

	/** J10: account safety → change password; the new password logs in, the old one no longer does. */
	@Test
	public void changePasswordInAccountSafety() throws Exception {
		String mobile = newMobile();
		String user = newUser("oldpass1", mobile);
		MainActivity main = open(MainActivity.class, null);
		tap(myCenter(main).findViewById(R.id.accountsafe_ll));
		AccountSafeActivity safe = openNext(main, AccountSafeActivity.class);
		tap(safe.findViewById(R.id.changepassword_ll));
		ChangePasswordActivity change = openNext(safe, ChangePasswordActivity.class);
		type(change, R.id.old_password_cet, "oldpass1");
		type(change, R.id.new_password_cet, "newpass2");
		type(change, R.id.confirm_newpassword_cet, "newpass2");
		tap(change.findViewById(R.id.comfirm_btn));
		assertTrue(TestSupport.waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("", text(change.getWindow().getDecorView(), R.id.old_password_cet));

		app().setUser(null);
		logIn(user, "newpass2");
	}

	/** J10: bind a mobile (none saved on this device), then change it; the account then logs in by the new mobile. */
	@Test
	public void bindThenChangeMobileInAccountSafety() throws Exception {
		String mobile = newMobile();
		newUser("secret1", mobile);
		MainActivity main = open(MainActivity.class, null);
		tap(myCenter(main).findViewById(R.id.accountsafe_ll));
		AccountSafeActivity safe = openNext(main, AccountSafeActivity.class);

		// 注册后本机未存手机号：绑定
		tap(safe.findViewById(R.id.call_phone_ll));
		MobileVerificationActivity bind = openNext(safe, MobileVerificationActivity.class);
		String second = newMobile();
		type(bind, R.id.et_number, second);
		tap(bind.findViewById(R.id.btn_verification));
		assertTrue(TestSupport.waitFor(() -> ApiServer.lastSms(second) != null));
		type(bind, R.id.et_verification_code, ApiServer.lastSms(second));
		tap(bind.findViewById(R.id.btn_mobile_commit));
		assertTrue(TestSupport.waitFor(bind::isFinishing));

		// 已绑定：更换
		tap(safe.findViewById(R.id.call_phone_ll));
		MobileVerificationAmendActivity amend = openNext(safe, MobileVerificationAmendActivity.class);
		assertEquals(second.substring(0, 3) + "****" + second.substring(7),
				text(amend.getWindow().getDecorView(), R.id.tv_mobile));
		String third = newMobile();
		type(amend, R.id.et_number, third);
		tap(amend.findViewById(R.id.btn_verification));
		assertTrue(TestSupport.waitFor(() -> ApiServer.lastSms(third) != null));
		type(amend, R.id.et_verification_code, ApiServer.lastSms(third));
		tap(amend.findViewById(R.id.btn_commit));
		assertTrue(TestSupport.waitFor(amend::isFinishing));

		app().setUser(null);
		logIn(third, "secret1");
	}
}

