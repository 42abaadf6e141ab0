package com.by56.app.event;

public class GoodsEvent {

	public boolean setEnable;
	
	public GoodsEvent(boolean setEnable) {
		this.setEnable = setEnable;
	}

	/**
	 * Despite its name, this only returns the flag; it changes nothing.
	 */
	public boolean setEnable(){
		return setEnable;
	}
}
