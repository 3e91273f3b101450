/*
 * Gson type token that lets fromJson produce an untyped Map<*, *>.
 */
package com.ixtedor.drabelor.basecamp

import com.google.gson.reflect.TypeToken

internal class ClassByIdMapTypeToken : TypeToken<Map<*, *>>()
