package com.mitetia.etax.common;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The filing periods the payment screens derive from a period's start and end. */
public class DateUtilTest {

	@Test
	public void previousAndNextQuarterOfAFilingPeriod() {
		// For Q2 2015 the previous quarter runs from Jan 1 to Mar 31 and the next from Jul 1 to
		// Sep 30.
		assertEquals(Arrays.asList("2015-01-01", "2015-03-31"), DateUtil.getSq("2015-04-01", "2015-06-30"));
		assertEquals(Arrays.asList("2015-07-01", "2015-09-30"), DateUtil.getXq("2015-04-01", "2015-06-30"));
	}

	@Test
	public void monthlyPeriodEndsOnTheMonthsLastDay() {
		// 2016 is a leap year, so the month after January ends on Feb 29.
		assertEquals(Arrays.asList("2016-02-01", "2016-02-29"), DateUtil.getXq("2016-01-01", "2016-01-31"));
		// A date in mid-December 2014 belongs to the 201501 period.
		assertEquals("201501", DateUtil.getNsqjByDate(DateUtil.toDate("2014-12-15")));
	}

	@Test
	public void lastMonthDayOnTheMonthsEndStaysInThePreviousMonth() {
		// The old-database pruning cuts off at this date; March 31 has no February counterpart
		assertEquals("2015-02-28", DateUtil.format(DateUtil.getLastMonthDay(DateUtil.toDate("2015-03-31"))));
	}
}
