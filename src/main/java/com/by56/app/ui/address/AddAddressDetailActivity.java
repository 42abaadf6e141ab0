/*
 * Shows a saved address in editable form. goToPage packs the address item into a bundle, and
 * initData reads it back and fills the fields. The province and city buttons open picker screens
 * whose choice returns through an AddressSelectEvent. Save posts all fields to the modify
 * endpoint. Delete asks for confirmation through a common dialog, and a confirmed DialogEvent
 * sends a delete request through CommService; a successful delete closes the screen. provinceKey
 * and cityKey start from the item and are replaced by picker results, so a save sends the latest
 * selection.
 */
package com.by56.app.ui.address;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.AddressManageBean;
import com.by56.app.event.AddressSelectEvent;
import com.by56.app.event.BaseEvent;
import com.by56.app.event.DialogEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.service.CommService;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.ui.sortaddress.SortCityActivity;
import com.by56.app.ui.sortaddress.SortProvinceActivity;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看地址详情或编辑地址详情
 * 
 */
public class AddAddressDetailActivity extends BaseActivity {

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
	@InjectView(R.id.setdefault_cb)
	CheckBox setdefault_cb;
	@InjectView(R.id.delete_btn)
	Button deleteBtn;
	@InjectView(R.id.province_btn)
	Button province_btn;
	@InjectView(R.id.city_btn)
	Button city_btn;
	@InjectView(R.id.save_btn)
	Button saveBtn;
	@InjectView(R.id.delete_tv)
	TextView delete_tv;

	/**
	 * Bundle key shared by goToPage when writing the item and initData when reading it.
	 */
	private static final String ADDRESSITEM = "addressitem";
	
	private String cityKey;
	private String provinceKey;
	/**
	 * Set only from the launch bundle; every request reads its Id, so the screen relies on being
	 * opened through goToPage.
	 */
	private AddressManageBean.Address.AddressItem addressItem;
	private CommService commService;

