/*
 * Date arithmetic and formatting in which every calendar and formatter is set to UTC, so "start of
 * day", "month" and the hour fields are UTC values, not device-local ones. Static helpers need no
 * state. Instance methods use the injected Context to load format patterns from string resources
 * and the injected Locale for month names and symbols. Start-of-day and end-of-day truncation goes
 * through the two private setters, which the week, day and month steps build on.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.galtaren.Checks.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DateUtils {
 private static final String TAG = "c";

    Context context;

 Locale locale;

 /**
  * Both values are kept for the object's lifetime; the formatting methods read patterns through
  * context on every call.
  */
 @Inject
 public DateUtils(Context context, Locale locale) {
        this.context = context;

  this.locale = locale;
    }

    // Helper function to reformat a date string, such as "yyyy-MM-dd'T'HH:mm:ss" to "dd-MM-yyyy HH:mm"
    public static String reformatDate(String inputFormat, String outputFormat, String inputDate) {
        // Both patterns use the default locale; a parse failure leaves result empty, so callers
        // get "" and no exception.
        SimpleDateFormat format1 = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat format2 = new SimpleDateFormat(outputFormat, Locale.getDefault());
     String result = "";
         try {
             result = format2.format(format1.parse(inputDate));
        } catch (ParseException e) { /* can be safely ignored */ }
    return result;

    }

    public static Calendar newUtcCalendar() {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // Calendar.getInstance() holds the current instant, so callers either read "now" in UTC or
        // overwrite it with setTime.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(tz);
        return calendar;
    }

    /**
     * Returns 23:59:59.000 UTC on the date's UTC day.
     */
    public static Date endOfDayDate(Date date) {
        Calendar calendar = newUtcCalendar();
        calendar.setTime(date);
        setEndOfDay(calendar);
        return calendar.getTime();
    }
  
    public static Date startOfDayDate(Date date) {
        Calendar calendar = newUtcCalendar();
        calendar.setTime(date);
        setStartOfDay(calendar);
        return calendar.getTime();
    }

    /**
     * Re-formats a date text from one pattern to another; an empty text when it is missing or does
     * not parse.
     */
    public static String formatDateFromString(String inputPattern, String outputPattern, String value) {
        if (value == null) {
            return "";
        }
        try {
            // Parsing uses Locale.US while output uses the default locale, so English month names
            // in the input still parse on non-English devices.
            Date date = new SimpleDateFormat(inputPattern, Locale.US).parse(value);
            return new SimpleDateFormat(outputPattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    public static String formatUtc(Date date, String formatString) {
        if (date == null)
    return "";
        SimpleDateFormat format = new SimpleDateFormat(formatString, Locale.getDefault());
        TimeZone tz = TimeZone.getTimeZone("UTC");
        format.setTimeZone(tz);
        // Every period is removed after formatting, including periods from the pattern itself:
        // "dd.MM" on 5 March gives "0503".
        return format.format(date).replaceAll("\\.", "");
    }

    public static Calendar startOfToday() {
        // The current instant is truncated to UTC midnight.
        return startOfDayCalendar(newUtcCalendar().getTime());
    }

    public static Calendar startOfDayCalendar(Date date) {
        Calendar calendar = newUtcCalendar();
        calendar.setTime(date);
        setStartOfDay(calendar);
        return calendar;
    }

    public static Date mergeDateAndTime(Date date, Date time) {
        // A missing date or time part yields the current instant, not null.
        if (date == null || time == null) {
            return new Date();
        }
        Calendar combined = newUtcCalendar();
        combined.setTime(date);
        Calendar timeCalendar = newUtcCalendar();
        timeCalendar.setTime(time);
        // Hour, minute and second come from time; the day and the milliseconds come from date.
        // Date 3 May 10:00:00.250 with time 18:45:30 gives 3 May 18:45:30.250 UTC.
        combined.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
        combined.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));
        combined.set(Calendar.SECOND, timeCalendar.get(Calendar.SECOND));
        // work in ms as well?
        return combined.getTime();
    }

    private static void setEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Milliseconds are zeroed, so instants later within the last second (for example
        // 23:59:59.500) fall after this bound.
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static void setStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static Date plusOneWeek(Date date) {
        // The date is truncated to UTC midnight before adding, so the result is always a midnight
        // seven days on.
        Calendar calendar = startOfDayCalendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        return calendar.getTime();
    }

    // Move back one week
    public static Date minusOneWeek(Date date) {
        Calendar calendar = startOfDayCalendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return calendar.getTime();
    }

    public Date firstDayOfMonth(Date date) {
        Calendar calendar = newUtcCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        setStartOfDay(calendar);
        return calendar.getTime();
    }

    public String formatMinutes(int min) {
        // Hours do not wrap at 24: 135 gives "2:15" and 1500 gives "25:00".
        int hours = min / 60;
        int minutes = min % 60;
        return String.format(Locale.US, "%d:%02d", hours, minutes);
    }

 public String formatTime(Date date) {
     if (date == null)
    return "";
     // The pattern comes from a string resource, so its field order follows the app's resources,
     // while symbols follow the injected locale.
     DateFormat format = new SimpleDateFormat(context.getResources().getString(R.string.format_hh_mm), locale);
        TimeZone tz = TimeZone.getTimeZone("UTC");
        format.setTimeZone(tz);
    return format.format(date);
    }

    public String formatTimeRange(Date startDate, Date endDate) {
        if (startDate == null || endDate == null)
            return "";
        DateFormat format = new SimpleDateFormat(context.getResources().getString(R.string.format_hh_mm), locale);
        TimeZone tz = TimeZone.getTimeZone("UTC");
        format.setTimeZone(tz);
     return format.format(startDate) + " - " + format.format(endDate);
    }

 public int getYear(Date date) {
     Calendar calendar = newUtcCalendar();
     calendar.setTime(date);
     return calendar.get(Calendar.YEAR);
    }

 /**
  * A bound on the same UTC month and day as current is shown with the time pattern only, and any
  * other bound also shows its date. The year is not compared, so the same day a year apart counts
  * as the same day.
  */
 public String formatSpan(Date startDate, Date endDate, Date current) {
        if (startDate == null || endDate == null || current == null)
            return "";
        DateFormat format = new SimpleDateFormat(context.getResources().getString(R.string.format_hh_mm), locale);
        TimeZone tz = TimeZone.getTimeZone("UTC");
        format.setTimeZone(tz);

        DateFormat dateFormat = new SimpleDateFormat(context.getResources().getString(R.string.format_hh_mm_dd_mm), locale);
        TimeZone tz1 = TimeZone.getTimeZone("UTC");
        dateFormat.setTimeZone(tz1);

        String start = (getMonth(startDate) == getMonth(current) && getDayOfMonth(startDate) == getDayOfMonth(current)) ?
                format.format(startDate) :
                dateFormat.format(startDate);
        String end = getMonth(endDate) == getMonth(current) && getDayOfMonth(endDate) == getDayOfMonth(current) ?
                format.format(endDate) :
                dateFormat.format(endDate);
        return start + " - " + end;
    }

 public Calendar toCalendar(Date date) {
        Calendar calendar = newUtcCalendar();
        calendar.setTime(date);
        return calendar;
    }

 // 0-based month
 public Date createDate(int year, int monthZeroBased, int day) {
        Calendar calendar = newUtcCalendar();
        // Calendar is lenient here, so out-of-range values roll over: createDate(2024, 1, 30)
        // gives 1 March 2024 at UTC midnight.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthZeroBased);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        setStartOfDay(calendar);
        return calendar.getTime();
    }

 public Date startOfDay(Date date) {
        Calendar calendar = newUtcCalendar();
        calendar.setTime(date);
        setStartOfDay(calendar);
        return calendar.getTime();
    }

 public Date parseDate(String dateStr, int stringResourceId) {
     // A null string or one that fails to parse both give the current instant, so callers cannot
     // tell a failure from a real "now".
     if (dateStr == null)
    return new Date();

     String formatString = context.getResources().getString(stringResourceId);
     SimpleDateFormat dateFormat = new SimpleDateFormat(formatString, locale);
     TimeZone tz = TimeZone.getTimeZone("UTC");
     dateFormat.setTimeZone(tz);
     try {
         Date result = dateFormat.parse(dateStr);
         return result;
     } catch (ParseException e) {
         e.printStackTrace();
     }
    return new Date();
    }

 public String formatWithResource(Date date, int stringResourceId) {
     if (date == null)
    return "";

     String formatString = context.getResources().getString(stringResourceId);
        SimpleDateFormat format = new SimpleDateFormat(formatString, locale);
        TimeZone tz = TimeZone.getTimeZone("UTC");
        format.setTimeZone(tz);
        String result = format.format(date);
        return result;
    }

    public String formatWith(Date date, SimpleDateFormat formatter) {
        return formatter.format(date);
    }

 public int getDayOfMonth(Date date) {
        Calendar calendar = newUtcCalendar();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public Date lastDayOfMonth(Date date) {
        Calendar calendar = newUtcCalendar();
        calendar.setTime(date);
        // first day of next month first, then last day of current month
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        setEndOfDay(calendar);
        return calendar.getTime();
    }

 public String formatDuration(int min) {
     DateFormat dateFormat = new SimpleDateFormat(context.getResources().getString(R.string.format_hh_mm), locale);
        TimeZone tz = TimeZone.getTimeZone("UTC");
        dateFormat.setTimeZone(tz);
        // The minutes become an offset from the epoch and are formatted as a UTC time of day, so
        // 90 minutes gives 01:30 with an hour-minute pattern. Whole days of duration are not shown
        // by such a pattern.
        Date date = new Date(TimeUnit.MINUTES.toMillis(min));
        return dateFormat.format(date);
    }

    public int getHourOfDay(Date date) {
        Calendar calendar = newUtcCalendar();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public Locale getLocale() {
        return locale;
    }

    public int getMinute(Date date) {
        Calendar calendar = newUtcCalendar();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }

 public int getMonth(Date date) {
     Calendar calendar = newUtcCalendar();
     calendar.setTime(date);
     return calendar.get(Calendar.MONTH);
    }

 public String formatMonthYear(Date date) {
    // %tB prints the full month name in the injected locale, using the calendar's UTC zone, then
    // the UTC year is appended.
    return String.format(getLocale(), "%tB", toCalendar(date)) + " " + getYear(date);
    }

 /**
  * A null date is logged and gives the current instant; otherwise the result is the next UTC
  * midnight after the date's day start.
  */
 public Date getNextDay2(Date date) {
     if (date == null) {
            Log.d(TAG, "getNextDay() called with: date = [" + date + "]. Returning current date");
            return new Date();
        }
        Calendar day = startOfDayCalendar(date);
        day.add(Calendar.DAY_OF_MONTH, 1);
        return day.getTime();
    }

    public Date getFirstDayOfNextMonth(Date date) {
        Calendar day = newUtcCalendar();
        day.setTime(date);
        // Adding the month before setting day 1 is safe, because a clamped day is overwritten: 31
        // Jan becomes 29 Feb and then 1 Feb.
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DATE, 1);
        setStartOfDay(day);
        return day.getTime();
    }

 public Date getPreviousDay2(Date date) {
     if (date == null) {
            Log.d(TAG, "getPreviousDay() called with: date = [" + date + "]. Returning current date");
            return new Date();
        }
        Calendar day = startOfDayCalendar(date);
        day.add(Calendar.DAY_OF_MONTH, -1);
        return day.getTime();
    }

    public Date getFirstDayOfPreviousMonth(Date date) {
        Calendar day = newUtcCalendar();
        day.setTime(date);
        // Going back a month works the same way: 31 Mar becomes 29 Feb and then 1 Feb at UTC
        // midnight.
        day.add(Calendar.MONTH, -1);
        day.set(Calendar.DATE, 1);
        setStartOfDay(day);
        return day.getTime();
    }
}
