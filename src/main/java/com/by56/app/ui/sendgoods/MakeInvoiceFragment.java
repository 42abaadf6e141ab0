/*
 * Shows the invoice choices for an order being placed and keeps the host AddOrderActivity's
 * enclosed flag in step with the chosen option. A goods-info event sets packageType and an order
 * event stores data. initInvoice draws the requirement text only once both are present and the
 * package type starts with WPX, whichever event arrives last. A DOC package hides the invoice
 * choices instead. Taps in clickBtn and calls to onMakeInvoiceCallBack switch the highlighted
 * option and the heading, using strings that initData loads.
 */
package com.by56.app.ui.sendgoods;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.AddOrderBean;
import com.by56.app.bean.ContactInfo;
import com.by56.app.bean.GoodsInfoBean;
import com.by56.app.event.AddOrderEvent;
import com.by56.app.event.GoodsInfoEvent;
import com.by56.app.utils.LogUtils;

/**
 * Shows the invoice options of an order. Which option is highlighted and what the hint text says
 * depend on events from the host activity and on the package type. GoodsInfoEvent and AddOrderEvent
 * may arrive in either order.
 */
public class MakeInvoiceFragment extends BaseFragment {

    @InjectView(R.id.random_invoice_btn)
    Button random_invoice_btn;
    @InjectView(R.id.makeinvoice_btn)
    Button makeinvoice_btn;
    @InjectView(R.id.markinvoice_tv01)
    TextView markinvoice_tv01;
    @InjectView(R.id.substitute_invoice_tv02)
    TextView substitute_invoice_tv02;
    @InjectView(R.id.markinvoice_tv02)
    TextView markinvoice_tv02;
    @InjectView(R.id.invoice_title_tv)
    TextView invoice_title_tv;
    @InjectView(R.id.invoice_bar_layout)
    RelativeLayout invoice_bar_layout;
    @InjectView(R.id.invoice_layout)
    LinearLayout invoice_layout;
    @InjectView(R.id.invoice_arrow)
    ImageView invoice_arrow;
    @InjectView(R.id.ll_invoice)
    LinearLayout ll_invoice;
    @InjectView(R.id.substitute_invoice_btn)
    Button substitute_invoice_btn;
    /**
     * Cast from getActivity in initData, which throws ClassCastException for any other host.
     * setIsEnclosed is set true for the random option and false in onMakeInvoiceCallBack.
     */
    AddOrderActivity activity;
    int count = 1;
    private String packageType;
    /**
     * Heading prefix and option suffixes that are concatenated into invoice_title_tv. They stay
     * null until initData runs, and concatenating a null prints the text null.
     */
    String invoice_title, random_invoice_select, makeinvoice_select;
    /**
     * Order data from the latest AddOrderEvent, replaced even when that event carries null.
     * initInvoice is redrawn from it when the random option is tapped or a WPX package type
     * arrives.
     */
    private AddOrderBean.AddOrderData data;
    private String substitute_invoice;

