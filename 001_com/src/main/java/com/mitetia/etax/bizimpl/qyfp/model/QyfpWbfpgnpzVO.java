package com.mitetia.etax.bizimpl.qyfp.model;

/**
 * 企业发票外部功能配置: a configured function (code, name, url).
 */
public class QyfpWbfpgnpzVO {

	private String name;

	/**
	 * The url is held as given. Nothing here checks or completes it.
	 */
	private String url;

	private String code;

	/**
	 * The icon is carried beside code, name and url, and may be left null.
	 */
	private String icon;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
