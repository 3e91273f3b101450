/*
 * Gson type token for parsing one later-page credit into a map.
 */
package com.ixtedor.drabelor.basecamp

import com.google.gson.reflect.TypeToken

class UserCreditsPageListType : TypeToken<Map<*, *>>()
