/*
 * Holds a section key with its displayed name, compared by value.
 */
package com.ixtedor.drabelor.adapters

data class SocialProfileSectionCell(val key: String, val sectionName: String)
