package com.ixtedor.drabelor.viewModels

//this dictates the state of follow button depending on the user being viewed/interacted with (following)
enum class FollowButtonState(value: Int) {
    /**
     * value is not stored as a property, so only ordinal or name can be read back.
     */
    NOTFOLLOWED(0),
    FOLLOWED(1),
    BLOCKED(2),
    ME(3),
    REQUESTED(4)
}
