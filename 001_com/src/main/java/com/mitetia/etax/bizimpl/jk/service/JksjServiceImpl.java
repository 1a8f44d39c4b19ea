/*
 * Holds a JksjDao injected through its setter and defines no behaviour of its own.
 */
package com.mitetia.etax.bizimpl.jk.service;

import com.mitetia.etax.biz.jk.dao.JksjDao;
import com.mitetia.etax.biz.jk.service.JksjService;

public class JksjServiceImpl implements JksjService {
	private JksjDao jksjDao;

	public void setJksjDao(JksjDao jksjDao) {
		this.jksjDao = jksjDao;
	}
}
