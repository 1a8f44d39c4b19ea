package com.mitetia.etax.bizimpl.sb.model;

/**
 * 个人所得税登记信息 kept on CurrentUser.
 */
public class NfQsTssqSpmx {
}
