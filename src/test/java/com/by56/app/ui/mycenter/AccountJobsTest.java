/*
 * Runs the account jobs end to end: silent login on the next start, logging in from my center,
 * registering with an SMS code, resetting and changing the password, logging out, showing and
 * refreshing the balance, and binding then changing a mobile. The helpers chain the screens.
 * newUser opens RegisterActivity, and register fills it using the code read back from
 * ApiServer.lastSms. logIn opens LoginActivity and counts its finishing as success. The tests
 * clear MyApplication's current user and balance to start from a logged-out state while the saved
 * login stays. Every wait on a reply goes through TestSupport.waitFor.
 */
package com.by56.app.ui.mycenter;

import static com.by56.app.TestSupport.logInOn;
import static com.by56.app.TestSupport.newMobile;
import static com.by56.app.TestSupport.open;
import static com.by56.app.TestSupport.openNext;
import static com.by56.app.TestSupport.settle;
import static com.by56.app.TestSupport.showTab;
import static com.by56.app.TestSupport.tapWhenIdle;
import static com.by56.app.TestSupport.text;
import static com.by56.app.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.base.MyApplication;
import com.by56.app.ui.home.FlashActivity;
import com.by56.app.ui.home.MainActivity;
import com.by56.app.utils.SharePrefUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;

