/*
 * Base for list adapters whose list widget type is left as Object. It adds a LayoutInflater, built
 * once from the context, that subclasses use to inflate rows.
 */
package com.by56.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.by56.app.base.MyBaseAdapter;

import java.util.List;

/**
 * 列表 Adapter 的基类: 持有数据列表和 LayoutInflater, 行视图由子类生成。
 */
public abstract class SinotechBaseAdapter<T> extends MyBaseAdapter<T, Object> {

	protected LayoutInflater layoutInflater;

	public SinotechBaseAdapter(Context context, List<T> list) {
		super(context, list);
		this.layoutInflater = LayoutInflater.from(context);
	}
}
