/*
 * Three string properties behind getters and setters. The score is text, not a number, so sorting
 * or adding scores needs parsing by the caller.
 */
package com.rd.matchworld.bean;

/**
 * 获奖名单中的一条：日期、积分、奖品
 */
public class Gift {
	private String date;
	private String score;
	private String prize;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getPrize() {
		return prize;
	}

	public void setPrize(String prize) {
		this.prize = prize;
	}
}
