/*
 * Shows the details of a packet order, launched with an order number and a type in its bundle.
 * initView inflates the same detail layout OrderDetailActivity uses and binds the fields. initData
 * hides the tv08 line, reads the bundle and requests the order from the Packet endpoint. The
 * response handler logs the raw reply and parses it into OrdeDetailBean. It then writes the
 * creation time, amount and arrears lines itself and calls initContent for the remaining lines.
 * Any exception in that chain is printed and stops further writes.
 */
package com.by56.app.ui.ordermanage;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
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
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.StringUtil;

import java.util.HashMap;

import org.apache.http.Header;

public class PacketOrderDetailActivity extends BaseActivity {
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
    @Optional
    TextView tv12;
    @InjectView(R.id.tv08)
    TextView tv08;
    @InjectView(R.id.tv09)
    TextView tv09;
    @InjectView(R.id.tv10)
    TextView tv10;
    @InjectView(R.id.tv11)
    TextView tv11;
    String orderNO;
    int type;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myorder_detail);
        ButterKnife.inject(this);
    }

    /**
     * Writes the keys "orderno" and "T" that initData reads back. The type is kept in a field, but
     * getOrderList does not use it.
     */
    public static void goToPage(String orderno, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("orderno", orderno);
        bundle.putInt("T", type);
        startActivity(PacketOrderDetailActivity.class, bundle);
    }

    @Override
    protected void initData() {
        initTitleBar(R.string.orderdetail);
        // This line is hidden before any data arrives. initContent still writes its text, which
        // stays invisible.
        tv08.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made; a bundle with no "T" entry reads the type as 0.
        if (null != bundle) {
            orderNO = bundle.getString("orderno");
            type = bundle.getInt("T");
            getOrderList(orderNO);
        }
    }


    public void getOrderList(String orderNo) {
        HashMap<String, String> params = new HashMap<String, String>();
        // A null order number becomes the text "null" through this concatenation. The URL below
        // always targets the Packet endpoint, whatever type was passed in.
        params.put("OrderNO", "" + orderNo);
        String url = URLUtils.createURL("/Order/Packet", params);

        asyncHttpClient.get(url, new MyTextResponseHandler(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] header,
                                          String result) {
                        super.onSuccess(statusCode, header, result);
                        LogUtils.d("--------小包订单详情->" + result);
                        try {
                            OrdeDetailBean order = GsonUtil.changeGsonToBean(result, OrdeDetailBean.class);
                            OrdeDetailBean.OrderDetail data = order.Data;

                            // The creation time is set only here, because initContent has no tv09
                            // line.
                            String order_make_time = getString(R.string.order_make_time);
                            tv09.setText(order_make_time + DateUtil.formatCreateTime(data.CreateTime));


                            // initContent writes the amount and arrears lines again with identical
                            // text.
                            String orderamount = getString(R.string.by56_expenses);
                            String redAmount = StringUtil.strToRed("￥" + data.OrderAmount);
                            tv10.setText(Html.fromHtml(orderamount + redAmount));


                            String arrearsflagStr = getString(R.string.arrearsflag);
                            String redArrearsFlag;
                            if (data.ArrearsFlag) {
                                redArrearsFlag = StringUtil.strToRed(ConstantsValue.yes);
                            } else {
                                redArrearsFlag = StringUtil.strToRed(ConstantsValue.no);
                            }
                            tv11.setText(Html.fromHtml(arrearsflagStr + redArrearsFlag));
                            // This call comes after the three lines above, so an exception inside
                            // initContent leaves those three lines already shown.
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
        String orderamount = getString(R.string.by56_expenses);
        String arrearsflagStr = getString(R.string.arrearsflag);


        // The numeric status becomes display text through WaybillStatus, is wrapped by strToRed,
        // and is rendered as HTML on tv02.
        int waybillStatus = data.WaybillStatus;
        String strstatus = WaybillStatus.dealWithStatus(waybillStatus);
        String redStatus = StringUtil.strToRed(strstatus);


        // An OrderAmount of 8 gives ￥8, which is wrapped by strToRed and rendered through
        // Html.fromHtml on tv10.
        String redAmount = StringUtil.strToRed("￥" + data.OrderAmount);
        String result = data.AgentNO;
        // A null AgentNO shows a fixed placeholder after the reference label instead of the text
        // "null".
        if (result == null) {
            String agentNO = StringUtil.strToBlue("暂无代理单号");

            tv01.setText(Html.fromHtml(refno + agentNO));
        } else {
            String agentNO = StringUtil.strToBlue(result);

            tv01.setText(Html.fromHtml(refno + agentNO));

        }


        tv02.setText(Html.fromHtml(orderstate + redStatus));
        // Unlike tv01 and tv02, these lines are plain concatenation, so their values are not
        // parsed as HTML.
        tv03.setText(departure_city_tp + data.Departure);
        tv04.setText(destination_country_tp + data.Destination);
        tv05.setText(transport_type_tp + data.ModeCode);

        tv06.setText(weight_kg + data.OrderWeight);

        if (data.AgentNO == null) {
            tv12.setText(refno);
        } else {
            tv12.setText(refno + data.AgentNO);
        }


        // PackageType is shown exactly as received, without the numeric WPX or DOC mapping that
        // OrderDetailActivity applies.
        tv08.setText(packet_type + data.PackageType);
        tv10.setText(Html.fromHtml(orderamount + redAmount));

        String redArrearsFlag;
        // The boolean ArrearsFlag picks the shared yes or no constant, wrapped by strToRed. This
        // repeats the text the response handler already set.
        if (data.ArrearsFlag) {
            redArrearsFlag = StringUtil.strToRed(ConstantsValue.yes);
        } else {
            redArrearsFlag = StringUtil.strToRed(ConstantsValue.no);
        }

        tv11.setText(Html.fromHtml(arrearsflagStr + redArrearsFlag));

    }
}
