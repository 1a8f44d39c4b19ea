/*
 * Holds one handler row as String fields, plus a boolean selection flag used through SelectVo's
 * getFlag and setFlag. The overrides keep the flag in this class's own field, which starts false.
 * Most field names match the map keys in ModifyJbrxxRender, but the identity number is called
 * sfzhm here and sfzjhm there.
 */
package com.mitetia.etp.gui.agent.vo;

import com.mitetia.etp.gui.widget.SelectVo;

public class JbrxxbVo extends SelectVo{
	/**
	 * Read and written only through the overridden getFlag/setFlag, so what SelectVo itself stores
	 * is not touched by them.
	 */
	private boolean flag;
	private String jbrlsh;
	private String jylsh;
	private String jbrmc;
	private String sfzhm;
	private String lxdz;
	private String lxfs;
	private String dljglxfs;
	private String jbrzzzsh;
	private String yxbz;
	private String cjsj;
	
	@Override
	public boolean getFlag() {
		return flag;
	}
	@Override
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public String getJbrlsh() {
		return jbrlsh;
	}
	public void setJbrlsh(String jbrlsh) {
		this.jbrlsh = jbrlsh;
	}
	public String getJylsh() {
		return jylsh;
	}
	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}
	public String getJbrmc() {
		return jbrmc;
	}
	public void setJbrmc(String jbrmc) {
		this.jbrmc = jbrmc;
	}
	public String getSfzhm() {
		return sfzhm;
	}
	public void setSfzhm(String sfzhm) {
		this.sfzhm = sfzhm;
	}
	public String getLxfs() {
		return lxfs;
	}
	public void setLxfs(String lxfs) {
		this.lxfs = lxfs;
	}
	public String getDljglxfs() {
		return dljglxfs;
	}
	public void setDljglxfs(String dljglxfs) {
		this.dljglxfs = dljglxfs;
	}
	public String getJbrzzzsh() {
		return jbrzzzsh;
	}
	public void setJbrzzzsh(String jbrzzzsh) {
		this.jbrzzzsh = jbrzzzsh;
	}
	public String getYxbz() {
		return yxbz;
	}
	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}
	public String getCjsj() {
		return cjsj;
	}
	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}
	public String getLxdz() {
		return lxdz;
	}
	public void setLxdz(String lxdz) {
		this.lxdz = lxdz;
	}
}
