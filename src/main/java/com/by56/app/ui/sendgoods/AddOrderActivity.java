/*
 * Screen for placing an express order for a commodity described by a QueryBean. initData reads the
 * query from the extras and asks OrderService for goods info and a new order, and the
 * AddOrderEvent that follows supplies the order number used by the coupon lookup, coupon use,
 * submission and the express lookup. Clicks all go through click: the coupon row fetches coupons
 * and opens a picker, the round image clears the choice, and the button checks the count and then
 * either applies the picked coupon first or submits directly. Delivery, battery and enclosure
 * choices come in through the public setters, and the invoice data comes from
 * MakeInvoiceResultEvent. A successful BaseEvent fetches the agent number and opens the success
 * page.
 */
package com.by56.app.ui.sendgoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.by56.app.bean.BaseBean;
import com.by56.app.bean.ConfirmOrderBean;
import com.by56.app.bean.ContactInfo;
import com.by56.app.bean.CouponUseBean;
import com.by56.app.bean.OrdeDetailBean;
import com.by56.app.bean.QueryBean;
import com.by56.app.event.AddOrderEvent;
import com.by56.app.event.BaseEvent;
import com.by56.app.event.MakeInvoiceResultEvent;
import com.by56.app.event.SubmitEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.listener.OnOrderFragCallBack;
import com.by56.app.service.OrderService;
import com.by56.app.ui.dialog.SimpleListDialog;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.HintText;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.MyViewUtils;
import com.by56.app.utils.SharePrefUtil;
import com.by56.app.utils.StringUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * Order state is spread over fields filled by events, setters and the coupon dialog, and
 * getAddOrderData reads all of it at submit time.
 */
public class AddOrderActivity extends BaseActivity {

    @InjectView(R.id.count_cet)
    ClearEditText count_cet;
    @InjectView(R.id.remark_cet)
    ClearEditText remark_cet;
    @InjectView(R.id.tv_coupons)//优惠卷
            TextView tv_coupons;
    @InjectView(R.id.ll_coupons)
    LinearLayout ll_coupons;
    @InjectView(R.id.image_arrows)
    ImageButton image_arrows;//箭头图片
    @InjectView(R.id.image_round)
    ImageButton image_round;//填充图片
    @InjectView(R.id.redstar_tv01)
    TextView redstar_tv01;

    OnOrderFragCallBack fragmentCallBack = null;
    private QueryBean query;
    private OrderService orderController;
    private ContactInfo contactInfo;
    /**
     * Together with contactInfo, this stays null until a MakeInvoiceResultEvent arrives.
     */
    private String articleJson;
    /**
     * Holds only the most recent coupon-use response.
     */
    private String message;
    private int resultCode;

    /**
     * Set when a coupon is picked and cleared once the server accepts it. submitOrder tests it to
     * choose the coupon path.
     */
    private String couponID;//优惠券id
    /**
     * Null until an AddOrderEvent with data arrives, so a request sent before then carries no real
     * order number.
     */
    private String OrderNO;

    private String DeliveryType;//配送方式
    private String ExpressCompany;//快递公司
    private String CourierNO;//快递单号
    private String BatteryFlag;//是否带电池
    /**
     * Defaults to false when setIsEnclosed is never called.
     */
    private boolean IsEnclosed;

