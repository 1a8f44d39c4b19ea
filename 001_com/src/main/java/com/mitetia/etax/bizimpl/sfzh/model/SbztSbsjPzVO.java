package com.mitetia.etax.bizimpl.sfzh.model;

/**
 * 申报状态、申报数据与凭证 joined (queryForSbztSbsjinfo).
 */
public class SbztSbsjPzVO {
}
