/*
 * Opens the pickup details screen and hosts its fragment. Both goToPage methods put the pickup
 * number under "PickupNO" in a bundle; the second also adds a serializable item under "item".
 * initView adds PickupDetailsFragment only when there is no saved state, because on recreation
 * Android restores the fragment that is already there.
 */
package com.by56.app.ui.pickup;

import android.os.Bundle;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.PickupItems;

public class PickupDetailsActivity extends BaseActivity {

    /**
     * 跳转到提货详情页面
     *
     * @param pickupNo 提货信息的编码
     */
    public static void goToPage(String pickupNo) {
        Bundle bundle = new Bundle();
        bundle.putString("PickupNO", pickupNo);
        startActivity(PickupDetailsActivity.class, bundle);
    }

    /**
     * 跳转到提货详情页面，并携带提货对象
     *
     * @param item 提货对象的信息
     */
    public static void goToPage(String pickupNo, PickupItems.Items.Item item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        bundle.putString("PickupNO", pickupNo);
        startActivity(PickupDetailsActivity.class, bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pickup_details);
        if (savedInstanceState == null) {
            replaceFragment(R.id.pickup_details_container,
                    PickupDetailsFragment.newInstance());
        }
    }

    @Override
    protected void initData() {
        // Sets the title bar text to the pickup detail string.
        initTitleBar(R.string.pickup_detail);

    }
}
