/*
 * Shows a read-only summary of the chosen shipping offer and the order number. Each line is a
 * string label followed by a value passed through StringUtil's color helpers and rendered with
 * Html.fromHtml. initData sets the visibility of tv00 and tv05 from the host activity's type. A
 * goods-info event fills tv01 to tv08 and passes the destination and mode to an optional
 * XBDetailsListener. An order event writes the order number into tv00 and may show tv00 and tv05,
 * depending on the number's two-letter prefix.
 */
package com.by56.app.ui.sendgoods;

import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.AddOrderBean;
import com.by56.app.bean.GoodsInfoBean;
import com.by56.app.event.AddOrderEvent;
import com.by56.app.event.GoodsInfoEvent;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.StringUtil;

public class OrderInfoFragment extends BaseFragment {
    private String format0;
    @InjectView(R.id.tv00)
    TextView tv00;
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
    TextView tv07;
    @InjectView(R.id.tv08)
    TextView tv08;
    @InjectView(R.id.tv_number)
    TextView tv_number;
    /**
     * Holds the value returned by StringUtil.strToBlue, not the raw Destination; the listener gets
     * the raw value.
     */
    String destination;
    /**
     * Optional. It is set through setListener and called from initView only when it is non-null.
     */
    XBDetailsListener listener;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_orderinfo, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {

        // Host types are checked in order. A host that matches none of the three leaves both views
        // at their layout visibility, and the AddOrderPacketActivity branch only hides tv05.
        FragmentActivity activity = getActivity();
        if (activity instanceof AddOrderActivity) {
            tv00.setVisibility(View.VISIBLE);
            tv05.setVisibility(View.VISIBLE);
        } else if (activity instanceof OrderSuccessActivity) {
            tv00.setVisibility(View.VISIBLE);
        }else if(activity instanceof AddOrderPacketActivity){
            tv05.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(GoodsInfoEvent event) {
        GoodsInfoBean.GoodsInfo goodsinfo = event.goodsinfo;
        if (goodsinfo != null) {
            initView(goodsinfo);
        }
    }

    @Override
    public String getFragName() {
        return "OrderInfoFragment";
    }

    public void onEventMainThread(AddOrderEvent event) {
        AddOrderBean.AddOrderData data = event.data;
        if (data != null) {
            initOrderNo(data.OrderNO);
        }
    }

    /**
     * Reads the first two characters, so orderNO must be non-null and at least two characters
     * long. SE shows tv05 and tv00, XB shows only tv00, and any other prefix hides tv00; tv05 is
     * never hidden here. The order-number text is set on tv00 even when it ends up hidden.
     */
    public void initOrderNo(String orderNO) {
        String prefix = orderNO.substring(0, 2);
        LogUtils.d("--------->截取" + prefix);
        if (prefix.equals("SE")) {
            tv05.setVisibility(View.VISIBLE);
        }
        if (prefix.equals("XB") || prefix.equals("SE")) {
            tv00.setVisibility(View.VISIBLE);
        } else {
            tv00.setVisibility(View.GONE);
        }
        String orderNoHtml = StringUtil.strToRed(orderNO);
        String orderNoLabel = getString(R.string.orderid);
        String orderNoLine = orderNoLabel + orderNoHtml;
        tv00.setText(Html.fromHtml(orderNoLine));
    }

    /**
     * Builds each line as a label plus a styled value: Price gets a ￥ prefix and strToRed, the
     * rest strToBlue, with KG appended to WeightSection and 天 to Period. For Price 12.5, tv01
     * shows the by56_cost label followed by strToRed("￥12.5"). The listener runs before the views
     * are filled and receives the raw Destination and ModeName.
     */
    void initView(GoodsInfoBean.GoodsInfo data) {
        String priceLabel = getString(R.string.by56_cost);
        String departureLabel = getString(R.string.departure_city_tp);
        String destinationLabel = getString(R.string.destination_country_tp);
        String weightLabel = getString(R.string.weightsection);
        String packageTypeLabel = getString(R.string.packet_type_tp);
        String transportLabel = getString(R.string.transport_type_tp);
        String periodLabel = getString(R.string.period);
        String specialLabel = getString(R.string.special_goods);
        String expenses = StringUtil.strToRed("￥" + data.Price);
        String departure = StringUtil.strToBlue(data.Departure);
        destination = StringUtil.strToBlue(data.Destination);
        if(listener != null){
            listener.result(data.Destination,data.ModeName);
        }
        String weightsection = StringUtil.strToBlue(data.WeightSection + "KG");
        String packagetype = StringUtil.strToBlue(data.PackageType);
        String transport_type = StringUtil.strToBlue(data.ModeName);
        String period = StringUtil.strToBlue(data.Period + "天");
        String special = StringUtil.strToBlue(data.SpecialItmes);
        String priceLine = priceLabel + expenses;
        String departureLine = departureLabel + departure;
        String destinationLine = destinationLabel + destination;
        String weightLine = weightLabel + weightsection;
        String packageTypeLine = packageTypeLabel + packagetype;
        String transportLine = transportLabel + transport_type;
        String periodLine = periodLabel + period;
        String specialLine = specialLabel + special;

        tv01.setText(Html.fromHtml(priceLine));
        tv02.setText(Html.fromHtml(departureLine));
        tv03.setText(Html.fromHtml(destinationLine));
        tv04.setText(Html.fromHtml(weightLine));
        tv05.setText(Html.fromHtml(packageTypeLine));
        tv06.setText(Html.fromHtml(transportLine));
        tv07.setText(Html.fromHtml(periodLine));
        tv08.setText(Html.fromHtml(specialLine));
    }

    public void setListener(XBDetailsListener listener) {
        this.listener = listener;
    }

    public interface XBDetailsListener {
        void result(String destination, String modeName);
    }
}
