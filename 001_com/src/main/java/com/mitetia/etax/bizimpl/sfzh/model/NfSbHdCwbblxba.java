package com.mitetia.etax.bizimpl.sfzh.model;

/**
 * 财务报表类型备案 of a taxpayer (queryCwbblxbaByDjxh).
 */
public class NfSbHdCwbblxba {
}
