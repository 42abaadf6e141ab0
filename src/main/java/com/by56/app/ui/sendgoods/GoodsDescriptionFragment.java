/*
 * Shows the evaluations of one goods item as a list, or a placeholder layout when there are none.
 * newInstance stores the type, id and weight as arguments. initData reads them back, asks
 * OrderService for the goods info, and posts the type and id to the /Evaluation endpoint. The
 * success callback parses the reply, appends its items to list (the same list the adapter was
 * built on) and then notifies the adapter. The adapter's getCount switches between listView and
 * ll_evaluation on every call, so the visible one always follows the list size.
 */
package com.by56.app.ui.sendgoods;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.base.BaseFragment;
import com.by56.app.base.BaseViewHolder;
import com.by56.app.base.MyBaseAdapter;
import com.by56.app.bean.CommItems;
import com.by56.app.bean.CommItems.Items.Item;
import com.by56.app.global.GradeEnum;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.service.OrderService;
import com.by56.app.utils.StringUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Description goods
 */
public class GoodsDescriptionFragment extends BaseFragment{
	
	@InjectView(R.id.listview)
	ListView listView;
	@InjectView(R.id.ll_evaluation)
	LinearLayout ll_evaluation;
	
	List<Item> list = new ArrayList<Item>();
    private int type;
    private String id;
    private String weight;
    private Evaluation1Adapter adapter;
    boolean result;
    
	/**
	 * The argument keys must match the ones read back in initData; T carries the numeric type that
	 * is later sent as t.
	 */
	public static GoodsDescriptionFragment newInstance(int type,String id,String weight) {
		GoodsDescriptionFragment f = new GoodsDescriptionFragment();
		Bundle args = new Bundle();
		args.putInt("T", type);
		args.putString("good_id", id);
		args.putString("weight", weight);
		f.setArguments(args);
		return f;
	}


	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_goods_desc, null);
		ButterKnife.inject(this,view);
		return view;
	}

	@Override
	protected void initData() {
		Bundle arguments = getArguments();
		this.type = arguments.getInt("T");
		this.id = arguments.getString("good_id");
		this.weight = arguments.getString("weight");
		
		OrderService orderController = new OrderService(context);
		orderController.getGoodsInfo(id, type,weight);
		getGoodsEvaluation(type, id);
		
		//加载评价列表
		adapter = new Evaluation1Adapter(context, list);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	//获取评价列表
	private void getGoodsEvaluation(int type, String id) {
		RequestParams params = new RequestParams();
		params.put("t", type);
		params.put("Id", id);
		String url = URLUtils.createURL("/Evaluation");
		asyncHttpClient.post(url, params, new MyTextResponseHandler(context){

			@Override
			public void onSuccess(int statusCode, Header[] header,
					String result) {
				super.onSuccess(statusCode, header, result);
				LogUtils.d("--------->评价" + result);
				CommItems commItems = GsonUtil.changeGsonToBean(result, CommItems.class);
				ArrayList<Item> itemes = commItems.Data.Itemes;
				// A null item list adds nothing, but the notify below still runs, so getCount
				// re-evaluates which view is visible.
				if(itemes!=null){
				for (Item item : itemes) {
					LogUtils.d("------>" + item.Total);
				}
				// Items are appended and never cleared, so each successful call adds to what is
				// already shown.
				list.addAll(itemes);
				}
				adapter.notifyDataSetChanged();
			}
			
		});
		
	}
	
	//继承MyBaseAdapter适配器
	class Evaluation1Adapter extends MyBaseAdapter<Item, ListView>{

		public Evaluation1Adapter(Context context, List<Item> list) {
			super(context, list);
		}
		@Override
		public int getCount() {
			// Runs each time the ListView asks for the count; with zero items the list is hidden
			// and ll_evaluation is shown in its place.
			LogUtils.d("------->多少"+ list.size());
			if(list.size()>0){
				listView.setVisibility(View.VISIBLE);
				ll_evaluation.setVisibility(View.GONE);
			}else{
				listView.setVisibility(View.GONE);
				ll_evaluation.setVisibility(View.VISIBLE);
			}
			return list.size();
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.listitem_evaluation, parent, false);
			}
			TextView tv01 = BaseViewHolder.get(convertView, R.id.listitem_tv01);
			TextView tv02 = BaseViewHolder.get(convertView, R.id.listitem_tv02);
			TextView tv03 = BaseViewHolder.get(convertView, R.id.listitem_tv03);

			String name = list.get(position).LoginName;
			String date = list.get(position).PublishTime;
			// Keeps only the part of PublishTime before the first T, so yyyy-MM-ddThh:mm:ss
			// becomes yyyy-MM-dd; a value with no T gives substring(0, -1), which throws.
			String time = date.substring(0, date.indexOf("T"));
			String content = list.get(position).Contents;
			int grade = list.get(position).GradeString;
			// A grade matching none of the GradeEnum types shows 未指定.
			String redgrade = "";
			
			if(grade == GradeEnum.Good.getType()){
				redgrade = StringUtil.strToRed("好评");
			}else if(grade == GradeEnum.Mid.getType()){
				redgrade = StringUtil.strToRed("中评");
			}else if(grade == GradeEnum.Bad.getType()){
				redgrade = StringUtil.strToRed("差评");
			}else{
				redgrade = StringUtil.strToRed("未指定");
			}

			// tv01 shows the author and the date separated by two spaces, and tv03 renders the
			// grade markup as HTML.
			tv01.setText(name + "  " + time);
			tv02.setText(content);
			tv03.setText(Html.fromHtml(redgrade));
			return convertView;
		}
		
	}


	/**
	 * Identifies the fragment by the tag it was added with.
	 */
	@Override
	public String getFragName() {
		return getTag();
	}

}
