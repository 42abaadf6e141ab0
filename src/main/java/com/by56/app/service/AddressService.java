/*
 * Fetches address reference data from the server (hot and full city lists, countries, provinces
 * and the cities of a province) and hands each parsed result to the default EventBus instead of
 * returning it. Every method builds a URL with URLUtils.createURL, sends it through the shared
 * MyAsyncHttpClient and parses the body with GsonUtil inside an anonymous MyTextResponseHandler.
 * Results travel as CityDataEvent, CountryDataEvent, BaseAddressDataEvent or HotCountryDataEvent,
 * so a subscriber for the matching type must be registered before the response arrives. Parse
 * failures are caught and printed, and an empty list posts nothing.
 */
package com.by56.app.service;

import android.content.Context;

import com.by56.app.bean.BaseAddressBean;
import com.by56.app.bean.CityBean;
import com.by56.app.bean.CountryBean;
import com.by56.app.event.BaseAddressDataEvent;
import com.by56.app.event.CityDataEvent;
import com.by56.app.event.CountryDataEvent;
import com.by56.app.event.HotCountryDataEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyAsyncHttpClient;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.utils.LogUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class AddressService {
	
	/**
	 * Context passed to each MyTextResponseHandler the request methods create.
	 */
	protected Context context;

	/**
	 * Client obtained once in the constructor from MyAsyncHttpClient.getInstance and reused by
	 * every request of this service.
	 */
	protected MyAsyncHttpClient asyncHttpClient;

	public AddressService(Context context) {
		this.context = context;
		asyncHttpClient = MyAsyncHttpClient.getInstance(context);
	}

	/**
	 * 获取 国内热门 国外热门 城市名称
	 * **/
	public void getCityByNet(int queryType) {
		// 像服务器传递参数，String格式
		String url;
		Map<String, String> params = new HashMap<String, String>();
		// queryType 1 and 2 send t=1 and t=2 to /Hot/City. 6 switches to /BaseData/Area. Any other
		// value calls /Hot/City without t.
		if (queryType == 1) {
			params.put("t", "1");
			url = URLUtils.createURL("/Hot/City", params);
		} else if (queryType == 2) {
			params.put("t", "2");
			url = URLUtils.createURL("/Hot/City", params);
		} else if (queryType == 6) {
			// Type 6 hits a different endpoint, but the body is still parsed as CityBean and
			// posted as CityDataEvent, so subscribers cannot tell an area list from a city list by
			// event type.
			url = URLUtils.createURL("/BaseData/Area", params);
		} else {
			url = URLUtils.createURL("/Hot/City", params);
		}

		// Get请求
		asyncHttpClient.get(url,
				new MyTextResponseHandler(context) {

					// Empty override without super, so the base handler's start behaviour is
					// skipped for this request.
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String result) {
						super.onSuccess(statusCode, headers, result);
						LogUtils.d("----->康" + result);
						try {
							CityBean cityBean = GsonUtil.changeGsonToBean(result,
									CityBean.class);
							// A null Data throws at the size calls below; the catch prints it and
							// nothing is posted, the same as for an unparsable body or an empty
							// list.
							ArrayList<CityBean.CityData> cityData= cityBean.Data;
							LogUtils.d(cityData.size() + "");
							if (cityData.size() > 0) {
								EventBus.getDefault().post(new CityDataEvent(cityData));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * 获取所有城市名称
	 * **/
	public void getAllCity() {
		// 像服务器传递参数，String格式
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", "YOUR_API_KEY");
		// 格式化URL
		String url = URLUtils.createURL("/BaseData/City", params);
		// Get请求
		asyncHttpClient.get(url,
				new MyTextResponseHandler(context) {

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String result) {
						super.onSuccess(statusCode, headers, result);
						try {
							CityBean cityBean = GsonUtil.changeGsonToBean(result,
									CityBean.class);
							// Same path as getCityByProvince, but fetched by GET with only the key
							// parameter and parsed as CityBean, so the result goes out as
							// CityDataEvent rather than BaseAddressDataEvent.
							ArrayList<CityBean.CityData> cityData= cityBean.Data;
							LogUtils.d(cityBean.Data.size() + "");
							if (cityBean.Data.size() > 0) {
								EventBus.getDefault().post(new CityDataEvent(cityData));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	
	/**
	 * 获取国内热门 国外热门 全部国家 
	 * 
	 * 
	 * **/
	public void getCountryByNet(int queryType){
		// 像服务器传递参数，String格式
		Map<String, String> params = new HashMap<String, String>();
		// 格式化URL
		String url = null;
		// queryType 1 and 2 read hot countries with t=1 or t=2. 3 reads the full list from
		// /BaseData/Country.
		if(queryType == 1){
			params.put("t", "1");
			url = URLUtils.createURL("/Hot/Country", params);
		}else if(queryType == 2){
			params.put("t", "2");
			url = URLUtils.createURL("/Hot/Country", params);
			LogUtils.d("----------ok-->"+url);
		}else if(queryType == ConstantsValue.ADDRESS_ALL_COUNTRY){
			url = URLUtils.createURL("/BaseData/Country", params);
		}
		
		
		// Get请求
		asyncHttpClient.get(url,
				new MyTextResponseHandler(context) {

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String result) {
						super.onSuccess(statusCode, headers, result);
						try {
							// Types 1 and 2 produce CountryDataEvent, not the HotCountryDataEvent
							// that getHotCountryByNet and getPacketHotCountryByNet post for the
							// same /Hot/Country requests, so subscribers must listen for the event
							// of the method they called.
							CountryBean countryBean = GsonUtil.changeGsonToBean(result, CountryBean.class);
							if(countryBean.Data.size()>0){
								EventBus.getDefault().post(new CountryDataEvent(countryBean.Data));
							}
							LogUtils.d(countryBean.Data.size()+"");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
	}
	
	
	/**
	 * Sends the country key as Key on a GET to /BaseData/Province and posts the non-empty result
	 * as BaseAddressDataEvent. getCityByProvince posts that same event type, so a subscriber that
	 * issues both calls must track which reply it is waiting for.
	 */
	public void getProvinceByKey(String countryKey){
		// 像服务器传递参数，String格式
				Map<String, String> params = new HashMap<String, String>();
				params.put("Key", countryKey);
				// 格式化URL
				String url = URLUtils.createURL("/BaseData/Province", params);
				// Get请求
				asyncHttpClient.get(url,
						new MyTextResponseHandler(context) {
							@Override
							public void onSuccess(int statusCode, Header[] headers, String result) {
								super.onSuccess(statusCode, headers, result);
								try {
									BaseAddressBean addressBean = GsonUtil.changeGsonToBean(result, BaseAddressBean.class);
									if(addressBean.Data.size()>0){
										EventBus.getDefault().post(new BaseAddressDataEvent(addressBean.Data));
									}
									LogUtils.d(addressBean.Data.size()+"");
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

						});
	}
	
	/**
	 * 获取城市信息
	 * @param countryKey
	 * @param provinceKey
	 * **/
public void getCityByProvince(String countryKey,String provinceKey){
	
	// 像服务器传递参数，String格式
			RequestParams params = new RequestParams();
			// Unlike getProvinceByKey, both keys travel as POST form fields and the URL is built
			// without query parameters.
			params.put("CountryKey", countryKey);
			params.put("ProvinceKey", provinceKey);
			// 格式化URL
			String url = URLUtils.createURL("/BaseData/City");
			//发送Post请求
			asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String result) {
                	super.onSuccess(statusCode, headers, result);
                	try {
						BaseAddressBean addressBean = GsonUtil.changeGsonToBean(result, BaseAddressBean.class);
						if(addressBean.Data.size()>0){
							EventBus.getDefault().post(new BaseAddressDataEvent(addressBean.Data));
						}
						LogUtils.d(addressBean.Data.size()+"");
					} catch (Exception e) {
						e.printStackTrace();
					}
                	}	
                });	
}
	


/**
 * 获取热门国家
 */
public void getHotCountryByNet(){

	Map<String,String> params = new HashMap<String,String>();
	// getPacketHotCountryByNet differs from this method only in sending t=2.
	params.put("t","1");
	String url = URLUtils.createURL("/Hot/Country",params);

	asyncHttpClient.get(url,new MyTextResponseHandler(context){

		// Unlike the empty onStart overrides above, this one keeps the base handler's start
		// behaviour by calling super.
		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String result) {
			super.onSuccess(statusCode, headers, result);
			try {
				CountryBean countryBean = GsonUtil.changeGsonToBean(result,CountryBean.class);
				if(countryBean.Data.size()>0){
					EventBus.getDefault().post(new HotCountryDataEvent(countryBean.Data));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	});
}


	/**
	 * 获取热门国家
	 */
	public void getPacketHotCountryByNet(){

		Map<String,String> params = new HashMap<String,String>();
		// Apart from t=2, the request matches getHotCountryByNet and posts the same
		// HotCountryDataEvent, so a subscriber cannot tell from the event which list arrived.
		params.put("t","2");
		String url = URLUtils.createURL("/Hot/Country",params);

		asyncHttpClient.get(url,new MyTextResponseHandler(context){

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String result) {
				super.onSuccess(statusCode, headers, result);
				try {
					CountryBean countryBean = GsonUtil.changeGsonToBean(result,CountryBean.class);
					if(countryBean.Data.size()>0){
						EventBus.getDefault().post(new HotCountryDataEvent(countryBean.Data));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
