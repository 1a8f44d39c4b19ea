/*
 * Service-level contract for fetching one extension row by sssx_dm.
 */
package com.mitetia.etax.bizimpl.fcagz.service;

import com.mitetia.etax.bizimpl.fcagz.model.DmGySssxKz;

public interface DmGySssxKzService {
	public DmGySssxKz querySssxkz(String sssx_dm);
}
