/*
 * Shows one order's details on a single screen. The caller passes an order number and a type in
 * the launching bundle, and initData reads them back and requests the order from the server. A
 * successful response is parsed into OrdeDetailBean, and its Data goes to initContent, which
 * builds each text line from a string-resource label plus one field value. initView must run
 * before initData, because it inflates the layout and binds the fields that initContent writes to.
 * The type chooses which order endpoint is queried.
 */
package com.by56.app.ui.ordermanage;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.OrdeDetailBean;
import com.by56.app.global.ConstantsValue;
import com.by56.app.global.WaybillStatus;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.utils.DateUtil;
import com.by56.app.utils.StringUtil;

import java.util.HashMap;

import org.apache.http.Header;

public class OrderDetailActivity extends BaseActivity {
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
    @InjectView(R.id.tv06)
    TextView tv06;
    @InjectView(R.id.tv07)
    @Optional
    TextView tv07;
    @InjectView(R.id.tv08)
    TextView tv08;
    @InjectView(R.id.tv09)
    TextView tv09;
    @InjectView(R.id.tv10)
    TextView tv10;
    @InjectView(R.id.tv11)
    TextView tv11;


    int type;
    String orderNO;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myorder_detail);
        ButterKnife.inject(this);
    }

    /**
     * Stores the order number under "orderno" and the type under "T". initData reads the same keys
     * back, so both sides must change together.
     */
    public static void goToPage(String orderno,int type) {
        Bundle bundle = new Bundle();
        bundle.putString("orderno", orderno);
        bundle.putInt("T", type);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    protected void initData() {
        initTitleBar(R.string.orderdetail);
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is requested and the views keep their layout text; a bundle with
        // no "T" entry reads the type as 0.
        if (null != bundle) {
            orderNO = bundle.getString("orderno");
            type=bundle.getInt("T");
            getOrderList(orderNO);
        }
    }


    public void getOrderList(String orderNo) {
        String url=null;
        HashMap<String, String> params = new HashMap<String, String>();
        // Concatenating with an empty string turns a null order number into the text "null" rather
        // than a null map value.
        params.put("OrderNO", "" + orderNo);
        // Type 1 queries the Express order endpoint and type 2 the Packet endpoint, both with the
        // order number as the OrderNO query parameter.
        if (type==1){
            url = URLUtils.createURL("/Order/Express", params);
        }else if (type==2){
            url = URLUtils.createURL("/Order/Packet", params);
        }

        asyncHttpClient.get(url, new MyTextResponseHandler(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] header,
                                          String result) {
                        super.onSuccess(statusCode, header, result);
                        // Any exception from parsing, from a null Data object or from inside
                        // initContent is only printed, so views already written keep their text
                        // and the rest stay untouched.
                        try {
                            OrdeDetailBean order = GsonUtil.changeGsonToBean(result, OrdeDetailBean.class);
                            OrdeDetailBean.OrderDetail data = order.Data;
                            initContent(data);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

        );
    }

    void initContent(OrdeDetailBean.OrderDetail data) {
        String orderstate = getString(R.string.orderstate);
        String departure_city_tp = getString(R.string.departure_city_tp);
        String destination_country_tp = getString(R.string.destination_country_tp);
        String transport_type_tp = getString(R.string.transport_type_tp);
        String packet_type = getString(R.string.packet_type_tp);
        String refno = getString(R.string.refno);
        String weight_kg = getString(R.string.weight_kg);
        String order_make_time = getString(R.string.order_make_time);
        String orderamount = getString(R.string.by56_expenses);
        String arrearsflagStr = getString(R.string.arrearsflag);


        // The numeric status is turned into display text by WaybillStatus, wrapped by strToRed,
        // and later rendered through Html.fromHtml on tv02.
        int waybillStatus = data.WaybillStatus;
        String strstatus = WaybillStatus.dealWithStatus(waybillStatus);
        String redStatus = StringUtil.strToRed(strstatus);

        // For an OrderAmount of 12.5 this builds ￥12.5 before the red wrapping; the same value is
        // rendered as HTML on tv10.
        String redAmount = StringUtil.strToRed("￥" + data.OrderAmount);

       String result=data.AgentNO;
        // A null AgentNO shows a fixed placeholder after the reference label instead of the text
        // "null".
        if (result==null){
            String  agentNO = StringUtil.strToBlue("暂无代理单号");

            tv01.setText(Html.fromHtml(refno + agentNO));
        }else {
            String   agentNO = StringUtil.strToBlue(result);

            tv01.setText(Html.fromHtml( refno +agentNO ));
        }

        tv02.setText(Html.fromHtml(orderstate + redStatus));

        // These four lines use plain concatenation without Html.fromHtml, so their values are
        // shown as literal text.
        tv03.setText(departure_city_tp + data.Departure);
        tv04.setText(destination_country_tp + data.Destination);
        tv05.setText(transport_type_tp + data.ModeCode);

        tv06.setText(weight_kg + data.OrderWeight);
        String packageType=data.PackageType;
        // A null or non-numeric PackageType throws here, so tv08 to tv11 stay unset.
        int packageTypeCode=Integer.valueOf(packageType);
        // The string is parsed to an int and compared with ConstantsValue.WPX; a match labels the
        // package WPX, and every other number labels it DOC. An exception thrown during this parse
        // is caught by the catch block in onSuccess.
        if (packageTypeCode==ConstantsValue.WPX){
            tv08.setText(packet_type + "WPX");
        }
        else {
            tv08.setText(packet_type + "DOC");
        }

        tv09.setText(order_make_time + DateUtil.formatCreateTime(data.CreateTime));
        tv10.setText(Html.fromHtml(orderamount + redAmount));


        String redArrearsFlag;
        // The boolean ArrearsFlag picks between the shared yes and no constants, and either one is
        // wrapped by strToRed before HTML rendering.
        if (data.ArrearsFlag) {
            redArrearsFlag = StringUtil.strToRed(ConstantsValue.yes);
        } else {
            redArrearsFlag = StringUtil.strToRed(ConstantsValue.no);
        }

        tv11.setText(Html.fromHtml(arrearsflagStr + redArrearsFlag));

    }

}
