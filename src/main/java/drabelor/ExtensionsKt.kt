/*
 * Formats numbers and dates as locale-aware strings, and does date arithmetic and comparisons
 * across Joda-Time, java.time and java.util.Date values. Date-based functions first turn the
 * instant into a wall-clock time, mostly in the system zone but in UTC for
 * getLocalizedDayMonthUTC, and then pass it to java.time formatters. Joda dates are copied field
 * by field into java.time types so that java.time's localized styles apply. Time-of-day text uses
 * a 12- or 24-hour pattern, chosen from the device setting read through the Context. Each number
 * formatter is created fresh per call, so no formatter state is shared, and the top-level wrappers
 * at the end only delegate.
 */
package drabelor

import android.content.Context
import android.text.format.DateFormat
import drabelor.motifitLibShared.StartOfWeek
import drabelor.workoutTypes.FirebaseWorkoutSegment
import java.math.BigDecimal
import java.text.NumberFormat
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

fun String.toDouble(): Double {
    return convertStringToDouble(this)
}

/**
 * The Joda date is rebuilt as a java.time.LocalDate from its year, month and day, because the
 * localized LONG style comes from java.time's DateTimeFormatter and not from Joda.
 */
fun LocalDate.getLocalizedLongDateString(locale: Locale): String {
    val localDate = java.time.LocalDate.of(year, monthOfYear, dayOfMonth)
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
    val localizedFormatter = formatter.withLocale(locale)
    return localizedFormatter.format(localDate)
}

/**
 * Only the date fields are copied, so the time of day never reaches the output.
 */
fun LocalDateTime.getLocalizedDateMediumString(locale: Locale): String {
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    val localizedFormatter = formatter.withLocale(locale)
    val localDate = java.time.LocalDate.of(this.year, this.monthOfYear , this.dayOfMonth)
    return localizedFormatter.format(localDate)
}

/**
 * The java.time twin of the Joda version above: monthValue gives the same 1–12 month that Joda's
 * monthOfYear gives.
 */
fun java.time.LocalDateTime.getLocalizedDateMediumString(locale: Locale): String {
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    val localizedFormatter = formatter.withLocale(locale)
    val localDate = java.time.LocalDate.of(this.year, this.monthValue , this.dayOfMonth)
    return localizedFormatter.format(localDate)
}

fun Date.getLocalizedDateTimeStringFromLocalTime(locale: Locale, ctx: Context): String {
    // Uses the system zone's offset at this instant.
    val localDateTime = this.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()
    val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale)
    val formattedDate = dateFormatter.format(localDateTime)
    // When the device is not set to 24-hour time, "hh:mm a" gives a zero-padded 12-hour time with
    // an am/pm marker, such as 09:05 PM. In 24-hour mode "HH:mm" gives 21:05 for the same moment.
    val timeFormatter = if(!DateFormat.is24HourFormat(ctx)) DateTimeFormatter.ofPattern("hh:mm a").withLocale(locale) else DateTimeFormatter.ofPattern("HH:mm").withLocale(locale)
    val formattedTime = timeFormatter.format(localDateTime)
    return "$formattedDate $formattedTime"
}

fun java.time.LocalDateTime.getLocalizedTimeString(locale: Locale, ctx: Context): String {
    // The value is treated as already local: only its time part is formatted and no zone
    // conversion is applied.
    val localTime = this.toLocalTime()
    val zoneId = ZoneId.systemDefault()
    val formatter = if(!DateFormat.is24HourFormat(ctx)) DateTimeFormatter.ofPattern("hh:mm a").withLocale(locale) else DateTimeFormatter.ofPattern("HH:mm").withLocale(locale)
    return formatter.format(localTime)
}

