/*
 * Turns a string into pinyin with pinyin4j. The format is set once in a static block for
 * lowercase, toneless output that writes ü as v.
 */
package com.by56.app.ui.sortaddress;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class HanziToPinyin {

	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * 整串转成拼音 (小写, 不带声调, 不加分隔): 汉字取第一个读音, 其他字符原样保留;
	 * 如 "北京" 为 "beijing", "A区" 为 "Aqu"
	 */
	public static String getPinYin(String input) {
		if (input == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			String[] readings = null;
			// Only chars from U+4E00 to U+9FA5 go to pinyin4j; letters, digits and other chars are
			// copied unchanged.
			if (c >= 0x4E00 && c <= 0x9FA5) { // 常用汉字
				try {
					readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					// A rejected format falls through to copying the character.
					readings = null;
				}
			}
			// A character with several readings uses only the first one pinyin4j returns. A null
			// or empty result keeps the original char.
			if (readings != null && readings.length > 0) {
				sb.append(readings[0]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
