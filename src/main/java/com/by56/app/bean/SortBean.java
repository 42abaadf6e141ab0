/*
 * Address entry holding the string it is sorted by, a display name, and an optional key, city name
 * and country name set after construction.
 */
package com.by56.app.bean;

/**
 * 可按拼音排序的地址项
 */
public class SortBean {

	/** 排序用字符串: 名称的拼音, 或城市的英文名 */
	public String pinyin;
	private String name;
	private String key;
	private String cityName;
	private String countryName;

	/**
	 * The key, city and country stay null until their setters run.
	 */
	public SortBean(String pinyin, String name) {
		this.pinyin = pinyin;
		this.name = name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getName() {
		return name;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
}
