/*
 * Shows the details of one pickup order and lets the user edit or delete it. initView inflates the
 * layout and binds its views. initData then reads the pickup number and the list item from the
 * host activity's intent extras and requests the order from the server. A successful response is
 * parsed into PickupDetailsBean and handed to initContents, which fills the text views and reveals
 * the edit bar when the bill status is 0; a failed request reports a network error through
 * mCallback. The edit button reopens the order form with the stored item, and the delete button
 * asks for confirmation, sends the delete request and closes the activity.
 */
package com.by56.app.ui.pickup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.PickupDetailsBean;
import com.by56.app.bean.PickupItems;
import com.by56.app.global.ConstantsValue;
import com.by56.app.global.PickupOrderType;
import com.by56.app.global.PickupServiceTime;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.service.CommService;
import com.by56.app.ui.dialog.CommDialog;
import com.by56.app.utils.LogUtils;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * 取件详情页面
 *
 */
public class PickupDetailsFragment extends BaseFragment {


    //商品名称
    @InjectView(R.id.tv_commodity_name)
    TextView tv_commodity_name;
    //取货单号
    @InjectView(R.id.tv_pickup_details_no)
    TextView tv_pickup_details_no;
    //交易总额
    @InjectView(R.id.tv_pickup_details_bill)
    TextView tv_pickup_details_bill;
    //取货地区
    @InjectView(R.id.tv_pickup_details_region)
    TextView tv_pickup_details_region;
    //订单状态
    @InjectView(R.id.tv_pickup_details_status)
    TextView tv_pickup_details_status;
    //重量
    @InjectView(R.id.tv_pickup_details_weight)
    TextView tv_pickup_details_weight;
    //取货时间
    @InjectView(R.id.tv_pickup_details_time)
    TextView tv_pickup_details_time;
    //体积
    @InjectView(R.id.tv_pickup_details_volume)
    TextView tv_pickup_details_volume;
    //下单时间
    @InjectView(R.id.tv_pickup_details_date)
    TextView tv_pickup_details_date;
    //联系地址
    @InjectView(R.id.tv_pickup_details_link_address)
    TextView tv_pickup_details_link_address;
    //联系人
    @InjectView(R.id.tv_pickup_details_linkman)
    TextView tv_pickup_details_link_man;
    //联系电话
    @InjectView(R.id.tv_pickup_details_link_tel)
    TextView tv_pickup_details_link_tel;
    //取货备注
    @InjectView(R.id.tv_pickup_details_ps)
    TextView tv_pickup_details_ps;
    //预约取货时间
    @InjectView(R.id.tv_pickup_details_ok_time)
    TextView tv_pickup_details_ok_time;
    //提单号
    @InjectView(R.id.tv_pickup_details_select_no)
    TextView tv_pickup_details_select_no;
    //编辑按钮
    @InjectView(R.id.order_edit_btn)
    Button order_edit_btn;
    //删除按钮
    @InjectView(R.id.order_delete_btn)
    Button order_delete_btn;
    @InjectView(R.id.ll_edit)
    LinearLayout ll_edit;

    /**
     * Set from the server response in initContents, not from the intent, and used by delete. It
     * stays null until a response has been displayed.
     */
    String pickupNo;

    /**
     * Hold the weight and volume bounds after trailing zeros are trimmed. Each is assigned only
     * when its formatted number has a dot after the first character.
     */
    private String startCBM_result;
    private String endCBM_result;
    private String startWeight_result;
    private String endWeight_result;
    private View viewById;
    private CommService commService;
    private int type;
    /**
     * List item passed in through the intent extras under the key item. Edit hands it to
     * PickupOrderActivity unchanged.
     */
    PickupItems.Items.Item item;

    public static PickupDetailsFragment newInstance() {

        return new PickupDetailsFragment();
    }

    @Override
    public String getFragName() {
        return null;
    }


    /**
     * Shared handler for both buttons bound in the injector; the view id selects the action.
     */
    @OnClick({R.id.order_edit_btn, R.id.order_delete_btn})
    public void click(View view) {
        switch (view.getId()) {
            //编辑
            case R.id.order_edit_btn:
                redactPickOrder(item);
                break;
            //删除
            case R.id.order_delete_btn:
                delectPickOrder(pickupNo);
                break;
        }
    }


    @Override
    protected void initData() {
        // Values come from the activity's intent rather than fragment arguments, so this fragment
        // reads whatever extras its host was started with. Without extras nothing is requested,
        // and the views keep their layout defaults.
        Intent intent = getActivity().getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String pickupNO = extras.getString("PickupNO");
            item = (PickupItems.Items.Item) extras.getSerializable("item");
            Log.i("Pickup", pickupNO);
            getDataFromNet(pickupNO);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // The views that initContents writes are only assigned by ButterKnife.inject here, so
        // binding must happen before a response can arrive.
        View view = inflater.inflate(R.layout.fragment_pickup_details, null);
        ButterKnife.inject(this, view);
        return view;
    }

