/*
 * Collects and checks a packet order's recipient: name, phone, company, email, postcode, address,
 * country, province and city. initView inflates the layout and injects the views, then reads the
 * arguments, fills in the country and installs per-field watchers. The postcode watcher queries
 * /BaseData/USAddress, and parseData writes the returned state code and city name into the form
 * and into the cityName and stateCode fields. The address watcher later reads those two fields.
 * Every watcher posts a GoodsEvent with its verdict and locks or unlocks the other inputs, so
 * while one field fails its check the rest cannot be edited. submitSendInfo requires six fields to
 * be filled before it builds a RecipientInfoBean.
 */
package com.by56.app.ui.sendgoods;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.RecipientInfoBean;
import com.by56.app.bean.UsAddressBean;
import com.by56.app.event.GoodsEvent;
import com.by56.app.event.SubmitPacketOrderEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.listener.OnPacketOrderFragCallBack;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.MyViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * Recipient form of a packet order. Field rules apply only on the route checked in addUsRouteRules.
 * Submission is triggered by SubmitPacketOrderEvent, and the data goes to the host through
 * OnPacketOrderFragCallBack.
 */
public class PacketRecipientInfoFrag extends BaseFragment{

    @InjectView(R.id.name_cet)
    ClearEditText name_cet;
    @InjectView(R.id.phone_cet)
    ClearEditText phone_cet;
    @InjectView(R.id.company_cet)
    ClearEditText company_cet;
    @InjectView(R.id.email_cet)
    ClearEditText email_cet;
    @InjectView(R.id.postcode_cet)
    ClearEditText postcode_cet;
    @InjectView(R.id.address_detail_cet)
    ClearEditText address_detail_cet;
    /**
     * A plain TextView filled from the destination argument rather than typed by the user. The
     * watchers still disable and enable it along with the other fields.
     */
    @InjectView(R.id.tv_country_cet)
    TextView tv_country_cet;
    @InjectView(R.id.province_cet)
    ClearEditText province_cet;
    @InjectView(R.id.city_cet)
    ClearEditText city_cet;
    /**
     * The collapsible panel that click expands and collapses; recipient_arrow shows its current
     * state.
     */
    @InjectView(R.id.recipient_content_ll)
    LinearLayout recipient_content_ll;
    @InjectView(R.id.recipient_arrow)
    ImageView recipient_arrow;
    /**
     * The seven red-star labels are used only as a list handed to MyViewUtils.highlightView in
     * initData.
     */
    @InjectView(R.id.redstar_tv01)
    TextView  redstar_tv01;
    @InjectView(R.id.redstar_tv02)
    TextView  redstar_tv02;
    @InjectView(R.id.redstar_tv03)
    TextView  redstar_tv03;
    @InjectView(R.id.redstar_tv04)
    TextView  redstar_tv04;
    @InjectView(R.id.redstar_tv05)
    TextView  redstar_tv05;
    @InjectView(R.id.redstar_tv06)
    TextView  redstar_tv06;
    @InjectView(R.id.redstar_tv07)
    TextView  redstar_tv07;

	/**
	 * Set in onAttach only when the host is AddOrderPacketActivity. Under any other host it stays
	 * null, and submitSendInfo would throw when it calls callbackRecipient.
	 */
	OnPacketOrderFragCallBack fragmentCallBack;
    /**
     * cityName and stateCode hold the result of the last lookup that returned ResultCode 0. They
     * stay null until such a lookup, and a later failed lookup leaves the earlier values in place.
     */
    private String cityName;
    private String modename;
    private String stateCode;

