/*
 * Carries one boolean, readable directly or through isSetEnable.
 */
package com.by56.app.event;

public class GoodsEvent {

	public boolean setEnable;
	
	public GoodsEvent(boolean setEnable) {
		this.setEnable = setEnable;
	}

	public boolean isSetEnable(){
		return setEnable;
	}
}
