/*
 * Orders icon entries alphabetically by name, using compareValues on the name strings.
 */
package com.ixtedor.drabelor

import kotlin.comparisons.compareValues

internal class IconWithNameComparator<T : MotiFitLib.IconWithNameData> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues(o1.name, o2.name)
}
