/*
 * Lets the user create or edit a receiving or sending address and post it to the server. initData
 * reads the launch bundle, sets the title, and for a non-zero id asks the Presenter for the
 * record, which comes back through onSuccess to fill the form. A location dialog, province, city
 * and country pickers, and their onEventMainThread result handlers share countryKey, provinceKey,
 * cityKey and locationType, which saveAddress later sends to Modify. Delete runs through a confirm
 * dialog whose DialogEvent triggers httpSend through CommService; a successful BaseEvent result
 * then closes the screen.
 */
package com.by56.app.ui.address;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.adapter.SimpleListDialogAdapter;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.AddressManageBean;
import com.by56.app.bean.CommBean;
import com.by56.app.event.AddressSelectEvent;
import com.by56.app.event.BaseEvent;
import com.by56.app.event.DialogEvent;
import com.by56.app.event.HotStateSelectEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.service.CommService;
import com.by56.app.ui.dialog.SimpleListDialog;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.ui.sortaddress.SortAddressActivity;
import com.by56.app.ui.sortaddress.SortCityActivity;
import com.by56.app.ui.sortaddress.SortProvinceActivity;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.MyViewUtils;
import com.by56.app.utils.StringUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建收货或寄送地址
 */
public class NewAddressActivity extends BaseActivity implements IBaseView {

    /**
     * These view fields are package-private so the injector in this package can assign them; they
     * are valid only after initView has run.
     */
    @InjectView(R.id.location_btn)
    Button locationBtn;
    @InjectView(R.id.address_detail_cet)
    ClearEditText addressDetailCet;

    @InjectView(R.id.name_cet)
    ClearEditText nameCet;
    @InjectView(R.id.mobile_cet)
    ClearEditText mobileCet;
    @InjectView(R.id.phone_cet)
    ClearEditText phoneCet;
    @InjectView(R.id.email_cet)
    ClearEditText emailCet;
    @InjectView(R.id.postcode_cet)
    ClearEditText postcodeCet;

    @InjectView(R.id.province_cet)
    ClearEditText province_cet;
    @InjectView(R.id.city_cet)
    ClearEditText city_cet;

    @InjectView(R.id.setdefault_cb)
    CheckBox setdefault_cb;

    @InjectView(R.id.delete_btn)
    Button deleteBtn;
    @InjectView(R.id.save_btn)
    Button saveBtn;

    @InjectView(R.id.province_btn)
    Button province_btn;
    @InjectView(R.id.city_btn)
    Button city_btn;
    @InjectView(R.id.overseas_country_btn)
    Button overseas_country_btn;

    @InjectView(R.id.delete_tv)
    TextView delete_tv;

    @InjectView(R.id.province_ll)
    LinearLayout province_ll;
    @InjectView(R.id.city_ll)
    LinearLayout city_ll;
    @InjectView(R.id.overseas_country_ll)
    LinearLayout overseas_country_ll;

    //所选国家、地区、境内的key
    private String countryKey;
    /**
     * Null until a province is picked or an address is loaded; selectLocation resets it, and
     * selectCity refuses to open the city picker while it is empty.
     */
    private String provinceKey;
    /**
     * Set from a city pick result or a loaded address, reset by selectLocation, and sent as
     * CityKey even when still null.
     */
    private String cityKey;
    /**
     * Set by picking location "1" or "2" in the location dialog, or from a loaded address.
     * selectProvince, selectCity and the province result call equals on it.
     */
    private String locationType; // 所在地类型（"1"、"2"）

    /**
     * Created in initData; the outcome of its request arrives as a BaseEvent carrying the type
     * passed to commHttp.
     */
    private CommService commService;

    /**
     * 0 means a new address. A non-zero id shows the delete controls, loads the record in
     * initData, and is the Id sent to Modify, Delete and SetDefault.
     */
    private int addressID;
    /**
     * Comes from the bundle or from addressItem; it picks the title and is sent as AddressType on
     * save.
     */
    private int addressType; // 收货地址类型(0为收货,1为寄件)
    public static final String ADDRESS_ID = "addressid";
    /**
     * Only the single-argument goToPage sets this; when present, its type and id override the
     * bundle ints.
     */
    private AddressManageBean.Address.AddressItem addressItem;

    /**
     * The activity, which implements IBaseView, is passed for both arguments; onSuccess below
     * casts the result to AddressManageBean, the class getDetailById requests.
     */
    private Presenter presenter;
    private static final String ADDRESSITEM = "addressitem";

