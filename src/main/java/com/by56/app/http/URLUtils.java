/*
 * Builds absolute URLs for HOST over plain http from a resource path and, optionally, a map of
 * query parameters. The parameters are encoded with UTF-8 unless another charset is given. On a
 * URISyntaxException the createURL methods return null.
 */
package com.by56.app.http;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * URL地址处理类
 */
public class URLUtils {
	public static final String GET = "get";
	public static final String POST = "post";

	public static final boolean DEBUG = false;
	public static final String DEBUG_NAME = "222222";
	public static final String DEBUG_PASSWORD = "<DEBUG_PASSWORD>";

	// 正式URL
	public static final String HOST = "app.logistics.example";
	public static final String SCHEME = "http";
	public static final String PATH = "";

	public static final String defaultEncoding = "UTF-8";

	public static String getUrl(String baseurl) {
		if (baseurl != null) {
			return "http://" + HOST + "/" + baseurl;
		}
		return null;
	}

	/**
	 * 创建无参数的URL地址
	 * 
	 * @param resource
	 *            当前请求的资源标识
	 * @return
	 */
	public static String createURL(String resource) {
		String url = null;
		try {

			url = URIUtils.createURI(SCHEME, HOST, -1, PATH + resource, "",
					null).toString();

		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		return url;
	}

	/**
	 * 创建带参数的URL地址
	 * 
	 * @param resource
	 *            当前请求的资源标识
	 * @param params
	 *            请求的参数
	 * @return
	 */
	public static String createURL(String resource, Map<String, String> params) {
		return createURL(resource, params, defaultEncoding);
	}

	/**
	 * 创建带参数的URL地址，参数按指定编码
	 * 
	 * @param resource
	 * @param params
	 * @param encoding
	 * @return
	 */
	public static String createURL(String resource, Map<String, String> params,
			String encoding) {
		String url = null;
		List<BasicNameValuePair> qparams = new ArrayList<BasicNameValuePair>();
		// params must not be null. The map's iteration order sets the order of the parameters.
		Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			qparams.add(new BasicNameValuePair(entry.getKey(), entry
					.getValue()));
		}

		try {
			url = URIUtils.createURI(SCHEME, HOST, -1, PATH + resource,
					URLEncodedUtils.format(qparams, encoding), null).toString();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return url;
	}

}
