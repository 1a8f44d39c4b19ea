/*
 * Holds one row of values as a mutable JavaBean with getter and setter pairs and no logic beyond
 * initial field values. Text, java.util.Date and java.sql.Timestamp values are stored by reference
 * and returned unchanged; nothing is parsed, validated or derived from related fields. Many amount
 * and code fields start as the string "0" while the rest start as null, so a fresh object's output
 * depends on the field: getSreze_je() gives "0" but getSdxmdm() gives null. Instances share no
 * state, and the setters may be called in any order.
 */
package com.mitetia.etax.bizimpl.sb.model;

import java.sql.Timestamp;
import java.util.Date;

public class GrsdsVO {

    private String sfzmlb; // 证件类型

    private String sfzmhm; // 证件号码

    private String nsrmc; // 纳税人名称

    private String nsrmcyw; // 纳税人英文名称

    private String gjdq; // 国籍（国别地区）

    /**
     * The setter keeps the Date object it receives. A caller that later mutates that object, for
     * example with setTime, therefore also changes what getCsrq returns.
     */
    private Date csrq; // 出生日期

    /**
     * This field and the ones down to agdkcshbxf have no initializer and start as null, unlike the
     * _je amounts further down, which start as "0". Adding a default here would change what a
     * fresh object returns.
     */
    private String sdxmdm;

    private String sdxmmc;

    private String sdxmzmmc;

    private String sdlydmc;

    /**
     * bcsbsre, ysbsre and ybtsk are separate from the similarly named ysbsre_je and the other _je
     * fields. Setting one never updates another, so callers must fill in each field they need.
     */
    private String bcsbsre;

    private String ysbsre;

    private String ybtsk;

    private String srzejnqyzf;

    private String srzejwqyzf;

    private String ysbsrejnqyzf;

    private String ysbsrejwqyzf;

    private String bcsbsrjnqyzf;

    private String bcsbsrjwqyzf;

    private String agdkcshbxf;

    private String gs_xh;

    private String mx_xh;

    private String sbfs_dm;

    private Date sb_rq;

    private String zsfs_dm;

    private String jkfs_dm;

    private String pingzzl_dm;

    /**
     * jk_xh starts as "0" rather than null, so getJk_xh on a fresh object returns "0". A later
     * setJk_xh(null) replaces that default, and the getter then returns null.
     */
    private String jk_xh = "0";

    private String nsgrnbm;

    private String sfssxdg;

    private String zsxm_dm;

    private String zspm_dm;

    private String sdxmzm_dm;

    private String sdlyd_dm;

    /**
     * The sdq_ and sfssq_ date pairs are stored independently, with no check between a qsrq and
     * its zzrq. The class accepts any pair, including a qsrq later than its zzrq or null for
     * either.
     */
    private Date sdq_qsrq;

    private Date sdq_zzrq;

    private Date sfssq_qsrq;

    private Date sfssq_zzrq;

    /**
     * From yjzhts on, most values are Strings defaulting to "0" rather than numbers, so arithmetic
     * on them needs parsing. For example, new BigDecimal(getYjzhts()) on a fresh object yields 0,
     * but a blank string stored by a caller makes that constructor throw NumberFormatException.
     */
    private String yjzhts = "0";

    private String bnzhtslj = "0";

    /**
     * sfjzmwn sits among the fields that default to "0" but has no initializer, so it alone in
     * this run starts as null.
     */
    private String sfjzmwn;

    private String bnljzcts = "0";

    private String byzhgzts = "0";

    private String sreze_je = "0";

    private String jwsreze_je = "0";

    private String ysbsre_je = "0";

    private String jwysbsre_je = "0";

    private String sbf_je = "0";

    private String zfgjj_je = "0";

    private String qt_je = "0";

    private String mssre_je = "0";

    private String fdfye_je = "0";

    private String yxkcfye_je = "0";

    private String zykcjze_je = "0";

    /**
     * fdfs_dm has no default and starts as null, while its neighbours fdbl and fdsk_je start as
     * "0". A null check therefore shows whether fdfs_dm was set, but cannot show the same for
     * fdbl.
     */
    private String fdfs_dm;

    private String fdbl = "0";

    private String fdsk_je = "0";

    private String ygynse_je = "0";

    private String js_je = "0";

    /**
     * This sl is text defaulting to "0", whereas FhdsbVO keeps its sl as a BigDecimal that starts
     * as null. Copying between the two needs a conversion each way, such as new
     * BigDecimal(getSl()) in one direction and toPlainString() in the other.
     */
    private String sl = "0";

