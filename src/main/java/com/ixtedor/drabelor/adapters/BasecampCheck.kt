/*
 * Holds the title and subtitle text that BasecampBuyPageAdapter shows in one checkmark row.
 */
package com.ixtedor.drabelor.adapters

data class BasecampCheck(var title: String, var subtitle: String) {
}
