/*
 * Yes/no dialog whose title and message come from string resources. showDialog must be called to
 * inflate the layout, set the texts, size the window, show it and wire the two buttons. Until then
 * the view fields are null. Either button dismisses the dialog and then calls the matching method
 * of the listener, if one was given.
 */
package com.by56.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.utils.DisplayUtil;

public class CommDialog extends Dialog implements
        android.view.View.OnClickListener {
    private TextView dialog_content_tv;
    private TextView dialog_title;
    private RelativeLayout rl_ok;
    private RelativeLayout rl_no;
    /**
     * Set only by the listener constructor. Without it, both buttons simply dismiss.
     */
    private OnDialogSelectedListener mOnDialogSelectedListener = null;
    private Context dContext;

    public CommDialog(Context context) {
        // Uses R.style.CustomProgressDialog as the theme; the two-argument constructor lets the
        // caller choose another.
        super(context, R.style.CustomProgressDialog);
        dContext = context;
    }

    public CommDialog(Context context, int theme) {
        super(context, theme);
        dContext = context;
    }

    public CommDialog(Context context, OnDialogSelectedListener dialogListeners) {
        this(context);
        mOnDialogSelectedListener = dialogListeners;
    }


    public interface OnDialogSelectedListener {
        void confirm();

        void onCancel();
    }

    @Override
    public void onClick(View view) {
        // For both buttons, the dialog is dismissed before the listener is called.
        switch (view.getId()) {
            case R.id.dialog_layout_yes_rl:
                dismiss();
                if (mOnDialogSelectedListener != null) {
                    mOnDialogSelectedListener.confirm();
                }
                break;
            case R.id.dialog_layout_no_rl:
                dismiss();
                if (mOnDialogSelectedListener != null) {
                    mOnDialogSelectedListener.onCancel();
                }
                break;
        }
    }

    public void showDialog(int titleid, int contentid) {
        // The layout is inflated on every showDialog call, and the fields are looked up again from
        // it.
        setContentView(R.layout.dialog_layout);
        rl_ok = (RelativeLayout) findViewById(R.id.dialog_layout_yes_rl);
        rl_no = (RelativeLayout) findViewById(R.id.dialog_layout_no_rl);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        dialog_content_tv = (TextView) findViewById(R.id.dialog_content_tv);
        dialog_title.setText(titleid);
        dialog_content_tv.setText(contentid);
        dialog_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        Window window = getWindow();
        window.setWindowAnimations(R.style.WindowAnimation);

        final WindowManager.LayoutParams attributes = window.getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080-pixel screen gives 1080*11 =
        // 11880, and 11880/12 = 990.
        attributes.width = DisplayUtil.getScreenWith(dContext)*11/12;
        show();
        // Listeners are attached after show to the views just found in this call's layout.
        rl_ok.setOnClickListener(this);
        rl_no.setOnClickListener(this);

    }
}
