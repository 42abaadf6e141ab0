/*
 * Supplies the rows of a simple dialog list, showing each CommData's Name in the HandyTextView of
 * a listitem_dialog row. Row views passed in are reused, and only their text is replaced.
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
import com.by56.app.bean.CommBean;
import com.by56.app.view.comm.HandyTextView;

import java.util.List;

/**
 * 对话框列表适配器
 *
 */
public class SimpleListDialogAdapter extends MyBaseAdapter<CommBean.CommData, ListView> {

    public SimpleListDialogAdapter(Context context, List<CommBean.CommData> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_dialog, parent, false);
        }

        HandyTextView htv = BaseViewHolder.get(convertView, R.id.listitem_dialog_text);
        // The text is replaced on every call, so a recycled row shows only the current item.
        htv.setText(list.get(position).Name);
        return convertView;
    }

}
