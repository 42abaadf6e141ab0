/*
 * Collects the article lines of an invoice: for each one, a customs code, goods code, Chinese and
 * English names, origin, unit price and count. initData starts from a list saved in shared
 * preferences when there is one, shows it through AddGoodsAdapter, and highlights three
 * required-field markers. Each add click checks the required fields, builds an
 * ArticlesBean.Article, appends it and empties the form, while a row button in the adapter removes
 * an entry. A confirming InvoiceSelectedEvent of the article type hands the list to the host
 * through the callback captured in onAttach.
 */
package com.by56.app.ui.sendgoods;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.adapter.AddGoodsAdapter;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.ArticlesBean;
import com.by56.app.event.InvoiceSelectedEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.listener.OnListButtonClickListener;
import com.by56.app.listener.OnOrderFragCallBack;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.MyViewUtils;
import com.by56.app.utils.SharePrefUtil;
import com.by56.app.view.comm.ScrollListView;

import java.util.ArrayList;
import java.util.List;

public class ArticleInfoFrag extends BaseFragment {


    @InjectView( R.id.customs_code_cet )
    ClearEditText customs_code_cet;
    @InjectView( R.id.goods_code_cet )
    ClearEditText goods_code_cet;
    @InjectView( R.id.name_ch_cet )
    ClearEditText name_ch_cet;
    @InjectView( R.id.name_en_cet )
    ClearEditText name_en_cet;
    @InjectView( R.id.source_area_cet )
    ClearEditText source_area_cet;
    @InjectView( R.id.unit_price_cet )
    ClearEditText unit_price_cet;
    @InjectView( R.id.count_cet )
    ClearEditText count_cet;
    @InjectView( R.id.list_goods_add )
    ScrollListView list_goods_add;
    @InjectView( R.id.add_btn )
    Button add_btn;
    @InjectView( R.id.redstar_tv01 )
    TextView redstar_tv01;
    @InjectView( R.id.redstar_tv02 )
    TextView redstar_tv02;
    @InjectView( R.id.redstar_tv03 )
    TextView redstar_tv03;
    /**
     * Created in initData; add, remove and the adapter's refresh all work through it.
     */
    AddGoodsAdapter adapter;
    VPMakeInvoiceActivity activity;
    /**
     * Starts empty and is replaced by the saved list or by the adapter's refreshed list, so every
     * later add or remove acts on whichever list was assigned last.
     */
    List<ArticlesBean.Article> mResultList=new ArrayList<ArticlesBean.Article>();
    List<ArticlesBean.Article> saveArticles;

    @Override
    protected View initView(LayoutInflater inflater) {
        View v=inflater.inflate( R.layout.fragment_goods_info, null );
        // Fills the @InjectView fields from v; they stay null until this call.
        ButterKnife.inject( this,v );
        return v;
    }

    @Override
    protected void initData() {
        // The stored object is cast straight to a list of Article; when nothing is stored under
        // ARTICLE_JSON the result is null and the empty list is kept.
        saveArticles = ( List<ArticlesBean.Article> ) SharePrefUtil.getObj( context , VPMakeInvoiceActivity.ARTICLE_JSON );
        if(saveArticles!=null){
            // The saved list object itself becomes the working list, so adds and removes change it
            // in place.
            mResultList=saveArticles;
        }
        adapter=new AddGoodsAdapter(context,mResultList,new AddGoodsAdapter.onRefeshData() {
            @Override
            public void onRefesh(List<ArticlesBean.Article> list) {
                // The adapter may supply a new list, and later adds and removes then act on that
                // list.
                mResultList=list;
            }
        } );
        list_goods_add.setAdapter( adapter );
        adapter.setOnListButtonClickListener( new OnListButtonClickListener() {
           @Override
           public void onListButtonClick( int position ) {
                // position is the row whose button was pressed; the list is then passed back so
                // the rows redraw without it.
                mResultList.remove( position ); //移除指定位置条目
                adapter.updataListView( mResultList );
           }
       }  );
        FragmentActivity host=getActivity();
        if(host instanceof  VPMakeInvoiceActivity ){
            // Set only for a VPMakeInvoiceActivity host and left null otherwise.
            activity=(VPMakeInvoiceActivity)getActivity();
        }
        ArrayList<TextView> stars=new ArrayList<TextView>();
        stars.add( redstar_tv01 );
        stars.add( redstar_tv02 );
        stars.add( redstar_tv03 );
        // Applies highlighting to the markers of the three required inputs.
        MyViewUtils.highlightView( stars );
    }

    @OnClick( {
            R.id.add_btn
    } )
    public void click( View v ) {
        switch ( v.getId() ) {
            case R.id.add_btn:
                addGoods();
            break;
        }
    }

    void addGoods(){
        // A true result means a required field is empty, and the toast has already been shown, so
        // nothing is added.
        boolean isNull=submitSendInfo();
        if(isNull){
            return;
        }
        // Every value is kept as the typed string and nothing is parsed here, so a price of 12.5
        // and a count of 3 are stored as "12.5" and "3".
        String customsCode=customs_code_cet.getText().toString();
        String goodsCode=goods_code_cet.getText().toString();
        String nameCh=name_ch_cet.getText().toString();
        String nameEn=name_en_cet.getText().toString();
        String sourceArea=source_area_cet.getText().toString();
        String unitPrice=unit_price_cet.getText().toString();
        String count=count_cet.getText().toString();
        ArticlesBean.Article article=new ArticlesBean.Article();
        // The seven inputs map onto HSCode, CustomLabel, ArticleNameCN, ArticleNameEN, Origin,
        // UnitDeclaredValue and ArticleNum, in that order.
        article.HSCode=customsCode;
        article.CustomLabel=goodsCode;
        article.ArticleNameCN=nameCh;
        article.ArticleNameEN=nameEn;
        article.Origin=sourceArea;
        article.UnitDeclaredValue=unitPrice;
        article.ArticleNum=count;
        mResultList.add( article );
        adapter.updataListView( mResultList );
        // The form is emptied only after a successful add, so a failed check keeps what the user
        // typed.
        clearInputContent();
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
    public void onEventMainThread( InvoiceSelectedEvent event ) {
        // Ignores unconfirmed events and those of any other invoice type.
        if(event.sure&&event.type==ConstantsValue.MAKEINVOICE_ARTICLE){
            if(!mResultList.isEmpty()){
                // Hands over the working list itself, not a copy.
                fragmentCallBack.callbackArticle( mResultList );
            }else{
                showCustomToast( R.string.please_add_goods );
            }
        }
    }

    /**
     * Checks only the English name, unit price and count, judged by MyViewUtils.isEmpty; the other
     * four inputs may stay empty.
     */
    boolean submitSendInfo() {
        boolean isNull=false ;
        ArrayList<View> viewLists = new ArrayList<View>();
        viewLists.add( name_en_cet );
        viewLists.add( unit_price_cet );
        viewLists.add( count_cet );
        if(MyViewUtils.isEmpty( viewLists )){
            showCustomToast( R.string.star_must_input );
            isNull=true;
        }
        return isNull;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getFragName() {
        return null;
    }

    /**
     * Stays null unless the attached activity is a VPMakeInvoiceActivity.
     */
    OnOrderFragCallBack fragmentCallBack=null;
    @Override
    public void onAttach( Activity activity ) {
        super.onAttach( activity );
        if( activity instanceof VPMakeInvoiceActivity ){
            fragmentCallBack = ( VPMakeInvoiceActivity ) activity;
        }
    }
}
