/*
 * Reports a dialog choice as a boolean, with an optional telephone string that otherwise stays
 * null.
 */
package com.by56.app.event;

public class DialogEvent {
	
	public boolean select;
	public String telephone;
	
	public DialogEvent(boolean select) {
		this.select = select;
	}
	
	public DialogEvent(boolean select, String phone) {
		this.select = select;
		this.telephone = phone;
	}
}
