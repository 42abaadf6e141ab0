/*
 * Shows a selectable list of orders: each row displays the route, order number, weight and
 * creation time, and has a check box plus four fields for weight, volume, goods description and
 * marks. Every edit is written straight back into that row's OrderItem in the adapter's list
 * (isCheck, realWeight, realVolume, GoodsDesc, Marks), so the caller reads the user's choices from
 * that same list. The raw weight text is also kept in holderMap by position, because a row's
 * weight field is filled from that map rather than from the item.
 */
package com.by56.app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.base.MyBaseAdapter;
import com.by56.app.bean.MyOrderBean;
import com.by56.app.utils.DateUtil;
import com.by56.app.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择订单adapter
 *
 */

public class OrderSelectAdapter1 extends MyBaseAdapter<MyOrderBean.OrderItems.OrderItem, ListView> {
    /**
     * These view fields are shared by the whole adapter and are overwritten whenever a row is
     * inflated, so after getView returns they point at the last row built. The listeners therefore
     * get their row from the check box tag or from the position they were created with, not from
     * these fields.
     */
    protected TextView tv_address_order;
    protected TextView tv_order_no;
    protected TextView tv_order_weight;
    protected TextView tv_order_time_create;
    protected CheckBox cb_order;
    protected LinearLayout ll_order_edit_content;
    protected LinearLayout ll_order_edit_title;
    protected EditText et_order_weight;
    protected EditText et_order_volume;
    protected EditText et_order_name;
    protected EditText et_order_mark;
    /**
     * Raw text of each row's weight field, keyed by list position. Text that does not parse, such
     * as a cleared field or a stray letter, is shown again unchanged while realWeight holds 0.
     */
    Map<Integer, String> holderMap = new HashMap<>();
    private int type;

    /**
     * type is stored but never read.
     */
    public OrderSelectAdapter1(Context context, List<MyOrderBean.OrderItems.OrderItem> list, int type) {
        super(context, list);
        this.type = type;
    }

