/*
 * Wraps a mutable list of bubble filters in a data class.
 */
package com.ixtedor.drabelor.adapters

import drabelor.motifitLibShared.BubbleFilters

data class SocialBubbleFilters(var filters: MutableList<BubbleFilters>) {
}
