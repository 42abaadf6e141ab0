/*
 * Binds OrderItem entries to order list rows. Each row shows the route, a reference number, the
 * creation time, the amount and a status label, and it shows or hides a pickup button and a cancel
 * button according to the status. getView fills the text views and stores the row's two buttons in
 * shared fields, then calls dealWithStatus, which reads those fields, so the fields must be set
 * before that call. The pickup button opens PickupGoodsActivity. The cancel button opens a
 * CustomDialog; on confirm, type picks the Express or Packet cancel endpoint, and a ResultCode of
 * 0 marks the item as status 11 and hides both buttons in that row.
 */
package com.by56.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.by56.app.R;
import com.by56.app.base.BaseViewHolder;
import com.by56.app.base.MyBaseAdapter;
import com.by56.app.bean.BaseBean;
import com.by56.app.bean.MyOrderBean.OrderItems.OrderItem;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyAsyncHttpClient;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.ui.dialog.CustomDialog;
import com.by56.app.ui.pickup.PickupGoodsActivity;
import com.by56.app.utils.DateUtil;
import com.by56.app.utils.StringUtil;
import com.by56.app.utils.ToastManager;
import com.lidroid.xutils.ViewUtils;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

public class MyOrderResultAdapter extends MyBaseAdapter<OrderItem, ListView> {
    /**
     * Shared between getView and dealWithStatus and overwritten on every bind, so between binds
     * they hold only the buttons of the row bound last.
     */
    Button btn_pickup_goods, btn_undo;
    /**
     * Fixed at construction. Values 1 and 2 pick the cancel endpoint, and 2 also keeps the pickup
     * button hidden in status 2. With any other value, confirming the dialog only dismisses it and
     * sends no request.
     */
    private int type;

