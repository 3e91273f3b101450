/*
 * Defines the action strings used to tag in-app broadcasts, and functions that build an
 * IntentFilter for each group of actions a screen or component listens for. A sender puts one of
 * these strings in an Intent's action; a receiver registered with one of these filters gets that
 * Intent only if the action is one the filter added. Some actions are added by more than one
 * function, so one broadcast can reach several receivers. Each function builds a new filter on
 * every call, so callers never share or change one another's filter.
 */
package com.ixtedor.drabelor.broadcastCenter

import android.content.Intent
import android.content.IntentFilter

// Add all broadcast constants here

const val HIDE_KEYBOARD: String = "HIDE_KEYBOARD"
/**
 * Added by makeSettingsFilter, makeAuthFilter and makeMembershipFilter. For example, a broadcast
 * with SETTINGS_UPDATED reaches every receiver registered with any of those three filters, so each
 * one must branch on intent.action.
 */
const val SETTINGS_FIRST_LOADED: String = "SETTINGS_FIRST_LOADED"
const val SETTINGS_UPDATED: String = "SETTINGS_UPDATED"
const val APP_SETTINGS_FIRST_LOADED: String = "APP_SETTINGS_FIRST_LOADED"
const val APP_SETTINGS_UPDATED: String = "APP_SETTINGS_UPDATED"
const val FOLLOW_REQUESTS_UPDATED: String = "FOLLOW_REQUESTS_UPDATED"
const val MEMBER_REQUESTS_UPDATED: String = "MEMBER_REQUESTS_UPDATED"
/**
 * Added by both makeAuthFilter and makeWorkoutsFilter, as is WORKOUTS_UPDATED below.
 */
const val WORKOUTS_FIRST_LOADED: String = "WORKOUTS_FIRST_LOADED"
const val WORKOUTS_UPDATED: String = "WORKOUTS_UPDATED"
/**
 * Added by makeOnboardingTaskFilter and makeSocialPostFilter, so one profile change reaches
 * receivers of both.
 */
const val PROFILE_UPDATED: String = "PROFILE_UPDATED"
const val WEAR_CONNECTION_CONFIRMED: String = "WEAR_CONNECTION_CONFIRMED"
const val POST_CREATED: String = "POST_CREATED"
const val POST_DELETED: String = "POST_DELETED"
const val WORKOUT_EDITED: String = "WORKOUT_EDITED"
const val SAVE_EDITED_WORKOUT: String = "SAVE_EDITED_WORKOUT"
const val TYPE_CHANGED: String = "TYPE_CHANGED"
const val FOLLOW_REQUEST_SENT: String = "FOLLOW_REQUEST_SENT"
const val COMMENTS_UPDATED: String = "COMMENTS_UPDATED"
const val HEARTRATES_READ: String = "HEARTRATES_READ"
const val LOCATIONS_READ: String = "LOCATIONS_READ"
const val WORKOUT_CLOSED: String = "WORKOUT_CLOSED"
/**
 * The four image actions are separate strings rather than one action with an index extra. A
 * create-post receiver can tell which image closed from intent.action alone.
 */
const val IMAGE1_CLOSED: String = "IMAGE1_CLOSED"
const val IMAGE2_CLOSED: String = "IMAGE2_CLOSED"
const val IMAGE3_CLOSED: String = "IMAGE3_CLOSED"
const val IMAGE4_CLOSED: String = "IMAGE4_CLOSED"
const val WORKOUT_ADDED: String = "WORKOUT_ADDED"
const val LOCATION_READ: String = "LOCATION_READ"
const val LOCATION_READY: String = "LOCATION_READY"
const val MAP_READY: String = "MAP_READY"
/**
 * These three periods and LEADERBOARD_VIEW_STANDINGS go into makeLeaderboardFilter. The
 * LEADERBOARD_TYPE_* actions below go into a separate filter, so period and type changes can reach
 * different receivers.
 */
