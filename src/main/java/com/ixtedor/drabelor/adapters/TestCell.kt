/*
 * Holds a single Int color value in a data class.
 */
package com.ixtedor.drabelor.adapters

data class TestCell(var color: Int)
