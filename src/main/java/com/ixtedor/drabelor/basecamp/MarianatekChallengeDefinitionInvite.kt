/*
 * Nullable copy for a challenge's invite flow, covering an action title, a card, a sheet, a bottom
 * banner image URL and the invite message text.
 */
package com.ixtedor.drabelor.basecamp

class MarianatekChallengeDefinitionInvite() {
    var actionTitle: String? = null
    var cardTitle: String? = null
    var cardSubtitle: String? = null
    var cardDescription: String? = null
    var cardPill: String? = null
    var cardImageUrl: String? = null
    var sheetTitle: String? = null
    var sheetDescription: String? = null
    var sheetImageUrl: String? = null
    var sheetPill: String? = null
    var inviteBottomBannerImageUrl: String? = null
    var inviteMessage: String? = null
}
