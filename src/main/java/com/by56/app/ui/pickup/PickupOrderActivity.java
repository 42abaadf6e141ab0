/*
 * Collects and submits a pickup order. It can be opened from a one-click order, with a commodity
 * and a query, or from a saved pickup record. The commodity path requests an order through
 * OrderService and fills the labels from the query; the pickup number arrives later through
 * onEventMainThread. The record path fetches details by HTTP GET and fills the labels and the
 * weight, volume, count, number and service hours from the response. The user picks a planned time
 * in a wheel dialog and may select waybills in SelectOrderActivity. makePickOrder then reads these
 * shared fields, validates the time and the inputs, and posts the order; a zero result code opens
 * PickupSuccessActivity and closes this screen.
 */
package com.by56.app.ui.pickup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.base.FragmentResult;
import com.by56.app.base.MyApplication;
import com.by56.app.bean.AddOrderBean;
import com.by56.app.bean.CommItems;
import com.by56.app.bean.CommPostResult;
import com.by56.app.bean.OrderInfo;
import com.by56.app.bean.PickupContactInfo;
import com.by56.app.bean.PickupDetailsBean;
import com.by56.app.bean.PickupItems;
import com.by56.app.bean.QueryPickupBean;
import com.by56.app.event.AddOrderEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.global.PickupServiceTime;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.service.OrderService;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.GetdayTime;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.MyViewUtils;
import com.by56.app.utils.StringUtil;
import com.by56.app.view.wheelview.JudgeDate;
import com.by56.app.view.wheelview.MyAlertDialog;
import com.by56.app.view.wheelview.ScreenInfo;
import com.by56.app.view.wheelview.WheelMain;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;

