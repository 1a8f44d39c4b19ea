package com.mitetia.grsds.modules.gsjs.jsvo;

/**
 * 减免附表明细
 */
public class JmfbmxVO extends BaseValueObject {
	/**
	 * The class is Serializable through BaseValueObject but declares no serialVersionUID. The JVM
	 * derives one from the class shape, so adding or changing fields makes earlier serialized
	 * forms unreadable.
	 */
	private String bgry;
	/**
	 * Each name field and its Dm code field are set independently: jmsx and jmsxDm, sdlx and
	 * sdlxDm, xdgjjdq and xdgjjdqDm, zjlx and zjlxDm. Nothing here keeps a pair consistent.
	 */
	private String jmsx;
	private String jmsxDm;
	private String jmxzDm;
	private String jmxzmc;
	private String jsbj;
	private String sdlx;
	private String sdlxDm;
	private String xdgjjdq;
	private String xdgjjdqDm;
	private String zjlx;
	private String zjlxDm;
	/**
	 * id, xh and jmse are primitives, so unset values read as 0 or 0.0, never null.
	 */
	private int id;
	private int xh;
	private String zgsbxh;
	private String xm;
	private String zjhm;
	private double jmse;
	private String jsjg;
	private String ssxdmcjtk;

	public String getBgry() {
		return bgry;
	}

	public void setBgry(String bgry) {
		this.bgry = bgry;
	}

	public String getJmsx() {
		return jmsx;
	}

	public void setJmsx(String jmsx) {
		this.jmsx = jmsx;
	}

	public String getJmsxDm() {
		return jmsxDm;
	}

	public void setJmsxDm(String jmsxDm) {
		this.jmsxDm = jmsxDm;
	}

	public String getJmxzDm() {
		return jmxzDm;
	}

	public void setJmxzDm(String jmxzDm) {
		this.jmxzDm = jmxzDm;
	}

	public String getJmxzmc() {
		return jmxzmc;
	}

	public void setJmxzmc(String jmxzmc) {
		this.jmxzmc = jmxzmc;
	}

	public String getJsbj() {
		return jsbj;
	}

	public void setJsbj(String jsbj) {
		this.jsbj = jsbj;
	}

	public String getSdlx() {
		return sdlx;
	}

	public void setSdlx(String sdlx) {
		this.sdlx = sdlx;
	}

	public String getSdlxDm() {
		return sdlxDm;
	}

	public void setSdlxDm(String sdlxDm) {
		this.sdlxDm = sdlxDm;
	}

	public String getXdgjjdq() {
		return xdgjjdq;
	}

	public void setXdgjjdq(String xdgjjdq) {
		this.xdgjjdq = xdgjjdq;
	}

	public String getXdgjjdqDm() {
		return xdgjjdqDm;
	}

	public void setXdgjjdqDm(String xdgjjdqDm) {
		this.xdgjjdqDm = xdgjjdqDm;
	}

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getZjlxDm() {
		return zjlxDm;
	}

	public void setZjlxDm(String zjlxDm) {
		this.zjlxDm = zjlxDm;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getXh() {
		return xh;
	}

	public void setXh(int xh) {
		this.xh = xh;
	}

	public String getZgsbxh() {
		return zgsbxh;
	}

	public void setZgsbxh(String zgsbxh) {
		this.zgsbxh = zgsbxh;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public double getJmse() {
		return jmse;
	}

	public void setJmse(double jmse) {
		this.jmse = jmse;
	}

	public String getJsjg() {
		return jsjg;
	}

	public void setJsjg(String jsjg) {
		this.jsjg = jsjg;
	}

	public String getSsxdmcjtk() {
		return ssxdmcjtk;
	}

	public void setSsxdmcjtk(String ssxdmcjtk) {
		this.ssxdmcjtk = ssxdmcjtk;
	}
}
