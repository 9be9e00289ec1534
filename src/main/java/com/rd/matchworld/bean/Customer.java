/*
 * Public fields plus setters only; the time and the score are kept as text, not parsed.
 */
package com.rd.matchworld.bean;

/**
 * 本地保存的一次积分上传
 */
public class Customer {
	public int cid;
	public String time;
	public String score;

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
