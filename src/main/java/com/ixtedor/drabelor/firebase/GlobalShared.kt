package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.basecamp.MarianaTekClass

/**
 * What a dynamic link found, kept for the screen it navigates to: the class to show, or the id
 * of the group or goal challenge just joined.
 */
class GlobalShared {
    var mYogaClass: MarianaTekClass? = null
    var targetGroupId: String? = null
    var targetChallengeId: String? = null
}

var globalShared = GlobalShared()
