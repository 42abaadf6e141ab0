/*
 * Sort dialog with a filter box. onCreate binds the views declared by BaseSortDialog and filters
 * sourceDataList through AutoFilterSortActivity.filterList again after each edit. It reports
 * clicked items to onSortItemClickListener and jumps the list to a letter touched on the SideBar.
 * onInitDialog runs only after every view is bound, and the title is read after it returns.
 */
package com.by56.app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.ui.sortaddress.AutoFilterSortActivity;
import com.by56.app.ui.sortaddress.SideBar;


/**
 * 可自动过滤的排序对话框 (AutoFilterSortActivity 的对话框形式)
 */
public abstract class AutoFilterSortDialog extends BaseSortDialog {

	public AutoFilterSortDialog(Context context) {
		super(context);
	}

	/**
	 * 按名称 (任意位置, 不分大小写) 或拼音前缀过滤 sourceDataList, 再按拼音排序显示
	 */
	@Override
	public void onFilterList(String filterStr) {
		// Edits that arrive before the source data or the adapter exist are ignored.
		if (sourceDataList == null || adapter == null) {
			return;
		}
		// Always filters from the full source list, so deleting characters widens the result
		// again.
		adapter.updateListView(AutoFilterSortActivity.filterList(sourceDataList, filterStr));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sort_listview);
		sortListView = (ListView) findViewById(R.id.sort_list);
		localMySideBar = (SideBar) findViewById(R.id.sort_sidebar);
		mTextLetter = (TextView) findViewById(R.id.sort_letter);
		mLoadingProgress = (ViewGroup) findViewById(R.id.loading_progress);
		mEditTextFilter = (EditText) findViewById(R.id.filter_edit);
		findViewById(R.id.dialog_close_button).setOnClickListener(this);

		mEditTextFilter.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				onFilterList(s.toString());
			}
		});
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (onSortItemClickListener != null) {
					onSortItemClickListener.onSortItemClick(adapter.getItem(position));
				}
			}
		});
		localMySideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				if (adapter != null) {
					// Looks up the first row for the letter's character. A result of -1 means no
					// entry, and the list stays where it is.
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						sortListView.setSelection(position);
					}
				}
			}
		});
		// Runs after every view and listener is in place, so subclass setup can use them. The
		// title shown is whatever this call leaves in title.
		onInitDialog();
		// onInitDialog 中设置的标题
		((TextView) findViewById(R.id.sort_dialog_title)).setText(title);
	}
}
