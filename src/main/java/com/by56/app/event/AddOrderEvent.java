/*
 * Event object that carries one AddOrderData instance in a public field.
 */
package com.by56.app.event;

import com.by56.app.bean.AddOrderBean;

public class AddOrderEvent {
	public AddOrderBean.AddOrderData data;

	public AddOrderEvent(AddOrderBean.AddOrderData data) {
		this.data = data;
	}
}
