/*
 * Builds each row of an address list from an AddressItem.AddressData. The title shows the entry's
 * Name, or the default-address label when IsDefault is set. Address, consignee, postcode and
 * mobile are each passed through StringUtil.strToBlue and appended to a localized label, while
 * working time is set as plain text. Row views are inflated once and reused when the list passes
 * one back.
 */
package com.by56.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.base.BaseViewHolder;
import com.by56.app.base.MyBaseAdapter;
import com.by56.app.bean.AddressItem;
import com.by56.app.utils.StringUtil;

import java.util.List;

/**
 * 地址管理
 */
public class AddressAdapter extends MyBaseAdapter<AddressItem.AddressData, ListView> {

	@SuppressWarnings("unchecked")
	public AddressAdapter(Context context, List<AddressItem.AddressData> list) {
		super(context, list);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row already has the layout, and every field is overwritten below, so nothing
		// from its earlier position remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_address, parent, false);

		}
		TextView title = BaseViewHolder.get(convertView, R.id.address_tvtitle);
		TextView tv01 = BaseViewHolder.get(convertView, R.id.address_tv01);
		TextView tv02 = BaseViewHolder.get(convertView, R.id.address_tv02);
		TextView tv03 = BaseViewHolder.get(convertView, R.id.address_tv03);
		TextView tv04 = BaseViewHolder.get(convertView, R.id.address_tv04);
		TextView tv05 = BaseViewHolder.get(convertView, R.id.address_tv05);
		AddressItem.AddressData addressData = list.get(position);
		if (!addressData.IsDefault) {
			title.setText(addressData.Name);
		} else {
			title.setText(R.string.default_address);
		}
		String address = context.getString(R.string.address)
				+ StringUtil.strToBlue(addressData.Address);
		String consignee = context.getString(R.string.consignee)
				+ StringUtil.strToBlue(addressData.Consignee);
		String postcode = context.getString(R.string.postcode)
				+ StringUtil.strToBlue(addressData.PostCode);
		String tel = context.getString(R.string.tel)
				+ StringUtil.strToBlue(addressData.Mobile);
		String workingtime;
		// A null WorkingTime shows only the label.
		if (addressData.WorkingTime != null) {
			workingtime = context.getString(R.string.workingtime)
					+ addressData.WorkingTime;
		} else {
			workingtime = context.getString(R.string.workingtime);

		}
		// The four labelled values go through Html.fromHtml so the markup from strToBlue is
		// rendered instead of shown as text; working time on tv05 skips this step.
		tv01.setText(Html.fromHtml(address));
		tv02.setText(Html.fromHtml(consignee));
		tv03.setText(Html.fromHtml(postcode));
		tv04.setText(Html.fromHtml(tel));
		tv05.setText(workingtime);
		return convertView;
	}

}
