/*
 * Builds a challenge definition from one Firestore document snapshot by copying loosely typed map
 * fields into typed section objects (general, prices, view, invite, buy, badges, buddy links),
 * leaving most values unset when a field is missing or has another type. After parsing, the
 * constructor derives the banner, purchase and challenge time windows and their display strings
 * from the parsed general dates, all measured against the clock at the moment of construction.
 * getBuddyLinkForLocationId later combines the parsed invite message, the formatted start date and
 * app settings into a shareable text, so it relies on the snapshot constructor having filled those
 * fields.
 */
package com.ixtedor.drabelor.basecamp

import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.kAppName
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import drabelor.isBetween
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date
import java.util.Locale

class MarianatekChallengeDefinition() {

    /**
     * Delegating to this() runs all property initializers first, including the null defaults and
     * kAppFullName, so the assignments made in this body are not overwritten and kAppFullName is
     * already set when the placeholder replacements below use it.
     */
    constructor(snapshot: DocumentSnapshot) : this() {
        // Marianatek Info
        val docData = snapshot.data as? MutableMap<String, Any?>
        // If the snapshot has no data, this whole parsing block is skipped, but the date steps
        // after it still run; with general null they leave both flags false, the purchase dates
        // null and timeFrameString null.
        docData?.let {
            (docData["challengeSqlId"] as? String)?.let {
                challengeSqlId = it
            }
            (docData["challengeType"] as? Long)?.let {
                // Firestore returns whole numbers as Long, so the value is narrowed to Int; a code
                // that fromInt does not recognise becomes UNSUPPORTED, while a missing or non-Long
                // field leaves challengeType null.
                challengeType = BasecampChallengeType.fromInt(it.toInt()) ?: BasecampChallengeType.UNSUPPORTED
                motiFitLib.debugLog("alex - challengeTypeValue: $it")
            }

            // The section object is always created, but it is only stored in general when a
            // "general" map exists, so a document without that map leaves general null.
            MarianatekChallengeDefinitionGeneral().let { parsedGeneral ->
                (docData["general"] as? MutableMap<String, Any?>)?.let {
                    parsedGeneral.title = it["title"] as? String
                    (it["description"] as? String)?.let {
                        parsedGeneral.description = it
                    }
                    (it["profilePictureUrl"] as? String)?.let {
                        parsedGeneral.profilePictureUrl = it
                    }
                    (it["startDate"] as? Timestamp)?.let {
                        parsedGeneral.startDate = it.toDate()
                        // Formatted from the same timestamp as startDate and kept separately so
                        // getBuddyLinkForLocationId can fill {startDate} with an ordinal date such
                        // as "March 3rd".
                        generalFormattedStartDate = formatDate(it.toDate())
                    }
                    (it["endDate"] as? Timestamp)?.let {
                        parsedGeneral.endDate = it.toDate()
                    }
                    (it["visibilityStartDate"] as? Timestamp)?.let {
                        parsedGeneral.visibilityStartDate = it.toDate()
                    }
                    (it["visibilityEndDate"] as? Timestamp)?.let {
                        parsedGeneral.visibilityEndDate = it.toDate()
                    }
                    (it["isPublished"] as? Boolean)?.let {
                        parsedGeneral.isPublished = it
                    }
                    (it["termsAndConditions"] as? MutableMap<String, Any?>)?.let {
                        val preText = it["preText"] as? String ?: ""
                        val urlTitle = it["title"] as? String ?: ""
                        val url = it["url"] as? String ?: ""
                        val postText = it["PostText"] as? String ?: ""
                        // Missing parts default to "" while the joining spaces stay, e.g. preText
                        // "Read", title "Terms", url "u", postText "" gives "Read <a
                        // href="u">Terms</a> " with a trailing space.
                        parsedGeneral.termsAndConditionsString = buildTermsAndConditionsString(preText, urlTitle, url, postText)
                    }

                    general = parsedGeneral
                }
            }
            (docData["prices"] as? ArrayList<Any?>)?.let {
                // This local list shadows the prices property, which is why the assignment below
                // has to qualify the property with this@MarianatekChallengeDefinition.
                var prices = ArrayList<MarianatekChallengeDefinitionPrices>()
                it.forEach { rawData ->
                    (rawData as? Map<String, Any?>)?.let { rawData ->
                        MarianatekChallengeDefinitionPrices().let { regionPrices ->
                            regionPrices.currency = rawData["currency"] as? String
                            regionPrices.region = rawData["region"] as? String
                            // Firestore can return a number as Double or as Long depending on how
                            // it was stored, so both are accepted; e.g. Long 25 becomes 25.0, and
                            // any other type or a missing key becomes 0.0.
                            regionPrices.employeePrice = when(val tmpValue=rawData["employeePrice"])
                            {
                                is Double -> tmpValue
                                is Long -> tmpValue.toDouble()
                                else -> 0.0
                            }
                            regionPrices.nonMemberPrice = when(val tmpValue=rawData["nonMemberPrice"])
                            {
                                is Double -> tmpValue
                                is Long -> tmpValue.toDouble()
                                else -> 0.0
                            }
                            regionPrices.memberPrice = when(val tmpValue=rawData["memberPrice"])
                            {
                                is Double -> tmpValue
                                is Long -> tmpValue.toDouble()
                                else -> 0.0
                            }
                            // Each price is rendered with two decimals, e.g. 12.5 becomes "12.50";
                            // format uses the default locale, so the decimal separator can differ
                            // by device.
                            regionPrices.memberPriceString = "%.2f".format(regionPrices.memberPrice)
                            regionPrices.nonMemberPriceString = "%.2f".format(regionPrices.nonMemberPrice)
                            regionPrices.employeePriceString = "%.2f".format(regionPrices.employeePrice)

                            prices.add(regionPrices)
                        }
                    }
                }
                // Every region is parsed, but only the first entry whose currency is "USD" is
                // kept; if there is none, prices stays null.
                prices.toMutableList().firstOrNull { it.currency == "USD"}?.let {
                    this@MarianatekChallengeDefinition.prices = it
                }
            }
            MarianatekChallengeDefinitionView().let { parsedView ->
                (docData["view"] as? MutableMap<String, Any?>)?.let {
                    (it["viewCardActionTitle"] as? String)?.let {
                        parsedView.viewCardActionTitle = it
                    }
                    (it["viewCardImageUrl"] as? String)?.let {
                        parsedView.viewCardImage = it
                    }
                    view = parsedView
                }
            }
            MarianatekChallengeDefinitionInvite().let { parsedInvite ->
                (docData["invite"] as? MutableMap<String, Any?>)?.let {
                    //App Specific Info
                    (it["inviteSheetTitle"] as? String)?.let {
                        parsedInvite.sheetTitle = it
                    }

                    (it["inviteSheetDescription"] as? String)?.let {
                        // {appName} is replaced here at parse time, so the stored sheet
                        // description already contains kAppFullName.
                        parsedInvite.sheetDescription = it.replace(
                            "{appName}",
                            kAppFullName
                        )
                    }

                    (it["inviteCardTitle"] as? String)?.let {
                        parsedInvite.cardTitle = it
                    }

                    (it["inviteCardDescription"] as? String)?.let {
                        parsedInvite.cardDescription = it.replace("{appName}", kAppFullName)
                    }

                    (it["inviteCardSubtitle"] as? String)?.let {
                        parsedInvite.cardSubtitle = it
                    }
                    (it["inviteActionTitle"] as? String)?.let {
                        parsedInvite.actionTitle = it
                    }
                    (it["inviteCardImageUrl"] as? String)?.let {
                        parsedInvite.cardImageUrl = it
                    }
                    (it["inviteMessage"] as? String)?.let {
                        // The invite message is stored with its placeholders intact; they are
                        // filled in per location by getBuddyLinkForLocationId.
                        parsedInvite.inviteMessage = it
                    }
                    (it["inviteSheetImageUrl"] as? String)?.let {
                        parsedInvite.sheetImageUrl = it
                    }
                    (it["inviteSheetPill"] as? String)?.let {
                        parsedInvite.sheetPill = it
                    }
                    (it["inviteCardPill"] as? String)?.let {
                        parsedInvite.cardPill = it
                    }
                    (it["inviteSheetBottomImageUrl"] as? String)?.let {
                        parsedInvite.inviteBottomBannerImageUrl = it
                    }
                    // As with the other sections, invite remains null unless the document has an
                    // "invite" map.
                    invite = parsedInvite
                }
            }
            MarianatekChallengeDefinitionBuy().let { parsedBuy ->
                (docData["buy"] as? MutableMap<String, Any?>)?.let {
                    //App Specific Info

                    (it["buyActionTitle"] as? String)?.let {
                        parsedBuy.actionTitle = it
                    }

                    (it["buyCardTitle"] as? String)?.let {
                        parsedBuy.cardTitle = it
                    }
                    (it["buyCardSubtitle"] as? String)?.let {
                        parsedBuy.cardSubtitle = it
                    }

                    (it["buyCardDescription"] as? String)?.let {
                        // The card description, and the sheet description further down, get the
                        // same {appName} replacement; the other buy texts are stored unchanged.
                        parsedBuy.cardDescription = it.replace("{appName}", kAppFullName)
                    }

                    (it["buyCardImageUrl"] as? String)?.let {
                        parsedBuy.cardImageUrl = it
                    }

                    (it["buySheetImageUrl"] as? String)?.let {
                        parsedBuy.sheetImageUrl = it
                    }
                    (it["buySheetTitle"] as? String)?.let {
                        parsedBuy.sheetTitle = it
                    }

                    (it["buySheetSubtitle"] as? String)?.let {
                        parsedBuy.sheetSubtitle = it
                    }

                    (it["buySheetShortDescription"] as? String)?.let {
                        parsedBuy.sheetShortDescription = it
                    }

                    (it["buySheetDescription"] as? String)?.let {
                        parsedBuy.sheetDescription = it.replace("{appName}", kAppFullName)
                    }

                    (it["buySheetPrimaryItemTitle"] as? String)?.let {
                        parsedBuy.sheetPrimaryItemTitle = it
                    }
                    (it["buyPrimaryItemDescription"] as? String)?.let {
                        parsedBuy.sheetPrimaryItemDescription = it
                    }
                    (it["buySheetSecondaryItemTitle"] as? String)?.let {
                        parsedBuy.sheetSecondaryItemTitle = it
                    }
                    (it["buySecondaryItemDescription"] as? String)?.let {
                        parsedBuy.sheetSecondaryItemDescription = it
                    }
                    (it["buySheetTertiaryItemTitle"] as? String)?.let {
                        parsedBuy.sheetTertiaryItemTitle = it
                    }
                    (it["buyTertiaryItemDescription"] as? String)?.let {
                        parsedBuy.sheetTertiaryItemDescription = it
                    }
                    (it["buyProceedMessage"] as? String)?.let {
                        parsedBuy.buyProceedMessage = it
                    }
                    (it["buyConfirmationMessage"] as? String)?.let {
                        parsedBuy.buyConfirmationMessage = it
                    }
                    (it["buySheetPill"] as? String)?.let {
                        parsedBuy.sheetPill = it
                    }
                    (it["buyCardPill"] as? String)?.let {
                        parsedBuy.cardPill = it
                    }
                    (it["buySheetBottomImageUrl"] as? String)?.let {
                        parsedBuy.buyBottomBannerImageUrl = it
                    }
                    buy = parsedBuy
                }
            }
            (docData["membershipNames"] as? MutableList<Any?>)?.let {
                membershipNames = it.map { it as String }
            }
            (docData["badges"] as? ArrayList<Any?>)?.let {
                // Entries that are not maps are skipped, and each badge field stays null on its
                // own when missing or of another type, so a badge can be added with all fields
                // null.
                badges = ArrayList<MarianatekChallengeDefinitionBadge>().let { parsedBadges ->
                    it.forEach { rawData ->
                        (rawData as? Map<String, Any?>)?.let { rawData ->
                            MarianatekChallengeDefinitionBadge().let { badge ->
                                badge.badgeId = rawData["badgeId"] as? String
                                badge.badgeImageUrl = rawData["image"] as? String
                                badge.badgeType = rawData["type"] as? String
                                // Badge values come from Firestore as Long; a value stored as a
                                // Double would not match this cast and would leave value null.
                                badge.value = rawData["value"] as? Long
                                badge.prizeImageUrl = rawData["prizeImage"] as? String
                                parsedBadges.add(badge)
                            }
                        }
                    }
                    parsedBadges
                }
            }
            (docData["inviteChallengeBuddyLink"] as? MutableMap<String, Any>)?.let {
                // Only entries whose key and value are both Strings are kept, so non-text values
                // in the link map are dropped rather than failing the parse.
                buddyLinks = it.entries.filter { it.key is String && it.value is String }
                    .map { (it.key as String) to (it.value as String) }
                    .toMap().toMutableMap()
            }
        }

        //Setup banner visibility
        (general?.visibilityStartDate)?.let { visibilityStartDate ->
            (general?.visibilityEndDate)?.let { visibilityEndDate ->
                //Check if we're in visibility timeframe
                val current =Date()

                // Both visibility dates must be present; otherwise isInBannerTimeFrame keeps its
                // false default and purchaseStart and purchaseEnd stay null.
                isInBannerTimeFrame = current.isBetween(visibilityStartDate, visibilityEndDate)

                // The purchase window opens at midnight, system time zone, one calendar month
                // before the visibility start; e.g. a visibility start of March 31 at 10:00 gives
                // February 28 (29 in a leap year) at 00:00, since minusMonths clamps to the last
                // valid day of the month.
                val oneMonthPriorToStartDate = visibilityStartDate.toInstant()
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()
                    .minusMonths(1)
                    .atStartOfDay(ZoneId.systemDefault())
                    .toInstant();

                purchaseStart = Date.from(oneMonthPriorToStartDate)
                // The purchase window closes together with the banner visibility window.
                purchaseEnd = visibilityEndDate
            }
        }

        //Setup challenge timeframe
        (general?.startDate)?.let { startDate ->
            (general?.endDate)?.let { endDate ->

                //Check if we're in the true start date/end date
                val current =Date()
                // Uses the clock at construction time, so this flag and isInBannerTimeFrame do not
                // change as time passes on an existing instance.
                isInChallengeTimeFrame = current.isBetween(startDate, endDate)
            }
        }

        // Produces null unless both start and end dates were parsed.
        timeFrameString = formatTimeframeString(general?.startDate, general?.endDate)
    }

