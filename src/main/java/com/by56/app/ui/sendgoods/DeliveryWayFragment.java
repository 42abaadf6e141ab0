/*
 * Lets the user choose how goods reach the carrier (express, self delivery or pickup) and which
 * transport company to use, and reports each choice to the host, which is AddOrderActivity or
 * AddOrderPacketActivity. clickBtn swaps the visible section and button colours, records
 * DeliveryType and then pushes it to the host. Self delivery also fetches contact details from
 * /User/CS to fill the recipient and phone labels. A CommEvent opens a list dialog whose pick sets
 * the company, and a SubmitEvent copies the courier number to the host.
 */
package com.by56.app.ui.sendgoods;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.by56.app.bean.MyCSBean;
import com.by56.app.event.CommEvent;
import com.by56.app.event.SubmitEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.service.CommService;
import com.by56.app.ui.dialog.SimpleListDialog;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.HintText;

import java.util.ArrayList;

import org.apache.http.Header;

public class DeliveryWayFragment extends BaseFragment {

    @InjectView( R.id.address_ll )
    LinearLayout address_ll;
    @InjectView( R.id.express_ll )
    LinearLayout express_ll;
    @InjectView( R.id.delivery_layout )
    LinearLayout delivery_layout;
    @InjectView( R.id.pickup_tv )
    TextView pickup_tv;
    @InjectView( R.id.delivery_way_tv )
    TextView delivery_way_tv;
    @InjectView( R.id.self_feeding_btn )
    Button self_feeding_btn;
    @InjectView( R.id.pickup_goods_btn )
    Button pickup_goods_btn;
    @InjectView( R.id.express_delivery_btn )
    Button express_delivery_btn;
    @InjectView( R.id.transport_type_btn )
    Button transport_type_btn;
    @InjectView( R.id.transport_type_cet )
    ClearEditText transport_type_cet;
    @InjectView( R.id.delivery_arrow )
    ImageView delivery_arrow;
    @InjectView( R.id.tv_recipients )
    TextView tv_recipients;
    @InjectView( R.id.tv_mobile_number )
    TextView tv_mobile_number;
    /**
     * Kept so that each report to the host can check which of the two activity types it is.
     */
    FragmentActivity fragmentActivity;
    /**
     * Exactly one of these two is set in initData; any host that is not an AddOrderActivity is
     * cast to AddOrderPacketActivity.
     */
    AddOrderActivity addOrderActivity;
    AddOrderPacketActivity addOrderPacketActivity;
    /**
     * A prefix joined with one of the three labels below to form the delivery_way_tv text.
     */
    String delivery_way;
    String express_delivery_select;
    String self_feeding_select;
    String pickup_goods_select;
    /**
     * Null until one of the three delivery buttons is clicked; a click on the bar or the transport
     * button before that passes null to the host.
     */
    String DeliveryType;
    /** 登录超时后已重新请求的次数 */
    private int timeOutRetries;

    @Override
    protected View initView( LayoutInflater inflater ) {
        View v = inflater.inflate( R.layout.fragment_delivery_way , null );
        ButterKnife.inject( this , v );
        HintText.setHint( transport_type_cet , 15 );
        return v;
    }

    @Override
    protected void initData() {
        delivery_way = getString( R.string.delivery_way );
        self_feeding_select = getString( R.string.self_feeding_select );
        pickup_goods_select = getString( R.string.pickup_goods_select );
        express_delivery_select = getString( R.string.express_delivery_select );
        fragmentActivity = getActivity();
        if ( fragmentActivity instanceof AddOrderActivity ) {
            addOrderActivity = ( AddOrderActivity ) getActivity();
        } else {
            // The packet host offers no pickup option, so that button is hidden.
            addOrderPacketActivity = ( AddOrderPacketActivity ) getActivity();
            pickup_goods_btn.setVisibility( View.GONE );
        }
    }

