/*
 * Event object carrying a list of CommData items in one public field set by the constructor.
 */
package com.by56.app.event;

import com.by56.app.bean.CommBean;

import java.util.ArrayList;

public class CommEvent {
	public ArrayList<CommBean.CommData> commData;

	public CommEvent(ArrayList<CommBean.CommData> commData) {
		this.commData = commData;
	}
}
