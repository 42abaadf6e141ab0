/*
 * Drives the send-goods screen under Robolectric as a user would. openPage switches the pager by
 * tapping a tab and returns that page's fragment view. pickCountry and pickOption fill the form
 * through the picker screens and server-fed list dialogs. query and expressPrices submit the form
 * and wait for the price list in QueryPriceResultActivity. The tests then check price paging, the
 * product detail's tabs and buy flow, air and sea requests counted on the server by myOrders, and
 * the form checks that stop a request; several tests log in through TestSupport first.
 */
package com.by56.app.ui.sendgoods;

import static com.by56.app.TestSupport.back;
import static com.by56.app.TestSupport.nextStarted;
import static com.by56.app.TestSupport.open;
import static com.by56.app.TestSupport.openNext;
import static com.by56.app.TestSupport.pickPlace;
import static com.by56.app.TestSupport.rowView;
import static com.by56.app.TestSupport.rows;
import static com.by56.app.TestSupport.settle;
import static com.by56.app.TestSupport.tap;
import static com.by56.app.TestSupport.text;
import static com.by56.app.TestSupport.title;
import static com.by56.app.TestSupport.type;
import static com.by56.app.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.bean.QueryBean;
import com.by56.app.ui.home.MainActivity;
import com.by56.app.ui.home.SuccessActivity;
import com.by56.app.ui.mycenter.LoginActivity;
import com.by56.app.ui.sortaddress.SortAddress2Activity;
import com.by56.app.ui.sortaddress.SortAddressActivity;
import com.by56.app.ui.sortaddress.SortCityActivity;
import com.by56.app.ui.sortaddress.SortProvinceActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J19–J22: the send-goods screen (express and packet price queries, air / sea requests), the price list and a
 * product's detail, driven from VPSendGoodsActivity as the home grid opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryJobsTest {

	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	/** the send-goods screen as the home grid opens it, on the page whose tab the user taps */
	private static View openPage(VPSendGoodsActivity a, int index) {
		// Tabs are children of the indicator in page order, so one index picks both the tab to tap
		// and the pager page to check.
		ViewGroup tabs = a.findViewById(R.id.topindicator);
		tap(tabs.getChildAt(index));
		// Confirms the tap really moved the pager before the fragment of that page is looked up.
		assertEquals(index, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
		// Builds the tag the support FragmentPagerAdapter gives its pages,
		// "android:switcher:<pager id>:<index>"; for example, page 2 of a pager with id 42 is
		// tagged "android:switcher:42:2".
		Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index);
		return f.getView();
	}

	private static VPSendGoodsActivity sendGoods() {
		// A null intent gives the plain four-page form; the product detail reuses this class with
		// the intent a price row starts (see priceRowOpensTheProductWithFourTabsAndBuy).
		return open(VPSendGoodsActivity.class, null);
	}

	/** taps the destination button, types the filter in the picker that opens and taps the first match */
	private static void pickCountry(View page, Class<? extends Activity> picker, String filter) throws Exception {
		tap(page.findViewById(R.id.destination_country_btn));
		// The picker must be the next activity started; pickPlace then types the filter into it
		// and taps the first match.
		pickPlace(openNext(picker), filter);
	}

	/** taps an option button (transport type / special goods) and picks the named entry of the list it shows */
	private static void pickOption(View page, int button, String name) throws Exception {
		// Records the dialog showing before the tap, so the wait below can tell the newly shown
		// list dialog from an older one.
		Dialog before = ShadowDialog.getLatestDialog();
		tap(page.findViewById(button));
		// the list dialog comes with the server's reply, after the request's loading dialog
		assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before
				&& ShadowDialog.getLatestDialog().findViewById(R.id.simple_list_lv) != null));
		Dialog d = ShadowDialog.getLatestDialog();
		ListView lv = d.findViewById(R.id.simple_list_lv);
		// Taps the first row whose joined texts contain name; the match is a substring test, so a
		// longer entry containing name also matches.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = rowView(lv, i);
			if (textsOf(row).contains(name)) {
				lv.performItemClick(row, i, i);
				// A pick must close the list dialog.
				assertTrue(!d.isShowing());
				return;
			}
		}
		throw new AssertionError(name + " not offered");
	}

	/**
	 * Flattens a row into one string. A TextView gives its text, and a ViewGroup joins its
	 * children's texts, each followed by "|". For example, a row holding TextViews "A" and "B"
	 * gives "A|B|", and any other view gives "".
	 */
	private static String textsOf(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder b = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				b.append(textsOf(((ViewGroup) v).getChildAt(i))).append('|');
			}
		}
		return b.toString();
	}

	private static QueryPriceResultActivity query(View page) {
		tap(page.findViewById(R.id.query_price));
		// The query tap must start the result screen as the next activity.
		return openNext(QueryPriceResultActivity.class);
	}

	/** the express page filled with the country the filter finds and a weight, queried */
	private static QueryPriceResultActivity expressQuery(VPSendGoodsActivity a, String country, String weight) throws Exception {
		View page = openPage(a, 0);
		pickCountry(page, SortAddressActivity.class, country);
		type(page, R.id.weight, weight);
		return query(page);
	}

	/** the express page filled with the USA and a weight, queried; the price list once its first page is in */
	private static QueryPriceResultActivity expressPrices(VPSendGoodsActivity a, String weight) throws Exception {
		// "mei" is the filter typed into the country picker; the first test's prompt check shows
		// it resolves to the USA route.
		QueryPriceResultActivity r = expressQuery(a, "mei", weight);
		ListView lv = r.findViewById(R.id.refresh_listview);
		// Rows arrive only after the server answers, so the helper waits for the first one before
		// handing back the screen.
		assertTrue(TestSupport.waitFor(() -> rows(lv) > 0));
		return r;
	}

	private static List<String> prices(ListView lv) {
		List<String> out = new ArrayList<String>();
		// Reads positions 1 through rows(lv), skipping the list header at position 0; with 10
		// price rows it reads positions 1 to 10.
		for (int i = 1; i <= rows(lv); i++) {
			out.add(text(rowView(lv, i), R.id.listitem_tv03));
		}
		return out;
	}

	@Test
	public void expressQueryForTwoWeightsGivesTwoPriceListsPaged() throws Exception {
		VPSendGoodsActivity a = sendGoods();
		QueryPriceResultActivity light = expressPrices(a, "1");
		assertEquals("我要寄快递", title(light));
		String prompt = text(light, R.id.prompt_tv);
		assertTrue(prompt, prompt.contains("深圳-美国") && prompt.contains("1KG") && prompt.contains("WPX"));
		ListView lv = light.findViewById(R.id.refresh_listview);
		assertEquals(10, rows(lv));
		assertEquals("￥117.00", prices(lv).get(0));

		// 第一页满 10 行：点列表尾的"查看更多"取第二页，接在后面
		View footer = rowView(lv, lv.getAdapter().getCount() - 1);
		tap(footer);
		// Waits for the second page to be appended: one more row, 11 in all.
		assertTrue(TestSupport.waitFor(() -> rows(lv) == 11));
		List<String> lightPrices = prices(lv);
		back(light);

		// 其间买下一行并在运单里选寄件城市杭州：这不是查询的出发城市
		TestSupport.login("demo", "demo123");
		VPMakeInvoiceActivity w = OrderJobsTest.openWaybill(OrderJobsTest.buy(AddOrderActivity.class, new QueryBean(1, "2", null, "1001")).get()).get();
		// A sender city chosen on a waybill must not leak into the next query; the prompt check
		// after the second query asserts the route is unchanged.
		tap(OrderJobsTest.fragment(w, SenderInfoFrag.class).province_btn);
		OrderJobsTest.pickPlace(SortProvinceActivity.class, "浙江");
		OrderJobsTest.pickPlace(SortCityActivity.class, "杭州");

		// 查询后表单已清空，再以 10KG 查一次：另一张价格表
		View page = openPage(a, 0);
		assertEquals("", text(page, R.id.weight));
		QueryPriceResultActivity heavy = expressPrices(a, "10");
		assertTrue(text(heavy, R.id.prompt_tv).contains("深圳-美国"));
		ListView lv2 = heavy.findViewById(R.id.refresh_listview);
		assertEquals("￥513.00", prices(lv2).get(0));
		// The second-row prices differ between 1KG and 10KG, so the second query produced a
		// different list and not the cached first one.
		assertTrue(!prices(lv2).get(1).equals(lightPrices.get(1)));
	}

	@Test
	public void packetQueryWithATransportType() throws Exception {
		VPSendGoodsActivity a = sendGoods();
		View page = openPage(a, 1);
		assertEquals(View.GONE, page.findViewById(R.id.packet_type_ll).getVisibility());
		// The packet page opens SortAddress2Activity as its country picker, not
		// SortAddressActivity.
		pickCountry(page, SortAddress2Activity.class, "mei");
		assertEquals("美国", text(page, R.id.destination_country_btn));
		type(page, R.id.weight, "0.5");
		// The transport type list comes from the server, which is why pickOption waits for its
		// dialog.
		pickOption(page, R.id.transport_type_btn, "挂号小包");
		assertEquals(View.VISIBLE, page.findViewById(R.id.transport_type_iv).getVisibility());

		QueryPriceResultActivity r = query(page);
		ListView lv = r.findViewById(R.id.refresh_listview);
		assertTrue(TestSupport.waitFor(() -> rows(lv) > 0));
		assertEquals("我要寄小包", title(r));
		String prompt = text(r, R.id.prompt_tv);
		assertTrue(prompt, prompt.contains("0.5KG") && prompt.contains("挂号小包"));
		// 只有该运输方式的产品
		assertEquals(1, rows(lv));
		// The single product sits at position 1, after the header, and uses the packet layout
		// rather than the express one.
		View row = rowView(lv, 1);
		assertEquals(View.VISIBLE, row.findViewById(R.id.rl_Packet).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.rl_Express).getVisibility());
	}

	@Test
	public void airAndSeaRequestsAreStoredAndSuccessShown() throws Exception {
		TestSupport.login("demo", "demo123");
		VPSendGoodsActivity a = sendGoods();
		// Counts are taken before sending, so the final asserts check one new order per type
		// whatever the server already held for the user.
		int air = myOrders(3), sea = myOrders(5);
		for (int i = 0; i < 2; i++) {
			// Pages 2 and 3 are the air and sea request forms, filled with the same data in turn.
			View page = openPage(a, 2 + i);
			type(page, R.id.contact_cet, "王先生");
			type(page, R.id.phone_cet, "13800138000");
			type(page, R.id.remark_cet, "约 200KG 家具");
			tap(page.findViewById(R.id.simplyorder_btn));
			assertTrue(waitForStarted());
			assertEquals(a.getString(R.string.order_success), ShadowToast.getTextOfLatestToast());
			// A successful request clears the form.
			assertEquals("", text(page, R.id.contact_cet));

			SuccessActivity s = openNext(SuccessActivity.class);
			assertEquals(s.getString(R.string.order_success_info), text(s, R.id.successs_result_tv));
			tap(s.findViewById(R.id.btn_confirm));
			// Confirm must start MainActivity and finish the success screen.
			nextStarted(MainActivity.class);
			assertTrue(s.isFinishing());
		}
		// 两个请求都记在这个用户名下：空运为业务类型 3，海运为 5
		assertEquals(air + 1, myOrders(3));
		assertEquals(sea + 1, myOrders(5));
	}

	/** how many orders of a waybill type the server holds for the user */
	private static int myOrders(int type) throws Exception {
		// Asks for one page of ten orders but reads Data.Total, the full count, so the result
		// stays right when the user has more than ten.
		return new TestSupport.Api("demo", "demo123").post("/Order/Common", "WaybillType", "" + type, "PageSize", "10",
				"PageIndex", "1").getAsJsonObject("Data").get("Total").getAsInt();
	}

	@Test
	public void priceRowOpensTheProductWithFourTabsAndBuy() throws Exception {
		VPSendGoodsActivity a = sendGoods();
		QueryPriceResultActivity r = expressPrices(a, "1");
		ListView lv = r.findViewById(R.id.refresh_listview);
		// Position 1 is the first price row; position 0 is the header.
		lv.performItemClick(rowView(lv, 1), 1, 1);
		// The detail is another VPSendGoodsActivity, started with the product in the "queryinfo"
		// extra.
		Intent detail = nextStarted(VPSendGoodsActivity.class);
		QueryBean q = (QueryBean) detail.getSerializableExtra("queryinfo");
		assertEquals("1004", q.CommodityID);
		VPSendGoodsActivity d = open(VPSendGoodsActivity.class, detail);
		assertEquals(View.VISIBLE, d.findViewById(R.id.buy_btn).getVisibility());

		View intro = openPage(d, 0);
		TextView price = intro.findViewById(R.id.tv01);
		// The intro loads the product from the server, so the price is waited for; 117.00 matches
		// the first row of the 1KG list it was opened from.
		assertTrue(TestSupport.waitFor(() -> price.getText().toString().contains("117.00")));
		assertTrue(text(intro, R.id.tv03).contains("US美国"));
		assertTrue(text(intro, R.id.tv05).contains("WPX"));
		assertTrue(text(intro, R.id.goods_tv).length() > 0);
		// 描述里的图片由图片加载器取来
		ImageView image = intro.findViewById(R.id.iv_desc);
		assertTrue(TestSupport.waitFor(() -> image.getDrawable() != null));

		// 评价：最新在前，差评显示为"差评"
		View evaluations = openPage(d, 1);
		ListView el = evaluations.findViewById(R.id.listview);
		// Two evaluations come from the server; once rows are present, ll_evaluation must be
		// hidden.
		assertTrue(TestSupport.waitFor(() -> el.getAdapter().getCount() == 2));
		assertEquals(View.GONE, evaluations.findViewById(R.id.ll_evaluation).getVisibility());
		// Position 1 is the second, older evaluation, because the list is ordered newest first.
		View bad = rowView(el, 1);
		assertTrue(text(bad, R.id.listitem_tv01).startsWith("赵**"));
		assertEquals("差评", text(bad, R.id.listitem_tv03));

		// Tabs 2 and 3 show fixed text from string resources.
		assertEquals(d.getString(R.string.service_promise_info), text(openPage(d, 2), R.id.goods_tv));
		assertEquals(d.getString(R.string.rights_declaration_info), text(openPage(d, 3), R.id.goods_tv));

		// 未登录时"立即购买"打开登录页；登录后再点打开下单页
		tap(d.findViewById(R.id.buy_btn));
		nextStarted(LoginActivity.class);
		TestSupport.login("demo", "demo123");
		// After login the buy tap is not replayed by itself; the second tap opens the order screen
		// with the same product.
		tap(d.findViewById(R.id.buy_btn));
		Intent order = nextStarted(AddOrderActivity.class);
		assertEquals("1004", ((QueryBean) order.getSerializableExtra("queryinfo")).CommodityID);
	}

	@Test
	public void requiredFieldsAndPhoneAreCheckedBeforeAnyRequest() throws Exception {
		VPSendGoodsActivity a = sendGoods();
		// Every missing-field case shows this same toast.
		String mustInput = a.getString(R.string.star_must_input);

		// 快递、小包：没有目的国家不查询
		for (int i = 0; i < 2; i++) {
			View page = openPage(a, i);
			type(page, R.id.weight, "2");
			tap(page.findViewById(R.id.query_price));
			assertEquals(mustInput, ShadowToast.getTextOfLatestToast());
			// A null from nextStarted means no screen was started, so no query went out.
			assertNull(nextStarted());
		}
		// 有国家没有重量同样不查询
		View express = openPage(a, 0);
		pickCountry(express, SortAddressActivity.class, "ri");
		// Clears the weight "2" typed into this page by the loop above.
		type(express, R.id.weight, "");
		tap(express.findViewById(R.id.query_price));
		assertEquals(mustInput, ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());

		// 空运：联系人为空、电话不是电话号码，都在发请求前被拦下（服务器的提示不会出现）
		View air = openPage(a, 2);
		type(air, R.id.phone_cet, "13800138000");
		tap(air.findViewById(R.id.simplyorder_btn));
		assertEquals(mustInput, ShadowToast.getTextOfLatestToast());
		type(air, R.id.contact_cet, "王先生");
		type(air, R.id.phone_cet, "12345");
		tap(air.findViewById(R.id.simplyorder_btn));
		assertEquals(a.getString(R.string.please_input_right_num), ShadowToast.getTextOfLatestToast());
		// Waiting 500 ms lets any queued server reply arrive; the phone toast still being the
		// latest shows no request was sent.
		settle(500);
		assertEquals(a.getString(R.string.please_input_right_num), ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
		// Rejected input is kept, unlike the form after a successful request.
		assertEquals("王先生", text(air, R.id.contact_cet));
	}

	@Test
	public void priceListHeaderTapAndEmptyResult() throws Exception {
		VPSendGoodsActivity a = sendGoods();
		QueryPriceResultActivity r = expressPrices(a, "1");
		ListView lv = r.findViewById(R.id.refresh_listview);
		// 列表头（位置 0）不是价格行：点它什么也不打开
		lv.performItemClick(rowView(lv, 0), 0, 0);
		assertNull(nextStarted());

		// 没有产品的路线：提示暂无数据，列表换成"无结果"
		QueryPriceResultActivity none = expressQuery(a, "baxi", "1");
		// After the empty answer, the failure layout replaces the list.
		assertTrue(TestSupport.waitFor(() -> none.findViewById(R.id.ll_load_fail).getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, none.findViewById(R.id.refresh_listview).getVisibility());
		assertEquals(none.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
	}
}
