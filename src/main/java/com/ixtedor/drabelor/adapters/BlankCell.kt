/*
 * Data class carrying one mutable integer, with equality based on that value.
 */
package com.ixtedor.drabelor.adapters

data class BlankCell(
    var num: Int
)
