/*
 * Bill detail screen. goToPage starts it with a bill number in the "billNo" extra, and initData
 * reads that extra back and requests the bill. When the parsed reply has Data, initContentView
 * binds it to the text views. Bill-level values come from Data itself, while creator, fee name and
 * remark come from the first entry of Data.Items.
 */
package com.by56.app.ui.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.BillBean;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.utils.DateUtil;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 账单详情
 */
public class BillDetailActivity extends BaseActivity {

    BillBean.BillItems.BillItem billItem;
    @InjectView(R.id.tv01)
    TextView tv01;
    @InjectView(R.id.tv02)
    TextView tv02;
    @InjectView(R.id.tv03)
    TextView tv03;
    @InjectView(R.id.tv06)
    TextView tv06;
    @InjectView(R.id.tv07)
    TextView tv07;
    @InjectView(R.id.tv08)
    TextView tv08;
    @InjectView(R.id.tv09)
    TextView tv09;
    @InjectView(R.id.tv10)
    TextView tv10;
    @InjectView(R.id.tv11)
    TextView tv11;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_billdetail);
        ButterKnife.inject(this);
    }

    /**
     * 跳转到本页面
     *
     * @param billNo
     */
    public static void goToPage(String billNo) {
        // The key "billNo" must match the key that initData reads back.
        Bundle bundle = new Bundle();
        bundle.putString("billNo", billNo);
        startActivity(BillDetailActivity.class, bundle);
    }

    @Override
    protected void initData() {
        initTitleBar(R.string.bill_detail);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras no request is made, and the views keep their layout text.
        if (bundle != null) {
            String billNo = bundle.getString("billNo");
            getDataFromNet(billNo);
        }
    }

    /**
     * 从服务器读取数据
     *
     * @param billNo
     */
    void getDataFromNet(String billNo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("BillNO", billNo);

        // The bill number goes out as the BillNO query parameter of a GET, while the list screen
        // sends its values in a POST body.
        String url = URLUtils.createURL("/Bill", params);

        asyncHttpClient.get(url,
                new MyTextResponseHandler(context) {

                    @Override
                    public void onSuccess(int statusCode, Header[] header, String result) {
                        super.onSuccess(statusCode, header, result);

                        LogUtils.d("------->创建人" + result);
                        // Parse errors, and any exception thrown while binding, are caught here
                        // and only printed; the screen keeps whatever text was set before the
                        // failure.
                        try {
                            BillBean bill = GsonUtil.changeGsonToBean(result, BillBean.class);
                            if (bill.Data != null) {
                                initContentView(bill.Data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 绑定数据
     *
     * @param data
     */
    protected void initContentView(BillBean.BillItems data) {

        ArrayList<BillBean.BillItems.BillItem> itemes = data.Items;
        // Only the first item is used. A null list leaves billItem unset, so the last three rows
        // are skipped. An empty list makes get(0) throw, and the catch in onSuccess takes it
        // before any text is set.
        if (itemes != null) {
            billItem = itemes.get(0);
        }
        String billNo = getString(R.string.billno4);
        String orderNo = getString(R.string.orderno4);
        String billstate = getString(R.string.billstate);
        String billtype = getString(R.string.billtype);
        String founder = getString(R.string.founder);
        String feename = getString(R.string.feename);
        String bill_time = getString(R.string.bill_time);
        String cost_amount = getString(R.string.cost_amount);

        // The status, amount and order number are wrapped by StringUtil helpers, and the results
        // go through Html.fromHtml, so the wrapped values are shown as markup rather than literal
        // text.
        String redStatus = StringUtil.strToRed(data.BillStatus);
        // The ￥ sign is put in front before wrapping, so an amount of 12.5 is shown as ￥12.5.
        String redAmount = StringUtil.strToRed("￥" + data.Amount);
        String blueOrderNo = StringUtil.strToBlue(data.OrderNO);

        // tv01 is set as plain text, without Html parsing.
        tv01.setText(billNo + data.BillNO);
        tv02.setText(Html.fromHtml(billstate + redStatus));
        tv03.setText(Html.fromHtml(orderNo + blueOrderNo));
        // A missing bill date leaves only the label in tv06.
        if (data.BillDate != null) {
            tv06.setText(bill_time + DateUtil.formatCreateTimeNoDot(data.BillDate));
        } else {
            tv06.setText(bill_time);
        }
        tv07.setText(Html.fromHtml(cost_amount + redAmount));
        tv08.setText(Html.fromHtml(billtype + StringUtil.strToBlue(data.BillType)));

        if (billItem != null) {
            tv09.setText(Html.fromHtml(founder + StringUtil.strToBlue(billItem.Creator)));
            tv10.setText(Html.fromHtml(feename + StringUtil.strToBlue(billItem.FeeName)));
            // Remark is written only when present.
            if (billItem.Remark != null) {
                tv11.setText(billItem.Remark);
            }
        }
    }
}
