/*
 * Shows the details of one pickup offer. newInstance stores type, goods id and weight in the
 * arguments; initData reads them back, asks OrderService for the goods info and attaches an
 * adapter over an initially empty list. When a GoodsInfoEvent arrives with non-null goods info,
 * initView(GoodsInfo) writes six label-plus-value lines into tv01 to tv06 as HTML.
 */
package com.by56.app.ui.pickup;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.adapter.EvaluationAdapter;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.CommItems;
import com.by56.app.bean.GoodsInfoBean;
import com.by56.app.bean.OrdeDetailBean;
import com.by56.app.event.GoodsInfoEvent;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.service.OrderService;
import com.by56.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

public class PickupGoodsIntroFrag extends BaseFragment {

	@InjectView(R.id.tv01)
	TextView tv01;
	@InjectView(R.id.tv02)
	TextView tv02;
	@InjectView(R.id.tv03)
	TextView tv03;
	@InjectView(R.id.tv04)
	TextView tv04;
	@InjectView(R.id.tv05)
	TextView tv05;

	@InjectView(R.id.tv06)
	TextView tv06;

	@InjectView(R.id.listview)
	ListView listview;

	@InjectView(R.id.queryresults_tv)
	TextView queryresults_tv;

	String id;

	String weight;

	EvaluationAdapter adapter;

	List<CommItems.Items.Item> list = new ArrayList<CommItems.Items.Item>();

	/**
	 * The argument keys T, good_id and weight must match the ones initData reads. initData reads
	 * the bundle without a null check, so the fragment should be created through this method.
	 */
	public static PickupGoodsIntroFrag newInstance(int type, String id,
			String weight) {
		PickupGoodsIntroFrag f = new PickupGoodsIntroFrag();
		Bundle args = new Bundle();
		args.putInt("T", type);
		args.putString("good_id", id);
		args.putString("weight", weight);
		f.setArguments(args);
		return f;
	}

	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_pickup_goods_introdct,
				null);
		// Binds against the inflated view rather than an activity, so the fields are only valid
		// once this view exists.
		ButterKnife.inject(this, view);
		return view;
	}

	int type;

	@Override
	protected void initData() {
		Bundle bundle = getArguments();
		type = bundle.getInt("T");
		id = bundle.getString("good_id");
		weight = bundle.getString("weight");
		OrderService orderController = new OrderService(context);
		orderController.getGoodsInfo(id, type, weight);
		getGoodsEvaluation(type, id);
		adapter = new EvaluationAdapter(context, list);
		listview.setAdapter(adapter);
	}

	void getGoodsEvaluation(int type, String id) {
	}

	public void onEventMainThread(GoodsInfoEvent event) {
		GoodsInfoBean.GoodsInfo goodsinfo = event.goodsinfo;
		// A null goodsinfo leaves the text views as they were.
		if (goodsinfo != null) {
			initView(goodsinfo);
		}
	}

	void initView(GoodsInfoBean.GoodsInfo data) {
		String costLabel = getString(R.string.pickup_cost);// 费用
		String goodsNameLabel = getString(R.string.goods_name);// 物品名称
		String addressLabel = getString(R.string.pickup_address);// 提货地址
		String serviceTimeLabel = getString(R.string.service_time);// 服务时间
		String weightLabel = getString(R.string.weightsection);// 重量
		String volumeLabel = getString(R.string.volumesection);// 体积

		// Values are decorated before coloring: a Price of 12 becomes ￥12 and a WeightSection of 5
		// becomes 5KG. A null field would appear as the text null.
		String price = "￥" + data.Price;
		String goods_name = data.CommodityName;
		// The four address parts are joined with no separator, and any null part is inserted as
		// the word null.
		String address = data.ProvinceName + data.CityName + data.CityAreaName + data.TownName;
		String service_time = data.ServiceTime;
		String weightsection = data.WeightSection + "KG";
		String volumesection = data.VolumeSection;

		// The colored strings are later parsed by Html.fromHtml together with their labels, so any
		// markup in a label or a server value is rendered instead of shown as text.
		String expenses = StringUtil.strToRed(price);
		String goods = StringUtil.strToBlue(goods_name);
		String paddress = StringUtil.strToBlue(address);
		String time = StringUtil.strToBlue(service_time);
		// This local weight hides the weight field, which holds the value from the arguments.
		String weight = StringUtil.strToBlue(weightsection);
		String volume = StringUtil.strToBlue(volumesection);

		String costLine = costLabel + expenses;
		String goodsNameLine = goodsNameLabel + goods;
		String addressLine = addressLabel + paddress;
		String serviceTimeLine = serviceTimeLabel + time;
		String weightLine = weightLabel + weight;
		String volumeLine = volumeLabel + volume;

		tv01.setText(Html.fromHtml(costLine));
		tv02.setText(Html.fromHtml(goodsNameLine));
		tv03.setText(Html.fromHtml(addressLine));
		tv04.setText(Html.fromHtml(serviceTimeLine));
		tv05.setText(Html.fromHtml(weightLine));
		tv06.setText(Html.fromHtml(volumeLine));
		
	}

	@Override
	protected void userVisible() {
		super.userVisible();
	}

	@Override
	public String getFragName() {
		return "PickupGoodsIntroFrag";
	}

	public void getOrderList(String orderNo) {
		String url = null;
		HashMap<String, String> params = new HashMap<String, String>();
		// Appending an empty string turns a null orderNo into the text null.
		params.put("OrderNO", orderNo + "");
		// type is set to 1 just before the check, so the Express URL is the one built. This also
		// changes the field that initData filled from the arguments.
		type = 1;
		if (type == 1) {
			url = URLUtils.createURL("/Order/Express", params);
		} else if (type == 2) {
			url = URLUtils.createURL("/Order/Packet", params);
		}
		asyncHttpClient.get(url, new MyTextResponseHandler(context) {
			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				try {
					OrdeDetailBean order = GsonUtil.changeGsonToBean(result,
							OrdeDetailBean.class);
					OrdeDetailBean.OrderDetail orderDetail = order.Data;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
