/*
 * Event object carrying a list of BaseAddressData items; the constructor stores the list reference
 * as passed, without copying.
 */
package com.by56.app.event;

import com.by56.app.bean.BaseAddressBean;

import java.util.ArrayList;

public class BaseAddressDataEvent {
	
	public ArrayList<BaseAddressBean.BaseAddressData> baseAddress;

	public BaseAddressDataEvent(ArrayList<BaseAddressBean.BaseAddressData> data) {
		baseAddress = data;
	}
}
