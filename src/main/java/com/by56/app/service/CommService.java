/*
 * Sends general requests (the transport type list, feedback submission and a generic GET) and
 * reports outcomes through the default EventBus and toasts. Each response is parsed with GsonUtil
 * inside a MyTextResponseHandler built on the stored context. A ResultCode of 0 means success:
 * submitFeedBack and httpGet then post a BaseEvent(true, ...) and show a success toast, while
 * other codes show an error toast. commHttp is the public entry for the generic request and routes
 * it to the private httpGet.
 */
package com.by56.app.service;

import android.content.Context;

import com.by56.app.R;
import com.by56.app.bean.CommBean;
import com.by56.app.bean.ResultBean;
import com.by56.app.event.BaseEvent;
import com.by56.app.event.CommEvent;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyAsyncHttpClient;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.ToastManager;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.http.Header;

public class CommService {

	protected Context context;

	protected MyAsyncHttpClient asyncHttpClient;

	public CommService(Context context) {
		this.context = context;
		asyncHttpClient = MyAsyncHttpClient.getInstance(context);
	}

	/**
	 * 获取运输类型
	 *  **/
	public void getTransportType() {
		// 格式化URL
		String url = URLUtils.createURL("/BaseData/DLC");
		// Get请求
		asyncHttpClient.get(url, new MyTextResponseHandler(context) {
					// Posts CommEvent only for a non-empty list; a parse failure or null Data is
					// printed and nothing is posted.
					@Override
					public void onSuccess(int statusCode, Header[] header, String result) {
						super.onSuccess(statusCode, header, result);
						try {
							CommBean comm = GsonUtil.changeGsonToBean(result,
									CommBean.class);
							ArrayList<CommBean.CommData> data= comm.Data;
							LogUtils.d(data.size() + "");
							if (data.size() > 0) {
								EventBus.getDefault().post(new CommEvent(data));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 意见反馈
	 * @param problemNo 运单号
	 * @param content 反馈内容
	 *  **/
	public void submitFeedBack(String problemNo,String content) {
		// 像服务器传递参数，String格式
		RequestParams params = new RequestParams();
		params.put("ProblemNO", problemNo);
		params.put("Comments", content);
		// 格式化URL
		String url = URLUtils.createURL("/Order/Problem/Save");
		//发送Post请求
		asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);	
				try { 
					ResultBean resultBean = GsonUtil.changeGsonToBean(result, ResultBean.class);
					// Code 0 posts BaseEvent(true) before the success toast, code 2 shows the
					// fixed make_order_fail text, and any other code shows the server's Message as
					// the toast.
					if(resultBean.ResultCode==0){
						   EventBus.getDefault().post(new BaseEvent(true));
						   ToastManager.showCustomToast(CommService.this.context, R.string.submit_feedback_success);	
					}else if(resultBean.ResultCode==2){
						ToastManager.showCustomToast(CommService.this.context, R.string.make_order_fail);
					}else{
						ToastManager.showCustomToast(CommService.this.context, resultBean.Message);
					}
					 
				} catch (Exception e) {
					e.printStackTrace();
				}
			}	
		});
	}
	/**
	 * 通用HTTP请求
	 * @param method 调用method类型
	 * @param url 调用的url
	 * @param params 调用的参数
	 * @param type 回调事件类型
	 * **/
	public void commHttp(String method, String url, RequestParams params,
			int type) {
		//根据http协议类型调用不同的http方法
		if ("get".equals(method)) {
			httpGet(url, params, type);
		}
	}
	/**
	 * 发送GET请求
	 * @param url 调用的url
	 * @param params 调用的参数
	 * @param type 回调事件类型
	 * **/
	private void httpGet(String url, RequestParams params,final int type){
		// type is final so the anonymous handler can capture it and echo it in BaseEvent, letting
		// subscribers tell which commHttp call finished.
		asyncHttpClient.get(url, params, new MyTextResponseHandler(context) {
			// Overrides onFailure only to call super, so failures get the base handler's behaviour
			// and no event is posted.
			@Override
			public void onFailure(int statusCode, Header[] header, String result,
					Throwable t) {
				super.onFailure(statusCode, header, result, t);
			}

			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);	
				try { 
					ResultBean resultBean = GsonUtil.changeGsonToBean(result, ResultBean.class);
					if(resultBean.ResultCode==0){
						   EventBus.getDefault().post(new BaseEvent(true,type));
						   ToastManager.showCustomToast(CommService.this.context, R.string.operate_success);
					}else{
						ToastManager.showCustomToast(CommService.this.context, resultBean.Message);
					}  
				} catch (Exception e) {
					e.printStackTrace();
				}
			}	
		});
	}	
}
