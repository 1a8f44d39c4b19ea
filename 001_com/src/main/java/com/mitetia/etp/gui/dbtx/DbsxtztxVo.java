package com.mitetia.etp.gui.dbtx;

/**
 * 代办事项通知提醒：推送给提醒窗口的一条通知公告或涉税提醒
 */
public class DbsxtztxVo {
	/** 在提醒窗口中的序号 */
	private int index;
	/** 流水号 */
	private String lsh;
	/** 纳税人编码 */
	private String nsrbm;
	/** 类型：1 通知公告，2 涉税提醒 */
	private String type;
	/** 标题 */
	private String title;
	/** 内容 */
	private String content;
	/** 发布时间 */
	private String fbsj;

	/**
	 * A plain holder with no checks; type and fbsj are kept as text and never parsed here.
	 */
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getLsh() {
		return lsh;
	}

	public void setLsh(String lsh) {
		this.lsh = lsh;
	}

	public String getNsrbm() {
		return nsrbm;
	}

	public void setNsrbm(String nsrbm) {
		this.nsrbm = nsrbm;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFbsj() {
		return fbsj;
	}

	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}
}
