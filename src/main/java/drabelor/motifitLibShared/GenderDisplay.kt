/*
 * Gender options keyed by integer codes; a code resolves to a constant, and a constant resolves to
 * a localized label through the given context's string resources.
 */
package drabelor.motifitLibShared

import android.content.Context
import com.ixtedor.common.R

enum class GenderDisplay(var type: Int) {
    Male(0),
    Female(1),
    Other(2);

    companion object {
        private val map = GenderDisplay.values().associateBy(GenderDisplay::type)
        fun fromInt(type: Int) = map[type]
        /**
         * The when covers every constant, so it needs no else branch, and a new constant won't
         * compile until it gets a case here.
         */
        fun getStringValue(display: GenderDisplay, context: Context): String {
            return when (display) {
                Male -> context.getString(R.string.OnboardingMale)
                Female -> context.getString(R.string.OnboardingFemale)
                Other -> context.getString(R.string.GeneralOther)
            }
        }

    }
}
