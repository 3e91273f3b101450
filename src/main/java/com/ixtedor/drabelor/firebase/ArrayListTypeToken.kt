/*
 * Gson type token describing an ArrayList of HashMaps from String to Any.
 */
package com.ixtedor.drabelor.firebase

import com.google.gson.reflect.TypeToken

class ArrayListTypeToken : TypeToken<ArrayList<HashMap<String, Any>>>()