fun java.time.LocalDateTime.getLocalizedDateTimeString(locale: Locale, ctx: Context): String {
    val localDate = this.toLocalDate()
    val localTime = this.toLocalTime()
    val zoneId = ZoneId.systemDefault()
    val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale)
    val formattedDate = dateFormatter.format(localDate)
    val formatter = if(!DateFormat.is24HourFormat(ctx)) DateTimeFormatter.ofPattern("hh:mm a").withLocale(locale) else DateTimeFormatter.ofPattern("HH:mm").withLocale(locale)
    val formattedTime = formatter.format(localTime)
    return "$formattedDate $formattedTime"
}

/**
 * No zone conversion happens here. The weekday is the one for the date fields exactly as given, so
 * callers must pass an already converted value if they want a local weekday.
 */
fun java.time.LocalDateTime.getLocalizedWeekdayShortFromUtc(locale: Locale): String {
    val localDate = this.toLocalDate()
    val formatter = DateTimeFormatter.ofPattern("EEE").withLocale(locale)
    return formatter.format(localDate)
}

/**
 * "EEEE" gives the full weekday name in the given locale, while the short variant above uses
 * "EEE".
 */
fun java.time.LocalDateTime.getLocalizedWeekdayFromUtc(locale: Locale): String {
    val localDate = this.toLocalDate()
    val formatter = DateTimeFormatter.ofPattern("EEEE").withLocale(locale)
    return formatter.format(localDate)
}

fun Date.getLocalizedDateStringFromUTC(locale: Locale): String {
    // Milliseconds are dropped, and the offset is the one in effect at that instant.
    val dateTime = java.time.LocalDateTime.ofEpochSecond(this.time / 1000, 0, ZoneId.systemDefault().rules.getOffset(this.toInstant()))
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale);
    return formatter.format(dateTime);
}

fun Date.getLocalizedDateTimeStringFromUTC(locale: Locale, ctx: Context): String {
    // Same seconds-level wall-clock conversion as getLocalizedDateStringFromUTC. The result is
    // built as short weekday, then medium date, then a 12- or 24-hour time, separated by spaces.
    val dateTime = java.time.LocalDateTime.ofEpochSecond(this.time / 1000, 0, ZoneId.systemDefault().rules.getOffset(this.toInstant()))
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale);
    val shortDay = dateTime.getLocalizedWeekdayShortFromUtc(locale = locale)
    return "$shortDay ${formatter.format(dateTime)} ${if(!DateFormat.is24HourFormat(ctx)) DateTimeFormatter.ofPattern("hh:mm a").withLocale(locale).format(dateTime) else DateTimeFormatter.ofPattern("HH:mm").withLocale(locale).format(dateTime)}";
}

fun Date.getLocalizedDayMonthUTC(locale: Locale): String {
    // This is the only Date function here that converts at UTC rather than the system zone, so
    // near midnight its weekday and day can differ from the other functions' output for the same
    // Date.
    val dateTime = this.toInstant().atOffset(ZoneOffset.UTC).toLocalDateTime()
    // The pattern fixes the order as abbreviated weekday, abbreviated month, then two-digit day.
    // The locale only changes the names, not the order.
    val formatter = DateTimeFormatter.ofPattern("EEE MMM dd").withLocale(locale);
    return formatter.format(dateTime);
}

fun Date.getLocalizedTimeString(locale: Locale, ctx: Context): String {
    // Converts to the system zone's wall clock at that instant with milliseconds dropped, then
    // formats only the time part.
    val dateTime = java.time.LocalDateTime.ofEpochSecond(this.time / 1000, 0, ZoneId.systemDefault().rules.getOffset(this.toInstant()))
    val formatter = if(!DateFormat.is24HourFormat(ctx)) { DateTimeFormatter.ofPattern("hh:mm a").withLocale(locale) } else {  DateTimeFormatter.ofPattern("HH:mm").withLocale(locale) }
    return formatter.format(dateTime.toLocalTime());
}

fun BigDecimal.getLocalizedString(locale: Locale): String {
    // Uses the locale's general-purpose format with its default grouping and fraction limits. With
    // a US locale, 1234567 becomes "1,234,567".
    val formatter = NumberFormat.getInstance(locale)
    return formatter.format(this)
}