    /**
     * 编辑收货地址和发件地址
     * @param addressType
     * @param addressId
     */
    public static void goToPage(int addressType, int addressId) {
        // The key strings here must match the ones initData reads; for example
        // goToPage(ADDRESS_MANAGE_RECEIVE, 0) opens an empty form with the receive title, while a
        // non-zero id opens it for editing.
        Bundle bundle = new Bundle();
        bundle.putInt("address_manage_type", addressType);
        bundle.putInt(ADDRESS_ID, addressId);
        startActivity(NewAddressActivity.class, bundle);
    }

    /**
     * @param addressItem
     */
    public static void goToPage(AddressManageBean.Address.AddressItem addressItem) {
        // No type or id keys are put here, so initData's getInt calls yield 0 and are then
        // replaced by the item's AddressType and Id.
        Bundle bundle = new Bundle();
        bundle.putSerializable(ADDRESSITEM, addressItem);
        startActivity(NewAddressActivity.class, bundle);
    }

    public static final int DETAILADDRESS = 0x0A;
    /**
     * setContentView must come before inject so the ids can be found, and initData dereferences
     * the bound views, so it depends on this having run.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addaddressdetail);
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        // INVISIBLE rather than GONE keeps the delete controls' space in the layout, so showing
        // them later does not shift the form.
        deleteBtn.setVisibility(View.INVISIBLE); //默认不显示删除按钮
        delete_tv.setVisibility(View.INVISIBLE);
        commService = new CommService(context);
        presenter = new Presenter(this, this);

        // Without extras, addressType and addressID stay 0, no title is set and no record is
        // loaded.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key. When the address-item overload of
            // goToPage is used, the type and id come from the item, so its detail is fetched.
            addressType = bundle.getInt("address_manage_type");
            addressID = bundle.getInt(ADDRESS_ID);
            addressItem = (AddressManageBean.Address.AddressItem) bundle.getSerializable(ADDRESSITEM);
            if (addressItem != null) {
                addressType = addressItem.AddressType;
                addressID = addressItem.Id;
            }
            // If addressType matches neither constant, initTitleBar is not called at all.
            if (addressType == ConstantsValue.ADDRESS_MANAGE_RECEIVE) {
                initTitleBar(R.string.add_receive_address);
            } else if (addressType == ConstantsValue.ADDRESS_MANAGE_SEND) {
                initTitleBar(R.string.add_sender_address);
            }

            // For example, an id of 42 reveals the delete controls and sends a detail request with
            // Id=42; the form is filled only when onSuccess arrives.
            if (addressID != 0) {
                deleteBtn.setVisibility(View.VISIBLE);
                delete_tv.setVisibility(View.VISIBLE);
                getDetailById(addressID); // 获取详情
            }
        }
        // The labels are styled whether or not a bundle was supplied.
        StringUtil.highlightStar(tv00);
        StringUtil.highlightStar(tv01);
        StringUtil.highlightStar(tv02);
        StringUtil.highlightStar(tv03);
        StringUtil.highlightStar(tv04);
        StringUtil.highlightStar(tv05);
        StringUtil.highlightStar(tv06);
        StringUtil.highlightStar(tv07);
    }

    /**
     * The injector attaches listeners for exactly these six ids, so each case here is reached only
     * for a view listed in the annotation.
     */
    @OnClick({R.id.city_btn, R.id.province_btn, R.id.save_btn, R.id.location_btn, R.id.overseas_country_btn,R.id.delete_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.city_btn:
                selectCity();
                break;
            case R.id.province_btn:
                selectProvince();
                break;
            case R.id.save_btn:
                saveAddress();
                break;
            case R.id.location_btn:
                selectLocation();
                break;
            case R.id.overseas_country_btn:
                selectCountry(); // 选择境外国家
                break;
            case R.id.delete_btn:
                // delete_tv is tinted while the confirm dialog is open; the DialogEvent handler
                // restores text_color whichever choice the user makes.
                delete_tv.setTextColor(getResources().getColor(R.color.yellow_btn));
                showCommDialog(R.string.delete_address, R.string.isdelete_address);
                break;
        }
    }

