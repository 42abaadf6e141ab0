/*
 * Renders coupon rows with number, denomination, validity dates and a status label. getView fills
 * the views from a CouponBean.CouponItems.CouponItem and formats the start and end dates through
 * DateUtil.formatCreateTimes. It then hands the numeric status to dealWithStatus, which picks a
 * fixed Chinese label and, for some states, colours it. The spannable builder used for colouring
 * is a field shared by all rows and is rebuilt for each coloured status.
 */
package com.by56.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.base.BaseViewHolder;
import com.by56.app.base.MyBaseAdapter;
import com.by56.app.bean.CouponBean;
import com.by56.app.utils.DateUtil;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

public class CouponAdapter extends MyBaseAdapter<CouponBean.CouponItems.CouponItem, ListView> {

	@SuppressWarnings("unchecked")
	public CouponAdapter(Context context, List<CouponBean.CouponItems.CouponItem> list) {
		super(context, list);
	}

	/**
	 * Holds the last coloured status text. Each coloured case assigns a new builder, so an earlier
	 * row's text is never altered by a later one.
	 */
	private SpannableStringBuilder sp;
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
            convertView = View.inflate(context, R.layout.listitem_coupon, null);
            // xUtils injection runs only when a new row is inflated; the views used below are
            // fetched through BaseViewHolder on every call.
            ViewUtils.inject(this,convertView);
		}
		TextView tv_CouponNO = BaseViewHolder.get(convertView, R.id.tv_CouponNO);
		TextView tv_CouponStatus = BaseViewHolder.get(convertView, R.id.tv_CouponStatus);
		TextView tv_Denomination = BaseViewHolder.get(convertView, R.id.tv_Denomination);
		TextView tv_UseStartDate = BaseViewHolder.get(convertView, R.id.tv_UseStartDate);
		TextView tv_UseEndDate = BaseViewHolder.get(convertView, R.id.tv_UseEndDate);
		CouponBean.CouponItems.CouponItem couponItem = list.get(position);
        String couponNO = couponItem.CouponNO;
        int couponStatus = couponItem.CouponStatus;
        String denomination = couponItem.Denomination;
        String useStartDate = DateUtil.formatCreateTimes(couponItem.UseStartDate);
        String useEndDate = DateUtil.formatCreateTimes(couponItem.UseEndDate);

        tv_CouponNO.setText(couponNO);
        tv_Denomination.setText(denomination);
        tv_UseStartDate.setText(useStartDate);
        tv_UseEndDate.setText(useEndDate);
        dealWithStatus(couponStatus, tv_CouponStatus);
		return convertView;
	}

    /**
     * Maps the status code to a label: 0 is unassigned in green, 1 is unused in the blue_btn_color
     * resource, 2 (used) and 3 (expired) are plain text, and 4 is locked in red. A code outside 0
     * to 4 matches no case and sets nothing, so a reused row keeps the label it showed before.
     */
    private void dealWithStatus(int couponStatus, TextView tv_couponStatus) {
        String str;
        switch (couponStatus){
            case 0:
                str = "未指定";
                sp = new SpannableStringBuilder(str);
                // The span runs from 0 to 3, covering all three characters of each label.
                sp.setSpan(new ForegroundColorSpan(Color.GREEN),0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_couponStatus.setText(sp);
                break;
            case 1:
                str = "未使用";
                sp = new SpannableStringBuilder(str);
                sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_btn_color)),0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_couponStatus.setText(sp);
                break;
            case 2:
                str = "已使用";
                // Setting a plain String replaces any coloured span a reused row had.
                tv_couponStatus.setText(str);
                break;
            case 3:
                str = "已过期";
                tv_couponStatus.setText(str);
                break;
            case 4:
                str = "已锁定";
                sp = new SpannableStringBuilder(str);
                sp.setSpan(new ForegroundColorSpan(Color.RED),0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_couponStatus.setText(sp);
                break;
        }
    }
}
