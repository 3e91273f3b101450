/*
 * Search bar row model holding a nullable color value.
 */
package com.ixtedor.drabelor.adapters

data class SearchBar(var color: Int?)