    @InjectView(R.id.tv00) TextView tv00;
    @InjectView(R.id.tv01) TextView tv01;
    @InjectView(R.id.tv02) TextView tv02;
    @InjectView(R.id.tv03) TextView tv03;
    @InjectView(R.id.tv04) TextView tv04;
    @InjectView(R.id.tv05) TextView tv05;
    @InjectView(R.id.tv06) TextView tv06;
    @InjectView(R.id.tv07) TextView tv07;

    /**
     * Fills the form from a loaded record and also derives locationType from the country key, so
     * the province and city pickers work on an edited address without reopening the location
     * dialog.
     */
    private void initAddressView(AddressManageBean.Address address) {
        addressDetailCet.setText(address.Address);
        nameCet.setText(address.LinkName);
        mobileCet.setText(address.LinkMobile);
        phoneCet.setText(address.LinkTel);
        emailCet.setText(address.Email);
        postcodeCet.setText(address.Zipcode);
        locationBtn.setText(address.Country);
        province_btn.setText(address.Province);
        city_btn.setText(address.City);
        if (address.CountryKey.equals(ConstantsValue.EMPTY_KEY)) { // 全零的国家key按中国大陆处理
            countryKey = ConstantsValue.CHINA_KEY;
        } else {
            countryKey = address.CountryKey;
        }
        // 与选择所在地时一样: 中国大陆为"1", 其他按"2"选省份和城市
        locationType = countryKey.equals(ConstantsValue.CHINA_KEY) ? "1" : "2";
        provinceKey = address.ProvinceKey;
        cityKey = address.CityKey;
        // The checkbox is only ever checked here, never unchecked, so a non-default record leaves
        // it as laid out.
        if (address.IsDefault) {
            setdefault_cb.setChecked(true); // 是否默认
        }
    }

    /**
     * Sends SetDefault only when the checkbox is ticked; otherwise no request is made.
     */
    private void setAddressDefault() {
        if (setdefault_cb.isChecked()) {
            httpSend(BaseEvent.ADDRESS_SETDEFAULT);
        }
    }

