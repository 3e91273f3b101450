/*
 * Row data holding a fixed key and an editable title string.
 */
package com.ixtedor.drabelor.adapters

data class LeftText (val key:String,
                     var title:String)
