package com.by56.app.ui.ordermanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.bean.MyOrderBean;
import com.by56.app.ui.home.MainActivity;
import com.by56.app.view.comm.TopIndicator;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J27, J28: my orders (express and packet tabs, paged, cancel after confirm) and an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderManageJobsTest {

	private final List<ActivityController<?>> opened = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	@After
	public void tearDown() throws Exception {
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

	private <T extends Activity> T openNext(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from, next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return open(cls, next);
	}

	/** Logs in, then opens my orders from the my center tab. */
	private OrderManageActivity openMyOrders(String user, String password) throws Exception {
		TestSupport.login(user, password);
		MainActivity main = open(MainActivity.class, null);
		main.onTabSelected(2);
		main.getSupportFragmentManager().executePendingTransactions();
		main.findViewById(R.id.ll_order_manage).performClick();
		return openNext(main, OrderManageActivity.class);
	}

	/** The list of the tab whose waybill type is t (1 express, 2 packet). */
	private static ListView list(OrderManageActivity a, int t) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f instanceof MyOrderFragment && f.getArguments().getInt("T") == t && f.getView() != null) {
				return (ListView) f.getView().findViewById(R.id.refresh_listview);
			}
		}
		return null;
	}

	private static int rows(ListView lv) {
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** The list position (header included) of the order no, or -1. */
	private static int positionOf(ListView lv, String no) {
		for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
			if (no.equals(((MyOrderBean.OrderItems.OrderItem) lv.getAdapter().getItem(i)).OrderNO)) {
				return i;
			}
		}
		return -1;
	}

	private static View rowOf(ListView lv, String no) throws InterruptedException {
		assertTrue(TestSupport.waitFor(() -> positionOf(lv, no) >= 0 && lv.getCount() == lv.getAdapter().getCount()));
		return lv.getChildAt(positionOf(lv, no) - lv.getFirstVisiblePosition());
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** J27: a new order shows on the express tab with its cancel button; cancelled after the confirm, it reads 已撤销. */
	@Test
	public void cancelAnOrderFromMyOrders() throws Exception {
		String no = new TestSupport.Api("demo", "demo123").expressOrder(false);
		OrderManageActivity orders = openMyOrders("demo", "demo123");
		ListView express = list(orders, 1);
		View row = rowOf(express, no);
		assertEquals("未确认", text(row, R.id.listitem_tv02));
		assertEquals(View.VISIBLE, row.findViewById(R.id.btn_undo).getVisibility());

		row.findViewById(R.id.btn_undo).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.dialog_layout_yes_rl).performClick();
		assertTrue(TestSupport.waitFor(() -> "已撤销".equals(text(row, R.id.listitem_tv02))));
		assertEquals(View.GONE, row.findViewById(R.id.btn_undo).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.btn_pickup_goods).getVisibility());

		// the packet tab loads when it is first shown
		TopIndicator tabs = (TopIndicator) orders.findViewById(R.id.topindicator);
		tabs.getChildAt(1).performClick();
		assertTrue(TestSupport.waitFor(() -> list(orders, 2) != null && positionOf(list(orders, 2), "XB2024100004") > 0));
	}

	/** J28: a row of either tab opens its detail with the server's fields. */
	@Test
	public void orderDetailFromEitherTab() throws Exception {
		OrderManageActivity orders = openMyOrders("demo", "demo123");
		ListView express = list(orders, 1);
		rowOf(express, "SE2024100002");
		int at = positionOf(express, "SE2024100002");
		express.performItemClick(express.getChildAt(at - express.getFirstVisiblePosition()), at, at);
		OrderDetailActivity detail = openNext(orders, OrderDetailActivity.class);
		assertTrue(TestSupport.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv01).contains("SEA2410000002")));
		assertTrue(text(detail.getWindow().getDecorView(), R.id.tv02).contains("已发货"));
		assertTrue(text(detail.getWindow().getDecorView(), R.id.tv08).contains("WPX"));
		assertTrue(text(detail.getWindow().getDecorView(), R.id.tv06).contains("1.2"));

		((TopIndicator) orders.findViewById(R.id.topindicator)).getChildAt(1).performClick();
		assertTrue(TestSupport.waitFor(() -> list(orders, 2) != null && positionOf(list(orders, 2), "XB2024100005") > 0));
		ListView packet = list(orders, 2);
		int p = positionOf(packet, "XB2024100005");
		packet.performItemClick(packet.getChildAt(p - packet.getFirstVisiblePosition()), p, p);
		PacketOrderDetailActivity packetDetail = openNext(orders, PacketOrderDetailActivity.class);
		assertTrue(TestSupport.waitFor(() -> text(packetDetail.getWindow().getDecorView(), R.id.tv01).contains("XBA2410000005")));
		assertTrue(text(packetDetail.getWindow().getDecorView(), R.id.tv02).contains("已退件"));
		assertTrue(text(packetDetail.getWindow().getDecorView(), R.id.tv06).contains("0.3"));

		// the pull header above the rows opens nothing
		express.performItemClick(express.getChildAt(0), 0, 0);
		assertNull(shadowOf(orders).getNextStartedActivity());
	}

	/** Paging: pages of 10 load as the user pulls up; a later page that comes back empty leaves the loaded rows. */
	@Test
	public void anEmptyLaterPageKeepsTheLoadedRows() throws Exception {
		String mobile = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
		String user = "u" + mobile;
		TestSupport.Api api = new TestSupport.Api();
		api.post("/User/VerificationCode", "MobileNO", mobile);
		api.post("/User/Register", "MobileNO", mobile, "UserName", user, "Code", apistub.ApiServer.lastSms(mobile),
				"PWD", "pw123456");
		for (int i = 0; i < 20; i++) {
			api.expressOrder(false);
		}
		OrderManageActivity orders = openMyOrders(user, "pw123456");
		ListView express = list(orders, 1);
		assertTrue(TestSupport.waitFor(() -> rows(express) == 10));
		View footer = express.getAdapter().getView(express.getCount() - 1, null, express);
		footer.performClick();
		assertTrue(TestSupport.waitFor(() -> rows(express) == 20));
		// the second page was full, so the user can pull once more: page 3 is empty
		View more = ((ViewGroup) footer).getChildAt(0);
		assertEquals(View.VISIBLE, more.getVisibility());
		footer.performClick();
		assertTrue(TestSupport.waitFor(() -> more.getVisibility() == View.GONE));
		assertEquals(20, rows(express));
		assertEquals(View.VISIBLE, express.getVisibility());
		View noData = ((View) express.getParent()).findViewById(R.id.loadfailView);
		assertEquals(View.GONE, noData.getVisibility());
	}
}
