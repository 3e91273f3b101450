/*
 * Supported languages; each value names its Firestore collection and folder suffix.
 */
package com.ixtedor.drabelor.localization

enum class Language(val value: String) {
    English("en"),
    German("de"),
    Spanish("es"),
    French("fr"),
    Italian("it"),
    Portuguese("pt-BR"),
    Russian("ru")
}
