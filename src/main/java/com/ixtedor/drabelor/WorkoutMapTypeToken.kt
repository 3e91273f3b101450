package com.ixtedor.drabelor

import com.google.common.reflect.TypeToken

/**
 * An anonymous subclass keeps the generic Map<String, Any> type at runtime, which type erasure
 * would otherwise drop.
 */
internal class WorkoutMapTypeToken : TypeToken<Map<String, Any>>()
