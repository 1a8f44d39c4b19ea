/*
 * Declares two calls: one returns SssxVo nodes for a menu tree, and the other lists NsrzhYwgnmkdy
 * records for a code.
 */
package com.mitetia.etax.biz.sssxbl.service;

import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etp.gui.sssxbl.menutree.SssxVo;

import java.util.List;

public interface SssxblService {

	List<SssxVo> querySssxblTree();

	List<NsrzhYwgnmkdy> queryNsrzhYwgnmkdyByFlbm(String sssxbm);

}
