package com.ixtedor.drabelor.basecamp

import com.google.gson.reflect.TypeToken

/**
 * Lets Gson read the generic Map type at runtime for reservation objects.
 */
class UpcomingReservationsListType : TypeToken<Map<*, *>>()
