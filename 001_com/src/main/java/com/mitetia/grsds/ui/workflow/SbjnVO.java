/*
 * Plain holder for one workflow table row: sxmc is the row text, action is the code
 * KjMxsbMainPane.actionPerformed dispatches on, and btnName, url and fileurl are further per-row
 * strings with getters and setters.
 */
package com.mitetia.grsds.ui.workflow;

public class SbjnVO {

	private String action;// 按钮点击action
	private String btnName;// 申报按钮名称
	private String sxmc;//申报事项名称
	private String url;// 快速下载url
	private String fileurl;//下载文件的地址

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getBtnName() {
		return btnName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setBtnName(String btnName) {
		this.btnName = btnName;
	}

	public String getSxmc() {
		return sxmc;
	}

	public void setSxmc(String sxmc) {
		this.sxmc = sxmc;
	}

	public String getFileurl() {
		return fileurl;
	}

	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}

}
