package com.security.newlex2;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

import java.util.Date;
import java.util.Locale;

/**
 * Dates in the Persian (Jalali) calendar, as stored and shown for a panel's last update.
 */
public class JalaliCalendar {

    /** That day's date in the Jalali calendar, as "yyyy/MM/dd". */
    public String getJalaliDate(Date date) {
        Calendar calendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        calendar.setTime(date);
        return String.format(Locale.US, "%04d/%02d/%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
