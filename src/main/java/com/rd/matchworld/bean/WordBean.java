/*
 * Holds one word's Chinese meaning and English meaning in public fields, and the getters hand back
 * trimmed values so callers reading through them never see leading or trailing spaces.
 */
package com.rd.matchworld.bean;

/**
 * 单词的描述 Bean 对象
 *
 */
public class WordBean {
	public String ch_mean;
	public String en_mean;

	public WordBean() {
		super();
	}

	public WordBean(String ch_mean, String en_mean) {
		super();
		this.ch_mean = ch_mean;
		this.en_mean = en_mean;
	}

	/**
	 * Both fields are null after the no-argument constructor, so calling this getter or getEn_mean
	 * before a setter throws a NullPointerException from trim.
	 */
	public String getCh_mean() {
		return ch_mean.trim(); // 去掉字符串两端空格，中间空格不去掉
	}

	public void setCh_mean(String ch_mean) {
		this.ch_mean = ch_mean;
	}

	public String getEn_mean() {
		return en_mean.trim();
	}

	public void setEn_mean(String en_mean) {
		this.en_mean = en_mean;
	}

	@Override
	public String toString() {
		return "WordBean [ch_mean=" + ch_mean + ", en_mean=" + en_mean + "]";
	}
	
	
}
