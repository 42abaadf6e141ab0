/*
 * Hosts the three-page waybill form (sender, recipient, articles) in a ViewPager with a tab
 * indicator, and chains their confirmation. The title bar's right icon posts a sender
 * InvoiceSelectedEvent. Each page validates and calls back here, and each callback stores its
 * result and posts the next page's event, until callbackArticle posts a MakeInvoiceResultEvent and
 * closes the screen. Confirmed results are saved as drafts on pause, and both back paths ask first
 * through a dialog whose DialogEvent closes the screen.
 */
package com.by56.app.ui.sendgoods;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.adapter.TabPagerAdapter;
import com.by56.app.base.BaseActivity;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.ArticlesBean;
import com.by56.app.bean.ContactInfo;
import com.by56.app.bean.QueryBean;
import com.by56.app.bean.RecipientInfoBean;
import com.by56.app.bean.SenderInfoBean;
import com.by56.app.event.DialogEvent;
import com.by56.app.event.InvoiceSelectedEvent;
import com.by56.app.event.MakeInvoiceResultEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.GsonUtil;
import com.by56.app.listener.OnOrderFragCallBack;
import com.by56.app.utils.AppManager;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.SharePrefUtil;
import com.by56.app.view.comm.TopIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写运单的ViewPager页面
 *
 */
public class VPMakeInvoiceActivity extends BaseActivity implements TopIndicator.OnTopIndicatorListener, OnOrderFragCallBack {

    /**
     * SenderInfoFrag reads its draft back under this same key.
     */
    public final static String SENDER_INFO = "sender";//寄件人信息缓存
    public final static String RECIPIENT_INFO = "recipient";//收件人信息缓存
    public final static String ARTICLE_JSON = "article_json";//产品信息缓存
    private String[] titles;
    // 存放fragment
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();


    /**
     * Stays null until its page confirms through the matching callback.
     */
    private SenderInfoBean senderBean;
    private RecipientInfoBean recipientBean;
    private ArticlesBean articles;
    private List<ArticlesBean.Article> articleList;

    private QueryBean query;
    private String id;
    private int type;
    private String articleJson;
    private String special;
    private String weight;

    private TabPagerAdapter mPagerAdapter;


