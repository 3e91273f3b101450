package com.ixtedor.drabelor

/**
 * Read from IXTEDORPulse.context when this file's class is first initialised, so the context must
 * already be set before the first use of this value. Const values are inlined and do not trigger
 * that initialisation.
 */
val kAppName: String = IXTEDORPulse.context.getString(R.string.kAppName)


const val kEventChallenge = "EventChallenge"
const val kEventClassInvite = "ClassInvite"

const val splashAuthentication = "SplashAuthentication"
const val onboardingActivity = "OnboardingActivity"
const val onboardingInfoActivity = "onboardingInfoActivity"
const val onboardingDetailsActivity = "onboardingDetailsActivity"
const val AUTH_STATE = "AUTH_STATE"
const val dismissedAll = "dismissedAll"

// AppAnalytics
const val firstOpen = "firstOpenAnalytic"
/**
 * These strings are the stored and sent analytics keys. Changing a value breaks matching with data
 * already recorded, whereas renaming the Kotlin name is harmless.
 */
const val firstOpenTwo = "firstOpenAnalyticTwo"
const val createdBothAccounts = "createdBothAccounts"
const val firstAction = "firstAction"
const val tizenSynced = "tizenSynced"
const val wearSynced = "wearSynced"
const val watchConnectionCheck = "watchConnectionCheck"
const val watchConnectionConfirmed = "watchConnectionConfirmed"

const val bleSensorAnalytic = "bleSensorAnalytic"

const val onboardingTaskAccountCreated = "taskAccountCreated"
const val onboardingTaskSubscribed = "taskSubscribed"
const val onboardingTaskDeviceConnected = "taskDeviceConnected"
const val onboardingTaskSamsungHealth = "taskSamsungHealth"
const val onboardingTaskCommunityJoined = "taskCommunityJoined"
const val onboardingTaskLearnMore = "taskLearnMore"

/**
 * Event category names are sent as written, including their casing, so "LAUNCH" and "Application"
 * are different categories.
 */
const val KEventCategoryUserStatsV1 = "UserStatsV1"
const val kEventCategoryApplication = "Application"
const val kEventCategoryLaunch = "LAUNCH"
const val kEventCategoryParse = "PARSE"
const val kEventCategoryWearOs = "WearOs"
const val kEventCategoryComplication = "COMPLICATION"
const val kEventCategoryWkDock = "WK_DOCK"
const val kEventCategoryDashboard = "Dashboard"
const val kEventCategoryWatchSessionManager = "WatchSessionManager"
const val kEventCategoryWorkout = "Workout"
const val kEventCategoryWorkoutAdd = "WorkoutAdd"
const val kEventCategoryWorkoutFilter = "WorkoutFilter"
const val kEventCategoryWorkoutShare = "WorkoutShare"
const val kEventCategoryWorkoutDetails = "WorkoutDetails"
const val kEventCategoryWorkoutStart = "WorkoutStart"
const val kEventCategoryWorkoutType = "WorkoutType"
const val kEventCategoryClasses = "Classes"
const val kEventCategoryReview = "Review"
const val kEventCategoryOnboard = "Onboard"
const val kEventCategoryMyFitnessPal = "MyFitnessPal"
const val kEventCategoryVoucher = "Voucher"
const val kEventCategoryWorkoutImport = "WorkoutImport"
const val kEventCategorySearchAds = "SearchAds"
const val kEventCategoryTrainingPeaks = "TrainingPeaks"
const val kEventCategoryZendesk = "Zendesk"
const val kEventCategoryNotification = "Notification"
const val kEventCategorySocial = "Social"
const val kEventCategoryHrm = "HRM"
const val kEventCategoryPurchases = "Purchases"
const val kEventCategoryAppleHealth = "AppleHealth"
const val kEventCategoryCurstomHrZone = "CustomHeartRateZone"
const val kEventCategoryDynamicLink = "DynamicLink"
const val kEventCategorySettings = "Settings"
const val kEventCategoryLocationsFile = "LocationsFile"
const val kEventCategoryWorkoutSynced = "Workout_Sync"
const val kEventCategoryFacebook = "Facebook"
const val kEventCategoryBilling = "Billing"
const val kEventCategoryFirstAction = "FirstAction"
const val kEventCategoryStrava = "Strava"
const val kEventCategoryAppsFlyer = "AppsFlyer"
const val kEventCategoryMariana = "MarianaTek"
const val kEventCategoryGalaxy = "Tizen"
const val kEventCategoryLegacy = "LEGACY"
const val kEventCategoryOnboardingOJT = "OnboardingOJT"
const val kEventCategoryNewOnboarding = "NewOnboarding"
const val kEventCategoryThirdParty = "ThirdParty"
const val kEventWorkoutBuilder = "WorkoutBuilder"
