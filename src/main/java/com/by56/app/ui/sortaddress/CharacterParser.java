package com.by56.app.ui.sortaddress;

/**
 * 汉字转拼音, 供按拼音排序
 */
public class CharacterParser {

	private static final CharacterParser instance = new CharacterParser();

	private CharacterParser() {
	}

	public static CharacterParser getInstance() {
		return instance;
	}

	/** 整串的拼音, 如 "美国" 为 "meiguo"; 空串或 null 得 "" */
	public String getSelling(String chs) {
		return HanziToPinyin.getPinYin(chs);
	}
}
