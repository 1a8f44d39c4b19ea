/*
 * Keeps one serializable, mutable record of a person's details, mostly Strings, many of them in
 * _dm and _mc pairs, with a few numbers and java.sql.Timestamp values. rz_rq is stored as a
 * Timestamp but set and read as text: the setter parses it with the yyyy-MM-dd pattern through
 * DateUtil.string2Time, and the getter returns Timestamp.toString. deepClone builds an independent
 * copy by writing the object to an in-memory stream and reading it back, which works because every
 * field type is serializable. A boolean selection flag is carried alongside the data.
 */
package com.mitetia.etp.gui.model;

import com.mitetia.etax.common.DateUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.text.ParseException;

public class YgxxVO implements Serializable {
	/**
	 * Checked when a stream is read back; deepClone writes and reads with this same class, so the
	 * check always passes there.
	 */
	private static final long serialVersionUID = 9027716294029829092L;

	private int id;

	/**
	 * Held as doubles, so whole numbers above 2^53 cannot all be stored exactly.
	 */
	private double nsgrnbm;

	private double nsrnbm;

	private int ygbh;

	/**
	 * Each _dm field and its _mc partner are set separately, and nothing here keeps a pair in
	 * step.
	 */
	private String gjdq_dm;

	private String gjdq_mc;

	private String sfzmlb_dm;

	private String sfzmlb_mc;

	private String sfzmhm;

	private String xm;

	private String xm_e;

	private String cs_rq;

	private String xb;

	private String xb_dm;

	private String lx_dh;

	private String ssgjdq_dm;

	private String ssgjdq_mc;

	private String tx_dz;

	private String yzbm;

	private String jwzz_dz;

	private String jwfwdw;

	private String pzsdfs_dm;

	private String pzsdfs_mc;

	private String grcxmm;

	private String zhdjzt_dm;

	private String zhdjzt_mc;

	/**
	 * Timestamps are mutable and the getters return the stored object, so a caller that changes it
	 * changes this record; deepClone gives the copy its own Timestamps.
	 */
	private Timestamp lr_sj;

	private Timestamp xg_sj;

	private String sfjs;

	private String sfjs_dm;

	private String ygfs_dm;

	private String ygfs_mc;

	private String nxz;

	private String nxz_dm;

	private String zw_dm;

	private String zw_mc;

	private String zy_dm;

	private String zy_mc;

	private Timestamp rz_rq;

	private String xybz;

	private String yxbz;

	private boolean select;// 复选按钮

	public boolean getSelect() {
		return select;
	}

