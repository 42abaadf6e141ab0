/*
 * Sends a GET or POST request through a shared async HTTP client and reports the outcome to an
 * IBaseView. getData picks the verb and hands off to httpGet or httpPost, which are identical
 * apart from the client call. Each builds a MyTextResponseHandler whose failure, timeout and
 * success callbacks first run the base handler's own logic and then notify the view. On success,
 * the response text is logged, parsed by GsonUtil into an instance of the requested class and
 * passed to the view.
 */
package com.by56.app.ui.address;

import android.content.Context;

import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyAsyncHttpClient;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.utils.LogUtils;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class Presenter {
    private IBaseView baseView;
    protected MyAsyncHttpClient asyncHttpClient;
    protected Context context;


    public Presenter(IBaseView baseView, Context context) {
        this.context = context;
        this.baseView = baseView;
        // Both request methods send through this client, obtained from
        // MyAsyncHttpClient.getInstance with the context passed in.
        asyncHttpClient = MyAsyncHttpClient.getInstance(context);
    }

    /**
     * 发起 get 或 post 请求
     *
     * @param type 请求方式
     * @param url
     * @param params
     * @param cls
     * @param <T>
     */
    public  <T> void getData(String type, String url, RequestParams params, Class<T> cls) {

        // The comparison is case-sensitive, and the literal is on the left so a null type does not
        // throw. "GET" or any other value sends nothing, and no view callback ever fires.
        if ("get".equals(type)) {
            httpGet(url, params, cls);
        } else if ("post".equals(type)) {
            httpPost(url, params, cls);
        }

    }

    private <T> void httpPost(String url, RequestParams params, final Class<T> cls) {
        asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String result, Throwable t) {
                super.onFailure(statusCode, headers, result, t);
                baseView.onFailure();
            }

            @Override
            public void onTimeOut() {
                super.onTimeOut();
                baseView.onTimeOut();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String result) {
                // super runs first, so the base handler's own success handling happens before the
                // view is told.
                super.onSuccess(statusCode, headers, result);
                LogUtils.d(result + "");
                //GSON转换数据对象的方法
                T t = GsonUtil.changeGsonToBean(result, cls);
                baseView.onSuccess(t);
            }

            // onStart, onRetry and onFinish only delegate to the base handler; the view hears
            // nothing for these events.
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Mirrors httpPost step for step, so any change to callback handling has to be made in both
     * places.
     */
    private <T> void httpGet(String url, RequestParams params, final Class<T> cls) {
        asyncHttpClient.get(url, params, new MyTextResponseHandler(context) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String result, Throwable t) {
                super.onFailure(statusCode, headers, result, t);
                baseView.onFailure();
            }

            @Override
            public void onTimeOut() {
                super.onTimeOut();
                baseView.onTimeOut();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String result) {
                super.onSuccess(statusCode, headers, result);
                LogUtils.d(result + "");
                //GSON转换数据对象的方法
                T t = GsonUtil.changeGsonToBean(result, cls);
                baseView.onSuccess(t);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
