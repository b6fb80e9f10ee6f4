/*
 * Turns timestamps into display strings for a Chinese-language UI: relative phrases,
 * yesterday/today/tomorrow labels, fixed patterns, Chinese date text, day-period names and
 * duration or clock strings. Many entry points pass the value through toMillis, which treats a
 * 10-digit number as seconds and scales it to milliseconds. The string variants parse with
 * parseLongSafe or StringUtils2.parseLongOrZero before formatting. toFuzzyTime reads its plural
 * phrases through SeeHouseApplication.appContext, so that context must be set before the call.
 * Each formatter is created per call, and only constants are shared.
 */
package com.evnorex.firsthouse.util;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.TextUtils;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.SeeHouseApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class DateUtils2 {

    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_TIME_SECOND = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE_TIME_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_MONTH_DAY = "MM-dd";
    public static final String FORMAT_MONTH_DAY_TIME = "MM-dd HH:mm";
    public static final String FORMAT_HOUR_MINUTE = "HH:mm";
    /**
     * These are durations in seconds. MONTH is a fixed 28 days, so YEAR is 336 days, not a
     * calendar year.
     */
    private static final int SECOND = 1;
    private static final int MINUTE = 60 * SECOND;
    private static final int HOUR = MINUTE * 60;
    private static final int DAY = HOUR * 24;
    private static final int WEEK = DAY * 7;
    private static final int MONTH = DAY * 28;
    private static final int YEAR = MONTH * 12;


    public static String toFuzzyTime(long datetimemills) {
        // Both the target and now are truncated to whole seconds in an int before subtracting, and
        // the difference is compared against the constants above.
        datetimemills = toMillis(datetimemills);
        String time = "";
        Date date = new Date(datetimemills);
        int itime = (int) (date.getTime() / 1000);

        int nowtime = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        int delta = nowtime - itime;
        // A timestamp in the future gets a plain yyyy-MM-dd date instead of a relative phrase.
        if (delta < 0) {// 相差时间小于0
            time = formatDate(true, datetimemills);
        } else {
            Resources r = SeeHouseApplication.appContext.getResources();
            // The first 10 seconds read as "now". delta is passed twice to getQuantityString, once
            // to pick the plural form and once as the format argument.
            if (delta < 10) {
                time = r.getString(R.string.fuzzydatetime__now);
            } else if (delta < 1 * MINUTE) {
                time = r.getQuantityString(R.plurals.fuzzydatetime__seconds_ago, delta, delta); // '50秒前'
            } else if (delta < 1 * HOUR) {
                time = r.getQuantityString(R.plurals.fuzzydatetime__minutes_ago, delta / MINUTE, delta / MINUTE); // '24分钟前'
            } else if (delta < 1 * DAY) { // 没超24小时
                time = r.getQuantityString(R.plurals.fuzzydatetime__hours_ago, delta / HOUR, delta / HOUR);
            } else if (delta < 1 * WEEK) {
                // Between one day and one week old, the day-of-month numbers are compared. Today
                // the 15th and the date the 14th gives 1, so the result is 昨天 plus HH:mm, and a
                // difference of 2 gives 前天. Any other difference falls back to whole days from
                // delta / DAY; this includes negative ones after a month rollover, such as now the
                // 2nd and the date the 30th giving -28.
                SimpleDateFormat s = new SimpleDateFormat("dd");
                int bt = Integer.parseInt(s.format(new Date(System.currentTimeMillis())));
                int ti = Integer.parseInt(s.format(date));
                int temp = bt - ti;
                switch (temp) {
                    case 1:
                        time = "昨天 " + formatHourMinute(datetimemills);
                        break;
                    case 2:
                        time = "前天 " + formatHourMinute(datetimemills);
                        break;
                    default:
                        time = r.getQuantityString(R.plurals.fuzzydatetime__days_ago, delta / DAY, delta / DAY);
                }
            } else if (delta < 1 * MONTH) {
                // Because a month is 28 days here, 20 days ago shows as 2 weeks, and 60 days ago
                // shows as 2 months.
                time = r.getQuantityString(R.plurals.fuzzydatetime__weeks_ago, delta / WEEK, delta / WEEK); // 'weeks_ago' => 'n周前'
            } else if (delta < 1 * YEAR) {
                time = r.getQuantityString(R.plurals.fuzzydatetime__months_ago, delta / MONTH, delta / MONTH); // 'months_ago' => 'n月前'
            } else {
                // Anything 336 days or older is shown as a full yyyy-MM-dd date.
                time = formatDate(true, datetimemills);
            }
        }

        return time;
    }

    public static String formatNow(String format) {
        Date now = new Date(System.currentTimeMillis());
        return new SimpleDateFormat(format).format(now);
    }


    public static String toFuzzyDayFromString(String timestamps) {
        // Empty or null input returns "" without parsing. Non-numeric text becomes 0, which
        // toFuzzyDay shows as the epoch date in local time.
        if (TextUtils.isEmpty(timestamps)) {
            return "";
        } else {
            return toFuzzyDay(parseLongSafe(timestamps));
        }
    }

    /**
     * 毫秒长整型格式日期字符串 <br>
     * 传入的毫秒时间戳可以是10位或13位 最终自动转入13位毫秒计算
     *
     * @param millis
     * @return
     */
    public static String toFuzzyDay(long millis) {
        millis = toMillis(millis);
        Date now = new Date(System.currentTimeMillis());
        Date due = new Date(millis);
        String mr = "";
        // Calendar year is checked first, then month, then day-of-month, all in the default time
        // zone. Same year and month with a day difference of 1, 0 or -1 gives 昨天, 今天 or 明天 plus
        // HH:mm. Same year in another month gives MM-dd, and a different year gives yyyy-MM-dd.
        if (Integer.parseInt(new SimpleDateFormat("yyyy").format(now))
                - Integer.parseInt(new SimpleDateFormat("yyyy").format(due)) == 0) {
            if (Integer.parseInt(new SimpleDateFormat("MM").format(now))
                    - Integer.parseInt(new SimpleDateFormat("MM").format(due)) == 0) {
                SimpleDateFormat s = new SimpleDateFormat("dd");
                int bt = Integer.parseInt(s.format(now));
                int ti = Integer.parseInt(s.format(due));
                int temp = bt - ti;
                switch (temp) {
                    case 1:
                        mr = "昨天 " + formatHourMinute(millis);
                        break;
                    case 0:
                        mr = "今天 " + formatHourMinute(millis);
                        break;
                    case -1:
                        mr = "明天 " + formatHourMinute(millis);
                        break;
                    // Same month but more than a day apart, such as the 3rd against the 20th,
                    // gives the full yyyy-MM-dd rather than MM-dd.
                    default:
                        mr = formatDate(true, millis);
                }
            } else {
                mr = formatDate(false, millis);
            }
        } else {
            mr = formatDate(true, millis);
        }
        return mr;
    }

    public static String toFuzzyTimeFromString(String timestamps) {
        if (TextUtils.isEmpty(timestamps)) {
            return "";
        } else {
            return toFuzzyTime(parseLongSafe(timestamps));
        }
    }

    /**
     * isYear selects yyyy-MM-dd; false selects MM-dd.
     */
    private static String formatDate(boolean isYear, long datetimemills) {
        String formatStr = null;
        if (isYear) {
            formatStr = FORMAT_DATE;
        } else {
            formatStr = FORMAT_MONTH_DAY;
        }
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(new Date(datetimemills));
    }

    private static String formatHourMinute(long datetimemills) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_HOUR_MINUTE);
        return format.format(new Date(datetimemills));
    }

    /**
     * 字符串转长整型, 这是为了后续处理这种状况：如果出现异常, 直接返回0
     *
     * @param longString
     * @return
     */
    public static long parseLongSafe(String longString) {
        // Any parse failure, including null, non-numeric text or overflow, leaves 0, so callers
        // cannot tell a real 0 from a bad string.
        long result = 0;
        try {
            result = Long.parseLong(longString);
        } catch (Exception ignore) {
        }
        return result;
    }

    public static int parseIntSafe(String intString) {
        int result = 0;
        try {
            // Integer.valueOf limits this to the int range, so 10-digit values above 2147483647
            // come back as 0.
            result = Integer.valueOf(intString);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * 压缩日期紧凑字符串转时间戳 <br>
     * <p/>
     * 去掉字符串中的年、月、日、冒号和横线后按 yyyyMMddHHmm 解析为时间戳
     *
     * @param timeString
     * @return
     */
    public static long parseCompactDateTime(String timeString)
            throws ParseException {
        // Only 年, 月, 日, colons and hyphens are removed; spaces stay. The remaining text is parsed
        // as yyyyMMddHHmm, and parse throws ParseException when it does not fit.
        String string = timeString.replaceAll("年", "").replaceAll("月", "").replaceAll("日", "")
                .replaceAll(":", "").replaceAll("-", "");
        Calendar calendar = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
        Date date = format.parse(string);
        calendar.setTime(date);
        return calendar.getTimeInMillis();
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatTimestamp(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE_TIME_SECOND);
        // The string length decides the unit: 13 characters are read as milliseconds and 10 as
        // seconds. Any other length returns the input unchanged and unformatted.
        if (timestamp.length() == 13) {
            timestamp = format.format(new Date(parseLongSafe(timestamp)));
        } else if (timestamp.length() == 10) {
            // Casting 1000 to long makes the multiplication run in long, so a 10-digit seconds
            // value does not overflow int.
            timestamp = format.format(new Date(parseIntSafe(timestamp) * (long) 1000));
        }
        return timestamp;
    }

    /**
     * 时间戳转时间 <br>
     * 当时间戳是10位时自动转换13位
     *
     * @param millis
     * @return
     */
    public static long toMillis(long millis) {
        // Decimal digits are counted, so a 10-digit value such as 1,700,000,000 is taken as
        // seconds and becomes 1,700,000,000,000. Every other length, including 13-digit
        // milliseconds, passes through unchanged.
        if (String.valueOf(millis).length() == 10) {
            millis *= 1000;
        }
        return millis;
    }

    public static String toDateString(long millis) {
        millis = toMillis(millis);
        return new SimpleDateFormat(DateUtils2.FORMAT_DATE, Locale.getDefault()).format(millis);
    }

    public static String toMonthDayString(long millis) {
        millis = toMillis(millis);
        return new SimpleDateFormat(DateUtils2.FORMAT_MONTH_DAY, Locale.getDefault()).format(millis);
    }

    public static String toMonthDayFromString(String timestampString) {
        if (TextUtils.isEmpty(timestampString)) {
            return "";
        }
        // The string is parsed by StringUtils2.parseLongOrZero and normalised with toMillis before
        // formatting, so both second and millisecond inputs work.
        long timestampLong = StringUtils2.parseLongOrZero(timestampString);
        timestampLong = DateUtils2.toMillis(timestampLong);
        return new SimpleDateFormat(DateUtils2.FORMAT_MONTH_DAY, Locale.getDefault()).format(timestampLong);
    }

    /**
     * 时间字符串转时间格式表达 10:24
     *
     * @param timestampString 传入时间戳
     * @return
     */
    public static String toHourMinuteFromString(String timestampString) {
        if (TextUtils.isEmpty(timestampString)) {
            return "";
        }
        long timestampLong = StringUtils2.parseLongOrZero(timestampString);
        timestampLong = DateUtils2.toMillis(timestampLong);
        return new SimpleDateFormat(DateUtils2.FORMAT_HOUR_MINUTE, Locale.getDefault()).format(timestampLong);
    }

    public static String toMonthDayTimeFromString(String timestampString) {
        if (TextUtils.isEmpty(timestampString)) {
            return "";
        }
        long timestampLong = StringUtils2.parseLongOrZero(timestampString);
        timestampLong = DateUtils2.toMillis(timestampLong);
        return new SimpleDateFormat(DateUtils2.FORMAT_MONTH_DAY_TIME, Locale.getDefault()).format(timestampLong);
    }

    public static String toDateStringFromString(String timestampString) {
        if (TextUtils.isEmpty(timestampString)) {
            return "";
        }
        long timestampLong = StringUtils2.parseLongOrZero(timestampString);
        timestampLong = DateUtils2.toMillis(timestampLong);
        return new SimpleDateFormat(DateUtils2.FORMAT_DATE, Locale.getDefault()).format(timestampLong);
    }

    public static String toChineseDate(long millis) {
        millis = toMillis(millis);
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(millis);
    }

    public static String toMinuteString(long millis) {
        millis = toMillis(millis);
        return new SimpleDateFormat(DateUtils2.FORMAT_DATE_TIME_MINUTE, Locale.getDefault()).format(millis);
    }

    public static String toMinuteStringFromString(String timestampString) {
        long timestampLong = StringUtils2.parseLongOrZero(timestampString);
        timestampLong = DateUtils2.toMillis(timestampLong);
        return new SimpleDateFormat(DateUtils2.FORMAT_DATE_TIME_MINUTE, Locale.getDefault()).format(timestampLong);
    }

    public static String formatWithPattern(String timestamp, String pattern) {
        String result = "";
        if (TextUtils.isEmpty(timestamp)) {
            return result;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (timestamp.length() == 13) {
            timestamp = format.format(new Date(parseLongSafe(timestamp)));
        } else if (timestamp.length() == 10) {
            timestamp = format.format(new Date(parseIntSafe(timestamp) * (long) 1000));
        }
        return timestamp;
    }

    public static String getDayPeriod(Date date) {
        // Reads the hour of day (0-23) in the default time zone and maps it to a period name.
        SimpleDateFormat formatter = new SimpleDateFormat("HH", Locale.getDefault());
        String result = formatter.format(date);
        return getDayPeriodName(Integer.parseInt(result));
    }

    /**
     * 凌晨( 00:00-06:00), 早上(06:00-12:00), 中午(12:00), 下午(12:00-18:00),
     * 晚上(18:00-24:00)
     *
     * @param hour
     * @return
     */
    public static String getDayPeriodName(int hour) {
        String result = "";
        // The bands are 0-5 凌晨, 6-11 早上, 12 中午, 13-18 下午, and 19 and up 晚上; hour 18 still counts
        // as afternoon.
        if (hour < 6) {
            result = "凌晨";
        } else if (hour >= 6 && hour < 12) {
            result = "早上";
        } else if (hour == 12) {
            result = "中午";
        } else if (hour > 12 && hour <= 18) {
            result = "下午";
        } else if (hour >= 19) {
            result = "晚上";
        }
        return result;
    }

    public static String toChineseDateTime(long millis) {
        // No toMillis call is made here, so the input must already be milliseconds. The output is
        // MM月dd日, then the period name, then the two-digit 24-hour number and 点, such as 下午15点.
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        String mmdd = formatter.format(millis);
        formatter = new SimpleDateFormat("HH", Locale.getDefault());
        String HH = formatter.format(millis);
        int hour = Integer.parseInt(HH);
        StringBuffer sb = new StringBuffer(mmdd);
        sb.append(getDayPeriodName(hour));
        sb.append(HH);
        sb.append("点");
        return sb.toString();
    }

    public static String formatDuration(long seconds) {
        // Splits the seconds into days, hours, minutes and seconds; for example, 90061 gives
        // 1天1时1分1秒.
        long d = seconds / (24 * 3600);
        long h = (seconds - d * 24 * 3600) / 3600;
        long m = (seconds - d * 24 * 3600 - h * 3600) / 60;
        long s = seconds - d * 24 * 3600 - h * 3600 - m * 60;
        return d + "天" + h + "时" + m + "分" + s + "秒";
    }

    public static String formatNowLocalized(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date());
    }

    public static String toRelativeTime(String timeString) {
        // The input is seconds, since it is compared against now / 1000, and non-numeric text
        // throws NumberFormatException. Under 60 s gives 刚刚, under an hour gives minutes, under a
        // day gives hours, then come buckets of 1, 2 or 3 days. From four days on, the result is
        // yyyy-MM-dd HH:mm through toMinuteStringFromString. A future timestamp has a negative
        // delta and so reads as 刚刚.
        long history = Long.parseLong(timeString);
        long nowTime = System.currentTimeMillis() / 1000;
        long delta = nowTime - history;
        if (delta < 24 * 3600) {
            if (delta < 3600) {
                if (delta < 60) {
                    return "刚刚";
                } else {
                    return delta / 60 + "分钟前";
                }
            } else {
                return delta / 3600 + "小时前";
            }
        } else if (delta < 2 * 24 * 3600) {
            return "1天前";
        } else if (delta < 3 * 24 * 3600) {
            return "2天前";
        } else if (delta < 4 * 24 * 3600) {
            return "3天前";
        } else {
            return toMinuteStringFromString(timeString);
        }
    }

    public static String formatMillisClock(int millis) {
        // Zero or negative input gives "00:00".
        if (millis <= 0)
            return "00:00";

        // For example, 3,723,000 ms is 3723 s, which is 1 hour, 2 minutes and 3 seconds, so the
        // result is "01:02:03". Under an hour, only minutes and seconds are shown.
        int seconds = millis / 1000;
        int secondsLeft = seconds % 60;
        int minutes = (seconds / 60) % 60;
        int hours = seconds / 3600;
        int day = hours / 24;
        StringBuilder builder = new StringBuilder();
        Formatter f = new Formatter(builder, Locale.getDefault());

        // From one day up, a leading day count is added and hours are taken within the day. For
        // example, 90,000,000 ms gives 25 hours and day 1, so the result is "1:01:00:00".
        if (day > 0) {
            return f.format("%d:%02d:%02d:%02d", day, hours - day * 24, minutes, secondsLeft).toString();
        }

        if (hours > 0)
            return f.format("%02d:%02d:%02d", hours, minutes, secondsLeft).toString();
        else
            return f.format("%02d:%02d", minutes, secondsLeft).toString();
    }
}