const val LEADERBOARD_FILTER_WEEK: String = "LEADERBOARD_FILTER_WEEK"
const val LEADERBOARD_FILTER_MONTH: String = "LEADERBOARD_FILTER_MONTH"
const val LEADERBOARD_FILTER_YEAR: String = "LEADERBOARD_FILTER_YEAR"
const val LEADERBOARD_VIEW_STANDINGS: String = "LEADERBOARD_VIEW_STANDINGS"
const val LEADERBOARD_ADAPTER_SET: String = "LEADERBOARD_ADAPTER_SET"
const val DASHBOARD_FEED_LOADED: String = "DASHBOARD_FEED_LOADED"
const val PROFILE_FEED_LOADED: String = "PROFILE_FEED_LOADED"
const val GROUP_FEED_LOADED: String = "GROUP_FEED_LOADED"
const val CHALLENGE_FEED_LOADED: String = "CHALLENGE_FEED_LOADED"
const val LEADERBOARD_TYPE_IXTEDOR_POINTS: String = "LEADERBOARD_TYPE_IXTEDOR_POINTS"
const val LEADERBOARD_TYPE_ACTIVE_CALORIES: String = "LEADERBOARD_TYPE_ACTIVE_CALORIES"
const val LEADERBOARD_TYPE_WORKOUT_TIME: String = "LEADERBOARD_TYPE_WORKOUT_TIME"
const val LEADERBOARD_TYPE_RUNNING_DISTANCE: String = "LEADERBOARD_TYPE_RUNNING_DISTANCE"
const val LEADERBOARD_TYPE_CYCLING_DISTANCE: String = "LEADERBOARD_TYPE_CYCLING_DISTANCE"
const val CUSTOMIZE_DASHBOARD: String = "CUSTOMIZE_DASHBOARD"
const val VIEW_WORKOUT: String = "VIEW_WORKOUT"
const val WORKOUT_LIST_FRAGMENT: String = "WORKOUT_LIST_FRAGMENT"
const val LEAVE_CUSTOMIZE: String = "LEAVE_CUSTOMIZE"
const val VIEW_CHALLENGES: String = "VIEW_CHALLENGES"
/**
 * The string value is spelled differently from the constant's name. Senders and receivers must use
 * the constant, not a literal copied from the name, or the actions will not match.
 */
const val WORKOUT_TYPES_EDITED: String = "WORKOUT_TYPES_EDITTED"
const val WORKOUT_TYPES_UPDATED: String = "WORKOUT_TYPES_UPDATED"
const val WORKOUT_TYPE_REMOVED: String = "WORKOUT_TYPE_REMOVED"
const val WORKOUT_TYPE_ADDED: String = "WORKOUT_TYPE_ADDED"
const val STEPS_UPDATED: String = "STEPS_UPDATED"
const val SLEEP_UPDATED : String =  "SLEEP_UPDATED"
const val WORKOUTS_MIGRATED: String = "WORKOUTS_MIGRATED"
const val EXPORT_GOOGLE_FIT: String = "EXPORT_GOOGLE_FIT"
const val EXPORT_SAMSUNG_HEALTH: String = "EXPORT_SAMSUNG_HEALTH"
const val EXPORT_CSV: String = "EXPORT_CSV"
const val EXPORT_GPX: String = "EXPORT_GPX"
const val EXPORT_STRAVA: String = "EXPORT_STRAVA"
const val EXPORT_TAPPED: String = "EXPORT_TAPPED"
const val DASHBOARD_CUSTOMIZE_ADD: String = "DASHBOARD_CUSTOMIZE_ADD"
const val DASHBOARD_CUSTOMIZE_REMOVE: String = "DASHBOARD_CUSTOMIZE_REMOVE"
const val RESET_DASHBOARD_LIST: String = "RESET_DASHBOARD_LIST"
const val DASHBOARD_CHANGED: String = "DASHBOARD_CHANGED"
const val SEE_ALL_BADGES: String = "SEE_ALL_BADGES"
const val VIEW_ALL_SECTIONS: String = "VIEW_ALL_SECTIONS"
/**
 * The string value differs from the constant's name. A literal built from the name would not match
 * this action.
 */
