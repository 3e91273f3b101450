/*
 * Groups a follower record, a string id and an invite type into one value with data-class equality
 * and copy.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.activities.social.InviteType
import com.ixtedor.drabelor.sql.SqlFollowerStruct

data class FollowerInviteCell(var follower:SqlFollowerStruct, var id: String, var inviteType: InviteType)
