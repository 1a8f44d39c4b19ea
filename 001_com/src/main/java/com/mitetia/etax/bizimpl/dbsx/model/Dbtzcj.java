package com.mitetia.etax.bizimpl.dbsx.model;

/**
 * 通知/提醒查询条件 for the dbsx notice and reminder statements (getNsrtzlist, getZtlist, getcshtzxx ...).
 */
public class Dbtzcj {
}
