/*
 * Two-button dialog whose layout is inflated in the constructor, so the positive and negative
 * listeners can be set right after construction. Neither button dismisses the dialog on its own;
 * each click only runs the listener passed in.
 */
package com.by56.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.by56.app.R;

public class CustomDialog extends Dialog {
    private RelativeLayout confirm;
    private RelativeLayout cancel;

    public CustomDialog(Context context) {
        super(context, R.style.CustomDialogs);
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = View.inflate(getContext(), R.layout.custom_dialog, null);

        confirm = (RelativeLayout) mView.findViewById(R.id.dialog_layout_yes_rl);
        cancel = (RelativeLayout) mView.findViewById(R.id.dialog_layout_no_rl);

        // The button references come from this inflated view, which becomes the dialog's content.
        super.setContentView(mView);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        confirm.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }
}
