/*
 * Shows the sender addresses returned by the /BaseData/Address request in a BounceListView.
 * initData binds an adapter to an empty list and then starts the request. The response handler
 * appends the parsed Data entries to that same list and refreshes the adapter.
 */
package com.by56.app.ui.home;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.adapter.AddressAdapter;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.AddressItem;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.view.comm.BounceListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 寄件地址
 * 
 * 
 */
public class SendAddressActivity extends BaseActivity {
	@InjectView(R.id.listview)
	BounceListView listview;
	/**
	 * The same instance is handed to the adapter and later filled with addAll, so the adapter sees
	 * the new rows after notifyDataSetChanged.
	 */
	private List<AddressItem.AddressData> list = new ArrayList<>();
	private AddressAdapter adapter;
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sendaddress);
		ButterKnife.inject(this);
	}

	@Override
	protected void initData() {
		initTitleBar( R.string.send_address);
		adapter = new AddressAdapter(context, list);
		listview.setAdapter(adapter);
		// The request runs after the adapter is set, so the list shows empty until the response
		// arrives.
		getAddressByNet();
	}

	/**
	 * 网络获取 发件地址
	 */
	private void getAddressByNet() {
		String url = URLUtils.createURL("/BaseData/Address");
		asyncHttpClient.get(url, new MyTextResponseHandler(context) {

			@Override
			public void onSuccess(int statusCode, Header[] header, String t) {
				super.onSuccess(statusCode, header, t);
				// A parse failure is only printed and leaves the list unchanged. The
				// finally block still refreshes the adapter.
				try {
					AddressItem address = GsonUtil.changeGsonToBean(t, AddressItem.class);
					ArrayList<AddressItem.AddressData> data = address.Data;
					// addAll appends without clearing; a null Data makes addAll throw, which the
					// catch below absorbs.
					list.addAll(data);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					adapter.notifyDataSetChanged();
				}
			}
		});

	}

}
