package com.mitetia.grsds.db.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * 员工信息
 */
public class YgxxVO implements Serializable {
	/**
	 * The UID is fixed, so serialized copies, including the deepClone round trip, stay readable
	 * after fields are added; new fields then come back with their defaults. Change it only to
	 * reject old serialized forms.
	 */
	private static final long serialVersionUID = 4417326312569034567L;

	private String cs_rq;
	private String gjdq_dm;
	private String grcxmm;
	/**
	 * id is a primitive int, so an unset id reads as 0. GrsdsYgxxUtil marks its "no employees on
	 * the server" placeholder with id -3.
	 */
	private int id;
	/**
	 * The double fields default to 0.0 and cannot express "absent". When read from server XML, an
	 * empty element for them is skipped, so the value stays 0.0.
	 */
	private double jbyanglaobx;
	private double jbyiliaobx;
	private String jwfwdw;
	private String jwzz_dz;
	private String lx_dh;
	private double njzy;
	private String nxz_dm;
	private String pzsdfs_dm;
	private double qthnj;
	private String rz_rq;
	private String scbz;
	/**
	 * The getter is named getSelect. Bean introspection accepts it for a boolean, so "select" is
	 * sent to and read from the server as "true" or "false" like any other simple property.
	 */
	private boolean select;
	private String sfjs_dm;
	private String sfzmhm;
	private String sfzmlb_dm;
	private String sfzmlb_mc;
	private String ssgjdq_dm;
	private double sybxf;
	private String tx_dz;
	private String xbdm;
	private String xm;
	private String xm_e;
	private String ygfs_dm;
	private double yx;
	private String yzbm;
	private double zfgjj;
	private String zhdjzt_dm;
	private String zw_dm;
	private String zw_mc;
	private String zy_dm;
	private String gjdq_mc;
	/**
	 * nsgrnbm is a primitive long, so an unset value reads as 0. On the XML side it is parsed with
	 * Long.valueOf.
	 */
	private long nsgrnbm;
	private String nsrsbh;
	private String nxz;
	private String sfjs;
	private String ssgjdq_mc;
	private String xbmc;
	private String xy_bz;
	private String yx_bz;
	/**
	 * zhdjzt_dms is the only collection field. The property filter in GrsdsYgxxUtil accepts only
	 * strings, numbers and booleans, so this list is never sent to or read from the server. For
	 * deepClone to succeed, the assigned List and its elements must themselves be serializable.
	 */
	private List<String> zhdjzt_dms;
	private String zhdjzt_mc;
	private String zy_mc;

	public String getCs_rq() {
		return cs_rq;
	}

	public void setCs_rq(String cs_rq) {
		this.cs_rq = cs_rq;
	}

	public String getGjdq_dm() {
		return gjdq_dm;
	}

	public void setGjdq_dm(String gjdq_dm) {
		this.gjdq_dm = gjdq_dm;
	}

	public String getGrcxmm() {
		return grcxmm;
	}

	public void setGrcxmm(String grcxmm) {
		this.grcxmm = grcxmm;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getJbyanglaobx() {
		return jbyanglaobx;
	}

	public void setJbyanglaobx(double jbyanglaobx) {
		this.jbyanglaobx = jbyanglaobx;
	}

	public double getJbyiliaobx() {
		return jbyiliaobx;
	}

	public void setJbyiliaobx(double jbyiliaobx) {
		this.jbyiliaobx = jbyiliaobx;
	}

	public String getJwfwdw() {
		return jwfwdw;
	}

	public void setJwfwdw(String jwfwdw) {
		this.jwfwdw = jwfwdw;
	}

	public String getJwzz_dz() {
		return jwzz_dz;
	}

	public void setJwzz_dz(String jwzz_dz) {
		this.jwzz_dz = jwzz_dz;
	}

	public String getLx_dh() {
		return lx_dh;
	}

	public void setLx_dh(String lx_dh) {
		this.lx_dh = lx_dh;
	}

	public double getNjzy() {
		return njzy;
	}

	public void setNjzy(double njzy) {
		this.njzy = njzy;
	}

	public String getNxz_dm() {
		return nxz_dm;
	}

	public void setNxz_dm(String nxz_dm) {
		this.nxz_dm = nxz_dm;
	}

	public String getPzsdfs_dm() {
		return pzsdfs_dm;
	}

	public void setPzsdfs_dm(String pzsdfs_dm) {
		this.pzsdfs_dm = pzsdfs_dm;
	}

	public double getQthnj() {
		return qthnj;
	}

	public void setQthnj(double qthnj) {
		this.qthnj = qthnj;
	}

	public String getRz_rq() {
		return rz_rq;
	}

	public void setRz_rq(String rz_rq) {
		this.rz_rq = rz_rq;
	}

	public String getScbz() {
		return scbz;
	}

	public void setScbz(String scbz) {
		this.scbz = scbz;
	}

	public boolean getSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getSfjs_dm() {
		return sfjs_dm;
	}

	public void setSfjs_dm(String sfjs_dm) {
		this.sfjs_dm = sfjs_dm;
	}

	public String getSfzmhm() {
		return sfzmhm;
	}

	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}

