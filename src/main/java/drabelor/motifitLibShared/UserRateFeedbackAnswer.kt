/*
 * Records how a user answered the rating and feedback prompt as stable integer codes, starting
 * with notAskedYet at 0.
 */
package drabelor.motifitLibShared

enum class UserRateFeedbackAnswer(var value: Int) {
    notAskedYet(0), storeKitReview(1), remindLater(2),
    visitHelpCenter(3), viewUserGuides(4), troubleshooting(5),
    dontLikeSendFeedback(6), dontLikeReqFeature(7), submitRequest(8),
    dontLikeNoFeedback(9), likeAndRate(10), likeDoNotRate(11);

    companion object {
        /**
         * Built once per class load, keyed by each entry's unique code.
         */
        private val map = UserRateFeedbackAnswer.values().associateBy(UserRateFeedbackAnswer::value)

        /**
         * Returns null for codes outside 0 to 11.
         */
        fun fromInt(type: Int) = map[type]
    }
}
