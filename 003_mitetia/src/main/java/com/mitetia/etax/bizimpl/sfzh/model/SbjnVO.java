/*
 * Mutable holder for a set of string values plus one DqYsbxx reference. Each field has a plain
 * getter and setter with no checks or conversions, so every field reads null until it is set.
 */
package com.mitetia.etax.bizimpl.sfzh.model;

import com.mitetia.etp.gui.model.DqYsbxx;

public class SbjnVO {
	
	private String action;
	private String btnName;
	private String sxmc;
	private String url;
	private String fileurl;
	/**
	 * The setter stores the caller's reference and the getter hands back the same object. Changes
	 * made through either side are therefore seen by both.
	 */
	private DqYsbxx ysbxx;
	
	private String lxsbBtn;
	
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

	public DqYsbxx getYsbxx() {
		return ysbxx;
	}

	public void setYsbxx(DqYsbxx ysbxx) {
		this.ysbxx = ysbxx;
	}

	public String getLxsbBtn() {
		return lxsbBtn;
	}

	public void setLxsbBtn(String lxsbBtn) {
		this.lxsbBtn = lxsbBtn;
	}
}