    /**
     * Inflates fragment_make_invoice without a parent and returns its root. inject must follow so
     * the annotated fields are set before any handler uses them.
     */
    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_make_invoice, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
        activity = (AddOrderActivity) getActivity();
        invoice_title = getString(R.string.invoice_title);
        random_invoice_select = getString(R.string.random_invoice_select);
        makeinvoice_select = getString(R.string.makeinvoice_select);
        substitute_invoice = context.getString(R.string.substitute_invoice01);

    }

    @OnClick({R.id.random_invoice_btn, R.id.makeinvoice_btn, R.id.invoice_bar_layout, R.id.substitute_invoice_btn})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.invoice_bar_layout:
                count++;
                // INVISIBLE counts as shown, so a tap from either VISIBLE or INVISIBLE hides the
                // panel. The arrow icon is swapped to match each state.
                if (View.GONE != invoice_layout.getVisibility()) {
                    invoice_layout.setVisibility(View.GONE);
                    invoice_arrow.setBackgroundResource(R.drawable.upward_ico_1);
                } else {
                    invoice_layout.setVisibility(View.VISIBLE);
                    invoice_arrow.setBackgroundResource(R.drawable.down_ico_1);
                }
                break;
            case R.id.random_invoice_btn:
                // Uses the data saved by the last AddOrderEvent. Before the draft's reply, there is
                // no invoice requirement to show yet; AddOrderEvent shows it when it comes.
                if (data != null) {
                    initInvoice(data);
                }
                // Highlights the random option and grays the other two buttons whether or not data
                // has arrived. The heading becomes invoice_title followed by
                // random_invoice_select.
                markinvoice_tv01.setVisibility(View.VISIBLE);
                substitute_invoice_tv02.setVisibility(View.GONE);
                makeinvoice_btn.setBackgroundResource(R.drawable.btn_oval_gray);
                substitute_invoice_btn.setBackgroundResource(R.drawable.btn_oval_gray);
                random_invoice_btn.setBackgroundResource(R.drawable.btn_oval_blue);
                activity.setIsEnclosed(true);
                invoice_title_tv.setText(invoice_title + random_invoice_select);
                break;
            case R.id.makeinvoice_btn:
                // Opens the make-invoice screen with no extras and changes no highlight here;
                // onMakeInvoiceCallBack applies that selection.
                startActivity(VPMakeInvoiceActivity.class, null);
                break;
            case R.id.substitute_invoice_btn:
                // Shows the substitute note instead of markinvoice_tv01 and fills markinvoice_tv02
                // with HTML whose font tags color the two fee phrases red. The makeinvoice_btn
                // background and the enclosed flag are not touched here.
                invoice_title_tv.setText(invoice_title + substitute_invoice);
                random_invoice_btn.setBackgroundResource(R.drawable.btn_oval_gray);
                substitute_invoice_btn.setBackgroundResource(R.drawable.btn_oval_blue);
                markinvoice_tv01.setVisibility(View.GONE);
                substitute_invoice_tv02.setVisibility(View.VISIBLE);
                markinvoice_tv02.setText(Html.fromHtml("请使用电脑在系统上传电子版的商业发票，代打发票将收取<font color=\"#FF0000\"> 操作费20元/票</font>。如选择代打发票，但未在系统上传发票，将收取<font color=\"#FF0000\">操作费20元/票</font>。"));
                break;
        }
    }

    /**
     * Events whose goodsinfo is null are ignored, which leaves packageType unchanged.
     */
    public void onEventMainThread(GoodsInfoEvent event) {
        GoodsInfoBean.GoodsInfo goodsinfo = event.goodsinfo;
        if (goodsinfo != null) {
            applyPackageType(goodsinfo);
        }
    }

    /**
     * Branches on the first three characters, so PackageType must be non-null and at least three
     * characters long. DOC hides the invoice choices, sets a fixed heading, and hides
     * markinvoice_tv02 while loading its DOC text into it. WPX draws the invoice only if order
     * data is already stored. Any other prefix changes nothing on screen.
     */
    private void applyPackageType(GoodsInfoBean.GoodsInfo goodsInfo) {
        packageType = goodsInfo.PackageType;
        LogUtils.d("------>DOC" + packageType);
        if (packageType.substring(0, 3).equals("DOC")) {
            ll_invoice.setVisibility(View.GONE);
            invoice_title_tv.setText("下单信息");
            markinvoice_tv02.setVisibility(View.GONE);
            markinvoice_tv02.setText(context.getString(R.string.text_doc_invoice));
        } else if (data != null && packageType.substring(0, 3).equals("WPX")) {
            initInvoice(data);
        }
    }

    public void onEventMainThread(AddOrderEvent event) {
        // Only WPX packages get invoice options. The draft may be answered before the goods info;
        // its data is then kept until applyPackageType knows the package type.
        data = event.data;
        // The packageType check keeps an order reply that arrives before the goods info from
        // drawing anything. A null data still overwrites the stored value, so a later tap on the
        // random option skips initInvoice.
        if (packageType != null && packageType.substring(0, 3).equals("WPX")) {
            if (data != null) {
                initInvoice(data);
            }
        }
    }

    /**
     * Selects the random option and fills markinvoice_tv02 according to data.Invoice, which must
     * be a decimal integer string because Integer.valueOf throws on null or other text. For
     * example, "2" colors characters 31 to 38 of the electronic text red and hides ll_invoice. "3"
     * colors characters 42 to 49 of the commercial text and leaves ll_invoice as it is. "4" keeps
     * markinvoice_tv02's previous text. Each span end must not exceed its string's length, or
     * setSpan throws.
     */
    void initInvoice(AddOrderBean.AddOrderData data) {
        random_invoice_btn.setBackgroundResource(R.drawable.btn_oval_blue);
        markinvoice_tv01.setVisibility(View.VISIBLE);
        markinvoice_tv02.setVisibility(View.VISIBLE);
        invoice_title_tv.setText(invoice_title + random_invoice_select);
        activity.setIsEnclosed(true);
        LogUtils.d("-------发票要求--->" + data.InvoiceRemark);
        String invoice = data.Invoice;
        LogUtils.d("---------发票类型-->" + invoice);
        if (Integer.valueOf(invoice) == 3) {
            SpannableString spannable = new SpannableString(context.getString(R.string.text_Commercial_invoice));
            spannable.setSpan(new ForegroundColorSpan(Color.RED), 42, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            markinvoice_tv02.setText(spannable);
        } else if (Integer.valueOf(invoice) == 1) {
            markinvoice_tv02.setText(context.getString(R.string.text_goods_invoice));
            ll_invoice.setVisibility(View.GONE);
        } else if (Integer.valueOf(invoice) == 2) {
            SpannableString span = new SpannableString(context.getString(R.string.text_electronic_invoice));
            span.setSpan(new ForegroundColorSpan(Color.RED), 31, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            markinvoice_tv02.setText(span);
            ll_invoice.setVisibility(View.GONE);
        }
    }

    @Override
    public String getFragName() {
        return null;
    }

    /**
     * Applies the make-invoice choice. With Consignor "X" and Consignee "Y", markinvoice_tv02
     * reads the sender label, X, six spaces, the recipient label, then Y. makeinvoice_btn turns
     * blue, random_invoice_btn turns gray and the enclosed flag is cleared.
     */
    public void onMakeInvoiceCallBack(ContactInfo contactInfo) {
        String sender = getString(R.string.sender);
        String recipient = getString(R.string.recipient);
        String contact = sender + contactInfo.Consignor + "      " + recipient + contactInfo.Consignee;
        markinvoice_tv02.setText(contact);
        markinvoice_tv01.setVisibility(View.VISIBLE);
        markinvoice_tv01.setText(R.string.make_invoice_selected);
        random_invoice_btn.setBackgroundResource(R.drawable.btn_oval_gray);
        makeinvoice_btn.setBackgroundResource(R.drawable.btn_oval_blue);
        activity.setIsEnclosed(false);
        invoice_title_tv.setText(invoice_title + makeinvoice_select);
    }
}
