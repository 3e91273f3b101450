/*
 * Two distance units, kilometers and miles, with no other members.
 */
package com.ixtedor.drabelor.firebase

enum class IXTEDORDistanceUnits {
    kilometers,
    miles
}
