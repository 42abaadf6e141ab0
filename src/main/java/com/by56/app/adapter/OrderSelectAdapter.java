/*
 * Binds OrderItem entries to selectable rows that show the route, order number, weight and
 * creation time, plus a checkbox that reveals edit fields for actual weight, volume, goods
 * description and marks. Input is written straight into the list items: the checkbox sets isCheck,
 * each field's TextWatcher sets realWeight, realVolume, GoodsDesc or Marks, and getItems hands out
 * that same list. Listeners find their item through the position stored as each view's tag.
 * getView refreshes these tags on every bind, so a recycled row writes to the item it currently
 * shows.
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
import com.by56.app.bean.MyOrderBean.OrderItems.OrderItem;
import com.by56.app.utils.DateUtil;
import com.by56.app.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSelectAdapter extends MyBaseAdapter<OrderItem, ListView> {
    Map<Integer, String> holderMap = new HashMap<>();
    private int type;

    public OrderSelectAdapter(Context context, List<OrderItem> list, int type) {
        super(context, list);
        this.type = type;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The holder is built once per inflated view and kept as its default tag; recycled views
        // get it back in the else branch instead of looking up their children again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_order_select, parent, false);
            holder = new ViewHolder();
            holder.tv_address_order = (TextView) convertView.findViewById(R.id.tv_address_order);
            holder.tv_order_no = (TextView) convertView.findViewById(R.id.tv_order_no);
            holder.tv_order_weight = (TextView) convertView.findViewById(R.id.tv_order_weight);
            holder.tv_order_time_create = (TextView) convertView.findViewById(R.id.tv_order_time_create);
            holder.cb_order = (CheckBox) convertView.findViewById(R.id.cb_order);
            holder.ll_order_edit_content = (LinearLayout) convertView.findViewById(R.id.ll_order_edit_content);
            holder.ll_order_edit_title = (LinearLayout) convertView.findViewById(R.id.ll_order_edit_title);
            holder.et_order_weight = (EditText) convertView.findViewById(R.id.et_order_weight);
            holder.et_order_volume = (EditText) convertView.findViewById(R.id.et_order_volume);
            holder.et_order_name = (EditText) convertView.findViewById(R.id.et_order_name);
            holder.et_order_mark = (EditText) convertView.findViewById(R.id.et_order_mark);
            convertView.setTag(holder);
            // The checkbox and the weight field are also stored under their own view ids as keyed
            // tags, so they can be fetched from the row by those keys without the holder.
            convertView.setTag(R.id.cb_order, holder.cb_order);
            convertView.setTag(R.id.et_order_weight, holder.et_order_weight);
            holder.cb_order.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            // Registered once per inflated view. It reads the position from the checkbox tag at
            // the moment of the change, because the view may since have been rebound to another
            // item. The two edit layouts always follow the checkbox state.
            holder.cb_order.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int itemPosition = (Integer) buttonView.getTag();
                    list.get(itemPosition).isCheck = buttonView.isChecked();
                    if (buttonView.isChecked()) {
                        holder.ll_order_edit_content.setVisibility(View.VISIBLE);
                        holder.ll_order_edit_title.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_order_edit_content.setVisibility(View.GONE);
                        holder.ll_order_edit_title.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tags must be set before the setChecked and setText calls below, because those calls
        // can fire the listeners, which read the tag to decide which item to write.
        holder.cb_order.setTag(position);
        holder.et_order_weight.setTag(position);
        holder.et_order_volume.setTag(position);
        holder.et_order_name.setTag(position);
        holder.et_order_mark.setTag(position);

        OrderItem orderItem = list.get(position);


        String departure = orderItem.Departure;
        String destination = orderItem.Destination;
        String orderno = orderItem.OrderNO;
        String weight = String.valueOf(orderItem.Weight);
        String createTime = DateUtil.formatCreateTime(orderItem.CreateTime);

        String order = context.getString(R.string.orderno);
        String order_make_time = context.getString(R.string.order_make_time);

        String blueAddress = StringUtil.strToBlue(departure + "-" + destination);
        holder.tv_address_order.setText(Html.fromHtml(blueAddress));
        holder.tv_order_no.setText(order + orderno);

        holder.tv_order_time_create.setText(order_make_time + createTime);
        holder.tv_order_weight.setText("重量: " + weight + "KG");
        // setChecked fires the listener only when the state changes, and the listener writes back
        // the same isCheck. Either way, the edit layouts end up matching this item's isCheck.
        holder.cb_order.setChecked(list.get(position).isCheck);
        // A stored 0 means nothing was entered, so it shows an empty field. For example, 0 shows
        // "" and 2.5 shows "2.5". This pairs with the catch in MyTextWatcher, which resets bad
        // input to 0.
        holder.et_order_weight.setText(orderItem.realWeight == 0 ? "" : String.valueOf(orderItem.realWeight));
        holder.et_order_volume.setText(orderItem.realVolume == 0 ? "" : String.valueOf(orderItem.realVolume));
        holder.et_order_name.setText(orderItem.GoodsDesc);
        holder.et_order_mark.setText(orderItem.Marks);

        // Each watcher holds its EditText rather than a fixed position, so the item it writes to
        // follows the tag set in the current bind.
        holder.et_order_weight.addTextChangedListener(new MyTextWatcher(R.id.et_order_weight, holder.et_order_weight));
        holder.et_order_volume.addTextChangedListener(new MyTextWatcher(R.id.et_order_volume, holder.et_order_volume));
        holder.et_order_name.addTextChangedListener(new MyTextWatcher(R.id.et_order_name, holder.et_order_name));
        holder.et_order_mark.addTextChangedListener(new MyTextWatcher(R.id.et_order_mark, holder.et_order_mark));
        return convertView;
    }

    /**
     * Returns the backing list itself, with the checkbox choices and edited values already written
     * into its items.
     */
    public List<OrderItem> getItems() {
        return list;
    }

    class ViewHolder {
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
    }

    /**
     * viewId picks which OrderItem field is written; the watched EditText's tag gives the position
     * of the item in the list.
     */
    private class MyTextWatcher implements TextWatcher {
        private int viewId;
        private EditText et;
        private int positon;

        public MyTextWatcher(int viewId, EditText et) {
            this.viewId = viewId;
            this.et = et;
        }

        public MyTextWatcher(int viewId, int positon) {
            this.viewId = viewId;
            this.positon = positon;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // The position is read when the text changes, not when the watcher is created, so
                // it follows the latest tag set by getView.
                int itemPosition = (Integer) et.getTag();
                switch (viewId) {
                    // Text that is not a number, such as "" after clearing the field or "abc",
                    // throws NumberFormatException. The catch then sets realWeight or realVolume
                    // to 0, which counts as not entered.
                    case R.id.et_order_weight:
                        list.get(itemPosition).realWeight = Double.valueOf(s.toString());
                        break;
                    case R.id.et_order_volume:
                        list.get(itemPosition).realVolume = Double.valueOf(s.toString());
                        break;
                    case R.id.et_order_name:
                        list.get(itemPosition).GoodsDesc = s.toString();
                        break;
                    case R.id.et_order_mark:
                        list.get(itemPosition).Marks = s.toString();
                        break;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // Only the weight and volume cases parse numbers, so the else branch is reached
                // only from the volume field.
                if (viewId == R.id.et_order_weight) {
                    list.get((Integer) et.getTag()).realWeight = 0;
                } else {
                    list.get((Integer) et.getTag()).realVolume = 0;
                }
            }

        }
    }

    @Override
    public boolean equals(Object o) {
        return true;
    }
}
