/*
 * Builds one row of a management list. Each constructor fills the row from either a Pzxx or a
 * Pzzlxx and may preset zt, and getZtn turns zt into a display label. With no no-argument
 * constructor, every instance comes from one of these two.
 */
package com.mitetia.etax.bizimpl.pzmanage.model;

public class PzglVO {
	private int xh;
	private String sx;
	private String pzlx;
	private String sqrq;
	private int hiddenCount;
	private String zt;
	private String pzwj;
	private Pzxx pzxx;
	private Pzzlxx zlxx;
	
	public String getZt() {
		return zt;
	}
	/**
	 * Any code other than "00" to "03" falls to the last label, including a null zt, such as a row
	 * whose mklx was not in the constructor's list.
	 */
	public String getZtn(){
		String ztn=null;
		if("00".equals(zt)){
			ztn="未上传";
		}else if("01".equals(zt)){
			ztn="等待上传";
		}else if("02".equals(zt)){
			ztn="上传中";
		}else if("03".equals(zt)){
			ztn="上传成功";
		}else{
			ztn="上传失败";
		}
		return ztn;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	public PzglVO(int xh,String sx,String sqrq,int hiddenCount,Pzxx pzxx,String mklx){
		this.hiddenCount=hiddenCount;
		this.xh=xh;
		this.sx=sx;
		this.sqrq=sqrq;
		this.pzxx=pzxx;
		// String.contains does a substring test: "A03" and also "A02,A03" set zt to "03", "A06"
		// leaves zt null, and a null mklx throws NullPointerException.
		if("A01,A02,A03,A04,A05,A07".contains(mklx))
			this.zt="03";
		
	}
	/**
	 * Only this form sets pzlx and leaves pzxx null; the Pzxx form leaves pzlx and zlxx null.
	 */
	public PzglVO(int xh, String sx, String pzlx, String sqrq,
			Pzzlxx zlxx,String mklx) {
		this.xh = xh;
		this.sx = sx;
		this.pzlx = pzlx;
		this.sqrq = sqrq;
		this.zlxx = zlxx;
		if("A01,A02,A03,A04,A05,A07".contains(mklx))
			this.zt="03";
		
	}

	public int getXh() {
		return xh;
	}

	public void setXh(int xh) {
		this.xh = xh;
	}

	public String getSx() {
		return sx;
	}

	public void setSx(String sx) {
		this.sx = sx;
	}

	public String getPzlx() {
		return pzlx;
	}

	public void setPzlx(String pzlx) {
		this.pzlx = pzlx;
	}

	public String getSqrq() {
		return sqrq;
	}

	public void setSqrq(String sqrq) {
		this.sqrq = sqrq;
	}

	public int getHiddenCount() {
		return hiddenCount;
	}

	public void setHiddenCount(int hiddenCount) {
		this.hiddenCount = hiddenCount;
	}

	public Pzxx getPzxx() {
		return pzxx;
	}

	public void setPzxx(Pzxx pzxx) {
		this.pzxx = pzxx;
	}

	public Pzzlxx getZlxx() {
		return zlxx;
	}

	public void setZlxx(Pzzlxx zlxx) {
		this.zlxx = zlxx;
	}

	public String getPzwj() {
		return pzwj;
	}

	public void setPzwj(String pzwj) {
		this.pzwj = pzwj;
	}


}
