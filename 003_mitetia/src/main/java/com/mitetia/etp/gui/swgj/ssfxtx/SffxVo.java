/*
 * Holds one displayable row as six String properties, all null until set. In
 * SsfxtxXqPanel.parseXml only content, fxlb, fxdj and color are filled; ywy and wfnr are never set
 * there.
 */
package com.mitetia.etp.gui.swgj.ssfxtx;

public class SffxVo {
	
	/**风险类别*/
	private String fxlb;
	
	/**风险内容*/
	private String content;
	  
	/**运维员*/
	private String ywy;
	
	/**风险等级*/
	private String fxdj;
	
	/**违法内容*/
	private String wfnr;
	
	/**风险颜色*/
	private String color;

	public String getFxlb() {
		return fxlb;
	}

	public void setFxlb(String fxlb) {
		this.fxlb = fxlb;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getYwy() {
		return ywy;
	}

	public void setYwy(String ywy) {
		this.ywy = ywy;
	}

	public String getFxdj() {
		return fxdj;
	}

	public void setFxdj(String fxdj) {
		this.fxdj = fxdj;
	}

	public String getWfnr() {
		return wfnr;
	}

	public void setWfnr(String wfnr) {
		this.wfnr = wfnr;
	}

	/**
	 * SsfxtxXqPanel only tests this for null, in the FZCH group, where any non-null value turns
	 * the row red.
	 */
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