const val VIEW_OTHER_SECTIONS: String = "VIEW_DEPRECATED_SECTIONS"
const val HR_PERM_DENIED: String = "HR_PERM_DENIED"
const val LOC_PERM_DENIED: String = "LOC_PERM_DENIED"
const val TASK_UPDATED: String = "TASK_UPDATED"
const val LOADING_CLASSES_FROM_MARIANATEK: String = "LOADING_CLASSES_FROM_MARIANATEK"
const val WATCH_HEART_RATE: String = "WATCH_HEART_RATE"
const val STREAMING_WORKOUT_FINISHED: String = "STREAMING_WORKOUT_FINISHED"
const val STREAMING_WORKOUT_PAUSED: String = "STREAMING_WORKOUT_PAUSED"
const val STREAMING_WORKOUT_RESUMED: String = "STREAMING_WORKOUT_RESUMED"
const val CLASS_INFO_UPDATED: String = "CLASS_INFO_UPDATED"
const val ADDITIONAL_FILTER_ICON_TAPPED: String = "ADDITIONAL_FILTER_ICON_TAPPED"
const val ADDITIONAL_FILTER_CLOSED: String = "ADDITIONAL_FILTER_CLOSED"
const val ADDITIONAL_FILTER_DONE_TAPPED: String = "ADDITIONAL_FILTER_DONE_TAPPED"
const val DATE_TAPPED: String = "DATE_TAPPED"
const val BUBBLE_FILTER_TAPPED: String = "BUBBLE_FILTER_TAPPED"
const val SELECTED_GYM_UPDATED: String = "SELECTED_GYM_UPDATED"
const val BASECAMP_CLASSLIST_UPDATED: String = "BASECAMP_CLASSLIST_UPDATED"
const val GOAL_CHALLENGES_UPDATED: String = "GOAL_CHALLENGES_UPDATED"
const val USER_CHALLENGES_UPDATED: String = "USER_CHALLENGES_UPDATED"
const val MEMBERSHIP_UPDATED: String = "MEMBERSHIP_UPDATED"
const val MEMBERSHIP_FIRST_LOADED: String = "MEMBERSHIP_FIRST_LOADED"
const val VALIDATE_MEMBERSHIP: String = "VALIDATE_MEMBERSHIP"
/**
 * Builds a filter that matches only VALIDATE_MEMBERSHIP. It is separate from makeMembershipFilter,
 * which does not include this action.
 */
fun makeValidateMembershipFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(VALIDATE_MEMBERSHIP)
    return filter
}

const val USER_CUSTOM_WORKOUTS_UPDATED: String = "USER_CUSTOM_WORKOUTS_UPDATED"
const val VIEW_COMMENTS_FEED_LOADED: String = "VIEW_COMMENTS_FEED_LOADED"
const val DELETE_USER_CONFIRMED: String = "DELETE_USER_CONFIRMED"
const val TIZEN_WATCH_SERVICE_DISCONNECTED: String = "TIZEN_WATCH_SERVICE_DISCONNECTED"
const val ADD_COMMUNITY_PROFILE: String = "ADD_COMMUNITY_PROFILE"
/**
 * Of these three authorize actions, makeSettingsFilter adds only the success and fail ones.
 * makeSamsungHealthPerFilter adds all three, so a cancel reaches only receivers of the latter.
 */
const val SAMSUNG_HEALTH_AUTHROIZE_SUCCESS: String = "SAMSUNG_HEALTH_AUTHROIZE_SUCCESS"
const val SAMSUNG_HEALTH_AUTHORIZE_FAIL: String = "SAMSUNG_HEALTH_AUTHORIZE_FAIL"
const val SAMSUNG_HEALTH_AUTHORIZE_CANCEL: String = "SAMSUNG_HEALTH_AUTHORIZE_CANCEL"
const val CREDIT_CARD_INFO_UPDATED: String = "CREDIT_CARD_INFO_UPDATED"
const val HAS_JOINED_CURRENT_CHALLENGE_UPDATED: String = "HAS_JOINED_CURRENT_CHALLENGE_UPDATED"
const val SHOW_PAYMENT_AGREEMENT_VIEW: String = "SHOW_PAYMENT_AGREEMENT_VIEW"
const val PAYMENT_AGREEMENTS: String = "PAYMENT_AGREEMENTS"
const val CONTINUE_BOOKING_CLASS_AFTER_AGREEMENT: String = "CONTINUE_BOOKING_CLASS_AFTER_AGREEMENT"
const val SELECTED_COMPETITION_GYM_UPDATED: String = "SELECTED_COMPETITION_GYM_UPDATED"
const val SELECTED_COMPETITION_GYM_REMOVED: String = "SELECTED_COMPETITION_GYM_REMOVED"
/**
 * The string value differs from the constant's name, so match on the constant.
 * makeOnboardingAuthFilter is the only filter that adds it.
 */
