/*
 * Abstract base for typed JSON response handlers that tie a loading dialog to the request's life.
 * onStart shows the dialog, and onSuccess or onFailure dismisses it. parseResponse returns null,
 * so the response passed to onSuccess is null unless a subclass overrides parseResponse.
 */
package com.by56.app.http;

import android.content.Context;

import com.by56.app.R;
import com.by56.app.ui.dialog.FlippingLoadingDialog;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

  public abstract class MyBaseJsonHandler<T> extends  BaseJsonHttpResponseHandler<T> {
	  
	  private Context context;
	  private FlippingLoadingDialog mLoadingDialog;
	  
		public MyBaseJsonHandler(Context context) {
			this.context = context;
			this.mLoadingDialog = new FlippingLoadingDialog(context,
					context.getString(R.string.loading_data));
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String rawData, T errorResponse) {
			dismissLoadingDialog();
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String rawData, T response) {
			dismissLoadingDialog();
			
		}
		@Override
		protected T parseResponse(String rawResponse, boolean isFailure)
				throws Throwable {
			// Subclasses override this to turn rawResponse into a T; as written, both success and
			// failure receive null.
			return null;
		}
		@Override
		public void onStart() {
			super.onStart();
			showLoadingDialog();
		}


		protected void showLoadingDialog() {
			if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
				mLoadingDialog.show();
			}
		}
		
		
		protected void dismissLoadingDialog() {
			// There is no null check here, unlike showLoadingDialog; the constructor always
			// creates the dialog.
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
		}
}
