/*
 * Checks the rules under the account jobs: a wrong password leaves no user and no saved login, bad
 * or missing fields are refused before any request, and the app logs in by itself only when
 * credentials are saved. Logins is registered with TestSupport.listen before each test and keeps
 * every UserEvent it gets, so tests can count login results. Refusals are read in one of two ways:
 * as a Toast through ShadowToast, or as the newest text in the page's toast_content bar through
 * topToast. anyRequestStarted scans all dialogs shown so far for a FlippingLoadingDialog, which is
 * how the tests show that no request began.
 */
package com.by56.app.ui.mycenter;

import static com.by56.app.TestSupport.logInOn;
import static com.by56.app.TestSupport.settle;
import static com.by56.app.TestSupport.showTab;
import static com.by56.app.TestSupport.tapWhenIdle;
import static com.by56.app.TestSupport.text;
import static com.by56.app.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.base.MyApplication;
import com.by56.app.event.UserEvent;
import com.by56.app.http.MyAsyncHttpClient;
import com.by56.app.ui.dialog.FlippingLoadingDialog;
import com.by56.app.ui.home.MainActivity;
import com.by56.app.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the account jobs rest on: failed logins, fields checked before any request, logging in by itself. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

	/** 统计登录结果事件 */
	public static class Logins {
		final List<UserEvent> events = new ArrayList<>();

		/**
		 * Each UserEvent received is appended in order, so index 1 is the second login.
		 */
		public void onEvent(UserEvent e) {
			events.add(e);
		}
	}

	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	private final Logins logins = new Logins();

	@Before
	public void setUp() {
		TestSupport.listen(logins);
	}

	private static <T extends Activity> T open(Class<T> cls) {
		// Each screen gets an explicit Intent for its own class.
		return TestSupport.open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/** 页面顶部提示条 (toast_content) 里最新的文字 */
	private static String topToast(Activity a) {
		ViewGroup box = (ViewGroup) a.findViewById(R.id.toast_content);
		// Returns null while the bar has no child, so callers can wait for the first message; only
		// child 0 is read.
		return box.getChildCount() == 0 ? null : ((TextView) box.getChildAt(0)).getText().toString();
	}

	/** 点 a 上的 button：在发请求前被拦下，提示 message (Toast) */
	private static void refused(Activity a, int button, String message) {
		tapWhenIdle(a.findViewById(button));
		// The toast is read right after the tap, with no wait, so the refusal must happen on the
		// tap itself.
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	/** 点 a 上的 button：在发请求前被拦下，页面顶部提示条提示 message */
	private static void refusedOnTop(Activity a, int button, String message) {
		tapWhenIdle(a.findViewById(button));
		assertEquals(message, topToast(a));
	}

	/** 发出过请求：每个请求开始时都会弹出加载框 */
	private static boolean anyRequestStarted() {
		// Every dialog shown during the test counts, not only the latest, so a single request at
		// any earlier step makes this true.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof FlippingLoadingDialog) {
				return true;
			}
		}
		return false;
	}

	private static MyApplication app() {
		return MyApplication.getInstance();
	}

	@Test
	public void wrongPasswordShowsTheServerMessageAndLeavesTheUserLoggedOut() throws Exception {
		LoginActivity login = open(LoginActivity.class);
		logInOn(login, "demo", "wrong-password");
		// The wrong-password message is waited for, because it comes from the reply.
		assertTrue(TestSupport.waitFor(() -> topToast(login) != null));
		assertEquals("用户名或密码错误", topToast(login));
		assertNull(app().getCurrentUser());
		assertFalse(login.isFinishing());
		// 失败的登录不保存账号密码
		assertNull(SharePrefUtil.getObj(login, "user_info"));
	}

	@Test
	public void loginRegisterAndFindPasswordRefuseMissingOrBadFieldsBeforeAnyRequest() throws Exception {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.login_account_et, "demo");
		// The password is left empty, so the login is refused with the missing-fields message.
		refusedOnTop(login, R.id.login_btn, "请输入账号和密码");

		RegisterActivity reg = open(RegisterActivity.class);
		type(reg, R.id.username_cet, "someone");
		type(reg, R.id.contact_cet, "李四");
		type(reg, R.id.register_phone_number_et, "1390000");
		type(reg, R.id.verification_code_cet, "123456");
		type(reg, R.id.password_cet, "12345");
		type(reg, R.id.confirmpassword_cet, "12345");
		// With every field filled, password length is checked before the match and the match
		// before the mobile; 1390000 has only 7 digits.
		refused(reg, R.id.save_btn, "密码长度不能少于6位");
		type(reg, R.id.password_cet, "123456");
		refused(reg, R.id.save_btn, "两次输入的密码不一致");
		type(reg, R.id.confirmpassword_cet, "123456");
		refused(reg, R.id.save_btn, "请输入正确的手机号码");
		type(reg, R.id.contact_cet, "");
		// Emptying contact while the mobile is still wrong gives the required-fields message, so
		// missing fields are checked before the mobile.
		refused(reg, R.id.save_btn, "带*号的为必填项");
		// 号码不对也不发验证码
		type(reg, R.id.register_phone_number_et, "1390000123x");
		// An 11-character number with a letter is refused by the get-code button as well.
		refused(reg, R.id.getcode_btn, "请输入正确的手机号码");

		FindPasswordActivity find = open(FindPasswordActivity.class);
		type(find, R.id.login_account_et, "demo");
		refusedOnTop(find, R.id.next_btn, "请输入账号和手机号码");
		type(find, R.id.login_mobile_cet, "23800138000");
		// 23800138000 has 11 digits but starts with 2, and is refused as a bad mobile.
		refusedOnTop(find, R.id.next_btn, "请输入正确的手机号码");

		// No loading dialog appeared on any of the three pages, so none of these taps sent a
		// request.
		assertFalse(anyRequestStarted());
		assertNull(app().getCurrentUser());
	}

	@Test
	public void accountSafetyRefusesShortPasswordsAndMissingCodesBeforeAnyRequest() throws Exception {
		ChangePasswordActivity change = open(ChangePasswordActivity.class);
		type(change, R.id.old_password_cet, "demo123");
		type(change, R.id.new_password_cet, "abc");
		// With the confirm field still empty, the required message comes first; once both fields
		// hold abc, length is the next refusal.
		refused(change, R.id.comfirm_btn, "带*号的为必填项");
		type(change, R.id.confirm_newpassword_cet, "abc");
		refused(change, R.id.comfirm_btn, "密码长度不能少于6位");
		type(change, R.id.confirm_newpassword_cet, "abcdef");
		type(change, R.id.new_password_cet, "abcdeg");
		// Both fields have six characters but differ, so the mismatch message is shown.
		refused(change, R.id.comfirm_btn, "两次输入的密码不一致");

		MobileVerificationActivity bind = open(MobileVerificationActivity.class);
		type(bind, R.id.et_number, "13900001111");
		refused(bind, R.id.btn_mobile_commit, "请输入验证码");
		type(bind, R.id.et_number, "23900001111");
		// A number starting with 2 is refused before any code is asked for.
		refused(bind, R.id.btn_verification, "请输入正确的手机号码");

		// The change screen is opened with a phone extra.
		MobileVerificationAmendActivity amend = TestSupport.open(MobileVerificationAmendActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MobileVerificationAmendActivity.class).putExtra("phone", "13800138000"));
		type(amend, R.id.et_number, "13900001111");
		refused(amend, R.id.btn_commit, "请输入验证码");

		assertFalse(anyRequestStarted());
	}

	/** At start the app logs in by itself only with saved credentials; later, a reply with ResultCode 1 logs it in again. */
	@Test
	public void theAppLogsInByItselfOnlyWithSavedCredentials() throws Exception {
		// 没有保存的账号：启动不登录
		MainActivity main = open(MainActivity.class);
		View center = showTab(main, 2);
		settle(2000);
		// Two seconds on my center with no saved login produce no login event.
		assertTrue(logins.events.isEmpty());

		LoginActivity login = open(LoginActivity.class);
		logInOn(login, "demo", "demo123");
		assertTrue(TestSupport.waitFor(() -> app().getBalance() != null));
		// The manual login gives exactly one event.
		assertEquals(1, logins.events.size());

		// 会话失效：下一个请求得到 ResultCode 1，应用用保存的账号重新登录，之后请求又能成功
		MyAsyncHttpClient.getInstance(login).clearSession();
		// The balance and its text are blanked, so only the refresh below can fill them again.
		app().setBalance(null);
		((TextView) center.findViewById(R.id.useraccount_balance)).setText("");
		tapWhenIdle(center.findViewById(R.id.btn_refresh));
		// A second event for demo shows that the app logged in again with the saved account, and
		// the balance request then goes through.
		assertTrue(TestSupport.waitFor(() -> logins.events.size() == 2));
		assertEquals("demo", logins.events.get(1).getUser().LoginName);
		assertTrue(TestSupport.waitFor(() -> app().getBalance() != null));
		assertTrue(text(center, R.id.useraccount_balance).contains("1250.50"));
	}
}
