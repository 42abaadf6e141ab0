/*
 * Collects the declared articles of a packet order. The form's inputs are checked by
 * submitSendInfo and copied into an Article appended to mResultList. AddGoodsAdapter displays that
 * list, and its row buttons remove entries from it. The list is shared with the adapter, whose
 * refresh callback may replace the reference. The onEventMainThread handlers drive the rest: a
 * GoodsInfoEvent adds a US-only rule on the English name, a SubmitPacketOrderEvent hands the list
 * to the host's callback, and a GoodsEvent enables or disables the inputs.
 */
package com.by56.app.ui.sendgoods;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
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
import com.by56.app.adapter.AddGoodsAdapter;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.ArticlesBean;
import com.by56.app.bean.GoodsInfoBean;
import com.by56.app.event.GoodsEvent;
import com.by56.app.event.GoodsInfoEvent;
import com.by56.app.event.SubmitPacketOrderEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.listener.OnListButtonClickListener;
import com.by56.app.listener.OnPacketOrderFragCallBack;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.MyViewUtils;
import com.by56.app.view.comm.ScrollListView;

import java.util.ArrayList;
import java.util.List;

public class PacketArticleInfoFrag extends BaseFragment {

    @InjectView(R.id.customs_code_cet)
    ClearEditText customs_code_cet;
    @InjectView(R.id.goods_code_cet)
    ClearEditText goods_code_cet;
    @InjectView(R.id.name_ch_cet)
    ClearEditText name_ch_cet;
    @InjectView(R.id.name_en_cet)
    ClearEditText name_en_cet;
    @InjectView(R.id.source_area_cet)
    ClearEditText source_area_cet;
    @InjectView(R.id.unit_price_cet)
    ClearEditText unit_price_cet;
    @InjectView(R.id.count_cet)
    ClearEditText count_cet;
    @InjectView(R.id.list_goods_add)
    ScrollListView list_goods_add;
    @InjectView(R.id.add_btn)
    Button add_btn;
    /**
     * Shows mResultList; initData creates it, so it is null until then.
     */
    AddGoodsAdapter adapter;
    /**
     * Entries in the order they were added; row positions from the adapter index straight into it.
     */
    List<ArticlesBean.Article> mResultList = new ArrayList<ArticlesBean.Article>();
    @InjectView(R.id.packet_article_layout)
    LinearLayout packet_article_layout;
    @InjectView(R.id.invoice_arrow)
    ImageView invoice_arrow;
    @InjectView(R.id.invoice_bar_layout)
    RelativeLayout invoice_bar_layout;
    @InjectView(R.id.redstar_tv01)
    TextView redstar_tv01;
    @InjectView(R.id.redstar_tv02)
    TextView redstar_tv02;
    @InjectView(R.id.redstar_tv03)
    TextView redstar_tv03;
    @InjectView(R.id.ll_goods)
    LinearLayout ll_goods;
    AddOrderPacketActivity addOrderPacketAct;
    /**
     * Receives the finished list; stays null unless the host is an AddOrderPacketActivity.
     */
    OnPacketOrderFragCallBack fragmentCallBack = null;
    @InjectView(R.id.tv_China)
    TextView tv_China;
    int count = 1;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_packet_article, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
        //列表
        adapter = new AddGoodsAdapter( context,mResultList,new AddGoodsAdapter.onRefeshData(){

            @Override
            public void onRefesh(List<ArticlesBean.Article> dataList) {
                mResultList = dataList;
            }
        });
        list_goods_add.setAdapter(adapter);
        adapter.setOnListButtonClickListener(new OnListButtonClickListener(){
            @Override
            public void onListButtonClick(int position) {
                mResultList.remove(position);
                adapter.updataListView(mResultList);
            }
        });

        FragmentActivity activity = getActivity();
        if(activity instanceof VPMakeInvoiceActivity){
            addOrderPacketAct = (AddOrderPacketActivity)getActivity();
        }

