/*
 * Describes a chosen entry by key and Chinese and English names, optionally with int address-type
 * and query-type codes.
 */
package com.by56.app.event;

public class HotStateSelectEvent {
	
	public String key;
	public String nameCh;
	public String nameEn;
	public int addressType;
	public int queryType;
	/**
	 * addressType and queryType stay 0 with this form.
	 */
	public HotStateSelectEvent(String key, String name, String nameEn) {
		this.key = key;
		this.nameCh = name;
		this.nameEn = nameEn;
	}
	
	public HotStateSelectEvent(String key, String name, String nameEn, int addressType, int queryType) {
		this.key = key;
		this.nameCh = name;
		this.nameEn = nameEn;
		this.addressType = addressType;
		this.queryType = queryType;
	}

	/**
	 * nameEn stays null with this form, while the key, Chinese name and both type codes are set.
	 */
	public HotStateSelectEvent(String cityKey, String addressName, int addType, int queryType) {
		this.key = cityKey;
		this.nameCh = addressName;
		this.addressType = addType;
		this.queryType = queryType;
	}
}
