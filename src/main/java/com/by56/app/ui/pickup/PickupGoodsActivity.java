/*
 * Collects a pickup query (area, service time, pickup type and weight) and looks up matching
 * pickup offers. The time and type buttons each fetch an option list from the server and show it
 * in a list dialog. Choosing an item puts its name on the button and keeps its ID in pickTimeKey
 * or pickupTypeKey; the area key arrives through onEventMainThread. The query button checks the
 * four inputs, builds a QueryPickupBean, stores it in the query field and posts it. sendOrder then
 * opens PickupOrderActivity with the first result and that same query, and clears the form.
 */
package com.by56.app.ui.pickup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.adapter.SimpleListDialogAdapter;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.CommBean;
import com.by56.app.bean.CommItems;
import com.by56.app.bean.QueryPickupBean;
import com.by56.app.event.AddressSelectEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.ui.dialog.CitySortDialog;
import com.by56.app.ui.dialog.SimpleListDialog;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.ui.sortaddress.SortAddressActivity;
import com.by56.app.utils.HintText;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.MyViewUtils;
import com.by56.app.utils.StringUtil;
import com.by56.app.view.wheelview.JudgeDate;
import com.by56.app.view.wheelview.MyAlertDialog;
import com.by56.app.view.wheelview.ScreenInfo;
import com.by56.app.view.wheelview.WheelMain;
import com.loopj.android.http.RequestParams;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.Header;

public class PickupGoodsActivity extends BaseActivity {
	@Override
	protected void initView(Bundle savedInstanceState) {
		// The layout must be set before ButterKnife.inject, because injection looks the views up
		// in the activity's content and fails on any missing one.
		setContentView(R.layout.activity_pickupgoods);
		ButterKnife.inject(this);
		HintText.setHint(pickup_type_btn, 15);
		HintText.setHint(departure_area_btn, 15);
		HintText.setHint(picktime_btn, 15);
		HintText.setHint(weight, 15);
		
	}

	@InjectView(R.id.departure_area_btn)
	Button departure_area_btn; // 选择提货地区
	@InjectView(R.id.picktime_btn)
	Button picktime_btn; // 提货服务时间
	@InjectView(R.id.pickup_type_btn)
	Button pickup_type_btn;// 提货方式
	@InjectView(R.id.query_btn)
	Button query_btn;
	@InjectView(R.id.weight)
	ClearEditText weight;
	@InjectView(R.id.pick_area_tv)
	TextView mPickAreaTv;

	@InjectView(R.id.pick_time_tv)
	TextView mPickTimeTv;

	@InjectView(R.id.weight_tv)
	TextView mWeightTv;

	@InjectView(R.id.pickup_type_tv)
	TextView pickup_type_tv;
	/**
	 * Server key for the chosen area, set only in onEventMainThread; the button shows the name,
	 * while this key is what the query sends as AreaKey.
	 */
	String areaKey;

	public static int PAGE_INDEX = 1;
	/**
	 * Sent as PageSize with every pickup query; no page number is sent with it.
	 */
	public static final int PAGE_SIZE = 10;

	String id;

	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");

	@Override
	protected void initData() {
		initTitleBar(R.string.pickup_goods);
		StringUtil.highlightStar(mPickAreaTv);
		StringUtil.highlightStar(mPickTimeTv);
		StringUtil.highlightStar(mWeightTv);
		StringUtil.highlightStar(pickup_type_tv);
	}

	@OnClick({ R.id.departure_area_btn, R.id.picktime_btn, R.id.query_btn, R.id.pickup_type_btn, R.id.pick_address_btn })
	public void click(View v) {
		// All five bound buttons share this handler, so the case is chosen by view id. The time
		// and type buttons both go through getNetData and differ only in the type constant.
		switch (v.getId()) {
		case R.id.departure_area_btn:
			selectCity();
			break;
		case R.id.picktime_btn:
			getNetData(PICKUP_TIME);
			break;
		case R.id.query_btn:
			queryPickInfo();
			break;
		case R.id.pickup_type_btn:
			getNetData(PICKUP_TYPE);
			break;
		case R.id.pick_address_btn:// 地址簿
			selectAddress();
			break;
		}
	}

	private WheelMain wheelMain;

	private void showDateDialog() {
		View timepickerview = LayoutInflater.from(context).inflate(R.layout.timepicker, null);
		ScreenInfo screenInfo = new ScreenInfo(this);
		wheelMain = new WheelMain(timepickerview, true);
		wheelMain.screenheight = screenInfo.getHeight();
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		WheelMain.setSTART_YEAR(calendar.get(Calendar.YEAR));
		String str = "" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
		if (JudgeDate.isDate(str, "yyyy-MM-dd hh:mm")) {
			try {
				calendar.setTime(dateFormat.parse(str));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		LogUtils.d("" + year + month + day + hour + minute);
		wheelMain.initDateTimePicker(year, month, day, hour, minute);

		MyAlertDialog dialog = new MyAlertDialog(this).builder().setTitle(getString(R.string.please_select_plantime)).setView(timepickerview)
				.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
		dialog.setPositiveButton(getString(R.string.save), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String select_date = wheelMain.getDetailTime();
				showCustomToast(select_date);

			}
		});

		dialog.show();
	}

	/**
	 * This value picks the endpoint in getNetData, and the dialog title and target field in
	 * showListDialog; any value other than PICKUP_TYPE is treated as the service-time list.
	 */
	private final static int PICKUP_TYPE = 0;
	private final static int PICKUP_TIME = 1;
	String pickTimeKey;
	private String pickupTypeKey;

