/*
 * Holds one row of the related-business table as strings. GlywBszjPanel fills it from reply XML
 * and reads it by getter name.
 */
package com.mitetia.etp.gui.swgj.bszj;

/**
* 关联业务办税轨迹界面的vo类
*/
public class GlywbszjVo {
	
	private String blsj;//办理时间
	
	private String sxlx;//事项类型
	
	private String ywy;//业务员
	
	/*
	 * 具体事项的名称。
	 */
	private String jtsx;
	
	/**
	 * ywlsh and id are read into hidden columns 0 and 1 of the panel's table. They are never
	 * shown.
	 */
	private String ywlsh;
	
	private String id;
	
	/**
	 * Kept beside sxlx so the raw code stays available after it has been turned into display text.
	 */
	private String cxlb;//查询类别
	
	public String getCxlb() {
		return cxlb;
	}

	public void setCxlb(String cxlb) {
		this.cxlb = cxlb;
	}

	public String getYwlsh() {
		return ywlsh;
	}

	public void setYwlsh(String ywlsh) {
		this.ywlsh = ywlsh;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBlsj() {
		return blsj;
	}

	public void setBlsj(String blsj) {
		this.blsj = blsj;
	}

	public String getSxlx() {
		return sxlx;
	}

	public void setSxlx(String sxlx) {
		this.sxlx = sxlx;
	}

	public String getYwy() {
		return ywy;
	}

	public void setYwy(String ywy) {
		this.ywy = ywy;
	}

	public String getJtsx() {
		return jtsx;
	}

	public void setJtsx(String jtsx) {
		this.jtsx = jtsx;
	}
	
}
