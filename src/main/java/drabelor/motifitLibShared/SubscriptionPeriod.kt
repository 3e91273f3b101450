/*
 * Codes subscription periods from 0 to 10; from scans all values and throws NoSuchElementException
 * when none matches, e.g. from(11).
 */
package drabelor.motifitLibShared

enum class SubscriptionPeriod(var value: Int) {
    monthly(0),
    yearly(1),
    lifetime(2),
    quarterly(3),
    daily(4),
    threeDay(5),
    weekly(6),
    sixMonth(7),

    monthly2(8),
    yearly2(9),
    family2(10);

    companion object
    {
        fun from(findValue: Int): SubscriptionPeriod = SubscriptionPeriod.values().first{it.value == findValue}
    }
}
