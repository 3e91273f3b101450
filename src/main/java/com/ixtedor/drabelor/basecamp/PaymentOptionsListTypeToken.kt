/*
 * Captures the generic List type, so Gson can parse a JSON array into it.
 */
package com.ixtedor.drabelor.basecamp

import com.google.gson.reflect.TypeToken

class PaymentOptionsListTypeToken: TypeToken<List<*>>()
