/*
 * Covers the services reached from the my center tab: feedback, the more page with hotline, update
 * check and about pages, customer service dialing, and the paged coupon and bill lists.
 * openInMyCenter opens MainActivity on tab 2, clears the record of started activities, taps one
 * item and returns the screen that tap starts, so each check sees only what that tap started. Dial
 * checks answer a confirm dialog, then read the next started intent. The paged lists are driven
 * through rows, loadMore and a refresh that is touched before its reply. newUserWithOrders
 * registers through TestSupport.Api to build an account with a known number of bills.
 */
package com.by56.app.ui.mycenter;

import static com.by56.app.TestSupport.clearStarted;
import static com.by56.app.TestSupport.idle;
import static com.by56.app.TestSupport.newMobile;
import static com.by56.app.TestSupport.nextStarted;
import static com.by56.app.TestSupport.open;
import static com.by56.app.TestSupport.openNext;
import static com.by56.app.TestSupport.pullDown;
import static com.by56.app.TestSupport.rowView;
import static com.by56.app.TestSupport.rows;
import static com.by56.app.TestSupport.settle;
import static com.by56.app.TestSupport.showTab;
import static com.by56.app.TestSupport.tap;
import static com.by56.app.TestSupport.text;
import static com.by56.app.TestSupport.title;
import static com.by56.app.TestSupport.type;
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
import android.widget.ListView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.base.BaseWebActivity;
import com.by56.app.ui.home.CustomerServiceActivity;
import com.by56.app.ui.home.MainActivity;
import com.by56.app.view.xlist.XListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J11-J15: feedback, more, customer service, coupons and bills, opened from the my center tab. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	/** 打开主界面的"个人中心"页, 点其中的 id; 返回它打开的 cls 页面 */
	private static <T extends Activity> T openInMyCenter(int id, Class<T> cls) {
		View center = showTab(open(MainActivity.class, null), 2);
		// Clearing before the tap means openNext sees the screen this tap started, not one left
		// over from an earlier step.
		clearStarted();
		tap(center.findViewById(id));
		return openNext(cls);
	}

	/** 列表 id 的第一页 (10 行) 到了; 返回列表 */
	private static ListView firstPage(Activity a, int id) throws InterruptedException {
		ListView list = (ListView) a.findViewById(id);
		// rows counts data rows only; rowView positions put the pull header at 0, so data rows sit
		// at 1 to rows(list) and the footer at the last adapter position.
		assertTrue(TestSupport.waitFor(() -> rows(list) == 10));
		return list;
	}

	/** 在"更多"里点意见反馈, 在打开的页面填上称呼、电话和 advice */
	private static SuggestActivity writeFeedback(MoreOptionsActivity more, String advice) {
		tap(more.findViewById(R.id.submit_advice_ll));
		SuggestActivity suggest = openNext(SuggestActivity.class);
		type(suggest, R.id.username_cet, "张三");
		type(suggest, R.id.phone_cet, "13912345678");
		// edit_input holds the advice text.
		type(suggest, R.id.edit_input, advice);
		return suggest;
	}

	/** 登录后从个人中心打开客服页, 等它显示客户经理 */
	private static CustomerServiceActivity openCustomerService() throws InterruptedException {
		TestSupport.login("demo", "demo123");
		CustomerServiceActivity cs = openInMyCenter(R.id.mycenter_rightbtn, CustomerServiceActivity.class);
		// Waiting for the manager's name in tv01 shows the customer service reply has arrived.
		assertTrue(TestSupport.waitFor(() -> text(cs, R.id.tv01).contains("王经理")));
		return cs;
	}

	/** 对话框里点"确定"或"取消" */
	private static void answer(boolean yes) {
		Dialog d = ShadowDialog.getLatestDialog();
		// The dialog must still be showing, and the idle after the tap lets any started activity
		// be recorded.
		assertTrue(d.isShowing());
		tap(d.findViewById(yes ? R.id.dialog_layout_yes_rl : R.id.dialog_layout_no_rl));
		idle();
	}

	private static void assertDialed(String number) {
		Intent call = nextStarted();
		// nextStarted gives null when nothing was started, hence the not-null check with its own
		// message.
		assertNotNull("nothing dialed", call);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// For example, 4000000000 must arrive as tel:4000000000 with ACTION_CALL.
		assertEquals("tel:" + number, call.getDataString());
	}

	@Test
	public void j11_feedbackIsSentAndTheFormCleared() throws Exception {
		TestSupport.login("demo", "demo123");
		MoreOptionsActivity more = openInMyCenter(R.id.moreoptions_ll, MoreOptionsActivity.class);
		SuggestActivity suggest = writeFeedback(more, "希望增加到加拿大的专线");
		tap(suggest.findViewById(R.id.submit_advice_btn));
		// The form is cleared only after the reply, so the emptied advice field is what the test
		// waits for.
		assertTrue(TestSupport.waitFor(() -> text(suggest, R.id.edit_input).isEmpty()));
		assertEquals(suggest.getString(R.string.submit_advice_success), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(suggest, R.id.username_cet));
		assertEquals("", text(suggest, R.id.phone_cet));
	}

	@Test
	public void feedbackWithAnEmptyFieldOrABadPhoneIsRefusedBeforeAnyRequestAndNeedsLogin() throws Exception {
		MoreOptionsActivity more = openInMyCenter(R.id.moreoptions_ll, MoreOptionsActivity.class);
		tap(more.findViewById(R.id.submit_advice_ll));
		// Without a login, the feedback item starts LoginActivity instead of the form.
		nextStarted(LoginActivity.class);

		TestSupport.login("demo", "demo123");
		// Clearing here keeps that earlier LoginActivity start from being picked up by openNext.
		clearStarted();
		// Advice made only of spaces counts as empty.
		SuggestActivity suggest = writeFeedback(more, "   ");
		tap(suggest.findViewById(R.id.submit_advice_btn));
		assertEquals(suggest.getString(R.string.star_must_input), ShadowToast.getTextOfLatestToast());

		type(suggest, R.id.edit_input, "意见");
		// 12345 is refused as a phone number.
		type(suggest, R.id.phone_cet, "12345");
		tap(suggest.findViewById(R.id.submit_advice_btn));
		assertEquals(suggest.getString(R.string.please_input_right_num), ShadowToast.getTextOfLatestToast());
		settle(1000);
		// nothing was sent: the form keeps what was typed and no other toast came
		assertEquals("意见", text(suggest, R.id.edit_input));
		assertEquals(suggest.getString(R.string.please_input_right_num), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void j12_moreOffersHotlineUpdateCheckAboutAndUsualProblems() throws Exception {
		TestSupport.login("demo", "demo123");
		MoreOptionsActivity more = openInMyCenter(R.id.moreoptions_ll, MoreOptionsActivity.class);

		tap(more.findViewById(R.id.call_phone_ll));
		answer(true);
		assertDialed("4000000000");

		// The reset makes showedToast see only the update check's toasts: first the updating
		// message, then the already-newest one as the latest.
		ShadowToast.reset();
		tap(more.findViewById(R.id.update_ll));
		assertTrue(ShadowToast.showedToast(more.getString(R.string.updating_version)));
		assertEquals(more.getString(R.string.already_newversion), ShadowToast.getTextOfLatestToast());

		tap(more.findViewById(R.id.about_by56_ll));
		AboutUsActivity about = openNext(AboutUsActivity.class);
		// The version line is the version_name label followed by 1.0.
		assertEquals(about.getString(R.string.version_name) + "1.0", text(about, R.id.version_tv));
		tap(about.findViewById(R.id.ll_about_us_zj));
		BaseWebActivity site = openNext(BaseWebActivity.class);
		assertEquals("http://www.company.example",
				shadowOf((android.webkit.WebView) site.findViewById(R.id.web_view)).getLastLoadedUrl());
		tap(about.findViewById(R.id.ll_about_company));
		AboutBy56Activity company = openNext(AboutBy56Activity.class);
		assertEquals(company.getString(R.string.abouts_by56), title(company));

		UsualProblemActivity problems = openInMyCenter(R.id.usual_problem_ll, UsualProblemActivity.class);
		assertEquals(problems.getString(R.string.usual_problem), title(problems));
	}

	@Test
	public void theHotlineIsNotDialedWhenTheDialogIsCancelled() throws Exception {
		MoreOptionsActivity more = openInMyCenter(R.id.moreoptions_ll, MoreOptionsActivity.class);
		tap(more.findViewById(R.id.call_phone_ll));
		answer(false);
		// After cancelling, nothing is started.
		assertNull(nextStarted());
	}

	@Test
	public void j13_customerServiceShowsTheManagerAndDialsAfterConfirm() throws Exception {
		CustomerServiceActivity cs = openCustomerService();
		// The manager's phone and a second number appear in the reply; tapping the phone and
		// confirming dials exactly that phone.
		assertTrue(text(cs, R.id.tv_client_service_pro).contains("075512345678"));
		assertTrue(text(cs, R.id.tv03).contains("800012345"));

		tap(cs.findViewById(R.id.tv_client_service_pro));
		answer(true);
		assertDialed("075512345678");
	}

	@Test
	public void customerServiceDialsNothingOnCancelAndTheFixedLineForConsulting() throws Exception {
		CustomerServiceActivity cs = openCustomerService();
		tap(cs.findViewById(R.id.tv_client_service_pro));
		answer(false);
		assertNull(nextStarted());
		// The consult entry dials the same fixed hotline as the more page.
		tap(cs.findViewById(R.id.tv_client_service_consult));
		answer(true);
		assertDialed("4000000000");
	}

	/** 登录已过期, 保存的密码也失效了: 客服页重新请求几次后停下, 不一直请求下去 */
	@Test
	public void anExpiredLoginThatCannotBeRenewedStopsTheCustomerServiceRequests() throws Exception {
		TestSupport.login("demo", "demo123");
		TestSupport.expireLogin("demo");
		openInMyCenter(R.id.mycenter_rightbtn, CustomerServiceActivity.class);
		// requestsStop must return true; the message is what shows if the requests keep going.
		assertTrue("the requests never stop", TestSupport.requestsStop());
	}

	/** 点列表底部的"加载更多" */
	private static void loadMore(ListView list) {
		// The footer is the last adapter position, and its first child must be visible, meaning
		// load more is offered, before the tap.
		View footer = rowView(list, list.getAdapter().getCount() - 1);
		assertEquals(View.VISIBLE, ((ViewGroup) footer).getChildAt(0).getVisibility());
		tap(footer);
	}

	/** 刷新 (同下拉) 清空了行; 回复到来前手指点一下列表中部; 等第一页回来 */
	private static void refreshThenTouchBeforeTheReply(XListView.IXListViewListener screen, ListView list)
			throws InterruptedException {
		screen.onRefresh();
		long t = SystemClock.uptimeMillis();
		// Down and up land 50 ms apart at the list's mid width, 200 px from the top, while the
		// rows are empty; the wait then demands exactly 10 rows, so the touch must neither stop
		// the reply nor add a page.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() / 2f, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, list.getWidth() / 2f, 200, 0));
		assertTrue(TestSupport.waitFor(() -> rows(list) == 10));
	}

	@Test
	public void j14_couponsComePagedLoadMoreAndPullToRefresh() throws Exception {
		TestSupport.login("demo", "demo123");
		CouponsActivity coupons = openInMyCenter(R.id.ll_coupons, CouponsActivity.class);
		ListView list = firstPage(coupons, R.id.list_coupons);
		// Position 0 is the pull header, and a height of 0 means it is collapsed.
		assertEquals("the pull header's height at rest", 0, list.getChildAt(0).getHeight());
		loadMore(list);
		// The second page brings 2 more coupons: 10 + 2 = 12.
		assertTrue(TestSupport.waitFor(() -> rows(list) == 12));
		// Position 1 is the first data row, and after loading more it still holds the first
		// coupon.
		View first = rowView(list, 1);
		assertEquals("YH2024000101", text(first, R.id.tv_CouponNO));
		refreshThenTouchBeforeTheReply(coupons, list);

		pullDown(list, 10, 330);
		// A real pull gesture also brings back exactly the first page and leaves the list visible.
		assertTrue(TestSupport.waitFor(() -> rows(list) == 10));
		assertEquals(View.VISIBLE, list.getVisibility());
	}

	@Test
	public void j15_billsComePagedAndARowOpensItsDetail() throws Exception {
		TestSupport.login("demo", "demo123");
		BillActivity bills = openInMyCenter(R.id.mycenter_bill, BillActivity.class);
		ListView list = firstPage(bills, R.id.xlist_view);
		loadMore(list);
		assertTrue(TestSupport.waitFor(() -> rows(list) > 10));

		// the last row of the second page opens that bill with its fee line
		int last = rows(list);
		View row = rowView(list, last);
		String shown = text(row, R.id.listitem_tv02);
		// The bill number runs from its ZD prefix to the end of the shown text, so the label
		// before it is dropped.
		String billNo = shown.substring(shown.indexOf("ZD"));
		list.performItemClick(row, last, last);
		BillDetailActivity detail = openNext(BillDetailActivity.class);
		assertEquals(billNo, detail.getIntent().getStringExtra("billNo"));
		assertTrue(TestSupport.waitFor(() -> text(detail, R.id.tv01).endsWith(billNo)));
		// The fee line must hold more than the bare feename label.
		assertTrue(text(detail, R.id.tv10).length() > detail.getString(R.string.feename).length());
		refreshThenTouchBeforeTheReply(bills, list);
	}

	@Test
	public void aBillsPaidLineFollowsItsStatusAndTheListsHeaderAndFooterOpenNothing() throws Exception {
		TestSupport.login("demo", "demo123");
		BillActivity bills = openInMyCenter(R.id.mycenter_bill, BillActivity.class);
		ListView list = firstPage(bills, R.id.xlist_view);
		int unpaid = 0;
		for (int i = 1; i <= 10; i++) {
			View row = rowView(list, i);
			String status = text(row, R.id.listitem_tv03);
			String pay = text(row, R.id.pay);
			// A bill counts as unpaid when its status ends with 未处理 or 处理失败; its pay line must
			// then end with no_pay, and the status is used as the assert message.
			boolean isUnpaid = status.endsWith("未处理") || status.endsWith("处理失败");
			assertEquals(status, isUnpaid, pay.endsWith(bills.getString(R.string.no_pay)));
			unpaid += isUnpaid ? 1 : 0;
		}
		// At least one unpaid row is required, so the loop checks the unpaid case and not only
		// paid rows.
		assertTrue(unpaid > 0);

		clearStarted();
		// Both the header at 0 and the footer at count - 1 are clicked, and neither may start an
		// activity.
		list.performItemClick(rowView(list, 0), 0, 0);
		int footer = list.getAdapter().getCount() - 1;
		list.performItemClick(rowView(list, footer), footer, footer);
		assertNull(nextStarted());
	}

	/** 新用户 (经服务器注册), 有 orders 张已下的订单 (每张一笔账单); 返回用户名, 密码为 pass123 */
	private static String newUserWithOrders(int orders) throws Exception {
		String mobile = newMobile("139");
		// The username is svc plus the mobile after its first three digits; for example,
		// 13912345678 gives svc12345678.
		String user = "svc" + mobile.substring(3);
		TestSupport.Api api = new TestSupport.Api();
		// A ResultCode of 0 means the registration went through.
		assertEquals(0, api.register(mobile, user, "测试", "pass123").get("ResultCode").getAsInt());
		for (int i = 0; i < orders; i++) {
			api.expressOrder(true);
		}
		return user;
	}

	@Test
	public void anEmptyLastPageKeepsTheBillsShownAndNoCouponsSayNoData() throws Exception {
		// Twenty orders fill exactly two pages of 10.
		TestSupport.login(newUserWithOrders(20), "pass123");
		BillActivity bills = openInMyCenter(R.id.mycenter_bill, BillActivity.class);
		ListView list = firstPage(bills, R.id.xlist_view);
		loadMore(list);
		assertTrue(TestSupport.waitFor(() -> rows(list) == 20));
		// the second page was full, so the list offers a third, which comes back empty
		ShadowToast.reset();
		// The third page comes back empty: the no-data toast shows, the 20 rows stay, and the
		// load-fail view remains hidden.
		loadMore(list);
		assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast(bills.getString(R.string.no_data))));
		assertEquals(20, rows(list));
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, bills.findViewById(R.id.ll_load_fail).getVisibility());

		CouponsActivity coupons = openInMyCenter(R.id.ll_coupons, CouponsActivity.class);
		// This user has no coupons, so the load-fail view replaces the list, and the no-data toast
		// appears.
		assertTrue(TestSupport.waitFor(() -> coupons.findViewById(R.id.ll_load_fail).getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, coupons.findViewById(R.id.list_coupons).getVisibility());
		assertEquals(coupons.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
	}
}
