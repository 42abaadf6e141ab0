package com.by56.app.ui.sendgoods;

import static com.by56.app.TestSupport.clearStarted;
import static com.by56.app.TestSupport.close;
import static com.by56.app.TestSupport.listDialog;
import static com.by56.app.TestSupport.nextStarted;
import static com.by56.app.TestSupport.open;
import static com.by56.app.TestSupport.pick;
import static com.by56.app.TestSupport.startedAs;
import static com.by56.app.TestSupport.tap;
import static com.by56.app.TestSupport.text;
import static com.by56.app.TestSupport.type;
import static com.by56.app.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.bean.CargoTrackingBean;
import com.by56.app.bean.QueryBean;
import com.by56.app.ui.charge.ChargeActivity;
import com.by56.app.ui.home.CargoTrackingActivity;
import com.by56.app.ui.home.MainActivity;
import com.by56.app.ui.pickup.PickupGoodsActivity;
import com.by56.app.ui.sortaddress.SortCityActivity;
import com.by56.app.ui.sortaddress.SortProvinceActivity;
import com.by56.app.view.comm.TopBarView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * J23-J26: an express order with a courier, a waybill (J24) and a coupon, found again in cargo tracking; the
 * waybill's drafts; a packet order to a US ZIP; the order success page and where it leads. Driven as the user does,
 * logged in as demo, against the API server stand-in. Orders that used a coupon are cancelled at the end, which gives
 * the coupon back.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	/** Logged in as demo, no screen started yet. */
	@Before
	public void setUp() throws Exception {
		TestSupport.login("demo", "demo123");
		clearStarted();
	}

	/** The screen of cls the app started with intent (which must start one), shown. */
	static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
		return TestSupport.start(cls, startedAs(cls, intent));
	}

	static <T extends Activity> ActivityController<T> start(Class<T> cls, QueryBean query) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("queryinfo", query));
	}

	static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return cls.cast(f);
			}
		}
		return null;
	}

	/** The product's detail as a price row opens it; buy (logged in) starts the order screen. */
	static <T extends Activity> ActivityController<T> buy(Class<T> order, QueryBean query) {
		VPSendGoodsActivity detail = start(VPSendGoodsActivity.class, query).get();
		tap(detail, R.id.buy_btn);
		return start(order, nextStarted());
	}

	/** The draft's number, once the order screen shows it. */
	static String orderNo(Activity order) throws Exception {
		assertTrue(TestSupport.waitFor(() -> text(order, R.id.tv00).matches(".*(SE|XB)\\d+")));
		return text(order, R.id.tv00).replaceAll(".*?((SE|XB)\\d+)", "$1");
	}

	/** The order as the server lists it to demo. */
	static JsonObject serverOrder(String no) throws Exception {
		JsonObject data = new TestSupport.Api("demo", "demo123").post("/Order/Common", "WaybillType", "0", "PageSize", "500",
				"PageIndex", "1").getAsJsonObject("Data");
		for (JsonElement e : data.getAsJsonArray("Itemes")) {
			if (e.getAsJsonObject().get("OrderNO").getAsString().equals(no)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static void cancel(String path, String no) throws Exception {
		new TestSupport.Api("demo", "demo123").post(path, "OrderNO", no);
	}

	/** Picks the place starting with name in the picker the app opened; the picker closes. */
	static void pickPlace(Class<? extends Activity> cls, String name) throws Exception {
		ActivityController<? extends Activity> c = start(cls, nextStarted());
		TestSupport.pickPlace(c.get(), name);
		close(c);
	}

	/** Opens the waybill from the express order's invoice block. */
	static ActivityController<VPMakeInvoiceActivity> openWaybill(AddOrderActivity order) {
		tap(order, R.id.makeinvoice_btn);
		return start(VPMakeInvoiceActivity.class, nextStarted());
	}

	/** Fills the three pages: sender (province and city from the pickers), recipient, one goods line. */
	static void fillWaybill(VPMakeInvoiceActivity w) throws Exception {
		SenderInfoFrag s = fragment(w, SenderInfoFrag.class);
		s.name_cet.setText("张三");
		s.phone_cet.setText("13800001111");
		s.postcode_cet.setText("518000");
		s.address_detail_cet.setText("南山区科技园1号");
		tap(s.province_btn);
		pickPlace(SortProvinceActivity.class, "广东");
		pickPlace(SortCityActivity.class, "深圳");
		RecipientInfoFrag r = fragment(w, RecipientInfoFrag.class);
		r.name_cet.setText("John Smith");
		r.phone_cet.setText("2125550100");
		r.postcode_cet.setText("10001");
		r.address_detail_cet.setText("350 5th Ave");
		r.country_cet.setText("US");
		r.province_cet.setText("NY");
		r.city_cet.setText("New York");
		ArticleInfoFrag g = fragment(w, ArticleInfoFrag.class);
		g.name_ch_cet.setText("T恤");
		g.name_en_cet.setText("T-shirt");
		g.unit_price_cet.setText("12");
		g.count_cet.setText("3");
		tap(g.add_btn);
	}

	/** The waybill's confirm icon: checks the pages in turn and hands the waybill to the order. */
	static void confirmWaybill(VPMakeInvoiceActivity w) {
		tap(((TopBarView) w.findViewById(R.id.top_bar)).mIvRight);
	}

	/** The waybill made from the express order: opened, filled (see fillWaybill), confirmed, closed. */
	static void makeWaybill(AddOrderActivity order) throws Exception {
		ActivityController<VPMakeInvoiceActivity> wc = openWaybill(order);
		fillWaybill(wc.get());
		confirmWaybill(wc.get());
		assertTrue(wc.get().isFinishing());
		close(wc);
	}

	/** Submits the order form; the order success page it opens once the server placed the order (the form closes). */
	static OrderSuccessActivity submit(Activity order) throws Exception {
		tap(order, R.id.query_btn);
		assertTrue(waitForStarted());
		OrderSuccessActivity success = start(OrderSuccessActivity.class, nextStarted()).get();
		assertTrue(order.isFinishing());
		return success;
	}

	@Test
	public void expressOrderWithCourierWaybillAndCouponIsFoundInCargoTracking() throws Exception {
		ActivityController<AddOrderActivity> oc = buy(AddOrderActivity.class, new QueryBean(1, "2", null, "1001"));
		AddOrderActivity order = oc.get();
		String no = orderNo(order);
		order.count_cet.setText("2");
		tap(order, R.id.express_delivery_btn);
		tap(order, R.id.transport_type_btn);
		pick(listDialog(), 0);
		assertEquals("顺丰速运", text(order, R.id.transport_type_btn));
		type(order, R.id.transport_type_cet, "SF1234567890");
		tap(order, R.id.yes_btn);
		tap(order, R.id.select_battery_btn);
		pick(listDialog(), 2);
		assertEquals(order.getString(R.string.battery_type17), text(order, R.id.select_battery_btn));
		// no, then yes again: the type the picker still shows is the one sent
		tap(order, R.id.no_btn);
		tap(order, R.id.yes_btn);
		assertEquals("17", order.getBatteryFlag());

		makeWaybill(order);
		assertEquals("已制作运单", text(order, R.id.markinvoice_tv01));

		tap(order, R.id.ll_coupons);
		pick(listDialog(), 0);
		assertTrue(order.tv_coupons.getText().toString().matches("YH\\d+ - \\d+元"));
		order.remark_cet.setText("易碎");
		OrderSuccessActivity success = submit(order);
		String agent = success.getIntent().getStringExtra("orderno");
		assertTrue(agent, agent.startsWith("SEA"));
		assertEquals("订单号：" + agent, text(success, R.id.tv00));

		CargoTrackingActivity tracking = open(CargoTrackingActivity.class, null);
		type(tracking, R.id.edit_input, agent);
		tap(tracking, R.id.query_btn);
		ListView steps = (ListView) tracking.findViewById(R.id.listview);
		assertTrue(TestSupport.waitFor(() -> steps.getAdapter().getCount() > 0));
		assertTrue(((CargoTrackingBean.Tracking) steps.getAdapter().getItem(0)).Content.contains("SF1234567890"));
		cancel("/Order/Express/Cancel", no);
	}

	@Test
	public void waybillDraftsAreKeptAndTheOrderConfirmsWithTheWaybill() throws Exception {
		AddOrderActivity order = start(AddOrderActivity.class, new QueryBean(1, "2", null, "1001")).get();
		String no = orderNo(order);
		makeWaybill(order);
		assertEquals("寄件人：张三      收件人：John Smith", text(order, R.id.markinvoice_tv02));
		// opened and left (the app goes to the background) without confirming: the drafts stay
		close(openWaybill(order));

		// opened again twice: restored as confirmed; the first time the city is picked again in the same province
		String city = "深圳";
		for (int i = 0; i < 2; i++) {
			ActivityController<VPMakeInvoiceActivity> wc = openWaybill(order);
			SenderInfoFrag s = fragment(wc.get(), SenderInfoFrag.class);
			assertEquals("张三", s.name_cet.getText().toString());
			assertEquals("广东省", s.province_btn.getText().toString());
			assertEquals(city, s.city_btn.getText().toString());
			assertEquals("New York", fragment(wc.get(), RecipientInfoFrag.class).city_cet.getText().toString());
			assertEquals(1, fragment(wc.get(), ArticleInfoFrag.class).list_goods_add.getAdapter().getCount());
			if (i == 0) {
				tap(s.city_btn);
				pickPlace(SortCityActivity.class, "广州");
				city = "广州";
			}
			confirmWaybill(wc.get());
			assertTrue(wc.get().isFinishing());
			close(wc);
		}

		order.count_cet.setText("1");
		tap(order, R.id.pickup_goods_btn);
		assertEquals(View.VISIBLE, order.findViewById(R.id.pickup_tv).getVisibility());
		tap(order, R.id.no_btn);
		tap(order, R.id.query_btn);
		assertTrue(waitForStarted());
		assertEquals("T恤", serverOrder(no).get("GoodsDesc").getAsString());
	}

	@Test
	public void packetOrderToAUsZipGetsStateAndCity() throws Exception {
		ActivityController<AddOrderPacketActivity> oc = buy(AddOrderPacketActivity.class, new QueryBean(2, "1", null, "2001"));
		AddOrderPacketActivity order = oc.get();
		String no = orderNo(order);
		assertTrue(TestSupport.waitFor(() -> fragment(order, PacketRecipientInfoFrag.class) != null));
		PacketRecipientInfoFrag r = fragment(order, PacketRecipientInfoFrag.class);
		assertEquals("US美国", r.tv_country_cet.getText().toString());
		r.name_cet.setText("John Smith");
		r.phone_cet.setText("2125550100");
		r.postcode_cet.setText("94105");
		assertTrue(TestSupport.waitFor(() -> r.city_cet.getText().length() > 0));
		assertEquals("CA", r.province_cet.getText().toString());
		assertEquals("San Francisco", r.city_cet.getText().toString());
		r.address_detail_cet.setText("1 Market St");

		PacketArticleInfoFrag g = fragment(order, PacketArticleInfoFrag.class);
		g.name_ch_cet.setText("T恤");
		g.name_en_cet.setText("Tshirt");
		g.unit_price_cet.setText("12");
		g.count_cet.setText("3");
		tap(g.add_btn);
		tap(order, R.id.self_feeding_btn);
		tap(order, R.id.ll_coupons);
		pick(listDialog(), 0);
		OrderSuccessActivity success = submit(order);
		assertTrue(text(success, R.id.tv00).startsWith("订单号：XBA"));
		// no pickup for a packet
		assertEquals(View.GONE, success.mycenter_leftbtn.getVisibility());
		assertEquals("T恤", serverOrder(no).get("GoodsDesc").getAsString());
		cancel("/Order/Packet/Cancel", no);
	}

	@Test
	public void orderSuccessShowsSummaryBalanceAndContactAndLeadsOn() throws Exception {
		String no = new TestSupport.Api("demo", "demo123").expressOrder(true);
		String agent = serverOrder(no).get("AgentNO").getAsString();
		Intent placed = new Intent(RuntimeEnvironment.getApplication(), OrderSuccessActivity.class)
				.putExtra("queryinfo", new QueryBean(1, "2", null, "1001")).putExtra("orderno", agent);

		OrderSuccessActivity success = start(OrderSuccessActivity.class, placed).get();
		assertTrue(TestSupport.waitFor(() -> text(success, R.id.tv01).length() > 3 && success.order_success_balance_tv.length() > 0
				&& success.tv_mobile_number.length() > 0));
		assertEquals("订单号：" + agent, text(success, R.id.tv00));
		assertEquals("运费：￥315.00", text(success, R.id.tv01));
		assertTrue(success.order_success_balance_tv.getText().toString().matches("账户余额：￥\\d+\\.\\d\\d"));
		assertEquals("收件人：王经理", success.tv_recipients.getText().toString());
		assertEquals("联系电话：075512345678", success.tv_mobile_number.getText().toString());

		tap(success.mycenter_leftbtn);
		nextStarted(PickupGoodsActivity.class);
		assertTrue(success.isFinishing());

		OrderSuccessActivity again = start(OrderSuccessActivity.class, placed).get();
		tap(again.mycenter_rightbtn);
		nextStarted(ChargeActivity.class);
		assertTrue(again.isFinishing());

		OrderSuccessActivity last = start(OrderSuccessActivity.class, placed).get();
		assertEquals(View.GONE, ((TopBarView) last.findViewById(R.id.top_bar)).mTvBack.getVisibility());
		tap(((TopBarView) last.findViewById(R.id.top_bar)).mTvRight);
		nextStarted(MainActivity.class);
		assertTrue(last.isFinishing());
	}
}
