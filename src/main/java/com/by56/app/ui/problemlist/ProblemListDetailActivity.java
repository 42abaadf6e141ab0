/*
 * Shows the details of one problem shipment with its reply thread, and lets the user send
 * feedback. goToPage passes the problem number under the "problemno" key. initData reads that key,
 * starts a GET to /Order/Problem, and attaches a ReplyListAdapter backed by the replies list. When
 * the response arrives, it is parsed into ProblemDetailBean, and initViewContent fills the text
 * views and decides, from HandleType and the replies, which of the reply and feedback sections to
 * show. The query button sends the typed text through CommService.
 */
package com.by56.app.ui.problemlist;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.by56.app.R;
import com.by56.app.adapter.ReplyListAdapter;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.ProblemDetailBean;
import com.by56.app.global.OrderType;
import com.by56.app.global.ProblemStatus;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.service.CommService;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.HintText;
import com.by56.app.utils.StringUtil;
import com.by56.app.view.comm.ScrollListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 问题件详情
 * 
 */
public class ProblemListDetailActivity extends BaseActivity {

	@InjectView(R.id.tv01)
	TextView tv01;
	@InjectView(R.id.tv02)
	TextView tv02;
	@InjectView(R.id.tv03)
	TextView tv03;
	@InjectView(R.id.tv04)
	TextView tv04;
	@InjectView(R.id.tv05)
	TextView tv05;
	@Optional @InjectView(value=R.id.tv06)
	TextView tv06;
	@InjectView(R.id.tv07)
	TextView tv07;
	@Optional @InjectView(value=R.id.tv08)
	TextView tv08;

	@InjectView(R.id.edit_input)
	ClearEditText edit_input;
	@InjectView(R.id.listview)
	ScrollListView listview;
	@InjectView(R.id.reply_ll)
	LinearLayout reply_ll;
	@InjectView(R.id.feedback_ll)
	LinearLayout feedback_ll;
	@InjectView(R.id.reply_tvtitle)
	TextView reply_tvtitle;

	String problemNo;//问题件号
	ReplyListAdapter adapter;
	/**
	 * Given to ReplyListAdapter in initData; initListView appends the loaded replies to it.
	 */
	ArrayList<ProblemDetailBean.ProblemBean.Reply> replies = new ArrayList<ProblemDetailBean.ProblemBean.Reply>();

	public static void goToPage(String problemno) {
		Bundle bundle = new Bundle();
		bundle.putString("problemno", problemno);
		startActivity(ProblemListDetailActivity.class, bundle);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_problemlistdetail);
		ButterKnife.inject(this);
		HintText.setHint(edit_input, 15);// 留言框提示

	}

	@Override
	protected void initData() {
		initTitleBar(R.string.problem_list_detail);
		Bundle bundle = getIntent().getExtras();
		// With no extras, no request is sent and problemNo stays null.
		if (bundle != null) {
			problemNo = bundle.getString("problemno");
			getData(problemNo);
		}
		// getData only starts the request, and its callback arrives asynchronously, so the adapter
		// set here is ready before initListView uses it.
		adapter = new ReplyListAdapter(context,replies);
	listview.setAdapter(adapter);
	}

	@OnClick({ R.id.query_btn })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.query_btn:
			//提交反馈
			submitFeedBack();
			break;
		default:
			break;
		}
	}
	/**
	 * 提交反馈
	 */
	void submitFeedBack(){
		// An empty box shows a prompt instead of sending; text made only of spaces has nonzero
		// length, so it is sent.
		String content = edit_input.getEditableText().toString();
		if (TextUtils.isEmpty(content)) {
			showCustomToast(R.string.please_input_feedback);
			} else {
			CommService commService = new CommService(context);
			commService.submitFeedBack(problemNo, content);
		}
	}
	/**
	 * 请求数据
	 * 
	 */
	void getData(String problemNo) {
		RequestParams params = new RequestParams();
		// The detail request sends only ProblemNO as a GET; ProblemListFragment posts to the same
		// path with paging keys instead.
		params.put("ProblemNO", problemNo);
		String url = URLUtils.createURL("/Order/Problem");
		asyncHttpClient.get(url, params, new MyTextResponseHandler(context) {

					@Override
					public void onSuccess(int statusCode, Header[] header, String result) {
						super.onSuccess(statusCode, header, result);
						// A parse failure or a null field, including any thrown inside
						// initViewContent, is logged and toasted; the screen stays unchanged or
						// partly filled.
						try {
							ProblemDetailBean problemdetailbean = GsonUtil.changeGsonToBean(result, ProblemDetailBean.class);
							ProblemDetailBean.ProblemBean data = problemdetailbean.Data;
							initViewContent(data);

						} catch (Exception e) {
							e.printStackTrace();
							showCustomToast(R.string.parse_data_failure);
						}
					}
				});
	}

	/**
	 * 显示数据
	 */
	protected void initViewContent(ProblemDetailBean.ProblemBean data) {
		String orderNoLabel= getString(R.string.ordernos);
		String orderTypeLabel = getString(R.string.order_type);
		String statusLabel = getString(R.string.processing_status);
		String createTimeLabel = getString(R.string.create_time);
		String problemTypeLabel = getString(R.string.problem_analysis);

		// The waybill number and the order type name pass through strToBlue and are rendered with
		// Html.fromHtml, so markup in them takes effect; the status, problem type, time and
		// description are set as plain text.
		String blueOrderNo = StringUtil.strToBlue(data.WaybillNO);
		String orderTypeStr = OrderType.getOrderTypeStr(data.WaybillType);
		String blueOrderType = StringUtil.strToBlue(orderTypeStr);

		String handleType = ProblemStatus.dealWithStatus(data.HandleType);
		tv01.setText(Html.fromHtml(orderNoLabel+blueOrderNo));
		tv02.setText(Html.fromHtml(orderTypeLabel+blueOrderType));
		tv03.setText(statusLabel+handleType);
		tv04.setText(problemTypeLabel+ProblemStatus.dealWithProblemType(data.ProblemType));
		// Java string concatenation prints "null" here if CreateTime is null.
		tv05.setText(createTimeLabel + data.CreateTime);
		tv07.setText(data.Description);
		// When the problem is complete, the input is hidden and the reply list is shown, with
		// reply_tvtitle left as the layout sets it. Otherwise the input is always shown, and the
		// reply list appears, titled feedback_info, only when there are replies.
		if(data.HandleType==ProblemStatus.CompleteType){//已解决隐藏留言
			reply_ll.setVisibility(View.VISIBLE);
			feedback_ll.setVisibility(View.GONE);

			initListView(data);
		}else{
			if(!data.Replies.isEmpty()){
				reply_tvtitle.setText(R.string.feedback_info);
				reply_ll.setVisibility(View.VISIBLE);//显示反馈信息
				feedback_ll.setVisibility(View.VISIBLE);
				initListView(data);
			}else{
				reply_ll.setVisibility(View.GONE);
				feedback_ll.setVisibility(View.VISIBLE);
			}

		}

	}
	/**
	 * 显示反馈列表
	 */
	void initListView(ProblemDetailBean.ProblemBean data) {
		ArrayList<ProblemDetailBean.ProblemBean.Reply> list=data.Replies;
		// An empty list leaves the adapter as it was; otherwise the new replies are appended to
		// whatever replies already holds and the adapter is refreshed with that same list.
		if(!list.isEmpty()){
			replies.addAll(list);
			adapter.updateListView(replies);
		}
	}
}
