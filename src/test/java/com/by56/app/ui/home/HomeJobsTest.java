/*
 * Runs the home tab of MainActivity under Robolectric against the server replies: the ad banner,
 * the six-cell grid and recharge. Ads are cached raw under the ad_info preference; later starts
 * draw from that cache first and then from the server. Grid taps are checked through nextStarted,
 * which takes the next started intent for the expected screen. The recharge test also checks the
 * balance through BalanceEvent, posted on the default EventBus when my center is refreshed.
 */
package com.by56.app.ui.home;

import static com.by56.app.TestSupport.clearStarted;
import static com.by56.app.TestSupport.nextStarted;
import static com.by56.app.TestSupport.open;
import static com.by56.app.TestSupport.openNext;
import static com.by56.app.TestSupport.pullDown;
import static com.by56.app.TestSupport.settle;
import static com.by56.app.TestSupport.showTab;
import static com.by56.app.TestSupport.tap;
import static com.by56.app.TestSupport.text;
import static com.by56.app.TestSupport.title;
import static com.by56.app.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.base.BaseWebActivity;
import com.by56.app.base.MyApplication;
import com.by56.app.event.BalanceEvent;
import com.by56.app.ui.charge.ChargeActivity;
import com.by56.app.ui.mycenter.LoginActivity;
import com.by56.app.ui.pickup.PickupGoodsActivity;
import com.by56.app.ui.sendgoods.OrderSuccessActivity;
import com.by56.app.ui.sendgoods.VPSendGoodsActivity;
import com.by56.app.utils.SharePrefUtil;
import com.by56.app.view.viewflow.ViewFlow;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J3 (home banner), J4 (home grid) and J16 (recharge), driven through the home tab against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	/**
	 * These are the server's ad titles in banner order; the third one marks a reloaded cache in
	 * the pull test.
	 */
	private static final String[] AD_NAMES = { "新用户注册送优惠券", "美国专线限时特价", "上门提货服务上线" };

	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	private static View home(MainActivity main) {
		// The home tab's fragment is the one added under the tag TAG0.
		return main.getSupportFragmentManager().findFragmentByTag("TAG0").getView();
	}

	private static String adCache() {
		// An empty string comes back when nothing is cached.
		return SharePrefUtil.getString(RuntimeEnvironment.getApplication(), "ad_info", "");
	}

	/** 轮播图当前页的标题 */
	private static String bannerTitle(ViewFlow flow) {
		return text(flow.getSelectedView(), R.id.tv_banner_title);
	}

	private static boolean bannerShows(ViewFlow flow, String title) {
		// The adapter must hold items before the selected page is read, so an empty banner gives
		// false rather than reading a missing view.
		return flow.getAdapter() != null && flow.getAdapter().getCount() > 0 && title.equals(bannerTitle(flow));
	}

	/** 收下余额查询的结果 */
	public static class BalanceListener {
		final List<BalanceEvent> got = new ArrayList<>();

		/**
		 * EventBus calls this public onEvent method for each posted BalanceEvent; the events are
		 * kept in arrival order.
		 */
		public void onEvent(BalanceEvent e) {
			got.add(e);
		}
	}

	private static void clickCell(MainActivity main, int position) {
		GridView grid = (GridView) home(main).findViewById(R.id.gridview);
		// The cell's own child view is passed, with its position as both position and id.
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	/** 点格子 position, 它打开的是 screen */
	private static void cellOpens(MainActivity main, int position, Class<?> screen) {
		clickCell(main, position);
		nextStarted(screen);
	}

	@Test
	public void j3_bannerShowsTheServersAdsWithTitlesAndTheCacheFirstNextStart() throws Exception {
		ActivityController<MainActivity> first = TestSupport.start(MainActivity.class, null);
		MainActivity main = first.get();
		ViewFlow flow = (ViewFlow) home(main).findViewById(R.id.viewflow);
		assertTrue(TestSupport.waitFor(() -> bannerShows(flow, AD_NAMES[0])));
		assertEquals(View.VISIBLE, flow.getSelectedView().findViewById(R.id.tv_banner_title).getVisibility());
		ImageView image = (ImageView) flow.getSelectedView().findViewById(R.id.iv_banner);
		// The banner image arrives after its text, so it is waited for separately.
		assertTrue(TestSupport.waitFor(() -> image.getDrawable() != null));
		// the reply is kept as it came, for the next start
		String cache = adCache();
		for (String name : AD_NAMES) {
			assertTrue(cache.contains(name));
		}

		// next start: the cached ads are in the banner before the server could answer
		TestSupport.close(first);
		ActivityController<MainActivity> next = TestSupport.track(Robolectric.buildActivity(MainActivity.class)
				.create().start().resume());
		ViewFlow again = (ViewFlow) home(next.get()).findViewById(R.id.viewflow);
		// This is checked before any waiting: the cached ads are already on the banner after
		// create, start and resume.
		assertTrue(bannerShows(again, AD_NAMES[0]));
		next.visible();
		// Once the screen is visible and the server has had its turn, the first ad is still the
		// one shown.
		assertTrue(TestSupport.waitFor(() -> bannerShows(again, AD_NAMES[0])));
	}

	@Test
	public void bannerAdvancesEvery5sATapOpensItsLinkAndPullingReloadsIt() throws Exception {
		MainActivity main = open(MainActivity.class, null);
		ViewFlow flow = (ViewFlow) home(main).findViewById(R.id.viewflow);
		assertTrue(TestSupport.waitFor(() -> bannerShows(flow, AD_NAMES[0])));
		int first = flow.getSelectedItemPosition();

		// auto-advance: one page after 5 s, not before
		ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
		assertEquals(first, flow.getSelectedItemPosition());
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertEquals(first + 1, flow.getSelectedItemPosition());
		assertEquals(AD_NAMES[1], bannerTitle(flow));

		// a tap opens the ad's page in the web screen, titled with the ad
		tap(flow.getSelectedView());
		// The tapped page's link and title travel as the "url" and "title" extras.
		Intent web = nextStarted(BaseWebActivity.class);
		assertEquals("http://app.logistics.example/Info/AD/Page?Id=2", web.getStringExtra("url"));
		assertEquals(AD_NAMES[1], web.getStringExtra("title"));
		// Opening the web screen with that intent loads exactly the url extra.
		BaseWebActivity page = open(BaseWebActivity.class, web);
		assertEquals("http://app.logistics.example/Info/AD/Page?Id=2",
				shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

		// pull-to-refresh asks the server again and caches the reply anew
		SharePrefUtil.saveString(main, "ad_info", "");
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) home(main).findViewById(R.id.swipe_layout);
		// This is a 400 px drag from y 20 to y 420, which sets the spinner refreshing.
		pullDown(swipe, 20, 420);
		assertTrue(swipe.isRefreshing());
		// the layout tells its listener once the spinner has slid in, an animation Robolectric never ends: tell it here
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
		assertTrue(TestSupport.waitFor(() -> adCache().contains(AD_NAMES[2]) && !swipe.isRefreshing()));
		// After the reload the banner is back on the first ad, not on the second page it showed
		// before.
		assertTrue(bannerShows(flow, AD_NAMES[0]));
	}

	@Test
	public void aBadCachedReplyIsReportedAndTheServersAdsReplaceIt() throws Exception {
		// A non-JSON cache forces the parse path to fail at start-up.
		SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "ad_info", "<html>bad gateway</html>");
		MainActivity main = open(MainActivity.class, null);
		// The parse failure toast is already up when open returns, before any server reply.
		assertEquals(main.getString(R.string.parse_data_failure), ShadowToast.getTextOfLatestToast());
		ViewFlow flow = (ViewFlow) home(main).findViewById(R.id.viewflow);
		assertTrue(TestSupport.waitFor(() -> bannerShows(flow, AD_NAMES[0])));
		// The server reply replaces the bad cache entry as well as the banner.
		assertTrue(adCache().contains(AD_NAMES[0]));
	}

	@Test
	public void theSuccessPageOfARegistrationKeepsTheRegisterTitleAndText() throws Exception {
		Bundle success = new Bundle();
		// Type 0 is the registration case; the bundle travels under the "success" extra.
		success.putInt("success_type", 0);
		SuccessActivity s = open(SuccessActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class).putExtra("success", success));
		assertEquals(s.getString(R.string.register_success), title(s));
		assertEquals(s.getString(R.string.register_success_info), text(s, R.id.successs_result_tv));
	}

	@Test
	public void j4_gridHasSixCellsAndItsLoginCellsOpenLoginWhenLoggedOut() throws Exception {
		MainActivity main = open(MainActivity.class, null);
		GridView grid = (GridView) home(main).findViewById(R.id.gridview);
		assertEquals(6, grid.getAdapter().getCount());
		// Cell 4 is the recharge cell that the recharge tests tap.
		assertEquals("充值", text(grid.getChildAt(4), R.id.tv_item));
		// No user is logged in, which makes cells 1, 4 and 5 lead to the login screen.
		assertNull(MyApplication.getInstance().getCurrentUser());

		Class<?>[] opens = { VPSendGoodsActivity.class, LoginActivity.class, SendAddressActivity.class,
				CargoTrackingActivity.class, LoginActivity.class, LoginActivity.class };
		for (int i = 0; i < 6; i++) {
			cellOpens(main, i, opens[i]);
		}
	}

	@Test
	public void loggedInTheGridsLoginCellsOpenTheirScreens() throws Exception {
		TestSupport.login("demo", "demo123");
		MainActivity main = open(MainActivity.class, null);
		// Intents started so far are dropped, so nextStarted matches only the cell taps below.
		clearStarted();
		cellOpens(main, 1, PickupGoodsActivity.class);
		cellOpens(main, 4, ChargeActivity.class);
		cellOpens(main, 5, CustomerServiceActivity.class);
	}

	@Test
	public void j16_rechargeIsAnsweredUnpaidAndTheBalanceStays() throws Exception {
		TestSupport.login("demo", "demo123");
		MainActivity main = open(MainActivity.class, null);
		clearStarted();
		clickCell(main, 4);
		ChargeActivity charge = openNext(ChargeActivity.class);
		TextView balance = (TextView) charge.findViewById(R.id.charge_balance_tv);
		// The balance is shown after its reply, once it holds the currency sign.
		assertTrue(TestSupport.waitFor(() -> balance.getText().toString().contains("￥")));
		String before = balance.getText().toString();

		type(charge, R.id.charge_amount_et, "100");
		tap(charge.findViewById(R.id.charge_submit_btn));
		TextView result = (TextView) charge.findViewById(R.id.charge_result_tv);
		assertTrue(TestSupport.waitFor(() -> result.getVisibility() == View.VISIBLE));
		// A recharge of 100 is answered as not yet credited, and the same text is raised as a
		// toast.
		assertTrue(result.getText().toString().contains("未到账"));
		assertEquals(result.getText().toString(), ShadowToast.getTextOfLatestToast());

		// the balance, asked anew from my center, has not moved
		BalanceListener listener = new BalanceListener();
		List<BalanceEvent> balances = listener.got;
		EventBus.getDefault().register(listener);
		try {
			// showTab(main, 2) switches to my center, whose refresh button asks for the balance
			// again.
			tap(showTab(main, 2).findViewById(R.id.btn_refresh));
			assertTrue(TestSupport.waitFor(() -> !balances.isEmpty()));
		} finally {
			// Unregistering in finally keeps the listener off the shared default bus even when the
			// wait fails.
			EventBus.getDefault().unregister(listener);
		}
		assertEquals(before, balance.getText().toString());
		// The charge screen's text was already the account's available balance before the
		// recharge.
		assertTrue(before.contains(balances.get(0).data.Available));
	}

	@Test
	public void rechargeRefusesABadAmountBeforeAskingAndIsReachedFromTheOrderSuccessPage() throws Exception {
		TestSupport.login("demo", "demo123");
		clearStarted();
		OrderSuccessActivity success = open(OrderSuccessActivity.class, null);
		tap(success.findViewById(R.id.mycenter_rightbtn));
		ChargeActivity charge = openNext(ChargeActivity.class);
		// The right button on the order success page opens recharge and closes the success page.
		assertTrue(success.isFinishing());

		EditText amount = (EditText) charge.findViewById(R.id.charge_amount_et);
		TextView result = (TextView) charge.findViewById(R.id.charge_result_tv);
		// An empty amount, zero in two forms, three decimals and letters are each refused with the
		// same toast.
		for (String bad : new String[] { "", "0", "0.00", "12.345", "abc" }) {
			ShadowToast.reset();
			amount.setText(bad);
			tap(charge.findViewById(R.id.charge_submit_btn));
			assertEquals(charge.getString(R.string.charge_amount_invalid), ShadowToast.getTextOfLatestToast());
		}
		settle(1000);
		// A second later no result is shown and no later toast has replaced the refusal, so no
		// request was answered.
		assertFalse(result.getVisibility() == View.VISIBLE);
		assertEquals(charge.getString(R.string.charge_amount_invalid), ShadowToast.getTextOfLatestToast());
	}
}
