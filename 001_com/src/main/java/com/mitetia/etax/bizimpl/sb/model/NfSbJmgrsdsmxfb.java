package com.mitetia.etax.bizimpl.sb.model;

/**
 * 个人所得税减免明细 kept on CurrentUser.
 */
public class NfSbJmgrsdsmxfb {
}
