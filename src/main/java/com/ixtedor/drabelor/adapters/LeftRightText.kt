/*
 * Row data pairing a fixed key with editable left and right strings.
 */
package com.ixtedor.drabelor.adapters

data class LeftRightText (val key:String,
                          var left:String,
                          var right:String)
