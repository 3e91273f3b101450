/*
 * A data holder for a challenge badge's id, type, image URLs and numeric value, all of them
 * nullable.
 */
package com.ixtedor.drabelor.basecamp

class MarianatekChallengeDefinitionBadge() {
    var badgeId: String? = null
    var badgeType: String? = null
    var badgeImageUrl: String? = null
    var prizeImageUrl: String? = null
    var value: Long? = null
}
