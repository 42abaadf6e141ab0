/*
 * Shows a bill list, one row per BillBean.BillItems.BillItem. The amount is shown in red, and the
 * bill number, status and business type in blue, each after a localized label and rendered through
 * Html.fromHtml. A fifth field turns the status text into a paid or unpaid label. The type passed
 * to the constructor is kept in a field.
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
import com.by56.app.bean.BillBean;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.StringUtil;

import java.util.List;

/**
 * 账单界面
 * 
 *
 */
public class BillAdapter extends MyBaseAdapter<BillBean.BillItems.BillItem, ListView> {
	private int type;

	@SuppressWarnings("unchecked")
	public BillAdapter(Context context, List<BillBean.BillItems.BillItem> list,
					   int type) {
		super(context, list);
		this.type = type;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_mybill, parent, false);
		}
		TextView tv01 = BaseViewHolder.get(convertView, R.id.listitem_tv01);
		TextView tv02 = BaseViewHolder.get(convertView, R.id.listitem_tv02);
		TextView tv03 = BaseViewHolder.get(convertView, R.id.listitem_tv03);
		TextView tv04 = BaseViewHolder.get(convertView, R.id.listitem_tv04);
		TextView pay = BaseViewHolder.get(convertView, R.id.pay);
		BillBean.BillItems.BillItem billItem = list.get(position);
		String billNo = billItem.BillNO;
		String blueBillNo = StringUtil.strToBlue(billNo);

		String billno4 = context.getString(R.string.billno4);
		String create = context.getString(R.string.create_time);
		String billstate = context.getString(R.string.billstate);
		String biztype_name = context.getString(R.string.biztype_name);

		String bill_amount = context.getString(R.string.billamount);
		String bill_state = context.getString(R.string.bill_state);

		String no_pay = context.getString(R.string.no_pay);
		String yes_pay = context.getString(R.string.yes_pay);

		// The currency sign and Amount are wrapped in the red markup together, so both show in red
		// after the bill-amount label.
		tv01.setText(Html.fromHtml(bill_amount
                + StringUtil.strToRed("\uffe5" + billItem.Amount)));
        tv02.setText(Html.fromHtml(billno4 + blueBillNo));
		tv03.setText(Html.fromHtml(billstate
				+ StringUtil.strToBlue(billItem.BillStatus)));
		tv04.setText(Html.fromHtml(biztype_name
				+ StringUtil.strToBlue(billItem.BizType)));

		// Only the statuses "未处理" (unprocessed) and "处理失败" (processing failed) show the no_pay
		// label. Every other value, including any not listed here, shows yes_pay. BillStatus must
		// not be null, since equals is called on it.
		String billState = billItem.BillStatus;
		if (billState.equals("未处理")) {
			pay.setText(Html.fromHtml(bill_state
					+ StringUtil.strToRed(no_pay)));
		} else if (billState.equals("处理失败")) {
			pay.setText(Html.fromHtml(bill_state
					+ StringUtil.strToRed(no_pay)));
		} else {
			pay.setText(Html.fromHtml(bill_state
					+ StringUtil.strToRed(yes_pay)));
		}
		// Logs the raw status once for each row drawn.
		LogUtils.d("-----b>" + billState);

		return convertView;
	}

}
