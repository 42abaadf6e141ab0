package com.by56.app.ui.dialog;

import android.content.Context;

/**
 * Adds nothing to BaseDialog; all behaviour is inherited.
 */
public class CallPhoneDialog extends BaseDialog {

    public CallPhoneDialog(Context context) {
        super(context);
    }
}