const val ONBOARDING_AUTH_LOADING: String = "ONBOARDING_AUTHORIZATION_LOAD"

/**
 * Groups the settings, app-settings and first membership load actions with the authorize success
 * and fail results. A receiver on this filter sees MEMBERSHIP_FIRST_LOADED but not
 * MEMBERSHIP_UPDATED.
 */
fun makeSettingsFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(SETTINGS_FIRST_LOADED)
    filter.addAction(SETTINGS_UPDATED)
    filter.addAction(APP_SETTINGS_FIRST_LOADED)
    filter.addAction(APP_SETTINGS_UPDATED)
    filter.addAction(MEMBERSHIP_FIRST_LOADED)
    // The order of addAction calls does not affect matching, since a filter matches if any added
    // action equals the Intent's action.
    filter.addAction(SAMSUNG_HEALTH_AUTHORIZE_FAIL)
    filter.addAction(SAMSUNG_HEALTH_AUTHROIZE_SUCCESS)
    return filter
}

/**
 * Adds exactly the actions of makeWorkoutsFilter plus the two settings actions. Its receiver
 * therefore runs on both settings and workout loads and must check the action to tell them apart.
 */
fun makeAuthFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(SETTINGS_FIRST_LOADED)
    filter.addAction(SETTINGS_UPDATED)
    filter.addAction(WORKOUTS_FIRST_LOADED)
    filter.addAction(WORKOUTS_UPDATED)
    return filter
}

/**
 * Matches both the first workout load and later updates, so a receiver can treat them alike or
 * branch on the action.
 */
fun makeWorkoutsFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(WORKOUTS_FIRST_LOADED)
    filter.addAction(WORKOUTS_UPDATED)
    return filter
}
/**
 * Matches the two read-completion actions, so a receiver can wait until both heart rates and
 * locations have been read.
 */
fun makeWorkoutLoadedFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(HEARTRATES_READ)
    filter.addAction(LOCATIONS_READ)
    return filter
}

/**
 * Combines location and map readiness actions in one filter. A receiver gets each signal
 * separately and must track which ones have arrived if it needs all of them.
 */
fun makeLocationFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(LOCATION_READ)
    filter.addAction(LOCATION_READY)
    filter.addAction(MAP_READY)
    return filter
}

fun makeLeaderboardFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(LEADERBOARD_FILTER_WEEK)
    filter.addAction(LEADERBOARD_FILTER_MONTH)
    filter.addAction(LEADERBOARD_FILTER_YEAR)
    filter.addAction(LEADERBOARD_VIEW_STANDINGS)
    return filter
}

/**
 * Holds only LEADERBOARD_ADAPTER_SET, kept apart from makeLeaderboardFilter so that adapter setup
 * and period changes can go to different receivers.
 */
fun makeLeaderboardAdapterFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(LEADERBOARD_ADAPTER_SET)
    return filter
}

fun makeRequestsFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(FOLLOW_REQUESTS_UPDATED)
    filter.addAction(MEMBER_REQUESTS_UPDATED)
    return filter
}

/**
 * Matches the workout-closed and workout-added actions together with the four image-slot close
 * actions.
 */
fun makeCreatePostFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(WORKOUT_CLOSED)
    filter.addAction(IMAGE1_CLOSED)
    filter.addAction(IMAGE2_CLOSED)
    filter.addAction(IMAGE3_CLOSED)
    filter.addAction(IMAGE4_CLOSED)
    filter.addAction(WORKOUT_ADDED)
    return filter
}

fun makeOnboardingTaskFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(PROFILE_UPDATED)
    filter.addAction(WEAR_CONNECTION_CONFIRMED)
    return filter
}

/**
 * PROFILE_UPDATED here overlaps makeOnboardingTaskFilter.
 */
fun makeSocialPostFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(POST_DELETED)
    filter.addAction(POST_CREATED)
    filter.addAction(COMMENTS_UPDATED)
    filter.addAction(PROFILE_UPDATED)
    return filter
}

