/*
 * General event with a result flag and a type code, plus either an attached object or a
 * ConfirmOrderBean, depending on which constructor is used.
 */
package com.by56.app.event;

import com.by56.app.bean.ConfirmOrderBean;

public class BaseEvent {
	
	/**
	 * Type codes for address actions; 0 and 2 are the values defined here.
	 */
	public  static final int ADDRESS_SETDEFAULT = 0;
	public  static final int ADDRESS_DELETE = 2;
	public Object object;
	public ConfirmOrderBean order;
	public boolean result;
	public int type;
	public BaseEvent(boolean result) {
		this.result = result;
	}
	
	/**
	 * The address is stored as a plain Object, so readers must cast it to use it.
	 */
	public BaseEvent(int type, boolean result, Object address){
		this.type = type;
		this.result = result;
		this.object = address;
	}
	public BaseEvent(ConfirmOrderBean order) {
		this.order = order;
	}

	public BaseEvent(boolean result, int type) {
		this.result = result;
		this.type = type;
	}
	
	public boolean isResult() {
		return result;
	}
}