    public MyOrderResultAdapter(Context context, List<OrderItem> list, int type) {
        super(context, list);
        this.type = type;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_myorder_result, parent, false);
            ViewUtils.inject(this, convertView);
        }
        final TextView tv01 = BaseViewHolder.get(convertView, R.id.listitem_tv01);
        final TextView tv02 = BaseViewHolder.get(convertView, R.id.listitem_tv02);
        TextView tv03 = BaseViewHolder.get(convertView, R.id.listitem_tv03);
        TextView tv04 = BaseViewHolder.get(convertView, R.id.listitem_tv04);
        TextView tv05 = BaseViewHolder.get(convertView, R.id.listitem_tv05);
        btn_pickup_goods = BaseViewHolder.get(convertView, R.id.btn_pickup_goods);
        btn_undo = BaseViewHolder.get(convertView, R.id.btn_undo);
        // the button fields are rebound for every row, so the callbacks keep this row's buttons
        final Button pickupButton = btn_pickup_goods;
        final Button undoButton = btn_undo;
        // This same object is captured by the cancel callbacks and changed on success, so a later
        // rebind of this position shows the new status.
        final OrderItem orderItem = list.get(position);
        String departure = orderItem.Departure;
        String destination = orderItem.Destination;
        final String orderno = orderItem.OrderNO;
        final int status =  orderItem.WaybillStatus;
        double amount = orderItem.OrderAmount;
        String createTime = DateUtil.formatCreateTime(orderItem.CreateTime);

        String order = context.getString(R.string.refno);
        String agentNO = orderItem.AgentNO;
        // Only null gets the placeholder text; an empty AgentNO shows the label with nothing after
        // it.
        if (agentNO == null) {
            tv03.setText(order + "暂无代理单号");
        } else {
            tv03.setText(order + agentNO);
        }

        String order_make_time = context.getString(R.string.order_make_time);
        String blueAddress = StringUtil.strToBlue(departure + "-" + destination);
        tv01.setText(Html.fromHtml(blueAddress));

        tv04.setText(order_make_time + createTime);
        // The double is concatenated directly, so 12.5 shows as ￥12.5 and 10 shows as ￥10.0.
        tv05.setText("￥" + amount);


        // Must come after the field assignments above, because dealWithStatus sets visibility
        // through btn_undo and btn_pickup_goods rather than through the local copies.
        dealWithStatus(status, tv02);

        // A new listener is set on every bind and replaces the previous one, so a recycled row's
        // button acts for the item it now shows.
        btn_pickup_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PickupGoodsActivity.class);
                context.startActivity(intent);

            }
        });
        // Cancelling asks for confirmation first. The request is sent only from the dialog's
        // positive listener, and the negative listener just closes the dialog.
        btn_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CustomDialog dialog = new CustomDialog(context);
                dialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Both branches send OrderNO as a GET parameter and differ only in the
                        // path passed to URLUtils.createURL and in how a refused cancel is
                        // reported.
                        if (type == 1) {
                            RequestParams params = new RequestParams();
                            params.put("OrderNO", orderno);
                            MyAsyncHttpClient asyncHttpClient = new MyAsyncHttpClient();
                            String url = URLUtils.createURL("/Order/Express/Cancel");
                            // The response arrives later, so the handler works on the views and
                            // item captured in this bind, not on the shared button fields, which
                            // may by then belong to another row.
                            asyncHttpClient.get(url, params, new MyTextResponseHandler(context) {
                                @Override
                                public void onSuccess(int statusCode, Header[] header, String result) {
                                    super.onSuccess(statusCode, header, result);
                                    // A ResultCode of 0 means the cancel succeeded; any other code
                                    // shows the server's Message in a custom toast.
                                    BaseBean baseBean = GsonUtil.changeGsonToBean(result, BaseBean.class);
                                    int resultCode = baseBean.ResultCode;
                                    if (resultCode == 0) {
                                        tv02.setText("已撤销");
                                        // Setting status 11 makes a later rebind go through case
                                        // 11 of dealWithStatus, which shows the same label and
                                        // keeps both buttons hidden.
                                        orderItem.WaybillStatus = 11;
                                        pickupButton.setVisibility(View.GONE);
                                        undoButton.setVisibility(View.GONE);
                                        undoButton.invalidate();
                                    } else {
                                        ToastManager.showCustomToast(context, baseBean.Message);
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] header, String result, Throwable t) {
                                    super.onFailure(statusCode, header, result, t);
                                    // On a failed request the response body text, not a parsed
                                    // Message, is shown as the toast.
                                    ToastManager.showCustomToast(context, result);

                                }
                            });
                        } else if (type == 2) {
                            RequestParams params = new RequestParams();
                            params.put("OrderNO", orderno);
                            MyAsyncHttpClient asyncHttpClient = new MyAsyncHttpClient();
                            String url = URLUtils.createURL("/Order/Packet/Cancel");
                            // Same success path as the type 1 branch. A refused cancel here shows
                            // the server's Message in a plain long Toast, and no onFailure
                            // override is given.
                            asyncHttpClient.get(url, params, new MyTextResponseHandler(context) {
                                @Override
                                public void onSuccess(int statusCode, Header[] header, String result) {
                                    super.onSuccess(statusCode, header, result);
                                    BaseBean baseBean = GsonUtil.changeGsonToBean(result, BaseBean.class);
                                    int resultCode = baseBean.ResultCode;
                                    if (resultCode == 0) {
                                        tv02.setText("已撤销");
                                        orderItem.WaybillStatus = 11;
                                        undoButton.setVisibility(View.GONE);
                                        pickupButton.setVisibility(View.GONE);

                                    } else {
                                        Toast.makeText(context, baseBean.Message, Toast.LENGTH_LONG).show();
                                    }
                                }
                            });

                        }


                    }

                });

                dialog.setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
        return convertView;
    }

    /**
     * Maps the WaybillStatus code to a label and sets both button fields. Code 9 and any value
     * outside 0–12 fall to default: the label is cleared to empty and both buttons are hidden.
     */
    private void dealWithStatus(int status, TextView tv02) {
        String statuStr = "";
        // The cancel button is visible only for statuses 0, 1, 2 and 6. The pickup button is
        // visible only for status 2, and only when type is not 2.
        switch (status) {
            case 0:
                statuStr = "未确认";
                btn_undo.setVisibility(View.VISIBLE);
                btn_pickup_goods.setVisibility(View.GONE);
                break;
            case 1:
                statuStr = "已确认";
                btn_undo.setVisibility(View.VISIBLE);
                btn_pickup_goods.setVisibility(View.GONE);
                break;
            case 2:
                statuStr = "待收货";
                // In status 2 a type 2 list keeps the pickup button hidden while still offering
                // cancel; any other type shows both buttons.
                if (type == 2) {
                    btn_pickup_goods.setVisibility(View.GONE);
                } else {
                    btn_pickup_goods.setVisibility(View.VISIBLE);
                }
                btn_undo.setVisibility(View.VISIBLE);
                break;
            case 3:
                statuStr = "已收货";
                btn_undo.setVisibility(View.GONE);
                btn_pickup_goods.setVisibility(View.GONE);
                break;
            case 4:
                statuStr = "审核中";
                btn_undo.setVisibility(View.GONE);
                btn_pickup_goods.setVisibility(View.GONE);
                break;
            case 5:
                statuStr = "已审核";
                btn_undo.setVisibility(View.GONE);
                btn_pickup_goods.setVisibility(View.GONE);
                break;
            case 6:
                statuStr = "派单中";
                btn_undo.setVisibility(View.VISIBLE);
                btn_pickup_goods.setVisibility(View.GONE);
                break;
            case 7:
                statuStr = "已派单";
                btn_undo.setVisibility(View.GONE);
                btn_pickup_goods.setVisibility(View.GONE);
                break;
            case 8:
                statuStr = "已发货";
                btn_undo.setVisibility(View.GONE);
                btn_pickup_goods.setVisibility(View.GONE);
                break;
            case 10:
                statuStr = "已签收";
                btn_undo.setVisibility(View.GONE);
                btn_pickup_goods.setVisibility(View.GONE);
                break;
            case 11:
                statuStr = "已撤销";
                btn_undo.setVisibility(View.GONE);
                btn_pickup_goods.setVisibility(View.GONE);
                break;
            case 12:
                statuStr = "已退件";
                btn_undo.setVisibility(View.GONE);
                btn_pickup_goods.setVisibility(View.GONE);
                break;
            default:
                btn_undo.setVisibility(View.GONE);
                btn_pickup_goods.setVisibility(View.GONE);
                break;
        }
        // The label is always written, even when empty, so a recycled row never keeps the previous
        // item's status text.
        tv02.setText(statuStr);


    }


}
