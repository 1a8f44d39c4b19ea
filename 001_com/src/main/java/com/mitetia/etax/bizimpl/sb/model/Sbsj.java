package com.mitetia.etax.bizimpl.sb.model;

/**
 * 申报数据 record used by querySbsj/addSbsj/updateSbsj: the same columns as Nf_sbzs_sbsj.
 */
public class Sbsj extends Nf_sbzs_sbsj {

}
