/*
 * Event object carrying a list of Item entries nested in CommItems.Items.
 */
package com.by56.app.event;

import com.by56.app.bean.CommItems;

import java.util.List;

public class ItemEvent {

	public List<CommItems.Items.Item> itemList;

	public ItemEvent(List<CommItems.Items.Item> itemList) {
		this.itemList = itemList;
	}
}
