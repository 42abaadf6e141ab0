/*
 * Screen for placing a one-parcel packet order from a QueryBean passed in its intent. Submitting
 * runs in stages over the event bus: the activity checks the delivery fields and may first apply
 * the chosen coupon on the server. It then posts a recipient stage, receives the recipient through
 * callbackRecipient, posts an article stage, and builds and submits the order in callbackArticle.
 * The order number arrives through AddOrderEvent and is shared by the coupon calls, the submit and
 * the follow-up lookup. A successful BaseEvent fetches the order's agent number, opens the success
 * screen and closes this one.
 */
package com.by56.app.ui.sendgoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.adapter.SimpleListDialogsAdapter;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.AddOrderBean;
import com.by56.app.bean.ArticlesBean;
import com.by56.app.bean.BaseBean;
import com.by56.app.bean.ConfirmOrderBean;
import com.by56.app.bean.ContactInfo;
import com.by56.app.bean.CouponUseBean;
import com.by56.app.bean.OrdeDetailBean;
import com.by56.app.bean.QueryBean;
import com.by56.app.bean.RecipientInfoBean;
import com.by56.app.event.AddOrderEvent;
import com.by56.app.event.BaseEvent;
import com.by56.app.event.SubmitEvent;
import com.by56.app.event.SubmitPacketOrderEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.listener.OnPacketOrderFragCallBack;
import com.by56.app.service.OrderService;
import com.by56.app.ui.dialog.SimpleListDialog;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.HintText;
import com.by56.app.utils.LogUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class AddOrderPacketActivity extends BaseActivity implements OnPacketOrderFragCallBack {
	/** A packet order is one parcel: the form asks for no package count, so one is sent. */
	private String count = "1";
	@InjectView(R.id.remark_cet)
	ClearEditText remark_cet;
	@InjectView(R.id.ll_coupons)
	LinearLayout ll_coupons;
	@InjectView(R.id.tv_coupons)
	TextView tv_coupons;
	@InjectView(R.id.image_round)
	ImageButton image_round;
	@InjectView(R.id.image_arrows)
	ImageButton image_arrows;
	@InjectView(R.id.query_btn)
	Button queryBtn;
	/**
	 * Static so setSubmitEnabled can reach the button without an instance. It holds the button of
	 * whichever instance last ran initView.
	 */
	public static Button query_btn;
	/**
	 * The query from the intent; its t value is sent along with the submitted order.
	 */
	private QueryBean query;
	private String remark;
	private String couponID;
	private String DeliveryType;
	private String ExpressCompany;
	private String CourierNO;
	private RecipientInfoBean recipientBean;

	/**
	 * Does nothing until some instance has run initView; after that it toggles that instance's
	 * submit button.
	 */
	public static void setSubmitEnabled(boolean enabled) {
		if(query_btn!=null){
			query_btn.setEnabled(enabled);
		}
	}

	/**
	 * Stores the query under the "queryinfo" key, which initData reads back.
	 */
	public static void goToPage(Context context, QueryBean query) {
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("queryinfo", query);
		startActivity(AddOrderPacketActivity.class, mBundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);

	}

	OrderInfoFragment frag_orderinfo;
	private String orderNO;
	String modeName;
	String destination;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_addorder_packet);
		query_btn = (Button) this.findViewById(R.id.query_btn);
		// The order-info fragment comes from the layout, so this lookup needs setContentView above
		// to have run first.
		frag_orderinfo = (OrderInfoFragment) getSupportFragmentManager().findFragmentById(R.id.frag_orderinfo);
		frag_orderinfo.setListener(new OrderInfoFragment.XBDetailsListener() {

			@Override
			public void result(String destinationID, String orderModeName) {
				destination = destinationID;
				Log.i("destination", destination);
				getSupportFragmentManager().beginTransaction()
						.add(R.id.container_recipient, PacketRecipientInfoFrag.newInstance(destination, orderModeName)).commit();
			}
		});
		// Injects after setContentView so the view fields are bound before the hints below use
		// them.
		ButterKnife.inject(this);
		HintText.setHint(remark_cet, 15);
		HintText.setHint(tv_coupons, 15);
	}

	@Override
	protected void initData() {
		initTitleBar(R.string.order_make_packet);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		OrderService orderController = new OrderService(context);
		// Without extras or a query, nothing is loaded and query stays null. submitData reads
		// query.t, so a real submit needs a query here.
		if (bundle != null) {
			query = (QueryBean) bundle.getSerializable("queryinfo");
			if (query != null) {
				// 根据传入的查询参数加载默认数据
				orderController.getGoodsInfo(query.CommodityID, query.t, query.weight);
				orderController.getAddOrder(query.CommodityID, query.weight, query.t);
			}
		}

	}

	@OnClick({ R.id.query_btn, R.id.ll_coupons, R.id.image_round })
	public void click(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.query_btn:
			submitPacketOrder();
			break;
		case R.id.ll_coupons:
			selectCoupons();
			break;
		// Clearing the text is enough to drop the coupon, because submitPacketOrder applies one
		// only when the text is non-empty and couponID is set.
		case R.id.image_round:
			tv_coupons.setText("");
			image_arrows.setVisibility(View.VISIBLE);
			image_round.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Asks the server which coupons fit this order, with a GET on /Coupon/Use carrying the current
	 * orderNO. The answer goes to parseData.
	 */
	private void selectCoupons() {
		LogUtils.d("-------->小包优惠券订单编号" + orderNO);
		RequestParams params = new RequestParams();
		params.put("OrderNO", orderNO);
		String url = URLUtils.createURL("/Coupon/Use");
		asyncHttpClient.get(url, params, new MyTextResponseHandler(context) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String result) {
				super.onSuccess(statusCode, headers, result);
				parseData(result);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String result, Throwable error) {
				super.onFailure(statusCode, headers, result, error);
				showCustomToast(result);
			}
		});
	}

	private void parseData(String result) {
		CouponUseBean couponUseBean = GsonUtil.changeGsonToBean(result, CouponUseBean.class);
		final ArrayList<CouponUseBean.CouponUseItem> data = couponUseBean.Data;
		// Only a non-empty Data list opens the picker; an empty one shows the no-coupon tip.
		if (data.size() > 0) {
			showListDialog(1, couponUseBean.Data);
		} else {
			showCustomToast(R.string.tv_coupon_tips);
		}
	}

	final private void showListDialog(int i, final ArrayList<CouponUseBean.CouponUseItem> list) {
		final SimpleListDialog dialog = new SimpleListDialog(context);
		dialog.setTitle(R.string.coupons);
		dialog.setAdapter(new SimpleListDialogsAdapter(context, list));
		dialog.show();
		dialog.setOnSimpleListItemClickListener(new SimpleListDialog.onSimpleListItemClickListener() {

			@Override
			public void onItemClick(int position) {
				CouponUseBean.CouponUseItem couponUseItem = list.get(position);
				String denomination = couponUseItem.Denomination;
				String couponNO = couponUseItem.CouponNO;
				couponID = couponUseItem.CouponID;
				if (tv_coupons != null) {
					image_round.setVisibility(View.VISIBLE);
					image_arrows.setVisibility(View.GONE);
				} else {
					image_round.setVisibility(View.GONE);
					image_arrows.setVisibility(View.VISIBLE);
				}
				// 选择之后设置为blue_btn_color的颜色
				tv_coupons.setTextColor(context.getResources().getColor(R.color.blue_btn_color));
				tv_coupons.setText(couponNO + " - " + denomination + "元");
				if (tv_coupons != null) {
					image_round.setVisibility(View.VISIBLE);
					image_arrows.setVisibility(View.GONE);
				} else {
					image_round.setVisibility(View.GONE);
					image_arrows.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 提交流程（如果有优惠券，需要先调优惠券接口，如果没有优惠券则直接下单流程）
	 */
	private void submitPacketOrder() {
		// The remark is captured now and sent later by submitData.
		remark = remark_cet.getText().toString();
		// Fragments receive this before the checks below, which read the delivery fields held
		// through this class's setters.
		eventBus.post(new SubmitEvent(true));// 通知fragment提交信息
		if (TextUtils.isEmpty(getDeliveryType())) {
			showCustomToast(R.string.please_select_deliverytype);
		} else if (ConstantsValue.DELIVERYTYPE_BYEXPRESS.equals(getDeliveryType())
				&& (TextUtils.isEmpty(getExpressCompany()) || TextUtils.isEmpty(getCourierNO()))) {
			showCustomToast(R.string.please_input_express_and_code);
		} else {
			// If a coupon shows in the text but couponID was already cleared by an earlier
			// successful use, the order goes straight to the recipient stage.
			String coupons = tv_coupons.getText().toString();
			// With a coupon not yet applied, stage 1 is posted only after the server accepts it.
			if (!TextUtils.isEmpty(coupons) && couponID != null) {
				useCoupons();
			} else {
				eventBus.post(new SubmitPacketOrderEvent(true, ConstantsValue.PACKETORDER_RECIPIENT));// 1、优惠券提交参数，2、收件人订单提交
			}
		}

	}

	/**
	 * POSTs the chosen CouponID with orderNO to /Coupon/Use. A ResultCode other than 0 shows the
	 * server message and stops the submit, and an HTTP failure shows the response body.
	 */
	private void useCoupons() {
		RequestParams params = new RequestParams();
		params.put("CouponID", couponID);
		params.put("OrderNO", orderNO);
		String url = URLUtils.createURL("/Coupon/Use");
		asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String result) {
				super.onSuccess(statusCode, headers, result);
				BaseBean baseBean = GsonUtil.changeGsonToBean(result, BaseBean.class);
				int resultCode = baseBean.ResultCode;
				String message = baseBean.Message;
				if (resultCode != 0) {
					showCustomToast(message);
				} else {
					// Applied once: a later submit of this order does not use it again.
					couponID = null;
					eventBus.post(new SubmitPacketOrderEvent(true, ConstantsValue.PACKETORDER_RECIPIENT));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String result, Throwable error) {
				super.onFailure(statusCode, headers, result, error);
				showCustomToast(result);
			}
		});
	}

	@Override
	public void callbackRecipient(RecipientInfoBean recipient) {
		// A null recipient halts the chain, because no article stage is posted.
		if (recipient != null) {
			setRecipientBean(recipient);
			eventBus.post(new SubmitPacketOrderEvent(true, ConstantsValue.PACKETORDER_ARTICLE));// 1、优惠券提交参数，2、收件人订单提交
		}
	}

	@Override
	public void callbackArticle(List<ArticlesBean.Article> article) {
		// A null list ends the submit without sending anything.
		if (article != null) {
			submitData(article);
		}
	}

	/**
	 * 保存新建订单返回的订单号
	 */
	public void onEventMainThread(AddOrderEvent event) {
		AddOrderBean.AddOrderData data = event.data;
		if (data != null) {
			orderNO = data.OrderNO;
		}
	}

	/**
	 * Serializes the articles and a ContactInfo built from recipientBean to JSON. It sends them
	 * with the stored delivery fields, remark, count and orderNO. recipientBean must already be
	 * set by callbackRecipient, and query must be non-null.
	 */
	private void submitData(List<ArticlesBean.Article> article) {
		String articleJson = GsonUtil.createGsonString(article);
		LogUtils.d(article.size() + "个产品");
		LogUtils.d("" + articleJson);
		LogUtils.d(recipientBean.name);
		ContactInfo contactInfo = new ContactInfo(recipientBean.name, recipientBean.company, recipientBean.phone, recipientBean.email, recipientBean.postcode,
				recipientBean.country, recipientBean.province, recipientBean.city, recipientBean.address_detail);
		String contactInfoJson = GsonUtil.createGsonString(contactInfo);
		LogUtils.d("" + contactInfoJson);

		OrderService orderController = new OrderService(this);

		// 创建订单提交的参数bean
		ConfirmOrderBean order = new ConfirmOrderBean();
		order.OrderNO = orderNO;
		order.PackageNum = count;
		order.DeliveryType = getDeliveryType();
		order.ExpressCompany = getExpressCompany();
		order.CourierNO = getCourierNO();
		order.Remark = remark;
		order.ContactInfo = contactInfoJson;
		order.Articles = articleJson;
		orderController.submitOrder(order, query.t);
	}

	/**
	 * Only a true result continues. After the toast, a GET on /Order/Packet for orderNO returns
	 * the agent number passed to OrderSuccessActivity. Without a query the toast shows but the
	 * screen stays open.
	 */
	public void onEventMainThread(BaseEvent event) {
		if (event.result) {
			showCustomToast(R.string.order_success);
			if (query != null) {
				RequestParams params = new RequestParams();
				params.put("OrderNO", orderNO);
				String url = URLUtils.createURL("/Order/Packet");
				asyncHttpClient.get(url, params, new MyTextResponseHandler(context) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String result) {
						super.onSuccess(statusCode, headers, result);
						LogUtils.d("------小包代理->" + result);
						OrdeDetailBean ordeDetailBean = GsonUtil.changeGsonToBean(result, OrdeDetailBean.class);
						String agentNO = ordeDetailBean.Data.AgentNO;
						OrderSuccessActivity.goToPage(context, query, agentNO);
						// The placed order's form closes, so it answers no later order's BaseEvent.
						finish();
					}
				});
			}

		}
	}

	/**
	 * The delivery fields stay empty until set from outside through these setters.
	 * submitPacketOrder and submitData read them through the getters.
	 */
	public String getDeliveryType() {
		return DeliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		DeliveryType = deliveryType;
	}

	public String getExpressCompany() {
		return ExpressCompany;
	}

	public void setExpressCompany(String expressCompany) {
		ExpressCompany = expressCompany;
	}

	public String getCourierNO() {
		return CourierNO;
	}

	public void setCourierNO(String courierNO) {
		CourierNO = courierNO;
	}

	public RecipientInfoBean getRecipientBean() {
		return recipientBean;
	}

	/**
	 * Set by callbackRecipient and read in submitData.
	 */
	public void setRecipientBean(RecipientInfoBean recipientBean) {
		this.recipientBean = recipientBean;
	}

}