    @InjectView(R.id.topindicator)
    TopIndicator topindicator;
    @InjectView(R.id.view_pager)
    ViewPager view_pager;
    @InjectView(R.id.buy_btn)
    Button buy_btn;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_viewpager);
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        isSwipeBack = false;
        initTitleBar(R.string.makeinvoice);//制作运单
        topBarView.mIvRight.setVisibility(View.VISIBLE);
        // Only the sender event is posted here; the recipient and article pages are reached
        // through the callbacks below, so validation always runs in page order.
        topBarView.mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventBus.post(new InvoiceSelectedEvent(true, ConstantsValue.MAKEINVOICE_SENDER));
            }
        });
        // The title back arrow does not finish directly; it opens the same exit dialog as the back
        // key.
        topBarView.mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommDialog(R.string.exit_make_invoice, R.string.isexit);
            }
        });
        titles = getResources().getStringArray(R.array.make_invoice_title);
        // The adapter holds the fragments list, which is still empty here and is filled in
        // initPager.
        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), view_pager, fragments, topindicator, context);

        topindicator.init(titles, null);
        topindicator.setOnTopIndicatorListener(VPMakeInvoiceActivity.this);
        initPager(1);
    }


    public void onEventMainThread(DialogEvent event) {
        // Only a positive answer closes the screen; a negative one does nothing.
        if (event.select)
            AppManager.getAppManager().finishActivity();
    }

    /**
     * The type argument is not read. The fragments are added before the adapter is set and
     * notified, so all three pages appear.
     */
    private void initPager(int type) {
        fragments.add(new SenderInfoFrag());
        fragments.add(new RecipientInfoFrag());
        fragments.add(new ArticleInfoFrag());
        // A limit of 3 with three pages means no page is ever more than 2 away from the current
        // one, so all three stay alive and keep their form input and event handlers while the user
        // swipes.
        view_pager.setOffscreenPageLimit(3);
        view_pager.setAdapter(mPagerAdapter);
        view_pager.invalidate();
        mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onIndicatorSelected(int index) {
        view_pager.setCurrentItem(index);
    }


    public SenderInfoBean getSenderBean() {
        return senderBean;
    }

    public void setSenderBean(SenderInfoBean senderBean) {
        this.senderBean = senderBean;
    }

    public RecipientInfoBean getRecipientBean() {
        return recipientBean;
    }

    public void setRecipientBean(RecipientInfoBean recipientBean) {
        this.recipientBean = recipientBean;
    }

    public ArticlesBean getArticles() {
        return articles;
    }

    public void setArticles(ArticlesBean articles) {
        this.articles = articles;
    }

    @Override
    public void callbackSender(SenderInfoBean sender) {
        if (sender != null) {
            setSenderBean(sender);
            // Posting the recipient-type confirm event moves validation on to the next page.
            eventBus.post(new InvoiceSelectedEvent(true, ConstantsValue.MAKEINVOICE_RECIPIENT));
        }
    }

    @Override
    public void callbackRecipient(RecipientInfoBean recipient) {
        if (recipient != null) {
            setRecipientBean(recipient);
            eventBus.post(new InvoiceSelectedEvent(true, ConstantsValue.MAKEINVOICE_ARTICLE));
        }
    }

    @Override
    public void callbackArticle(List<ArticlesBean.Article> article) {
        if (article != null) {
            articleList = article;
            // By this point the chain has already set senderBean and recipientBean, which
            // submitData dereferences.
            submitData(article);
            // articleList is set before finishing, so the onPause that runs during the finish also
            // saves the article draft.
            AppManager.getAppManager().finishActivity();
        }
    }

    @Override
    protected void onPause() {
        // Drafts are saved on every pause so the pages can be refilled later. A page not yet
        // confirmed keeps the draft saved before.
        super.onPause();
        if (getSenderBean() != null)
            SharePrefUtil.saveMakeInvoice(context, SENDER_INFO, getSenderBean());
        if (getRecipientBean() != null)
            SharePrefUtil.saveMakeInvoice(context, RECIPIENT_INFO, getRecipientBean());
        if (articleList != null)
            SharePrefUtil.saveMakeInvoice(context, ARTICLE_JSON, articleList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = false;
        // A back press always opens the exit dialog and is consumed; any other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            isConsumed = true;
            showCommDialog(R.string.exit_make_invoice, R.string.isexit);
        } else {
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }

    private void submitData(List<ArticlesBean.Article> article) {
        // The article list is sent on as JSON, while the contacts are sent as an object.
        articleJson = GsonUtil.createGsonString(article);
        LogUtils.d(article.size() + "个产品");
        LogUtils.d("" + articleJson);

        LogUtils.d(recipientBean.name);
        LogUtils.d(getSenderBean().name);
        // ContactInfo takes the nine recipient fields first and then the nine sender fields in the
        // same order; a null bean here would throw.
        ContactInfo contactInfo = new ContactInfo(
                recipientBean.name, recipientBean.company, recipientBean.phone, recipientBean.email, recipientBean.postcode, recipientBean.country, recipientBean.province, recipientBean.city, recipientBean.address_detail,
                senderBean.name, senderBean.company, senderBean.phone, senderBean.email, senderBean.postcode, senderBean.country, senderBean.province, senderBean.city, senderBean.address_detail
        );

        // This JSON is only logged; the event carries the ContactInfo object itself.
        String contactInfoJson = GsonUtil.createGsonString(contactInfo);
        LogUtils.d("" + contactInfoJson);

        eventBus.post(new MakeInvoiceResultEvent(articleJson, contactInfo));
    }


}
