/*
 * Keys for stored settings and account state; because they have no explicit codes, reordering the
 * constants changes their ordinals.
 */
package drabelor.motifitLibShared

enum class SettingsTypes {
    IsMetric,
    IsMetricDistance,
    Weight,
    Height,
    GenderIsMale,
    Dob,
    MaxHeartRate,
    PurchasedOn,
    ExpiresOn,
    MembershipType,
    SubscriptionPeriod,
    VoiceVolume,
    AndroidTrialExpiresOn,
    PhoneHasBeenPaired,
    PhoneConnected,
    PhoneNode,
    Version,
    WeightCount;
}