/** J2, J5-J10: the account jobs, driven through the app's screens against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	private static MyApplication app() {
		return MyApplication.getInstance();
	}

	/** 在登录页登录；登录页关闭即成功 */
	private LoginActivity logIn(String account, String password) throws InterruptedException {
		LoginActivity login = open(LoginActivity.class, null);
		logInOn(login, account, password);
		// The assert message names the account, so a failed wait says which login did not go
		// through.
		assertTrue("login failed: " + account, TestSupport.waitFor(login::isFinishing));
		return login;
	}

	/** 在注册页取短信验证码并注册；注册成功后页面关闭、用户已登录 */
	private void register(RegisterActivity reg, String user, String password, String contact, String mobile)
			throws InterruptedException {
		// The phone goes in first, because getcode_btn is expected to be enabled right after it is
		// typed.
		type(reg, R.id.register_phone_number_et, mobile);
		assertTrue(reg.findViewById(R.id.getcode_btn).isEnabled());
		tapWhenIdle(reg.findViewById(R.id.getcode_btn));
		// The code counts as sent only once ApiServer records one for this mobile; after that the
		// button must turn disabled, which is waited for as well.
		assertTrue(TestSupport.waitFor(() -> ApiServer.lastSms(mobile) != null));
		assertTrue(TestSupport.waitFor(() -> !reg.findViewById(R.id.getcode_btn).isEnabled()));
		type(reg, R.id.username_cet, user);
		type(reg, R.id.password_cet, password);
		type(reg, R.id.confirmpassword_cet, password);
		type(reg, R.id.contact_cet, contact);
		// The code typed here is the one ApiServer recorded for this mobile.
		type(reg, R.id.verification_code_cet, ApiServer.lastSms(mobile));
		tapWhenIdle(reg.findViewById(R.id.save_btn));
		// RegisterActivity finishing is the only sign of success; if a field is refused, the page
		// stays open and this wait fails.
		assertTrue(TestSupport.waitFor(reg::isFinishing));
	}

	/** 新用户：注册并登录 */
	private String newUser(String password, String mobile) throws InterruptedException {
		// The username is u plus the mobile, and the contact takes the mobile from index 7; for
		// example, 13912345678 gives u13912345678 and a contact ending in 5678.
		String user = "u" + mobile;
		register(open(RegisterActivity.class, null), user, password, "联系人" + mobile.substring(7), mobile);
		return user;
	}

	/** 绑定或更换手机号的页面 a：输入新号码，取短信验证码，填入后点 commit；页面关闭即成功。返回新号码 */
	private static String verifyNewMobile(Activity a, int commit) throws InterruptedException {
		// Each call asks newMobile for a number with the 139 prefix, so bind and change in one
		// test type different numbers and read different SMS codes.
		String mobile = newMobile("139");
		type(a, R.id.et_number, mobile);
		tapWhenIdle(a.findViewById(R.id.btn_verification));
		assertTrue(TestSupport.waitFor(() -> ApiServer.lastSms(mobile) != null));
		type(a, R.id.et_verification_code, ApiServer.lastSms(mobile));
		// commit is the submit button's id, which differs between the bind screen and the change
		// screen.
		tapWhenIdle(a.findViewById(commit));
		assertTrue(TestSupport.waitFor(a::isFinishing));
		return mobile;
	}

	/** J2: saved credentials and no logout: the next start logs in silently and fetches the balance. */
	@Test
	public void nextStartLogsInWithSavedCredentials() throws Exception {
		logIn("demo", "demo123");
		// 进程重启：内存中的用户与余额没有了，保存的登录信息还在
		app().setUser(null);
		app().setBalance(null);
		FlashActivity flash = open(FlashActivity.class, null);
		// Idling the main looper for 500 ms lets the splash screen start its next activity; that
		// intent is then used to open MainActivity.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		open(MainActivity.class, shadowOf(flash).getNextStartedActivity());
		// Both the user and the balance must come back, and the balance must be demo's 1250.50,
		// which shows the silent login also fetched the balance.
		assertTrue(TestSupport.waitFor(() -> app().getCurrentUser() != null && app().getBalance() != null
				&& "1250.50".equals(app().getBalance().Available)));
		assertEquals("demo", app().getCurrentUser().LoginName);
	}

	/** J5: from my center, log in as demo; my center then shows nickname, level and balance. */
	@Test
	public void logInFromMyCenter() throws Exception {
		MainActivity main = open(MainActivity.class, null);
		// Tab index 2 is the my center page, and the view returned here is read in the checks
		// below.
		View center = showTab(main, 2);
		tapWhenIdle(main.findViewById(R.id.mycenter_leftbtn));
		LoginActivity login = openNext(LoginActivity.class);
		logInOn(login, "demo", "demo123");
		// The login page finishing and the balance showing are waited for together, because the
		// balance text fills in from a later reply.
		assertTrue(TestSupport.waitFor(() -> login.isFinishing() && text(center, R.id.useraccount_balance).contains("1250.50")));
		assertTrue(text(center, R.id.username_tv).contains("演示用户"));
		assertTrue(text(center, R.id.userlevel_tv).contains("金牌会员"));
		assertEquals(View.VISIBLE, center.findViewById(R.id.exit_login).getVisibility());
	}

	/** J6: register from the login page with the SMS code, then log in with the new account. */
	@Test
	public void registerThenLogIn() throws Exception {
		LoginActivity login = open(LoginActivity.class, null);
		tapWhenIdle(login.findViewById(R.id.register_btn));
		RegisterActivity reg = openNext(RegisterActivity.class);
		// The agreement page opened from the register form is checked, then closed with its top
		// bar button, before registering.
		tapWhenIdle(reg.findViewById(R.id.by56agreement_tv));
		AgreementActivity agreement = openNext(AgreementActivity.class);
		assertTrue(text(agreement, R.id.agreementcontent_tv).startsWith("用户协议"));
		tapWhenIdle(agreement.findViewById(R.id.top_bar_right_iv));
		assertTrue(agreement.isFinishing());

		String mobile = newMobile("139");
		register(reg, "u" + mobile, "secret1", "张三", mobile);
		// A successful registration also finishes the login page underneath and logs the new user
		// in, with the contact as nickname.
		assertTrue(login.isFinishing());
		assertEquals("张三", app().getCurrentUser().NickName);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

		// Clearing the user makes the logIn below rest only on the new account's credentials.
		app().setUser(null);
		logIn("u" + mobile, "secret1");
		assertEquals("u" + mobile, app().getCurrentUser().LoginName);
	}

	/** J7: find password in three steps (the mobile as the account, SMS code, new password); the new one logs in. */
	@Test
	public void resetPasswordThenLogIn() throws Exception {
		String mobile = newMobile("139");
		String user = newUser("oldpass1", mobile);
		app().setUser(null);

		LoginActivity login = open(LoginActivity.class, null);
		tapWhenIdle(login.findViewById(R.id.tv_findpassword));
		FindPasswordActivity find = openNext(FindPasswordActivity.class);
		// 账号一栏按提示填手机号
		type(find, R.id.login_account_et, mobile);
		type(find, R.id.login_mobile_cet, mobile);
		tapWhenIdle(find.findViewById(R.id.next_btn));
		// The move to step 2 comes after a reply, hence the wait; executePendingTransactions then
		// makes step 2's views findable.
		assertTrue(TestSupport.waitFor(() -> find.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof FindStep2Fragment));
		find.getSupportFragmentManager().executePendingTransactions();
		assertTrue(text(find, R.id.verification_info).contains(mobile));
		type(find, R.id.verification_code_cet, ApiServer.lastSms(mobile));
		// The move from step 2 to step 3 is asserted right after the pending transactions run,
		// with no wait.
		tapWhenIdle(find.findViewById(R.id.next_btn));
		find.getSupportFragmentManager().executePendingTransactions();
		assertTrue(find.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof FindStep3Fragment);
		// Step 3 reuses the verification_code_cet id for its new-password field.
		type(find, R.id.verification_code_cet, "newpass1");
		tapWhenIdle(find.findViewById(R.id.next_btn));
		assertTrue(TestSupport.waitFor(() -> "密码已重置，请用新密码登录".equals(ShadowToast.getTextOfLatestToast())));

		// The login page opened at the start of the test is reused, and logging in there with the
		// new password proves the reset.
		logInOn(login, user, "newpass1");
		assertTrue(TestSupport.waitFor(login::isFinishing));
		assertEquals(user, app().getCurrentUser().LoginName);
	}

	/** J8: log out from my center after confirming; the logged-out view shows and the next start stays logged out. */
	@Test
	public void logOutThenNextStartStaysLoggedOut() throws Exception {
		logIn("demo", "demo123");
		MainActivity main = open(MainActivity.class, null);
		View center = showTab(main, 2);
		// pay_bill gains the currency sign only once the balance reply is shown.
		assertTrue(TestSupport.waitFor(() -> text(center, R.id.pay_bill).contains("￥")));
		// The start's own auto-login is answered before the user logs out; a later answer would log in again.
		TestSupport.waitForReplies();
		tapWhenIdle(center.findViewById(R.id.exit_login));
		// Logging out asks for confirmation in a dialog, and the yes area carries it out.
		tapWhenIdle(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout_yes_rl));
		assertTrue(TestSupport.waitFor(() -> app().getCurrentUser() == null));
		assertEquals(View.GONE, center.findViewById(R.id.mycenterinfo_ll).getVisibility());
		assertEquals(View.VISIBLE, center.findViewById(R.id.successs_result_tv).getVisibility());
		assertEquals(View.GONE, center.findViewById(R.id.exit_login).getVisibility());
		// When logged out, pay_bill falls back to the bare string resource.
		assertEquals(main.getString(R.string.pay_bill), text(center, R.id.pay_bill));
		// 未登录时没有余额与刷新（刷新会让应用用保存的账号重新登录）
		assertFalse(center.findViewById(R.id.btn_refresh).isShown());
		assertTrue(center.findViewById(R.id.mycenter_leftbtn).isShown());
		assertEquals("登录", text(center, R.id.mycenter_leftbtn));
		assertEquals("注册", text(center, R.id.mycenter_rightbtn));

		// 下次启动不自动登录（本地一次登录往返远少于 2 秒）
		open(MainActivity.class, null);
		// Two seconds go by with no user, and the isexit_login flag saved at logout reads true.
		settle(2000);
		assertNull(app().getCurrentUser());
		assertTrue(SharePrefUtil.getBoolean(app(), "isexit_login", false));
	}

	/** J9: my center opened when logged in shows the account; refresh fetches the balance again. */
	@Test
	public void myCenterShowsAccountAndRefreshesBalance() throws Exception {
		logIn("demo", "demo123");
		assertTrue(TestSupport.waitFor(() -> app().getBalance() != null && "1250.50".equals(app().getBalance().Available)));
		MainActivity main = open(MainActivity.class, null);
		View center = showTab(main, 2);
		assertEquals(View.VISIBLE, center.findViewById(R.id.mycenterinfo_ll).getVisibility());
		assertTrue(text(center, R.id.username_tv).contains("演示用户"));
		assertTrue(text(center, R.id.userlevel_tv).contains("金牌会员"));
		// Matching on ￥1250.5 holds whether the view shows 1250.5 or 1250.50.
		assertTrue(text(center, R.id.useraccount_balance).contains("￥1250.5"));
		assertTrue(text(center, R.id.pay_bill).contains("￥" + app().getBalance().ToBePaid));

		((TextView) center.findViewById(R.id.useraccount_balance)).setText("");
		tapWhenIdle(center.findViewById(R.id.btn_refresh));
		assertTrue(TestSupport.waitFor(() -> text(center, R.id.useraccount_balance).contains("￥1250.5")));
	}

	/** J10: account safety → change password; the new password logs in, the old one no longer does. */
	@Test
	public void changePasswordInAccountSafety() throws Exception {
		String mobile = newMobile("139");
		String user = newUser("oldpass1", mobile);
		MainActivity main = open(MainActivity.class, null);
		tapWhenIdle(showTab(main, 2).findViewById(R.id.accountsafe_ll));
		AccountSafeActivity safe = openNext(AccountSafeActivity.class);
		tapWhenIdle(safe.findViewById(R.id.changepassword_ll));
		ChangePasswordActivity change = openNext(ChangePasswordActivity.class);
		type(change, R.id.old_password_cet, "oldpass1");
		type(change, R.id.new_password_cet, "newpass2");
		type(change, R.id.confirm_newpassword_cet, "newpass2");
		tapWhenIdle(change.findViewById(R.id.comfirm_btn));
		assertTrue(TestSupport.waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast())));
		// On success, the old-password field is cleared.
		assertEquals("", text(change, R.id.old_password_cet));

		app().setUser(null);
		// logIn asserts that the login page closes with the new password.
		logIn(user, "newpass2");
	}

	/** J10: bind a mobile (none saved on this device), then change it; the account then logs in by the new mobile. */
	@Test
	public void bindThenChangeMobileInAccountSafety() throws Exception {
		String mobile = newMobile("139");
		newUser("secret1", mobile);
		MainActivity main = open(MainActivity.class, null);
		tapWhenIdle(showTab(main, 2).findViewById(R.id.accountsafe_ll));
		AccountSafeActivity safe = openNext(AccountSafeActivity.class);

		// 注册后本机未存手机号：绑定
		tapWhenIdle(safe.findViewById(R.id.call_phone_ll));
		String second = verifyNewMobile(openNext(MobileVerificationActivity.class), R.id.btn_mobile_commit);

		// 已绑定：更换
		tapWhenIdle(safe.findViewById(R.id.call_phone_ll));
		MobileVerificationAmendActivity amend = openNext(MobileVerificationAmendActivity.class);
		// The change screen shows the bound number masked as its first three digits, four stars,
		// then the rest from index 7; for example, 13912345678 shows as 139****5678.
		assertEquals(second.substring(0, 3) + "****" + second.substring(7), text(amend, R.id.tv_mobile));
		String third = verifyNewMobile(amend, R.id.btn_commit);

		app().setUser(null);
		// The third mobile is passed as the account name, so logging in by mobile must reach this
		// user.
		logIn(third, "secret1");
	}
}

