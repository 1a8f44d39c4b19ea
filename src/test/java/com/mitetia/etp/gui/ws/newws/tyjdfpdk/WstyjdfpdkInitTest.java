package com.mitetia.etp.gui.ws.newws.tyjdfpdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** 发票代开申请's init message, read into what its check goes by. */
public class WstyjdfpdkInitTest {

	static String message(String relationVO) {
		return "<taxML><fpdksqb><body><nsrjbxx><kzztdjlx_dm>1110</kzztdjlx_dm><nsrzt_dm>03</nsrzt_dm></nsrjbxx><relationVO>"
				+ relationVO + "</relationVO></body></fpdksqb></taxML>";
	}

	@Test
	public void theMonthlyAssessedTurnoverIsTheApplicantsOwn() {
		WstyjdfpdkInit init = new WstyjdfpdkInit(null);
		init.fpdksqInit(message("yhdynsyje:5000"));
		assertEquals(5000, WsfpdkUtil.getYhdynsyje(), 0);
		// the next applicant has no special business flags: none is kept from the one before
		init.fpdksqInit(message(""));
		assertEquals(0, WsfpdkUtil.getYhdynsyje(), 0);
		// a flag given without its value leaves the others read
		init.fpdksqInit(message("tgfpbz:,yhdynsyje:800"));
		assertEquals(800, WsfpdkUtil.getYhdynsyje(), 0);
	}
}