    private String sskcs_je = "0";

    private String hssre_je = "0";

    private String jwhssre_je = "0";

    private String yingnse_je = "0";

    private String pzjme_je = "0";

    private String pzdje_je = "0";

    private String yinse_je = "0";

    private String bqybtse_je = "0";

    /**
     * sbqx is a Date that starts as null and is stored by reference like csrq, so later mutation
     * of the passed object shows through the getter.
     */
    private Date sbqx;

    private String qjskykp_bj;

    private String yzzf_bj;

    /**
     * rk_rq is a String, while csrq, sb_rq and the sdq_ and sfssq_ dates are Date. rk_rq therefore
     * carries whatever text format the caller supplies and is never parsed or compared here.
     */
    private String rk_rq;

    private String sj_je = "0";

    private String zn_je = "0";

    private String jkzf_bj;

    /**
     * The four jg_dm codes start as "0", not null, so a fresh object reports "0" for them. A null
     * test cannot show that they were never set; only a comparison with "0" can.
     */
    private String gljg_dm = "0";

    private String jcjg_dm = "0";

    private String zsjg_dm = "0";

    private String hsjg_dm = "0";

    /**
     * nsrnbm and the earlier nsgrnbm are distinct fields with no link between them; each has its
     * own accessor pair and both start as null.
     */
    private String nsrnbm;

    private String hxpz_xh;

    private String hxyzmx_xh;

    private String gswszmkjcs = "0";

    private String gj_bz;

    private String lrry_dm;

    /**
     * lr_sj and xg_sj are java.sql.Timestamp values with no initializer. Nothing in this class
     * fills them automatically, so they hold only what a caller passes in, stored by reference.
     */
    private Timestamp lr_sj;

    private Timestamp xg_sj;

    public String getGs_xh() {
        return gs_xh;
    }

    public void setGs_xh(String gs_xh) {
        this.gs_xh = gs_xh;
    }

    public String getMx_xh() {
        return mx_xh;
    }

    public void setMx_xh(String mx_xh) {
        this.mx_xh = mx_xh;
    }

    public String getSbfs_dm() {
        return sbfs_dm;
    }

    public void setSbfs_dm(String sbfs_dm) {
        this.sbfs_dm = sbfs_dm;
    }

    public String getZsfs_dm() {
        return zsfs_dm;
    }

    public void setZsfs_dm(String zsfs_dm) {
        this.zsfs_dm = zsfs_dm;
    }

    public String getJkfs_dm() {
        return jkfs_dm;
    }

    public void setJkfs_dm(String jkfs_dm) {
        this.jkfs_dm = jkfs_dm;
    }

    public String getPingzzl_dm() {
        return pingzzl_dm;
    }

    public void setPingzzl_dm(String pingzzl_dm) {
        this.pingzzl_dm = pingzzl_dm;
    }

    public String getJk_xh() {
        return jk_xh;
    }

    public void setJk_xh(String jk_xh) {
        this.jk_xh = jk_xh;
    }

    public String getNsgrnbm() {
        return nsgrnbm;
    }

    public void setNsgrnbm(String nsgrnbm) {
        this.nsgrnbm = nsgrnbm;
    }

    public String getSfssxdg() {
        return sfssxdg;
    }

    public void setSfssxdg(String sfssxdg) {
        this.sfssxdg = sfssxdg;
    }

    public String getZsxm_dm() {
        return zsxm_dm;
    }

    public void setZsxm_dm(String zsxm_dm) {
        this.zsxm_dm = zsxm_dm;
    }

    public String getZspm_dm() {
        return zspm_dm;
    }

    public void setZspm_dm(String zspm_dm) {
        this.zspm_dm = zspm_dm;
    }

    public String getSdxmzm_dm() {
        return sdxmzm_dm;
    }

    public void setSdxmzm_dm(String sdxmzm_dm) {
        this.sdxmzm_dm = sdxmzm_dm;
    }

    public String getSdlyd_dm() {
        return sdlyd_dm;
    }

    public void setSdlyd_dm(String sdlyd_dm) {
        this.sdlyd_dm = sdlyd_dm;
    }

    public String getYjzhts() {
        return yjzhts;
    }

    public void setYjzhts(String yjzhts) {
        this.yjzhts = yjzhts;
    }

    public String getBnzhtslj() {
        return bnzhtslj;
    }

