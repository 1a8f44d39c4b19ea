package com.mitetia.etax.biz.jk.service;

/**
 * 申报征收系统缴款凭证表接口
 */
public interface SbzsJkpzService {
	
}