fun Long.getLocalizedString(locale: Locale): String {
    val formatter = NumberFormat.getInstance(locale)
    return formatter.format(this)
}

fun Int.getLocalizedString(locale: Locale): String {
    val formatter = NumberFormat.getInstance(locale)
    return formatter.format(this)
}

/**
 * A value of -1 means "leave the locale default". Min fraction digits are set before max, and
 * NumberFormat lowers the minimum whenever a smaller maximum is set. So min 3 with max 1 shows one
 * digit, while 5.0 with min 2 and max 2 gives "5.00" and 3.14159 with max 2 gives "3.14".
 */
fun Double.getLocalizedString(locale: Locale, maximumFractionDigits: Int, minimumFractionDigits: Int = -1, maximumIntegerDigits: Int = -1): String {
    val formatter = NumberFormat.getInstance(locale)
    if(maximumIntegerDigits > -1) formatter.maximumIntegerDigits = maximumIntegerDigits
    if(minimumFractionDigits > -1) formatter.minimumFractionDigits = minimumFractionDigits
    formatter.maximumFractionDigits = maximumFractionDigits;
    return formatter.format(this)
}

/**
 * Same rules as the Double overload. The Float is widened by NumberFormat, so the printed digits
 * are those of the float's exact binary value.
 */
fun Float.getLocalizedString(locale: Locale, maximumFractionDigits: Int, minimumFractionDigits: Int = -1, maximumIntegerDigits: Int = -1): String {
    val formatter = NumberFormat.getInstance(locale)
    if(maximumIntegerDigits > -1) formatter.maximumIntegerDigits = maximumIntegerDigits
    if(minimumFractionDigits > -1) formatter.minimumFractionDigits = minimumFractionDigits
    formatter.maximumFractionDigits = maximumFractionDigits;
    return formatter.format(this)
}
/**
 * zeroPrecision drops the fraction digits; otherwise the locale's default number format is used.
 */
fun Double.getLocalizedString(locale: Locale, zeroPrecision: Boolean): String {
    val formatter = NumberFormat.getInstance(locale)
    // The locale's format rounds half-even, so 12.6 becomes "13" and 12.5 becomes "12".
    if (zeroPrecision) formatter.maximumFractionDigits = 0
    return formatter.format(this)
}

/**
 * Uses the default locale, so "1,5" yields 1.5 under a German default. NumberFormat.parse reads
 * only the leading number, so "12abc" yields 12, and it throws ParseException when the text does
 * not start with a number. The null check falls back to 0.0.
 */
private fun convertStringToDouble(text: String): Double {
    val format = NumberFormat.getInstance()
    val number = format.parse(text)
    return number?.toDouble() ?: 0.0
}

fun LocalDate.getMonthShortString(locale: Locale) = this.toString("MMM", locale);

fun LocalDate.getMonthString(locale: Locale) = this.toString("MMMM", locale);

fun LocalDate.getYearString(locale: Locale) = this.toString("yyyy", locale);

/**
 * The four patterns come from two flags: includeYear=false with showTime=true gives "MMM d h:mm",
 * and the defaults give "MMM d yyyy". In Joda, h is the 1–12 clock hour.
 */
fun LocalDateTime.getDateShortString(locale: Locale, includeYear: Boolean = true, showTime: Boolean = false) = this.toString(if(includeYear) "MMM d yyyy${if(showTime) " h:mm" else ""}" else "MMM d${if(showTime) " h:mm" else ""}", locale);

fun LocalDateTime.getDateShorterString(showTime: Boolean, locale: Locale) = this.toString("MMM d${if(showTime) " h:mm" else ""}", locale);

fun LocalDate.getDayString(locale: Locale) = this.toString("d", locale);

/**
 * Joda weeks run Monday to Sunday, so with sunday the days since Sunday are subtracted: a
 * Wednesday goes back to the Sunday before it, and a Sunday stays itself.
 */
