/*
 * Classifies tile text by script. isChinese is true when any character is Han; isEnglish needs a
 * Latin letter first, then only the listed characters. An empty string passes neither test.
 */
package com.rd.matchworld.utils;

/**
 * 判断单词块是中文还是英文
 */
public class CharUtil {

	/**
	 * 含有汉字即为中文
	 */
	public static boolean isChinese(String str) {
		for (int i = 0; i < str.length(); i++) {
			if (Character.UnicodeScript.of(str.charAt(i)) == Character.UnicodeScript.HAN) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 字母开头、不含汉字的为英文（数据里也有 to_1 这样的形式）
	 */
	public static boolean isEnglish(String str) {
		return str.matches("[A-Za-z][A-Za-z0-9_' .-]*") && !isChinese(str);
	}
}