    public void setBnzhtslj(String bnzhtslj) {
        this.bnzhtslj = bnzhtslj;
    }

    public String getSfjzmwn() {
        return sfjzmwn;
    }

    public void setSfjzmwn(String sfjzmwn) {
        this.sfjzmwn = sfjzmwn;
    }

    public String getBnljzcts() {
        return bnljzcts;
    }

    public void setBnljzcts(String bnljzcts) {
        this.bnljzcts = bnljzcts;
    }

    public String getByzhgzts() {
        return byzhgzts;
    }

    public void setByzhgzts(String byzhgzts) {
        this.byzhgzts = byzhgzts;
    }

    public String getSreze_je() {
        return sreze_je;
    }

    /**
     * Any string is accepted, including null or non-numeric text; it replaces the "0" default, and
     * getSreze_je returns it exactly as given.
     */
    public void setSreze_je(String sreze_je) {
        this.sreze_je = sreze_je;
    }

    public String getJwsreze_je() {
        return jwsreze_je;
    }

    public void setJwsreze_je(String jwsreze_je) {
        this.jwsreze_je = jwsreze_je;
    }

    public String getYsbsre_je() {
        return ysbsre_je;
    }

    public void setYsbsre_je(String ysbsre_je) {
        this.ysbsre_je = ysbsre_je;
    }

    public String getJwysbsre_je() {
        return jwysbsre_je;
    }

    public void setJwysbsre_je(String jwysbsre_je) {
        this.jwysbsre_je = jwysbsre_je;
    }

    public String getSbf_je() {
        return sbf_je;
    }

    public void setSbf_je(String sbf_je) {
        this.sbf_je = sbf_je;
    }

    public String getZfgjj_je() {
        return zfgjj_je;
    }

    public void setZfgjj_je(String zfgjj_je) {
        this.zfgjj_je = zfgjj_je;
    }

    public String getQt_je() {
        return qt_je;
    }

    public void setQt_je(String qt_je) {
        this.qt_je = qt_je;
    }

    public String getMssre_je() {
        return mssre_je;
    }

    public void setMssre_je(String mssre_je) {
        this.mssre_je = mssre_je;
    }

    public String getFdfye_je() {
        return fdfye_je;
    }

    public void setFdfye_je(String fdfye_je) {
        this.fdfye_je = fdfye_je;
    }

    public String getYxkcfye_je() {
        return yxkcfye_je;
    }

    public void setYxkcfye_je(String yxkcfye_je) {
        this.yxkcfye_je = yxkcfye_je;
    }

    public String getZykcjze_je() {
        return zykcjze_je;
    }

    public void setZykcjze_je(String zykcjze_je) {
        this.zykcjze_je = zykcjze_je;
    }

    public String getFdfs_dm() {
        return fdfs_dm;
    }

    public void setFdfs_dm(String fdfs_dm) {
        this.fdfs_dm = fdfs_dm;
    }

    public String getFdbl() {
        return fdbl;
    }

    public void setFdbl(String fdbl) {
        this.fdbl = fdbl;
    }

    public String getFdsk_je() {
        return fdsk_je;
    }

    public void setFdsk_je(String fdsk_je) {
        this.fdsk_je = fdsk_je;
    }

    public String getYgynse_je() {
        return ygynse_je;
    }

    public void setYgynse_je(String ygynse_je) {
        this.ygynse_je = ygynse_je;
    }

    public String getJs_je() {
        return js_je;
    }

    public void setJs_je(String js_je) {
        this.js_je = js_je;
    }