        // Only the required-field stars and tv_China are highlighted.
        ArrayList<TextView> listText = new ArrayList<>();
        listText.add(redstar_tv01);
        listText.add(redstar_tv02);
        listText.add(redstar_tv03);
        listText.add(tv_China);
        MyViewUtils.highlightView(listText);
    }

    @OnClick({R.id.add_btn,R.id.invoice_bar_layout})
    public void click(View v){
        switch (v.getId()) {
            case R.id.add_btn: //添加货物
                addGoods();
                break;
            case R.id.invoice_bar_layout: //点击发票信息条
                count++;
                // Anything not GONE, including INVISIBLE, counts as shown and is collapsed. The
                // arrow points up while the panel is collapsed and down while it is open.
                if(View.GONE != packet_article_layout.getVisibility()){
                    packet_article_layout.setVisibility(View.GONE);
                    invoice_arrow.setBackgroundResource(R.drawable.upward_ico_1);
                }else{
                    packet_article_layout.setVisibility(View.VISIBLE);
                    invoice_arrow.setBackgroundResource(R.drawable.down_ico_1);
                }
                break;
        }
    }

    void addGoods(){
        // submitSendInfo returns true when a required field is empty, so the article is built only
        // when it returns false.
        if(!(submitSendInfo())){
            String customsCodeStr = customs_code_cet.getText().toString();
            String goodsCodeStr = goods_code_cet.getText().toString();
            String nameChStr = name_ch_cet.getText().toString();
            String nameEnStr = name_en_cet.getText().toString();
            String sourceAreaStr = source_area_cet.getText().toString();
            String unitPriceStr = unit_price_cet.getText().toString();
            String countStr = count_cet.getText().toString();
            // All values are kept as typed strings, with no trimming or number parsing, e.g. unit
            // price "12.50" and count "3" are stored as text. The inputs stay filled afterwards.
            ArticlesBean.Article article = new ArticlesBean.Article();
            article.HSCode = customsCodeStr;
            article.CustomLabel = goodsCodeStr;
            article.ArticleNameCN = nameChStr;
            article.ArticleNameEN = nameEnStr;
            article.Origin = sourceAreaStr;
            article.UnitDeclaredValue = unitPriceStr;
            article.ArticleNum = countStr;
            mResultList.add(article);
            adapter.updataListView(mResultList);
        }
    }

    void clearInputContent(){
        customs_code_cet.setText("");
        goods_code_cet.setText("");
        name_ch_cet.setText("");
        name_en_cet.setText("");
        source_area_cet.setText("");
        unit_price_cet.setText("");
        count_cet.setText("");
    }

    /*商品信息，进行检验限制*/
    public void onEventMainThread(GoodsInfoEvent event){
        if(event != null) {
            GoodsInfoBean.GoodsInfo goodsinfo = event.goodsinfo;
            if(goodsinfo != null){
                addUsNameRule(goodsinfo);
            }
        }
    }

    //加限制
    private void addUsNameRule(GoodsInfoBean.GoodsInfo goodsinfo){
        String modeName = goodsinfo.ModeName;
        // Only the first four characters of Destination and the first six of ModeName are
        // compared, so any mode beginning with USEXP1 matches.
        String destinationCountry = goodsinfo.Destination.substring(0, 4);
        //美国专用
        if (destinationCountry.equals("US美国") && modeName.substring(0, 6).equals("USEXP1")) {
            name_en_cet.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The whole text must be one or more letters, digits, spaces, ASCII or
                    // full-width commas, ideographic full stops or dots. "Cotton shirt 2" enables
                    // submit, while "T-shirt" or an empty field disables it.
                    if (charSequence.toString().matches("[a-zA-Z0-9 ,，。.]+")) {
                        AddOrderPacketActivity.setSubmitEnabled(true);
                    } else {
                        name_en_cet.setError(Html.fromHtml("<font color=#000>请正确填写物品名称(英文和数字逗号、点、空格），不能含有特殊字符。</font>"));
                        AddOrderPacketActivity.setSubmitEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The length check only sets an error on the field; it does not change whether
                    // submit is enabled.
                    if (editable.toString().length() > 30) {
                        name_en_cet.setError(Html.fromHtml("<font color=#000>不能超过30个字符。</font>"));
                    }
                }
            });
        }
    }

    public void onEventMainThread(SubmitPacketOrderEvent event){
        //提交，收集
        // true 代表提交监听,type == 2,代表件物向接口，而不是发票
        if(event.sure && event.type == ConstantsValue.PACKETORDER_ARTICLE){
            // An empty list is not passed on; the user sees a toast instead.
            if(!(mResultList.isEmpty())) {
                fragmentCallBack.callbackArticle(mResultList);// 回调
            }else{
                showCustomToast(R.string.please_add_goods);
            }
        }
    }

    /*检查星号必填项*/
    boolean submitSendInfo(){
        // English name, unit price, count and Chinese name are required; customs code, goods code
        // and origin may be left blank.
        ArrayList<View> listSend = new ArrayList<>();
        listSend.add(name_en_cet);
        listSend.add(unit_price_cet);
        listSend.add(count_cet);
        listSend.add(name_ch_cet);
        // The toast is shown here, so callers only need the boolean.
        if(MyViewUtils.isEmpty(listSend)){
            showCustomToast(R.string.star_must_input);
            return true;
        }
        return false;
    }

    @Override
    public String getFragName() {
        return "PacketArticleInfoFrag";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host leaves fragmentCallBack null.
        if(activity instanceof AddOrderPacketActivity){
            fragmentCallBack = (AddOrderPacketActivity)activity;
        }
    }

    public void onEventMainThread(GoodsEvent event){
        // Six inputs follow the flag; goods_code_cet keeps whatever enabled state it already has.
        if (event.setEnable) {
            customs_code_cet.setEnabled(true);
            name_ch_cet.setEnabled(true);
            name_en_cet.setEnabled(true);
            source_area_cet.setEnabled(true);
            unit_price_cet.setEnabled(true);
            count_cet.setEnabled(true);
        } else {
            customs_code_cet.setEnabled(false);
            name_ch_cet.setEnabled(false);
            name_en_cet.setEnabled(false);
            source_area_cet.setEnabled(false);
            unit_price_cet.setEnabled(false);
            count_cet.setEnabled(false);
        }
    }

}
