/*
 * Runs the packet price query form. The user picks a departure city (Shenzhen by default) and a
 * destination country, enters a weight, and may add a transport type and a special-goods type.
 * City and country come back from the address pages as events that are filtered by QUERY_TYPE.
 * Transport and special-goods lists are fetched from the server and shown in a list dialog. Each
 * choice keeps a name, which is shown to the user, and a key, which is sent to the server, in step
 * with its button's text. queryPrice checks the required fields, passes both sets of values to
 * QueryPriceResultActivity, and then resets the form.
 */
package com.by56.app.ui.sendgoods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.adapter.SimpleListDialogAdapter;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.CommBean;
import com.by56.app.bean.QueryBean;
import com.by56.app.bean.SelectedInfoBean;
import com.by56.app.event.AddressSelectEvent;
import com.by56.app.event.HotStateSelectEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.ui.dialog.CitySortDialog;
import com.by56.app.ui.dialog.CountrySortDialog;
import com.by56.app.ui.dialog.SimpleListDialog;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.ui.sortaddress.SortAddress2Activity;
import com.by56.app.ui.sortaddress.SortAddressActivity;
import com.by56.app.utils.HintText;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.MyViewUtils;
import com.by56.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class QueryPacketFragment extends BaseFragment {
    @InjectView(R.id.departure_city_btn)
    Button departure_city_btn;
    @InjectView(R.id.destination_country_btn)
    Button destination_country_btn;
    @InjectView(R.id.transport_type_btn)
    Button transport_type_btn;
    @InjectView(R.id.special_goods_btn)
    Button special_goods_btn;
    @InjectView(R.id.query_price)
    Button query_price;
    @InjectView(R.id.weight)
    ClearEditText weight;
    @InjectView(R.id.redstar_tv00)
    TextView redstar_tv00;
    @InjectView(R.id.redstar_tv01)
    TextView redstar_tv01;
    @InjectView(R.id.redstar_tv02)
    TextView redstar_tv02;
    @InjectView(R.id.redstar_tv03)
    TextView redstar_tv03;
    @InjectView(R.id.transport_type_iv)
    ImageView transport_type_iv;
    @InjectView(R.id.special_goods_iv)
    ImageView special_goods_iv;
    @InjectView(R.id.vp_send_express_start_city_layout)
    LinearLayout vp_send_express_start_city_layout;
    @InjectView(R.id.packet_type_ll)
    LinearLayout packet_type_ll;
    /**
     * This is the name that getFragName reports for this fragment.
     */
    public static final String TAG = "QueryExpressFragment";
    CountrySortDialog countryDialog;
    CitySortDialog cityDialog;
    /**
     * These are the keys sent with the query. For transport and special goods, "0" means nothing
     * is chosen, and the clear icons and clearContent set them back to it.
     */
    String cityKey, countryKey, transporTypeKey = "0", packetTypeKey, specialGoodsKey = "0";
    /**
     * These are the display names that go into SelectedInfoBean and appear in the result page's
     * prompt.
     */
    String cityName, countryName, packetTypeName, transportTypeName, specialGoodsName;
    /**
     * The value 2 is sent as "t" to the base-data lists, passed as "T" to the address pages,
     * compared with each selection event's queryType, and carried as QueryBean.t, where
     * QueryPriceResultActivity uses it to choose the packet endpoint and prompt format.
     */
    int QUERY_TYPE = 2;


    @Override
    protected View initView(LayoutInflater inflater) {
        // The view is inflated with no parent, so the caller attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_query_express, null);
        // Injection must come before the setHint calls because they read the injected fields.
        ButterKnife.inject(this, view);
        HintText.setHint(destination_country_btn, 15);
        HintText.setHint(weight, 15);
        HintText.setHint(transport_type_btn, 15);
        HintText.setHint(special_goods_btn, 15);
        return view;
    }

    @Override
    protected void initData() {
        // This form hides the start-city layout and the packet-type row.
        vp_send_express_start_city_layout.setVisibility(View.GONE);
        packet_type_ll.setVisibility(View.GONE);
        StringUtil.highlight(0, 1, redstar_tv00);
        StringUtil.highlight(0, 1, redstar_tv01);
        StringUtil.highlight(0, 1, redstar_tv02);
        StringUtil.highlight(0, 1, redstar_tv03);

        // default departure city
        cityName = getString(R.string.shenzhen);
        // The key is set together with the name, so a query made without touching the city button
        // still sends a matching Shenzhen key and name.
        cityKey = ConstantsValue.SHENZHEN_KEY;
    }

    @OnClick({R.id.departure_city_btn, R.id.destination_country_btn, R.id.query_price,
            R.id.special_goods_btn, R.id.transport_type_btn, R.id.transport_type_iv, R.id.special_goods_iv})
    public void click(View v) {
        // The ids are the ones listed in @OnClick, and any other id falls through without doing
        // anything.
        switch (v.getId()) {
            case R.id.departure_city_btn:
                selectCity();
                break;
            case R.id.destination_country_btn:
                selectCountry();
                break;
            case R.id.query_price:
                queryPrice();
                break;
            case R.id.special_goods_btn:
                selectSpecialGoods();
                break;
            case R.id.transport_type_btn:
                selectTransportType();
                break;
            case R.id.transport_type_iv:
                // Clearing goes back to the same state clearContent sets, with key "0", an empty
                // name and the icon hidden. The icon is shown again only when showListDialog
                // stores a choice.
                transporTypeKey = "0";
                transport_type_btn.setText("");
                transportTypeName = "";
                transport_type_iv.setVisibility(View.GONE);
                break;
            case R.id.special_goods_iv:
                special_goods_btn.setText("");
                specialGoodsKey = "0";
                specialGoodsName = "";
                special_goods_iv.setVisibility(View.GONE);
                break;
        }
    }

    void queryPrice() {
        ArrayList<View> views = new ArrayList<View>();
        views.add(departure_city_btn);
        views.add(destination_country_btn);
        views.add(weight);
        // Only departure city, destination country and weight are checked, so transport type and
        // special goods stay optional.
        if (MyViewUtils.isEmpty(views)) {
            showCustomToast(R.string.star_must_input);
        } else {
            String weightText = weight.getText().toString();
            // The two beans carry the same choices in two forms: info holds display names and
            // query holds keys, with QUERY_TYPE first.
            SelectedInfoBean info = new SelectedInfoBean(cityName, countryName, weightText,
                    packetTypeName, transportTypeName, specialGoodsName);
            QueryBean query = new QueryBean(QUERY_TYPE, cityKey, countryKey, weightText,
                    packetTypeKey, transporTypeKey, specialGoodsKey);
            Bundle bundle = new Bundle();

            // The result activity reads its extras back under these same two keys, "queryinfo" and
            // "queryresult", so the strings must match there.
            bundle.putSerializable("queryinfo", info);
            bundle.putSerializable("queryresult", query);
            startActivity(QueryPriceResultActivity.class, bundle);
            // The form is cleared once the result page has been started, so coming back shows an
            // empty form with the default city.
            clearContent();
        }
    }

    void clearContent() {
        departure_city_btn.setText(R.string.shenzhen);
        // The default departure city again, as initData sets it, so the sent city is the shown one.
        cityName = getString(R.string.shenzhen);
        cityKey = ConstantsValue.SHENZHEN_KEY;
        destination_country_btn.setText("");
        weight.setText("");
        transport_type_btn.setText("");
        transportTypeName = "";
        transporTypeKey = "0";

        specialGoodsName = "";
        specialGoodsKey = "0";
        special_goods_btn.setText("");

        special_goods_iv.setVisibility(View.GONE);
        transport_type_iv.setVisibility(View.GONE);
    }


    void selectSpecialGoods() {
        // Code 3 selects the /BaseData/SI list and the special-goods dialog.
        getDataByNet(3);

    }

    void selectTransportType() {
        // Code 2 selects the /BaseData/Mode list and the transport-type dialog.
        getDataByNet(2);

    }

    /**
     * Builds the URL with t set to QUERY_TYPE, for example type 2 gives
     * createURL("/BaseData/Mode", {t: "2"}), and any other type uses /BaseData/SI. The dialog
     * opens only on a successful response whose Data list is non-empty. A parse failure or a
     * missing Data list is caught and printed, and no dialog opens.
     */
    void getDataByNet(final int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("t", QUERY_TYPE + "");
        String url;
        if (type == 2) {
            url = URLUtils.createURL("/BaseData/Mode", params);
        } else {
            url = URLUtils.createURL("/BaseData/SI", params);
        }
        asyncHttpClient.get(url, new MyTextResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] header, final String result) {
                super.onSuccess(statusCode, header, result);
                try {
                    final CommBean commBean = GsonUtil.changeGsonToBean(result, CommBean.class);
                    // An empty list opens nothing, so the user sees no change for that tap.
                    if (commBean.Data.size() > 0) {
                        if (type == 2) {
                            showListDialog(2, commBean.Data);
                        } else {
                            showListDialog(3, commBean.Data);
                        }
                    }
                    LogUtils.d(commBean.Data.size() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Type 1 is packet type, 2 is transport type and any other value is special goods, and the
     * same code picks both the title and the fields the tapped row fills.
     */
    void showListDialog(final int type, final ArrayList<CommBean.CommData> list) {
        SimpleListDialog dialog = new SimpleListDialog(context);
        dialog.setAdapter(new SimpleListDialogAdapter(context, list));
        dialog.show();
        if (type == 1) {
            dialog.setTitle(R.string.select_packet_type);
        } else if (type == 2) {
            dialog.setTitle(R.string.select_transport_type);
        } else {
            dialog.setTitle(R.string.select_special_goods);
        }
        dialog.setOnSimpleListItemClickListener(new SimpleListDialog.onSimpleListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The list given to the adapter is the one read here, so position indexes the row
                // that was tapped.
                String name = list.get(position).Name;
                String key = list.get(position).Key;
                String id = list.get(position).ID;
                // The packet-type branch stores the row's Key, while transport and special goods
                // store its ID as their key and also fill the button and show the clear icon.
                if (type == 1) {
                    packetTypeName = name;
                    packetTypeKey = key;
                } else if (type == 2) {
                    transport_type_btn.setText(name);
                    transportTypeName = name;
                    transporTypeKey = id;
                    transport_type_iv.setVisibility(View.VISIBLE);
                } else {
                    special_goods_btn.setText(name);
                    specialGoodsName = name;
                    specialGoodsKey = id;
                    special_goods_iv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The chosen country comes back as an event with addressType ADDRESS_ALL_COUNTRY, and the
     * handlers below accept it only when its queryType equals QUERY_TYPE.
     */
    void selectCountry() {
        Bundle bundle = new Bundle();
        bundle.putInt("T", QUERY_TYPE);
        bundle.putInt("address_types", ConstantsValue.ADDRESS_ALL_COUNTRY);
        SortAddress2Activity.goToPage(bundle);

    }

    /**
     * The city page is opened the same way with ADDRESS_CITY, and its result updates cityKey,
     * cityName and the departure button.
     */
    public void selectCity() {
        Bundle bundle = new Bundle();
        bundle.putInt("T", QUERY_TYPE);
        bundle.putInt("address_types", ConstantsValue.ADDRESS_CITY);
        SortAddressActivity.goToPage(bundle);
    }


    public void onEventMainThread(AddressSelectEvent event) {
        // Events with a different queryType are ignored, as are address types other than city and
        // all-country.
        if (QUERY_TYPE == event.queryType) {
            int type = event.addressType;
            if (type == ConstantsValue.ADDRESS_CITY) {
                cityKey = event.key;
                cityName = event.nameCh;
                departure_city_btn.setText(cityName);
            } else if (type == ConstantsValue.ADDRESS_ALL_COUNTRY) {
                countryKey = event.key;
                countryName = event.nameCh;
                destination_country_btn.setText(event.nameCh);
            }
        }
    }


    /**
     * HotStateSelectEvent updates the same fields in the same way as AddressSelectEvent, so
     * whichever of the two arrives last sets the selection.
     */
    public void onEventMainThread(HotStateSelectEvent event) {
        if (QUERY_TYPE == event.queryType) {
            int type = event.addressType;
            if (type == ConstantsValue.ADDRESS_CITY) {
                cityKey = event.key;
                cityName = event.nameCh;
                departure_city_btn.setText(cityName);
            } else if (type == ConstantsValue.ADDRESS_ALL_COUNTRY) {
                countryKey = event.key;
                countryName = event.nameCh;
                destination_country_btn.setText(event.nameCh);
            }
        }
    }

    @Override
    public String getFragName() {
        return TAG;
    }
}
