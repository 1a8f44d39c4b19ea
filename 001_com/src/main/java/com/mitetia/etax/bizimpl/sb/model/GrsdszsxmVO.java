package com.mitetia.etax.bizimpl.sb.model;

/**
 * 个人所得税所得项目: argument and result of queryGsSdxmmc.
 */
public class GrsdszsxmVO {
}