    /**
     * Builds and fills a row each time the list asks for one, as rows are never recycled (see
     * getItemViewType); what the user typed is kept in the item and holderMap and shows again.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = null;
        if (null == convertView) {
            rowView = LayoutInflater.from(context).inflate(R.layout.list_item_order_select, parent, false);
            tv_address_order = (TextView) rowView.findViewById(R.id.tv_address_order);
            tv_order_no = (TextView) rowView.findViewById(R.id.tv_order_no);
            tv_order_weight = (TextView) rowView.findViewById(R.id.tv_order_weight);
            tv_order_time_create = (TextView) rowView.findViewById(R.id.tv_order_time_create);
            cb_order = (CheckBox) rowView.findViewById(R.id.cb_order);
            ll_order_edit_content = (LinearLayout) rowView.findViewById(R.id.ll_order_edit_content);
            ll_order_edit_title = (LinearLayout) rowView.findViewById(R.id.ll_order_edit_title);
            et_order_weight = (EditText) rowView.findViewById(R.id.et_order_weight);
            et_order_volume = (EditText) rowView.findViewById(R.id.et_order_volume);
            et_order_name = (EditText) rowView.findViewById(R.id.et_order_name);
            et_order_mark = (EditText) rowView.findViewById(R.id.et_order_mark);
            cb_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            cb_order.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The row comes from the tag rather than a captured position. The tag is set
                    // below, before setChecked can fire this listener, so the cast finds an
                    // Integer.
                    int itemPosition = (Integer) buttonView.getTag();
                    list.get(itemPosition).isCheck = buttonView.isChecked();
                }
            });
            cb_order.setTag(position);
            MyOrderBean.OrderItems.OrderItem orderItem = list.get(position);
            String departure = orderItem.Departure;
            String destination = orderItem.Destination;
            String orderno = orderItem.OrderNO;
            String weight = String.valueOf(orderItem.Weight);
            String createTime = DateUtil.formatCreateTime(orderItem.CreateTime);
            String order = context.getString(R.string.orderno);
            String order_make_time = context.getString(R.string.order_make_time);
            // The route is built as departure, a dash, then destination. It is wrapped by
            // StringUtil.strToBlue and parsed with Html.fromHtml, so that result is read as HTML
            // markup.
            String blueAddress = StringUtil.strToBlue(departure + "-" + destination);
            tv_address_order.setText(Html.fromHtml(blueAddress));
            tv_order_no.setText(order + orderno);
            tv_order_time_create.setText(order_make_time + createTime);
            tv_order_weight.setText("重量: " + weight + "KG");
            // Runs after the check listener and tag are in place. If the box state changes, this
            // also fires onCheckedChanged, which writes the same isCheck value back into the item.
            cb_order.setChecked(list.get(position).isCheck);

            // Weight is restored from holderMap, not from realWeight, so the user's exact text
            // comes back. A row whose weight was never edited shows blank.
            et_order_weight.setText(holderMap.get(position) == null ? "" : holderMap.get(position));
            // A volume of 0 means nothing was entered and shows as a blank field. For example, a
            // realVolume of 2.5 shows as "2.5".
            et_order_volume.setText(orderItem.realVolume == 0 ? "" : String.valueOf(orderItem.realVolume));
            et_order_name.setText(orderItem.GoodsDesc);
            et_order_mark.setText(orderItem.Marks);
            // The watchers are added only after all four fields are filled, so setting the initial
            // text does not run afterTextChanged. If they were added first, filling a blank weight
            // would parse an empty string and store 0 plus an empty holderMap entry.
            et_order_weight.addTextChangedListener(new MyTextWatcher(R.id.et_order_weight, position));
            et_order_volume.addTextChangedListener(new MyTextWatcher(R.id.et_order_volume, position));
            et_order_name.addTextChangedListener(new MyTextWatcher(R.id.et_order_name, position));
            et_order_mark.addTextChangedListener(new MyTextWatcher(R.id.et_order_mark, position));
        } else {
            rowView = convertView;
        }
        return rowView;
    }

    /**
     * The list reads the view type count only once, when the adapter is set, so it cannot grow
     * with the rows. Rows are never recycled instead (IGNORE_ITEM_VIEW_TYPE): a convertView never
     * comes from another position, so the else branch does not need to rebind.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    /**
     * After each edit, copies one field's text into the item at a fixed position. viewId picks the
     * target field by the edit box's resource id.
     */
    public class MyTextWatcher implements TextWatcher {
        private int viewId;
        private int positon;

        public MyTextWatcher(int viewId, int position) {
            this.viewId = viewId;
            this.positon = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the weight and volume cases can throw NumberFormatException. That is why the
            // catch treats any view other than weight as the volume field.
            try {
                switch (viewId) {
                    case R.id.et_order_weight:
                        // Double.valueOf throws on an empty or non-numeric text, for example when
                        // the field is cleared. The catch then sets realWeight to 0 (not entered)
                        // and keeps the text in holderMap.
                        list.get(positon).realWeight = Double.valueOf(s.toString());
                        // Stored after a successful parse. The catch stores the same text on
                        // failure, so for the weight field holderMap matches what was last typed
                        // either way.
                        holderMap.put(positon, s.toString());
                        break;
                    case R.id.et_order_volume:
                        // A failed parse sets realVolume to 0.
                        list.get(positon).realVolume = Double.valueOf(s.toString());
                        break;
                    case R.id.et_order_name:
                        list.get(positon).GoodsDesc = s.toString();
                        break;
                    case R.id.et_order_mark:
                        list.get(positon).Marks = s.toString();
                        break;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (viewId == R.id.et_order_weight) {
                    list.get(positon).realWeight = 0;
                    holderMap.put(positon, s.toString());
                } else {
                    list.get(positon).realVolume = 0;
                }
            }
        }
    }
}
