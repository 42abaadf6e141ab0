/*
 * Shows the goods rows of a new order and feeds edits back to the caller. Each row is built from
 * new_order_add_goods_list_item and filled from one ArticlesBean.Article. Its delete button
 * reports the row position through the OnListButtonClickListener. Edits to its count field are
 * written into that article, and then the whole list is handed to the onRefeshData callback.
 * updataListView swaps in a new list and redraws, so callbacks made after it receive the new list.
 */
package com.by56.app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.bean.ArticlesBean;
import com.by56.app.listener.OnListButtonClickListener;

import java.util.List;

public class AddGoodsAdapter extends SinotechBaseAdapter<ArticlesBean.Article> {
    private onRefeshData onRefeshData;
    /**
     * Callback that receives the full backing list after any row's count text changes, so the
     * owner sees the updated ArticleNum values.
     */
    public interface onRefeshData{
        void onRefesh(List<ArticlesBean.Article> list);
    }
    public void setOnListButtonClickListener(OnListButtonClickListener onListButtonClickListener) {
        this.onListButtonClickListener = onListButtonClickListener;
    }
    private OnListButtonClickListener onListButtonClickListener;
    public void updataListView(List<ArticlesBean.Article> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public AddGoodsAdapter(Context context, List<ArticlesBean.Article> list, onRefeshData onRefeshData) {
        super(context, list);
        this.onRefeshData=onRefeshData;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ArticlesBean.Article bean = list.get(position);
        // A new row view is inflated on every call instead of reusing convertView, so each row
        // gets its own listeners and none are left over from another position.
        convertView = layoutInflater.inflate(R.layout.new_order_add_goods_list_item, null);
        TextView mTextNameEn = (TextView) convertView.findViewById(R.id.text_goods_nameEn);
        TextView mTextNameCh = (TextView) convertView.findViewById(R.id.text_goods_nameCh);
        TextView et_count = (TextView) convertView.findViewById(R.id.text_goods_count);
        TextView mTextUSD = (TextView) convertView.findViewById(R.id.edit_goods_pcs);
        Button mButtonDelect = (Button) convertView.findViewById(R.id.button_goods_delect);
        //给各个控件填充内容
        mTextNameCh.setText(bean.ArticleNameCN);
        mTextNameEn.setText(bean.ArticleNameEN);
        et_count.setText(bean.ArticleNum);
        mTextUSD.setText(bean.UnitDeclaredValue);
        //设置监听
        mButtonDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListButtonClickListener != null) {
                    // Reports the row's index in the current list; nothing is removed from the
                    // list here.
                    onListButtonClickListener.onListButtonClick(position);
                }
            }
        });
        // The watcher is added after the fields are filled, so the setText calls above don't
        // trigger it and only later edits call back.
        et_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1=s.toString();
                // A typed count is stored in the row's article; cleared text keeps the last count.
                if(!TextUtils.isEmpty(s1)){
                    bean.ArticleNum = s1;
                }
                // Runs on every change, including one that clears the text, so the owner is told
                // even when the stored count is kept.
                onRefeshData.onRefesh(list);
            }
        });
        return convertView;
    }
}