    public boolean isHideOrderId() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content view must be set before inject, which looks the views up inside it.
        setContentView(R.layout.activity_addorder2);
        ButterKnife.inject(this);
        HintText.setHint(count_cet, 15);
        HintText.setHint(remark_cet, 15);
        HintText.setHint(tv_coupons, 15);
    }

    /**
     * The query is stored under "queryinfo", the key initData reads back.
     */
    public static void goToPage(Context context, QueryBean query) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("queryinfo", query);
        startActivity(AddOrderActivity.class, bundle);
    }

    @Override
    protected void initData() {
        StringUtil.highlight(0, 1, redstar_tv01);
        initTitleBar(R.string.order_make_express);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Created before the bundle check, so submitOrder has a service even when no query came
        // in.
        orderController = new OrderService(context);
        if (bundle != null) {
            query = (QueryBean) bundle.getSerializable("queryinfo");
            if (query != null) {
                // Both requests go out back to back with no order between them, and their results
                // come back as events.
                orderController.getGoodsInfo(query.CommodityID, query.t, query.weight);//查询商品信息
                orderController.getAddOrder(query.CommodityID, query.weight, query.t);// 下单
            }
        }

    }


    /**
     * Data that is null leaves any earlier OrderNO in place.
     */
    public void onEventMainThread(AddOrderEvent event) {
        AddOrderBean.AddOrderData data = event.data;
        if (data != null) {
            OrderNO = data.OrderNO;
        }

    }

    /**
     * Acts only when result is true and a query exists. The express lookup then sends the current
     * OrderNO to fetch the order detail.
     */
    public void onEventMainThread(BaseEvent event) {
        if (event.result) {
            showCustomToast(R.string.order_success);
            if (query != null) {
                RequestParams params = new RequestParams();
                params.put("OrderNO", OrderNO);
                String url = URLUtils.createURL("/Order/Express");
                asyncHttpClient.get(url, params, new MyTextResponseHandler(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] header, String result) {
                        super.onSuccess(statusCode, header, result);
                        LogUtils.d("--------中国-->" + result);
                        OrdeDetailBean ordeDetailBean = GsonUtil.changeGsonToBean(result, OrdeDetailBean.class);
                        // The agent number from the express response is the only value passed on,
                        // with the query, to the success page.
                        String agentNO = ordeDetailBean.Data.AgentNO;
                        OrderSuccessActivity.goToPage(context, query, agentNO);
                        // The placed order's form closes, so it answers no later order's BaseEvent.
                        finish();
                    }
                });


            }
        }

    }

    //接收发票信息
    public void onEventMainThread(MakeInvoiceResultEvent event) {
        // Both values are kept for submission, and the contact is also pushed to the invoice
        // fragment.
        articleJson = event.articleJson;
        contactInfo = event.contactInfo;
        initMakeInvoiceCallBack();
    }

    /**
     * 点击联系人 通知发票页面初始化
     */
    private void initMakeInvoiceCallBack() {
        // The fragment is found by its id in this layout.
        MakeInvoiceFragment frag_makeinvoice =
                (MakeInvoiceFragment) getSupportFragmentManager().findFragmentById(R.id.frag_makeinvoice);
        frag_makeinvoice.onMakeInvoiceCallBack(contactInfo);
    }

    @OnClick({R.id.query_btn, R.id.ll_coupons, R.id.image_round})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_coupons:
                selectCoupons();
                break;
            case R.id.image_round://点击填充图片 恢复原样
                // Emptying the label is what turns off the coupon path in submitOrder, even though
                // couponID keeps its value.
                tv_coupons.setText("");
                image_round.setVisibility(View.GONE);
                image_arrows.setVisibility(View.VISIBLE);
                break;
            case R.id.query_btn:
                submitOrder();
                break;
        }
    }

    /**
     * GET on /Coupon/Use lists the coupons for this order. useCoupons POSTs to the same path to
     * apply one.
     */
    private void selectCoupons() {
        LogUtils.d("------>订单编号优惠券" + OrderNO);
        RequestParams params = new RequestParams();
        params.put("OrderNO", OrderNO);
        String url = URLUtils.createURL("/Coupon/Use");
        asyncHttpClient.get(url, params, new MyTextResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] header, String result) {
                super.onSuccess(statusCode, header, result);
                LogUtils.d("----成功->" + result);
                parseData(result);
            }

            @Override
            public void onFailure(int statusCode, Header[] header, String result, Throwable error) {
                super.onFailure(statusCode, header, result, error);
                // The response body from the failure is shown as the toast text.
                showCustomToast(result);
            }
        });
    }

    /**
     * A ResultCode of 0 means the coupon was applied, and the order is then submitted. Any other
     * code shows the server Message, and nothing is submitted.
     */
    private void useCoupons() {
        RequestParams params = new RequestParams();
        params.put("CouponID", couponID);
        params.put("OrderNO", OrderNO);
        String url = URLUtils.createURL("/Coupon/Use");
        asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] header, String result) {
                super.onSuccess(statusCode, header, result);
                LogUtils.d("---->使用优惠券结果" + result);
                BaseBean baseBean = GsonUtil.changeGsonToBean(result, BaseBean.class);
                resultCode = baseBean.ResultCode;
                LogUtils.d("------->测试员" + resultCode);
                message = baseBean.Message;
                if (resultCode != 0) {
                    showCustomToast(message);
                } else {
                    // Applied once: a later submit of this order does not use it again.
                    couponID = null;
                    getAddOrderData();
                }

            }
        });
    }

    //解析数据
    private void parseData(String result) {
        CouponUseBean couponUseBean = GsonUtil.changeGsonToBean(result, CouponUseBean.class);
        ArrayList<CouponUseBean.CouponUseItem> data = couponUseBean.Data;
        // The dialog opens when at least one coupon comes back. With none, the tip is shown
        // instead. A null Data throws here.
        if (data.size() > 0) {
            showListDialog(1, couponUseBean.Data);
        } else {
            showCustomToast(R.string.tv_coupon_tips);
        }
    }

    //显示优惠券
    private void showListDialog(int type, final ArrayList<CouponUseBean.CouponUseItem> list) {
        // The adapter shows the list that parseData passed in, and the item clicks below index
        // that same list.
        SimpleListDialog dialog = new SimpleListDialog(context);
        SimpleListDialogsAdapter adapter = new SimpleListDialogsAdapter(context, list);
        dialog.setAdapter(adapter);
        dialog.setTitle(getString(R.string.coupons));
        dialog.show();
        dialog.setOnSimpleListItemClickListener(new SimpleListDialog.onSimpleListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A pick with CouponNO "C01" and Denomination "10" sets the label to "C01 - 10元"
                // and swaps the arrow for the round image.
                CouponUseBean.CouponUseItem couponUseItem = list.get(position);
                couponID = couponUseItem.CouponID;
                String couponNO = couponUseItem.CouponNO;
                String denomination = couponUseItem.Denomination;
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saved invoice data is cleared when the screen is destroyed, so a new order starts
        // without it.
        SharePrefUtil.clearMakeInvoice(context);
    }

    /**
     * Only the count field is checked here. Delivery and battery choices are checked later in
     * getAddOrderData.
     */
    private void submitOrder() {
        //验证
        ArrayList<View> views = new ArrayList<View>();
        views.add(count_cet);
        if (MyViewUtils.isEmpty(views)) {
            showCustomToast(R.string.star_must_input);
        } else {
            String coupons = tv_coupons.getText().toString();

            // The coupon path is chosen from the label text while the picked coupon is not yet
            // applied. The hint does not count, because getText returns only the text.
            if (!TextUtils.isEmpty(coupons) && couponID != null) {
                useCoupons();
            } else {
                getAddOrderData();
            }

        }
    }


    //买单

    private void getAddOrderData() {
        // The count is trimmed but the remark is sent as typed.
        String count = count_cet.getText().toString().trim();
        String remark = remark_cet.getText().toString();

        // Posted on every attempt, before and whatever the result of the checks below.
        eventBus.post(new SubmitEvent(true));

        // Checks run in order: a delivery type is required, the express type also needs both
        // company and courier number, and then a battery flag is required. The first check that
        // fails shows its toast, and nothing is sent.
        if (TextUtils.isEmpty(getDeliveryType())) {
            showCustomToast(R.string.please_select_deliverytype);
        } else if (ConstantsValue.DELIVERYTYPE_BYEXPRESS.equals(getDeliveryType()) && (TextUtils.isEmpty(getExpressCompany()) || TextUtils.isEmpty(getCourierNO()))) {
            showCustomToast(R.string.please_input_express_and_code);
        } else if (TextUtils.isEmpty(getBatteryFlag())) {
            showCustomToast(R.string.please_select_isbattery);
        } else {
            ConfirmOrderBean order = new ConfirmOrderBean();
            // The contact is sent as a JSON string inside the order, and the articles go as the
            // JSON already received.
            String contactInfoJson = GsonUtil.createGsonString(contactInfo);
            order.OrderNO = OrderNO;
            order.PackageNum = count;
            order.BatteryFlag = getBatteryFlag();
            order.DeliveryType = getDeliveryType();
            order.ExpressCompany = getExpressCompany();
            order.CourierNO = getCourierNO();
            order.IsEnclosed = isIsEnclosed();
            order.Remark = remark;
            order.ContactInfo = contactInfoJson;
            order.Articles = articleJson;
            // The query's t value goes with the order, so query must have been set by initData.
            orderController.submitOrder(order, query.t);
        }
    }

    //getter and setter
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

    public String getBatteryFlag() {
        return BatteryFlag;
    }

    public void setBatteryFlag(String batteryFlag) {
        BatteryFlag = batteryFlag;
    }

    public boolean isIsEnclosed() {
        return IsEnclosed;
    }

    public void setIsEnclosed(boolean isEnclosed) {
        IsEnclosed = isEnclosed;
    }
}