	/**
	 * Takes a Boolean and unboxes it into the primitive field, so passing null throws
	 * NullPointerException.
	 */
	public void setSelect(Boolean select) {
		this.select = select;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getNsgrnbm() {
		return nsgrnbm;
	}

	public void setNsgrnbm(double nsgrnbm) {
		this.nsgrnbm = nsgrnbm;
	}

	public double getNsrnbm() {
		return nsrnbm;
	}

	public void setNsrnbm(double nsrnbm) {
		this.nsrnbm = nsrnbm;
	}

	public int getYgbh() {
		return ygbh;
	}

	public void setYgbh(int ygbh) {
		this.ygbh = ygbh;
	}

	public String getGjdq_dm() {
		return gjdq_dm;
	}

	public void setGjdq_dm(String gjdq_dm) {
		this.gjdq_dm = gjdq_dm;
	}

	public String getGjdq_mc() {
		return gjdq_mc;
	}

	public void setGjdq_mc(String gjdq_mc) {
		this.gjdq_mc = gjdq_mc;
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

	public String getSfzmhm() {
		return sfzmhm;
	}

	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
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

	public String getCs_rq() {
		return cs_rq;
	}

	public void setCs_rq(String cs_rq) {
		this.cs_rq = cs_rq;
	}

	public String getXb() {
		return xb;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public String getLx_dh() {
		return lx_dh;
	}

	public void setLx_dh(String lx_dh) {
		this.lx_dh = lx_dh;
	}

	public String getSsgjdq_dm() {
		return ssgjdq_dm;
	}

	public void setSsgjdq_dm(String ssgjdq_dm) {
		this.ssgjdq_dm = ssgjdq_dm;
	}

	public String getSsgjdq_mc() {
		return ssgjdq_mc;
	}

	public void setSsgjdq_mc(String ssgjdq_mc) {
		this.ssgjdq_mc = ssgjdq_mc;
	}

	public String getTx_dz() {
		return tx_dz;
	}

	public void setTx_dz(String tx_dz) {
		this.tx_dz = tx_dz;
	}

	public String getYzbm() {
		return yzbm;
	}

	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}

	public String getJwzz_dz() {
		return jwzz_dz;
	}

	public void setJwzz_dz(String jwzz_dz) {
		this.jwzz_dz = jwzz_dz;
	}

	public String getJwfwdw() {
		return jwfwdw;
	}

	public void setJwfwdw(String jwfwdw) {
		this.jwfwdw = jwfwdw;
	}

	public String getPzsdfs_dm() {
		return pzsdfs_dm;
	}

	public void setPzsdfs_dm(String pzsdfs_dm) {
		this.pzsdfs_dm = pzsdfs_dm;
	}

	public String getPzsdfs_mc() {
		return pzsdfs_mc;
	}

	public void setPzsdfs_mc(String pzsdfs_mc) {
		this.pzsdfs_mc = pzsdfs_mc;
	}

	public String getGrcxmm() {
		return grcxmm;
	}

	public void setGrcxmm(String grcxmm) {
		this.grcxmm = grcxmm;
	}

	public String getZhdjzt_dm() {
		return zhdjzt_dm;
	}

	public void setZhdjzt_dm(String zhdjzt_dm) {
		this.zhdjzt_dm = zhdjzt_dm;
	}

	public String getZhdjzt_mc() {
		return zhdjzt_mc;
	}

	public void setZhdjzt_mc(String zhdjzt_mc) {
		this.zhdjzt_mc = zhdjzt_mc;
	}

	public Timestamp getLr_sj() {
		return lr_sj;
	}

	public void setLr_sj(Timestamp lr_sj) {
		this.lr_sj = lr_sj;
	}

	public Timestamp getXg_sj() {
		return xg_sj;
	}

	public void setXg_sj(Timestamp xg_sj) {
		this.xg_sj = xg_sj;
	}

	public String getSfjs() {
		return sfjs;
	}

	public void setSfjs(String sfjs) {
		this.sfjs = sfjs;
	}

	public String getYgfs_dm() {
		return ygfs_dm;
	}

	public void setYgfs_dm(String ygfs_dm) {
		this.ygfs_dm = ygfs_dm;
	}

	public String getYgfs_mc() {
		return ygfs_mc;
	}

	public void setYgfs_mc(String ygfs_mc) {
		this.ygfs_mc = ygfs_mc;
	}

	public String getNxz() {
		return nxz;
	}

	public void setNxz(String nxz) {
		this.nxz = nxz;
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

	public String getZy_mc() {
		return zy_mc;
	}

	public void setZy_mc(String zy_mc) {
		this.zy_mc = zy_mc;
	}

	/**
	 * Returns null when no date is stored. Otherwise the text comes from Timestamp.toString and
	 * includes a time part with fractional seconds, so it is not the bare yyyy-MM-dd form the
	 * setter takes.
	 */
	public String getRz_rq() {
		if (rz_rq != null)
			return rz_rq.toString();
		else
			return null;
	}

	public void setRz_rq(String rz_rq) {
		try {
			// If parsing throws ParseException the assignment never happens, so the previous date
			// stays and only a stack trace is printed.
			this.rz_rq = DateUtil.string2Time(rz_rq, "yyyy-MM-dd");
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public String getXb_dm() {
		return xb_dm;
	}

	public void setXb_dm(String xb_dm) {
		this.xb_dm = xb_dm;
	}

	public String getSfjs_dm() {
		return sfjs_dm;
	}

	public void setSfjs_dm(String sfjs_dm) {
		this.sfjs_dm = sfjs_dm;
	}

	public String getNxz_dm() {
		return nxz_dm;
	}

	public void setNxz_dm(String nxz_dm) {
		this.nxz_dm = nxz_dm;
	}

	public String getXybz() {
		return xybz;
	}

	public void setXybz(String xybz) {
		this.xybz = xybz;
	}

	public String getYxbz() {
		return yxbz;
	}

	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}

	/**
	 * Returns Object, so callers cast to YgxxVO. Any failure in the round trip prints a stack
	 * trace and yields null, which callers should check.
	 */
	public Object deepClone() {
		YgxxVO vo = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {

			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(this);
			// Closing flushes the object stream into baos; reading toByteArray before this could
			// miss buffered bytes and fail to deserialize.
			oos.close();
			ByteArrayInputStream bais = new ByteArrayInputStream(baos
					.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bais);
			// The object read back shares no mutable field with this one, so later edits to either
			// leave the other alone.
			vo = (YgxxVO) ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}
}
