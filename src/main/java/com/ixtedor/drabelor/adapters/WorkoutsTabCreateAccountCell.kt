/*
 * Holds the title, subtitle and button label for a create-account item.
 */
package com.ixtedor.drabelor.adapters

data class WorkoutsTabCreateAccountCell(var title: String, var subtitle: String, var buttonTitle: String)
