/*
 * Binds each cargo tracking entry to one ListView row. getView reuses the recycled row when one is
 * passed in, or inflates listitem_cargotracking otherwise. It then fills the row's two text views
 * with the entry's ActionTime and Content.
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
import com.by56.app.bean.CargoTrackingBean;

import java.util.List;

public class TrackingAdapter extends MyBaseAdapter<CargoTrackingBean.Tracking, ListView> {

	public TrackingAdapter(Context context, List<CargoTrackingBean.Tracking> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView is a recycled row that already has this layout, so only the texts
		// are reset; BaseViewHolder.get finds the two views on whichever row is used.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_cargotracking, parent, false);
		}
		TextView tv01 = BaseViewHolder.get(convertView,
				R.id.item_tv01);
		TextView tv02 = BaseViewHolder.get(convertView,
				R.id.item_tv02);

		CargoTrackingBean.Tracking tracking = list.get(position);
		tv01.setText(tracking.ActionTime);
		tv02.setText(tracking.Content);
		return convertView;
	}

}
