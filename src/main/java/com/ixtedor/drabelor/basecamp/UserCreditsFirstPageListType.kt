/*
 * Gson type token for parsing one first-page credit into a map.
 */
package com.ixtedor.drabelor.basecamp

import com.google.gson.reflect.TypeToken

class UserCreditsFirstPageListType : TypeToken<Map<*, *>>()
