/*
 * Captures Map<String, Any> as a Guava TypeToken, keeping the generic type at runtime.
 */
package com.ixtedor.drabelor.workout

import com.google.common.reflect.TypeToken

public class TypesMapTypeToken : TypeToken<Map<String, Any>>(){
}
