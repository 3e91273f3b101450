package com.ixtedor.drabelor.basecamp

import com.google.gson.reflect.TypeToken

/**
 * Captures Map<*, *> so Gson can parse a JSON object into an untyped map.
 * Lets Gson read the generic Map type at runtime for reservation objects.
 */
class UpcomingReservationsListType: TypeToken<Map<*, *>>() {}
