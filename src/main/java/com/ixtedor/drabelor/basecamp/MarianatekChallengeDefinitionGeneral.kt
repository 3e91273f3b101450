package com.ixtedor.drabelor.basecamp

import java.util.Date

/**
 * The "general" part of a challenge definition. Every field starts empty (null, or false for
 * isPublished) until the definition's document sets it.
 */
class MarianatekChallengeDefinitionGeneral() {
    var title: String? = null
    var description: String? = null
    var profilePictureUrl: String? = null
    var startDate: Date? = null
    var endDate: Date? = null
    var visibilityStartDate: Date? = null
    var visibilityEndDate: Date? = null
    var isPublished: Boolean = false
    var termsAndConditionsString: String? = null
}
