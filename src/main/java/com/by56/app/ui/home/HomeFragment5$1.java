package com.by56.app.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.by56.app.ui.charge.ChargeActivity;
import com.by56.app.ui.mycenter.LoginActivity;
import com.by56.app.ui.pickup.PickupGoodsActivity;
import com.by56.app.ui.sendgoods.VPSendGoodsActivity;

class HomeFragment5$1 implements AdapterView.OnItemClickListener {
    final /* synthetic */ HomeFragment5 this$0;

    HomeFragment5$1(HomeFragment5 this$0) {
        this.this$0 = this$0;
    }

    /**
     * Positions follow the adapter's item order, so reordering items changes which page opens.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowid) {
        switch (position) {
            case 0:
                // Positions 0, 2 and 3 open their page directly. Positions outside 0–5 do nothing.
                HomeFragment5._access$000(this.this$0, VPSendGoodsActivity.class, null);
                return;
            case 1:
                // Positions 1, 4 and 5 open their page only when the HomeFragment5 check returns
                // true. Otherwise the login page opens with no bundle.
                if (HomeFragment5._access$100(this.this$0)) {
                    HomeFragment5._access$200(this.this$0, PickupGoodsActivity.class, null);
                    return;
                } else {
                    LoginActivity.goToPage(null);
                    return;
                }
            case 2:
                HomeFragment5._access$300(this.this$0, SendAddressActivity.class, null);
                return;
            case 3:
                HomeFragment5._access$400(this.this$0, CargoTrackingActivity.class, null);
                return;
            case 4:
                if (HomeFragment5._access$500(this.this$0)) {
                    HomeFragment5._access$600(this.this$0, ChargeActivity.class, null);
                    return;
                } else {
                    LoginActivity.goToPage(null);
                    return;
                }
            case 5:
                if (HomeFragment5._access$700(this.this$0)) {
                    HomeFragment5._access$800(this.this$0, CustomerServiceActivity.class, null);
                    return;
                } else {
                    LoginActivity.goToPage(null);
                    return;
                }
            default:
                return;
        }
    }
}
