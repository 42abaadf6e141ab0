package com.by56.app.ui.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.base.BaseWebActivity;
import com.by56.app.ui.home.CustomerServiceActivity;
import com.by56.app.ui.home.MainActivity;
import com.by56.app.view.comm.TopBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;

/** J11-J15: feedback, more, customer service, coupons and bills, opened from the my center tab. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

	private final List<ActivityController<?>> opened = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	/** 关闭本测试打开的页面，使其不再接收 EventBus 事件 */
	@After
	public void tearDown() throws Exception {
		TestSupport.waitForReplies();
		// runs what the last clicks posted (ButterKnife turns clicks back on that way)
		ShadowLooper.idleMainLooper();
		for (ActivityController<?> c : opened) {
			c.pause().stop().destroy();
		}
	}

	private <T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		opened.add(c);
		return c.get();
	}

	private static Intent nextStarted(Class<?> cls) {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("nothing started, expected " + cls.getSimpleName(), next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	private <T extends Activity> T openNext(Class<T> cls) {
		return open(cls, nextStarted(cls));
	}

	/** 打开主界面的"个人中心"页, 点其中的 id */
	private void tapInMyCenter(int id) {
		MainActivity main = open(MainActivity.class, null);
		main.onTabSelected(2);
		main.getSupportFragmentManager().executePendingTransactions();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		tap(main.getSupportFragmentManager().findFragmentByTag("TAG2").getView().findViewById(id));
	}

	/** 点一下, 再让主线程处理点击发出的消息 (ButterKnife 靠它重新接受点击) */
	private static void tap(View v) {
		assertTrue(v.performClick());
		ShadowLooper.idleMainLooper();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static String title(Activity a) {
		return ((TopBarView) a.findViewById(R.id.top_bar)).mTvTitle.getText().toString();
	}

	/** 对话框里点"确定"或"取消" */
	private static void answer(boolean yes) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		tap(d.findViewById(yes ? R.id.dialog_layout_yes_rl : R.id.dialog_layout_no_rl));
		ShadowLooper.idleMainLooper();
	}

	private static void assertDialed(String number) {
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("nothing dialed", call);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());
	}

	/** 让可能发出的请求有时间得到回复 */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void j11_feedbackIsSentAndTheFormCleared() throws Exception {
		TestSupport.login("demo", "demo123");
		tapInMyCenter(R.id.moreoptions_ll);
		MoreOptionsActivity more = openNext(MoreOptionsActivity.class);
		tap(more.findViewById(R.id.submit_advice_ll));
		SuggestActivity suggest = openNext(SuggestActivity.class);
		type(suggest, R.id.username_cet, "张三");
		type(suggest, R.id.phone_cet, "13912345678");
		type(suggest, R.id.edit_input, "希望增加到加拿大的专线");
		tap(suggest.findViewById(R.id.submit_advice_btn));
		assertTrue(TestSupport.waitFor(() -> text(suggest, R.id.edit_input).isEmpty()));
		assertEquals(suggest.getString(R.string.submit_advice_success), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(suggest, R.id.username_cet));
		assertEquals("", text(suggest, R.id.phone_cet));
	}

	@Test
	public void feedbackWithAnEmptyFieldOrABadPhoneIsRefusedBeforeAnyRequestAndNeedsLogin() throws Exception {
		tapInMyCenter(R.id.moreoptions_ll);
		MoreOptionsActivity more = openNext(MoreOptionsActivity.class);
		tap(more.findViewById(R.id.submit_advice_ll));
		nextStarted(LoginActivity.class);

		TestSupport.login("demo", "demo123");
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		tap(more.findViewById(R.id.submit_advice_ll));
		SuggestActivity suggest = openNext(SuggestActivity.class);
		type(suggest, R.id.username_cet, "张三");
		type(suggest, R.id.phone_cet, "13912345678");
		type(suggest, R.id.edit_input, "   ");
		tap(suggest.findViewById(R.id.submit_advice_btn));
		assertEquals(suggest.getString(R.string.star_must_input), ShadowToast.getTextOfLatestToast());

		type(suggest, R.id.edit_input, "意见");
		type(suggest, R.id.phone_cet, "12345");
		tap(suggest.findViewById(R.id.submit_advice_btn));
		assertEquals(suggest.getString(R.string.please_input_right_num), ShadowToast.getTextOfLatestToast());
		settle();
		// nothing was sent: the form keeps what was typed and no other toast came
		assertEquals("意见", text(suggest, R.id.edit_input));
		assertEquals(suggest.getString(R.string.please_input_right_num), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void j12_moreOffersHotlineUpdateCheckAboutAndUsualProblems() throws Exception {
		TestSupport.login("demo", "demo123");
		tapInMyCenter(R.id.moreoptions_ll);
		MoreOptionsActivity more = openNext(MoreOptionsActivity.class);

		tap(more.findViewById(R.id.call_phone_ll));
		answer(true);
		assertDialed("4000000000");

		ShadowToast.reset();
		tap(more.findViewById(R.id.update_ll));
		assertTrue(ShadowToast.showedToast(more.getString(R.string.updating_version)));
		assertEquals(more.getString(R.string.already_newversion), ShadowToast.getTextOfLatestToast());

		tap(more.findViewById(R.id.about_by56_ll));
		AboutUsActivity about = openNext(AboutUsActivity.class);
		assertEquals(about.getString(R.string.version_name) + "1.0", text(about, R.id.version_tv));
		tap(about.findViewById(R.id.ll_about_us_zj));
		BaseWebActivity site = openNext(BaseWebActivity.class);
		assertEquals("http://www.company.example",
				shadowOf((android.webkit.WebView) site.findViewById(R.id.web_view)).getLastLoadedUrl());
		tap(about.findViewById(R.id.ll_about_company));
		AboutBy56Activity company = openNext(AboutBy56Activity.class);
		assertEquals(company.getString(R.string.abouts_by56), title(company));

		tapInMyCenter(R.id.usual_problem_ll);
		UsualProblemActivity problems = openNext(UsualProblemActivity.class);
		assertEquals(problems.getString(R.string.usual_problem), title(problems));
	}

	@Test
	public void theHotlineIsNotDialedWhenTheDialogIsCancelled() throws Exception {
		tapInMyCenter(R.id.moreoptions_ll);
		MoreOptionsActivity more = openNext(MoreOptionsActivity.class);
		tap(more.findViewById(R.id.call_phone_ll));
		answer(false);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void j13_customerServiceShowsTheManagerAndDialsAfterConfirm() throws Exception {
		TestSupport.login("demo", "demo123");
		tapInMyCenter(R.id.mycenter_rightbtn);
		CustomerServiceActivity cs = openNext(CustomerServiceActivity.class);
		assertTrue(TestSupport.waitFor(() -> text(cs, R.id.tv01).contains("王经理")));
		assertTrue(text(cs, R.id.tv_client_service_pro).contains("075512345678"));
		assertTrue(text(cs, R.id.tv03).contains("800012345"));

		tap(cs.findViewById(R.id.tv_client_service_pro));
		answer(true);
		assertDialed("075512345678");
	}

	@Test
	public void customerServiceDialsNothingOnCancelAndTheFixedLineForConsulting() throws Exception {
		TestSupport.login("demo", "demo123");
		tapInMyCenter(R.id.mycenter_rightbtn);
		CustomerServiceActivity cs = openNext(CustomerServiceActivity.class);
		assertTrue(TestSupport.waitFor(() -> text(cs, R.id.tv01).contains("王经理")));
		tap(cs.findViewById(R.id.tv_client_service_pro));
		answer(false);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		tap(cs.findViewById(R.id.tv_client_service_consult));
		answer(true);
		assertDialed("4000000000");
	}

	/** 列表的数据行数 (不算下拉头和加载脚) */
	private static int rows(ListView list) {
		ListAdapter a = list.getAdapter();
		return a.getCount() - 2;
	}

	/** 点列表底部的"加载更多" */
	private static void loadMore(ListView list) {
		ListAdapter a = list.getAdapter();
		View footer = a.getView(a.getCount() - 1, null, list);
		assertEquals(View.VISIBLE, ((ViewGroup) footer).getChildAt(0).getVisibility());
		tap(footer);
	}

	/** 手指在列表顶部往下拉 */
	private static void pullDown(View v) {
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		for (int y = 30; y <= 330; y += 20) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 350, MotionEvent.ACTION_UP, x, 330, 0));
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
	}

	@Test
	public void j14_couponsComePagedLoadMoreAndPullToRefresh() throws Exception {
		TestSupport.login("demo", "demo123");
		tapInMyCenter(R.id.ll_coupons);
		CouponsActivity coupons = openNext(CouponsActivity.class);
		ListView list = (ListView) coupons.findViewById(R.id.list_coupons);
		assertTrue(TestSupport.waitFor(() -> rows(list) == 10));
		loadMore(list);
		assertTrue(TestSupport.waitFor(() -> rows(list) == 12));
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("YH2024000101", ((TextView) first.findViewById(R.id.tv_CouponNO)).getText().toString());

		pullDown(list);
		assertTrue(TestSupport.waitFor(() -> rows(list) == 10));
		assertEquals(View.VISIBLE, list.getVisibility());
	}

	@Test
	public void j15_billsComePagedAndARowOpensItsDetail() throws Exception {
		TestSupport.login("demo", "demo123");
		tapInMyCenter(R.id.mycenter_bill);
		BillActivity bills = openNext(BillActivity.class);
		ListView list = (ListView) bills.findViewById(R.id.xlist_view);
		assertTrue(TestSupport.waitFor(() -> rows(list) == 10));
		loadMore(list);
		assertTrue(TestSupport.waitFor(() -> rows(list) > 10));

		// the last row of the second page opens that bill with its fee line
		int last = rows(list);
		View row = list.getAdapter().getView(last, null, list);
		String shown = ((TextView) row.findViewById(R.id.listitem_tv02)).getText().toString();
		String billNo = shown.substring(shown.indexOf("ZD"));
		list.performItemClick(row, last, last);
		BillDetailActivity detail = openNext(BillDetailActivity.class);
		assertEquals(billNo, detail.getIntent().getStringExtra("billNo"));
		assertTrue(TestSupport.waitFor(() -> text(detail, R.id.tv01).endsWith(billNo)));
		assertTrue(text(detail, R.id.tv10).length() > detail.getString(R.string.feename).length());
	}

	@Test
	public void aBillsPaidLineFollowsItsStatusAndTheListsHeaderAndFooterOpenNothing() throws Exception {
		TestSupport.login("demo", "demo123");
		tapInMyCenter(R.id.mycenter_bill);
		BillActivity bills = openNext(BillActivity.class);
		ListView list = (ListView) bills.findViewById(R.id.xlist_view);
		assertTrue(TestSupport.waitFor(() -> rows(list) == 10));
		int unpaid = 0;
		for (int i = 1; i <= 10; i++) {
			View row = list.getAdapter().getView(i, null, list);
			String status = ((TextView) row.findViewById(R.id.listitem_tv03)).getText().toString();
			String pay = ((TextView) row.findViewById(R.id.pay)).getText().toString();
			boolean isUnpaid = status.endsWith("未处理") || status.endsWith("处理失败");
			assertEquals(status, isUnpaid, pay.endsWith(bills.getString(R.string.no_pay)));
			unpaid += isUnpaid ? 1 : 0;
		}
		assertTrue(unpaid > 0);

		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		int footer = list.getAdapter().getCount() - 1;
		list.performItemClick(list.getAdapter().getView(footer, null, list), footer, footer);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** 新用户 (经服务器注册), 有 orders 张已下的订单 (每张一笔账单); 返回用户名, 密码为 pass123 */
	private static String newUserWithOrders(int orders) throws Exception {
		String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000L);
		String user = "svc" + mobile.substring(3);
		TestSupport.Api api = new TestSupport.Api();
		api.post("/User/VerificationCode", "MobileNO", mobile);
		assertEquals(0, api.post("/User/Register", "MobileNO", mobile, "UserName", user, "Code", ApiServer.lastSms(mobile),
				"Name", "测试", "PWD", "pass123").get("ResultCode").getAsInt());
		for (int i = 0; i < orders; i++) {
			api.expressOrder(true);
		}
		return user;
	}

	@Test
	public void anEmptyLastPageKeepsTheBillsShownAndNoCouponsSayNoData() throws Exception {
		TestSupport.login(newUserWithOrders(20), "pass123");
		tapInMyCenter(R.id.mycenter_bill);
		BillActivity bills = openNext(BillActivity.class);
		ListView list = (ListView) bills.findViewById(R.id.xlist_view);
		assertTrue(TestSupport.waitFor(() -> rows(list) == 10));
		loadMore(list);
		assertTrue(TestSupport.waitFor(() -> rows(list) == 20));
		// the second page was full, so the list offers a third, which comes back empty
		ShadowToast.reset();
		loadMore(list);
		assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast(bills.getString(R.string.no_data))));
		assertEquals(20, rows(list));
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, bills.findViewById(R.id.ll_load_fail).getVisibility());

		tapInMyCenter(R.id.ll_coupons);
		CouponsActivity coupons = openNext(CouponsActivity.class);
		assertTrue(TestSupport.waitFor(() -> coupons.findViewById(R.id.ll_load_fail).getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, coupons.findViewById(R.id.list_coupons).getVisibility());
		assertEquals(coupons.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
	}
}
