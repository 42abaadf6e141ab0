/*
 * Carries an article string and a ContactInfo, both stored as passed in; no parsing happens here.
 */
package com.by56.app.event;

import com.by56.app.bean.ContactInfo;

public class MakeInvoiceResultEvent {

	public String articleJson;
	public ContactInfo contactInfo;
	
	public MakeInvoiceResultEvent(String articleJson, ContactInfo contactInfo) {
		this.articleJson = articleJson;
		this.contactInfo = contactInfo;
	}
	
}
