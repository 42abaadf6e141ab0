package com.by56.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.base.BaseViewHolder;
import com.by56.app.base.MyBaseAdapter;
import com.by56.app.bean.NewsCategorBean.CategorItems.News;

import java.util.List;

/**
 * Shows a news title and a plain-text preview of its content.
 */
public class NewsAdapter extends MyBaseAdapter<News, ListView> {

    public NewsAdapter(Context context, List<News> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_news, parent, false);
        }

        TextView tv01 = BaseViewHolder.get(convertView, R.id.item_tv01);
        TextView tv02 = BaseViewHolder.get(convertView, R.id.item_tv02);

        News news = list.get(position);

        tv01.setText(news.Title);

        String content = news.Content;
        // If content is null or empty, tv02 is cleared, so a recycled row keeps no earlier preview.
        if (!TextUtils.isEmpty(content)) {
            // Tags are stripped before fromHtml, so only entities such as &amp; are decoded and no
            // markup is rendered.
            String rep = content.replaceAll("<[^>]*>", "");
            tv02.setText(Html.fromHtml(rep));
        } else {
            tv02.setText("");
        }
        return convertView;
    }
}
