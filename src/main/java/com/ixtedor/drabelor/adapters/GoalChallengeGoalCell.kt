/*
 * Wraps a SqlBadge that may be null, as a value with data-class equality and copy.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlBadge

data class GoalChallengeGoalCell(var badge: SqlBadge?)
