/*
 * Reports the list position whose row button was clicked.
 */
package com.by56.app.listener;

/**
 * 列表按钮点击响应
 */
public interface OnListButtonClickListener {
	public void onListButtonClick(int position);
}
