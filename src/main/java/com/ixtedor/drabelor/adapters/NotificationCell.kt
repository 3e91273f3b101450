/*
 * Pairs a stored notification with whichever related post, group, challenge or goal challenge was
 * found for it; each of these defaults to null, so missing ones simply stay absent.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlChallengeStruct
import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct
import com.ixtedor.drabelor.sql.SqlGroupStruct
import com.ixtedor.drabelor.sql.SqlNotification

data class NotificationCell(var sqlNotification: SqlNotification,
                            var post: SocialPost? = null,
                            var group: SqlGroupStruct? = null,
                            var challenge: SqlChallengeStruct? = null,
                            var goalChallenge: SqlGoalChallengeStruct? = null)
