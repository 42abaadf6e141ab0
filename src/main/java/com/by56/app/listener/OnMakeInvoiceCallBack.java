/*
 * Callback that receives the ContactInfo used to make an invoice.
 */
package com.by56.app.listener;

import com.by56.app.bean.ContactInfo;

public interface OnMakeInvoiceCallBack {
	void onMakeInvoice(ContactInfo bill);
}