    /**
     * Builds the invite text for one home location: the link comes from the admin options map
     * keyed by homeLocationId, not from the buddyLinks property, and each placeholder in the
     * stored invite message is replaced in turn.
     */
    fun getBuddyLinkForLocationId(homeLocationId: String): String? {
        val homeLocationName = appSettings.basecampHomeLocationName

        // Returns null (the final return) when the admin options, their link map or the entry for
        // this location is missing.
        firebaseServer.firebaseAdminOptions?.basecampBuddyLinks?.get(homeLocationId)?.let { buddyLink ->
            if (buddyLink.isNotEmpty())
            {
                // If no invite section or message was parsed, every replacement below is skipped
                // through the safe calls and null is returned.
                var finalInviteMessage = (invite?.inviteMessage)

                // {startDate} and {locationName} are only replaced when their values exist, so a
                // missing value leaves that placeholder visible in the text.
                generalFormattedStartDate?.let {
                    finalInviteMessage = finalInviteMessage?.replace("{startDate}", it)
                }
                homeLocationName?.let {
                    finalInviteMessage = finalInviteMessage?.replace("{locationName}", it)
                }
                finalInviteMessage = finalInviteMessage?.replace("{locationLink}",buddyLink)
                finalInviteMessage = finalInviteMessage?.replace("{appName}",kAppFullName)

                return finalInviteMessage
            }
            // An empty link counts as no link for this location.
            return null
        }
        return null
    }