    AddOrderPacketActivity activity;
    String destination;//目的国家
    int count = 1;
    String[] enable = {String.valueOf(phone_cet)};
    /**
     * This factory sets no arguments, so initView returns right after injection, with no country
     * text and no watchers installed.
     */
    public static PacketRecipientInfoFrag newInstance() {
        PacketRecipientInfoFrag fragment = new PacketRecipientInfoFrag();
        return fragment;
    }
    /**
     * initView reads back the keys "destination" and "modename" written here, so renaming a key
     * means changing it in both places.
     */
    public static PacketRecipientInfoFrag newInstance(String destination,String modeName) {
        PacketRecipientInfoFrag fragment = newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("destination",destination);
        bundle.putString("modename",modeName);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
   public  void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout_* attributes are not resolved against
        // a container here.
        View view = inflater.inflate(R.layout.fragment_packet_recipient_info, null);
        // Injection happens before the argument check, so the views are bound even on the
        // no-argument path and initData and submitSendInfo can use them.
        ButterKnife.inject(this,view);
        // Arguments exist only when the fragment was built with newInstance(String, String). Built
        // with the no-argument factory, it has no fixed country and no route rules.
        if (getArguments() == null) {
            return view;
        }
        // destination is kept in a field because submitSendInfo puts it into the bean.
        destination = getArguments().getString("destination");
        modename= getArguments().getString("modename");
        tv_country_cet.setText(destination);
        LogUtils.d("-------->运输方式"+modename+"目的国家"+destination);
        // Throws StringIndexOutOfBoundsException when destination has fewer than 4 characters or
        // modename fewer than 6. addUsRouteRules has the same precondition.
        String destinationPrefix=destination.substring(0,4);
        String modePrefix=modename.substring(0,6);
        LogUtils.d("-------->截hh取"+modePrefix);
        LogUtils.d("-------->截取目的国家"+destinationPrefix);
        // addUsRouteRules takes the same prefixes again itself. The two prefixes computed above
        // are only logged.
        addUsRouteRules(destination,modename);
        return view;
    }

