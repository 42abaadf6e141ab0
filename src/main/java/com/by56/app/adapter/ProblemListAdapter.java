/*
 * Lists problem orders, reusing the row view passed in and filling it with the item's waybill
 * number, business type, handling status and problem type. The order number and business type are
 * wrapped by StringUtil.strToBlue and rendered with Html.fromHtml after their label strings. The
 * waybill type is turned into text by OrderType, and the handling and problem codes by
 * ProblemStatus.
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
import com.by56.app.bean.MyOrderBean;
import com.by56.app.global.OrderType;
import com.by56.app.global.ProblemStatus;
import com.by56.app.utils.StringUtil;

import java.util.List;

/**
 * 问题单列表适配器
 *
 */
public class ProblemListAdapter extends MyBaseAdapter<MyOrderBean.OrderItems.OrderItem, ListView> {
    public ProblemListAdapter(Context context, List<MyOrderBean.OrderItems.OrderItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_problemlist, parent, false);
        }
        // Views are looked up through BaseViewHolder on every call, reused or not, and every field
        // is set each time. A recycled row therefore never shows the previous item's text.
        final TextView order_no_tv = BaseViewHolder.get(convertView, R.id.order_no_tv);
        final TextView biztype_tv = BaseViewHolder.get(convertView, R.id.biztype_tv);
        final TextView handletype_tv = BaseViewHolder.get(convertView, R.id.handletype_tv);
        final TextView tv_problem_analysis = BaseViewHolder.get(convertView, R.id.tv_problem_analysis);
        MyOrderBean.OrderItems.OrderItem orderItem = list.get(position);
        String orderno = orderItem.WaybillNO;
        int handleType = orderItem.HandleType;
        int waybillType = orderItem.WaybillType;
        int problemType = orderItem.ProblemType;
        String order = context.getString(R.string.orderno);
        String biztype = context.getString(R.string.biztype);
        String blueOrderNo = StringUtil.strToBlue(orderno);
        String blueBiztype = StringUtil.strToBlue(OrderType.getOrderTypeStr(waybillType));

        order_no_tv.setText(Html.fromHtml(order + blueOrderNo));
        biztype_tv.setText(Html.fromHtml(biztype + blueBiztype));
        handletype_tv.setText(ProblemStatus.dealWithStatus(handleType));
        tv_problem_analysis.setText(ProblemStatus.dealWithProblemType(problemType));
        return convertView;
    }
}
