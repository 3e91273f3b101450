/*
 * Named error cases, each carrying its message in stringValue. The last two hold full sentences,
 * and the rest hold short labels.
 */
package com.ixtedor.drabelor.basecamp

enum class MarianaTekErrors(var stringValue: String) {
    noToken("No Token"),
    reauthorized("Reauthorized"),
    invalidURL("Invalid URL"),
    noData("No Data"),
    firstCheckIn("welcome to the studio! for today, please check in at the front desk."),
    processingChallengePayment("There was a problem processing your payment. You have not been charged. Please see the front desk to join the challenge.")
}
