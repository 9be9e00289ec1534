/*
 * Public fields plus setters; unlike Customer, the score here is an int.
 */
package com.rd.matchworld.bean;

/**
 * 排行榜中的一位用户
 */
public class UserInfo {
	public String username;
	public int score;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
