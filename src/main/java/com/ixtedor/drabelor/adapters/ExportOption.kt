/*
 * Holds the name of one export type as a changeable string.
 */
package com.ixtedor.drabelor.adapters

data class ExportOption (var exportType: String)
