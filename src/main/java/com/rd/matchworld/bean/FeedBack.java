/*
 * Two strings behind plain getters and setters with no checks or conversion, so callers do any
 * formatting of the time.
 */
package com.rd.matchworld.bean;

/**
 * 一条本地保存的反馈：内容和提交时间（毫秒数文本）
 */
public class FeedBack {
	private String content;
	private String time;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
