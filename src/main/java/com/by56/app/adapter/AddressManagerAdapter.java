/*
 * Lists the user's saved addresses, each row showing contact name, mobile and address. Whenever
 * the data is refreshed, notifyDataSetChanged first reorders the backing list so the default entry
 * sits on top, and then the rows are redrawn. getView marks the default row by putting a red
 * default label in front of its address and rendering it through Html.fromHtml.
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
import com.by56.app.bean.AddressManageBean;
import com.by56.app.utils.StringUtil;

import java.util.List;

/**
 * 我的地址
 *
 */
public class AddressManagerAdapter extends
		MyBaseAdapter<AddressManageBean.Address.AddressItem, ListView> {

	@SuppressWarnings("unchecked")
	public AddressManagerAdapter(Context context,
								 List<AddressManageBean.Address.AddressItem> list, ListView content) {
		super(context, list, content);
	}

	/**
	 * Moves the default entry to index 0 of the backing list before the rows are redrawn, so the
	 * rows and the list keep the same order. Entries that came before it shift down by one.
	 */
	@Override
	public void notifyDataSetChanged() {
		// Trace with [A, B, C] where C is the default: at i=1 B stays, and at i=2 C is removed and
		// inserted at 0, giving [C, A, B]. The loop starts at 1 because index 0 needs no move.
		// With two flagged entries, the later one ends at index 0.
		for (int i = 1; i < list.size(); i++) {
			if (list.get(i).IsDefault) {
				list.add(0, list.remove(i));
			}
		}
		super.notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_address_manager, parent, false);
		}

		TextView mUserNameTv = BaseViewHolder.get(convertView, R.id.listitem_tv01);
		TextView mMobileTv = BaseViewHolder.get(convertView, R.id.listitem_tv02);
		TextView mAddressTv = BaseViewHolder.get(convertView, R.id.listitem_tv03);
		AddressManageBean.Address.AddressItem addressItem = list.get(position);

		String receiver = context.getString(R.string.receiver);
		String mobile = context.getString(R.string.mobile);
		// The trailing space separates the red label from the address text that follows it.
		String defaultAddress = context.getString(R.string.default_address_red)
				+ " ";
		String redAddress = StringUtil.strToRed(defaultAddress);

		mUserNameTv.setText(addressItem.LinkName);
		mMobileTv.setText(addressItem.LinkMobile);

		boolean isDefault = addressItem.IsDefault;
		// Non-default rows set the plain address, which also clears the red prefix from a reused
		// row.
		if (isDefault) {
			mAddressTv.setText(Html.fromHtml(redAddress + addressItem.Address));
		} else {
			mAddressTv.setText(addressItem.Address);
		}

		return convertView;
	}

}
