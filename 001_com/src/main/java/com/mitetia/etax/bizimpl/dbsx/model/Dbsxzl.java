package com.mitetia.etax.bizimpl.dbsx.model;

/**
 * 待办事宜种类: a row of getNsrdbsxzllist. Its columns come from that statement's result map.
 */
public class Dbsxzl {
}
