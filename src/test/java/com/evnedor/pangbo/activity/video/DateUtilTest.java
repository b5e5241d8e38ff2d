/*
 * Checks the relative labels DateUtil.formatDate gives a timestamp string as its age grows, from
 * minutes to hours, then yesterday, then an absolute date, plus the fallback for text that does
 * not parse.
 */
package com.evnedor.pangbo.activity.video;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtilTest {
    /**
     * Formats the time that many milliseconds ago with slashes; the older date below uses dashes,
     * so both layouts are accepted.
     */
    private static String ago(long millis) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void labelsGrowCoarserWithAge() {
        long minute = 60 * 1000L, hour = 60 * minute, day = 24 * hour;
        assertEquals("刚刚", DateUtil.formatDate(ago(5 * minute)));
        assertEquals("30分钟前", DateUtil.formatDate(ago(30 * minute + 5000)));
        // 150 minutes is two and a half hours, and it is shown as two.
        assertEquals("2小时前", DateUtil.formatDate(ago(150 * minute)));
        assertEquals("昨天", DateUtil.formatDate(ago(30 * hour)));
        Calendar old = Calendar.getInstance();
        // Going back one year and then setting 5 March always lands in an earlier calendar year;
        // the label shows the month and day without leading zeros.
        old.add(Calendar.YEAR, -1);
        old.set(Calendar.MONTH, Calendar.MARCH);
        old.set(Calendar.DAY_OF_MONTH, 5);
        String text = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(old.getTime());
        assertEquals(old.get(Calendar.YEAR) + "年3月5日", DateUtil.formatDate(text));
        // The fallback label ends with a space.
        assertEquals("无日期 ", DateUtil.formatDate("not a date"));
    }
}
