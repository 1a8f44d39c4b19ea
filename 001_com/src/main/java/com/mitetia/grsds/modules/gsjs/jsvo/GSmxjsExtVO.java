/*
 * Holds the shared inputs and outputs of one detail calculation run: two codes, a system date, a
 * failure count, several lookup maps, a flag and the array of GSmxjsVO result rows. Every field is
 * set and read through plain accessors, except nsrxxCatch, which starts as an empty HashMap and
 * can only be cleared one entry at a time through clearNsrxxCatchInfo.
 */
package com.mitetia.grsds.modules.gsjs.jsvo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 明细计算使用的扩展实体类
 */
public class GSmxjsExtVO extends BaseValueObject {
	private String gljgdm;
	private String zsdlfsdm;
	/**
	 * The array is stored and returned by reference, so a caller that changes its elements changes
	 * the rows this object holds.
	 */
	private GSmxjsVO[] mxjsVOList;//明细计算结果
	/**
	 * Raw map keyed by Long objects; a key of another type, such as Integer, would never match the
	 * Long lookups in clearNsrxxCatchInfo.
	 */
	private Map nsrxxCatch = new HashMap();
	private Calendar sysdate;
	/**
	 * Primitive int, so the count reads 0 until setUnSuccess is called.
	 */
	private int unSuccess;
	private Map nsgrMap;
	private Map nsrMap;
	private Map ysbsrelssjgz;
	private Map ysbynselssjgz;
	/**
	 * Starts false, so the flag stays off until setSfBlmx(true) is called.
	 */
	private boolean sfBlmx = false;

	public String getGljgdm() {
		return gljgdm;
	}

	public void setGljgdm(String gljgdm) {
		this.gljgdm = gljgdm;
	}

	public String getZsdlfsdm() {
		return zsdlfsdm;
	}

	public void setZsdlfsdm(String zsdlfsdm) {
		this.zsdlfsdm = zsdlfsdm;
	}

	public Calendar getSysdate() {
		return sysdate;
	}

	public void setSysdate(Calendar sysdate) {
		this.sysdate = sysdate;
	}

	public int getUnSuccess() {
		return unSuccess;
	}

	public void setUnSuccess(int unSuccess) {
		this.unSuccess = unSuccess;
	}

	public GSmxjsVO[] getMxjsVOList() {

		return mxjsVOList;
	}

	public void setMxjsVOList(GSmxjsVO[] mxjsVOList) {
		this.mxjsVOList = mxjsVOList;
	}

	/**
	 * 清除纳税人信息缓存
	 * 
	 * @param nsrnbm
	 */
	public void clearNsrxxCatchInfo(long nsrnbm) {
		// Boxes the id because the map keys are Long objects, and a Long equals only another Long
		// with the same value; an id that is not in the map leaves the map unchanged.
		Long nsrnbm_L = new Long(nsrnbm);

		if (nsrxxCatch.containsKey(nsrnbm_L)) {
			nsrxxCatch.remove(nsrnbm_L);
		}

	}

	public Map getNsrMap() {
		return nsrMap;
	}

	public void setNsrMap(Map nsrMap) {
		this.nsrMap = nsrMap;
	}

	public Map getNsgrMap() {
		return nsgrMap;
	}

	public void setNsgrMap(Map nsgrMap) {
		this.nsgrMap = nsgrMap;
	}

	/**
	 * @return the ysbsrelssjgz
	 */
	public Map getYsbsrelssjgz() {
		return ysbsrelssjgz;
	}

	/**
	 * @param ysbsrelssjgz the ysbsrelssjgz to set
	 */
	public void setYsbsrelssjgz(Map ysbsrelssjgz) {
		this.ysbsrelssjgz = ysbsrelssjgz;
	}

	/**
	 * @return the ysbynselssjgz
	 */
	public Map getYsbynselssjgz() {
		return ysbynselssjgz;
	}

	/**
	 * @param ysbynselssjgz the ysbynselssjgz to set
	 */
	public void setYsbynselssjgz(Map ysbynselssjgz) {
		this.ysbynselssjgz = ysbynselssjgz;
	}

	public boolean isSfBlmx() {
		return sfBlmx;
	}

	public void setSfBlmx(boolean sfBlmx) {
		this.sfBlmx = sfBlmx;
	}

}
