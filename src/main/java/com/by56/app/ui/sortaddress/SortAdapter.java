/*
 * Binds address rows to a list whose first hotSize entries are hot items and whose rest are
 * grouped by sort letter. getView puts one "hot" header above row 0 and a letter header above the
 * first row of each letter group; the two section lookups find that first row.
 */
package com.by56.app.ui.sortaddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.base.MyBaseAdapter;
import com.by56.app.bean.SortBean;
import com.by56.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按拼音首字母分组的地址列表; 每组第一行显示字母标题, 排在最前的热门项显示"热门"标题
 */
public class SortAdapter extends MyBaseAdapter<SortBean, Object> implements SectionIndexer {

	/** 列表开头的热门项个数 */
	private int hotSize;

	public SortAdapter(Context context, List<SortBean> list) {
		super(context, list);
	}

	/** 把热门项放到列表最前 */
	public void setHotAddress(List<SortBean> hotList) {
		// Hot items go first, then the old list minus its previous hotSize head, so a second call
		// replaces the old hot items instead of stacking them.
		List<SortBean> all = new ArrayList<SortBean>(hotList);
		all.addAll(list.subList(hotSize, list.size()));
		list = all;
		setHotAddress(hotList.size());
	}

	/** 列表最前 size 项为热门项 */
	public void setHotAddress(int size) {
		hotSize = size;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_sort, parent, false);
		}
		TextView tvLetter = (TextView) convertView.findViewById(R.id.sort_catalog);
		TextView tvTitle = (TextView) convertView.findViewById(R.id.sort_title);
		SortBean bean = list.get(position);
		// Every branch sets the header's visibility, because a recycled row may still show the
		// state of another position.
		if (position < hotSize) {
			tvLetter.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
			tvLetter.setText(R.string.sort_hot);
		} else if (position == getPositionForSection(getSectionForPosition(position))) {
			// 该字母组的第一行
			tvLetter.setVisibility(View.VISIBLE);
			tvLetter.setText(CommonUtils.getSortKey(bean.getPinyin()));
		} else {
			tvLetter.setVisibility(View.GONE);
		}
		tvTitle.setText(bean.getName());
		return convertView;
	}

	/** 第 position 项拼音首字母 ('A'-'Z' 或 '#') */
	@Override
	public int getSectionForPosition(int position) {
		// Returns the letter's char code, e.g. pinyin "beijing" gives 'B' = 66.
		return CommonUtils.getSortKey(list.get(position).getPinyin()).charAt(0);
	}

	/** 首字母为 section 的第一项位置 (热门项除外), 没有时为 -1 */
	@Override
	public int getPositionForSection(int section) {
		// Linear scan from the first non-hot row, so a hot row never counts as a group start; e.g.
		// with hotSize 2 and rows 2 and 3 both starting with B, only row 2 gets the header.
		for (int i = hotSize; i < getCount(); i++) {
			if (getSectionForPosition(i) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
