/*
 * Lists pickup orders, inflating a fresh row on each call and filling it with the area, pickup
 * number, status, weight and volume range, and creation time. Status text comes from
 * PickupOrderType and is wrapped in red markup. The weight and volume bounds are trimmed of
 * trailing zeros before display. The edit and revoke buttons pass the row's item, or its PickupNO,
 * to the PickupOrderBtnListener given at construction, and both are hidden for any status other
 * than TYPE_0.
 */
package com.by56.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.base.BaseViewHolder;
import com.by56.app.base.MyBaseAdapter;
import com.by56.app.bean.PickupItems;
import com.by56.app.global.PickupOrderType;
import com.by56.app.utils.DateUtil;
import com.by56.app.utils.StringUtil;

import java.util.List;

/**
 * 取货单 listvieww 适配器
 *
 */
public class PickupOrderAdapter extends MyBaseAdapter<PickupItems.Items.Item, ListView> {
    private PickupOrderBtnListener<PickupItems.Items.Item> listener;
    /**
     * These range strings are fields kept between calls. getView assigns each one only when the
     * formatted value contains a dot.
     */
    private String startWeight_result;
    private String endWeight_result;
    private String startCBM_result;
    private String endCBM_result;

    public PickupOrderAdapter(Context context, List<PickupItems.Items.Item> list, PickupOrderBtnListener<PickupItems.Items.Item> listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no view state carries
        // over from another position. For the same reason, buttons made INVISIBLE never need
        // resetting to VISIBLE.
        convertView = LayoutInflater.from(context).inflate(R.layout.listitem_pickup, parent, false);
        final TextView tv01 = BaseViewHolder.get(convertView, R.id.listitem_tv01);
        final TextView tv02 = BaseViewHolder.get(convertView, R.id.listitem_tv02);
        final TextView tv03 = BaseViewHolder.get(convertView, R.id.listitem_tv03);
        final TextView tv04 = BaseViewHolder.get(convertView, R.id.listitem_tv04);
        final TextView tv05 = BaseViewHolder.get(convertView, R.id.listitem_tv05);
        final TextView tv07 = BaseViewHolder.get(convertView, R.id.listitem_tv07);
        final Button edit_btn = BaseViewHolder.get(convertView, R.id.edit_btn);
        final Button revoke_btn = BaseViewHolder.get(convertView, R.id.revoke_btn);
        final PickupItems.Items.Item item = list.get(position);
        String pickup_orderid = context.getString(R.string.pickup_orderid);
        String order_make_time = context.getString(R.string.order_make_time);
        String pickup_state = context.getString(R.string.pick_state);
        String pickup_area = context.getString(R.string.pick_area_nostar);
        String support_weight = context.getString(R.string.support_weight);
        String support_volume = context.getString(R.string.support_volume);

        String orderTypeStr = PickupOrderType.getOrderTypeStr(item.BillStatus);
        String state = StringUtil.strToRed(orderTypeStr);
        String createTime = DateUtil.formatCreateTime(item.CreateTime);

        tv01.setText(item.CityAreaName);
        String pickupno = StringUtil.strToBlue(item.PickupNO);
        tv02.setText(Html.fromHtml(pickup_orderid + pickupno));

        tv03.setText(Html.fromHtml(pickup_state + state));

        String start_weight = String.valueOf(item.StartWeight);
        String end_weight = String.valueOf(item.EndWeight);
        String start_cbm = String.valueOf(item.StartCBM);
        String end_cbm = String.valueOf(item.EndCBM);

        // The regex strips the zeros at the end of the text. Traced on 100.0: the text "100.0"
        // becomes "100.", and the zeros before the dot stay because they are not followed by the
        // end of the string.
        if (start_weight.indexOf(".") > 0) {
            //正则表达
            startWeight_result = start_weight.replaceAll("0+?$", "");//去掉多余的0
        }
        if (end_weight.indexOf(".") > 0) {
            endWeight_result = end_weight.replaceAll("0+?$", "");//去掉多余的0
        }
        if (start_cbm.indexOf(".") > 0) {
            startCBM_result = start_cbm.replaceAll("0+?$", "");//去掉多余的0
        }
        if (end_cbm.indexOf(".") > 0) {
            endCBM_result = end_cbm.replaceAll("0+?$", "");//去掉多余的0
        }

        // The trailing dot left by stripping zeros is removed here, completing the example "100."
        // to "100". Only the weight range goes through blue markup and Html.fromHtml; the volume
        // range is plain text.
        tv04.setText(support_weight + Html.fromHtml(StringUtil.strToBlue(startWeight_result.replaceAll("[.]$", "") + "-" + endWeight_result.replaceAll("[.]$", "") + "KGS")));
        tv05.setText(support_volume + startCBM_result.replaceAll("[.]$", "") + "-" + endCBM_result.replaceAll("[.]$", "") + "CBM");

        tv07.setText(order_make_time + createTime);

        // Edit and revoke are offered only for status TYPE_0. For other statuses the buttons keep
        // their listeners but are hidden.
        if (item.BillStatus != PickupOrderType.TYPE_0) {
            edit_btn.setVisibility(View.INVISIBLE);
            revoke_btn.setVisibility(View.INVISIBLE);
        }
        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRedactClick(item);
            }
        });
        revoke_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(item.PickupNO);
            }
        });
        return convertView;
    }

    /**
     * Callback for the row buttons. onRedactClick receives the whole item from the edit button,
     * and onDeleteClick receives only the pickup number from the revoke button.
     */
    public interface PickupOrderBtnListener<T> {
        void onRedactClick(T t);

        void onDeleteClick(String pickupNo);
    }
}
