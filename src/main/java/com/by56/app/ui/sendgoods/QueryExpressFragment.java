/*
 * Runs the express price-query form. Departure city (default Shenzhen), destination country,
 * weight and packet type are required, while transport type and special goods are optional. City
 * and country are picked in SortAddressActivity and come back through the onEventMainThread
 * handlers. Packet types come from a fixed local list, while transport types and special goods are
 * fetched from the server before their list dialog opens. Each choice is held as a display name
 * plus a key; queryPrice packs the names into a SelectedInfoBean and the keys into a QueryBean for
 * QueryPriceResultActivity, then clearContent resets the form.
 */
package com.by56.app.ui.sendgoods;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.by56.app.bean.CommBean.CommData;
import com.by56.app.bean.QueryBean;
import com.by56.app.bean.SelectedInfoBean;
import com.by56.app.event.AddressSelectEvent;
import com.by56.app.event.HotStateSelectEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.ui.dialog.SimpleListDialog;
import com.by56.app.ui.dialog.SimpleListDialog.onSimpleListItemClickListener;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.ui.sortaddress.SortAddressActivity;
import com.by56.app.utils.HintText;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.MyViewUtils;
import com.by56.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * @description 快递查价
 */
public class QueryExpressFragment extends BaseFragment {
  /**
   * Also returned by getFragName.
   */
  public static final String TAG = "QueryExpressFragment";
  @InjectView(R.id.departure_city_btn)
  Button departure_city_btn;
  @InjectView(R.id.destination_country_btn)
  Button destination_country_btn;
  @InjectView(R.id.packet_type_btn)
  Button packet_type_btn;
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

  /**
   * Name/key pairs filled by the dialogs and the address events. The names go to SelectedInfoBean
   * for display, and the keys go to QueryBean.
   */
  String packetTypeKey;
  String packetTypeName;
  String cityKey;
  String cityName;
  String countryKey;
  String countryName;
  String transportTypeName;
  /**
   * Holds "0" until a transport type is chosen; the clear icon and clearContent both reset it to
   * "0".
   */
  String transporTypeKey = "0";
  String specialGoodsName;
  /**
   * Same "0" default and reset as the transport type key.
   */
  String specialGoodsKey = "0";
  /**
   * Sent as "t" with the base-data requests and as "T" to the address picker. It is also compared
   * with each event's queryType, so selections made for other query types are ignored.
   */
  int QUERY_TYPE = 1;

  @Override
  protected View initView(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_query_express, null);
    ButterKnife.inject(this, view);
    HintText.setHint(destination_country_btn, 15);
    HintText.setHint(weight, 15);
    HintText.setHint(transport_type_btn, 15);
    HintText.setHint(special_goods_btn, 15);
    // Hidden here; nothing in this class makes the layout visible again.
    vp_send_express_start_city_layout.setVisibility(View.GONE);

