/*
 * Gson type token that captures Map<String?, *>? so profile JSON deserializes into a map.
 */
package com.ixtedor.drabelor.basecamp

import com.google.gson.reflect.TypeToken

internal class UserProfileTypeToken : TypeToken<Map<String?, *>?>() {}
