/*
 * Gson type token that keeps the list-of-maps generic type at runtime for deserialization.
 */
package com.ixtedor.drabelor.firebase

import com.google.gson.reflect.TypeToken

class GoalChallengeListType : TypeToken<List<Map<String, Any>>>()