fun LocalDate.startOfWeek(startOfWeek: StartOfWeek) : LocalDate {
    return when (startOfWeek) {
        StartOfWeek.sunday -> {
            this.minusDays(this.dayOfWeek % 7)
        }
        StartOfWeek.monday -> {
            // Joda's withDayOfWeek stays within the Monday-to-Sunday week, so a Sunday moves back
            // six days to its Monday and a Monday stays itself.
            this.withDayOfWeek(DateTimeConstants.MONDAY)
        }
    }
}

fun org.joda.time.LocalTime.startOfDay(): org.joda.time.LocalTime {
    return this.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
}

fun LocalDate.startOfMonth(): LocalDate {
    return this.withDayOfMonth(1);
}

fun LocalDate.endOfMonth(): LocalDate {
    // Going to the first of the next month and back one day always lands on the last day, whatever
    // the month's length. For example, any day in February of a leap year gives the 29th.
    return this.startOfMonth().plusMonths(1).minusDays(1)
}

fun LocalDate.startOfYear(): LocalDate {
    // withDayOfYear(1) alone already sets the result to the first of January. Setting the month
    // first does not change the outcome.
    return this.withMonthOfYear(1).withDayOfYear(1);
}

fun LocalDate.endOfYear(): LocalDate {
    return this.startOfYear().plusYears(1).minusDays(1)
}

fun LocalDate.isGreaterThanDate(dateToCompare: LocalDate): Boolean {
    //CHeck for greater than
    return this.isAfter(dateToCompare)
}

/**
 * Inclusive form of isGreaterThanDate: equal dates count as a match.
 */
fun LocalDate.isGreaterThanOrEqualToDate(dateToCompare: LocalDate): Boolean {
    //CHeck for greater than or equal
    return this.isAfter(dateToCompare)  || this == dateToCompare
}

fun LocalDate.isLessThanDate(dateToCompare: LocalDate): Boolean {
    //CHeck for less than
    return this.isBefore(dateToCompare)
}

fun LocalDate.isLessThanOrEqualToDate(dateToCompare: LocalDate): Boolean {
    //CHeck for equal and lass than
    return this.isBefore(dateToCompare) || this == dateToCompare
}

/**
 * Both ends are inclusive and the bounds can be given in either order. With a start of the 10th
 * and an end of the 5th, the first branch checks the 5th through the 10th.
 */
fun LocalDate.isBetween(startDate: LocalDate, endDate: LocalDate): Boolean {
    return if (startDate.isGreaterThanDate(endDate)) {
        this.isGreaterThanOrEqualToDate(endDate) && this.isLessThanOrEqualToDate(startDate)
    } else {
        this.isGreaterThanOrEqualToDate(startDate) && this.isLessThanOrEqualToDate(endDate)
    }
}

/**
 * Same inclusive, order-independent rule as the LocalDate version, but compared on epoch
 * milliseconds, so two Dates differing by 1 ms are not equal.
 */
fun Date.isBetween(startDate: Date, endDate: Date): Boolean {
    return if (startDate.isGreaterThanDate(endDate)) {
        this.isGreaterThanOrEqualToDate(endDate) && this.isLessThanOrEqualToDate(startDate)
    } else {
        this.isGreaterThanOrEqualToDate(startDate) && this.isLessThanOrEqualToDate(endDate)
    }
}

fun Date.isGreaterThanDate(dateToCompare: Date): Boolean {
    return this.time > dateToCompare.time
}

fun Date.isGreaterThanOrEqualToDate(dateToCompare: Date): Boolean {
    return this.time >= dateToCompare.time
}

fun Date.isLessThanOrEqualToDate(dateToCompare: Date): Boolean {
    return this.time <= dateToCompare.time
}

fun LocalDateTime.startOfDay(): LocalDateTime {
    // Every field below the date is zeroed, giving midnight at the start of the same date.
    return this.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
}

fun LocalDateTime.endOfDay(): LocalDateTime {
    // Moves the time to 23:59:59 on the same date.
    return this.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59)
}

