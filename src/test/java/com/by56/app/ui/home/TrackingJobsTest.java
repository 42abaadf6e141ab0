/*
 * Drives the cargo-tracking and receiving-address screens as a user would, and checks what their
 * lists show; each test runs under the TestSupport.Screens rule. The tracking tests go through
 * track, which types a number and taps query. Replies arrive asynchronously, so the tests poll the
 * list adapter with TestSupport.waitFor before they assert exact counts. row reads one TextView
 * out of a rendered list row.
 */
package com.by56.app.ui.home;

import static com.by56.app.TestSupport.open;
import static com.by56.app.TestSupport.rowView;
import static com.by56.app.TestSupport.settle;
import static com.by56.app.TestSupport.tap;
import static com.by56.app.TestSupport.text;
import static com.by56.app.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J17 cargo tracking and J18 receiving addresses, as the home grid opens them (no extras, no login). */
@RunWith(RobolectricTestRunner.class)
public class TrackingJobsTest {

	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	/**
	 * position is handed to rowView unchanged, and id names the TextView inside that row.
	 */
	private static String row(ListView lv, int position, int id) {
		return text(rowView(lv, position), id);
	}

	/**
	 * The input is filled before the tap, because the query uses what the field holds when
	 * query_btn is tapped.
	 */
	private static void track(CargoTrackingActivity a, String number) {
		type(a, R.id.edit_input, number);
		tap(a, R.id.query_btn);
	}

	@Test
	public void trackingAnAgentNumberShowsItsSteps() throws Exception {
		CargoTrackingActivity a = open(CargoTrackingActivity.class, null);
		ListView lv = a.findViewById(R.id.listview);
		track(a, "SEA2410000001");
		// Waiting for a non-empty adapter before checking the exact count means a slow reply fails
		// the wait, not the count assertion.
		assertTrue(TestSupport.waitFor(() -> lv.getAdapter().getCount() > 0));
		assertEquals(6, lv.getAdapter().getCount());
		assertEquals(View.GONE, a.findViewById(R.id.queryresults_tv).getVisibility());
		// 最新的一步在前，最早的是下单确认；时间是 yyyy-MM-dd HH:mm:ss
		assertEquals("订单已确认，等待上门取货", row(lv, 5, R.id.item_tv02));
		// Only the time of day is fixed here; the date part is matched by pattern, so the check
		// does not depend on the date in the reply.
		assertTrue(row(lv, 5, R.id.item_tv01).matches("\\d{4}-\\d{2}-\\d{2} 09:15:00"));
		// Timestamps in yyyy-MM-dd HH:mm:ss sort as text the same way they sort in time, so a
		// positive compareTo shows row 0 is later than row 5.
		assertTrue(row(lv, 0, R.id.item_tv01).compareTo(row(lv, 5, R.id.item_tv01)) > 0);
	}

	@Test
	public void trackingRules() throws Exception {
		CargoTrackingActivity a = open(CargoTrackingActivity.class, null);
		ListView lv = a.findViewById(R.id.listview);
		TextView none = a.findViewById(R.id.queryresults_tv);

		// 没有输入：提示，不查询
		track(a, "  ");
		// The toast is read at once, before settling, so the refusal must happen on the tap
		// itself.
		assertEquals(a.getString(R.string.please_input_order), ShadowToast.getTextOfLatestToast());
		// After 500 ms the no-result label has still not appeared and no later toast has replaced
		// the prompt, which shows that no query went out.
		settle(500);
		assertEquals(View.GONE, none.getVisibility());
		assertEquals(a.getString(R.string.please_input_order), ShadowToast.getTextOfLatestToast());

		// 订单号同样可查；再查一次替换而不是追加
		track(a, "XB2024100004");
		assertTrue(TestSupport.waitFor(() -> lv.getAdapter().getCount() == 4));
		track(a, "XB2024100004");
		// A second query for the same number must still give four rows, not eight; the settle
		// after it gives a late reply time to append before the final count.
		assertTrue(TestSupport.waitFor(() -> lv.getAdapter().getCount() == 4));
		settle(500);
		assertEquals(4, lv.getAdapter().getCount());

		// 查不到：清空旧结果，显示"无结果"
		track(a, "SE0000000000");
		// The unknown number must also empty the list, which still held the four rows from the
		// earlier query.
		assertTrue(TestSupport.waitFor(() -> none.getVisibility() == View.VISIBLE));
		assertEquals(a.getString(R.string.query_results), none.getText().toString());
		assertEquals(0, lv.getAdapter().getCount());

		// 清空：输入和列表都清掉
		track(a, "SEA2410000002");
		// Results are loaded first, so clear_empty_btn has both typed text and rows to empty.
		assertTrue(TestSupport.waitFor(() -> lv.getAdapter().getCount() == 4));
		tap(a, R.id.clear_empty_btn);
		assertEquals("", text(a, R.id.edit_input));
		assertEquals(0, lv.getAdapter().getCount());
	}

	@Test
	public void receivingAddressesAreListed() throws Exception {
		SendAddressActivity a = open(SendAddressActivity.class, null);
		ListView lv = a.findViewById(R.id.listview);
		assertTrue(TestSupport.waitFor(() -> lv.getAdapter().getCount() > 0));
		assertEquals(3, lv.getAdapter().getCount());
		// 默认地址以"默认地址"为标题，其余显示名称
		assertEquals(a.getString(R.string.default_address), row(lv, 0, R.id.address_tvtitle));
		assertEquals("深圳福田收货点", row(lv, 1, R.id.address_tvtitle));
		// The detail fields hold a label followed by the value, so only the ending is compared.
		assertTrue(row(lv, 0, R.id.address_tv01).endsWith("广东省深圳市宝安区福永街道物流园A栋一楼"));
		assertTrue(row(lv, 0, R.id.address_tv02).endsWith("李仓管"));
		assertTrue(row(lv, 0, R.id.address_tv03).endsWith("518103"));
		assertTrue(row(lv, 0, R.id.address_tv04).endsWith("13510000001"));
		assertTrue(row(lv, 0, R.id.address_tv05).endsWith("周一至周六 09:00-21:00"));
		// 没有营业时间的只显示标签
		assertEquals(a.getString(R.string.workingtime), row(lv, 2, R.id.address_tv05));
	}
}
