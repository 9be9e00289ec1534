/*
 * Uses a new SimpleDateFormat per call, so no formatter is shared between threads. The time zone
 * is the device default; Locale.CHINA only fixes the symbols.
 */
package com.rd.matchworld.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

	/**
	 * 当前本地时间，格式 yyyy-MM-dd HH:mm:ss
	 */
	public static String currentTime2Str() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
}
