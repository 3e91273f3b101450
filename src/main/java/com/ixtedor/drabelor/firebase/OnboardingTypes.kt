/*
 * Enumerates the four onboarding kinds, from None through Migration.
 */
package com.ixtedor.drabelor.firebase

enum class OnboardingTypes { None, Full, Partial, Migration }
