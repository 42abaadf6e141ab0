/*
 * Event object carrying one AccountData instance from AccountBalanceBean in a public field.
 */
package com.by56.app.event;

import com.by56.app.bean.AccountBalanceBean;

public class BalanceEvent {
	public AccountBalanceBean.AccountData data;

	public BalanceEvent(AccountBalanceBean.AccountData data) {
		this.data = data;
	}
}
