package com.by56.app.ui.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/** The rules the account jobs rest on: failed logins, fields checked before any request, logging in by itself. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

	/** 统计登录结果事件 */
	public static class Logins {
		final List<UserEvent> events = new ArrayList<>();

		public void onEvent(UserEvent e) {
			events.add(e);
		}
	}

	private final List<ActivityController<?>> opened = new ArrayList<>();
	private final Logins logins = new Logins();

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
		EventBus.getDefault().register(logins);
	}

	@After
	public void tearDown() throws Exception {
		// 等已发出的请求答完，免得其回复落到后面的测试里
		TestSupport.waitForReplies();
		EventBus.getDefault().unregister(logins);
		for (ActivityController<?> c : opened) {
			c.pause().stop().destroy();
		}
	}

	private <T extends Activity> T open(Class<T> cls) {
		return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	private <T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		opened.add(c);
		return c.get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void tap(View v) {
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 页面顶部提示条 (toast_content) 里最新的文字 */
	private static String topToast(Activity a) {
		ViewGroup box = (ViewGroup) a.findViewById(R.id.toast_content);
		return box.getChildCount() == 0 ? null : ((TextView) box.getChildAt(0)).getText().toString();
	}

	/** 发出过请求：每个请求开始时都会弹出加载框 */
	private static boolean anyRequestStarted() {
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
		type(login, R.id.login_account_et, "demo");
		type(login, R.id.login_password_cet, "wrong-password");
		tap(login.findViewById(R.id.login_btn));
		assertTrue(TestSupport.waitFor(() -> topToast(login) != null));
		assertEquals("用户名或密码错误", topToast(login));
		assertNull(app().getUser_2());
		assertFalse(login.isFinishing());
		// 失败的登录不保存账号密码
		assertNull(SharePrefUtil.getObj(login, "user_info"));
	}

	@Test
	public void loginRegisterAndFindPasswordRefuseMissingOrBadFieldsBeforeAnyRequest() throws Exception {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.login_account_et, "demo");
		tap(login.findViewById(R.id.login_btn));
		assertEquals("请输入账号和密码", topToast(login));

		RegisterActivity reg = open(RegisterActivity.class);
		type(reg, R.id.username_cet, "someone");
		type(reg, R.id.contact_cet, "李四");
		type(reg, R.id.register_phone_number_et, "1390000");
		type(reg, R.id.verification_code_cet, "123456");
		type(reg, R.id.password_cet, "12345");
		type(reg, R.id.confirmpassword_cet, "12345");
		tap(reg.findViewById(R.id.save_btn));
		assertEquals("密码长度不能少于6位", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.password_cet, "123456");
		tap(reg.findViewById(R.id.save_btn));
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.confirmpassword_cet, "123456");
		tap(reg.findViewById(R.id.save_btn));
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.contact_cet, "");
		tap(reg.findViewById(R.id.save_btn));
		assertEquals("带*号的为必填项", ShadowToast.getTextOfLatestToast());
		// 号码不对也不发验证码
		type(reg, R.id.register_phone_number_et, "1390000123x");
		tap(reg.findViewById(R.id.getcode_btn));
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

		FindPasswordActivity find = open(FindPasswordActivity.class);
		type(find, R.id.login_account_et, "demo");
		tap(find.findViewById(R.id.next_btn));
		assertEquals("请输入账号和手机号码", topToast(find));
		type(find, R.id.login_mobile_cet, "23800138000");
		tap(find.findViewById(R.id.next_btn));
		assertEquals("请输入正确的手机号码", topToast(find));

		assertFalse(anyRequestStarted());
		assertNull(app().getUser_2());
	}

	@Test
	public void accountSafetyRefusesShortPasswordsAndMissingCodesBeforeAnyRequest() throws Exception {
		ChangePasswordActivity change = open(ChangePasswordActivity.class);
		type(change, R.id.old_password_cet, "demo123");
		type(change, R.id.new_password_cet, "abc");
		tap(change.findViewById(R.id.comfirm_btn));
		assertEquals("带*号的为必填项", ShadowToast.getTextOfLatestToast());
		type(change, R.id.confirm_newpassword_cet, "abc");
		tap(change.findViewById(R.id.comfirm_btn));
		assertEquals("密码长度不能少于6位", ShadowToast.getTextOfLatestToast());
		type(change, R.id.confirm_newpassword_cet, "abcdef");
		type(change, R.id.new_password_cet, "abcdeg");
		tap(change.findViewById(R.id.comfirm_btn));
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

		MobileVerificationActivity bind = open(MobileVerificationActivity.class);
		type(bind, R.id.et_number, "13900001111");
		tap(bind.findViewById(R.id.btn_mobile_commit));
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.et_number, "23900001111");
		tap(bind.findViewById(R.id.btn_verification));
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

		MobileVerificationAmendActivity amend = open(MobileVerificationAmendActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MobileVerificationAmendActivity.class).putExtra("phone", "13800138000"));
		type(amend, R.id.et_number, "13900001111");
		tap(amend.findViewById(R.id.btn_commit));
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

		assertFalse(anyRequestStarted());
	}

	/** At start the app logs in by itself only with saved credentials; later, a reply with ResultCode 1 logs it in again. */
	@Test
	public void theAppLogsInByItselfOnlyWithSavedCredentials() throws Exception {
		// 没有保存的账号：启动不登录
		MainActivity main = open(MainActivity.class);
		main.onTabSelected(2);
		main.getSupportFragmentManager().executePendingTransactions();
		View center = main.getSupportFragmentManager().findFragmentByTag("TAG2").getView();
		for (int i = 0; i < 40; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(logins.events.isEmpty());

		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.login_account_et, "demo");
		type(login, R.id.login_password_cet, "demo123");
		tap(login.findViewById(R.id.login_btn));
		assertTrue(TestSupport.waitFor(() -> app().getBalance() != null));
		assertEquals(1, logins.events.size());

		// 会话失效：下一个请求得到 ResultCode 1，应用用保存的账号重新登录，之后请求又能成功
		MyAsyncHttpClient.getInstance(login).clearSession();
		app().setBalance(null);
		((TextView) center.findViewById(R.id.useraccount_balance)).setText("");
		tap(center.findViewById(R.id.btn_refresh));
		assertTrue(TestSupport.waitFor(() -> logins.events.size() == 2));
		assertEquals("demo", logins.events.get(1).getUser().LoginName);
		assertTrue(TestSupport.waitFor(() -> app().getBalance() != null));
		assertTrue(((TextView) center.findViewById(R.id.useraccount_balance)).getText().toString().contains("1250.50"));
	}
}
