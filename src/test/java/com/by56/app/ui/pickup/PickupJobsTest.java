/*
 * Drives the new-pickup and pickup-management screens under Robolectric, signed in as demo both in
 * the app and in a server client that seeds orders and pickups and reads back which orders can
 * still be attached. queryPickup walks home, place, service time, pickup type and weight to the
 * order form; planDate, fillContact and the order-selection screen then fill it before it is
 * placed. Other tests place a pickup straight on the server, then find its row in pickup
 * management to open the detail, edit, revoke or delete it. The later steps assume the numbered
 * pickup the earlier steps produced.
 */
package com.by56.app.ui.pickup;

import static com.by56.app.TestSupport.open;
import static com.by56.app.TestSupport.openNext;
import static com.by56.app.TestSupport.pick;
import static com.by56.app.TestSupport.pickPlace;
import static com.by56.app.TestSupport.positionOfOrder;
import static com.by56.app.TestSupport.showTab;
import static com.by56.app.TestSupport.tap;
import static com.by56.app.TestSupport.text;
import static com.by56.app.TestSupport.type;
import static com.by56.app.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.bean.PickupItems;
import com.by56.app.ui.dialog.SimpleListDialog;
import com.by56.app.ui.home.MainActivity;
import com.by56.app.ui.sortaddress.SortAddressActivity;
import com.by56.app.view.comm.TopBarView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J29, J30: a new pickup (query, order form, attached orders, success) and pickup management (detail, edit, revoke). */
@RunWith(RobolectricTestRunner.class)
public class PickupJobsTest {

	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	private TestSupport.Api api;

	@Before
	public void setUp() throws Exception {
		// A new client per test, so the server data each test seeds and checks belongs to the same
		// demo account the app shows.
		api = new TestSupport.Api("demo", "demo123");
		// The app logs in as the same account, so orders and pickups made through api appear in
		// its lists.
		TestSupport.login("demo", "demo123");
	}

