package com.mitetia.grsds.db.model;

/**
 * 所得项目子目代码
 */
public class NfDmGsSdxmzm {
}