fun LocalDate.inSameDayAs(date: LocalDate): Boolean {
    // Compares only the year, month and day fields. Any two values that fall on the same calendar
    // day match.
    return this.dayOfMonth == date.dayOfMonth && this.monthOfYear == date.monthOfYear && this.year == date.year
}

fun LocalDateTime.getMilliseconds(): Long {
    // Joda's toDateTime() places the wall time in Joda's default zone, so the same LocalDateTime
    // gives different milliseconds on devices in different zones.
    return this.toDateTime().millis
}

/**
 * getMilliseconds() in property form, as SamsungHealthDashboardAdapter reads it.
 */
@get:JvmName("millisecondsOf")
val LocalDateTime.milliseconds: Long
    get() = getMilliseconds()

fun Date.toLocalDate(): LocalDate {
    // Joda's LocalDate(long) takes the calendar date of that instant in the default zone, not in
    // UTC.
    return LocalDate(this.time)
}

fun List<FirebaseWorkoutSegment>.getItem(at: Int) : FirebaseWorkoutSegment?  {
    // Indexes outside 0 until size return null instead of throwing. For a three-segment list, at =
    // 3 or at = -1 gives null and at = 2 gives the last segment.
    if(at < 0 || at >= this.size)
        return null
    return this.get(at)
}

fun Number.toLocalizedNumberString(): String {
    // Formats in the default locale with grouping and no decimals. Java's Formatter rounds
    // half-up, so 1234.5 becomes "1,235" under a US default.
    return String.format("%,.0f", this.toDouble())
}

// Callers in the app also use the extensions above in their static form, with the receiver as the
// first argument, e.g. getLocalizedString(50, locale). These delegate to the extensions; the JVM
// names differ because the extensions already compile to the same static signatures.

@JvmName("getLocalizedStringStatic")
fun getLocalizedString(value: BigDecimal, locale: Locale): String = value.getLocalizedString(locale)

@JvmName("getLocalizedStringStatic")
fun getLocalizedString(value: Long, locale: Locale): String = value.getLocalizedString(locale)

/**
 * Each overload has a different parameter type, so the shared JVM name still yields distinct
 * static signatures.
 */
@JvmName("getLocalizedStringStatic")
fun getLocalizedString(value: Int, locale: Locale): String = value.getLocalizedString(locale)

@JvmName("getLocalizedStringStatic")
fun getLocalizedString(value: Double, locale: Locale, maximumFractionDigits: Int, minimumFractionDigits: Int = -1, maximumIntegerDigits: Int = -1): String =
    value.getLocalizedString(locale, maximumFractionDigits, minimumFractionDigits, maximumIntegerDigits)

@JvmName("getLocalizedStringStatic")
fun getLocalizedString(value: Float, locale: Locale, maximumFractionDigits: Int, minimumFractionDigits: Int = -1, maximumIntegerDigits: Int = -1): String =
    value.getLocalizedString(locale, maximumFractionDigits, minimumFractionDigits, maximumIntegerDigits)

@JvmName("getLocalizedLongDateStringStatic")
fun getLocalizedLongDateString(date: LocalDate, locale: Locale): String = date.getLocalizedLongDateString(locale)

@JvmName("getLocalizedDateMediumStringStatic")
fun getLocalizedDateMediumString(date: LocalDateTime, locale: Locale): String = date.getLocalizedDateMediumString(locale)

/**
 * The java.time overload shares its JVM name with the Joda one above, and the two are told apart
 * by parameter type.
 */
@JvmName("getLocalizedDateMediumStringStatic")
fun getLocalizedDateMediumString(date: java.time.LocalDateTime, locale: Locale): String = date.getLocalizedDateMediumString(locale)

@JvmName("getLocalizedTimeStringStatic")
fun getLocalizedTimeString(date: java.time.LocalDateTime, locale: Locale, ctx: Context): String = date.getLocalizedTimeString(locale, ctx)

/**
 * The Date overload gives the system-zone wall-clock time with seconds dropped. The LocalDateTime
 * overload above formats the value as given.
 */
