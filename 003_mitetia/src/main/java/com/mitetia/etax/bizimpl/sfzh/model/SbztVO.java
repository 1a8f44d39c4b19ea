/*
 * Mutable, serializable record of string, date, decimal, byte-array, list and map values, each
 * read and written through plain accessors with no checks or conversions. The only logic beyond
 * the accessors is deepClone. It writes this object to an in-memory byte stream with Java
 * serialization and reads it back, so the copy shares no mutable objects with the original.
 * Because of that round trip, every non-null value held in a non-transient field must itself be
 * serializable, or the clone fails. This includes the eagerly created _nfSbzsZc and any list or
 * map stored here.
 */
package com.mitetia.etax.bizimpl.sfzh.model;

import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_zc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SbztVO implements Serializable{
	/**
	 * Fixed so the serialized form keeps a stable class identity. Streams written under a
	 * different value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 3362466873698978970L;
	private String id;
	private String hiddenid;
	
	
	private String qdsbxh;
	private String djxh;
	private String zsdlfs;
	private String nsqj;
	/**
	 * The Date and its String twin are separate fields. Setting one never updates the other, so
	 * callers must keep the two in step themselves.
	 */
	private Date sssqq;
	private String sssqqStr;
	/**
	 * Same split as the start date: sssqz and sssqzStr are independent, and neither setter touches
	 * the other.
	 */
	private Date sssqz;
	private String sssqzStr;
	private String sbztdm;
	
	private String gnid;		//功能ID
	private String sbztmc;		//申报状态名称
	private String ywlcdm;
	private String ywfldm;
	private String sssxbm;
	private String sssxmc;

	/**
	 * bqynse is kept as a BigDecimal, while yjnse is a String. No conversion between the two forms
	 * happens here.
	 */
	private BigDecimal bqynse;
	private String yjnse;

	/** 撤销名称 */
	private String czmc;

	/** 税费申请流水号 */
	private String sssqlsh;
	
	/* 是否存在批准书*/
	private Integer pzfileExists;
	/**
	 * 纳税人识别号
	 */
	private String nsrsbh;
	
	/**
	 * 纳税人名称
	 */
	private String nsrmc;
	
	/**
	 * 税务机关名称
	 */
	private String swjgmc;
	/**
	 * 征税机关代码
	 */
	private String zsjgdm;
	
	/**
	 * 作废标志    N:正常 Y:作废
	 */
	private String zfbz;

	/**
	 * A primitive int, so it reads 0 until set. By contrast, the Integer pzfileExists reads null.
	 * fctdsFlag behaves the same way as this field.
	 */
	private int needBl;
	/**
	 * 管理区县代码
	 */
	private String nsqxdm;
	
	private String nsqxmc;
	
	// 申报区县
	private String sbqxdm;
	
	private String jkqxdm;
	/**
	 * 是否有对应的FCTDS文件
	 */
	private int fctdsFlag;
	
	/**
	 * 该字段用于存储更正申报的特有信息
	 */
	private String gsccxx;
	
	// 税务机关状态
	private String gswjzt;
	// 前次申报流水号
	private String zgsbxh;
	
	private String xzqhszdm;
	
	private String qdbm;
	
	private String sbrq;
	
	private String zje;
	private String sbrs;

	/**
	 * 税务文件的流水号. 如文书编号
	 */
	private String gswjlsh;

	/**
	 * 是否有表
	 */
	private String sfblmx;

	/**
	 * 税务文书内容 blob
	 */
	private byte[] gswjnr;
	
	private Date gslrsj;

	/**
	 * 数据归档Model
	 */
	public Nf_sbzs_zc _nfSbzsZc = new Nf_sbzs_zc();

	private String zsxm;

	/**
	 * Whatever List and Map implementations are stored here must be serializable for deepClone to
	 * succeed.
	 */
	private List<Map<String, String>> cwbbxx_list;

	private List<Map<String, String>> cwbbxx_zc;

	private String cwbb_select;

	private String cwbb_hjzddm;

	/**
	 * Same rule as the list fields: the map instance must be serializable, or deepClone returns
	 * null.
	 */
	private Map<String, String> cwbbxx_zlbsxldm;
	
	
	public String getZje() {
		return zje;
	}

	public void setZje(String zje) {
		this.zje = zje;
	}

	public String getSbrs() {
		return sbrs;
	}

	public void setSbrs(String sbrs) {
		this.sbrs = sbrs;
	}

	/**
	 * 税务机关代码
	 */
	
	private String swjgdm;

	public String getSwjgdm() {
		return swjgdm;
	}

	public void setSwjgdm(String swjgdm) {
		this.swjgdm = swjgdm;
	}

	public String getQdsbxh() {
		return qdsbxh;
	}

	public void setQdsbxh(String qdsbxh) {
		this.qdsbxh = qdsbxh;
	}

	public String getDjxh() {
		return djxh;
	}

	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}

	public String getZsdlfs() {
		return zsdlfs;
	}

	public void setZsdlfs(String zsdlfs) {
		this.zsdlfs = zsdlfs;
	}

	public String getNsqj() {
		return nsqj;
	}

	public void setNsqj(String nsqj) {
		this.nsqj = nsqj;
	}

	public Date getSssqq() {
		return sssqq;
	}

	public void setSssqq(Date sssqq) {
		this.sssqq = sssqq;
	}

	public Date getSssqz() {
		return sssqz;
	}

	public void setSssqz(Date sssqz) {
		this.sssqz = sssqz;
	}

	public String getSbztdm() {
		return sbztdm;
	}

	public void setSbztdm(String sbztdm) {
		this.sbztdm = sbztdm;
	}

	public String getSbztmc() {
		return sbztmc;
	}

	public void setSbztmc(String sbztmc) {
		this.sbztmc = sbztmc;
	}

	public String getYwlcdm() {
		return ywlcdm;
	}

	public void setYwlcdm(String ywlcdm) {
		this.ywlcdm = ywlcdm;
	}

	public String getYwfldm() {
		return ywfldm;
	}

	public void setYwfldm(String ywfldm) {
		this.ywfldm = ywfldm;
	}

	public String getSssxbm() {
		return sssxbm;
	}

	public void setSssxbm(String sssxbm) {
		this.sssxbm = sssxbm;
	}

	public String getSssxmc() {
		return sssxmc;
	}

	public void setSssxmc(String sssxmc) {
		this.sssxmc = sssxmc;
	}

	public BigDecimal getBqynse() {
		return bqynse;
	}

	public void setBqynse(BigDecimal bqynse) {
		this.bqynse = bqynse;
	}

	/**
	 * Static accessor for the serialization constant. It needs no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getYjnse() {
		return yjnse;
	}

	public void setYjnse(String yjnse) {
		this.yjnse = yjnse;
	}

	public String getHiddenid() {
		return hiddenid;
	}

	public void setHiddenid(String hiddenid) {
		this.hiddenid = hiddenid;
	}

	public String getSssqqStr() {
		return sssqqStr;
	}

	public void setSssqqStr(String sssqqStr) {
		this.sssqqStr = sssqqStr;
	}

	public String getSssqzStr() {
		return sssqzStr;
	}

	public void setSssqzStr(String sssqzStr) {
		this.sssqzStr = sssqzStr;
	}

	public String getCzmc() {
		return czmc;
	}

	public void setCzmc(String czmc) {
		this.czmc = czmc;
	}

	public String getSssqlsh() {
		return sssqlsh;
	}

	public void setSssqlsh(String sssqlsh) {
		this.sssqlsh = sssqlsh;
	}

	public Integer getPzfileExists() {
		return pzfileExists;
	}

	public void setPzfileExists(Integer pzfileExists) {
		this.pzfileExists = pzfileExists;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}


	public String getNsrmc() {
		return nsrmc;
	}

	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}

	public String getSwjgmc() {
		return swjgmc;
	}

	public void setSwjgmc(String swjgmc) {
		this.swjgmc = swjgmc;
	}

	public String getZsjgdm() {
		return zsjgdm;
	}

	public void setZsjgdm(String zsjgdm) {
		this.zsjgdm = zsjgdm;
	}

	public String getZfbz() {
		return zfbz;
	}

	public void setZfbz(String zfbz) {
		this.zfbz = zfbz;
	}

	public int getNeedBl() {
		return needBl;
	}

	public void setNeedBl(int needBl) {
		this.needBl = needBl;
	}

	public String getNsqxdm() {
		return nsqxdm;
	}

	public void setNsqxdm(String nsqxdm) {
		this.nsqxdm = nsqxdm;
	}

	public String getNsqxmc() {
		return nsqxmc;
	}

	public void setNsqxmc(String nsqxmc) {
		this.nsqxmc = nsqxmc;
	}


	public String getSbqxdm() {
		return sbqxdm;
	}

	public void setSbqxdm(String sbqxdm) {
		this.sbqxdm = sbqxdm;
	}

	public int getFctdsFlag() {
		return fctdsFlag;
	}

	public void setFctdsFlag(int fctdsFlag) {
		this.fctdsFlag = fctdsFlag;
	}

	public String getGsccxx() {
		return gsccxx;
	}

	public void setGsccxx(String gsccxx) {
		this.gsccxx = gsccxx;
	}

	public String getGswjzt() {
		return gswjzt;
	}

	public void setGswjzt(String gswjzt) {
		this.gswjzt = gswjzt;
	}

	public String getJkqxdm() {
		return jkqxdm;
	}

	public void setJkqxdm(String jkqxdm) {
		this.jkqxdm = jkqxdm;
	}

	public String getZgsbxh() {
		return zgsbxh;
	}

	public void setZgsbxh(String zgsbxh) {
		this.zgsbxh = zgsbxh;
	}

	public String getXzqhszdm() {
		return xzqhszdm;
	}

	public void setXzqhszdm(String xzqhszdm) {
		this.xzqhszdm = xzqhszdm;
	}

	public String getQdbm() {
		return qdbm;
	}

	public void setQdbm(String qdbm) {
		this.qdbm = qdbm;
	}
	
	public String getSbrq() {
		return sbrq;
	}

	public void setSbrq(String sbrq) {
		this.sbrq = sbrq;
	}

	public String getSjfssj() {
		return sjfssj;
	}

	public void setSjfssj(String sjfssj) {
		this.sjfssj = sjfssj;
	}
	/**
	 * Declared after its accessors. Java resolves fields regardless of their position in the class
	 * body, so the order has no effect.
	 */
	private String sjfssj;


	/**
	 * 深克隆对象,使用方式为:
	 * SbztVO cloneSbztvo = (SbztVO)sbztvo.deepClone();
	 * 
	 * @return Object 克隆出来的SbztVO对象, 失败时为null
	 */
	public Object deepClone() {
		// Stays null unless the whole round trip succeeds. This null is what a failed clone
		// returns.
		SbztVO vo = null;
		//将该Object写入流中
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// ObjectOutputStream buffers its output. Closing it flushes everything into baos, so
			// toByteArray below sees the complete stream. Reading the bytes before the close could
			// yield a truncated stream.
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(this);
			oos.close();
			// Deserializing from a fresh copy of the bytes builds a new object graph. The clone's
			// Dates, gswjnr array, lists, maps and _nfSbzsZc are distinct objects from the
			// original's. For example, clone.getGswjnr() != original.getGswjnr(), yet the two
			// arrays have equal contents.
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bais);
			// The cast cannot fail, because the only object written was this SbztVO.
			vo = (SbztVO) ois.readObject();
		} catch (Exception e) {
			// Any failure is printed and swallowed, such as NotSerializableException from a
			// non-serializable field value. vo then stays null, so callers must null-check the
			// result before using the clone.
			e.printStackTrace();
		}

		return vo;
	}
	


	public String getGswjlsh() {
		return gswjlsh;
	}

	public void setGswjlsh(String gswjlsh) {
		this.gswjlsh = gswjlsh;
	}

	public String getSfblmx() {
		return sfblmx;
	}

	public void setSfblmx(String sfblmx) {
		this.sfblmx = sfblmx;
	}

	public byte[] getGswjnr() {
		return gswjnr;
	}

	/**
	 * The setter keeps the caller's array reference without copying. Later writes to that array
	 * show up in this object; only deepClone produces an independent copy.
	 */
	public void setGswjnr(byte[] gswjnr) {
		this.gswjnr = gswjnr;
	}

	public Date getGslrsj() {
		return gslrsj;
	}
	
	/**
	 * Date is mutable and stored by reference, so changing the passed Date afterwards also changes
	 * this field.
	 */
	public void setGslrsj(Date gslrsj) {
		this.gslrsj = gslrsj;
	}

	
	/**
	 *  归档Model
	 */
	public Nf_sbzs_zc get_nfSbzsZc() {
		// Returns the public field itself. It is non-null from construction unless replaced with
		// null through the setter or direct field access, and callers share the same instance.
		return _nfSbzsZc;
	}

	public void set_nfSbzsZc(Nf_sbzs_zc _nfSbzsZc) {
		this._nfSbzsZc = _nfSbzsZc;
	}

	public String getZsxm() {
		return zsxm;
	}

	public void setZsxm(String zsxm) {
		this.zsxm = zsxm;
	}

	/**
	 * @return the cwbbxx_list
	 */
	public List<Map<String, String>> getCwbbxx_list() {
		return cwbbxx_list;
	}

	/**
	 * @param cwbbxx_list
	 *            the cwbbxx_list to set
	 */
	public void setCwbbxx_list(List<Map<String, String>> cwbbxx_list) {
		// The list is stored by reference, so later additions or removals by the caller are
		// visible through the getter.
		this.cwbbxx_list = cwbbxx_list;
	}

	/**
	 * @return the cwbbxx_zc
	 */
	public List<Map<String, String>> getCwbbxx_zc() {
		return cwbbxx_zc;
	}

	/**
	 * @param cwbbxx_zc
	 *            the cwbbxx_zc to set
	 */
	public void setCwbbxx_zc(List<Map<String, String>> cwbbxx_zc) {
		this.cwbbxx_zc = cwbbxx_zc;
	}

	public String getCwbb_select() {
		return cwbb_select;
	}

	/**
	 * The parameter name differs from the field, so the assignment needs no "this." qualifier.
	 */
	public void setCwbb_select(String cwbbSelect) {
		cwbb_select = cwbbSelect;
	}

	public String getGnid() {
		return gnid;
	}

	public void setGnid(String gnid) {
		this.gnid = gnid;
	}

	public String getCwbb_hjzddm() {
		return cwbb_hjzddm;
	}

	public void setCwbb_hjzddm(String cwbb_hjzddm) {
		this.cwbb_hjzddm = cwbb_hjzddm;
	}

	public Map<String, String> getCwbbxx_zlbsxldm() {
		return cwbbxx_zlbsxldm;
	}

	public void setCwbbxx_zlbsxldm(Map<String, String> cwbbxx_zlbsxldm) {
		// Stored by reference like the other collections, so the caller and this object share one
		// map.
		this.cwbbxx_zlbsxldm = cwbbxx_zlbsxldm;
	}

	
}
