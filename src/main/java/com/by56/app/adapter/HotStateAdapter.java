/*
 * Fills a ListView with the names of CountryBean.CountryData items, one row per item, inflating
 * listitem_hotstate only when no recycled row is offered.
 */
package com.by56.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.base.BaseViewHolder;
import com.by56.app.base.MyBaseAdapter;
import com.by56.app.bean.CountryBean;

import java.util.List;

/**
 * 热门国家/地区列表
 */
public class HotStateAdapter extends MyBaseAdapter<CountryBean.CountryData, ListView> {

	public HotStateAdapter(Context context, List<CountryBean.CountryData> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_hotstate, parent, false);
		}
		// A recycled row keeps its name TextView cached in its tag by BaseViewHolder, so the
		// lookup runs once per row rather than on every bind.
		TextView tvName = BaseViewHolder.get(convertView, R.id.hotstate_name_tv);
		tvName.setText(list.get(position).getName());
		return convertView;
	}
}
