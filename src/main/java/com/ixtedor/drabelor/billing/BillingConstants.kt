/*
 * Gathers store product identifiers: eight subscription SKUs, also collected into a private array,
 * and eight promotional product ids, all as compile-time string constants.
 */
package com.ixtedor.drabelor.billing

object BillingConstants {
    /**
     * The yearly id ends in motifit2 while the monthly one has no suffix, so the two differ in
     * naming.
     */
    const val IXTEDOR_ANDROID_MONTHLY_MOTIFIT_SKU = "com.ixtedor.subscription.monthly.motifit"
    const val IXTEDOR_ANDROID_YEARLY_MOTIFIT_SKU = "com.ixtedor.subscription.yearly.motifit2"

    /**
     * The numbered 2 variants are separate product ids, not aliases, and both forms are listed in
     * the array below.
     */
    const val IXTEDOR_ANDROID_MONTHLY_SKU = "com.ixtedor.subscription.monthly"
    const val IXTEDOR_ANDROID_MONTHLY2_SKU = "com.ixtedor.subscription.monthly2"
    const val IXTEDOR_ANDROID_YEARLY_SKU = "com.ixtedor.subscription.yearly"
    const val IXTEDOR_ANDROID_YEARLY2_SKU = "com.ixtedor.subscription.yearly2"
    const val IXTEDOR_ANDROID_QUARTERLY_SKU = "com.ixtedor.subscription.quarterly"
    const val IXTEDOR_ANDROID_QUARTERLY2_SKU = "com.ixtedor.subscription.quarterly2"

    /**
     * Private and not const, since arrays cannot be const; it is built when the object first
     * initialises, and a new SKU is included only if it is also added here.
     */
    private val SUBSCRIPTIONS_SKUS = arrayOf(
        IXTEDOR_ANDROID_MONTHLY_SKU,
        IXTEDOR_ANDROID_MONTHLY2_SKU,
        IXTEDOR_ANDROID_YEARLY_SKU,
        IXTEDOR_ANDROID_YEARLY2_SKU,
        IXTEDOR_ANDROID_QUARTERLY_SKU,
        IXTEDOR_ANDROID_QUARTERLY2_SKU,
        IXTEDOR_ANDROID_MONTHLY_MOTIFIT_SKU,
        IXTEDOR_ANDROID_YEARLY_MOTIFIT_SKU
    )

    // Promotional product ids

    const val productRcPromoThreeDay ="rc_promo_ixtedor_pro_three_day"
    /**
     * These promotional ids share the rc_promo_ixtedor_pro_ prefix with a period suffix; a new
     * period needs its own constant.
     */
    const val productRcPromoDaily ="rc_promo_ixtedor_pro_daily"
    const val productRcPromoWeekly ="rc_promo_ixtedor_pro_weekly"
    const val productRcPromoMonthly ="rc_promo_ixtedor_pro_monthly"
    const val productRcPromoThreeMonth ="rc_promo_ixtedor_pro_three_month"
    const val productRcPromoSixMonth ="rc_promo_ixtedor_pro_six_month"
    const val productRcPromoYearly ="rc_promo_ixtedor_pro_yearly"
    const val productRcPromoLifetime ="rc_promo_ixtedor_pro_lifetime"

}
