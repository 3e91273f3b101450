/*
 * Orders health data samples by ascending timestamp; equal timestamps compare as zero.
 */
package com.ixtedor.drabelor.adapters

import drabelor.models.IxtedorHealthData

internal class TimestampComparator : Comparator<IxtedorHealthData> {
    override fun compare(first: IxtedorHealthData, second: IxtedorHealthData): Int = compareValues(first.timestamp, second.timestamp)
}
