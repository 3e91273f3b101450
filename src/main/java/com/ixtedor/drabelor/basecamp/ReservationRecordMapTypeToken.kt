/*
 * Gson type token used to parse each reservation record into an untyped Map.
 */
package com.ixtedor.drabelor.basecamp

import com.google.gson.reflect.TypeToken

internal class ReservationRecordMapTypeToken : TypeToken<Map<*, *>>()
