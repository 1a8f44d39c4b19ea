/*
 * Declares code-table lookups and parameter-driven queries: seven return SbfDmVO lists, two of
 * which need no argument, while the rest take either a code string or a parameter Map.
 */
package com.mitetia.etax.biz.sb.service;

import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwdjxxVO;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwhdxxVO;

import java.util.List;
import java.util.Map;

public interface SbfService {

	public List<SbfDmVO> querySbfBgyy();
	public List<SbfDmVO> querySbfGjxx();
	public List<SbfDmVO> querySbfSfzmlb(String dm);
	public List<SbfDmVO> querySbfHjlb(String dm);
	public List<SbfDmVO> querySbfYgxs(String dm);
	public List<SbfDmVO> querySbfRylb(String dm);
	public List<SbfDmVO> querySbfRyzt(String dm);
	public String querySbfgljgmc(Map<String, String> params);
	public List<WbJfdwdjxxVO> queryJfdwdjxx(Map<String, String> params);
	public List<WbJfdwhdxxVO> queryJfdwhdxx(Map<String, Object> params);
	/**
	 * Unlike the list query above, returns a single VO and takes an Object-valued parameter Map.
	 */
	public WbJfdwdjxxVO querySbfszsghrd(Map<String, Object> params);
	
	public List<String> querySbfgncdqx(String dm);

}
