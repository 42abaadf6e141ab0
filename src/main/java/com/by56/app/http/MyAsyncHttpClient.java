/*
 * Wraps a single static AsyncHttpClient that every caller shares through the one static instance.
 * getInstance configures that client again on each call. It sets the 10000 ms timeouts, attaches a
 * fresh PersistentCookieStore built from the given context, sets the retry rules and a User-Agent
 * header, and logs the names of the stored cookies. get, post and getFile then delegate to the
 * client. get(String, MyTextResponseHandler), post and getFile use the client without a null
 * check, so getInstance must run before them.
 */
package com.by56.app.http;

import android.content.Context;
import android.util.Log;

import com.by56.app.utils.LogUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;

public class MyAsyncHttpClient {
	/**
	 * Static and shared, so any configuration change made by getInstance affects requests from
	 * every caller.
	 */
	private static AsyncHttpClient client;
	public static final String TAG = MyAsyncHttpClient.class.getSimpleName();
	private static MyAsyncHttpClient instance = new MyAsyncHttpClient();
	public static final int TIME_OUT = 10000;
	public static final int SOCKET_TIMEOUT = 257;
	public static final int CONNECTION_REFUSED = 258;

	/**
	 * Replaced on each getInstance call; clearSession clears whichever store was attached last.
	 */
	private static PersistentCookieStore cookieStore;

	/**
	 * 获得AsyncHttpClient实例
	 * 
	 * @param context
	 * @return
	 */
	public static MyAsyncHttpClient getInstance(Context context) {

		if (client == null) {
			client = new AsyncHttpClient();
		}

		client.setTimeout(TIME_OUT);
		client.setConnectTimeout(TIME_OUT);
		client.setResponseTimeout(TIME_OUT);
		// PersistentCookieStore keeps cookies in the context's SharedPreferences, so the session
		// cookie survives restarts until clearSession runs.
		cookieStore = new PersistentCookieStore(context);
		client.setCookieStore(cookieStore);
		// Two retries, with a 10000 ms pause between attempts.
		client.setMaxRetriesAndTimeout(2, TIME_OUT);
		// These retry rules are static in AsyncHttpClient and so apply to every client in the
		// process. A socket timeout is retried, but an unknown host fails at once.
		AsyncHttpClient.allowRetryExceptionClass(SocketTimeoutException.class);
		AsyncHttpClient.blockRetryExceptionClass(UnknownHostException.class);
		client.addHeader("User-Agent", "(Linux; U; Android 4.0; en-us");

		// Reads the store back from the HttpContext only to log cookie names, for example
		// "session:ASP.NET_SessionId"; the request setup does not depend on it.
		CookieStore cookies = (CookieStore) client.getHttpContext()
				.getAttribute(ClientContext.COOKIE_STORE);
		if (cookies != null) {
			for (Cookie c : cookies.getCookies()) {
				LogUtils.d("session:" + c.getName());
			}
		} else {
			LogUtils.d("session:cookies is null");
		}
		return instance;
	}

	public void clearSession() {
		if (cookieStore != null) {
			cookieStore.clear();
		}
	}

	/**
	 * 取消异步请求
	 * 
	 * @param context
	 */
	public void cancel(Context context) {

		if (client != null) {
			Log.d(TAG, "cancel");
			// Cancels the requests tagged with this context, then every pending request. The true
			// flag allows requests that are already running to be interrupted.
			client.cancelRequests(context, true);
			client.cancelAllRequests(true);
		}
	}

	/**
	 * GET异步请求
	 * 
	 * @param url
	 * @param responseHandler
	 */
	public void get(String url, MyTextResponseHandler responseHandler) {
		// Drops pooled connections that have expired before the request is sent.
		client.getHttpClient().getConnectionManager()
				.closeExpiredConnections();
		LogUtils.d(AsyncHttpClient.getUrlWithQueryString(true, url, null));
		client.get(url, responseHandler);
	}

	/**
	 * GET异步请求
	 * 
	 * @param url
	 * @param responseHandler
	 */
	public void get(String url, JsonHttpResponseHandler responseHandler) {
		// If getInstance has not run, this creates a bare client with no timeouts, cookie store or
		// User-Agent.
		if (client == null) {
			client = new AsyncHttpClient();
		}
		LogUtils.d(AsyncHttpClient.getUrlWithQueryString(true, url, null));
		client.get(url, responseHandler);
	}

	/**
	 * GET异步请求
	 * 
	 * @param url
	 * @param responseHandler
	 */
	public void get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		if (client == null) {
			client = new AsyncHttpClient();
		}
		LogUtils.d(AsyncHttpClient.getUrlWithQueryString(true, url, params));
		client.get(url, params, responseHandler);
	}

	/**
	 * POST异步请求
	 * 
	 * @param url
	 * @param responseHandler
	 */
	public void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		LogUtils.d(AsyncHttpClient.getUrlWithQueryString(true, url, params));
		client.getHttpClient().getConnectionManager()
				.closeExpiredConnections();
		client.post(url, params, responseHandler);
	}

	public void getFile(String url, BinaryHttpResponseHandler responseHandler) {
		try {
			// A malformed URL makes client.get throw IllegalArgumentException; it is caught here
			// and only logged, so the handler gets no callback.
			client.get(url, responseHandler);
		} catch (IllegalArgumentException e) {
			Log.d("hhxh", "URL路径不正确！！");
		}
	}
}
