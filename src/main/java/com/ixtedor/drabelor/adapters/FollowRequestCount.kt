/*
 * Holds a follow request count that may be null and can be changed.
 */
package com.ixtedor.drabelor.adapters

data class FollowRequestCount(
    var count: Int?
)
