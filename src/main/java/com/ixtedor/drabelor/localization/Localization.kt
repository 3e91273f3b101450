/*
 * Supported languages as Locale objects; Portuguese is plain "pt" here, not the region-tagged code
 * used in Language.
 */
package com.ixtedor.drabelor.localization

import java.util.Locale

enum class Localization(val value: Locale) {
    English(Locale("en")),
    German(Locale("de")),
    Spanish(Locale("es")),
    French(Locale("fr")),
    Italian(Locale("it")),
    Portuguese(Locale("pt")),
    Russian(Locale("ru"));
}
