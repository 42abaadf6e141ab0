/*
 * Lists the replies to a problem, reusing the row view passed in and filling it with the reply's
 * ordinal, creator, creation time and comment. The first three follow fixed Chinese labels for
 * number, replier and time, and the comment is shown unchanged.
 */
package com.by56.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.base.BaseViewHolder;
import com.by56.app.base.MyBaseAdapter;
import com.by56.app.bean.ProblemDetailBean;

import java.util.List;

/**
 * 问题回复列表适配器
 *
 */
public class ReplyListAdapter extends MyBaseAdapter<ProblemDetailBean.ProblemBean.Reply, ListView> {
    public ReplyListAdapter(Context context, List<ProblemDetailBean.ProblemBean.Reply> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_problemreply, parent, false);
        }
        ProblemDetailBean.ProblemBean.Reply reply = list.get(position);
        // Every field is set on each call, so a reused row never keeps text from the reply it
        // showed before. CreateTime is shown exactly as received, without any date formatting.
        final TextView tv01 = BaseViewHolder.get(convertView, R.id.fb_reply_date);
        final TextView tv02 = BaseViewHolder.get(convertView, R.id.fb_reply_content);
        final TextView ordinal_tv = BaseViewHolder.get(convertView, R.id.ordinal_tv);
        final TextView reply_person_tv = BaseViewHolder.get(convertView, R.id.reply_person_tv);
        ordinal_tv.setText("编号：" + reply.Ordinal);
        reply_person_tv.setText("回复人：" + reply.Creator);
        tv01.setText("时间：" + reply.CreateTime);
        tv02.setText(reply.Comments);
        return convertView;
    }
}