    return view;
  }

  @Override
  protected void initData() {

    // The "key" argument is only logged; nothing else here depends on it.
    Bundle args = getArguments();
    if (args != null) {
      String s = args.getString("key");
      LogUtils.d(""+s);
    }
    StringUtil.highlight(0, 1, redstar_tv00);
    StringUtil.highlight(0, 1, redstar_tv01);
    StringUtil.highlight(0, 1, redstar_tv02);
    StringUtil.highlight(0, 1, redstar_tv03);
    // cityKey is left unset, and queryPrice substitutes ConstantsValue.SHENZHEN_KEY when it is
    // empty. The WPX/"1" default matches the first entry of the packet type list.
    cityName = getString(R.string.shenzhen);
    packetTypeName = "WPX";
    packetTypeKey = "1";
    departure_city_btn.setText(R.string.shenzhen);
  }

  @Override
  public String getFragName() {
    return TAG;
  }


  @OnClick({R.id.departure_city_btn, R.id.destination_country_btn, R.id.packet_type_btn, R.id.query_price, R.id.transport_type_btn, R.id.special_goods_btn, R.id.special_goods_iv, R.id.transport_type_iv})
  public void click(View v) {

    switch (v.getId()) {
      case R.id.departure_city_btn:
        selectCity();
        break;
      case R.id.destination_country_btn:
        selectCountry();
        break;
      case R.id.packet_type_btn:
        selectPacketType();
        break;
      case R.id.query_price:
        queryPrice();
        break;
      case R.id.transport_type_btn:
        selectTransportType();
        break;
      case R.id.special_goods_btn:
        selectSpecialGoods();
        break;
      // Clears the optional transport type back to key "0" and hides its clear icon.
      case R.id.transport_type_iv:
        transporTypeKey = "0";
        transport_type_btn.setText("");
        transportTypeName = "";
        transport_type_iv.setVisibility(View.GONE);
        break;
      // Same for special goods. This case has no break and falls into default, which only breaks.
      case R.id.special_goods_iv:
        special_goods_btn.setText("");
        specialGoodsKey = "0";
        specialGoodsName = "";
        special_goods_iv.setVisibility(View.GONE);
      default:
        break;
    }
  }


  void queryPrice() {

    ArrayList<View> list = new ArrayList<View>();
    list.add(departure_city_btn);
    list.add(destination_country_btn);
    list.add(weight);
    list.add(packet_type_btn);
    if (MyViewUtils.isEmpty(list)) {
      showCustomToast(R.string.star_must_input);
      return;
    } else {
      // Weight is passed on as typed, without trimming or number parsing.
      String weightText = weight.getText().toString();

      SelectedInfoBean selectedBean = new SelectedInfoBean(cityName, countryName, weightText, packetTypeName, transportTypeName, specialGoodsName);
      // After clearContent, cityKey is empty while the button shows Shenzhen again, so this
      // fallback keeps the name and the key in step.
      if (TextUtils.isEmpty(cityKey)){
        cityKey=ConstantsValue.SHENZHEN_KEY;
      }
      QueryBean queryBean = new QueryBean(QUERY_TYPE, cityKey, countryKey, weightText, packetTypeKey, transporTypeKey, specialGoodsKey);
      Bundle bundle = new Bundle();
      bundle.putSerializable("queryinfo", selectedBean);
      bundle.putSerializable("queryresult", queryBean);
      // The form is cleared right after the result page is started.
      startActivity(QueryPriceResultActivity.class, bundle);
      clearContent();
    }
  }

  /**
   * Only the values below are reset. Packet type, countryKey and countryName keep their last
   * values.
   */
  void clearContent() {
    departure_city_btn.setText(R.string.shenzhen);
    cityName = getString(R.string.shenzhen);
    destination_country_btn.setText("");
    weight.setText("");
    // Emptied rather than set to the Shenzhen key; queryPrice fills it in when needed.
    cityKey = "";
    transport_type_btn.setText("");
    transportTypeName = "";
    transporTypeKey = "0";
    specialGoodsName = "";
    specialGoodsKey = "0";
    special_goods_btn.setText("");
    special_goods_iv.setVisibility(View.GONE);
    transport_type_iv.setVisibility(View.GONE);
  }

  /**
   * Type 3 makes getDataByNet fetch from /BaseData/SI and open the special goods dialog.
   */
  void selectSpecialGoods() {
    getDataByNet(3);
  }

  /**
   * Type 2 selects the /BaseData/Mode request and the transport type dialog.
   */
  void selectTransportType() {
    getDataByNet(2);
  }

  void selectPacketType() {

    // Packet types need no request. Dialog type 1 stores the chosen Key, "1" for WPX or "2" for
    // DOC.
    ArrayList<CommData> packetList = new ArrayList<CommData>();
    packetList.add(new CommBean.CommData("WPX", "1"));
    packetList.add(new CommBean.CommData("DOC", "2"));
    showListDialog(1, packetList);
  }

  //2，运输方式
  //3，特殊货物
  void getDataByNet(final int type) {

    // Any type other than 2 uses /BaseData/SI, so the two requests differ only in the path.
    Map<String, String> params = new HashMap<String, String>();
    params.put("t", "" + QUERY_TYPE);
    String url;
    if (type == 2) {
      url = URLUtils.createURL("/BaseData/Mode", params);
    } else {
      url = URLUtils.createURL("/BaseData/SI", params);
    }

    asyncHttpClient.get(url, new MyTextResponseHandler(context) {

      @Override
      public void onSuccess(int statusCode, Header[] header, String result) {
        LogUtils.d("-------特殊物品->"+result);
        super.onSuccess(statusCode, header, result);
        try {
          CommBean bean = GsonUtil.changeGsonToBean(result,
              CommBean.class);
          // Empty Data shows no dialog. A null Data throws, and the exception is only logged
          // below.
          if (bean.Data.size() > 0) {
            if (type == 2) {
              showListDialog(2, bean.Data);
            } else {
              showListDialog(3, bean.Data);
            }
          }
          LogUtils.d(""+bean.Data.size());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Type 1 titles the dialog for packet type, type 2 for transport type, and any other value for
   * special goods. The title is set after show, on the already visible dialog.
   */
  void showListDialog(final int type, final ArrayList<CommData> list) {
    SimpleListDialog dialog = new SimpleListDialog(context);
    SimpleListDialogAdapter adapter = new SimpleListDialogAdapter(context, list);
    dialog.setAdapter(adapter);
    dialog.show();
    if (type == 1) {
      dialog.setTitle(R.string.select_packet_type);
    } else if (type == 2) {
      dialog.setTitle(R.string.select_transport_type);
    } else {
      dialog.setTitle(R.string.select_special_goods);
    }
    dialog.setOnSimpleListItemClickListener(new onSimpleListItemClickListener() {

      @Override
      public void onItemClick(int position) {
        // position indexes the same list given to the adapter. Packet types store Key, while
        // transport types and special goods store ID and show their clear icon.
        String name = list.get(position).Name;
        String key = list.get(position).Key;
        String ID = list.get(position).ID;
        if (type == 1) {
          packet_type_btn.setText(name);
          packetTypeName = name;
          packetTypeKey = key;
        } else if (type == 2) {
          transport_type_btn.setText(name);
          transportTypeName = name;
          transporTypeKey = ID;
          transport_type_iv.setVisibility(View.VISIBLE);
        } else {
          special_goods_btn.setText(name);
          specialGoodsName = name;
          specialGoodsKey = ID;
          special_goods_iv.setVisibility(View.VISIBLE);
        }
      }
    });
  }


  /**
   * The picked country does not come back as a result here; it arrives through onEventMainThread
   * with ADDRESS_ALL_COUNTRY.
   */
  void selectCountry() {
    Bundle bundle = new Bundle();
    bundle.putInt("T", QUERY_TYPE);
    bundle.putInt("address_types", ConstantsValue.ADDRESS_ALL_COUNTRY);
    SortAddressActivity.goToPage(bundle);
  }

  /**
   * Same as selectCountry but with ADDRESS_CITY; the answer fills cityKey, cityName and the
   * departure button.
   */
  public void selectCity() {
    Bundle bundle = new Bundle();
    bundle.putInt("T", QUERY_TYPE);
    bundle.putInt("address_types", ConstantsValue.ADDRESS_CITY);
    SortAddressActivity.goToPage(bundle);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // initData reads "key" from getArguments(), not from this saved state.
    outState.putString("key", "select");
    super.onSaveInstanceState(outState);
  }



  /**
   * Events whose queryType differs from QUERY_TYPE, or whose address type is neither city nor
   * all-country, change nothing. For example, a city event with queryType 1 sets cityKey and
   * cityName and relabels the departure button.
   */
  public void onEventMainThread(AddressSelectEvent event) {
    if (QUERY_TYPE == event.queryType) {
      if (event.addressType == ConstantsValue.ADDRESS_CITY) {
        cityKey = event.key;
        cityName = event.nameCh;
        departure_city_btn.setText(cityName);

      } else if (event.addressType == ConstantsValue.ADDRESS_ALL_COUNTRY) {
        countryKey = event.key;
        countryName = event.nameCh;
        destination_country_btn.setText(event.nameCh);
      }
    }
  }

  /**
   * Handles hot-state selections with exactly the same rules as the AddressSelectEvent handler.
   */
  public void onEventMainThread(HotStateSelectEvent event) {
    if (QUERY_TYPE == event.queryType) {
      if (event.addressType == ConstantsValue.ADDRESS_CITY) {
        cityKey = event.key;
        cityName = event.nameCh;
        departure_city_btn.setText(cityName);

      } else if (event.addressType == ConstantsValue.ADDRESS_ALL_COUNTRY) {
        countryKey = event.key;
        countryName = event.nameCh;
        destination_country_btn.setText(event.nameCh);
      }
    }
  }


}