    public String getSl() {
        return sl;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public String getSskcs_je() {
        return sskcs_je;
    }

    public void setSskcs_je(String sskcs_je) {
        this.sskcs_je = sskcs_je;
    }

    public String getHssre_je() {
        return hssre_je;
    }

    public void setHssre_je(String hssre_je) {
        this.hssre_je = hssre_je;
    }

    public String getJwhssre_je() {
        return jwhssre_je;
    }

    public void setJwhssre_je(String jwhssre_je) {
        this.jwhssre_je = jwhssre_je;
    }

    public String getYingnse_je() {
        return yingnse_je;
    }

    public void setYingnse_je(String yingnse_je) {
        this.yingnse_je = yingnse_je;
    }

    public String getPzjme_je() {
        return pzjme_je;
    }

    public void setPzjme_je(String pzjme_je) {
        this.pzjme_je = pzjme_je;
    }

    public String getPzdje_je() {
        return pzdje_je;
    }

    public void setPzdje_je(String pzdje_je) {
        this.pzdje_je = pzdje_je;
    }

    public String getYinse_je() {
        return yinse_je;
    }

    public void setYinse_je(String yinse_je) {
        this.yinse_je = yinse_je;
    }

    public String getBqybtse_je() {
        return bqybtse_je;
    }

    public void setBqybtse_je(String bqybtse_je) {
        this.bqybtse_je = bqybtse_je;
    }

    public String getQjskykp_bj() {
        return qjskykp_bj;
    }

    public void setQjskykp_bj(String qjskykp_bj) {
        this.qjskykp_bj = qjskykp_bj;
    }

    public String getYzzf_bj() {
        return yzzf_bj;
    }

    public void setYzzf_bj(String yzzf_bj) {
        this.yzzf_bj = yzzf_bj;
    }

    public String getRk_rq() {
        return rk_rq;
    }

    public void setRk_rq(String rk_rq) {
        this.rk_rq = rk_rq;
    }

    public String getSj_je() {
        return sj_je;
    }

    public void setSj_je(String sj_je) {
        this.sj_je = sj_je;
    }

    public String getZn_je() {
        return zn_je;
    }

    public void setZn_je(String zn_je) {
        this.zn_je = zn_je;
    }

    public String getJkzf_bj() {
        return jkzf_bj;
    }

    public void setJkzf_bj(String jkzf_bj) {
        this.jkzf_bj = jkzf_bj;
    }

    public String getGljg_dm() {
        return gljg_dm;
    }

    public void setGljg_dm(String gljg_dm) {
        this.gljg_dm = gljg_dm;
    }

    public String getJcjg_dm() {
        return jcjg_dm;
    }

    public void setJcjg_dm(String jcjg_dm) {
        this.jcjg_dm = jcjg_dm;
    }

    public String getZsjg_dm() {
        return zsjg_dm;
    }

    public void setZsjg_dm(String zsjg_dm) {
        this.zsjg_dm = zsjg_dm;
    }

    public String getHsjg_dm() {
        return hsjg_dm;
    }

    public void setHsjg_dm(String hsjg_dm) {
        this.hsjg_dm = hsjg_dm;
    }

    public String getNsrnbm() {
        return nsrnbm;
    }

    public void setNsrnbm(String nsrnbm) {
        this.nsrnbm = nsrnbm;
    }

    public String getHxpz_xh() {
        return hxpz_xh;
    }

    public void setHxpz_xh(String hxpz_xh) {
        this.hxpz_xh = hxpz_xh;
    }

    public String getHxyzmx_xh() {
        return hxyzmx_xh;
    }

    public void setHxyzmx_xh(String hxyzmx_xh) {
        this.hxyzmx_xh = hxyzmx_xh;
    }

    public String getGswszmkjcs() {
        return gswszmkjcs;
    }

    public void setGswszmkjcs(String gswszmkjcs) {
        this.gswszmkjcs = gswszmkjcs;
    }

    public String getGj_bz() {
        return gj_bz;
    }

    public void setGj_bz(String gj_bz) {
        this.gj_bz = gj_bz;
    }

    public String getLrry_dm() {
        return lrry_dm;
    }

    public void setLrry_dm(String lrry_dm) {
        this.lrry_dm = lrry_dm;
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

    /**
     * Accessor order does not follow field order. Bean property names come from the method names,
     * so sfssq_qsrq is exposed as the property sfssq_qsrq wherever these methods sit.
     */
    public Date getSfssq_qsrq() {
        return sfssq_qsrq;
    }

    public void setSfssq_qsrq(Date sfssq_qsrq) {
        this.sfssq_qsrq = sfssq_qsrq;
    }

    public Date getSfssq_zzrq() {
        return sfssq_zzrq;
    }

    public void setSfssq_zzrq(Date sfssq_zzrq) {
        this.sfssq_zzrq = sfssq_zzrq;
    }

    public Date getSdq_qsrq() {
        return sdq_qsrq;
    }

    public void setSdq_qsrq(Date sdq_qsrq) {
        this.sdq_qsrq = sdq_qsrq;
    }

    public Date getSdq_zzrq() {
        return sdq_zzrq;
    }

    public void setSdq_zzrq(Date sdq_zzrq) {
        this.sdq_zzrq = sdq_zzrq;
    }

    public Date getSb_rq() {
        return sb_rq;
    }

    public void setSb_rq(Date sb_rq) {
        this.sb_rq = sb_rq;
    }

    public Date getSbqx() {
        return sbqx;
    }

    public void setSbqx(Date sbqx) {
        this.sbqx = sbqx;
    }

    public String getSfzmlb() {
        return sfzmlb;
    }

    public void setSfzmlb(String sfzmlb) {
        this.sfzmlb = sfzmlb;
    }

    public String getSfzmhm() {
        return sfzmhm;
    }

    public void setSfzmhm(String sfzmhm) {
        this.sfzmhm = sfzmhm;
    }

    public String getNsrmc() {
        return nsrmc;
    }

    public void setNsrmc(String nsrmc) {
        this.nsrmc = nsrmc;
    }

    public String getSdxmdm() {
        return sdxmdm;
    }

    public void setSdxmdm(String sdxmdm) {
        this.sdxmdm = sdxmdm;
    }

    public String getSdxmmc() {
        return sdxmmc;
    }

    public void setSdxmmc(String sdxmmc) {
        this.sdxmmc = sdxmmc;
    }

    public String getSdxmzmmc() {
        return sdxmzmmc;
    }

    public void setSdxmzmmc(String sdxmzmmc) {
        this.sdxmzmmc = sdxmzmmc;
    }

    public String getSdlydmc() {
        return sdlydmc;
    }

    public void setSdlydmc(String sdlydmc) {
        this.sdlydmc = sdlydmc;
    }

    public String getBcsbsre() {
        return bcsbsre;
    }

    public void setBcsbsre(String bcsbsre) {
        this.bcsbsre = bcsbsre;
    }

    public String getYsbsre() {
        return ysbsre;
    }

    public void setYsbsre(String ysbsre) {
        this.ysbsre = ysbsre;
    }

    public String getYbtsk() {
        return ybtsk;
    }

    public void setYbtsk(String ybtsk) {
        this.ybtsk = ybtsk;
    }

    public String getNsrmcyw() {
        return nsrmcyw;
    }

    public void setNsrmcyw(String nsrmcyw) {
        this.nsrmcyw = nsrmcyw;
    }

    public String getGjdq() {
        return gjdq;
    }

    public void setGjdq(String gjdq) {
        this.gjdq = gjdq;
    }

    public Date getCsrq() {
        return csrq;
    }

    public void setCsrq(Date csrq) {
        this.csrq = csrq;
    }

    /**
     * srzejnqyzf and srzejwqyzf start as null and are not derived from sreze_je or jwsreze_je. Any
     * agreement between these values has to be kept by whoever sets them.
     */
    public String getSrzejnqyzf() {
        return srzejnqyzf;
    }

    public void setSrzejnqyzf(String srzejnqyzf) {
        this.srzejnqyzf = srzejnqyzf;
    }

    public String getSrzejwqyzf() {
        return srzejwqyzf;
    }

    public void setSrzejwqyzf(String srzejwqyzf) {
        this.srzejwqyzf = srzejwqyzf;
    }

    public String getYsbsrejnqyzf() {
        return ysbsrejnqyzf;
    }

    public void setYsbsrejnqyzf(String ysbsrejnqyzf) {
        this.ysbsrejnqyzf = ysbsrejnqyzf;
    }

    public String getYsbsrejwqyzf() {
        return ysbsrejwqyzf;
    }

    public void setYsbsrejwqyzf(String ysbsrejwqyzf) {
        this.ysbsrejwqyzf = ysbsrejwqyzf;
    }

    public String getBcsbsrjnqyzf() {
        return bcsbsrjnqyzf;
    }

    public void setBcsbsrjnqyzf(String bcsbsrjnqyzf) {
        this.bcsbsrjnqyzf = bcsbsrjnqyzf;
    }

    public String getBcsbsrjwqyzf() {
        return bcsbsrjwqyzf;
    }

    public void setBcsbsrjwqyzf(String bcsbsrjwqyzf) {
        this.bcsbsrjwqyzf = bcsbsrjwqyzf;
    }

    /**
     * agdkcshbxf is the last field given accessors. Like the other fields declared near the top of
     * the class, it starts as null and is returned exactly as set.
     */
    public String getAgdkcshbxf() {
        return agdkcshbxf;
    }

    public void setAgdkcshbxf(String agdkcshbxf) {
        this.agdkcshbxf = agdkcshbxf;
    }

}
