package com.mitetia.grsds.db.model;

/**
 * 个税计税规则
 */
public class TCsGsjsgzb {
}