@JvmName("getLocalizedTimeStringStatic")
fun getLocalizedTimeString(date: Date, locale: Locale, ctx: Context): String = date.getLocalizedTimeString(locale, ctx)

@JvmName("getLocalizedDateTimeStringStatic")
fun getLocalizedDateTimeString(date: java.time.LocalDateTime, locale: Locale, ctx: Context): String = date.getLocalizedDateTimeString(locale, ctx)

@JvmName("getLocalizedWeekdayShortFromUtcStatic")
fun getLocalizedWeekdayShortFromUtc(date: java.time.LocalDateTime, locale: Locale): String = date.getLocalizedWeekdayShortFromUtc(locale)

@JvmName("getLocalizedWeekdayFromUtcStatic")
fun getLocalizedWeekdayFromUtc(date: java.time.LocalDateTime, locale: Locale): String = date.getLocalizedWeekdayFromUtc(locale)

@JvmName("getLocalizedDateStringFromUTCStatic")
fun getLocalizedDateStringFromUTC(date: Date, locale: Locale): String = date.getLocalizedDateStringFromUTC(locale)

@JvmName("getLocalizedDateTimeStringFromUTCStatic")
fun getLocalizedDateTimeStringFromUTC(date: Date, locale: Locale, ctx: Context): String = date.getLocalizedDateTimeStringFromUTC(locale, ctx)

@JvmName("getMonthShortStringStatic")
fun getMonthShortString(date: LocalDate, locale: Locale) = date.getMonthShortString(locale)

@JvmName("getYearStringStatic")
fun getYearString(date: LocalDate, locale: Locale) = date.getYearString(locale)

@JvmName("getDayStringStatic")
fun getDayString(date: LocalDate, locale: Locale) = date.getDayString(locale)

@JvmName("startOfWeekStatic")
fun startOfWeek(date: LocalDate, startOfWeek: StartOfWeek): LocalDate = date.startOfWeek(startOfWeek)

@JvmName("startOfMonthStatic")
fun startOfMonth(date: LocalDate): LocalDate = date.startOfMonth()

@JvmName("startOfYearStatic")
fun startOfYear(date: LocalDate): LocalDate = date.startOfYear()

/**
 * Only the Joda LocalDateTime form has a static wrapper; LocalTime.startOfDay has none.
 */
@JvmName("startOfDayStatic")
fun startOfDay(date: LocalDateTime): LocalDateTime = date.startOfDay()

@JvmName("isGreaterThanDateStatic")
fun isGreaterThanDate(date: LocalDate, dateToCompare: LocalDate): Boolean = date.isGreaterThanDate(dateToCompare)

@JvmName("isLessThanDateStatic")
fun isLessThanDate(date: LocalDate, dateToCompare: LocalDate): Boolean = date.isLessThanDate(dateToCompare)

/**
 * Keeps the inclusive, order-independent bounds of LocalDate.isBetween.
 */
@JvmName("isBetweenStatic")
fun isBetween(date: LocalDate, startDate: LocalDate, endDate: LocalDate): Boolean = date.isBetween(startDate, endDate)

@JvmName("isBetweenStatic")
fun isBetween(date: Date, startDate: Date, endDate: Date): Boolean = date.isBetween(startDate, endDate)

@JvmName("getMillisecondsStatic")
fun getMilliseconds(date: LocalDateTime): Long = date.getMilliseconds()

/**
 * Returns null for an out-of-range index, just as the extension does.
 */
@JvmName("getItemStatic")
fun getItem(segments: List<FirebaseWorkoutSegment>, at: Int): FirebaseWorkoutSegment? = segments.getItem(at)

/**
 * Delegates to the zeroPrecision overload, which rounds half-even to a whole number when the flag
 * is set.
 */
@JvmName("getLocalizedStringStatic")
fun getLocalizedString(value: Double, locale: Locale, zeroPrecision: Boolean): String = value.getLocalizedString(locale, zeroPrecision)