    /**
     * 弹框回调
     *
     * @param event
     */
    public void onEventMainThread(DialogEvent event) {
        // Only a confirmed choice sends the delete request, using the current addressID.
        if (event.select) {//删除操作
            httpSend(BaseEvent.ADDRESS_DELETE); // 2代表删除地址
        }
        delete_tv.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * Only a successful delete closes the screen; a successful SetDefault, any failure, and other
     * event types leave it open.
     */
    public void onEventMainThread(BaseEvent event) {
        if (event.isResult()) {
            if (event.type == BaseEvent.ADDRESS_DELETE) { //删除回调做的操作
               onBackPressed();
            } else if (event.type == BaseEvent.ADDRESS_SETDEFAULT) {
            }
        }
    }

    /**
     * 设置默认地址或者删除地址
     *
     * @param type 指定接口
     */
    private void httpSend(int type) {
        // url stays null for any other type; the two constants handled here are the only ones this
        // class passes in.
        String url = null;
        if (type == BaseEvent.ADDRESS_DELETE) { // 删除
            url = URLUtils.createURL("/Customer/Address/Delete");
        } else if (type == BaseEvent.ADDRESS_SETDEFAULT) { // 设置默认
            url = URLUtils.createURL("/Customer/Address/SetDefault");
        }

        RequestParams params = new RequestParams();
        // For a new address addressID is 0, but the delete button is hidden in that case, so
        // delete is sent only for a loaded record.
        params.put("Id", addressID);
        // The type is passed on so the BaseEvent handler can compare event.type against these same
        // constants.
        commService.commHttp("get", url, params, type);
    }

    /**
     * 由iD查询地址详情
     *
     * @param id 获取到的地址id
     */
    private void getDetailById(int id) {
        RequestParams params = new RequestParams();
        params.put("Id", id);

        // AddressManageBean.class tells getData what to parse into, which lets onSuccess cast the
        // bean without checking.
        String url = URLUtils.createURL("/Customer/Address");
        presenter.getData("get", url, params, AddressManageBean.class);
    }

    /**
     * 选择国家
     */
    private void selectCountry() {
        // Both the AddressSelectEvent and HotStateSelectEvent handlers accept a country only when
        // queryType is 1 and addressType is ADDRESS_ALL_COUNTRY, so these bundle values must stay
        // aligned with those checks.
        Bundle bundle = new Bundle();
        bundle.putInt("T", 1);
        bundle.putInt("address_types", ConstantsValue.ADDRESS_ALL_COUNTRY); // 国家3,省份2
        SortAddressActivity.goToPage(bundle);
    }

    /**
     * 选择省份
     */
    private void selectProvince() {

        // locationType "1" opens the CHINA_KEY province list and any other value opens the
        // TAIWAN_KEY list; it is set by the location dialog or by initAddressView.
        if (locationType.equals("1")) {
            SortProvinceActivity.goToPage(SortProvinceActivity.CHINA_KEY);
        } else {
            SortProvinceActivity.goToPage(SortProvinceActivity.TAIWAN_KEY);
        }
    }

    /**
     * 选择城市
     */
    private void selectCity() {

        // Because selectLocation nulls provinceKey, changing the location forces the user to pick
        // a province again before a city.
        if (TextUtils.isEmpty(provinceKey)) {
            showCustomToast(R.string.please_input_province_first);
        } else if (locationType.equals("1")) {
            SortCityActivity.goToPage(provinceKey, SortCityActivity.ADDADDRESS, SortCityActivity.CHINA_KEY);
        } else {
            SortCityActivity.goToPage(provinceKey, SortCityActivity.ADDADDRESS, SortCityActivity.TAIWAN_KEY); // 国际港澳台城市

        }
    }

    /**
     * 选择完地址后回调
     *
     * @param event
     */
    public void onEventMainThread(AddressSelectEvent event) {
        // A province result stores its key and at once opens the city picker for that province; if
        // locationType is neither "1" nor "2", no picker opens.
        if (event.addressType == ConstantsValue.ADDRESS_PROVINCE) {
            province_btn.setText(event.nameCh);
            provinceKey = event.key;
            if (locationType.equals("1")) {
                SortCityActivity.goToPage(provinceKey, SortCityActivity.ADDADDRESS, SortCityActivity.CHINA_KEY);

            } else if (locationType.equals("2")) {
                SortCityActivity.goToPage(provinceKey, SortCityActivity.ADDADDRESS, SortCityActivity.TAIWAN_KEY); // 国际港澳台城市
            }
        } else if (event.addressType != ConstantsValue.ADDRESS_ALL_COUNTRY) { // 国家的结果在下面处理
            city_btn.setText(event.nameCh); // 选完城市直接回调城市名字显示在城市控件上
            cityKey = event.key;
            LogUtils.d(cityKey);
        }
        // This is a separate if rather than an else branch; a country result skips the city branch
        // above because of its != check and is handled here.
        if (1 == event.queryType && event.addressType == ConstantsValue.ADDRESS_ALL_COUNTRY) { // 国家选择/境外
            countryKey = event.key;
            overseas_country_btn.setText(event.nameCh);
        }
    }

    /**
     * 选择热门国家后回调
     */
    public void onEventMainThread(HotStateSelectEvent event) {
        // A hot-country pick updates the same state as a country pick in the AddressSelectEvent
        // handler.
        if (1 == event.queryType && event.addressType == ConstantsValue.ADDRESS_ALL_COUNTRY) { // 国家选择/境外
            countryKey = event.key;
            overseas_country_btn.setText(event.nameCh);
        }
    }

    /**
     * 保存地址
     */
    private void saveAddress() {
        // Only these five views are checked with MyViewUtils.isEmpty; phone, email, province and
        // city may be left blank. When the check fails, a toast shows and nothing is sent.
        ArrayList<View> views = new ArrayList<>();
        views.add(locationBtn); // 所在地
        views.add(addressDetailCet); // 详细地址
        views.add(nameCet); // 联系人
        views.add(mobileCet); // 手机号
        views.add(postcodeCet); // 邮编
        if (MyViewUtils.isEmpty(views)) { // 必填项为空
            showCustomToast(R.string.star_must_input);
        } else {
            String url = URLUtils.createURL("/Customer/Address/Modify");
            RequestParams params = new RequestParams();
            // The same Modify endpoint serves both cases: Id 0 for a new record, and the loaded id
            // when editing.
            if (addressID != 0) {
                params.put("Id", addressID);
            } else {
                params.put("Id", 0);
            }
            params.put("AddressType", addressType); // 收货地址类型(0为收货,1为寄件)
            params.put("IsDefault", setdefault_cb.isChecked());
            params.put("LinkName", nameCet.getText().toString());
            params.put("LinkTel", phoneCet.getText().toString());
            params.put("LinkMobile", mobileCet.getText().toString());
            params.put("Email", emailCet.getText().toString());
            params.put("Zipcode", postcodeCet.getText().toString());
            params.put("CountryKey", countryKey);
            // Province and City are read from the typed overseas fields, while ProvinceKey and
            // CityKey carry the picker selections.
            params.put("Province", province_cet.getText().toString());
            params.put("City", city_cet.getText().toString());
            params.put("ProvinceKey", provinceKey);
            params.put("CityKey", cityKey);
            params.put("Address", addressDetailCet.getText().toString());

            // The response is parsed as JSON with ResultCode and Message: 0 shows the success
            // toast, and any other code shows the server's Message. The activity stays open either
            // way, and a parse error is only printed.
            asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {

                @Override
                public void onSuccess(int statusCode, Header[] header, String result) {
                    super.onSuccess(statusCode, header, result);
                    int resultCode;
                    String message;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        resultCode = jsonObject.getInt("ResultCode");
                        message = jsonObject.getString("Message");
                        if (resultCode == 0) {
                            NewAddressActivity.this.showCustomToast(R.string.add_address_success);
                        } else {
                            NewAddressActivity.this.showCustomToast(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * 选择位置
     */
    private void selectLocation() {
        // 清空地址后重新选择位置
        province_btn.setText("");
        // Clearing the old province and city first ensures no key from the previous location is
        // sent with the new one.
        city_btn.setText("");
        provinceKey = null;
        cityKey = null;

        final String[] locations = getResources().getStringArray(R.array.locations);
        final List<CommBean.CommData> list = new ArrayList<>();
        for (int i = 0; i < locations.length; i++) {
            // Each entry's key is its 1-based index as a string, so the third array item gets key
            // "3", which is the value the switch below matches.
            CommBean.CommData data = new CommBean.CommData(locations[i], String.valueOf(i + 1));
            list.add(data);
        }
        SimpleListDialog dialog = new SimpleListDialog(this);
        dialog.setAdapter(new SimpleListDialogAdapter(this, list));
        dialog.show();
        dialog.setTitle(R.string.select_location);
        dialog.setOnSimpleListItemClickListener(new SimpleListDialog.onSimpleListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String name = list.get(position).Name; // 选择位置
                String key = list.get(position).Key; // 从1开始的位置序号
                locationBtn.setText(name);
                province_ll.setVisibility(View.VISIBLE);
                city_ll.setVisibility(View.VISIBLE);
                // Keys "1" and "2" set countryKey and locationType and show the picker buttons.
                // Key "3" shows the overseas fields and leaves countryKey to the country picker.
                // Any other key only shows the province and city rows.
                switch (key) {
                    case "1": // 中国大陆
                        countryKey = ConstantsValue.CHINA_KEY;
                        showSelectLocation(key);
                        break;
                    case "2": // 中国香港
                        countryKey = ConstantsValue.TAIWAN_KEY;
                        showSelectLocation(key);
                        break;
                    case "3": // 境外，选择国家并手动输入省份和城市
                        overseas_country_ll.setVisibility(View.VISIBLE);
                        city_btn.setVisibility(View.GONE);
                        province_btn.setVisibility(View.GONE);
                        province_cet.setVisibility(View.VISIBLE);
                        city_cet.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });

    }

    /**
     * 显示所在地
     * @param key 所在类型
     */
    private void showSelectLocation(String key) {
        // Setting locationType here is what makes selectProvince, selectCity and the province
        // result choose the matching list.
        locationType = key;
        overseas_country_ll.setVisibility(View.GONE);
        province_cet.setVisibility(View.GONE);
        city_cet.setVisibility(View.GONE);
        city_btn.setVisibility(View.VISIBLE);
        city_btn.setText("");
        province_btn.setVisibility(View.VISIBLE);
        province_btn.setText("");
    }

    /**
     * Receives the record requested by getDetailById; ResultCode is only logged before Data fills
     * the form.
     */
    @Override
    public <T> void onSuccess(T bean) {
        AddressManageBean addressBean = (AddressManageBean) bean;
        LogUtils.d(addressBean.ResultCode + "");
        initAddressView(addressBean.Data);
    }

    /**
     * Nothing is done on failure or timeout, so an edited address keeps an empty form with the
     * delete controls visible.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onTimeOut() {

    }
}
