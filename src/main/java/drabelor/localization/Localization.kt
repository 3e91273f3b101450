/*
 * Builds fixed-length arrays of locale-formatted labels. Month and weekday names come from
 * java.text date formatting, and numeric labels come from getLocalizedString; the feet and inch
 * labels are then placed into Android string resources through the given Context. The class holds
 * no state, and every call creates its own Calendar and formatters, so the methods can be called
 * in any order. The date methods anchor on fixed dates in 2000 so that only the month or weekday
 * changes between entries.
 */
package drabelor.localization

import android.content.Context
import com.ixtedor.common.R
import drabelor.getLocalizedString
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class Localization {

    /**
     * Returns twelve short month names in the given locale, where entry i is the month that
     * Calendar numbers i (zero-based).
     */
    fun monthArray(locale: Locale): Array<String> {
        val months = ArrayList<String>()
        var c: Date = Date()
        val cal = Calendar.getInstance()
        for (i in 0..11) {
            // Kotlin's indexed assignment calls Calendar.set(year, month, day, hour, minute),
            // which sets the 1st of month i in 2000 at 00:00. Day 1 exists in every month, so the
            // date never rolls over into the next month.
            cal[2000, i, 1, 0] = 0
            c = cal.getTime()
            months.add(SimpleDateFormat("MMM", locale).format(c))
        }
        return months.toTypedArray()
    }

    /**
     * Works the same way as monthArray but uses the "MMMM" pattern, so it returns full month names
     * in the same order.
     */
    fun monthFullArray(locale: Locale):Array<String> {
        val months = ArrayList<String>()
        var c: Date = Date()
        val cal = Calendar.getInstance()
        for (i in 0..11) {
            cal[2000, i, 1, 0] = 0
            c = cal.getTime()
            months.add(SimpleDateFormat("MMMM", locale).format(c))
        }
        return months.toTypedArray()
    }

    /**
     * Returns seven short weekday names for the given locale, starting with Sunday.
     */
    fun dayArray(locale: Locale):Array<String> {
        val days = ArrayList<String>()
        var c = Date()
        val cal = Calendar.getInstance()
        // In the Gregorian calendar, 1 January 2000 was a Saturday, which makes 6 February 2000 a
        // Sunday. Days 6 to 12 therefore cover one full week, so entry 0 is Sunday and entry 6 is
        // Saturday.
        for (i in 6..12) {
            cal[2000, Calendar.FEBRUARY, i, 0] = 0
            c = cal.getTime()
            days.add(SimpleDateFormat("EEE", locale).format(c))
        }

        return days.toTypedArray()
    }

    /**
     * Returns full weekday names via the "EEEE" pattern, in the same Sunday-first order as
     * dayArray.
     */
    fun dayFullArray(locale: Locale):Array<String> {
        val days = ArrayList<String>()
        var c = Date()
        val cal = Calendar.getInstance()
        for (i in 6..12) {
            cal[2000, Calendar.FEBRUARY, i, 0] = 0
            c = cal.getTime()
            days.add(SimpleDateFormat("EEEE", locale).format(c))
        }

        return days.toTypedArray()
    }

    /**
     * Returns ten labels for the tenths 0.0 to 0.9. Entry n holds n/10 formatted by
     * getLocalizedString with the same trailing arguments, so entry 3 comes from 0.3.
     */
    fun decimalArray(locale: Locale, ctx: Context):Array<String> {
        return arrayOf(
            getLocalizedString(0.0, locale, 1, 1, 0), getLocalizedString(
                0.1,
                locale,
                1,
                1,
                0
            ), getLocalizedString(0.2, locale, 1, 1, 0), getLocalizedString(
                0.3,
                locale,
                1,
                1,
                0
            ), getLocalizedString(0.4, locale, 1, 1, 0), getLocalizedString(
                0.5,
                locale,
                1,
                1,
                0
            ), getLocalizedString(0.6, locale, 1, 1, 0), getLocalizedString(
                0.7,
                locale,
                1,
                1,
                0
            ), getLocalizedString(0.8, locale, 1, 1, 0), getLocalizedString(
                0.9,
                locale,
                1,
                1,
                0
            )
        )
    }

    /**
     * Returns eight labels where entry i is i+1 (1 to 8), localized by getLocalizedString and then
     * placed into the MetricsFeetValue resource string through Context.getString. For example,
     * entry 0 is built from 1.
     */
    fun feetArray(locale: Locale, ctx: Context):Array<String> {
        return arrayOf(
            ctx.getString(
                R.string.MetricsFeetValue,
                getLocalizedString(1, locale)
            ),
            ctx.getString(
                R.string.MetricsFeetValue,
                getLocalizedString(2, locale)
            ),
            ctx.getString(
                R.string.MetricsFeetValue,
                getLocalizedString(3, locale)
            ),
            ctx.getString(
                R.string.MetricsFeetValue,
                getLocalizedString(4, locale)
            ),
            ctx.getString(
                R.string.MetricsFeetValue,
                getLocalizedString(5, locale)
            ),
            ctx.getString(
                R.string.MetricsFeetValue,
                getLocalizedString(6, locale)
            ),
            ctx.getString(
                R.string.MetricsFeetValue,
                getLocalizedString(7, locale)
            ),
            ctx.getString(
                R.string.MetricsFeetValue,
                getLocalizedString(8, locale)
            )
        )
    }

    /**
     * Returns twelve labels for 0 to 11, built like feetArray but with MetricsInchesValue. Here
     * the entry index equals the number shown, so entry 11 is built from 11.
     */
    fun inchArray(locale: Locale, ctx: Context):Array<String> {
        return arrayOf(
            ctx.getString(
                R.string.MetricsInchesValue,
                getLocalizedString(0, locale)
            ),
            ctx.getString(
                R.string.MetricsInchesValue,
                getLocalizedString(1, locale)
            ),
            ctx.getString(
                R.string.MetricsInchesValue,
                getLocalizedString(2, locale)
            ),
            ctx.getString(
                R.string.MetricsInchesValue,
                getLocalizedString(3, locale)
            ),
            ctx.getString(
                R.string.MetricsInchesValue,
                getLocalizedString(4, locale)
            ),
            ctx.getString(
                R.string.MetricsInchesValue,
                getLocalizedString(5, locale)
            ),
            ctx.getString(
                R.string.MetricsInchesValue,
                getLocalizedString(6, locale)
            ),
            ctx.getString(
                R.string.MetricsInchesValue,
                getLocalizedString(7, locale)
            ),
            ctx.getString(
                R.string.MetricsInchesValue,
                getLocalizedString(8, locale)
            ),
            ctx.getString(
                R.string.MetricsInchesValue,
                getLocalizedString(9, locale)
            ),
            ctx.getString(
                R.string.MetricsInchesValue,
                getLocalizedString(10, locale)
            ),
            ctx.getString(
                R.string.MetricsInchesValue,
                getLocalizedString(11, locale)
            )
        )
    }
}
