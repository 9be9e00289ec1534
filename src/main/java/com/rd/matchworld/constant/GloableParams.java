/*
 * Keeps process-wide mutable static state: proxy address and port, window width, login flag, money
 * and user name, none of it guarded against concurrent access.
 */
package com.rd.matchworld.constant;

public class GloableParams {
	// 代理ip
	public static String PROXY_IP = "";
	public static int PROXY_PORT = 0;

	/**
	 * No initialiser, so this reads 0 until some code assigns it.
	 */
	public static int WIN_WIDTH;
	// 判断是否是登陆状态,默认为未登陆
	public static boolean isLogin = false;
	// 用户的筹码数
	public static Float MONEY = 0.f;
	public static String USERNAME = null;

}
