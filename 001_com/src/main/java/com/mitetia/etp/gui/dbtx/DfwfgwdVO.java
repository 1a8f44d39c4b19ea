package com.mitetia.etp.gui.dbtx;

/**
 * 得法网法规问答：一条问答的标题、日期和网址
 */
public class DfwfgwdVO {
	/** 标题 */
	private String title;
	/** 日期 */
	private String createDate;
	/** 网址 */
	private String url;

	/**
	 * All fields are plain text; nothing here checks the date or URL format.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
