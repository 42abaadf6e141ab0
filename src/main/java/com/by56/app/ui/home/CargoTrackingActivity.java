/*
 * Looks up the tracking history of one order number and lists it. The query button clears the
 * list, sends the trimmed input as OrderNO to the cargo tracking endpoint, and on success appends
 * the returned entries to the list the adapter reads. The clear button empties both the input and
 * the list. queryresults_tv is made visible only when a parsed response holds an empty list.
 */
package com.by56.app.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.adapter.TrackingAdapter;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.CargoTrackingBean;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

public class CargoTrackingActivity extends BaseActivity {

	@InjectView(R.id.query_btn)
	Button query_btn;

	@InjectView(R.id.clear_empty_btn)
	Button clear_empty_btn;

	@InjectView(R.id.edit_input)
	EditText edit_input;

	@InjectView(R.id.queryresults_tv)
	TextView queryresults_tv;

	@InjectView(R.id.listview)
	ListView listview;

	/**
	 * This is the same list object the adapter is built on in initData, so changes here show after
	 * notifyDataSetChanged.
	 */
	ArrayList<CargoTrackingBean.Tracking> list = new ArrayList<CargoTrackingBean.Tracking>();
	private TrackingAdapter adapter;

	@OnClick({ R.id.query_btn, R.id.clear_empty_btn })
	public void click(View view) {

		switch (view.getId()) {
		case R.id.query_btn:
			queryResult();
			break;
		case R.id.clear_empty_btn:
			clearContent();
			break;
		}

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_cargotracking);
		ButterKnife.inject(this);
	}

	@Override
	protected void initData() {
		initTitleBar(R.string.goods_track);
		adapter = new TrackingAdapter(context, list);
		listview.setAdapter(adapter);
	}

	private void queryResult() {
		// The old results are cleared first, so an empty input that only shows the toast still
		// leaves the list blank.
		clearList();
		String order = edit_input.getText().toString().trim();
		HashMap<String, String> param = new HashMap<String, String>();
		if (TextUtils.isEmpty(order)) {
			showCustomToast(R.string.please_input_order);
		} else {
			param.put("OrderNO", order);
			String url = URLUtils.createURL("/Order/CargoTracking", param);
			asyncHttpClient.get(url, new MyTextResponseHandler(context) {
				@Override
				public void onSuccess(int statusCode, Header[] header,
						String result) {
					super.onSuccess(statusCode, header, result);
					try {
						CargoTrackingBean bean = GsonUtil.changeGsonToBean(
								result, CargoTrackingBean.class);
						ArrayList<CargoTrackingBean.Tracking> tracks = bean.Data;
						// For example, a Data list of 3 entries hides queryresults_tv and appends
						// all 3, while an empty one shows the label and adds nothing.
						if (!tracks.isEmpty()) {
							queryresults_tv.setVisibility(View.GONE);
							list.addAll(tracks);
						} else {
							queryresults_tv.setVisibility(View.VISIBLE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// This runs even when parsing throws or bean or Data is null, so the list
						// is redrawn after every success response.
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
	}

	private void clearContent() {
		edit_input.setText("");
		clearList();
	}

	private void clearList() {
		list.clear();
		adapter.notifyDataSetChanged();
	}
}