	/** The view under root showing text (a dialog's button). */
	private static View withText(View root, String text) {
		// Depth-first in child order: the first view whose text matches exactly wins, and null
		// comes back when none does.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = withText(((ViewGroup) root).getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	private static void pickFromListDialog(int position) throws InterruptedException {
		// The dialog can open after the tap returns, so this waits for a showing list dialog
		// before picking from it.
		assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SimpleListDialog
				&& ShadowDialog.getLatestDialog().isShowing()));
		pick((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.simple_list_lv), position);
	}

	/** From home, the pickup cell, then the query form: 福田区, the first service time and pickup type, 5 KG. */
	private PickupOrderActivity queryPickup() throws Exception {
		MainActivity main = open(MainActivity.class, null);
		GridView cells = (GridView) main.findViewById(R.id.gridview);
		// Grid cell 1 is the pickup cell; the tap goes through the grid's item click, passing the
		// cell's view.
		cells.performItemClick(cells.getChildAt(1), 1, 1);
		PickupGoodsActivity goods = openNext(PickupGoodsActivity.class);

		tap(goods, R.id.departure_area_btn);
		pickPlace(openNext(SortAddressActivity.class), "福田");
		assertEquals("福田区", text(goods, R.id.departure_area_btn));

		tap(goods, R.id.picktime_btn);
		pickFromListDialog(0);
		tap(goods, R.id.pickup_type_btn);
		pickFromListDialog(0);
		type(goods, R.id.weight, "5");
		tap(goods, R.id.query_btn);
		// The form is only started after the query's reply arrives, so openNext would find nothing
		// without this wait.
		assertTrue(waitForStarted());
		PickupOrderActivity order = openNext(PickupOrderActivity.class);
		// tv01 holds the pickup number, which starts with TH, once the form has loaded; callers
		// cut the number out from that TH.
		assertTrue(TestSupport.waitFor(() -> text(order, R.id.tv01).contains("TH")));
		return order;
	}

	/** Picks the planned date on the wheel dialog: days from today, at hour:00. */
	private static void planDate(PickupOrderActivity order, int days, int hour) {
		Calendar c = Calendar.getInstance();
		// add rolls over month and year ends, and a negative days gives a past date, as the
		// refusal test uses.
		c.add(Calendar.DAY_OF_MONTH, days);
		tap(order, R.id.plancargodate_btn);
		Dialog wheel = ShadowDialog.getLatestDialog();
		((NumberPicker) wheel.findViewById(R.id.year)).setValue(c.get(Calendar.YEAR));
		((NumberPicker) wheel.findViewById(R.id.month)).setValue(c.get(Calendar.MONTH) + 1);
		((NumberPicker) wheel.findViewById(R.id.day)).setValue(c.get(Calendar.DAY_OF_MONTH));
		((NumberPicker) wheel.findViewById(R.id.hour)).setValue(hour);
		((NumberPicker) wheel.findViewById(R.id.min)).setValue(0);
		// Calendar.MONTH counts from 0, hence the +1 above for the month wheel; the save button
		// has no id used here, so it is found by its text under the dialog's decor view.
		withText(wheel.getWindow().getDecorView(), order.getString(R.string.save)).performClick();
	}

	private static void fillContact(PickupOrderActivity order, String name) {
		// An 11-digit phone that the form accepts, unlike the 12345 tried in the refusal test.
		type(order, R.id.pickup_address_cet, "深圳市福田区深南大道 1 号");
		type(order, R.id.pickup_contacts_cet, name);
		type(order, R.id.pickup_phone_cet, "13800138000");
	}

	/** My center on main, then pickup management. */
	private PickupManageActivity openPickupManagement(MainActivity main) throws Exception {
		// Tab 2 of main is my center.
		showTab(main, 2);
		tap(main, R.id.mycenter_pickup_ll);
		return openNext(PickupManageActivity.class);
	}

	private static int positionOf(ListView lv, String pickupNo) {
		// A negative position means the pickup is not in the list; the revoke check relies on
		// that.
		return TestSupport.positionOf(lv, PickupItems.Items.Item.class, p -> pickupNo.equals(p.PickupNO));
	}

	private static View rowOf(ListView lv, String pickupNo) throws InterruptedException {
		return TestSupport.rowOf(lv, PickupItems.Items.Item.class, p -> pickupNo.equals(p.PickupNO));
	}

	/** The orders the server still offers for a pickup. */
	private List<String> attachable() throws Exception {
		List<String> out = new ArrayList<>();
		// Express waybills (type 1), only the first page of up to 100 rows is read, so an order
		// beyond those would count as not attachable.
		JsonArray rows = api.post("/Order/Common/Pickup", "WaybillType", "1", "PageSize", "100", "PageIndex", "1")
				.getAsJsonObject("Data").getAsJsonArray("Itemes");
		for (JsonElement e : rows) {
			out.add(e.getAsJsonObject().get("OrderNO").getAsString());
		}
		return out;
	}

	/** J29, then J30's revoke: a pickup with two attached orders is placed, shows in pickup management, and is revoked. */
	@Test
	public void placeAPickupWithTwoOrdersThenRevokeIt() throws Exception {
		String first = api.expressOrder(true);
		String second = api.expressOrder(true);
		PickupOrderActivity order = queryPickup();
		// Everything in tv01 from the first TH to its end is the pickup number.
		String pickupNo = text(order, R.id.tv01).substring(text(order, R.id.tv01).indexOf("TH"));
		assertTrue(text(order, R.id.tv02).contains("福田区"));
		// 09:00-15:00 is the first service time, picked in queryPickup.
		assertTrue(text(order, R.id.tv03).contains("09:00-15:00"));
		assertTrue(text(order, R.id.tv04).contains("5KG"));
		fillContact(order, "张三");
		planDate(order, 1, 10);

		tap(order, R.id.btn_selecter_order);
		// The intent is peeked before openNext consumes it, so the select screen's result can be
		// delivered back against it below.
		Intent forResult = shadowOf(order).peekNextStartedActivity();
		SelectOrderActivity select = openNext(SelectOrderActivity.class);
		Fragment expressTab = null;
		for (Fragment f : select.getSupportFragmentManager().getFragments()) {
			// The express tab is the fragment whose T argument is 1; if several match, the last
			// one is kept.
			if (f instanceof OrderListEditFragment && f.getArguments().getInt("T") == 1) {
				expressTab = f;
			}
		}
		ListView lv = (ListView) expressTab.getView().findViewById(R.id.refresh_listview);
		EditText weight = null;
		// second is ticked before first; the button text checked after the result reads
		// second;first; in that order.
		for (String no : new String[] { second, first }) {
			// Waits until the order is listed past row 0 and the list has laid out every adapter
			// row, so the child index below points at its row.
			assertTrue(TestSupport.waitFor(() -> positionOfOrder(lv, no) > 0 && lv.getCount() == lv.getAdapter().getCount()));
			// Child index is the adapter position minus the first visible one; this holds only for
			// a row on screen.
			View row = lv.getChildAt(positionOfOrder(lv, no) - lv.getFirstVisiblePosition());
			row.findViewById(R.id.cb_order).performClick();
			assertEquals(View.VISIBLE, row.findViewById(R.id.ll_order_edit_content).getVisibility());
			weight = (EditText) row.findViewById(R.id.et_order_weight);
			weight.setText("2.5");
		}
		// a weight typed and then cleared is not sent: the confirm asks for it
		View confirm = expressTab.getView().findViewById(R.id.pickup_order_confirm_btn);
		// weight is the field of the last row ticked, the first order's.
		weight.setText("");
		confirm.performClick();
		assertEquals(select.getString(R.string.necessary_is_can_not_null), ShadowToast.getTextOfLatestToast());
		assertFalse(select.isFinishing());
		weight.setText("2.5");
		confirm.performClick();
		assertTrue(select.isFinishing());
		// The select screen's result code and intent are handed to the order form by hand, as the
		// reply to the intent peeked before.
		shadowOf(order).receiveResult(forResult, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals(second + ";" + first + ";", text(order, R.id.btn_selecter_order));

		tap(order, R.id.pickup_makeorder_btn);
		assertTrue(waitForStarted());
		PickupSuccessActivity success = openNext(PickupSuccessActivity.class);
		// Placing finishes the form, and the attached first order leaves the attachable list.
		assertTrue(order.isFinishing());
		assertFalse(attachable().contains(first));

		// back home, my center → pickup management: the new pickup is unconfirmed, with edit and revoke
		((TopBarView) success.findViewById(R.id.top_bar)).mTvRight.performClick();
		PickupManageActivity manage = openPickupManagement(openNext(MainActivity.class));
		ListView pickups = (ListView) manage.findViewById(R.id.xlist_view);
		View row = rowOf(pickups, pickupNo);
		assertTrue(text(row, R.id.listitem_tv03).contains("未确认"));
		assertEquals(View.VISIBLE, row.findViewById(R.id.revoke_btn).getVisibility());
		row.findViewById(R.id.revoke_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout_yes_rl).performClick();
		// The row disappears once the revoke reply arrives; revoking makes both attached orders
		// attachable again.
		assertTrue(TestSupport.waitFor(() -> positionOf(pickups, pickupNo) < 0));
		assertTrue(attachable().contains(first));
		assertTrue(attachable().contains(second));
	}

	/** A pickup placed on the server for tomorrow 10:00 with contact 张三, carrying order (or none); its number. */
	private String placedPickup(String order) throws Exception {
		// A pickup is created with Add, which returns its number, and only Confirm fills in date,
		// contact and orders.
		String no = api.post("/Order/Pickup/Add", "CommodityID", "7001").getAsJsonObject("Data").get("PickupNO").getAsString();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		// %tF formats year-month-day joined by dashes, which the time string is built on.
		String day = String.format("%tF", c);
		api.post("/Order/Pickup/Confirm", "PickupNO", no, "PlanCargoDate", day + " 10:00", "ContactInfo",
				"[{\"LinkManName\":\"张三\",\"LinkTel\":\"13800138000\",\"Address\":\"福田区 1 号\",\"Remark\":\"\"}]",
				"WaybillGoods", order == null ? "null" : "[{\"OrderNO\":\"" + order + "\",\"Weight\":3}]");
		return no;
	}

	/** J30: a row of pickup management opens its detail; edit there changes the contact and time; delete there revokes it. */
	@Test
	public void pickupDetailEditAndDelete() throws Exception {
		String orderNo = api.expressOrder(true);
		String pickupNo = placedPickup(orderNo);
		PickupManageActivity manage = openPickupManagement(open(MainActivity.class, null));
		ListView pickups = (ListView) manage.findViewById(R.id.xlist_view);
		View row = rowOf(pickups, pickupNo);
		int at = positionOf(pickups, pickupNo);
		pickups.performItemClick(row, at, at);
		// Peeked so the same detail can be opened again after the edit and show fresh data.
		Intent detailIntent = shadowOf(manage).peekNextStartedActivity();
		PickupDetailsActivity detail = openNext(PickupDetailsActivity.class);
		assertTrue(TestSupport.waitFor(() -> "张三".equals(text(detail, R.id.tv_pickup_details_linkman))));
		assertEquals(pickupNo, text(detail, R.id.tv_pickup_details_no));
		assertEquals("未确认", text(detail, R.id.tv_pickup_details_status));
		assertEquals("深圳福田区", text(detail, R.id.tv_pickup_details_region));
		assertEquals("09:00-15:00", text(detail, R.id.tv_pickup_details_time));
		// The 10:00 set in placedPickup comes back with seconds.
		assertTrue(text(detail, R.id.tv_pickup_details_ok_time).contains("10:00:00"));
		assertEquals(orderNo, text(detail, R.id.tv_pickup_details_select_no));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_edit).getVisibility());

		tap(detail, R.id.order_edit_btn);
		PickupOrderActivity edit = openNext(PickupOrderActivity.class);
		assertTrue(TestSupport.waitFor(() -> text(edit, R.id.tv01).contains(pickupNo)));
		assertTrue(text(edit, R.id.tv03).contains("09:00-15:00"));
		fillContact(edit, "李四");
		// Day after tomorrow at 11:00 with contact 李四, checked when the detail is reopened.
		planDate(edit, 2, 11);
		tap(edit, R.id.pickup_makeorder_btn);
		assertTrue(waitForStarted());
		openNext(PickupSuccessActivity.class);

		// the order form opened through newIntent(item) loads the same record
		PickupOrderActivity byIntent = open(PickupOrderActivity.class,
				PickupOrderActivity.newIntent((PickupItems.Items.Item) pickups.getItemAtPosition(at)));
		assertTrue(TestSupport.waitFor(() -> text(byIntent, R.id.tv01).contains(pickupNo)));

		// Reopening with the saved intent loads the record again, now showing the edit.
		PickupDetailsActivity again = open(PickupDetailsActivity.class, detailIntent);
		assertTrue(TestSupport.waitFor(() -> "李四".equals(text(again, R.id.tv_pickup_details_linkman))));
		assertTrue(text(again, R.id.tv_pickup_details_ok_time).contains("11:00:00"));
		assertEquals(orderNo, text(again, R.id.tv_pickup_details_select_no));

		tap(again, R.id.order_delete_btn);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout_yes_rl).performClick();
		// Delete finishes the detail at once; the success toast only follows the server's reply,
		// hence the wait.
		assertTrue(again.isFinishing());
		assertTrue(TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().toString().equals(again.getString(R.string.operate_success))));
		assertTrue(attachable().contains(orderNo));
	}

	/** The order form refuses, with nothing sent: missing fields, a planned time in the past or outside the service hours, a bad phone. */
	@Test
	public void pickupFormRefusesBadInput() throws Exception {
		PickupOrderActivity order = queryPickup();
		// The query made this pickup number on the server; since the form is never placed it is
		// deleted at the end.
		String pickupNo = text(order, R.id.tv01).substring(text(order, R.id.tv01).indexOf("TH"));
		tap(order, R.id.pickup_makeorder_btn);
		// With contact fields empty the first refusal is the must-input message.
		assertEquals(order.getString(R.string.star_must_input), ShadowToast.getTextOfLatestToast());

		fillContact(order, "张三");
		// Yesterday at 10:00 is in the past and gets the time message.
		planDate(order, -1, 10);
		tap(order, R.id.pickup_makeorder_btn);
		assertEquals(order.getString(R.string.selection_time), ShadowToast.getTextOfLatestToast());

		// the service time picked in the query is 09:00-15:00
		planDate(order, 1, 20);
		tap(order, R.id.pickup_makeorder_btn);
		assertEquals(order.getString(R.string.selection_time), ShadowToast.getTextOfLatestToast());

		planDate(order, 1, 10);
		// Everything else now passes, so only the five-digit phone is refused.
		type(order, R.id.pickup_phone_cet, "12345");
		tap(order, R.id.pickup_makeorder_btn);
		assertEquals(order.getString(R.string.please_input_right_num), ShadowToast.getTextOfLatestToast());
		// No screen started and the form still open show that none of the four taps placed the
		// pickup.
		assertNull(shadowOf(order).peekNextStartedActivity());
		assertFalse(order.isFinishing());
		api.post("/Order/Pickup/Delete", "PickupNO", pickupNo);
	}

	/** The login expired and the saved password no longer works: the list asks a few times, then stops. */
	@Test
	public void anExpiredLoginThatCannotBeRenewedStopsThePickupListRequests() throws Exception {
		MainActivity main = open(MainActivity.class, null);
		// Expired after main is open, so the pickup list is the first screen to hit the expired
		// login.
		TestSupport.expireLogin("demo");
		openPickupManagement(main);
		assertTrue("the requests never stop", TestSupport.requestsStop());
	}

	/** Editing a pickup that was revoked meanwhile (elsewhere): the form shows the no-data page instead of failing. */
	@Test
	public void editingARevokedPickupShowsNoData() throws Exception {
		String pickupNo = placedPickup(null);
		PickupManageActivity manage = openPickupManagement(open(MainActivity.class, null));
		View row = rowOf((ListView) manage.findViewById(R.id.xlist_view), pickupNo);
		// Revoked on the server after its row was loaded, so the app still shows the row whose
		// edit button is tapped.
		api.post("/Order/Pickup/Delete", "PickupNO", pickupNo);
		row.findViewById(R.id.edit_btn).performClick();
		PickupOrderActivity edit = openNext(PickupOrderActivity.class);
		assertTrue(TestSupport.waitFor(
				() -> edit.getSupportFragmentManager().findFragmentById(R.id.no_data_state_container) != null));
		// The form falls back to the no-data fragment and never shows the revoked pickup's number.
		assertFalse(text(edit, R.id.tv01).contains(pickupNo));
	}
}
