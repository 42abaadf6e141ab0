/*
 * Lets the user state whether the goods of an order contain a battery and, if they do, pick its
 * type, reporting the result to AddOrderActivity through setBatteryFlag. clickBtn handles four
 * views: the bar expands or collapses the section, No hides the type picker and reports "0", Yes
 * shows the picker and reports the stored batteryKey, and the picker opens a list dialog. The
 * dialog callback writes the chosen key to batteryKey and to the activity. That makes batteryKey
 * the state that later Yes clicks reuse.
 */
package com.by56.app.ui.sendgoods;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.adapter.SimpleListDialogAdapter;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.CommBean;
import com.by56.app.ui.dialog.SimpleListDialog;

import java.util.ArrayList;

/**
 * Description: 选择电池类型
 */
public class SelectBatteryFragment extends BaseFragment {

    /**
     * initData casts the host without a check, so this fragment only works inside an
     * AddOrderActivity.
     */
    AddOrderActivity activity;

    String isbattery_title;
    @InjectView(R.id.isbattery_title_tv)
    TextView isbattery_title_tv;
    String yes_select;
    String no_select;
    @InjectView(R.id.yes_btn)
    Button yes_btn;
    @InjectView(R.id.select_battery_btn)
    Button select_battery_btn;
    @InjectView(R.id.no_btn)
    Button no_btn;
    Drawable selectedIcon;
    Drawable unselectedIcon;
    @InjectView(R.id.isbattery_bar_layout)
    RelativeLayout isbattery_bar_layout;
    RelativeLayout delivery_bar_layout;
    @InjectView(R.id.isbattery_layout)
    LinearLayout isbattery_layout;
    @InjectView(R.id.isbattery_arrow)
    ImageView isbattery_arrow;
    int count = 1;
    String batteryKey;//选中的电池类型，选择按钮上显示的就是它

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_select_battery, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
        isbattery_title = getString(R.string.isbattery_title);
        yes_select = getString(R.string.yes_select);
        no_select = getString(R.string.no_select);

        activity = (AddOrderActivity) getActivity();

        selectedIcon = getResources().getDrawable(R.drawable.selected_ico_4);
        unselectedIcon = getResources().getDrawable(R.drawable.selected_ico_3);
        // setCompoundDrawables draws a drawable within its own bounds, so both icons are given
        // their minimum size here; without this the icons on the yes and no buttons would have
        // empty bounds and not show.
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon
                .getMinimumHeight());
        unselectedIcon.setBounds(0, 0, unselectedIcon.getMinimumWidth(), unselectedIcon
                .getMinimumHeight());
    }

    /**
     * The yes and no buttons act as a pair: the chosen one gets the selected icon and the other
     * gets the unselected icon.
     */
    @OnClick({R.id.isbattery_bar_layout, R.id.no_btn, R.id.yes_btn, R.id.select_battery_btn})
    public void clickBtn(View v) {
        switch (v.getId()) {
            case R.id.isbattery_bar_layout:
                count++;
                // Each bar click flips the section: a shown section is hidden with the upward
                // arrow, and a hidden one is shown with the downward arrow.
                if (View.GONE != isbattery_layout.getVisibility()) {
                    isbattery_layout.setVisibility(View.GONE);
                    isbattery_arrow.setBackgroundResource(R.drawable.upward_ico_1);
                } else {
                    isbattery_layout.setVisibility(View.VISIBLE);
                    isbattery_arrow.setBackgroundResource(R.drawable.down_ico_1);
                }
                break;
            case R.id.no_btn:
                // Choosing No hides the type picker and reports "0" while leaving batteryKey as it
                // was, so a later Yes can restore it.
                select_battery_btn.setVisibility(View.GONE);
                no_btn.setCompoundDrawables(selectedIcon, null, null, null);
                yes_btn.setCompoundDrawables(unselectedIcon, null, null, null);
                activity.setBatteryFlag("0");
                // The title is the fixed title string followed by the label of the current choice.
                isbattery_title_tv.setText(isbattery_title + no_select);
                break;
            // Choosing Yes sets the flag back to the type the picker shows (after a No in
            // between); until a type is picked from the list, the flag stays unset.
            case R.id.yes_btn:
                select_battery_btn.setVisibility(View.VISIBLE);
                activity.setBatteryFlag(batteryKey);
                yes_btn.setCompoundDrawables(selectedIcon, null, null, null);
                no_btn.setCompoundDrawables(unselectedIcon, null, null, null);
                isbattery_title_tv.setText(isbattery_title + yes_select);
                break;
            case R.id.select_battery_btn:
                selectBattery();
                break;
        }
    }

    void selectBattery() {

        // The list is final because the dialog's item listener reads it; each entry pairs a
        // display label with the key sent to the activity.
        final ArrayList<CommBean.CommData> list = new ArrayList<CommBean.CommData>();
        list.add(new CommBean.CommData(getString(R.string.battery_type10), "10"));
        list.add(new CommBean.CommData(getString(R.string.battery_type11), "11"));
        list.add(new CommBean.CommData(getString(R.string.battery_type17), "17"));
        list.add(new CommBean.CommData(getString(R.string.battery_type18), "18"));
        list.add(new CommBean.CommData(getString(R.string.battery_type19), "19"));

        showListDialog(list);
    }

    void showListDialog(final ArrayList<CommBean.CommData> list) {
        final SimpleListDialog listDialog = new SimpleListDialog(context);
        SimpleListDialogAdapter adapter = new SimpleListDialogAdapter(context, list);
        listDialog.setAdapter(adapter);
        listDialog.show();
        listDialog.setTitle(R.string.select_battery_type);
        listDialog.setOnSimpleListItemClickListener(new SimpleListDialog.onSimpleListItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // position indexes the same list the adapter shows, so label and key belong to the
                // tapped row; tapping the third row, for example, shows its label on the picker
                // button and reports "17".
                String Name = list.get(position).Name;
                String Key = list.get(position).Key;

                select_battery_btn.setText(Name);
                batteryKey = Key;
                activity.setBatteryFlag(Key);
            }
        });
    }

    @Override
    public String getFragName() {
        return null;
    }

}
