package com.mitetia.etp.gui.update;

/**
 * 温馨提示信息：标题、内容、录入日期
 */
public class TxxxVo {

	private String title;

	/**
	 * context holds the body text. date is kept as entered and is never parsed.
	 */
	private String context;

	private String date;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
