/*
 * Captures the generic Map type, so Gson can parse JSON into maps.
 */
package com.ixtedor.drabelor.basecamp

import com.google.gson.reflect.TypeToken

class MapTypeToken: TypeToken<Map<*, *>>()
