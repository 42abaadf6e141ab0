/*
 * Handles order work against the server: loading commodity and order details, adding an order,
 * listing orders and confirming an order. Methods assemble parameters, several choose an endpoint
 * from a numeric type (1, 2 or ConstantsValue.PICKUP), then send a GET or POST through the shared
 * MyAsyncHttpClient and parse the reply with GsonUtil in a MyTextResponseHandler. Results reach
 * the UI as GoodsInfoEvent, AddOrderEvent or BaseEvent on the default EventBus, plus toasts and
 * MobclickAgent analytics events when an order is confirmed. Exceptions while parsing are caught
 * and printed, so a bad reply ends with no event.
 */
package com.by56.app.service;

import android.content.Context;
import android.util.Log;

import com.by56.app.R;
import com.by56.app.bean.AddOrderBean;
import com.by56.app.bean.CommBean;
import com.by56.app.bean.ConfirmOrderBean;
import com.by56.app.bean.GoodsInfoBean;
import com.by56.app.bean.ResultBean;
import com.by56.app.event.AddOrderEvent;
import com.by56.app.event.BaseEvent;
import com.by56.app.event.GoodsInfoEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyAsyncHttpClient;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.utils.DateUtil;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.ToastManager;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class OrderService {

	protected Context context;

	protected MyAsyncHttpClient asyncHttpClient;

	public OrderService(Context context) {
		this.context = context;
		asyncHttpClient = MyAsyncHttpClient.getInstance(context);
	}

	/**
	 * 获取详细信息
	 * 
	 * @param id
	 *            运单ID（packageID）
	 * **/
	public void getGoodsInfo(String id, int type, String weight) {
		// 格式化URL
		String url = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("Id", id);
		// Weight joins the query for every type except PICKUP; a pickup lookup ignores the weight
		// argument.
		if (type != ConstantsValue.PICKUP) {
			params.put("Weight", weight);
		}

		if (type == 1) {
			url = URLUtils.createURL("/Commodity/Express", params);
		} else if (type == 2) {
			url = URLUtils.createURL("/Commodity/Packet", params);
		} else if (type == ConstantsValue.PICKUP) {
			url = URLUtils.createURL("/Commodity/Pickup", params);
		}

		// Get请求
		asyncHttpClient.get(url, new MyTextResponseHandler(context) {

			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				try {
					Log.i("orderInfo", result + "----");
					GoodsInfoBean goodsinfobean = GsonUtil.changeGsonToBean(
							result, GoodsInfoBean.class);
					// Posted with no ResultCode or null check, so subscribers get Data exactly as
					// parsed, null included.
					GoodsInfoBean.GoodsInfo data = goodsinfobean.Data;
					EventBus.getDefault().post(new GoodsInfoEvent(data));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 运单详情
	 * 
	 * @param id
	 *            运单号
	 * **/
	public void getOrderDetailInfo(String id) {
		// 格式化URL
		Map<String, String> params = new HashMap<String, String>();
		params.put("OrderNO", id);
		String url = URLUtils.createURL("/Order/Express", params);
		// Get请求
		asyncHttpClient.get(url, new MyTextResponseHandler(context) {
					@Override
					public void onSuccess(int statusCode, Header[] header, String result) {
						super.onSuccess(statusCode, header, result);

						LogUtils.d("-------->你和" + result);
						try {
							GoodsInfoBean goodsinfobean = GsonUtil
									.changeGsonToBean(result, GoodsInfoBean.class);
							GoodsInfoBean.GoodsInfo data = goodsinfobean.Data;
							// This is the same GoodsInfoEvent that getGoodsInfo and
							// getOrderListFive post, so a subscriber receives all three alike and
							// must know which request it made.
							EventBus.getDefault().post(new GoodsInfoEvent(data));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 添加订单
	 * 
	 * @param id
	 *            运单ID（packageID）
	 * @param weight
	 *            重量
	 *  **/
	public void getAddOrder(String id, String weight, int type) {

		// 像服务器传递参数，String格式
		RequestParams params = new RequestParams();
		params.put("CommodityID", id);

		if (type != ConstantsValue.PICKUP) {
			params.put("Weight", weight);
		}

		// 格式化URL
		String url;
		// Any type other than 1 or 2 falls through to /Order/Pickup/Add, whereas getGoodsInfo maps
		// only PICKUP to its pickup path.
		if (type == 1) {
			url = URLUtils.createURL("/Order/Express/Add");
		} else if (type == 2) {
			url = URLUtils.createURL("/Order/Packet/Add");
		} else {
			url = URLUtils.createURL("/Order/Pickup/Add");
		}
		// Post请求
		asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				try {
					AddOrderBean order = GsonUtil.changeGsonToBean(result,
							AddOrderBean.class);
					// Only ResultCode 0 posts AddOrderEvent; any other code ends with no event and
					// no toast.
					if (order.ResultCode == 0) {
						AddOrderBean.AddOrderData data = order.Data;
						EventBus.getDefault().post(new AddOrderEvent(data));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取最近5条订单的信息
	 * **/
	public void getOrderListFive() {

		// 像服务器传递参数，String格式
		Map<String, String> params = new HashMap<String, String>();
		// 格式化URL
		String url = URLUtils.createURL("/Order/Common", params);
		// Get请求
		asyncHttpClient.get(url, new MyTextResponseHandler(context) {
					// This sends a GET to /Order/Common with an empty parameter map; getOrderList
					// uses the same path by POST with filters and parses the reply as CommBean
					// instead.
					@Override
					public void onSuccess(int statusCode, Header[] header, String result) {
						super.onSuccess(statusCode, header, result);
						try {
							GoodsInfoBean goodsinfobean = GsonUtil
									.changeGsonToBean(result, GoodsInfoBean.class);
							GoodsInfoBean.GoodsInfo data = goodsinfobean.Data;
							EventBus.getDefault().post(new GoodsInfoEvent(data));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 获取订单列表
	 * 
	 * @param orderNo
	 *            订单号
	 * **/
	public void getOrderList(String orderNo) {

		// 像服务器传递参数，String格式
		RequestParams params = new RequestParams();
		// 像服务器传递参数
		params.put("OrderNO", orderNo);
		// WaybillType is fixed; the date range runs from the first records to today.
		params.put("WaybillType", "1");
		params.put("BDate", ConstantsValue.START_DATE);
		params.put("EDate", DateUtil.getCurrentDateOrder());
		// 格式化URL
		String url = URLUtils.createURL("/Order/Common");
		// Post请求
		asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
					@Override
					public void onSuccess(int statusCode, Header[] header, String result) {
						super.onSuccess(statusCode, header, result);
						try {
							CommBean order = GsonUtil.changeGsonToBean(result,
									CommBean.class);
							ArrayList<CommBean.CommData> data = order.Data;
							LogUtils.d(data.size() + "个");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 提交订单
	 * 
	 * @param type
	 *            1 快递 其他 小包
	 * **/
	public void submitOrder(ConfirmOrderBean order, int type) {

		// 像服务器传递参数，String格式
		RequestParams params = new RequestParams();
		params.put("OrderNO", order.OrderNO);
		params.put("RefNO", order.RefNO);
		params.put("DeliveryType", order.DeliveryType);
		// Because equals is called on the constant, a null DeliveryType counts as not
		// self-delivery and still sends ExpressCompany and CourierNO.
		if (!ConstantsValue.DELIVERYTYPE_BYSELF.equals(order.DeliveryType)) {
			params.put("ExpressCompany", order.ExpressCompany);
			params.put("CourierNO", order.CourierNO);
		}
		params.put("PackageNum", order.PackageNum);
		// Express (type 1) sends IsEnclosed as the text "true" or "false" plus BatteryFlag, and
		// includes Articles and ContactInfo only when the order is not enclosed. Every other type
		// always sends Articles and ContactInfo and never sends IsEnclosed or BatteryFlag.
		if (type == 1) {
			MobclickAgent.onEvent(context, "EXPOrder");
			params.put("IsEnclosed", order.IsEnclosed + "");
			if (!order.IsEnclosed) {
				params.put("Articles", order.Articles);
				params.put("ContactInfo", order.ContactInfo);
			}
			params.put("BatteryFlag", order.BatteryFlag);
		} else {
			MobclickAgent.onEvent(context, "PAGOrder");
			params.put("Articles", order.Articles);
			params.put("ContactInfo", order.ContactInfo);
		}

		params.put("Remark", order.Remark);

		// 格式化URL
		String url;
		// The same type test picks the endpoint, so type 1 pairs the EXPOrder analytics event with
		// /Order/Express/Confirm, and every other type pairs PAGOrder with /Order/Packet/Confirm.
		if (type == 1) {
			url = URLUtils.createURL("/Order/Express/Confirm");
		} else {
			url = URLUtils.createURL("/Order/Packet/Confirm");
		}
		// Post请求
		asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {

			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				LogUtils.d("---------数据-->" + result);
				try {
					ResultBean resultBean = GsonUtil.changeGsonToBean(result,
							ResultBean.class);
					// Code 0 posts BaseEvent(true) and the success analytics event for the type.
					// Code 2 shows make_order_fail and logs "fail". Any other code shows the
					// server Message and logs "failReturn" with that message under the key "fail".
					if (resultBean.ResultCode == 0) {
						EventBus.getDefault().post(new BaseEvent(true));
						// Reading type inside the handler makes it a captured variable, so it must
						// stay effectively final; reassigning it anywhere in submitOrder would not
						// compile.
						if (type == 1) {
							MobclickAgent.onEvent(OrderService.this.context, "EXPOrderSuccess");
						} else {
							MobclickAgent.onEvent(OrderService.this.context, "PAGOrderSuccess");
						}
					} else if (resultBean.ResultCode == 2) {
						ToastManager.showCustomToast(OrderService.this.context,
								R.string.make_order_fail);
						MobclickAgent.onEvent(OrderService.this.context, "fail");
					} else {
						ToastManager.showCustomToast(OrderService.this.context,
								resultBean.Message);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("fail", resultBean.Message);
						MobclickAgent.onEvent(OrderService.this.context, "failReturn", map);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