fun makeEditWorkoutFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(WORKOUT_EDITED)
    filter.addAction(SAVE_EDITED_WORKOUT)
    filter.addAction(TYPE_CHANGED)
    return filter
}

/**
 * Pairs a follow request sent with the keyboard-hide request.
 */
fun makeSearchFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(FOLLOW_REQUEST_SENT)
    filter.addAction(HIDE_KEYBOARD)
    return filter
}

/**
 * One action per feed source, so a shared feed receiver can tell from the action which feed
 * finished loading.
 */
fun makeFeedFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(DASHBOARD_FEED_LOADED)
    filter.addAction(PROFILE_FEED_LOADED)
    filter.addAction(GROUP_FEED_LOADED)
    filter.addAction(CHALLENGE_FEED_LOADED)
    filter.addAction(VIEW_COMMENTS_FEED_LOADED)
    return filter
}

/**
 * Adds the five leaderboard type actions. Their order here differs from the declaration order,
 * which does not matter for matching.
 */
fun makeLeaderboardTypeFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(LEADERBOARD_TYPE_ACTIVE_CALORIES)
    filter.addAction(LEADERBOARD_TYPE_CYCLING_DISTANCE)
    filter.addAction(LEADERBOARD_TYPE_IXTEDOR_POINTS)
    filter.addAction(LEADERBOARD_TYPE_RUNNING_DISTANCE)
    filter.addAction(LEADERBOARD_TYPE_WORKOUT_TIME)
    return filter
}

/**
 * Screen-change actions. The receiver picks the destination from the action string.
 */
fun makeNavigationFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(CUSTOMIZE_DASHBOARD)
    filter.addAction(LEAVE_CUSTOMIZE)
    filter.addAction(VIEW_WORKOUT)
    filter.addAction(WORKOUT_LIST_FRAGMENT)
    filter.addAction(VIEW_CHALLENGES)
    return filter
}

fun makeWorkoutTypesFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(WORKOUT_TYPES_EDITED)
    filter.addAction(WORKOUT_TYPES_UPDATED)
    filter.addAction(WORKOUT_TYPE_REMOVED)
    filter.addAction(WORKOUT_TYPE_ADDED)
    return filter
}

/**
 * Matches a heart-rate update and the three streaming workout state actions: finished, paused and
 * resumed.
 */
fun makeWatchHeartRateFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(WATCH_HEART_RATE)
    filter.addAction(STREAMING_WORKOUT_FINISHED)
    filter.addAction(STREAMING_WORKOUT_PAUSED)
    filter.addAction(STREAMING_WORKOUT_RESUMED)
    return filter
}

/**
 * Adds the five export destinations plus EXPORT_TAPPED, so one receiver handles both the tap and
 * the chosen destination.
 */
fun makeWorkoutExportFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(EXPORT_GOOGLE_FIT)
    filter.addAction(EXPORT_SAMSUNG_HEALTH)
    filter.addAction(EXPORT_CSV)
    filter.addAction(EXPORT_GPX)
    filter.addAction(EXPORT_STRAVA)
    filter.addAction(EXPORT_TAPPED)
    return filter
}

/**
 * Matches add, remove, change and reset actions for the dashboard list.
 */
fun makeDashboardCustomizeFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(DASHBOARD_CUSTOMIZE_ADD)
    filter.addAction(DASHBOARD_CUSTOMIZE_REMOVE)
    filter.addAction(DASHBOARD_CHANGED)
    filter.addAction(RESET_DASHBOARD_LIST)
    return filter
}

/**
 * Uses platform Intent constants instead of this file's strings. A receiver on this filter matches
 * Intents built with Intent.ACTION_CHOOSER or Intent.ACTION_SEND as their action.
 */
fun makeShareSheetFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(Intent.ACTION_CHOOSER)
    filter.addAction(Intent.ACTION_SEND)
    filter.addAction(Intent.EXTRA_CHOOSER_TARGETS)
    filter.addAction(Intent.EXTRA_TEXT)
    return filter
}

/**
 * Matches SEE_ALL_BADGES, VIEW_ALL_SECTIONS and VIEW_OTHER_SECTIONS. VIEW_OTHER_SECTIONS carries a
 * differently named string value.
 */
