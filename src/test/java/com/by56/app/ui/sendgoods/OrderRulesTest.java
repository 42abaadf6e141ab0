package com.by56.app.ui.sendgoods;

import static com.by56.app.TestSupport.close;
import static com.by56.app.TestSupport.listDialog;
import static com.by56.app.TestSupport.nextStarted;
import static com.by56.app.TestSupport.pick;
import static com.by56.app.TestSupport.rowView;
import static com.by56.app.TestSupport.settle;
import static com.by56.app.TestSupport.tap;
import static com.by56.app.TestSupport.text;
import static com.by56.app.TestSupport.type;
import static com.by56.app.TestSupport.waitForStarted;
import static com.by56.app.ui.sendgoods.OrderJobsTest.cancel;
import static com.by56.app.ui.sendgoods.OrderJobsTest.confirmWaybill;
import static com.by56.app.ui.sendgoods.OrderJobsTest.fillWaybill;
import static com.by56.app.ui.sendgoods.OrderJobsTest.fragment;
import static com.by56.app.ui.sendgoods.OrderJobsTest.openWaybill;
import static com.by56.app.ui.sendgoods.OrderJobsTest.orderNo;
import static com.by56.app.ui.sendgoods.OrderJobsTest.serverOrder;
import static com.by56.app.ui.sendgoods.OrderJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.bean.QueryBean;
import com.by56.app.http.MyAsyncHttpClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the order jobs (J23-J25) rest on: required fields refused before any request, the US recipient rules,
 * coupons, and what the invoice choice makes an express order send.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	private final OrderJobsTest jobs = new OrderJobsTest();

	@Before
	public void setUp() throws Exception {
		jobs.setUp();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static void submitAndExpect(android.app.Activity order, int message) {
		ShadowToast.reset();
		tap(order, R.id.query_btn);
		assertEquals(order.getString(message), toast());
	}

	/** Self drop-off, no battery, then submit: the order is placed (the success page is started). */
	private static void placeSelfFedWithoutBattery(AddOrderActivity order) throws Exception {
		tap(order, R.id.self_feeding_btn);
		tap(order, R.id.no_btn);
		tap(order, R.id.query_btn);
		assertTrue(waitForStarted());
	}

	@Test
	public void expressOrderAndWaybillWithARequiredFieldEmptyAreRefusedBeforeAnyRequest() throws Exception {
		AddOrderActivity order = start(AddOrderActivity.class, new QueryBean(1, "2", null, "1001")).get();
		String no = orderNo(order);
		submitAndExpect(order, R.string.star_must_input);
		order.count_cet.setText("1");
		submitAndExpect(order, R.string.please_select_deliverytype);
		tap(order, R.id.express_delivery_btn);
		type(order, R.id.transport_type_cet, "SF1");
		submitAndExpect(order, R.string.please_input_express_and_code);
		tap(order, R.id.self_feeding_btn);
		// self drop-off shows where to bring the goods
		assertTrue(TestSupport.waitFor(() -> text(order, R.id.tv_recipients).equals("收件人：王经理")));
		assertEquals("联系电话：075512345678", text(order, R.id.tv_mobile_number));
		submitAndExpect(order, R.string.please_select_isbattery);

		// the waybill stays open until each page holds its required fields
		ActivityController<VPMakeInvoiceActivity> wc = openWaybill(order);
		VPMakeInvoiceActivity w = wc.get();
		fillWaybill(w);
		fragment(w, SenderInfoFrag.class).phone_cet.setText("");
		confirmWaybill(w);
		assertEquals(w.getString(R.string.star_must_input), toast());
		fragment(w, SenderInfoFrag.class).phone_cet.setText("13800001111");
		fragment(w, RecipientInfoFrag.class).city_cet.setText("");
		ShadowToast.reset();
		confirmWaybill(w);
		assertEquals(w.getString(R.string.star_must_input), toast());
		fragment(w, RecipientInfoFrag.class).city_cet.setText("New York");
		ArticleInfoFrag goods = fragment(w, ArticleInfoFrag.class);
		tap(rowView(goods.list_goods_add, 0).findViewById(R.id.button_goods_delect));
		assertEquals(0, goods.list_goods_add.getAdapter().getCount());
		goods.name_ch_cet.setText("T恤");
		goods.unit_price_cet.setText("12");
		goods.count_cet.setText("3");
		ShadowToast.reset();
		tap(goods.add_btn);
		assertEquals(w.getString(R.string.star_must_input), toast());
		confirmWaybill(w);
		assertEquals(w.getString(R.string.please_add_goods), toast());
		assertFalse(w.isFinishing());

		assertNull(nextStarted());
		assertEquals(0, serverOrder(no).get("WaybillStatus").getAsInt());
	}

	@Test
	public void packetOrderWithARequiredFieldEmptyIsRefusedBeforeAnyRequest() throws Exception {
		AddOrderPacketActivity order = start(AddOrderPacketActivity.class, new QueryBean(2, "1", null, "2004")).get();
		String no = orderNo(order);
		assertTrue(TestSupport.waitFor(() -> fragment(order, PacketRecipientInfoFrag.class) != null));
		submitAndExpect(order, R.string.please_select_deliverytype);
		tap(order, R.id.self_feeding_btn);
		submitAndExpect(order, R.string.star_must_input);

		PacketRecipientInfoFrag r = fragment(order, PacketRecipientInfoFrag.class);
		r.name_cet.setText("Jane Doe");
		r.phone_cet.setText("2079460000");
		r.postcode_cet.setText("SW1A 1AA");
		r.province_cet.setText("London");
		r.city_cet.setText("London");
		r.address_detail_cet.setText("10 Downing St");
		submitAndExpect(order, R.string.please_add_goods);
		PacketArticleInfoFrag g = fragment(order, PacketArticleInfoFrag.class);
		g.name_en_cet.setText("Tshirt");
		g.unit_price_cet.setText("12");
		g.count_cet.setText("3");
		ShadowToast.reset();
		tap(g.add_btn);
		assertEquals(order.getString(R.string.star_must_input), toast());
		submitAndExpect(order, R.string.please_add_goods);

		assertNull(nextStarted());
		assertEquals(0, serverOrder(no).get("WaybillStatus").getAsInt());
	}

	@Test
	public void usRecipientRulesAndZipLookup() throws Exception {
		AddOrderPacketActivity order = start(AddOrderPacketActivity.class, new QueryBean(2, "1", null, "2001")).get();
		assertTrue(TestSupport.waitFor(() -> fragment(order, PacketRecipientInfoFrag.class) != null));
		PacketRecipientInfoFrag r = fragment(order, PacketRecipientInfoFrag.class);

		// a known ZIP fills state and city; another ZIP replaces them
		r.postcode_cet.setText("10001");
		assertTrue(TestSupport.waitFor(() -> r.city_cet.getText().toString().equals("New York")));
		assertEquals("NY", r.province_cet.getText().toString());
		r.postcode_cet.setText("60601");
		assertTrue(TestSupport.waitFor(() -> r.city_cet.getText().toString().equals("Chicago")));
		assertEquals("IL", r.province_cet.getText().toString());

		// an unknown ZIP: the server's message, state and city stay
		ShadowToast.reset();
		r.postcode_cet.setText("00000");
		assertTrue(TestSupport.waitFor(() -> toast() != null));
		assertEquals("未找到该邮编对应的地址，请手动填写州和城市", toast());
		assertEquals("Chicago", r.city_cet.getText().toString());

		// a ZIP that is not five digits is marked and locks the other fields
		r.postcode_cet.setText("6060");
		assertNotNull(r.postcode_cet.getError());
		assertFalse(r.name_cet.isEnabled());
		r.postcode_cet.setText("60601");
		assertTrue(r.name_cet.isEnabled());

		// names and addresses in English letters only; the address must not repeat state or city
		r.name_cet.setText("王五");
		assertNotNull(r.name_cet.getError());
		assertFalse(r.phone_cet.isEnabled());
		r.name_cet.setText("Wang Wu");
		assertTrue(r.phone_cet.isEnabled());
		r.address_detail_cet.setText("233 Wacker Dr Chicago");
		assertNotNull(r.address_detail_cet.getError());
		assertFalse(r.name_cet.isEnabled());
		r.address_detail_cet.setText("233 Wacker Dr");
		assertTrue(r.name_cet.isEnabled());
	}

	@Test
	public void aCouponLowersTheAmountOnce() throws Exception {
		// one usable coupon is offered (an order of 45.00: only the coupon without a minimum fits)
		ActivityController<AddOrderActivity> small = start(AddOrderActivity.class, new QueryBean(1, "0.5", null, "1012"));
		orderNo(small.get());
		tap(small.get(), R.id.ll_coupons);
		ListView one = listDialog();
		assertEquals(1, one.getAdapter().getCount());
		pick(one, 0);
		// back cancels the requests in flight (BaseActivity.onBackPressed): the coupon's reply comes first
		TestSupport.waitForReplies();
		small.get().onBackPressed();
		close(small);

		AddOrderActivity order = start(AddOrderActivity.class, new QueryBean(1, "2", null, "1001")).get();
		String no = orderNo(order);
		assertEquals(315.0, serverOrder(no).get("OrderAmount").getAsDouble(), 0.001);
		tap(order, R.id.ll_coupons);
		pick(listDialog(), 0);
		double denomination = Double.parseDouble(order.tv_coupons.getText().toString().replaceAll(".* - (\\d+)元", "$1"));

		// the coupon is applied, then the form is found incomplete; the second submit places the order
		order.count_cet.setText("1");
		tap(order, R.id.query_btn);
		assertTrue(TestSupport.waitFor(() -> order.getString(R.string.please_select_deliverytype).equals(toast())));
		placeSelfFedWithoutBattery(order);
		assertEquals(315.0 - denomination, serverOrder(no).get("OrderAmount").getAsDouble(), 0.001);
		cancel("/Order/Express/Cancel", no);
	}

	@Test
	public void selfDropOffTappedAndTheScreenEndedBeforeTheContactArrives() throws Exception {
		ActivityController<AddOrderActivity> c = start(AddOrderActivity.class, new QueryBean(1, "2", null, "1001"));
		orderNo(c.get());
		// the screen ends before the by56 contact asked for by the tap comes back; the late reply does not crash
		c.get().findViewById(R.id.self_feeding_btn).performClick();
		c.destroy();
		TestSupport.waitForReplies();
	}

	@Test
	public void selfDropOffAfterTheLoginExpiredShowsTheContactOnceLoggedInAgain() throws Exception {
		AddOrderActivity order = start(AddOrderActivity.class, new QueryBean(1, "2", null, "1001")).get();
		orderNo(order);
		// the server forgot the session (the saved password still logs in): the first reply has no data
		MyAsyncHttpClient.getInstance(order).clearSession();
		tap(order, R.id.self_feeding_btn);
		assertTrue(TestSupport.waitFor(() -> text(order, R.id.tv_recipients).equals("收件人：王经理")));
	}

	@Test
	public void withoutAWaybillTheInvoiceGoesWithTheGoodsOrIsNotNeeded() throws Exception {
		// a parcel: the invoice choice starts at "with the goods", so no waybill is needed
		ActivityController<AddOrderActivity> parcel = start(AddOrderActivity.class, new QueryBean(1, "2", null, "1001"));
		String no = orderNo(parcel.get());
		assertTrue(TestSupport.waitFor(() -> text(parcel.get(), R.id.invoice_title_tv).endsWith("随货发票")));
		parcel.get().count_cet.setText("1");
		placeSelfFedWithoutBattery(parcel.get());
		Intent first = nextStarted();
		assertEquals(no, serverOrder(no).get("OrderNO").getAsString());
		assertEquals(serverOrder(no).get("AgentNO").getAsString(), first.getStringExtra("orderno"));
		// the system ends the screen once it has finished
		if (parcel.get().isFinishing()) {
			close(parcel);
		}

		// documents need no invoice: the choices are hidden
		AddOrderActivity doc = start(AddOrderActivity.class, new QueryBean(1, "0.5", null, "1008")).get();
		String docNo = orderNo(doc);
		assertTrue(TestSupport.waitFor(() -> doc.findViewById(R.id.ll_invoice).getVisibility() == View.GONE));
		doc.count_cet.setText("1");
		placeSelfFedWithoutBattery(doc);
		// one success page, for this order only
		assertEquals(serverOrder(docNo).get("AgentNO").getAsString(), nextStarted().getStringExtra("orderno"));
		settle(1000);
		assertNull(nextStarted());
	}
}
