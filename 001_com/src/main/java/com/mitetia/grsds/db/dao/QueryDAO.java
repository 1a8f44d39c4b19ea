/*
 * Declares getTables, a single operation returning a list of strings for implementers to supply.
 */
package com.mitetia.grsds.db.dao;

import java.util.List;

public interface QueryDAO {
	public List<String> getTables();
}
