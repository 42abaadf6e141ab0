/*
 * Shows the details of one goods item: price, route, weight range, package type, transport mode,
 * period, special goods and a rich-text description with an optional image. newInstance stores the
 * type, id and weight as arguments. initData reads them and requests the goods info through
 * OrderService for types 1 and 2. The result arrives as a GoodsInfoEvent in onEventMainThread,
 * which passes a non-null payload to initView(GoodsInfo) to fill the views bound when the layout
 * was inflated.
 */
package com.by56.app.ui.sendgoods;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.GoodsInfoBean;
import com.by56.app.event.GoodsInfoEvent;
import com.by56.app.service.OrderService;
import com.by56.app.utils.StringUtil;
import com.lidroid.xutils.ViewUtils;

/**
 * Introductions to goods
 */
public class GoodsIntroductionFragment extends BaseFragment {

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
	@InjectView(R.id.tv07)
	TextView tv07;
	@InjectView(R.id.tv08)
	TextView tv08;
	@InjectView(R.id.queryresults_tv)
	TextView queryresults_tv;
	@InjectView(R.id.goods_tv)
	TextView goods_tv;
	@InjectView(R.id.iv_desc)
	ImageView iv_desc;

	public static GoodsIntroductionFragment newInstance(int type, String id,
			String weight) {
		GoodsIntroductionFragment f = new GoodsIntroductionFragment();
		Bundle args = new Bundle();
		args.putInt("T", type);
		args.putString("good_id", id);
		args.putString("weight", weight);
		f.setArguments(args);
		return f;
	}

	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_goods_introdct, null);
		ButterKnife.inject(this, view);
		// ButterKnife and xUtils injection both run on the same view; the fields here carry
		// ButterKnife annotations.
		ViewUtils.inject(this,view);
		return view;
	}

	/**
	 * 获取货物信息
	 */
	@Override
	protected void initData() {
		Bundle arguments = getArguments();
		int type = arguments.getInt("T");
		String id = arguments.getString("good_id");
		String weight = arguments.getString("weight");

		OrderService orderController = new OrderService(context);
		// Any type other than 1 or 2 sends no request, so the views keep their layout text.
		if (type == 1) {
			orderController.getGoodsInfo(id, type, weight);
		} else if (type == 2) {
			// For type 2 the package-type row is hidden, although initView still sets its text.
			tv05.setVisibility(View.GONE);
			orderController.getGoodsInfo(id, type, weight);
		}
		
	}
	
	/**
	 * A null goodsinfo leaves the views untouched.
	 */
	public void onEventMainThread(GoodsInfoEvent event){
		GoodsInfoBean.GoodsInfo goodsinfo = event.goodsinfo;
		if(goodsinfo != null){
		initView(goodsinfo);
		}
	}

	/**
	 * 显示数据
	 * @param data
	 */
	void initView(GoodsInfoBean.GoodsInfo data) {
		
		/*加载文字描述*/
		String priceLabel = getString(R.string.by56_expenses);
		// Each row is a string-resource label followed by its value wrapped by StringUtil.strToRed
		// or strToBlue. The price gets a ￥ prefix, and the weight and period get KG and 天
		// appended, so a WeightSection of 10-20 shows as 10-20KG.
		String departureLabel = getString(R.string.departure_city_tp);
		String destinationLabel = getString(R.string.destination_country_tp);
		String weightLabel = getString(R.string.weightsection);
		String packageTypeLabel = getString(R.string.packet_type_tp);
		String transportLabel = getString(R.string.transport_type_tp);
		String periodLabel = getString(R.string.period);
		String specialLabel = getString(R.string.special_goods);
		String expenses = StringUtil.strToRed("￥"+ data.Price);
		String departure = StringUtil.strToBlue(data.Departure);
		String destination = StringUtil.strToBlue(data.Destination);
		String weightsection = StringUtil.strToBlue(data.WeightSection+"KG");
		String packagetype = StringUtil.strToBlue(data.PackageType);
		String transport_type = StringUtil.strToBlue(data.ModeName);
		String period = StringUtil.strToBlue(data.Period+"天");
		String special = StringUtil.strToBlue(data.SpecialItmes);
		
		String priceLine = priceLabel + expenses;
		String departureLine = departureLabel + departure;
		String destinationLine = destinationLabel + destination;
		String weightLine = weightLabel + weightsection;
		String packageTypeLine = packageTypeLabel + packagetype;
		String transportLine = transportLabel + transport_type;
		String periodLine = periodLabel + period;
		String specialLine = specialLabel + special;
		
		// Each line goes through Html.fromHtml, so any markup added by StringUtil is rendered
		// rather than shown literally.
		tv01.setText(Html.fromHtml(priceLine));
		tv02.setText(Html.fromHtml(departureLine));
		tv03.setText(Html.fromHtml(destinationLine));
		tv04.setText(Html.fromHtml(weightLine));
		tv05.setText(Html.fromHtml(packageTypeLine));
		tv06.setText(Html.fromHtml(transportLine));
		tv07.setText(Html.fromHtml(periodLine));
		tv08.setText(Html.fromHtml(specialLine));
		
		String description = data.ProductDescription;
		//判断文字描述中是否存在图片
		if(description.contains("<img")) {
			// Only the text before the first <img is shown; anything after the tag is dropped from
			// goods_tv.
			String subDes = description.substring(0,description.indexOf("<img"));
			goods_tv.setText(Html.fromHtml(subDes));
			// The +5 skips src=" and the address ends at the quote that opened it. For
			// <img src="a.png">, "src" is at 5, giving substring(10, 15) = "a.png". Only the first
			// image's address is picked up, whatever its type.
			int src = description.indexOf("src")+5;
			String imageUrl = description.substring(src,description.indexOf(description.charAt(src-1),src));
			// The extracted address is handed to the application's image loader to display in
			// iv_desc.
			app.getImageLoader().displayImage(imageUrl, iv_desc);
		}else{
			// Without an image, the whole description is rendered as HTML and iv_desc is left as
			// it is.
			goods_tv.setText(Html.fromHtml(description));
		}
	}

	/**
	 * Identifies the fragment by its tag.
	 */
	@Override
	public String getFragName() {
		return getTag();
	}
}
