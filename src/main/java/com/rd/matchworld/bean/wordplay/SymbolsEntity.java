/*
 * Holds a single string field, ph_am_mp3, behind a plain getter and setter, with no other logic.
 */
package com.rd.matchworld.bean.wordplay;

/**
 * 文件名：SymbolsEntity.java 功能：单词音标
 * 
 */
public class SymbolsEntity {
	private String ph_am_mp3;

	public String getPh_am_mp3() {
		return ph_am_mp3;
	}

	public void setPh_am_mp3(String ph_am_mp3) {
		this.ph_am_mp3 = ph_am_mp3;
	}

}
