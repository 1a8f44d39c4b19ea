package com.mitetia.grsds.db.model;

/**
 * 税收协定国
 */
public class CsSsxdg {
	/**
	 * Holds a single code column and nothing else.
	 */
	private String gjhdqsz_dm;

	public String getGjhdqsz_dm() {
		return gjhdqsz_dm;
	}

	public void setGjhdqsz_dm(String gjhdqsz_dm) {
		this.gjhdqsz_dm = gjhdqsz_dm;
	}
}
