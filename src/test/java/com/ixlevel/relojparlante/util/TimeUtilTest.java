/*
 * Tests TimeUtil's two range checks: isInTimeRange, which compares against the current time, and
 * isWithinHours, which takes a given calendar. Both are checked on ranges that cross midnight,
 * where a start later than the end wraps.
 */
package com.ixlevel.relojparlante.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class TimeUtilTest {

    /**
     * isInTimeRange reads the clock itself, so the ranges are laid around the current minute; a
     * minute that turns during the call is tried again.
     */
    private static boolean inRange(int startOffset, int endOffset) {
        while (true) {
            // The offsets go through Calendar.add, so a range near midnight rolls into the next or
            // previous day, and only its hour and minute reach TimeUtil.
            Calendar now = Calendar.getInstance();
            Calendar start = (Calendar) now.clone();
            start.add(Calendar.MINUTE, startOffset);
            Calendar end = (Calendar) now.clone();
            end.add(Calendar.MINUTE, endOffset);
            boolean result = TimeUtil.isInTimeRange(start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE),
                    end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE));
            if (Calendar.getInstance().get(Calendar.MINUTE) == now.get(Calendar.MINUTE)) {
                return result;
            }
        }
    }

    @Test
    public void rangeKeepsItsEndMinuteAndWrapsPastMidnight() {
        // The current minute is the end of the range: inside.
        assertEquals(true, inRange(-60, 0));
        // It just ended, or starts later.
        assertEquals(false, inRange(-60, -1));
        assertEquals(false, inRange(60, 120));
        // A start after the end wraps past midnight, so the time between end and start is out.
        assertEquals(true, inRange(120, 60));
        // The start is one hour ahead and the end one hour back, so the current time falls in the
        // gap between end and start.
        assertEquals(false, inRange(60, -60));
    }

    @Test
    public void aWindowFromMidnightHoldsTheEarlyHours() {
        Calendar ts = Calendar.getInstance();
        ts.set(2026, Calendar.MARCH, 10, 5, 0, 0);
        assertEquals(true, TimeUtil.isWithinHours(ts, 0, 8));
        ts.set(Calendar.HOUR_OF_DAY, 23);
        // An end hour of 0 stands for midnight, so the span from 18 to 0 holds 23:00.
        assertEquals(true, TimeUtil.isWithinHours(ts, 18, 0));
        assertEquals(false, TimeUtil.isWithinHours(ts, 0, 8));
    }
}
