/*
 * Shows the paged results of a price query. initData reads the QueryBean and SelectedInfoBean that
 * QueryPacketFragment passed, sets the title and prompt from them, requests the first page and
 * sets up the list. Each page of at most PAGE_SIZE items is appended to one shared list, which is
 * also the adapter's list. Load-more asks for the next page through the static PAGE_INDEX, and
 * onDestroy resets it. Tapping a row opens VPSendGoodsActivity with that row's commodity ID.
 */
package com.by56.app.ui.sendgoods;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.adapter.QueryResultAdapter;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.CommItems;
import com.by56.app.bean.QueryBean;
import com.by56.app.bean.SelectedInfoBean;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.StringUtil;
import com.by56.app.view.xlist.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class QueryPriceResultActivity extends BaseActivity implements XListView.IXListViewListener {
    @InjectView(R.id.prompt_tv)
    TextView prompt_tv;
    @InjectView(R.id.refresh_listview)
    XListView refresh_listview;
    @InjectView(R.id.ll_load_fail)
    LinearLayout loadfailView;

    /**
     * This is the page size sent with each request and the threshold that decides whether
     * load-more stays enabled.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Because the page counter is static, it is shared by every instance of this activity. It
     * starts at 1, and onDestroy puts it back to 1.
     */
    public static int PAGE_INDEX = 1;
    private String title;
    /**
     * Pages accumulate in this list, and the adapter is given this same list, so
     * notifyDataSetChanged shows whatever has been appended.
     */
    private List<CommItems.Items.Item> list = new ArrayList<CommItems.Items.Item>();
    private QueryResultAdapter adapter;
    private SelectedInfoBean info;
    private QueryBean query;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_querypriceresult);
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, no query runs and the list is never set up.
        if (bundle != null) {
            query = (QueryBean) bundle.getSerializable("queryresult");
            info = (SelectedInfoBean) bundle.getSerializable("queryinfo");
            initTitle(query);
            initPrompt(info);
            // The request is sent before initRefreshListView creates the adapter. The response
            // handler calls adapter.notifyDataSetChanged, which relies on the asynchronous
            // callback arriving after initData has finished.
            getQueryData(query, PAGE_INDEX);
            initRefreshListView();
        }
    }

    private void initRefreshListView() {
        // Pull-to-refresh is turned off, which is why onRefresh can stay empty.
        refresh_listview.setPullRefreshEnable(false);
        adapter = new QueryResultAdapter(context, list,query.t);
        refresh_listview.setAdapter(adapter);
        refresh_listview.setXListViewListener(this);
        refresh_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 1 && position <= list.size()) {
                    // the list view's header occupies position 0
                    CommItems.Items.Item item = list.get(position - 1);
                    LogUtils.d("点击了onclic" + position + item.CommodityID);

                    Bundle bundle = new Bundle();
                    // The next page gets the query type, weight and special-goods name together
                    // with the tapped row's CommodityID under the key "queryinfo".
                    QueryBean intentQuery = new QueryBean(query.t, query.weight, info.specialGoods, item.CommodityID);
                    bundle.putSerializable("queryinfo", intentQuery);
                    startActivity(VPSendGoodsActivity.class, bundle);
                }
            }
        });
    }

    private void initPrompt(SelectedInfoBean info) {
        String format_exp = getString(R.string.query_result_prompt);
        String format_pag = getString(R.string.query_result_prompt_packet);
        // Example: city "A", country "B" and weight "2" give "A-B" and "2KG". packageType is used
        // only by the express format.
        String route = StringUtil.strToBlue(info.city + "-" + info.country);
        String weight = StringUtil.strToBlue(info.weight + "KG");
        String packageType = StringUtil.strToBlue(info.packettype);
        // A null transport or special-goods name becomes an empty string so that the word "null"
        // never appears in the prompt.
        String transport = StringUtil.strToBlue(info.transportype == null ? "" : info.transportype);
        String special = StringUtil.strToBlue(info.specialGoods == null ? "" : info.specialGoods);
        String prompt;
        // Type 1 uses the express format with five values including the package type, and any
        // other type uses the packet format with four values. The markup returned by strToBlue is
        // then rendered by Html.fromHtml.
        if (query.t == 1) {
            prompt = String.format(format_exp, route, weight, packageType, transport, special);
        } else {
            prompt = String.format(format_pag, route, weight, transport, special);
        }
        prompt_tv.setText(Html.fromHtml(prompt));
    }

    /**
     * The need_send_goods format is filled with the express or packet word, chosen by the query
     * type, and the result becomes the title bar text.
     */
    private void initTitle(QueryBean query) {
        String format = getString(R.string.need_send_goods);
        String exp;
        if (query.t == 1) {
            exp = getString(R.string.express);
            title = String.format(format, exp);
        } else {
            String packet = getString(R.string.packet);
            title = String.format(format, packet);
        }
        initTitleBar(title, false);

    }

    private void getQueryData(QueryBean query, int index) {
        String url = null;
        RequestParams params = new RequestParams();
        // Type 1 posts to the express endpoint and also sends PackageType, while type 2 posts to
        // the packet endpoint. The remaining parameters are common to both, and page 3, for
        // example, sends PageSize 10 and PageIndex 3.
        if (query.t == 1) {
            url = URLUtils.createURL("/Commodity/Express");
            params.put("PackageType", query.packageType);
        } else if (query.t == 2) {
            url = URLUtils.createURL("/Commodity/Packet");
        }
        params.put("CityKey", query.cityKey);
        params.put("CountryKey", query.countryKey);
        params.put("Weight", query.weight);
        params.put("ModeID", query.modeID);
        params.put("SpecialItmeID", query.specialItmeID);
        params.put("PageSize", PAGE_SIZE);
        params.put("PageIndex", index);
        asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] header, String result) {
                super.onSuccess(statusCode, header, result);
                LogUtils.d("------代理编号->" + result);
                try {
                    CommItems items = GsonUtil.changeGsonToBean(result, CommItems.class);
                    ArrayList<CommItems.Items.Item> itemes = items.Data.Itemes;
                    if (!itemes.isEmpty()) {
                        list.addAll(itemes);
                        // Load-more stays enabled only while the total exceeds one page and this
                        // page came back full. For example, with a total of 25, pages 1 and 2
                        // return 10 items each and keep it on, and page 3 returns 5 and turns it
                        // off.
                        if (items.Data.Total > PAGE_SIZE && itemes.size() >= PAGE_SIZE) {
                            refresh_listview.setPullLoadEnable(true);
                        } else {
                            refresh_listview.setPullLoadEnable(false);
                        }
                    } else if (!list.isEmpty()) {
                        // an empty later page: the rows already shown stay
                        refresh_listview.setPullLoadEnable(false);
                    } else {
                        // An empty first page produces a toast and swaps the list for the
                        // load-failure layout.
                        showCustomToast(R.string.no_data);
                        refresh_listview.setPullLoadEnable(false);
                        refresh_listview.setVisibility(View.GONE);
                        loadfailView.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The list is refreshed after every response, including one that fails to
                    // parse.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The counter is increased before the call, so the first load-more requests page 2.
        getQueryData(query, ++PAGE_INDEX);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared page counter goes back to 1 so that the next results page starts at the first
        // page.
        PAGE_INDEX = 1;
    }
}