    private void getDataFromNet(String pickupNO) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("PickupNo", pickupNO);
        // Sends the number as the PickupNo query parameter of /Order/Pickup.
        String url = URLUtils.createURL("/Order/Pickup", params);
        asyncHttpClient.get(url, new MyTextResponseHandler(context) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                super.onSuccess(statusCode, headers, content);
                LogUtils.d("-------->阿明" + content);
                // Any exception during parsing or display, such as a missing field in the
                // response, is caught and logged. That leaves the screen only partly filled.
                try {
                    PickupDetailsBean bean =
                            GsonUtil.changeGsonToBean(content, PickupDetailsBean.class);
                    PickupDetailsBean.Data data = bean.Data;
                    //初始化
                    initContents(data);

                } catch (Exception e) {

                    Log.i("error", e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                mCallback.onResult(ConstantsValue.NETWORKERROR);
            }
        });


    }

    private void initContents(
            final PickupDetailsBean.Data data) {
        // Storing the number here is what gives delete its argument.
        pickupNo = data.PickupNO;
        //控制可编辑
        if(data.BillStatus==0){
            ll_edit.setVisibility(View.VISIBLE);
        }
        tv_commodity_name.setText(data.CommodityName);
        tv_pickup_details_no.setText(data.PickupNO);
        tv_pickup_details_bill.setText("￥" + data.Amount);
        tv_pickup_details_region.setText(data.CityName + data.CityAreaName);
        tv_pickup_details_status.setText(PickupOrderType.getOrderTypeStr(data.BillStatus));

        String startWeight = String.valueOf(data.StartWeight);
        String endWeight = String.valueOf(data.EndWeight);

        // Trimming example: "3.0" loses its trailing zeros through 0+?$ to become "3.", and [.]$
        // below then drops the dot to give "3". "10.0" becomes "10" because only the zeros after
        // the dot reach the end of the string. "2.50" would keep "2.5". So bounds 3.0 and 10.0
        // display as 3-10KGS.
        if (startWeight.indexOf(".") > 0) {

            startWeight_result = startWeight.replaceAll("0+?$", "");//去掉多余的0
        }
        if (endWeight.indexOf(".") > 0) {
            endWeight_result = endWeight.replaceAll("0+?$", "");//去掉多余的0
        }
        tv_pickup_details_weight.setText(
                startWeight_result.replaceAll("[.]$", "") + "-" +
                        endWeight_result.replaceAll("[.]$", "") +
                        "KGS");


        // Volume goes through the same two-step trimming, so bounds 1.5 and 2.0 display as
        // 1.5-2CBM.
        String startCBM = String.valueOf(data.StartCBM);
        String endCBM = String.valueOf(data.EndCBM);
        if (startCBM.indexOf(".") > 0) {
            startCBM_result = startCBM.replaceAll("0+?$", "");//去掉多余的0
        }
        if (endCBM.indexOf(".") > 0) {
            endCBM_result = endCBM.replaceAll("0+?$", "");//去掉多余的0
        }
        tv_pickup_details_volume.setText(
                startCBM_result.replaceAll("[.]$", "") + "-" +
                        endCBM_result.replaceAll("[.]$", "") +
                        "CBM");

        tv_pickup_details_time.setText(PickupServiceTime.getPickupTime(data.ServiceMode));
        // Shows only the first ten characters of the creation time string.
        tv_pickup_details_date.setText((data.CreateTime).substring(0, 10));
//        取货联系方式
        tv_pickup_details_link_address.setText(data.ContactInfo.get(0).Address);
        tv_pickup_details_link_man.setText(data.ContactInfo.get(0).LinkManName);
        tv_pickup_details_link_tel.setText(data.ContactInfo.get(0).LinkTel);
        // An empty remark shows the no_ps placeholder text instead.
        if (!data.ContactInfo.get(0).Remark.equals("")) {
            tv_pickup_details_ps.setText(data.ContactInfo.get(0).Remark);
        } else {
            tv_pickup_details_ps.setText(getString(R.string.no_ps));
        }
        //计划取货时间
        String PlanCargoDate = data.PlanCargoDate;
        // Takes characters 0 to 9 and 11 to 18 and drops the one at index 10 between them.
        // PlanCargoDate therefore must be at least 19 characters long.
        String start = PlanCargoDate.substring(0, 10);
        String end = PlanCargoDate.substring(11, 19);
        tv_pickup_details_ok_time.setText(start + "  " + end);

        LogUtils.d("---->" + tv_pickup_details_ok_time);
        //提单号
        String result = "";
        // A null or empty waybill list shows the temp_no_data text.
        if (data.Waybilles == null || data.Waybilles.isEmpty()) {
            tv_pickup_details_select_no.setText(getString(R.string.temp_no_data));

        } else {
            List<PickupDetailsBean.Data.WayBill> WayBillBeanList = data.Waybilles;
            for (int i = 0; i < WayBillBeanList.size(); i++) {
                String orderNO = WayBillBeanList.get(i).OrderNO;

                // Each number is prepended together with a comma, so the order comes out reversed.
                // For A then B, result goes "A," and then "B,A,", and the final comma is cut below
                // to show "B,A".
                result = orderNO + "," + result;

            }
            //去掉最后一个字符
            tv_pickup_details_select_no.setText(result.substring(0, result.length() - 1));
        }

    }

    /**
     * 删除取货单
     */

    private void delectPickOrder(String PickupNO) {
        LogUtils.d(PickupNO);
        // The request is built before the dialog is shown but only sent on confirm. Cancel
        // discards it.
        final String url = URLUtils.createURL("/Order/Pickup/Delete");
        final RequestParams params = new RequestParams();
        params.put("PickupNO", PickupNO);
        commService = new CommService(context);
        showCommDialog(R.string.delete_pickoder, R.string.isdelete_pickoder, new CommDialog.OnDialogSelectedListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void confirm() {
                // The activity is finished as soon as the call is handed to CommService, without
                // waiting for its result.
                commService.commHttp("get", url, params, type);
                getActivity().finish();
            }
        });
    }

    //编辑取货单
    private void redactPickOrder(PickupItems.Items.Item item) {

        // goToPage is called statically with the item read from the extras in initData.
        PickupOrderActivity.goToPage(item);
    }
}
