/*
 * Titled list dialog. The caller supplies the title, the adapter and an optional listener. A row
 * click passes its position to the listener and then dismisses, and the close button dismisses.
 * setCloseButtonEvent replaces the close action with one that also calls cancel on the given
 * client.
 */
package com.by56.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.http.MyAsyncHttpClient;

/**
 * 带标题的单选列表对话框: 点一项回调其位置后关闭
 */
public class SimpleListDialog extends BaseDialog implements AdapterView.OnItemClickListener {

	private TextView mTvTitle;
	private ListView mListView;
	private View mCloseButton;
	private onSimpleListItemClickListener mOnSimpleListItemClickListener;

	public interface onSimpleListItemClickListener {
		void onItemClick(int position);
	}

	public SimpleListDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_simple_list);
		mTvTitle = (TextView) findViewById(R.id.simple_list_title);
		mListView = (ListView) findViewById(R.id.simple_list_lv);
		mCloseButton = findViewById(R.id.dialog_close_button);
		mListView.setOnItemClickListener(this);
		mCloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Writes the title into the layout's own title view.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTvTitle.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		mTvTitle.setText(titleId);
	}

	public void setAdapter(ListAdapter adapter) {
		mListView.setAdapter(adapter);
	}

	public void setOnSimpleListItemClickListener(onSimpleListItemClickListener listener) {
		mOnSimpleListItemClickListener = listener;
	}

	/** 关闭按钮同时取消 client 中未完成的请求 */
	public void setCloseButtonEvent(final MyAsyncHttpClient client) {
		// Replaces the constructor's close listener rather than adding to it.
		mCloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				client.cancel(context);
				dismiss();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mOnSimpleListItemClickListener != null) {
			mOnSimpleListItemClickListener.onItemClick(position);
		}
		// Dismisses even when no listener is set.
		dismiss();
	}
}
