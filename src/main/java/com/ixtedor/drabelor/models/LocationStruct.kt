/*
 * Location option with an optional ID, display text and a mutable selection flag.
 */
package com.ixtedor.drabelor.models

class LocationStruct(val locationId : String? , val locationNameText : String, var isSelected : Boolean)
