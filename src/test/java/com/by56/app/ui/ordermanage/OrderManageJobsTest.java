package com.by56.app.ui.ordermanage;

import static com.by56.app.TestSupport.newMobile;
import static com.by56.app.TestSupport.open;
import static com.by56.app.TestSupport.openNext;
import static com.by56.app.TestSupport.positionOfOrder;
import static com.by56.app.TestSupport.rows;
import static com.by56.app.TestSupport.showTab;
import static com.by56.app.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.bean.MyOrderBean;
import com.by56.app.ui.home.MainActivity;
import com.by56.app.view.comm.TopIndicator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J27, J28: my orders (express and packet tabs, paged, cancel after confirm) and an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderManageJobsTest {

	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	/** Logs in, then opens my orders from the my center tab. */
	private OrderManageActivity openMyOrders(String user, String password) throws Exception {
		TestSupport.login(user, password);
		MainActivity main = open(MainActivity.class, null);
		showTab(main, 2);
		main.findViewById(R.id.ll_order_manage).performClick();
		return openNext(OrderManageActivity.class);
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

	private static View rowOf(ListView lv, String no) throws InterruptedException {
		return TestSupport.rowOf(lv, MyOrderBean.OrderItems.OrderItem.class, o -> no.equals(o.OrderNO));
	}

	/** Taps the shown row of the order no in lv; the detail screen it opens, once it shows the agent number. */
	private static <T extends Activity> T openOrder(ListView lv, String no, Class<T> detail, String agentNo) throws Exception {
		int at = positionOfOrder(lv, no);
		lv.performItemClick(lv.getChildAt(at - lv.getFirstVisiblePosition()), at, at);
		T d = openNext(detail);
		assertTrue(TestSupport.waitFor(() -> text(d, R.id.tv01).contains(agentNo)));
		return d;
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
		assertTrue(TestSupport.waitFor(() -> list(orders, 2) != null && positionOfOrder(list(orders, 2), "XB2024100004") > 0));
	}

	/** J28: a row of either tab opens its detail with the server's fields. */
	@Test
	public void orderDetailFromEitherTab() throws Exception {
		OrderManageActivity orders = openMyOrders("demo", "demo123");
		ListView express = list(orders, 1);
		rowOf(express, "SE2024100002");
		OrderDetailActivity detail = openOrder(express, "SE2024100002", OrderDetailActivity.class, "SEA2410000002");
		assertTrue(text(detail, R.id.tv02).contains("已发货"));
		assertTrue(text(detail, R.id.tv08).contains("WPX"));
		assertTrue(text(detail, R.id.tv06).contains("1.2"));

		((TopIndicator) orders.findViewById(R.id.topindicator)).getChildAt(1).performClick();
		assertTrue(TestSupport.waitFor(() -> list(orders, 2) != null && positionOfOrder(list(orders, 2), "XB2024100005") > 0));
		PacketOrderDetailActivity packetDetail = openOrder(list(orders, 2), "XB2024100005", PacketOrderDetailActivity.class,
				"XBA2410000005");
		assertTrue(text(packetDetail, R.id.tv02).contains("已退件"));
		assertTrue(text(packetDetail, R.id.tv06).contains("0.3"));

		// the pull header above the rows opens nothing
		express.performItemClick(express.getChildAt(0), 0, 0);
		assertNull(shadowOf(orders).getNextStartedActivity());
	}

	/** Paging: pages of 10 load as the user pulls up and keep a cancelled row cancelled; a later page that comes back empty leaves the loaded rows. */
	@Test
	public void anEmptyLaterPageKeepsTheLoadedRows() throws Exception {
		String mobile = newMobile("137");
		String user = "u" + mobile;
		TestSupport.Api api = new TestSupport.Api();
		api.register(mobile, user, null, "pw123456");
		for (int i = 0; i < 20; i++) {
			api.expressOrder(false);
		}
		OrderManageActivity orders = openMyOrders(user, "pw123456");
		ListView express = list(orders, 1);
		assertTrue(TestSupport.waitFor(() -> rows(express) == 10));
		// a row cancelled on the first page still reads 已撤销 once the next page came
		View first = TestSupport.rowView(express, 1);
		first.findViewById(R.id.btn_undo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout_yes_rl).performClick();
		assertTrue(TestSupport.waitFor(() -> "已撤销".equals(text(first, R.id.listitem_tv02))));
		View footer = express.getAdapter().getView(express.getCount() - 1, null, express);
		footer.performClick();
		assertTrue(TestSupport.waitFor(() -> rows(express) == 20));
		assertEquals("已撤销", text(TestSupport.rowView(express, 1), R.id.listitem_tv02));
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
