/*
 * Nullable copy and image URLs for a challenge's purchase flow. They cover an action title, a
 * summary card, a detail sheet with primary, secondary and tertiary title/description pairs,
 * proceed and confirmation messages, and a bottom banner image. Every field defaults to null, so
 * readers must handle each one being absent.
 */
package com.ixtedor.drabelor.basecamp

class MarianatekChallengeDefinitionBuy() {
    var actionTitle: String? = null
    var cardTitle: String? = null
    var cardSubtitle: String? = null
    var cardDescription: String? = null
    var cardPill: String? = null
    var cardImageUrl: String? = null
    var sheetTitle: String? = null
    var sheetDescription: String? = null
    var sheetSubtitle: String? = null
    var sheetImageUrl: String? = null
    var sheetShortDescription: String? = null
    var sheetPill: String? = null
    var sheetTertiaryItemTitle: String? = null
    var sheetTertiaryItemDescription: String? = null
    var sheetSecondaryItemTitle: String? = null
    var sheetSecondaryItemDescription: String? = null
    var sheetPrimaryItemTitle: String? = null
    var sheetPrimaryItemDescription: String? = null
    var buyProceedMessage: String? = null
    var buyConfirmationMessage: String? = null
    var buyBottomBannerImageUrl: String? = null
}