public class PickupOrderActivity extends BaseActivity {
    /**
     * Recreated on each selectPlanDate call; the save button reads the instance that is current
     * when it is clicked.
     */
    private WheelMain wheelMain;
    /**
     * The view fields are non-private so that PickupOrderActivity$$ViewInjector can assign them
     * directly.
     */
    @InjectView(R.id.tv01)
    TextView tv01;
    @InjectView(R.id.tv_estimate_cost)
    TextView tv_estimate_cost;
    @InjectView(R.id.tv02)
    TextView tv02;
    @InjectView(R.id.tv03)
    TextView tv03;
    @InjectView(R.id.tv04)
    TextView tv04;
    @InjectView(R.id.redstar_tv01)
    TextView redstar_tv01;
    @InjectView(R.id.redstar_tv02)
    TextView redstar_tv02;
    @InjectView(R.id.redstar_tv03)
    TextView redstar_tv03;
    @InjectView(R.id.redstar_tv04)
    TextView redstar_tv04;
    @InjectView(R.id.pickup_address_cet)
    ClearEditText pickup_address_cet;
    @InjectView(R.id.pickup_contacts_cet)
    ClearEditText pickup_contacts_cet;
    @InjectView(R.id.pickup_phone_cet)
    ClearEditText pickup_phone_cet;
    @InjectView(R.id.remark_cet)
    ClearEditText remark_cet;
    @InjectView(R.id.pickup_makeorder_btn)
    Button pickup_makeorder_btn;
    @InjectView(R.id.plancargodate_btn)
    Button plancargodate_btn;
    @InjectView(R.id.btn_selecter_order)
    Button btn_selecter_order;
    /**
     * Holds the last parsed confirm response. onFailure reuses its message, so a failure only
     * shows text if an earlier response was parsed.
     */
    private CommPostResult postResult;
    String createTime;
    QueryPickupBean query;
    /**
     * 计划下货时间
     */
    String select_date;
    /**
     * The pattern uses "hh", the 12-hour field, and is only used by the parse in selectPlanDate.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
    //点一键下单获取的commodityID
    String commodityID;
    //选择单号回传的json
    String orderJson;

    //提货单号
    String pickupNo;
    //重量
    double weight;
    //体积
    double volume;
    /**
     * Service-hours text, read by fixed positions in makePickOrder. The layout is "HH:mm-HH:mm":
     * "09:00-18:00" gives 900 and 1800. getContents sets it from PickupServiceTime, and
     * initOrderInfoView from the service time picked in the query.
     */
    String time;
    //件数
    double PCS;
    /**
     * 计划下货时间的毫秒值
     */
    private static long time_date;
    public FragmentResult mCallback;
    /**
     * onActivityResult only acts on results returned for this code.
     */
    public static final int REQUEST_CODE = 11;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pickup_order);
        // Must follow setContentView, because the injector looks up views in the inflated layout.
        ButterKnife.inject(this);
    }

    /**
     * 经过一键下单进入此页面
     *
     * @param commodity
     * @param queryPickup
     */
    public static void goToPage(CommItems.Items.Item commodity, QueryPickupBean queryPickup) {
        // initData reads these extras back under the same keys: "queryinfo" and "order_list".
        Bundle bundle = new Bundle();
        bundle.putSerializable("queryinfo", queryPickup);
        bundle.putSerializable("order_list", commodity);
        startActivity(PickupOrderActivity.class, bundle);
    }

    /***
     * 经过我的提货记录进入此页面
     */
    public static void goToPage(PickupItems.Items.Item pickupMyGoodsBeen) {
        // Uses the key "item", which newIntent(item) also uses, so both entry points reach
        // getPickupInfo.
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", pickupMyGoodsBeen);
        startActivity(PickupOrderActivity.class, bundle);
    }

    public static Intent newIntent() {
        // Built on the application instance and carries no extras; the overload below adds the
        // record.
        Intent intent = new Intent(MyApplication.getInstance(), PickupOrderActivity.class);
        return intent;
    }

    public static Intent newIntent(PickupItems.Items.Item item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        Intent intent = newIntent();
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void initData() {
        // Styles the markers on the four labels of the required inputs checked in makePickOrder.
        StringUtil.highlightStar(redstar_tv01);
        StringUtil.highlightStar(redstar_tv02);
        StringUtil.highlightStar(redstar_tv03);
        StringUtil.highlightStar(redstar_tv04);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        initTitleBar(R.string.pickup_write_order);
        // With no extras, neither path runs and the labels keep their layout text.
        if (bundle != null) {
            CommItems.Items.Item commodity = (CommItems.Items.Item) bundle.getSerializable("order_list");
            PickupItems.Items.Item ItemBean = (PickupItems.Items.Item) bundle.getSerializable("item");
            // The two checks are independent, so both paths run if both keys are present.
            if (commodity != null) {
                //点击一键下单按钮跳转至此 一进入此页面先请求个下单接口获取到订单号
                commodityID = commodity.CommodityID;
                query = (QueryPickupBean) bundle.getSerializable("queryinfo");
                OrderService orderController = new OrderService(context);
                // Nothing returned here is used; pickupNo is filled later when an AddOrderEvent
                // reaches onEventMainThread.
                orderController.getAddOrder(commodityID,null, ConstantsValue.PICKUP);
                // Also sets time from the query, which makePickOrder uses for its hours check.
                initOrderInfoView(query, commodity.Price);
            }
            if (ItemBean != null) {
                //点击我的提货记录详情跳转至此
                getPickupInfo(ItemBean);
            }
        }
    }

    @OnClick({R.id.plancargodate_btn, R.id.btn_selecter_order, R.id.pickup_makeorder_btn})
    public void click(View v) {
        // One handler serves the three buttons bound in the injector and dispatches on the view
        // id.
        switch (v.getId()) {
            case R.id.plancargodate_btn:
                selectPlanDate();
                break;
            case R.id.btn_selecter_order:
                // The selected waybills come back in onActivityResult under REQUEST_CODE.
                startActivityForResult(SelectOrderActivity.newIntent(), REQUEST_CODE);

                break;
            case R.id.pickup_makeorder_btn:
                makePickOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a wheel picker that starts at the current date and time. Save stores the chosen text
     * in select_date, shows it on the button, and stores its millisecond value in time_date.
     */
    private void selectPlanDate() {
        final View timepickerview = LayoutInflater.from(context).inflate(R.layout.timepicker, null);
        ScreenInfo screenInfo = new ScreenInfo(this);
        wheelMain = new WheelMain(timepickerview, true);
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Sets the picker's first year to the current year.
        WheelMain.setSTART_YEAR(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, hence the +1. Month and day are not zero-padded.
        String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
        if (JudgeDate.isDate(date,
                "yyyy-MM-dd hh:mm")) {
            try {
                // If parsing throws, the catch leaves calendar at the current moment, so the
                // picker still opens at now.
                calendar.setTime(dateFormat.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DATE);
        // HOUR_OF_DAY gives 0–23, the range the picker is initialised with.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        wheelMain.initDateTimePicker(year, monthOfYear, dayOfMonth, hour, minute);
        MyAlertDialog dialog = new MyAlertDialog(this).builder().setTitle(getString(R.string.please_select_plantime))
                .setView(timepickerview).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {


                    }
                });
        dialog.setPositiveButton(getString(R.string.save),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // makePickOrder reads characters 11–12 of this text as the hour and 14–15
                        // as the minute, so it must follow a "yyyy-MM-dd HH:mm" layout.
                        select_date = wheelMain.getDetailTime();
                        LogUtils.d("------>时间" + select_date);
                        plancargodate_btn.setText(select_date);
                        time_date = GetdayTime.getdaytime(select_date);
                        LogUtils.d("-----d->" + time_date);
                    }
                });
        dialog.show();
    }

    /**
     * Checks run in order: planned time within service hours and not in the past, then required
     * inputs, then the phone number. Only then are the contact JSON and form built and posted.
     */
    void makePickOrder() {
        // These four inputs are passed to MyViewUtils.isEmpty for the required-field check.
        ArrayList<View> views = new ArrayList<>();
        views.add(pickup_address_cet);
        views.add(pickup_contacts_cet);
        views.add(pickup_phone_cet);
        views.add(plancargodate_btn);
        //选择的时间一定要在营业时间内
        try {
            //营业时间的小时的截取
            StringBuilder builder_s = new StringBuilder("");
            String start_Hour = time.substring(0, 2);
            String start_Minutes = time.substring(3, 5);
            builder_s.append(start_Hour).append(start_Minutes);
            // Hours and minutes are joined into one number so times compare as integers: with
            // "09:00-18:00", a picked "08:45" gives 845, below 900, and is rejected.
            int startTime = Integer.valueOf(builder_s.toString());
            StringBuilder builder_e = new StringBuilder("");
            String end_Hour = time.substring(6,8);
            String end_Minutes = time.substring(9, 11);
            builder_e.append(end_Hour).append(end_Minutes);
            int endTime = Integer.valueOf(builder_e.toString());
            Log.i("date","-----d截取>" + start_Hour+"-"+start_Minutes+"-"+end_Hour+"-"+end_Minutes);
            //选择的时间的小时的截取
            StringBuilder builder_slected = new StringBuilder("");
            String timeHour = select_date.substring(11, 13);
            String timeMinutes = select_date.substring(14, 16);
            builder_slected.append(timeHour).append(timeMinutes);
            int time_selected = Integer.valueOf(builder_slected.toString());
            Calendar calendar = Calendar.getInstance();
            long current_time = calendar.getTimeInMillis();
            Log.d("current_time", String.valueOf(current_time));
            // Rejects a planned time earlier than now. If time_date was never set it is 0, so this
            // also rejects.
            if (current_time > time_date) {
                showCustomToast(getString(R.string.selection_time));
                return;
            }
            if (time_selected < startTime || time_selected > endTime) {
                showCustomToast(getString(R.string.selection_time));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MyViewUtils.isEmpty(views)) {
            showCustomToast(R.string.star_must_input);
        } else {
            String phonenum = pickup_phone_cet.getText().toString();
            String contacts = pickup_contacts_cet.getText().toString();
            String address = pickup_address_cet.getText().toString();
            String remark = remark_cet.getText().toString();
            // Contacts and address are only checked for emptiness; the phone must also pass
            // StringUtil.isPhoneNum.
            if (!StringUtil.isPhoneNum(phonenum)) {
                showCustomToast(R.string.please_input_right_num);
            } else {//1.上传联系人信息
                // The single contact is wrapped in a list, so ContactInfo is sent as a JSON array
                // of one object.
                PickupContactInfo pickupContactInfo = new PickupContactInfo(commodityID, contacts, phonenum, address, remark);
                List<PickupContactInfo> contactInfos = new LinkedList<>();
                contactInfos.add(pickupContactInfo);
                Gson gson = new Gson();
                String json = gson.toJson(contactInfos);
                Log.i("json", json);
                //2.上传下单号数据
                OrderService orderController = new OrderService(context);
                RequestParams params = new RequestParams();
                // pickupNo comes from onEventMainThread in the commodity path and from getContents
                // in the record path.
                params.put("PickupNO", pickupNo);// 提货单号
                LogUtils.d("-pickupNo-->>" + pickupNo);
                params.put("Weight", weight);//重量
                params.put("Volume", volume);//体积
                params.put("PCS", PCS);//件数
                params.put("PlanCargoDate", select_date);//计划下货日期
                params.put("Remark", remark);//备注
                // Joining with "" turns a null orderJson into the text "null" when no order was
                // selected, so the parameter is still sent.
                params.put("ContactInfo", json);
                params.put("WaybillGoods", orderJson + "");
                String url = URLUtils.createURL("/Order/Pickup/Confirm");
                asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content) {
                        super.onSuccess(statusCode, headers, content);
                        LogUtils.d("------->张三" + content);
                        try {
                            postResult = GsonUtil.changeGsonToBean(content, CommPostResult.class);
                            if (postResult != null) {
                                // ResultCode 0 means success; any other code shows the server's
                                // Message.
                                if (postResult.ResultCode == 0) {
                                    PickupSuccessActivity.goToPage();
                                    // Finishing removes this form, so going back from the success
                                    // screen does not return to it.
                                    finish();
                                } else {

                                    showCustomToast(postResult.Message);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        if (postResult != null) {
                            showCustomToast(postResult.Message);
                        }
                    }


                });
            }
        }

    }

    /**
     * eventbus  获取到订单号重新更新文字
     *
     * @param event
     */
    public void onEventMainThread(AddOrderEvent event) {
        AddOrderBean.AddOrderData order_data = event.data;
        if (order_data != null) {
            initOrderNoView(order_data);
        }

    }

    /**
     * Stores the pickup number for submission and shows it, styled blue, in tv01.
     */
    void initOrderNoView(AddOrderBean.AddOrderData orderData) {
        String pickup_orderid = getString(R.string.pickup_orderid);
        pickupNo = orderData.PickupNO;
        String orderid = StringUtil.strToBlue(orderData.PickupNO);
        tv01.setText(Html.fromHtml(pickup_orderid + orderid));
    }

    /**
     * 网络请求我的提货记录详情
     */
    private void getPickupInfo(PickupItems.Items.Item pickupMyGoodsBeen) {
        Map<String, String> param = new HashMap<>();
        // The record is fetched by its PickupNO, sent as the PickupNo query parameter.
        param.put("PickupNo", pickupMyGoodsBeen.PickupNO);
        String url = URLUtils.createURL("/Order/Pickup", param);
        asyncHttpClient.get(url, new MyTextResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                super.onSuccess(statusCode, headers, content);
                PickupDetailsBean results = GsonUtil.changeGsonToBean(
                        content, PickupDetailsBean.class);
                PickupDetailsBean.Data data = results.Data;
                // A response without Data is reported as NO_DATA instead of filling the form.
                if (data != null) {
                    getContents(data);
                } else {
                    onResult(ConstantsValue.NO_DATA);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Network failures are reported through onResult as NETWORKERROR.
                onResult(ConstantsValue.NETWORKERROR);
            }
        });
    }

    /**
     * Fills both the submit fields and the labels from a saved record. The field this.time keeps
     * the plain service-hours text for the hours check. The local blueTime holds only the styled
     * copy used for display.
     */
    private void getContents(PickupDetailsBean.Data data) {
        String pickup_orderid = getString(R.string.pickup_orderid);
        String estimate_the_cost = getString(R.string.estimate_the_cost);
        weight = data.Weight;
        volume = data.Volume;
        pickupNo = data.PickupNO;
        PCS = data.PCS;
        createTime = data.CreateTime;
        // The amount is prefixed with the yuan sign and styled red; the other values are styled
        // blue.
        String makemoney = StringUtil.strToRed("￥" + data.Amount);
        String orderid = StringUtil.strToBlue(data.PickupNO);
        String pick_area = StringUtil.strToBlue(data.CityAreaName);
        String pickup_area_nostar = getString(R.string.pick_area_nostar);
        String pickup_time = getString(R.string.pickup_time);
        String blueTime = StringUtil.strToBlue(PickupServiceTime.getPickupTime(data.ServiceMode));
        this.time = PickupServiceTime.getPickupTime(data.ServiceMode);
        String weight_nostar = getString(R.string.weight_nostar);
        String get_weight = StringUtil.strToBlue(String.valueOf(data.Weight));
        tv01.setText(Html.fromHtml(pickup_orderid + orderid));
        tv_estimate_cost.setText(Html.fromHtml(estimate_the_cost + makemoney));
        tv02.setText(Html.fromHtml(pickup_area_nostar + pick_area));
        tv03.setText(Html.fromHtml(pickup_time + blueTime));
        tv04.setText(Html.fromHtml(weight_nostar + get_weight));
    }

    /**
     * Fills the labels from the query used for the one-click order, with the weight suffixed "KG".
     * It stores pickTime in time so the hours check uses the chosen service period.
     */
    void initOrderInfoView(QueryPickupBean queryPickupBean, String money) {
        String pickup_area_nostar = getString(R.string.pick_area_nostar);
        String pickup_time = getString(R.string.pickup_time);
        String weight_nostar = getString(R.string.weight_nostar);
        String estimate_the_cost = getString(R.string.estimate_the_cost);

        String pick_area = StringUtil.strToBlue(queryPickupBean.areaName);
        String pickuptime = StringUtil.strToBlue(queryPickupBean.pickTime);
        String blueWeight = StringUtil.strToBlue(queryPickupBean.weight + "KG");
        String makemoney = StringUtil.strToRed("￥" + money);
        time = queryPickupBean.pickTime;

        tv02.setText(Html.fromHtml(pickup_area_nostar + pick_area));
        tv03.setText(Html.fromHtml(pickup_time + pickuptime));
        tv04.setText(Html.fromHtml(weight_nostar + blueWeight));
        tv_estimate_cost.setText(Html.fromHtml(estimate_the_cost + makemoney));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            switch (resultCode) {
                // Only OrderListEditFragment.RESULT_CODE is handled; other result codes leave
                // orderJson unchanged.
                case OrderListEditFragment.RESULT_CODE:
                    if (data != null) {
                     // The raw JSON is kept for the WaybillGoods parameter sent in makePickOrder.
                     orderJson = data.getStringExtra("order_info");
                        StringBuilder build = new StringBuilder("");
                        Log.i("orderJson", orderJson);
                        Gson gson = new Gson();
                        // The button lists each order number followed by ";": two orders A1 and B2
                        // show "A1;B2;".
                        OrderInfo[] orderInfos = gson.fromJson(orderJson, OrderInfo[].class);
                        for (OrderInfo order : orderInfos) {
                            build.append(order.OrderNO).append(";");
                        }
                        btn_selecter_order.setText(build.toString());
                        btn_selecter_order.setTextColor(getResources().getColor(R.color.blue));
                    }
                    break;
            }
        }
    }
}