    //region Constants
    val kAppFullName = "$kAppName Fitness"
    //endregion
    //region Fetched From Firestore
    //region Marianatek Challenge Specific Info
    var challengeSqlId: String? = null
    var challengeType: BasecampChallengeType? = null

    /**
     * Ordinal form of the general start date, e.g. "March 3rd", set only when the general section
     * has a startDate timestamp.
     */
    var generalFormattedStartDate: String? = null
    var general: MarianatekChallengeDefinitionGeneral? = null
    var prices: MarianatekChallengeDefinitionPrices? = null
    var view: MarianatekChallengeDefinitionView? = null
    var invite: MarianatekChallengeDefinitionInvite? = null
    var buy: MarianatekChallengeDefinitionBuy? = null
    var membershipNames: List<String>? = null
    var badges: List<MarianatekChallengeDefinitionBadge>? = null
    //endregion

    //region Calculated
    var isInBannerTimeFrame: Boolean = false
    /**
     * Derived in the constructor from the visibility dates: one month before visibility start, at
     * midnight, through visibility end.
     */
    var purchaseStart: Date? = null
    var purchaseEnd: Date? = null
    var isInChallengeTimeFrame: Boolean = false

    /**
     * Start and end dates as "MMMM d" in US English, e.g. "March 5 - April 2".
     */
    var timeFrameString: String? = null
    //endregion

