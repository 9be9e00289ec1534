/*
 * Holds the version endpoint and two parallel twelve-entry name tables, Chinese and English, both
 * read with the same 1-based id.
 */
package com.rd.matchworld.Upgrade;

/**
 * 常量：星座名称和更新地址
 */
public class Constans {

	/** 服务器上最新的应用版本号和安装包地址 */
	public static final String VERSION_URL = "http://api.wordgame.example/index.php/admin/app/version";

	private static final String[] C_NAMES = { "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
			"处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座" };
	private static final String[] E_NAMES = { "Aries", "Taurus", "Gemini", "Cancer", "Leo",
			"Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces" };

	/** 编号1..12对应的中文星座名 */
	public static String getCConstellationById(int id) {
		// Ids run 1..12, so id 1 reads index 0; any other id throws
		// ArrayIndexOutOfBoundsException.
		return C_NAMES[id - 1];
	}

	/** 编号1..12对应的英文星座名 */
	public static String getEConstellationById(int id) {
		return E_NAMES[id - 1];
	}
}
