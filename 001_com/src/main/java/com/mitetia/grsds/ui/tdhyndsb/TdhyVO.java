/*
 * Carries one record for the 特定行业 screens: a long xh, twelve string fields and seventeen double
 * amounts, each with a plain getter and setter. The only member without a field behind it is
 * getQnsqkcxmjehj, which builds a total from five stored amounts on every call. Strings start as
 * null and amounts as 0.0 until set, and no setter here checks, rounds or converts what it
 * receives.
 */
package com.mitetia.grsds.ui.tdhyndsb;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.jsvo.BaseValueObject;

public class TdhyVO extends BaseValueObject {
    /**
     * A primitive long, so an unset xh reads as 0 rather than null.
     */
    private long xh;
    private String sfmxsb;
    private String xm;
    private String zzlxdm;
    private String zzlxmc;
    private String zzhm;
    private String sdxmdm;
    private String sdxmmc;
    /**
     * The period bounds are kept as plain strings; nothing here parses them or checks that the
     * start comes before the end.
     */
    private String sdqjq;
    private String sdqjz;
    /**
     * Amounts are primitive doubles: an unset one reads as 0.0, so a missing value cannot be told
     * apart from a real zero, and it adds nothing to getQnsqkcxmjehj.
     */
    private double qnsre;
    private double qnmssdje;
    private double qnylbxje;
    private double qnyilbxje;
    private double qnsybxje;
    private double qnzfgjjje;
    private double qnsqkcxmqtje;
    private double qnjcfye;
    private double zykcdjze;
    private double ypjynssde;
    private double sl;
    private double sskcs;
    private String zspmDm;
    private double ypjynse;
    private double qnyingkjse;
    private double jmse;
    private double qnyujse;
    private double ybtse;
    //备注
    private String bz;
    private String jsjg;

    public long getXh() {
        return this.xh;
    }

    public void setXh(long xh) {
        this.xh = xh;
    }

    public String getSfmxsb() {
        return this.sfmxsb;
    }

    public void setSfmxsb(String sfmxsb) {
        this.sfmxsb = sfmxsb;
    }

    public String getXm() {
        return this.xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getZzlxdm() {
        return this.zzlxdm;
    }

    public void setZzlxdm(String zzlxdm) {
        this.zzlxdm = zzlxdm;
    }

    public String getZzlxmc() {
        return this.zzlxmc;
    }

    public void setZzlxmc(String zzlxmc) {
        this.zzlxmc = zzlxmc;
    }

    public String getZzhm() {
        return this.zzhm;
    }

    public void setZzhm(String zzhm) {
        this.zzhm = zzhm;
    }

    public String getSdxmdm() {
        return this.sdxmdm;
    }

    public void setSdxmdm(String sdxmdm) {
        this.sdxmdm = sdxmdm;
    }

    public String getSdxmmc() {
        return this.sdxmmc;
    }

    public void setSdxmmc(String sdxmmc) {
        this.sdxmmc = sdxmmc;
    }

    public String getSdqjq() {
        return this.sdqjq;
    }

    public void setSdqjq(String sdqjq) {
        this.sdqjq = sdqjq;
    }

    public String getSdqjz() {
        return this.sdqjz;
    }

    public void setSdqjz(String sdqjz) {
        this.sdqjz = sdqjz;
    }

    public double getQnsre() {
        return this.qnsre;
    }

    public void setQnsre(double qnsre) {
        this.qnsre = qnsre;
    }

    public double getQnmssdje() {
        return this.qnmssdje;
    }

    public void setQnmssdje(double qnmssdje) {
        this.qnmssdje = qnmssdje;
    }

    public double getQnylbxje() {
        return this.qnylbxje;
    }

    public void setQnylbxje(double qnylbxje) {
        this.qnylbxje = qnylbxje;
    }

    public double getQnyilbxje() {
        return this.qnyilbxje;
    }

    public void setQnyilbxje(double qnyilbxje) {
        this.qnyilbxje = qnyilbxje;
    }

    public double getQnsybxje() {
        return this.qnsybxje;
    }

    public void setQnsybxje(double qnsybxje) {
        this.qnsybxje = qnsybxje;
    }

    public double getQnzfgjjje() {
        return this.qnzfgjjje;
    }

    public void setQnzfgjjje(double qnzfgjjje) {
        this.qnzfgjjje = qnzfgjjje;
    }

    public double getQnsqkcxmqtje() {
        return this.qnsqkcxmqtje;
    }

    /**
     * Changing this amount or any of the other four inputs to getQnsqkcxmjehj alters its next
     * result, since the total is never cached.
     */
    public void setQnsqkcxmqtje(double qnsqkcxmqtje) {
        this.qnsqkcxmqtje = qnsqkcxmqtje;
    }

    /**
     * No field or setter holds this value: the five amounts qnylbxje, qnyilbxje, qnsybxje,
     * qnzfgjjje and qnsqkcxmqtje are passed to GSsdsjsUtilityCalc.addMany and its result is
     * returned. With only qnylbxje set to 100 and qnzfgjjje to 50, the array passed is 100, 0.0,
     * 0.0, 50, 0.0. qnsre, qnmssdje and qnjcfye play no part in it.
     */
    public double getQnsqkcxmjehj() {
        return GSsdsjsUtilityCalc.addMany(new double[]{this.qnylbxje, this.qnyilbxje, this.qnsybxje, this.qnzfgjjje, this.qnsqkcxmqtje});
    }

    public double getQnjcfye() {
        return this.qnjcfye;
    }

    public void setQnjcfye(double qnjcfye) {
        this.qnjcfye = qnjcfye;
    }

    public double getZykcdjze() {
        return this.zykcdjze;
    }

    public void setZykcdjze(double zykcdjze) {
        this.zykcdjze = zykcdjze;
    }

    public double getYpjynssde() {
        return this.ypjynssde;
    }

    public void setYpjynssde(double ypjynssde) {
        this.ypjynssde = ypjynssde;
    }

    public double getSl() {
        return this.sl;
    }

    public void setSl(double sl) {
        this.sl = sl;
    }

    public double getSskcs() {
        return this.sskcs;
    }

    public void setSskcs(double sskcs) {
        this.sskcs = sskcs;
    }

    public String getZspmDm() {
        return this.zspmDm;
    }

    public void setZspmDm(String zspmDm) {
        this.zspmDm = zspmDm;
    }

    public double getYpjynse() {
        return this.ypjynse;
    }

    public void setYpjynse(double ypjynse) {
        this.ypjynse = ypjynse;
    }

    public double getQnyingkjse() {
        return this.qnyingkjse;
    }

    public void setQnyingkjse(double qnyingkjse) {
        this.qnyingkjse = qnyingkjse;
    }

    public double getJmse() {
        return this.jmse;
    }

    public void setJmse(double jmse) {
        this.jmse = jmse;
    }

    public double getQnyujse() {
        return this.qnyujse;
    }

    public void setQnyujse(double qnyujse) {
        this.qnyujse = qnyujse;
    }

    public double getYbtse() {
        return this.ybtse;
    }

    public void setYbtse(double ybtse) {
        this.ybtse = ybtse;
    }

    public String getBz() {
        return this.bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getJsjg() {
        return this.jsjg;
    }

    public void setJsjg(String jsjg) {
        this.jsjg = jsjg;
    }
}