fun makeBadgeFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(SEE_ALL_BADGES)
    filter.addAction(VIEW_ALL_SECTIONS)
    filter.addAction(VIEW_OTHER_SECTIONS)
    return filter
}

/**
 * Adds the selected-gym and class-loading actions along with the competition gym update and
 * removal.
 */
fun makeBasecampGymFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(SELECTED_GYM_UPDATED)
    filter.addAction(LOADING_CLASSES_FROM_MARIANATEK)
    filter.addAction(SELECTED_COMPETITION_GYM_UPDATED)
    filter.addAction(SELECTED_COMPETITION_GYM_REMOVED)
    return filter
}

/**
 * CONTINUE_BOOKING_CLASS_AFTER_AGREEMENT is added only here, alongside the class info update.
 */
fun makeClassInfoFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(CLASS_INFO_UPDATED)
    filter.addAction(CONTINUE_BOOKING_CLASS_AFTER_AGREEMENT)
    return filter
}

fun makeAdditionalFiltersFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(ADDITIONAL_FILTER_ICON_TAPPED)
    filter.addAction(ADDITIONAL_FILTER_CLOSED)
    filter.addAction(ADDITIONAL_FILTER_DONE_TAPPED)
    filter.addAction(DATE_TAPPED)
    filter.addAction(BUBBLE_FILTER_TAPPED)
    return filter
}

/**
 * Matches the steps and sleep update actions.
 */
fun barChartFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(STEPS_UPDATED)
    filter.addAction(SLEEP_UPDATED)
    return filter
}

fun makeClassListFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(BASECAMP_CLASSLIST_UPDATED)
    return filter
}

fun makeGoalChallengesFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(GOAL_CHALLENGES_UPDATED)
    return filter
}
fun makeChallengesFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(USER_CHALLENGES_UPDATED)
    return filter
}

/**
 * Covers the same settings and app-settings actions as makeSettingsFilter, plus both membership
 * load and update. It leaves out the authorize actions.
 */
fun makeMembershipFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(SETTINGS_FIRST_LOADED    )
    filter.addAction(SETTINGS_UPDATED     )
    filter.addAction(APP_SETTINGS_FIRST_LOADED)
    filter.addAction( APP_SETTINGS_UPDATED    )
    filter.addAction(MEMBERSHIP_FIRST_LOADED    )
    filter.addAction(MEMBERSHIP_UPDATED    )
    return filter
}

fun makeCustomWorkoutsFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(USER_CUSTOM_WORKOUTS_UPDATED)
    return filter
}


fun makeDeleteUserFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(DELETE_USER_CONFIRMED)
    return filter
}

fun makeTizenWatchFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(TIZEN_WATCH_SERVICE_DISCONNECTED)
    return filter
}

/**
 * Groups a task update with the location and heart-rate permission-denied actions.
 */
fun makeTaskUpdateFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(TASK_UPDATED)
    filter.addAction(LOC_PERM_DENIED)
    filter.addAction(HR_PERM_DENIED)
    return filter
}

/**
 * Matches the card info update, the joined-challenge change and the request to show the payment
 * agreement view.
 */
fun makeWorkoutsTabFragmentFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(CREDIT_CARD_INFO_UPDATED)
    filter.addAction(HAS_JOINED_CURRENT_CHALLENGE_UPDATED)
    filter.addAction(SHOW_PAYMENT_AGREEMENT_VIEW)
    return filter
}

/**
 * The only filter that adds the authorize cancel action along with success and fail.
 */
fun makeSamsungHealthPerFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(SAMSUNG_HEALTH_AUTHROIZE_SUCCESS)
    filter.addAction(SAMSUNG_HEALTH_AUTHORIZE_FAIL)
    filter.addAction(SAMSUNG_HEALTH_AUTHORIZE_CANCEL)
    return filter
}

/**
 * Holds only ONBOARDING_AUTH_LOADING. Its value differs from its name, so senders must use the
 * constant.
 */
fun makeOnboardingAuthFilter() : IntentFilter
{
    val filter = IntentFilter()
    filter.addAction(ONBOARDING_AUTH_LOADING)
    return filter
}
