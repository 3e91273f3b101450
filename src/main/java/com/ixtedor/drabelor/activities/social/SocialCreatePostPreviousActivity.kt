/*
 * Identifies the screen that opened a social create screen, using the Int codes passed through
 * intents.
 */
package com.ixtedor.drabelor.activities.social

/**---------------------------------------------------------------------------------------------
 *  Enumeration & Mappings
 *  ---------------------------------------------------------------------------------------------
 */
//region Enumeration & Mappings
enum class SocialCreatePostPreviousActivity(var value: Int) {
    Dashboard(0),
    Profile(1),
    Group(2),
    Challenge(3),
    ViewComments(4);

    companion object{
        /**
         * fromInt returns null for codes with no entry, such as 1000.
         */
        private val map = values().associateBy(SocialCreatePostPreviousActivity::value)
        fun fromInt(type: Int) = map[type]
    }
}
//endregion
