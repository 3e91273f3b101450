/*
 * Four chart kinds, which, unlike the enums beside them, carry no integer code.
 */
package com.ixtedor.drabelor.firebase

enum class ChartType {
    none,
    bar,
    line,
    scatter
}