    /**
     * Installs every rule, or none, depending on both prefixes. For example, destination "US美国"
     * with mode "USEXP1-A" qualifies, while mode "USEXP2" installs nothing and all fields stay
     * free-form. Listeners are added but never removed, so a second call would stack a second set
     * on the same views.
     */
    private void addUsRouteRules(String destination,String modename){

        if((destination.substring(0,4)).equals("US美国")&&(modename.substring(0,6)).equals("USEXP1")){

            // The name must be one or more ASCII letters, digits, spaces, commas, full-width
            // commas, full stops or full-width full stops. "John Smith" passes. "José" fails
            // because é is outside the set, and an emptied field fails because + needs at least
            // one character.
            name_cet.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(!(s.toString().matches("[a-zA-Z0-9 ,，。.]+"))){
                        name_cet.setError(Html.fromHtml("<font color=#000>请正确填写收货人姓名(英文和数字逗号、点、空格),不能含有特殊字符。</font>"));
                        // Posts the invalid state to subscribers. The name field itself is never
                        // disabled here, so the user can still correct it.
                        EventBus.getDefault().post(new GoodsEvent(false));

                        //关闭其他输入
                        phone_cet.setEnabled(false);
                        company_cet.setEnabled(false);
                        email_cet.setEnabled(false);
                        postcode_cet.setEnabled(false);
                        tv_country_cet.setEnabled(false);
                        province_cet.setEnabled(false);
                        city_cet.setEnabled(false);
                        address_detail_cet.setEnabled(false);
                    }else{
                        EventBus.getDefault().post(new GoodsEvent(true));
                        //开启输入
                        phone_cet.setEnabled(true);
                        company_cet.setEnabled(true);
                        email_cet.setEnabled(true);
                        postcode_cet.setEnabled(true);
                        tv_country_cet.setEnabled(true);
                        province_cet.setEnabled(true);
                        city_cet.setEnabled(true);
                        address_detail_cet.setEnabled(true);
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Phone pattern: up to 11 digits, then any number of '#'. "13800138000" passes, while
            // "123456789012" (12 digits) and "+1 555" fail. An emptied field passes, because both
            // parts of the pattern may be empty.
            phone_cet.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(!(s.toString().matches("\\d{0,11}#*"))){
                        phone_cet.setError(Html.fromHtml("<font color=#000>收货人电话必须由数字组成，不能超过11位数字。</font>"));
                        EventBus.getDefault().post(new GoodsEvent(false));
                        //关闭其他输入
                        name_cet.setEnabled(false);
                        company_cet.setEnabled(false);
                        email_cet.setEnabled(false);
                        postcode_cet.setEnabled(false);
                        tv_country_cet.setEnabled(false);
                        province_cet.setEnabled(false);
                        city_cet.setEnabled(false);
                        address_detail_cet.setEnabled(false);
                    }else{
                        EventBus.getDefault().post(new GoodsEvent(true));
                        //开启输入
                        name_cet.setEnabled(true);
                        company_cet.setEnabled(true);
                        email_cet.setEnabled(true);
                        postcode_cet.setEnabled(true);
                        tv_country_cet.setEnabled(true);
                        province_cet.setEnabled(true);
                        city_cet.setEnabled(true);
                        address_detail_cet.setEnabled(true);
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            // The address is checked in three stages: the same character set as the name, then a
            // length of at most 60, then the state and city test. Each stage posts its own
            // GoodsEvent, so one keystroke can post up to three events, and only the last one
            // reflects the final result.
            address_detail_cet.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(!(s.toString().matches("[a-zA-Z0-9 ,，。.]+"))){
                        address_detail_cet.setError(Html.fromHtml("<font color=#000>请正确填写地址信息(英文和数字逗号、点、空格），不能含有特殊字符。</font>"));
                        EventBus.getDefault().post(new GoodsEvent(false));
                        //关闭其他输入
                        name_cet.setEnabled(false);
                        phone_cet.setEnabled(false);
                        company_cet.setEnabled(false);
                        email_cet.setEnabled(false);
                        postcode_cet.setEnabled(false);
                        tv_country_cet.setEnabled(false);
                        province_cet.setEnabled(false);
                        city_cet.setEnabled(false);
                    }else{
                        //开启输入
                        EventBus.getDefault().post(new GoodsEvent(true));
                        name_cet.setEnabled(true);
                        phone_cet.setEnabled(true);
                        company_cet.setEnabled(true);
                        email_cet.setEnabled(true);
                        postcode_cet.setEnabled(true);
                        tv_country_cet.setEnabled(true);
                        province_cet.setEnabled(true);
                        city_cet.setEnabled(true);
                        // Length counts chars: 60 passes and 61 fails. Every character the first
                        // check allows is a single char, so this equals the visible character
                        // count.
                        if (s.toString().length()>60){
                            address_detail_cet.setError(Html.fromHtml("<font color=#000>地址不能超过60字符。</font>"));
                            EventBus.getDefault().post(new GoodsEvent(false));
                            //关闭其他输入
                            name_cet.setEnabled(false);
                            phone_cet.setEnabled(false);
                            company_cet.setEnabled(false);
                            email_cet.setEnabled(false);
                            postcode_cet.setEnabled(false);
                            tv_country_cet.setEnabled(false);
                            province_cet.setEnabled(false);
                            city_cet.setEnabled(false);
                        }else{
                            EventBus.getDefault().post(new GoodsEvent(true));
                            //开启输入
                            name_cet.setEnabled(true);
                            phone_cet.setEnabled(true);
                            company_cet.setEnabled(true);
                            email_cet.setEnabled(true);
                            postcode_cet.setEnabled(true);
                            tv_country_cet.setEnabled(true);
                            province_cet.setEnabled(true);
                            city_cet.setEnabled(true);

                            // These read the form fields, which can differ from cityName and
                            // stateCode if the user edited them after a lookup, so both pairs are
                            // checked.
                            String city = city_cet.getText().toString().trim();
                            String province = province_cet.getText().toString().trim();
                            // 州和城市在邮编查询前可能尚未填写
                            if((stateCode != null && s.toString().contains(stateCode))||(cityName != null && (cityName.contains(s)||s.toString().contains(cityName)))||(!city.isEmpty() && s.toString().contains(city)) ||(!province.isEmpty() && s.toString().contains(province))) {
                                address_detail_cet.setError(Html.fromHtml("<font color=#000>美国专线要求正确的填写地址信息(地址中已包含州城市)。请确认无误后重新上传。</font>"));
                                EventBus.getDefault().post(new GoodsEvent(false));
                                //关闭其他输入
                                name_cet.setEnabled(false);
                                phone_cet.setEnabled(false);
                                company_cet.setEnabled(false);
                                email_cet.setEnabled(false);
                                postcode_cet.setEnabled(false);
                                tv_country_cet.setEnabled(false);
                                province_cet.setEnabled(false);
                                city_cet.setEnabled(false);
                            }else {
                                EventBus.getDefault().post(new GoodsEvent(true));
                                //开启输入
                                name_cet.setEnabled(true);
                                phone_cet.setEnabled(true);
                                company_cet.setEnabled(true);
                                email_cet.setEnabled(true);
                                postcode_cet.setEnabled(true);
                                tv_country_cet.setEnabled(true);
                                province_cet.setEnabled(true);
                                city_cet.setEnabled(true);
                            }
                        }
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            // Only exactly five ASCII digits pass, such as "10001"; "1000" and "100011" get the
            // error. Each change that leaves a valid code unlocks the other fields and sends a
            // lookup, so retyping one digit of a valid code sends another request.
            postcode_cet.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(s.toString().matches("^[0-9]{5}$")){
                        EventBus.getDefault().post(new GoodsEvent(true));
                        //开启输入
                        name_cet.setEnabled(true);
                        phone_cet.setEnabled(true);
                        email_cet.setEnabled(true);
                        company_cet.setEnabled(true);
                        tv_country_cet.setEnabled(true);
                        province_cet.setEnabled(true);
                        city_cet.setEnabled(true);
                        address_detail_cet.setEnabled(true);

                        RequestParams params = new RequestParams();
                        // The code is sent as typed under the parameter zipCode. On success the
                        // response body goes to parseData; on failure the response text is shown
                        // as a toast.
                        params.put("zipCode", s);
                        String url = URLUtils.createURL("/BaseData/USAddress");
                        asyncHttpClient.get(url, params, new MyTextResponseHandler(context) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String content) {
                                super.onSuccess(statusCode, headers, content);
                                LogUtils.d("------美国地址->" + content);
                                parseData(content);
                            }
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String content, Throwable t) {
                                super.onFailure(statusCode, headers, content, t);
                                showCustomToast(content);
                            }
                        });
                    }else{
                        postcode_cet.setError(Html.fromHtml("<font color=#000>美国邮编必须是五位数字。</font>"));
                        EventBus.getDefault().post(new GoodsEvent(false));
                        //关闭其他输入
                        name_cet.setEnabled(false);
                        phone_cet.setEnabled(false);
                        email_cet.setEnabled(false);
                        company_cet.setEnabled(false);
                        tv_country_cet.setEnabled(false);
                        province_cet.setEnabled(false);
                        city_cet.setEnabled(false);
                        address_detail_cet.setEnabled(false);
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Gaining focus with a valid code repeats the lookup, so the province and city are
            // refilled from the server even if the user changed them. Losing focus does nothing.
            postcode_cet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    //输入框获得焦点
                    if (hasFocus) {
                        //如果邮编正确则触发
                        if(postcode_cet.getText().toString().trim().matches("^[0-9]{5}$")){
                            RequestParams params = new RequestParams();
                            params.put("zipCode", postcode_cet.getText().toString().trim());
                            String url = URLUtils.createURL("/BaseData/USAddress");
                            // Only onSuccess is overridden here, so a failed request gets just
                            // MyTextResponseHandler's own handling, without the toast that the
                            // watcher's request shows.
                            asyncHttpClient.get(url, params, new MyTextResponseHandler(context) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String content) {
                                    super.onSuccess(statusCode, headers, content);
                                    parseData(content);
                                }
                            });
                        }

                    }
                }
            });

        }
    }

    /**
     * Parses the response into a UsAddressBean. ResultCode 0 stores CityName and StateCode and
     * writes them into the city and province fields. Those fields have no watchers, so the address
     * is not rechecked until it is edited again. Any other code shows the server's Message and
     * leaves the fields and stored values unchanged.
     */
    private void parseData(String content){
        UsAddressBean usAddressBean = GsonUtil.changeGsonToBean(content, UsAddressBean.class);
        int code = usAddressBean.ResultCode;
        if(code == 0){
             cityName =usAddressBean.Data.CityName;
            stateCode = usAddressBean.Data.StateCode;
            // The province field receives the state code, for example "NY", not a full state name.
            province_cet.setText(stateCode);
            city_cet.setText(cityName);
        }else if(code ==2){
            showCustomToast(usAddressBean.Message);
        }else{
            showCustomToast(usAddressBean.Message);
        }
    }

    @Override
	protected void initData() {
        FragmentActivity activity =  getActivity();
        // activity is assigned only when the host is AddOrderPacketActivity; otherwise the field
        // keeps its previous value.
        if( activity instanceof AddOrderPacketActivity){
            this.activity = (AddOrderPacketActivity) activity;
        }
        ArrayList<TextView> lists = new ArrayList<>();
        lists.add(redstar_tv01);
        lists.add(redstar_tv02);
        lists.add(redstar_tv03);
        lists.add(redstar_tv04);
        lists.add(redstar_tv05);
        lists.add(redstar_tv06);
        lists.add(redstar_tv07);
        // Relies on the red-star views having been injected already; otherwise the list would hold
        // nulls.
        MyViewUtils.highlightView(lists);
	}

    @OnClick(R.id.recipient_bar_layout)
    public void click(View v) {
        // Only recipient_bar_layout is bound to this method, so the default branch does nothing.
        switch (v.getId()) {
            case R.id.recipient_bar_layout:
                count++;
                // The decision comes from the panel's visibility: VISIBLE and INVISIBLE both
                // collapse it, and only GONE expands it. The arrow shows the upward icon after
                // collapsing and the downward icon after expanding.
                if (View.GONE != recipient_content_ll.getVisibility()) {
                    MyViewUtils.animateCollapsing(recipient_content_ll);
                    recipient_arrow.setBackgroundResource(R.drawable.upward_ico_1);
                } else {
                    MyViewUtils.animateExpanding(recipient_content_ll);
                    recipient_arrow.setBackgroundResource(R.drawable.down_ico_1);
                }
                break;
            default:
                break;
        }
    }


    /**
     * EventBus delivers SubmitPacketOrderEvent here on the main thread while this fragment is
     * registered. Events with sure false, or with any type other than PACKETORDER_RECIPIENT, are
     * ignored.
     */
    public void onEventMainThread(SubmitPacketOrderEvent event) {
        if (event.sure) {
            if (event.type == ConstantsValue.PACKETORDER_RECIPIENT) {
                submitSendInfo();
            }
        }
    }

    /**
     * Company and email are optional: they are left out of the emptiness check, so their text,
     * even if empty, goes into the bean. Values are read untrimmed, unlike the trimmed city and
     * province reads in the address watcher.
     */
    void submitSendInfo() {
        ArrayList<View> views = new ArrayList<>();
        views.add(name_cet);
        views.add(phone_cet);
        views.add(postcode_cet);
        views.add(address_detail_cet);
        views.add(city_cet);
        views.add(province_cet);
        if (MyViewUtils.isEmpty(views)) {
            showCustomToast(R.string.star_must_input);
        } else {
            String name = name_cet.getText().toString();
            String phone = phone_cet.getText().toString();
            String companyName = company_cet.getText().toString();
            String email = email_cet.getText().toString();
            String postCode = postcode_cet.getText().toString();
            String addressDetail = address_detail_cet.getText().toString();
            String city = city_cet.getText().toString();
            String province = province_cet.getText().toString();
            // Constructor order is name, phone, company, email, postcode, address, destination,
            // province, city. The country comes from the destination argument, not from
            // tv_country_cet, and is null when the no-argument factory was used.
            RecipientInfoBean bean = new RecipientInfoBean(name, phone, companyName,
                    email, postCode, addressDetail,
                    destination, province, city);
            fragmentCallBack.callbackRecipient(bean);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
		// Any other host leaves fragmentCallBack unset.
		if(activity instanceof AddOrderPacketActivity){
			fragmentCallBack = (AddOrderPacketActivity) activity;
		}
    }

	@Override
	public String getFragName() {
		return null;
	}
}
