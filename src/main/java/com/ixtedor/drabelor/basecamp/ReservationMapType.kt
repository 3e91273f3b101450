/*
 * Gson type token that captures the generic Map<*, *> type at runtime.
 */
package com.ixtedor.drabelor.basecamp

import com.google.gson.reflect.TypeToken

class ReservationMapType : TypeToken<Map<*, *>>() {}
