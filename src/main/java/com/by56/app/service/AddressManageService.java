/*
 * Requests addresses of a given type from /Customer/Address and passes the reply on through the
 * default EventBus instead of returning it. queryAddress POSTs AddressType through the shared
 * MyAsyncHttpClient, and the reply is parsed as AddOrderBean. Its Data goes out as AddOrderEvent
 * only when ResultCode is 0; any other code, or a parse error (caught and printed), posts nothing.
 */
package com.by56.app.service;

import android.content.Context;

import com.by56.app.bean.AddOrderBean;
import com.by56.app.event.AddOrderEvent;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyAsyncHttpClient;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;

public class AddressManageService {
	
	protected Context context;

	protected MyAsyncHttpClient asyncHttpClient;

	public AddressManageService(Context context) {
		this.context = context;
		asyncHttpClient = MyAsyncHttpClient.getInstance(context);
	}
	
	 /**
	 * 获取更多地址服务
	 * @param addressType 地址种类
	 *  **/
	public void queryAddress(String addressType) {
		// 像服务器传递参数，String格式
		RequestParams params = new RequestParams();
		params.put("AddressType", addressType);
		// 格式化URL
		String url = URLUtils.createURL("/Customer/Address");
		// Post请求
		asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				try {
					AddOrderBean order = GsonUtil.changeGsonToBean(result,
							AddOrderBean.class);
					// AddOrderEvent is also what OrderService.getAddOrder posts, so a subscriber
					// to it receives the results of both calls alike.
					if (order.ResultCode == 0) {
						AddOrderBean.AddOrderData data =order.Data;
						EventBus.getDefault().post(new AddOrderEvent(data));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

}
