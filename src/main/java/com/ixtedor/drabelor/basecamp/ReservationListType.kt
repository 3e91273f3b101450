package com.ixtedor.drabelor.basecamp

import com.google.gson.reflect.TypeToken

/**
 * Captures Map<*, *> so Gson can parse a reservation JSON object into an untyped map.
 */
class ReservationListType: TypeToken<Map<*, *>>()