    @OnClick( {
            R.id.express_delivery_btn ,
            R.id.self_feeding_btn ,
            R.id.pickup_goods_btn ,
            R.id.transport_type_btn ,
            R.id.delivery_bar_layout
    } )
    public void clickBtn( View v ) {
        switch ( v.getId() ) {
            case R.id.delivery_bar_layout:
                count++;
                // Any state other than GONE counts as shown, so the click collapses the section;
                // the arrow drawable follows the new state.
                if ( View.GONE != delivery_layout.getVisibility() ) {
                    delivery_layout.setVisibility( View.GONE );
                    delivery_arrow.setBackgroundResource( R.drawable.upward_ico_1 );
                } else {
                    delivery_layout.setVisibility( View.VISIBLE );
                    delivery_arrow.setBackgroundResource( R.drawable.down_ico_1 );
                }
                break;
            case R.id.express_delivery_btn:
                address_ll.setVisibility( View.GONE );
                pickup_tv.setVisibility( View.GONE );
                express_ll.setVisibility( View.VISIBLE );
                // The clicked button turns blue and the other two grey, so only the current choice
                // is highlighted.
                v.setBackgroundResource( R.drawable.btn_oval_blue );
                pickup_goods_btn.setBackgroundResource( R.drawable.btn_oval_gray );
                self_feeding_btn.setBackgroundResource( R.drawable.btn_oval_gray );
                DeliveryType = ConstantsValue.DELIVERYTYPE_BYEXPRESS;
                delivery_way_tv.setText( delivery_way + express_delivery_select );
                break;
            case R.id.self_feeding_btn:
                // The request is sent before the section is shown; the labels fill in later, when
                // the reply arrives.
                getMyCSInfo();
                address_ll.setVisibility( View.VISIBLE );
                pickup_tv.setVisibility( View.GONE );
                express_ll.setVisibility( View.GONE );
                v.setBackgroundResource( R.drawable.btn_oval_blue );
                pickup_goods_btn.setBackgroundResource( R.drawable.btn_oval_gray );
                express_delivery_btn.setBackgroundResource( R.drawable.btn_oval_gray );
                DeliveryType = ConstantsValue.DELIVERYTYPE_BYSELF;
                delivery_way_tv.setText( delivery_way + self_feeding_select );
                break;
            case R.id.pickup_goods_btn:
                express_ll.setVisibility( View.GONE );
                address_ll.setVisibility( View.GONE );
                pickup_tv.setVisibility( View.VISIBLE );
                v.setBackgroundResource( R.drawable.btn_oval_blue );
                self_feeding_btn.setBackgroundResource( R.drawable.btn_oval_gray );
                express_delivery_btn.setBackgroundResource( R.drawable.btn_oval_gray );
                DeliveryType = ConstantsValue.DELIVERYTYPE_PICKUPPACKAGES;
                delivery_way_tv.setText( delivery_way + pickup_goods_select );
                break;
            case R.id.transport_type_btn:
                selectTransportType();
                break;
        }
        // Runs after every case, including the bar toggle and the transport button, so the host
        // receives the current DeliveryType on each click.
        if ( fragmentActivity instanceof AddOrderActivity ) {
            addOrderActivity.setDeliveryType( DeliveryType );
        } else {
            addOrderPacketActivity.setDeliveryType( DeliveryType );
        }
    }

    /**
     * GET /User/CS. A timeout starts the same request again while auto-login runs, at most
     * MAX_TIMEOUT_RETRIES times and only while the fragment is added.
     */
    private void getMyCSInfo() {
        String url = URLUtils.createURL( "/User/CS" );
        asyncHttpClient.get( url , new MyTextResponseHandler( context ) {

            @Override
            public void onTimeOut() {
                super.onTimeOut();
                // The count is read before it is incremented, so the first timeout compares 0;
                // isAdded stops retries once the fragment has left its activity.
                if ( timeOutRetries++ < MAX_TIMEOUT_RETRIES && isAdded() ) {
                    getMyCSInfo();
                }
            }

            @Override
            public void onSuccess( int statusCode , Header[] header , String result ) {
                super.onSuccess( statusCode , header , result );
                MyCSBean myCSBean = GsonUtil.changeGsonToBean( result , MyCSBean.class );
                // Data may be null, and initConent handles that case.
                MyCSBean.MyCS data = myCSBean.Data;
                initConent( data );
            }
        } );
    }

    private void initConent( MyCSBean.MyCS data ) {
        // A reply that comes after the screen closed finds the views reset, and one of an expired
        // login has no data (the request is sent again after the auto-login); there is nothing to fill.
        if ( tv_recipients == null || data == null ) {
            return;
        }
        // Each label is a localized prefix followed by the value from the reply.
        tv_recipients.setText( context.getString( R.string.by56_addressee ) + data.Name );
        tv_mobile_number.setText( context.getString( R.string.by56_phone ) + data.TelNO );
    }

    void selectTransportType() {
        CommService commController = new CommService( context );
        // A new service object is created for each click.
        commController.getTransportType();
    }

    public void onEventMainThread( CommEvent event ) {
        // Opens the list dialog for every CommEvent received, whatever its source.
        showListDialog( event.commData );
    }

    public void onEventMainThread( SubmitEvent event ) {
        if ( event.submit ) {
            // The trimmed courier number is sent only when the event confirms submission.
            String expressCode = transport_type_cet.getText().toString().trim();
            if ( fragmentActivity instanceof AddOrderActivity ) {
                addOrderActivity.setCourierNO( expressCode );
            } else {
                addOrderPacketActivity.setCourierNO( expressCode );
            }
        }
    }

    @Override
    public String getFragName() {
        return null;
    }

    /**
     * list is final so the click listener can read the picked row by its position.
     */
    void showListDialog( final ArrayList<CommBean.CommData> list ) {
        SimpleListDialog dialog = new SimpleListDialog( context );
        dialog.setAdapter( new SimpleListDialogAdapter( context , list ) );
        dialog.show();
        dialog.setTitle( R.string.select_transport_type );
        dialog.setOnSimpleListItemClickListener( new SimpleListDialog.onSimpleListItemClickListener() {

            @Override
            public void onItemClick( int position ) {
                String name = list.get( position ).Name;
                String id = list.get( position ).ID;
                // The button shows the company name, while the host receives its ID.
                transport_type_btn.setText( name );
                if ( fragmentActivity instanceof AddOrderActivity ) {
                    addOrderActivity.setExpressCompany( id );
                } else {
                    addOrderPacketActivity.setExpressCompany( id );
                }
            }
        } );
    }

    int count = 1;

    @Override
    public View onCreateView( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
        // Binds the views again on the root view returned by the base class, so the fields refer
        // to this hierarchy.
        View rootView = super.onCreateView( inflater , container , savedInstanceState );
        ButterKnife.inject( this , rootView );
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields after the view is destroyed; a late /User/CS reply then finds
        // tv_recipients null and stops in initConent.
        ButterKnife.reset( this );
    }
}
