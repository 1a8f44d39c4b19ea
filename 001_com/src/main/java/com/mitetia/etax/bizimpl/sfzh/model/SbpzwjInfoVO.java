package com.mitetia.etax.bizimpl.sfzh.model;

/**
 * 申报凭证文件信息 of a filing (querySbpzwjInfo).
 */
public class SbpzwjInfoVO {
}
