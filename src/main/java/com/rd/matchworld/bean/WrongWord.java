/*
 * Carries one wrong-word book entry: a Chinese meaning, an English meaning and a time string;
 * WrongWordDao builds these from wrongword rows, where time is the insert moment in epoch
 * milliseconds as text.
 */
package com.rd.matchworld.bean;

public class WrongWord {
	//中文解释
	private String cn_mean;
	//英文解释
	private String en_mean;
	//时间
	private String time;
	/**
	 * Chinese meaning comes first here, while WrongWordDao's add and delete take the English
	 * meaning first, so mixing up the order mislabels an entry.
	 */
	public WrongWord(String cn_mean, String en_mean, String time) {
		super();
		this.cn_mean = cn_mean;
		this.en_mean = en_mean;
		this.time = time;
	}

	public String getCn_mean() {
		return cn_mean;
	}

	public void setCn_mean(String cn_mean) {
		this.cn_mean = cn_mean;
	}

	public String getEn_mean() {
		return en_mean;
	}

	public void setEn_mean(String en_mean) {
		this.en_mean = en_mean;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public String toString() {
		return "WrongWord [cn_mean=" + cn_mean + ", en_mean=" + en_mean
				+ ", time=" + time + "]";
	}


}
