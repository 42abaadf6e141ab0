/*
 * Carries three display flags; each constructor sets a subset of them, and any flag a constructor
 * omits stays false.
 */
package com.by56.app.event;

public class RefreshEvent {
	
	public boolean setPullLoadEnable;
	public boolean showTop; 
	public boolean showDown;
	
	public RefreshEvent(boolean setPullLoadEnable,  boolean showTop , boolean showDown) {
		this.setPullLoadEnable = setPullLoadEnable;
		this.showTop = showTop;
		this.showDown = showDown;
	}

	/**
	 * Leaves setPullLoadEnable false.
	 */
	public RefreshEvent(boolean showTop, boolean showDown) {
		this.showTop = showTop;
		this.showDown = showDown;
	}

	/**
	 * Leaves showTop and showDown false.
	 */
	public RefreshEvent(boolean setPullLoadEnable) {
		this.setPullLoadEnable = setPullLoadEnable;
	}
}
