/*
 * Base adapter over a List<T> that supplies what BaseAdapter needs: the row count, the item at a
 * position, and the position as the id. Subclasses write getView.
 */
package com.by56.app.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类: T 为数据项, Q 为列表控件
 */
public abstract class MyBaseAdapter<T, Q> extends BaseAdapter {

	protected Context context;
	protected List<T> list;
	/** 不叫 listView：子类（如 Fragment 的内部类适配器）会用外层的同名控件 */
	protected Q listWidget;

	public MyBaseAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	public MyBaseAdapter(Context context, List<T> list, Q listView) {
		this(context, list);
		this.listWidget = listView;
	}

	@Override
	public int getCount() {
		// A null list shows as empty, but getItem still needs a non-null list.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 换成新数据并刷新列表 */
	public void updateListView(List<T> list) {
		// Swaps the list reference instead of copying into the old list, then redraws.
		this.list = list;
		notifyDataSetChanged();
	}
}