	public String getSfzmlb_dm() {
		return sfzmlb_dm;
	}

	public void setSfzmlb_dm(String sfzmlb_dm) {
		this.sfzmlb_dm = sfzmlb_dm;
	}

	public String getSfzmlb_mc() {
		return sfzmlb_mc;
	}

	public void setSfzmlb_mc(String sfzmlb_mc) {
		this.sfzmlb_mc = sfzmlb_mc;
	}

	public String getSsgjdq_dm() {
		return ssgjdq_dm;
	}

	public void setSsgjdq_dm(String ssgjdq_dm) {
		this.ssgjdq_dm = ssgjdq_dm;
	}

	public double getSybxf() {
		return sybxf;
	}

	public void setSybxf(double sybxf) {
		this.sybxf = sybxf;
	}

	public String getTx_dz() {
		return tx_dz;
	}

	public void setTx_dz(String tx_dz) {
		this.tx_dz = tx_dz;
	}

	public String getXbdm() {
		return xbdm;
	}

	public void setXbdm(String xbdm) {
		this.xbdm = xbdm;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getXm_e() {
		return xm_e;
	}

	public void setXm_e(String xm_e) {
		this.xm_e = xm_e;
	}

	public String getYgfs_dm() {
		return ygfs_dm;
	}

	public void setYgfs_dm(String ygfs_dm) {
		this.ygfs_dm = ygfs_dm;
	}

	public double getYx() {
		return yx;
	}

	public void setYx(double yx) {
		this.yx = yx;
	}

	public String getYzbm() {
		return yzbm;
	}

	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}

	public double getZfgjj() {
		return zfgjj;
	}

	public void setZfgjj(double zfgjj) {
		this.zfgjj = zfgjj;
	}

	public String getZhdjzt_dm() {
		return zhdjzt_dm;
	}

	public void setZhdjzt_dm(String zhdjzt_dm) {
		this.zhdjzt_dm = zhdjzt_dm;
	}

	public String getZw_dm() {
		return zw_dm;
	}

	public void setZw_dm(String zw_dm) {
		this.zw_dm = zw_dm;
	}

	public String getZw_mc() {
		return zw_mc;
	}

	public void setZw_mc(String zw_mc) {
		this.zw_mc = zw_mc;
	}

	public String getZy_dm() {
		return zy_dm;
	}

	public void setZy_dm(String zy_dm) {
		this.zy_dm = zy_dm;
	}

	public String getGjdq_mc() {
		return gjdq_mc;
	}

	public void setGjdq_mc(String gjdq_mc) {
		this.gjdq_mc = gjdq_mc;
	}

	public long getNsgrnbm() {
		return nsgrnbm;
	}

	public void setNsgrnbm(long nsgrnbm) {
		this.nsgrnbm = nsgrnbm;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	public String getNxz() {
		return nxz;
	}

	public void setNxz(String nxz) {
		this.nxz = nxz;
	}

	public String getSfjs() {
		return sfjs;
	}

	public void setSfjs(String sfjs) {
		this.sfjs = sfjs;
	}

	public String getSsgjdq_mc() {
		return ssgjdq_mc;
	}

	public void setSsgjdq_mc(String ssgjdq_mc) {
		this.ssgjdq_mc = ssgjdq_mc;
	}

	public String getXbmc() {
		return xbmc;
	}

	public void setXbmc(String xbmc) {
		this.xbmc = xbmc;
	}

	public String getXy_bz() {
		return xy_bz;
	}

	public void setXy_bz(String xy_bz) {
		this.xy_bz = xy_bz;
	}

	public String getYx_bz() {
		return yx_bz;
	}

	public void setYx_bz(String yx_bz) {
		this.yx_bz = yx_bz;
	}

	public List<String> getZhdjzt_dms() {
		return zhdjzt_dms;
	}

	public void setZhdjzt_dms(List<String> zhdjzt_dms) {
		this.zhdjzt_dms = zhdjzt_dms;
	}

	public String getZhdjzt_mc() {
		return zhdjzt_mc;
	}

	public void setZhdjzt_mc(String zhdjzt_mc) {
		this.zhdjzt_mc = zhdjzt_mc;
	}

	public String getZy_mc() {
		return zy_mc;
	}

	public void setZy_mc(String zy_mc) {
		this.zy_mc = zy_mc;
	}

	/**
	 * 深复制：序列化后再读回，得到与本对象互不影响的副本
	 */
	public Object deepClone() {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(this);
			// Closing flushes the object stream's internal buffer, so bos holds the complete
			// serialized form before toByteArray is taken.
			oos.close();
			// The result shares no objects with this one, including the zhdjzt_dms list.
			// readObject returns Object, so callers cast it to YgxxVO.
			return new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
		} catch (Exception e) {
			// Any failure, such as a non-serializable list, surfaces as an unchecked
			// IllegalStateException that carries the cause.
			throw new IllegalStateException(e);
		}
	}
}
