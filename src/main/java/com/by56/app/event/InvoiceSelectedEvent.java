/*
 * Carries a confirmation flag and an int type code; the one-argument constructor leaves type at 0.
 */
package com.by56.app.event;

public class InvoiceSelectedEvent {

	public boolean sure;
	public int type;
	
	public InvoiceSelectedEvent(boolean sure) {
		this.sure = sure;
	}
	
	public InvoiceSelectedEvent(boolean sure, int type) {
		this.sure = sure;
		this.type = type;
	}
	
}
