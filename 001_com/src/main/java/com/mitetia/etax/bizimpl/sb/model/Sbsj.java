package com.mitetia.etax.bizimpl.sb.model;

/**
 * 申报数据 record used by querySbsj/addSbsj/updateSbsj.
 */
public class Sbsj {
}
