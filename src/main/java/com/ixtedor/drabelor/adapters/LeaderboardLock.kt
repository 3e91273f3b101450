/*
 * Pairs a privacy flag with a message text; both are mutable.
 */
package com.ixtedor.drabelor.adapters

data class LeaderboardLock (
    var private:Boolean,
    var message:String
)
