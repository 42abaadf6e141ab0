/*
 * Supplies the rows of a coupon choice dialog. It reuses the same listitem_dialog layout as the
 * plain dialog list, but colours the text with blue_btn_color and shows each coupon as its number
 * and amount.
 */
package com.by56.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.by56.app.R;
import com.by56.app.base.BaseViewHolder;
import com.by56.app.base.MyBaseAdapter;
import com.by56.app.bean.CouponUseBean;
import com.by56.app.view.comm.HandyTextView;

import java.util.List;

/**
 * 优惠券对话框列表适配器
 *
 */
public class SimpleListDialogsAdapter extends MyBaseAdapter<CouponUseBean.CouponUseItem, ListView> {

    public SimpleListDialogsAdapter(Context context, List<CouponUseBean.CouponUseItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_dialog, parent, false);
        }

        HandyTextView htv = BaseViewHolder.get(convertView, R.id.listitem_dialog_text);
        // The colour is set on every call, so it also applies to rows that were reused.
        htv.setTextColor(context.getResources().getColor(R.color.blue_btn_color));
        // Each row reads the coupon number, a dash, then the denomination followed by 元. For
        // example, coupon C01 worth 20 shows "C01 - 20元".
        htv.setText(list.get(position).CouponNO + " - " + list.get(position).Denomination + "元");
        return convertView;
    }

}
