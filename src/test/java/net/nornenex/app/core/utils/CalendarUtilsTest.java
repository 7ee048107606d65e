package net.nornenex.app.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarUtilsTest {

    /**
     * The search's date ranges on whatever day the test runs: this week is Monday to Sunday and
     * holds today, next week follows it, next month runs from its first day to its last.
     */
    @Test
    public void rangesHoldTodayAndMeetAtTheirEdges() {
        CalendarUtils dates = CalendarUtils.getInstance();
        LocalDate today = LocalDate.now(), monday = LocalDate.parse(dates.getMondayOFWeek());
        assertEquals(DayOfWeek.MONDAY, monday.getDayOfWeek());
        assertFalse(today.isBefore(monday) || today.isAfter(LocalDate.parse(dates.getCurrentWeekday())));
        assertEquals(monday.plusDays(6).toString(), dates.getCurrentWeekday());
        assertEquals(monday.plusDays(7).toString(), dates.getNextMonday());
        assertEquals(monday.plusDays(13).toString(), dates.getNextSunday());
        LocalDate first = today.plusMonths(1).withDayOfMonth(1);
        assertEquals(first.toString(), dates.getNextMonthFirst());
        assertEquals(first.with(TemporalAdjusters.lastDayOfMonth()).toString(), dates.getNextMonthEnd());
    }
}
