/*
 * Shows the result screen after an order is submitted. initData reads the query and order number
 * that goToPage put in the extras, hands the order number to the embedded OrderInfoFragment, and
 * requests goods info, the account balance and the customer-service contact. The contact arrives
 * through getMyCSInfo's HTTP callback and fills the two text views via initContent. The balance
 * text is filled only when a BalanceEvent with data reaches onEventMainThread. Every way out of
 * the screen, the two bottom buttons and the title-bar button, starts another screen.
 */
package com.by56.app.ui.sendgoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.AccountBalanceBean;
import com.by56.app.bean.MyCSBean;
import com.by56.app.bean.QueryBean;
import com.by56.app.event.BalanceEvent;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.service.OrderService;
import com.by56.app.service.UserService;
import com.by56.app.ui.charge.ChargeActivity;
import com.by56.app.ui.home.MainActivity;
import com.by56.app.ui.pickup.PickupGoodsActivity;
import com.by56.app.utils.AppManager;
import com.by56.app.utils.StringUtil;

import org.apache.http.Header;

public class OrderSuccessActivity extends BaseActivity {

    /**
     * Destination text last reported by the order-info fragment's listener; null until it reports.
     */
    String destination;
    @InjectView(R.id.order_success_balance_tv)
    TextView order_success_balance_tv;
    @InjectView(R.id.mycenter_leftbtn)
    Button mycenter_leftbtn;
    @InjectView(R.id.mycenter_rightbtn)
    Button mycenter_rightbtn;
    @InjectView(R.id.tv_recipients)
    TextView tv_recipients;
    @InjectView(R.id.tv_mobile_number)
    TextView tv_mobile_number;
    /** 登录超时后已重新请求的次数 */
    private int timeOutRetries;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_success);
        ButterKnife.inject(this);

    }

    /**
     * Packs the query under "queryinfo" and the order number under "orderno", the two keys
     * initData reads back. Either may be null, and initData then skips the step that needs it.
     */
    public static void goToPage(Context context, QueryBean bean, String orderNo) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("queryinfo", bean);
        mBundle.putString("orderno",orderNo);
        startActivity(OrderSuccessActivity.class, mBundle);
    }

    @Override
    protected void initData() {
        initTitleBar(R.string.order_success);
        getMyCSInfo();
        // The back arrow is hidden. The right title button instead starts MainActivity and asks
        // AppManager to finish all activities it tracks.
        topBarView.mTvBack.setVisibility(View.GONE);
        topBarView.mTvRight.setVisibility(View.VISIBLE);
        topBarView.mTvRight.setText(R.string.home_back);
        topBarView.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainActivity.class, null);
                AppManager.getAppManager().finishAllActivity();
            }
        });
        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getExtras();
        OrderService controller = new OrderService(context);
        //订单提交成功，跳转获取余额
        UserService user = new UserService(context);
        user.getAccountBalance();

        if (mBundle != null) {
            QueryBean queryInfo = (QueryBean)mBundle.getSerializable("queryinfo");

            //t == 2 时隐藏取货按钮
            if(queryInfo != null && queryInfo.t == 2){
                mycenter_leftbtn.setVisibility(View.GONE);
            }

            String orderNO = mBundle.getString("orderno");
            // The fragment is looked up by id in this activity's layout, so frag_orderinfo must be
            // part of activity_order_success.
            OrderInfoFragment frag = (OrderInfoFragment)getSupportFragmentManager()
                    .findFragmentById(R.id.frag_orderinfo);

            frag.setListener(new OrderInfoFragment.XBDetailsListener() {
                @Override
                public void result(String destinationStr, String modeName) {
                    destination = destinationStr;
                }
            });
            if(orderNO != null){
                frag.initOrderNo(orderNO);
            }
            if(queryInfo != null){
                // Goods info is requested only when a query came with the extras; nothing in this
                // class reads the result of this call.
                controller.getGoodsInfo(queryInfo.CommodityID,queryInfo.t,queryInfo.weight);
            }
        }
    }

    private void getMyCSInfo(){
        String url = URLUtils.createURL("/User/CS");
        asyncHttpClient.get(url, new MyTextResponseHandler(context){
            @Override
            public void onTimeOut() {
                super.onTimeOut();
                // Sends the request again while auto-login runs, at most MAX_TIMEOUT_RETRIES
                // times and only while the screen is open.
                if (timeOutRetries++ < MAX_TIMEOUT_RETRIES && !isFinishing()) {
                    getMyCSInfo();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String result) {
                super.onSuccess(statusCode, headers, result);
                MyCSBean myCS = GsonUtil.changeGsonToBean(result, MyCSBean.class);
                // Assumes the body parses. A reply of an expired login has no Data: the request is
                // sent again after the auto-login, so there is nothing to show yet.
                MyCSBean.MyCS dataMyCS = myCS.Data;
                if (dataMyCS != null) {
                    initContent(dataMyCS);
                }
            }
        });
    }

    private void initContent(MyCSBean.MyCS dataMyCS){
        // Each line is a localized label followed directly by the value, with no separator added
        // here.
        tv_recipients.setText(context.getString(R.string.by56_addressee) + dataMyCS.Name);
        tv_mobile_number.setText(context.getString(R.string.by56_phone) + dataMyCS.TelNO);
    }

    @OnClick({R.id.mycenter_leftbtn,R.id.mycenter_rightbtn})
    public void click(View v){
        // Each case starts the next screen and then finishes this one, so pressing back there does
        // not return to this result screen.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.mycenter_leftbtn: //到取货
                intent = new Intent(OrderSuccessActivity.this, PickupGoodsActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.mycenter_rightbtn: //跳到充值界面
                intent = new Intent(OrderSuccessActivity.this, ChargeActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(BalanceEvent event) {
        AccountBalanceBean.AccountData data = event.data;
        // An event without data leaves the previous balance text as it is.
        if (data != null) {
            initBalance(data);
        }
    }

    /**
     * 初始化充值余额
     */
    void initBalance(AccountBalanceBean.AccountData data){
        // The label and the strToRed result of "￥" plus Available (e.g. ￥12.5) are joined and
        // parsed by Html.fromHtml, so any markup strToRed returns is rendered rather than shown as
        // text.
        String order_success = context.getString(R.string.account_balance_order);
        String userBalance = StringUtil.strToRed("￥" + data.Available);
        order_success_balance_tv.setText(Html.fromHtml(order_success + userBalance));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }


}