	/**
	 * The item goes into the bundle with putSerializable, so its type must be Serializable.
	 */
	public static  void goToPage(AddressManageBean.Address.AddressItem data) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(ADDRESSITEM, data);
		startActivity(AddAddressDetailActivity.class, bundle);
	}

	@Override
	protected void initView(Bundle bundle) {
		setContentView(R.layout.activity_addaddressdetail);
		// Injection must follow setContentView, or the lookups would not find the layout's views.
		ButterKnife.inject(this);
	}

	@Override
	protected void initData() {
		commService = new CommService(context);
		Bundle bundle = getIntent().getExtras();
		// Without extras no title is set and addressItem stays null.
		if (bundle != null) {
			initTitleBar(R.string.add_address_detail);
			addressItem = (AddressManageBean.Address.AddressItem) bundle.getSerializable(ADDRESSITEM);
			initAddressView(addressItem);
		}
	}

	private void initAddressView(AddressManageBean.Address.AddressItem addressItem) {
		addressDetailCet.setText(addressItem.Address);
		nameCet.setText(addressItem.LinkName);
		mobileCet.setText(addressItem.LinkMobile);
		phoneCet.setText(addressItem.LinkTel);
		emailCet.setText(addressItem.Email);
		postcodeCet.setText(addressItem.Zipcode);
		provinceKey = addressItem.ProvinceKey;
		cityKey = addressItem.CityKey;
		if (addressItem.IsDefault) {
			setdefault_cb.setChecked(true);
		}
	}

	@OnClick({ R.id.location_btn, R.id.city_btn, R.id.save_btn, R.id.delete_btn, R.id.province_btn })
	public void click(View view) {
		switch (view.getId()) {
		case R.id.location_btn:
			break;
		case R.id.city_btn:
			selectCity();
			break;
		case R.id.province_btn:
			selectProvince();
			break;
		case R.id.save_btn:
			saveAddress();
			break;
		case R.id.delete_btn:
			// Highlights the delete label while the confirmation is open; the DialogEvent handler
			// restores the colour whichever choice is made.
			delete_tv.setTextColor(getResources().getColor(R.color.yellow_btn));
			showCommDialog(R.string.delete_address, R.string.isdelete_address);
			break;
		}
	}

	private void selectProvince() {
		// 与城市选择一样按中国大陆的省份
		SortProvinceActivity.goToPage(SortProvinceActivity.CHINA_KEY);
	}

	private void selectCity() {
		// The city picker needs a province key, since it is opened with that province.
		if (TextUtils.isEmpty(provinceKey)) {
			showCustomToast(R.string.please_input_province_first);
		} else {
			SortCityActivity.goToPage(provinceKey, SortCityActivity.ADDADDRESS, SortCityActivity.CHINA_KEY);
		}
	}

	/**
	 * 地址选择结果返回
	 */
	public void onEventMainThread(AddressSelectEvent event){
		// A province pick replaces the key and opens the city picker straight away; cityKey keeps
		// its old value until the city pick returns.
		if (event.addressType == ConstantsValue.ADDRESS_PROVINCE) {
			province_btn.setText(event.nameCh);
			provinceKey = event.key;
			// 选择市
			SortCityActivity.goToPage(provinceKey, SortCityActivity.ADDADDRESS, SortCityActivity.CHINA_KEY);
		} else {
			city_btn.setText(event.nameCh);
			cityKey = event.key;
		}
	}

	/** 保存编辑后的地址，勾选时同时设为默认 */
	private void saveAddress() {
		// IsDefault is taken from the check box at save time, so ticking it is applied through
		// this single modify request.
		RequestParams params = new RequestParams();
		params.put("Id", addressItem.Id);
		params.put("AddressType", addressItem.AddressType);
		params.put("IsDefault", setdefault_cb.isChecked());
		params.put("LinkName", nameCet.getText().toString());
		params.put("LinkTel", phoneCet.getText().toString());
		params.put("LinkMobile", mobileCet.getText().toString());
		params.put("Email", emailCet.getText().toString());
		params.put("Zipcode", postcodeCet.getText().toString());
		params.put("CountryKey", addressItem.CountryKey);
		// Province and City send the names stored in the original item, while ProvinceKey and
		// CityKey send the current selection.
		params.put("Province", addressItem.Province);
		params.put("City", addressItem.City);
		params.put("ProvinceKey", provinceKey);
		params.put("CityKey", cityKey);
		params.put("Address", addressDetailCet.getText().toString());
		asyncHttpClient.post(URLUtils.createURL("/Customer/Address/Modify"), params, new MyTextResponseHandler(context) {
			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getInt("ResultCode") == 0) {
						showCustomToast(R.string.add_address_success);
						// Posts BaseEvent(true) so the address list reloads.
						eventBus.post(new BaseEvent(true)); // 地址列表重新加载
					} else {
						showCustomToast(jsonObject.getString("Message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void setAddressDefault() {
		if(setdefault_cb.isChecked()){
			httpSend(BaseEvent.ADDRESS_SETDEFAULT);
		}
	}

	public void onEventMainThread(DialogEvent event){
		// Only a confirmed dialog sends the delete; the label colour is reset in either case.
		if (event.select) {
			httpSend(BaseEvent.ADDRESS_DELETE);
		}
		delete_tv.setTextColor(getResources().getColor(R.color.text_color));
	}
	
	/**
	 * Only a successful result of type ADDRESS_DELETE leaves the screen.
	 */
	public void onEventMainThread(BaseEvent event){
		if (event.isResult()) {
			if (event.type == BaseEvent.ADDRESS_DELETE) {
				onBackPressed();
			}else if (event.type == BaseEvent.ADDRESS_SETDEFAULT) {
			}
		}
	}

	
	/*** 网络请求 */
	private void httpSend(int type) {
		String url = null;
		// The type picks the endpoint and is passed to commHttp with the request; the BaseEvent
		// handler compares event.type against these same constants.
		if (type == BaseEvent.ADDRESS_DELETE) {
			url = URLUtils.createURL("/Customer/Address/Delete");
		} else if(type == BaseEvent.ADDRESS_SETDEFAULT){
			url = URLUtils.createURL("/Customer/Address/SetDefault");
		}
		RequestParams params = new RequestParams();
		// Both delete and set-default identify the address by Id alone.
		params.put("Id", addressItem.Id);
		commService.commHttp("get",url, params, type);
	}

}