    var buddyLinks: MutableMap<String,String> = mutableMapOf()

    //endregion

    private fun formatTimeframeString(startDate: Date?, endDate: Date?): String? {
        if (startDate == null) {
            return null
        }
        if (endDate == null) {
            return null
        }

        // Locale.US fixes English month names whatever the device language, e.g. 5 March and 2
        // April give "March 5 - April 2".
        val formatter = SimpleDateFormat("MMMM d", Locale.US)
        val dateOneFormatted = formatter.format(startDate)
        val dateTwoFormatted = formatter.format(endDate)
        return "$dateOneFormatted - $dateTwoFormatted"
    }

    private fun formatDate(originalDate: Date): String {
        val dayOfMonth = SimpleDateFormat("d", Locale.getDefault()).format(originalDate)
        val day = dayOfMonth.toInt()

        // 11, 12 and 13 are checked first because they take "th" even though they end in 1, 2 or
        // 3; e.g. 22 gives "nd", 12 gives "th", 31 gives "st".
        val suffix = if (day in 11..13) {
            "th"
        } else if (day % 10 == 1) {
            "st"
        } else if (day % 10 == 2) {
            "nd"
        } else if (day % 10 == 3) {
            "rd"
        } else {
            "th"
        }

        // The suffix is quoted in the pattern so SimpleDateFormat prints it as literal text, e.g.
        // "March 22nd"; month names follow the default locale, unlike formatTimeframeString.
        val formatter = SimpleDateFormat("MMMM d'$suffix'", Locale.getDefault())
        return formatter.format(originalDate)
    }

    /**
     * Returns an HTML anchor between the surrounding texts; url and urlTitle are inserted as
     * given, without escaping.
     */
    private fun buildTermsAndConditionsString(preText: String, urlTitle: String, url: String, postText: String): String {
        val link = "<a href=\"$url\">$urlTitle</a>"
        return "$preText $link $postText"
    }
}
