/*
 * One region's challenge prices in one currency, as nullable employee, member and non-member
 * amounts plus formatted strings that nothing here keeps matched.
 */
package com.ixtedor.drabelor.basecamp

class MarianatekChallengeDefinitionPrices() {
    var region: String? = null
    var currency: String? = null
    var employeePrice: Double? = null
    var nonMemberPrice: Double? = null
    var memberPrice: Double? = null
    var memberPriceString: String? = null
    var nonMemberPriceString: String? = null
    var employeePriceString: String? = null
}
