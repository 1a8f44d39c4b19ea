package com.mitetia.grsds.db.model;

/**
 * 征收品目代码
 */
public class NfDmGyZspm {
}
