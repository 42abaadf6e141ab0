/*
 * Lists order reviews, one row per CommItems.Items.Item. Each row shows the reviewer's login name
 * with the publish date, the review text, and a red grade label. The numeric grade is compared
 * against the Good, Mid and Bad values of GradeEnum, and any other value shows an unspecified
 * label. Rows are reused when the list view passes one back.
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
import com.by56.app.bean.CommItems;
import com.by56.app.global.GradeEnum;
import com.by56.app.utils.StringUtil;

import java.util.List;

/**
 * my_order评论
 * 
 * 
 */
public class EvaluationAdapter extends MyBaseAdapter<CommItems.Items.Item, ListView> {

	@SuppressWarnings("unchecked")
	public EvaluationAdapter(Context context, List<CommItems.Items.Item> list) {
		super(context, list);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_evaluation, parent, false);
		}
		TextView tv01 = BaseViewHolder.get(convertView, R.id.listitem_tv01);
		TextView tv02 = BaseViewHolder.get(convertView, R.id.listitem_tv02);
		TextView tv03 = BaseViewHolder.get(convertView, R.id.listitem_tv03);


		String name = list.get(position).LoginName;// 取得用户名
		String date = list.get(position).PublishTime;// 取得发表日期
		// PublishTime must contain a "T"; otherwise indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		String time = date.substring(0, date.indexOf("T"));// 只保留日期部分

		String content = list.get(position).Contents;// 评论内容

		int grade = list.get(position).GradeString;// 好 中 差评

		String redgrade = "";
		if (grade == GradeEnum.Good.getType()) {
			redgrade = StringUtil.strToRed("好评");
		} else if (grade == GradeEnum.Mid.getType()){
            redgrade = StringUtil.strToRed("中评");
        }else if (grade == GradeEnum.Bad.getType()){
            redgrade = StringUtil.strToRed("差评");
        }else {
            redgrade = StringUtil.strToRed("未指定");
        }

		tv01.setText(name + "  " + time);
		tv02.setText(content);
		// Only the grade goes through Html.fromHtml so its red markup renders; the name, date and
		// content are set as plain text.
		tv03.setText(Html.fromHtml(redgrade));
		return convertView;
	}

}