	private void getNetData(final int type) {
		String url;
		// PICKUP_TYPE reads /BaseData/PT; any other value, here PICKUP_TIME, reads
		// /BaseData/ServiceMode.
		if (type == PICKUP_TYPE) {
			url = URLUtils.createURL("/BaseData/PT");
		} else {
			url = URLUtils.createURL("/BaseData/ServiceMode");
		}
		asyncHttpClient.get(url, new MyTextResponseHandler(context) {
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				try {
					CommBean commBean = GsonUtil.changeGsonToBean(result, CommBean.class);
					// An empty list shows no dialog. A malformed response or a missing Data list
					// throws inside the try and is only printed, so in these cases the user sees
					// nothing.
					if (commBean.Data.size() > 0) {
						showListDialog(type, commBean.Data);

					}
					LogUtils.d("" + commBean.Data.size());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	void showListDialog(final int type, final ArrayList<CommBean.CommData> list) {
		SimpleListDialog dialog = new SimpleListDialog(context);
		dialog.setAdapter(new SimpleListDialogAdapter(context, list));
		if (type == PICKUP_TYPE) {
			dialog.setTitle(R.string.please_select_pickuptype);
		} else {
			dialog.setTitle(R.string.please_pick_time);
		}

		if (!dialog.isShowing()) {
			dialog.show();
		}

		// list and type are captured, so a clicked position maps back to the same options the
		// dialog displays and to the field for that list.
		dialog.setOnSimpleListItemClickListener(new SimpleListDialog.onSimpleListItemClickListener() {

			@Override
			public void onItemClick(int position) {
				// The name goes on the button for display, which also lets the button pass
				// validation; the ID is what getQueryData sends. For example, picking the second
				// entry stores list.get(1).ID.
				String name = list.get(position).Name;
				String id = list.get(position).ID;
				if (type == PICKUP_TYPE) {// 提货方式
					pickup_type_btn.setText(name);
					pickupTypeKey = id;
				} else {
					pickTimeKey = id;
					picktime_btn.setText(name);
				}
			}
		});
		dialog.setCloseButtonEvent(asyncHttpClient);
	}

	void queryPickInfo() {// 查询提货
		ArrayList<View> views = new ArrayList<View>();
		views.add(departure_area_btn);
		views.add(picktime_btn);
		views.add(weight);
		views.add(pickup_type_btn);
		// MyViewUtils.isEmpty checks the four inputs together; if it reports them empty, the
		// required-fields toast is shown and no request is made.
		if (MyViewUtils.isEmpty(views)) {
			showCustomToast(R.string.star_must_input);
		} else {
			String areaName = departure_area_btn.getText().toString();
			String weightStr = weight.getText().toString();
			String pickTime = picktime_btn.getText().toString();
			String pickType = pickup_type_btn.getText().toString();

			// The bean is also kept in the query field, because sendOrder reads that field when
			// the response arrives. The keys come from earlier selections and the texts from the
			// visible controls.
			query = new QueryPickupBean(areaKey, areaName, weightStr, pickTime, pickTimeKey, pickType, pickupTypeKey);
			getQueryData(query);
		}
	}

	/**
	 * Only the visible texts are cleared. areaKey, pickTimeKey and pickupTypeKey keep their old
	 * values until a new selection overwrites them.
	 */
	private void clearContent() {
		pickup_type_btn.setText(""); // 提货方式
		picktime_btn.setText(""); // 提货服务时间
		departure_area_btn.setText(""); // 提货地区
		weight.setText(""); // 重量
	}

	private void selectAddress() {

	}

	void selectCity() {
		Bundle bundle = new Bundle();
		bundle.putInt("T", 6);
		bundle.putInt("address_types", ConstantsValue.ADDRESS_CITY);
		SortAddressActivity.goToPage(bundle);
	}

	CitySortDialog cityDialog;
	QueryPickupBean query;

	public void onEventMainThread(AddressSelectEvent event) {
		// The key is what the request sends. The Chinese name is only displayed, and setting it
		// makes the area button non-empty for validation.
		areaKey = event.key;
		String cityName = event.nameCh;
		departure_area_btn.setText(cityName);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cityDialog != null) {
			cityDialog = null;
		}
	}

	/**
	 * Posts the selection keys and the typed weight. The display names in the bean are not sent;
	 * they go on to PickupOrderActivity through sendOrder.
	 */
	void getQueryData(final QueryPickupBean query) {
		String url = URLUtils.createURL("/Commodity/Pickup");
		RequestParams params = new RequestParams();
		params.put("PickupType", query.pickTypeKey);
		params.put("AreaKey", query.areaKey);
		params.put("ServiceType", query.pickTimeKey);
		params.put("Weight", query.weight);
		params.put("PageSize", PAGE_SIZE);

		asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				LogUtils.d("---data-->" + result);
				try {
					// A response that fails to parse, or that lacks Data or Itemes, throws here or
					// inside sendOrder and is caught below, so in that case the form is not
					// cleared.
					CommItems items = GsonUtil.changeGsonToBean(result, CommItems.class);
					sendOrder(items);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Only the first item of Data is passed on together with the query. The form is cleared
	 * whether or not anything matched.
	 */
	private void sendOrder(CommItems items) {
		// 提货跳转
		if (items.Data.Itemes.size() > 0) {
			// query is the field set in queryPickInfo, the same object getQueryData posted; it is
			// passed on together with the first matching item.
			PickupOrderActivity.goToPage(items.Data.Itemes.get(0), query);
		} else {
			showCustomToast(getResources().getString(R.string.no_order_data));
		}
		clearContent();

	}
}
