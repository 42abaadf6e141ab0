/*
 * Lists quote query results, where each row holds an express section and a packet section. The
 * constructor's type chooses between them: 1 fills and shows the express part, 2 the packet part,
 * and any other value changes neither. The price appears in both sections as red markup prefixed
 * with "￥". Row views are found through BaseViewHolder, while the two section layouts come from
 * fields that ButterKnife injects when a row is first inflated.
 */
package com.by56.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.base.BaseViewHolder;
import com.by56.app.base.MyBaseAdapter;
import com.by56.app.bean.CommItems;
import com.by56.app.utils.StringUtil;

import java.util.List;

/**
 * 查询结果列表数据
 *
 */
public class QueryResultAdapter extends MyBaseAdapter<CommItems.Items.Item, ListView> {
    /**
     * These fields are set by ButterKnife.inject in getView, which runs only when a new row is
     * inflated.
     */
    @InjectView(R.id.rl_Express)
    RelativeLayout rl_Express;
    @InjectView(R.id.rl_Packet)
    RelativeLayout rl_Packet;
    @InjectView(R.id.tv_AgentCode)
    TextView tv_AgentCode;

    private int type;

    public QueryResultAdapter(Context context, List<CommItems.Items.Item> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_queryresult, parent, false);
            ButterKnife.inject(this, convertView);
        }
        // This local tv_AgentCode shadows the injected field of the same name, and the local is
        // the one written below.
        final TextView tv_AgentCode = BaseViewHolder.get(convertView, R.id.tv_AgentCode);
        final TextView tv_ModeName = BaseViewHolder.get(convertView, R.id.tv_ModeName);
        final TextView tv_Period = BaseViewHolder.get(convertView, R.id.tv_Period);
        final TextView tv_SpecialItmes = BaseViewHolder.get(convertView, R.id.tv_SpecialItmes);
        final TextView tv_ShortDescription = BaseViewHolder.get(convertView, R.id.tv_ShortDescription);
        final TextView listitem_btn = BaseViewHolder.get(convertView, R.id.listitem_tv03);
        final TextView tv_ModeName1 = BaseViewHolder.get(convertView, R.id.tv_ModeName1);
        final TextView tv_Period1 = BaseViewHolder.get(convertView, R.id.tv_Period1);
        final TextView tv_Price1 = BaseViewHolder.get(convertView, R.id.tv_Price1);
        final TextView tv_SpecialItmes1 = BaseViewHolder.get(convertView, R.id.tv_SpecialItmes1);
        final TextView tv_ShortDescription1 = BaseViewHolder.get(convertView, R.id.tv_ShortDescription1);

        String modeName = list.get(position).ModeName;
        String period = list.get(position).Period;
        String price = list.get(position).Price;
        String redprice = StringUtil.strToRed("￥" + price);
        String agentCode = list.get(position).AgentCode;
        String specialItmes = list.get(position).SpecialItmes;
        String shortDescription = list.get(position).ShortDescription;
        // With type 1, the express section gets the agent code, the mode name, and the period with
        // 天 appended (a Period of "7" shows "7天"). It also gets the special items after the
        // tv_info label, or a blank when they are null, and the short description.
        if (type == 1) {
            rl_Packet.setVisibility(View.GONE);
            rl_Express.setVisibility(View.VISIBLE);
            tv_AgentCode.setText(agentCode);
            tv_Period.setText(period + "天");
            tv_ModeName.setText(modeName);
            if (specialItmes == null) {
                tv_SpecialItmes.setText("");
            } else {
                tv_SpecialItmes.setText(context.getString(R.string.tv_info) + specialItmes);
            }
            tv_ShortDescription.setText(shortDescription);
        } else if (type == 2) {
            rl_Express.setVisibility(View.GONE);
            rl_Packet.setVisibility(View.VISIBLE);
            tv_ModeName1.setText(modeName);
            tv_Period1.setText(period + "天");
            tv_ShortDescription1.setText(shortDescription);
            if (specialItmes == null) {
                tv_SpecialItmes1.setText("");
            } else {
                tv_SpecialItmes1.setText(context.getString(R.string.tv_info) + specialItmes);
            }
        }

        // Both price views get the same red price whatever the type, since each section has its
        // own price view.
        listitem_btn.setText(Html.fromHtml(redprice));
        tv_Price1.setText(Html.fromHtml(redprice));

        return convertView;
    }
}
