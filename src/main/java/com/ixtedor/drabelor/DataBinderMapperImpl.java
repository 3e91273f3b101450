/*
 * Maps layout resources to their binding classes, so a view can be bound by layout id and a tag
 * can be resolved back to a layout. Each supported R.layout id is turned into a dense internal
 * number from 1 to 111 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder splits that number into
 * blocks of 50 to pick one of three switch helpers. The chosen helper checks the root view's tag
 * string before it constructs the matching binding. getLayoutId goes the other way, from a tag to
 * an R.layout id, and convertBrIdToString names the two bindable-variable ids. All tables are
 * static and are filled once in static initializers.
 */
package com.ixtedor.drabelor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.databinding.ActivityAccountSettingsRecylerBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityActiveWorkoutBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityAddCommunityProfileBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityAuthenticationBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityBasecampAgreementWebViewBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityBasecampCreateAccountBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityBasecampMembershipDetailsBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityBasecampReservationsBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityCustomDetailSelectBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityDashboardIxtedorPointsInfoBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityEditWorkoutBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityEditWorkoutChangeTypeBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityEditWorkoutsListBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityFeaturesBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityFreeViewWorkoutBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityHeartRateInfoRecyclerBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityHelpAndSupportSettingsRecyclerBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityMainNavigationBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityMainSyncingBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityMembershipBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityNotesBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityOnboardingBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityOnboardingDeviceConnectionBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityOnboardingInfoBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityOnboardingLandingBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityOnboardingTasksBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityParseDataMigrationBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityProfileSettingsRecyclerBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySavedSensorBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySensorScannerBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityShareBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySmartWatchHelpBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySmartWatchSettingsBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialAdditionalFiltersBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialChallengeTeamViewBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialChallengeViewBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialChallengeViewOldBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialCompleteProfileBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialCreateCommentBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialCreateGroupBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialCreatePostBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialEditBioBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialEditNameBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialEditProfileBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialGoalChallengeViewBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialGroupDetailsBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialGroupInviteBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialGroupViewBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialInviteBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialJoinCommunityBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialNotificationsBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialPostViewCommentsBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialProfileBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialRequestsBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialUserBadgeBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialViewBadgesBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialViewFollowersFollowingBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialViewPostMediaBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySocialViewProfileBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySplashScreenBindingImpl;
import com.ixtedor.drabelor.databinding.ActivitySplitsViewBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityThirdPartySettingsBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityValidatingWorkoutsBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityVoiceFeedbackSettingsRecyclerBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityWhatsNewBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityWorkoutBuilderBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityWorkoutListBindingImpl;
import com.ixtedor.drabelor.databinding.ActivityZendeskSubmitTicketBindingImpl;
import com.ixtedor.drabelor.databinding.BannerStreamInfoBindingImpl;
import com.ixtedor.drabelor.databinding.BannerStreamWorkoutBindingImpl;
import com.ixtedor.drabelor.databinding.BannerTrialUserBindingImpl;
import com.ixtedor.drabelor.databinding.BannerUpgradeProBindingImpl;
import com.ixtedor.drabelor.databinding.BasecampChallengeInviteBannerBindingImpl;
import com.ixtedor.drabelor.databinding.CellBasecampChallengeBannerBindingImpl;
import com.ixtedor.drabelor.databinding.CellBiaLinechartBindingImpl;
import com.ixtedor.drabelor.databinding.CellCompletedWorkoutBindingImpl;
import com.ixtedor.drabelor.databinding.CellDashboardBarchartBindingImpl;
import com.ixtedor.drabelor.databinding.CellLastWorkoutBindingImpl;
import com.ixtedor.drabelor.databinding.CellLastWorkoutLoadingBindingImpl;
import com.ixtedor.drabelor.databinding.CellLastworkoutLinechartBindingImpl;
import com.ixtedor.drabelor.databinding.CellLastworkoutMapBindingImpl;
import com.ixtedor.drabelor.databinding.CellSocialCareerGoatBindingImpl;
import com.ixtedor.drabelor.databinding.CellSocialCareerStatusBindingImpl;
import com.ixtedor.drabelor.databinding.CellSocialCareerStatusNoWorkoutsBindingImpl;
import com.ixtedor.drabelor.databinding.CellSocialProfileHeaderBindingImpl;
import com.ixtedor.drabelor.databinding.CellZonesBarchartBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentActiveWorkoutMapBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentActiveWorkoutSettingsBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentAddCommunityProfileBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentAgreementSignatureBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentBarChartBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentClassBookingBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentCompletedWorkoutListBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentDashboardBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentDashboardCustomizeBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentFreeIntensityHaloBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentFreeLineChartBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentFreePieChartBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentIntensityHaloBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentJoinCommunityBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentLineChartBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentMediaControlBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentOnboardingBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentPieChartBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentPostMediaBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentSocialDashboardBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentUserSettingsBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentViewWorkoutBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentWhatsNewBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentWorkoutBindingImpl;
import com.ixtedor.drabelor.databinding.FragmentWorkoutsTabBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper and keeps no instance state. Every lookup
 * reads static tables that class initialization has already built, so separate instances behave
 * the same and no call order between methods is required.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for a resource
   * id it does not hold. getDataBinder treats any result of 0 as unknown, so a layout given id 0
   * could never be bound.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTSETTINGSRECYLER = 1;

  /**
   * The ids run without gaps from 1 upward. getDataBinder picks a helper by (id - 1) / 50, so id 2
   * gives (2 - 1) / 50 = 0 and is handled by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYACTIVEWORKOUT = 2;

  /**
   * The layouts are numbered in the alphabetical order of their file names. If later ids are ever
   * renumbered, each case may need to move to the helper that its new (id - 1) / 50 selects, or
   * the old helper will return null for it.
   */
  private static final int LAYOUT_ACTIVITYADDCOMMUNITYPROFILE = 3;

  private static final int LAYOUT_ACTIVITYAUTHENTICATION = 4;

  private static final int LAYOUT_ACTIVITYBASECAMPAGREEMENTWEBVIEW = 5;

  private static final int LAYOUT_ACTIVITYBASECAMPCREATEACCOUNT = 6;

  private static final int LAYOUT_ACTIVITYBASECAMPMEMBERSHIPDETAILS = 7;

  private static final int LAYOUT_ACTIVITYBASECAMPRESERVATIONS = 8;

  private static final int LAYOUT_ACTIVITYCUSTOMDETAILSELECT = 9;

  private static final int LAYOUT_ACTIVITYDASHBOARDFITIVPOINTSINFO = 10;

  private static final int LAYOUT_ACTIVITYEDITWORKOUT = 11;

  private static final int LAYOUT_ACTIVITYEDITWORKOUTCHANGETYPE = 12;

  private static final int LAYOUT_ACTIVITYEDITWORKOUTSLIST = 13;

  private static final int LAYOUT_ACTIVITYFEATURES = 14;

  private static final int LAYOUT_ACTIVITYFREEVIEWWORKOUT = 15;

  private static final int LAYOUT_ACTIVITYHEARTRATEINFORECYCLER = 16;

  private static final int LAYOUT_ACTIVITYHELPANDSUPPORTSETTINGSRECYCLER = 17;

  private static final int LAYOUT_ACTIVITYMAINNAVIGATION = 18;

  private static final int LAYOUT_ACTIVITYMAINSYNCING = 19;

  private static final int LAYOUT_ACTIVITYMEMBERSHIP = 20;

  private static final int LAYOUT_ACTIVITYNOTES = 21;

  /**
   * Id 22 gives (22 - 1) / 50 = 0, so its case lives in internalGetViewDataBinding0. A case placed
   * in any other helper would never be reached for this id, and getDataBinder would return null.
   */
  private static final int LAYOUT_ACTIVITYONBOARDING = 22;

  private static final int LAYOUT_ACTIVITYONBOARDINGDEVICECONNECTION = 23;

  private static final int LAYOUT_ACTIVITYONBOARDINGINFO = 24;

  private static final int LAYOUT_ACTIVITYONBOARDINGLANDING = 25;

  private static final int LAYOUT_ACTIVITYONBOARDINGTASKS = 26;

  private static final int LAYOUT_ACTIVITYPARSEDATAMIGRATION = 27;

  private static final int LAYOUT_ACTIVITYPROFILESETTINGSRECYCLER = 28;

  private static final int LAYOUT_ACTIVITYSAVEDSENSOR = 29;

  private static final int LAYOUT_ACTIVITYSENSORSCANNER = 30;

  /**
   * The tag literal checked for id 31 and the matching key in InnerLayoutIdLookup must stay
   * identical. One verifies views, and the other maps the same string back to the resource id.
   */
  private static final int LAYOUT_ACTIVITYSHARE = 31;

  private static final int LAYOUT_ACTIVITYSMARTWATCHHELP = 32;

  private static final int LAYOUT_ACTIVITYSMARTWATCHSETTINGS = 33;

  private static final int LAYOUT_ACTIVITYSOCIALADDITIONALFILTERS = 34;

  private static final int LAYOUT_ACTIVITYSOCIALCHALLENGETEAMVIEW = 35;

  private static final int LAYOUT_ACTIVITYSOCIALCHALLENGEVIEW = 36;

  /**
   * Each value must be unique. Two layouts sharing 37 would collide as case labels in
   * internalGetViewDataBinding0, which the compiler rejects, and one of them would also overwrite
   * the other in the lookup.
   */
  private static final int LAYOUT_ACTIVITYSOCIALCHALLENGEVIEWOLD = 37;

  private static final int LAYOUT_ACTIVITYSOCIALCOMPLETEPROFILE = 38;

  private static final int LAYOUT_ACTIVITYSOCIALCREATECOMMENT = 39;

  private static final int LAYOUT_ACTIVITYSOCIALCREATEGROUP = 40;

  private static final int LAYOUT_ACTIVITYSOCIALCREATEPOST = 41;

  private static final int LAYOUT_ACTIVITYSOCIALEDITBIO = 42;

  private static final int LAYOUT_ACTIVITYSOCIALEDITNAME = 43;

  private static final int LAYOUT_ACTIVITYSOCIALEDITPROFILE = 44;

  private static final int LAYOUT_ACTIVITYSOCIALGOALCHALLENGEVIEW = 45;

  private static final int LAYOUT_ACTIVITYSOCIALGROUPDETAILS = 46;

  private static final int LAYOUT_ACTIVITYSOCIALGROUPINVITE = 47;

  private static final int LAYOUT_ACTIVITYSOCIALGROUPVIEW = 48;

  private static final int LAYOUT_ACTIVITYSOCIALINVITE = 49;

  /**
   * 50 is the last id of the first block: (50 - 1) / 50 = 0, so this layout still goes to
   * internalGetViewDataBinding0, whose switch ends with this case.
   */
  private static final int LAYOUT_ACTIVITYSOCIALJOINCOMMUNITY = 50;

  /**
   * 51 starts the second block: (51 - 1) / 50 = 1. This id and every id up to 100 are dispatched
   * to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYSOCIALNOTIFICATIONS = 51;

  private static final int LAYOUT_ACTIVITYSOCIALPOSTVIEWCOMMENTS = 52;

  private static final int LAYOUT_ACTIVITYSOCIALPROFILE = 53;

  private static final int LAYOUT_ACTIVITYSOCIALREQUESTS = 54;

  private static final int LAYOUT_ACTIVITYSOCIALUSERBADGE = 55;

  private static final int LAYOUT_ACTIVITYSOCIALVIEWBADGES = 56;

  private static final int LAYOUT_ACTIVITYSOCIALVIEWFOLLOWERSFOLLOWING = 57;

  private static final int LAYOUT_ACTIVITYSOCIALVIEWPOSTMEDIA = 58;

  private static final int LAYOUT_ACTIVITYSOCIALVIEWPROFILE = 59;

  /**
   * Id 60 gives (60 - 1) / 50 = 1, so activity_splash_screen is bound in the second helper, not
   * the first. Only the numeric position decides the helper, not whether the layout is an
   * activity, banner, cell or fragment.
   */
  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 60;

  private static final int LAYOUT_ACTIVITYSPLITSVIEW = 61;

  private static final int LAYOUT_ACTIVITYTHIRDPARTYSETTINGS = 62;

  private static final int LAYOUT_ACTIVITYVALIDATINGWORKOUTS = 63;

  private static final int LAYOUT_ACTIVITYVOICEFEEDBACKSETTINGSRECYCLER = 64;

  private static final int LAYOUT_ACTIVITYWHATSNEW = 65;

  private static final int LAYOUT_ACTIVITYWORKOUTBUILDER = 66;

  private static final int LAYOUT_ACTIVITYWORKOUTLIST = 67;

  private static final int LAYOUT_ACTIVITYZENDESKSUBMITTICKET = 68;

  /**
   * Banners take ids 69 to 73 and share internalGetViewDataBinding1 with the late activities and
   * all cells, since block membership depends only on the number.
   */
  private static final int LAYOUT_BANNERSTREAMINFO = 69;

  private static final int LAYOUT_BANNERSTREAMWORKOUT = 70;

  private static final int LAYOUT_BANNERTRIALUSER = 71;

  private static final int LAYOUT_BANNERUPGRADEPRO = 72;

  private static final int LAYOUT_BASECAMPCHALLENGEINVITEBANNER = 73;

  private static final int LAYOUT_CELLBASECAMPCHALLENGEBANNER = 74;

  private static final int LAYOUT_CELLBIALINECHART = 75;

  private static final int LAYOUT_CELLCOMPLETEDWORKOUT = 76;

  private static final int LAYOUT_CELLDASHBOARDBARCHART = 77;

  private static final int LAYOUT_CELLLASTWORKOUT = 78;

  /**
   * The loading cell has its own id, 79, separate from cell_last_workout at 78. Each id gets its
   * own tag check and its own binding class.
   */
  private static final int LAYOUT_CELLLASTWORKOUTLOADING = 79;

  private static final int LAYOUT_CELLLASTWORKOUTLINECHART = 80;

  private static final int LAYOUT_CELLLASTWORKOUTMAP = 81;

  private static final int LAYOUT_CELLSOCIALCAREERGOAT = 82;

  private static final int LAYOUT_CELLSOCIALCAREERSTATUS = 83;

  private static final int LAYOUT_CELLSOCIALCAREERSTATUSNOWORKOUTS = 84;

  private static final int LAYOUT_CELLSOCIALPROFILEHEADER = 85;

  private static final int LAYOUT_CELLZONESBARCHART = 86;

  /**
   * Fragments begin at 87 but stay in the second block until 100. Fragment layouts are therefore
   * split between internalGetViewDataBinding1 and internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTACTIVEWORKOUTMAP = 87;

  private static final int LAYOUT_FRAGMENTACTIVEWORKOUTSETTINGS = 88;

  private static final int LAYOUT_FRAGMENTADDCOMMUNITYPROFILE = 89;

  private static final int LAYOUT_FRAGMENTAGREEMENTSIGNATURE = 90;

  private static final int LAYOUT_FRAGMENTBARCHART = 91;

  /**
   * Id 92 is still in block 1, since (92 - 1) / 50 = 91 / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTCLASSBOOKING = 92;

  private static final int LAYOUT_FRAGMENTCOMPLETEDWORKOUTLIST = 93;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 94;

  private static final int LAYOUT_FRAGMENTDASHBOARDCUSTOMIZE = 95;

  /**
   * Ids 96 and 99 are distinct layouts with distinct tags, and both resolve to block 1. A view
   * inflated from one is rejected by the other's case.
   */
  private static final int LAYOUT_FRAGMENTFREEINTENSITYHALO = 96;

  private static final int LAYOUT_FRAGMENTFREELINECHART = 97;

  private static final int LAYOUT_FRAGMENTFREEPIECHART = 98;

  private static final int LAYOUT_FRAGMENTINTENSITYHALO = 99;

  /**
   * 100 closes the second block: (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTJOINCOMMUNITY = 100;

  /**
   * 101 opens the third block: (101 - 1) / 50 = 2, which is routed to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTLINECHART = 101;

  private static final int LAYOUT_FRAGMENTMEDIACONTROL = 102;

  private static final int LAYOUT_FRAGMENTONBOARDING = 103;

  /**
   * Id 104 gives 103 / 50 = 2, so it is handled in the third helper.
   */
  private static final int LAYOUT_FRAGMENTPIECHART = 104;

  private static final int LAYOUT_FRAGMENTPOSTMEDIA = 105;

  private static final int LAYOUT_FRAGMENTSOCIALDASHBOARD = 106;

  private static final int LAYOUT_FRAGMENTUSERSETTINGS = 107;

  private static final int LAYOUT_FRAGMENTVIEWWORKOUT = 108;

  private static final int LAYOUT_FRAGMENTWHATSNEW = 109;

  private static final int LAYOUT_FRAGMENTWORKOUT = 110;

  /**
   * 111 is the highest id and also the number of layouts, matching the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. A new layout numbered 112 would still
   * fall in block 2. One numbered 151 would give block 3, for which getDataBinder has no branch,
   * so it would return null.
   */
  private static final int LAYOUT_FRAGMENTWORKOUTSTAB = 111;

  /**
   * Translates R.layout resource ids into the dense 1..111 numbers above. SparseIntArray keeps its
   * keys sorted and finds them by binary search, and the initial capacity of 111 holds every entry
   * put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(111);

  static {
    // Filled once when the class initializes, before any method here can run. Each resource id
    // appears once. A second put for the same key would silently replace the earlier internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_settings_recyler, LAYOUT_ACTIVITYACCOUNTSETTINGSRECYLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_active_workout, LAYOUT_ACTIVITYACTIVEWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_community_profile, LAYOUT_ACTIVITYADDCOMMUNITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication, LAYOUT_ACTIVITYAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_basecamp_agreement_web_view, LAYOUT_ACTIVITYBASECAMPAGREEMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_basecamp_create_account, LAYOUT_ACTIVITYBASECAMPCREATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_basecamp_membership_details, LAYOUT_ACTIVITYBASECAMPMEMBERSHIPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_basecamp_reservations, LAYOUT_ACTIVITYBASECAMPRESERVATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_detail_select, LAYOUT_ACTIVITYCUSTOMDETAILSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard_ixtedor_points_info, LAYOUT_ACTIVITYDASHBOARDFITIVPOINTSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_workout, LAYOUT_ACTIVITYEDITWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_workout_change_type, LAYOUT_ACTIVITYEDITWORKOUTCHANGETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_workouts_list, LAYOUT_ACTIVITYEDITWORKOUTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_features, LAYOUT_ACTIVITYFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_free_view_workout, LAYOUT_ACTIVITYFREEVIEWWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_heart_rate_info_recycler, LAYOUT_ACTIVITYHEARTRATEINFORECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_and_support_settings_recycler, LAYOUT_ACTIVITYHELPANDSUPPORTSETTINGSRECYCLER);
    // Any R.layout id not listed here gets 0 from the lookup and makes getDataBinder return null.
    // That holds even for a layout whose root carries a tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_navigation, LAYOUT_ACTIVITYMAINNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_syncing, LAYOUT_ACTIVITYMAINSYNCING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_membership, LAYOUT_ACTIVITYMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notes, LAYOUT_ACTIVITYNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_device_connection, LAYOUT_ACTIVITYONBOARDINGDEVICECONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_info, LAYOUT_ACTIVITYONBOARDINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_landing, LAYOUT_ACTIVITYONBOARDINGLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_tasks, LAYOUT_ACTIVITYONBOARDINGTASKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parse_data_migration, LAYOUT_ACTIVITYPARSEDATAMIGRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_settings_recycler, LAYOUT_ACTIVITYPROFILESETTINGSRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_saved_sensor, LAYOUT_ACTIVITYSAVEDSENSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sensor_scanner, LAYOUT_ACTIVITYSENSORSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_watch_help, LAYOUT_ACTIVITYSMARTWATCHHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_watch_settings, LAYOUT_ACTIVITYSMARTWATCHSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_additional_filters, LAYOUT_ACTIVITYSOCIALADDITIONALFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_challenge_team_view, LAYOUT_ACTIVITYSOCIALCHALLENGETEAMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_challenge_view, LAYOUT_ACTIVITYSOCIALCHALLENGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_challenge_view_old, LAYOUT_ACTIVITYSOCIALCHALLENGEVIEWOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_complete_profile, LAYOUT_ACTIVITYSOCIALCOMPLETEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_create_comment, LAYOUT_ACTIVITYSOCIALCREATECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_create_group, LAYOUT_ACTIVITYSOCIALCREATEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_create_post, LAYOUT_ACTIVITYSOCIALCREATEPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_edit_bio, LAYOUT_ACTIVITYSOCIALEDITBIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_edit_name, LAYOUT_ACTIVITYSOCIALEDITNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_edit_profile, LAYOUT_ACTIVITYSOCIALEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_goal_challenge_view, LAYOUT_ACTIVITYSOCIALGOALCHALLENGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_group_details, LAYOUT_ACTIVITYSOCIALGROUPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_group_invite, LAYOUT_ACTIVITYSOCIALGROUPINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_group_view, LAYOUT_ACTIVITYSOCIALGROUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_invite, LAYOUT_ACTIVITYSOCIALINVITE);
    // Last entry of the first block. Every resource id put above this line maps into 1..50 and is
    // handled by internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_join_community, LAYOUT_ACTIVITYSOCIALJOINCOMMUNITY);
    // From here the values are 51 and up. The order of the puts does not affect lookups, since
    // SparseIntArray sorts by key, but it mirrors the numbering so the two lists can be compared
    // line by line.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_notifications, LAYOUT_ACTIVITYSOCIALNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_post_view_comments, LAYOUT_ACTIVITYSOCIALPOSTVIEWCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_profile, LAYOUT_ACTIVITYSOCIALPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_requests, LAYOUT_ACTIVITYSOCIALREQUESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_user_badge, LAYOUT_ACTIVITYSOCIALUSERBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_view_badges, LAYOUT_ACTIVITYSOCIALVIEWBADGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_view_followers_following, LAYOUT_ACTIVITYSOCIALVIEWFOLLOWERSFOLLOWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_view_post_media, LAYOUT_ACTIVITYSOCIALVIEWPOSTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_view_profile, LAYOUT_ACTIVITYSOCIALVIEWPROFILE);
    // What matters is the pairing, not the order. Swapping two values here would route a view to a
    // case that expects another layout's tag, and that case would throw IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splits_view, LAYOUT_ACTIVITYSPLITSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_third_party_settings, LAYOUT_ACTIVITYTHIRDPARTYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_validating_workouts, LAYOUT_ACTIVITYVALIDATINGWORKOUTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_feedback_settings_recycler, LAYOUT_ACTIVITYVOICEFEEDBACKSETTINGSRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_whats_new, LAYOUT_ACTIVITYWHATSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_workout_builder, LAYOUT_ACTIVITYWORKOUTBUILDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_workout_list, LAYOUT_ACTIVITYWORKOUTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zendesk_submit_ticket, LAYOUT_ACTIVITYZENDESKSUBMITTICKET);
    // Banner and cell resource ids map into 69..86, all inside block 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_stream_info, LAYOUT_BANNERSTREAMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_stream_workout, LAYOUT_BANNERSTREAMWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_trial_user, LAYOUT_BANNERTRIALUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_upgrade_pro, LAYOUT_BANNERUPGRADEPRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basecamp_challenge_invite_banner, LAYOUT_BASECAMPCHALLENGEINVITEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_basecamp_challenge_banner, LAYOUT_CELLBASECAMPCHALLENGEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_bia_linechart, LAYOUT_CELLBIALINECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_completed_workout, LAYOUT_CELLCOMPLETEDWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_dashboard_barchart, LAYOUT_CELLDASHBOARDBARCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_last_workout, LAYOUT_CELLLASTWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_last_workout_loading, LAYOUT_CELLLASTWORKOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_lastworkout_linechart, LAYOUT_CELLLASTWORKOUTLINECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_lastworkout_map, LAYOUT_CELLLASTWORKOUTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_social_career_goat, LAYOUT_CELLSOCIALCAREERGOAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_social_career_status, LAYOUT_CELLSOCIALCAREERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_social_career_status_no_workouts, LAYOUT_CELLSOCIALCAREERSTATUSNOWORKOUTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_social_profile_header, LAYOUT_CELLSOCIALPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_zones_barchart, LAYOUT_CELLZONESBARCHART);
    // Fragment entries start at 87. Those up to 100 resolve to block 1 and the rest to block 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_active_workout_map, LAYOUT_FRAGMENTACTIVEWORKOUTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_active_workout_settings, LAYOUT_FRAGMENTACTIVEWORKOUTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_community_profile, LAYOUT_FRAGMENTADDCOMMUNITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_agreement_signature, LAYOUT_FRAGMENTAGREEMENTSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bar_chart, LAYOUT_FRAGMENTBARCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_booking, LAYOUT_FRAGMENTCLASSBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_completed_workout_list, LAYOUT_FRAGMENTCOMPLETEDWORKOUTLIST);
    // fragment_dashboard maps to 94. SparseIntArray keeps one value per key, so the same resource
    // id cannot point to two bindings.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_customize, LAYOUT_FRAGMENTDASHBOARDCUSTOMIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_intensity_halo, LAYOUT_FRAGMENTFREEINTENSITYHALO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_line_chart, LAYOUT_FRAGMENTFREELINECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_pie_chart, LAYOUT_FRAGMENTFREEPIECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intensity_halo, LAYOUT_FRAGMENTINTENSITYHALO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_join_community, LAYOUT_FRAGMENTJOINCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_line_chart, LAYOUT_FRAGMENTLINECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_control, LAYOUT_FRAGMENTMEDIACONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pie_chart, LAYOUT_FRAGMENTPIECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_media, LAYOUT_FRAGMENTPOSTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_dashboard, LAYOUT_FRAGMENTSOCIALDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_settings, LAYOUT_FRAGMENTUSERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_workout, LAYOUT_FRAGMENTVIEWWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_whats_new, LAYOUT_FRAGMENTWHATSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workout, LAYOUT_FRAGMENTWORKOUT);
    // Final entry, value 111. Removing a line here without removing its case leaves that case
    // unreachable. Removing the case without removing this line makes getDataBinder return null
    // for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workouts_tab, LAYOUT_FRAGMENTWORKOUTSTAB);
  }

  /**
   * Builds the binding for one root view in this order: resource id, then internal id, then block
   * helper, then tag check, then constructor. Returns null when the resource id is not one of the
   * 111 layouts put in INTERNAL_LAYOUT_ID_LOOKUP. Throws when the layout is known but the view's
   * tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key it does not hold, so 0 doubles as "not found" for any
    // layout not put in the static block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids are known layouts. Everything else goes to the null return at the end
    // without touching the view.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known. An untagged view of an unlisted layout
      // therefore returns null instead of throwing.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched against its expected tag
      // string, so the call fails fast with RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50 per helper method
      final int localizedLayoutIdGroup = (localizedLayoutId - 1) / 50;
      // Worked cases: id 1 gives 0 / 50 = 0 and id 50 gives 49 / 50 = 0, so both take this branch.
      // Id 51 gives 50 / 50 = 1 and skips it.
      if (localizedLayoutIdGroup == 0) {
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      // Ids 51 to 100 land here. For example, 76 gives 75 / 50 = 1.
      if (localizedLayoutIdGroup == 1) {
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
      // Ids 101 to 111 land here; 111 gives 110 / 50 = 2. No branch exists for 3, so ids from 151
      // upward would drop to the null below.
      if (localizedLayoutIdGroup == 2) {
        return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an unknown resource id, and for a known id whose block has no branch.
    return null;
  }

  /**
   * Takes an array of views and applies the same id lookup and tag requirement as the single-view
   * method, using the first element's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same 0-means-unknown rule as the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other elements are not read.
      final Object tag = views[0].getTag();
      // A known layout with an untagged first view throws. An unknown layout never reaches this
      // check.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id, using InnerLayoutIdLookup.
   * The answer is 0 for anything it does not recognize.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, so the map is not consulted for it.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that nested class's static initializer.
    // The 111-entry map is therefore built on the first non-null call, not when the outer class
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only for a non-null value. A tag such as "layout/activity_share_1" is not a
    // key and yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a bindable-variable id through InnerBrLookup: 0 gives "_all" and 1 gives
   * "workoutModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0 and 1, so a caller asking for id 2
    // receives null rather than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Declares the mappers this one depends on. The list holds exactly one entry: the base adapters
   * mapper from the data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list with capacity 1 is built on each call, so a caller may modify the returned list
    // without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because this class has the same simple name,
    // DataBinderMapperImpl. An import of the library class would clash with it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles internal ids 1 to 50. Each case compares the view's tag with the one string written
   * for its layout and either returns a new binding or throws, so no case falls through to the
   * next.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Cases are ordered by id. The order has no effect on dispatch, but it keeps each helper's
    // range easy to check against the 50-per-block rule.
    switch(localizedLayoutId) {
      // Id 1 is the smallest; (1 - 1) / 50 = 0 routes it here.
      case  LAYOUT_ACTIVITYACCOUNTSETTINGSRECYLER: {
        // The literal is the receiver of equals, so a tag of any type is compared without a cast.
        // A tag that is not an equal String simply fails to match and reaches the throw.
        if ("layout/activity_account_settings_recyler_0".equals(tag)) {
          return new ActivityAccountSettingsRecylerBindingImpl(component, view);
        }
        // The message appends the received tag by string concatenation, which calls its toString.
        // A wrong tag therefore shows up in full, for example "Received: layout/activity_share_0".
        throw new IllegalArgumentException("The tag for activity_account_settings_recyler is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACTIVEWORKOUT: {
        if ("layout/activity_active_workout_0".equals(tag)) {
          return new ActivityActiveWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_active_workout is invalid. Received: " + tag);
      }
      // activity_add_community_profile (id 3) and fragment_add_community_profile (id 89) are
      // separate resources with separate tags. A view from one, passed with the other's resource
      // id, fails the tag check and throws.
      case  LAYOUT_ACTIVITYADDCOMMUNITYPROFILE: {
        if ("layout/activity_add_community_profile_0".equals(tag)) {
          return new ActivityAddCommunityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_community_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHENTICATION: {
        if ("layout/activity_authentication_0".equals(tag)) {
          return new ActivityAuthenticationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
      }
      // The tag is checked before construction, so a wrong tag never leads to a binding being
      // built. The exception propagates out of getDataBinder unchanged.
      case  LAYOUT_ACTIVITYBASECAMPAGREEMENTWEBVIEW: {
        if ("layout/activity_basecamp_agreement_web_view_0".equals(tag)) {
          return new ActivityBasecampAgreementWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_basecamp_agreement_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASECAMPCREATEACCOUNT: {
        if ("layout/activity_basecamp_create_account_0".equals(tag)) {
          return new ActivityBasecampCreateAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_basecamp_create_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASECAMPMEMBERSHIPDETAILS: {
        if ("layout/activity_basecamp_membership_details_0".equals(tag)) {
          return new ActivityBasecampMembershipDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_basecamp_membership_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASECAMPRESERVATIONS: {
        if ("layout/activity_basecamp_reservations_0".equals(tag)) {
          return new ActivityBasecampReservationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_basecamp_reservations is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMDETAILSELECT: {
        if ("layout/activity_custom_detail_select_0".equals(tag)) {
          return new ActivityCustomDetailSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_detail_select is invalid. Received: " + tag);
      }
      // The case constant and the tag string are paired only here. The tag must equal the layout
      // file name with the "layout/" prefix and "_0" suffix; the constant's own spelling plays no
      // part in matching.
      case  LAYOUT_ACTIVITYDASHBOARDFITIVPOINTSINFO: {
        if ("layout/activity_dashboard_ixtedor_points_info_0".equals(tag)) {
          return new ActivityDashboardIxtedorPointsInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashboard_ixtedor_points_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITWORKOUT: {
        if ("layout/activity_edit_workout_0".equals(tag)) {
          return new ActivityEditWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_workout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITWORKOUTCHANGETYPE: {
        if ("layout/activity_edit_workout_change_type_0".equals(tag)) {
          return new ActivityEditWorkoutChangeTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_workout_change_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITWORKOUTSLIST: {
        if ("layout/activity_edit_workouts_list_0".equals(tag)) {
          return new ActivityEditWorkoutsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_workouts_list is invalid. Received: " + tag);
      }
      // Returning from inside the case block ends the method. The throw after the if covers every
      // other tag, including a non-null tag of another type.
      case  LAYOUT_ACTIVITYFEATURES: {
        if ("layout/activity_features_0".equals(tag)) {
          return new ActivityFeaturesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_features is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFREEVIEWWORKOUT: {
        if ("layout/activity_free_view_workout_0".equals(tag)) {
          return new ActivityFreeViewWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_free_view_workout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEARTRATEINFORECYCLER: {
        if ("layout/activity_heart_rate_info_recycler_0".equals(tag)) {
          return new ActivityHeartRateInfoRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_heart_rate_info_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELPANDSUPPORTSETTINGSRECYCLER: {
        if ("layout/activity_help_and_support_settings_recycler_0".equals(tag)) {
          return new ActivityHelpAndSupportSettingsRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_and_support_settings_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINNAVIGATION: {
        if ("layout/activity_main_navigation_0".equals(tag)) {
          return new ActivityMainNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_navigation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINSYNCING: {
        if ("layout/activity_main_syncing_0".equals(tag)) {
          return new ActivityMainSyncingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_syncing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERSHIP: {
        if ("layout/activity_membership_0".equals(tag)) {
          return new ActivityMembershipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_membership is invalid. Received: " + tag);
      }
      // A tag that differs only in its suffix, such as "layout/activity_notes_1", is rejected,
      // because equals demands an exact match.
      case  LAYOUT_ACTIVITYNOTES: {
        if ("layout/activity_notes_0".equals(tag)) {
          return new ActivityNotesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notes is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new ActivityOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      // The tag for activity_onboarding (id 22) does not match here at id 23. Layout names that
      // share a prefix therefore never cross over.
      case  LAYOUT_ACTIVITYONBOARDINGDEVICECONNECTION: {
        if ("layout/activity_onboarding_device_connection_0".equals(tag)) {
          return new ActivityOnboardingDeviceConnectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_device_connection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGINFO: {
        if ("layout/activity_onboarding_info_0".equals(tag)) {
          return new ActivityOnboardingInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGLANDING: {
        if ("layout/activity_onboarding_landing_0".equals(tag)) {
          return new ActivityOnboardingLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_landing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGTASKS: {
        if ("layout/activity_onboarding_tasks_0".equals(tag)) {
          return new ActivityOnboardingTasksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_tasks is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARSEDATAMIGRATION: {
        if ("layout/activity_parse_data_migration_0".equals(tag)) {
          return new ActivityParseDataMigrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_parse_data_migration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILESETTINGSRECYCLER: {
        if ("layout/activity_profile_settings_recycler_0".equals(tag)) {
          return new ActivityProfileSettingsRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_settings_recycler is invalid. Received: " + tag);
      }
      // A fresh binding object is constructed on every call, and nothing in this mapper caches it.
      // Repeated calls with the same view construct separate binding objects.
      case  LAYOUT_ACTIVITYSAVEDSENSOR: {
        if ("layout/activity_saved_sensor_0".equals(tag)) {
          return new ActivitySavedSensorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_saved_sensor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENSORSCANNER: {
        if ("layout/activity_sensor_scanner_0".equals(tag)) {
          return new ActivitySensorScannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sensor_scanner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARE: {
        if ("layout/activity_share_0".equals(tag)) {
          return new ActivityShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMARTWATCHHELP: {
        if ("layout/activity_smart_watch_help_0".equals(tag)) {
          return new ActivitySmartWatchHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_watch_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMARTWATCHSETTINGS: {
        if ("layout/activity_smart_watch_settings_0".equals(tag)) {
          return new ActivitySmartWatchSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_watch_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALADDITIONALFILTERS: {
        if ("layout/activity_social_additional_filters_0".equals(tag)) {
          return new ActivitySocialAdditionalFiltersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_additional_filters is invalid. Received: " + tag);
      }
      // activity_social_challenge_team_view (35) and activity_social_challenge_view (36) differ by
      // one segment. Because matching is on the whole string, neither tag satisfies the other's
      // case.
      case  LAYOUT_ACTIVITYSOCIALCHALLENGETEAMVIEW: {
        if ("layout/activity_social_challenge_team_view_0".equals(tag)) {
          return new ActivitySocialChallengeTeamViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_challenge_team_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALCHALLENGEVIEW: {
        if ("layout/activity_social_challenge_view_0".equals(tag)) {
          return new ActivitySocialChallengeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_challenge_view is invalid. Received: " + tag);
      }
      // The _old layout has its own id, 37, and its own tag. It can therefore coexist with
      // activity_social_challenge_view at 36 without either matching the other's tag.
      case  LAYOUT_ACTIVITYSOCIALCHALLENGEVIEWOLD: {
        if ("layout/activity_social_challenge_view_old_0".equals(tag)) {
          return new ActivitySocialChallengeViewOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_challenge_view_old is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALCOMPLETEPROFILE: {
        if ("layout/activity_social_complete_profile_0".equals(tag)) {
          return new ActivitySocialCompleteProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_complete_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALCREATECOMMENT: {
        if ("layout/activity_social_create_comment_0".equals(tag)) {
          return new ActivitySocialCreateCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_create_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALCREATEGROUP: {
        if ("layout/activity_social_create_group_0".equals(tag)) {
          return new ActivitySocialCreateGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_create_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALCREATEPOST: {
        if ("layout/activity_social_create_post_0".equals(tag)) {
          return new ActivitySocialCreatePostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_create_post is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALEDITBIO: {
        if ("layout/activity_social_edit_bio_0".equals(tag)) {
          return new ActivitySocialEditBioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_edit_bio is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALEDITNAME: {
        if ("layout/activity_social_edit_name_0".equals(tag)) {
          return new ActivitySocialEditNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_edit_name is invalid. Received: " + tag);
      }
      // The component argument is handed to the binding constructor as received. This mapper
      // performs no check on it, so whatever the caller passed reaches the binding.
      case  LAYOUT_ACTIVITYSOCIALEDITPROFILE: {
        if ("layout/activity_social_edit_profile_0".equals(tag)) {
          return new ActivitySocialEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALGOALCHALLENGEVIEW: {
        if ("layout/activity_social_goal_challenge_view_0".equals(tag)) {
          return new ActivitySocialGoalChallengeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_goal_challenge_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALGROUPDETAILS: {
        if ("layout/activity_social_group_details_0".equals(tag)) {
          return new ActivitySocialGroupDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_group_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALGROUPINVITE: {
        if ("layout/activity_social_group_invite_0".equals(tag)) {
          return new ActivitySocialGroupInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_group_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALGROUPVIEW: {
        if ("layout/activity_social_group_view_0".equals(tag)) {
          return new ActivitySocialGroupViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_group_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALINVITE: {
        if ("layout/activity_social_invite_0".equals(tag)) {
          return new ActivitySocialInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_invite is invalid. Received: " + tag);
      }
      // Last case of this helper, id 50. Any layout numbered from 1 to 50 must have its case in
      // this switch.
      case  LAYOUT_ACTIVITYSOCIALJOINCOMMUNITY: {
        if ("layout/activity_social_join_community_0".equals(tag)) {
          return new ActivitySocialJoinCommunityBindingImpl(component, view);
        }
        // Throwing here, rather than returning null, separates a known layout with a wrong tag
        // from an unknown layout, which getDataBinder reports as null.
        throw new IllegalArgumentException("The tag for activity_social_join_community is invalid. Received: " + tag);
      }
    }
    // Reached only for an id that has no case in this switch. getDataBinder sends only ids 1 to 50
    // here, and each of those has a case.
    return null;
  }

  /**
   * Handles internal ids 51 to 100. These are the remaining activities, all banners and cells, and
   * the fragments up to fragment_join_community.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 51 is the first of this block: (51 - 1) / 50 = 1.
      case  LAYOUT_ACTIVITYSOCIALNOTIFICATIONS: {
        if ("layout/activity_social_notifications_0".equals(tag)) {
          return new ActivitySocialNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALPOSTVIEWCOMMENTS: {
        if ("layout/activity_social_post_view_comments_0".equals(tag)) {
          return new ActivitySocialPostViewCommentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_post_view_comments is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALPROFILE: {
        if ("layout/activity_social_profile_0".equals(tag)) {
          return new ActivitySocialProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_profile is invalid. Received: " + tag);
      }
      // These cases never overlap with those in the first helper, because each internal id belongs
      // to exactly one block.
      case  LAYOUT_ACTIVITYSOCIALREQUESTS: {
        if ("layout/activity_social_requests_0".equals(tag)) {
          return new ActivitySocialRequestsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_requests is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALUSERBADGE: {
        if ("layout/activity_social_user_badge_0".equals(tag)) {
          return new ActivitySocialUserBadgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_user_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALVIEWBADGES: {
        if ("layout/activity_social_view_badges_0".equals(tag)) {
          return new ActivitySocialViewBadgesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_view_badges is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALVIEWFOLLOWERSFOLLOWING: {
        if ("layout/activity_social_view_followers_following_0".equals(tag)) {
          return new ActivitySocialViewFollowersFollowingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_view_followers_following is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALVIEWPOSTMEDIA: {
        if ("layout/activity_social_view_post_media_0".equals(tag)) {
          return new ActivitySocialViewPostMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_view_post_media is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALVIEWPROFILE: {
        if ("layout/activity_social_view_profile_0".equals(tag)) {
          return new ActivitySocialViewProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_view_profile is invalid. Received: " + tag);
      }
      // The thrown message names the expected layout file and the received tag, so a mismatch
      // shows both values side by side.
      case  LAYOUT_ACTIVITYSPLASHSCREEN: {
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new ActivitySplashScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLITSVIEW: {
        if ("layout/activity_splits_view_0".equals(tag)) {
          return new ActivitySplitsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splits_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHIRDPARTYSETTINGS: {
        if ("layout/activity_third_party_settings_0".equals(tag)) {
          return new ActivityThirdPartySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_third_party_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVALIDATINGWORKOUTS: {
        if ("layout/activity_validating_workouts_0".equals(tag)) {
          return new ActivityValidatingWorkoutsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_validating_workouts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOICEFEEDBACKSETTINGSRECYCLER: {
        if ("layout/activity_voice_feedback_settings_recycler_0".equals(tag)) {
          return new ActivityVoiceFeedbackSettingsRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_feedback_settings_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWHATSNEW: {
        if ("layout/activity_whats_new_0".equals(tag)) {
          return new ActivityWhatsNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_whats_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORKOUTBUILDER: {
        if ("layout/activity_workout_builder_0".equals(tag)) {
          return new ActivityWorkoutBuilderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_workout_builder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORKOUTLIST: {
        if ("layout/activity_workout_list_0".equals(tag)) {
          return new ActivityWorkoutListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_workout_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYZENDESKSUBMITTICKET: {
        if ("layout/activity_zendesk_submit_ticket_0".equals(tag)) {
          return new ActivityZendeskSubmitTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zendesk_submit_ticket is invalid. Received: " + tag);
      }
      // Banner layouts follow the same rule as activities: one exact tag and one binding class per
      // id.
      case  LAYOUT_BANNERSTREAMINFO: {
        if ("layout/banner_stream_info_0".equals(tag)) {
          return new BannerStreamInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_stream_info is invalid. Received: " + tag);
      }
      case  LAYOUT_BANNERSTREAMWORKOUT: {
        if ("layout/banner_stream_workout_0".equals(tag)) {
          return new BannerStreamWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_stream_workout is invalid. Received: " + tag);
      }
      case  LAYOUT_BANNERTRIALUSER: {
        if ("layout/banner_trial_user_0".equals(tag)) {
          return new BannerTrialUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_trial_user is invalid. Received: " + tag);
      }
      case  LAYOUT_BANNERUPGRADEPRO: {
        if ("layout/banner_upgrade_pro_0".equals(tag)) {
          return new BannerUpgradeProBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_upgrade_pro is invalid. Received: " + tag);
      }
      case  LAYOUT_BASECAMPCHALLENGEINVITEBANNER: {
        if ("layout/basecamp_challenge_invite_banner_0".equals(tag)) {
          return new BasecampChallengeInviteBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for basecamp_challenge_invite_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLBASECAMPCHALLENGEBANNER: {
        if ("layout/cell_basecamp_challenge_banner_0".equals(tag)) {
          return new CellBasecampChallengeBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_basecamp_challenge_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLBIALINECHART: {
        if ("layout/cell_bia_linechart_0".equals(tag)) {
          return new CellBiaLinechartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_bia_linechart is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLCOMPLETEDWORKOUT: {
        if ("layout/cell_completed_workout_0".equals(tag)) {
          return new CellCompletedWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_completed_workout is invalid. Received: " + tag);
      }
      // cell_dashboard_barchart (77) and cell_zones_barchart (86) share a suffix but not a tag, so
      // each is accepted only by its own case.
      case  LAYOUT_CELLDASHBOARDBARCHART: {
        if ("layout/cell_dashboard_barchart_0".equals(tag)) {
          return new CellDashboardBarchartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_dashboard_barchart is invalid. Received: " + tag);
      }
      // cell_last_workout and cell_last_workout_loading have separate tags. A view inflated from
      // either one is rejected by the other's case, even though one name is a prefix of the other.
      case  LAYOUT_CELLLASTWORKOUT: {
        if ("layout/cell_last_workout_0".equals(tag)) {
          return new CellLastWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_last_workout is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLLASTWORKOUTLOADING: {
        if ("layout/cell_last_workout_loading_0".equals(tag)) {
          return new CellLastWorkoutLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_last_workout_loading is invalid. Received: " + tag);
      }
      // This tag spells lastworkout without an underscore, unlike cell_last_workout above. It must
      // match the layout file name character for character.
      case  LAYOUT_CELLLASTWORKOUTLINECHART: {
        if ("layout/cell_lastworkout_linechart_0".equals(tag)) {
          return new CellLastworkoutLinechartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_lastworkout_linechart is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLLASTWORKOUTMAP: {
        if ("layout/cell_lastworkout_map_0".equals(tag)) {
          return new CellLastworkoutMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_lastworkout_map is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLSOCIALCAREERGOAT: {
        if ("layout/cell_social_career_goat_0".equals(tag)) {
          return new CellSocialCareerGoatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_social_career_goat is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLSOCIALCAREERSTATUS: {
        if ("layout/cell_social_career_status_0".equals(tag)) {
          return new CellSocialCareerStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_social_career_status is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLSOCIALCAREERSTATUSNOWORKOUTS: {
        if ("layout/cell_social_career_status_no_workouts_0".equals(tag)) {
          return new CellSocialCareerStatusNoWorkoutsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_social_career_status_no_workouts is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLSOCIALPROFILEHEADER: {
        if ("layout/cell_social_profile_header_0".equals(tag)) {
          return new CellSocialProfileHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_social_profile_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLZONESBARCHART: {
        if ("layout/cell_zones_barchart_0".equals(tag)) {
          return new CellZonesBarchartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_zones_barchart is invalid. Received: " + tag);
      }
      // First fragment case, id 87. Fragments up to id 100 share this helper with activities,
      // banners and cells.
      case  LAYOUT_FRAGMENTACTIVEWORKOUTMAP: {
        if ("layout/fragment_active_workout_map_0".equals(tag)) {
          return new FragmentActiveWorkoutMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_workout_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVEWORKOUTSETTINGS: {
        if ("layout/fragment_active_workout_settings_0".equals(tag)) {
          return new FragmentActiveWorkoutSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_workout_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCOMMUNITYPROFILE: {
        if ("layout/fragment_add_community_profile_0".equals(tag)) {
          return new FragmentAddCommunityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_community_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAGREEMENTSIGNATURE: {
        if ("layout/fragment_agreement_signature_0".equals(tag)) {
          return new FragmentAgreementSignatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_agreement_signature is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBARCHART: {
        if ("layout/fragment_bar_chart_0".equals(tag)) {
          return new FragmentBarChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bar_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLASSBOOKING: {
        if ("layout/fragment_class_booking_0".equals(tag)) {
          return new FragmentClassBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_class_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPLETEDWORKOUTLIST: {
        if ("layout/fragment_completed_workout_list_0".equals(tag)) {
          return new FragmentCompletedWorkoutListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_completed_workout_list is invalid. Received: " + tag);
      }
      // fragment_dashboard (94) and fragment_dashboard_customize (95) have separate tags, and the
      // exact equals keeps the shorter name from matching the longer one.
      case  LAYOUT_FRAGMENTDASHBOARD: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new FragmentDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARDCUSTOMIZE: {
        if ("layout/fragment_dashboard_customize_0".equals(tag)) {
          return new FragmentDashboardCustomizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_customize is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFREEINTENSITYHALO: {
        if ("layout/fragment_free_intensity_halo_0".equals(tag)) {
          return new FragmentFreeIntensityHaloBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_free_intensity_halo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFREELINECHART: {
        if ("layout/fragment_free_line_chart_0".equals(tag)) {
          return new FragmentFreeLineChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_free_line_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFREEPIECHART: {
        if ("layout/fragment_free_pie_chart_0".equals(tag)) {
          return new FragmentFreePieChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_free_pie_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTENSITYHALO: {
        if ("layout/fragment_intensity_halo_0".equals(tag)) {
          return new FragmentIntensityHaloBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intensity_halo is invalid. Received: " + tag);
      }
      // Id 100 closes this block. Any layout numbered from 51 to 100 belongs in this switch.
      case  LAYOUT_FRAGMENTJOINCOMMUNITY: {
        if ("layout/fragment_join_community_0".equals(tag)) {
          return new FragmentJoinCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_community is invalid. Received: " + tag);
      }
    }
    // As in the first helper, only ids without a case reach this line, and ids 51 to 100 all have
    // one.
    return null;
  }

  /**
   * Handles internal ids 101 to 111, the remaining fragments. Ids up to 150 would still be routed
   * here before getDataBinder needed a fourth branch.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 101: (101 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTLINECHART: {
        if ("layout/fragment_line_chart_0".equals(tag)) {
          return new FragmentLineChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_line_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEDIACONTROL: {
        if ("layout/fragment_media_control_0".equals(tag)) {
          return new FragmentMediaControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media_control is invalid. Received: " + tag);
      }
      // fragment_onboarding (103) and activity_onboarding (22) are separate layouts with separate
      // ids and tags, handled in different helpers.
      case  LAYOUT_FRAGMENTONBOARDING: {
        if ("layout/fragment_onboarding_0".equals(tag)) {
          return new FragmentOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPIECHART: {
        if ("layout/fragment_pie_chart_0".equals(tag)) {
          return new FragmentPieChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pie_chart is invalid. Received: " + tag);
      }
      // fragment_post_media (105) and activity_social_view_post_media (58) are different layouts.
      // They sit in different helpers and construct different binding classes.
      case  LAYOUT_FRAGMENTPOSTMEDIA: {
        if ("layout/fragment_post_media_0".equals(tag)) {
          return new FragmentPostMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_post_media is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOCIALDASHBOARD: {
        if ("layout/fragment_social_dashboard_0".equals(tag)) {
          return new FragmentSocialDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_dashboard is invalid. Received: " + tag);
      }
      // Id 107: (107 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTUSERSETTINGS: {
        if ("layout/fragment_user_settings_0".equals(tag)) {
          return new FragmentUserSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIEWWORKOUT: {
        if ("layout/fragment_view_workout_0".equals(tag)) {
          return new FragmentViewWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_workout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWHATSNEW: {
        if ("layout/fragment_whats_new_0".equals(tag)) {
          return new FragmentWhatsNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_whats_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUT: {
        if ("layout/fragment_workout_0".equals(tag)) {
          return new FragmentWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout is invalid. Received: " + tag);
      }
      // Id 111, the last. A layout added after it would take 112 and need a new case here.
      case  LAYOUT_FRAGMENTWORKOUTSTAB: {
        if ("layout/fragment_workouts_tab_0".equals(tag)) {
          return new FragmentWorkoutsTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workouts_tab is invalid. Received: " + tag);
      }
    }
    // Only an id without a case reaches this line. getDataBinder routes ids 101 to 150 here, but
    // only 101 to 111 have cases.
    return null;
  }

  /**
   * Holds the names of bindable-variable ids for convertBrIdToString. As a nested static class, it
   * is initialized on the first access to sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is a valid key here, unlike in INTERNAL_LAYOUT_ID_LOOKUP, because SparseArray.get
      // reports a missing key as null rather than 0.
      sKeys.put(0, "_all");
      // Any id not put here, such as 2, converts to null in convertBrIdToString.
      sKeys.put(1, "workoutModel");
    }
  }

  /**
   * Backs getLayoutId with a map from tag string to resource id, the inverse of the tag checks in
   * the helper switches. Each string here must equal the literal its case compares against, or a
   * tag would resolve here but then fail in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 111 matches the entry count. HashMap grows past its threshold on its own, so this
     * number is a sizing hint, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(111);

    static {
      // Keys are the full tag strings, including the "layout/" prefix and the "_0" suffix.
      // getLayoutId does no trimming, so a bare name such as "activity_share" is not found.
      sKeys.put("layout/activity_account_settings_recyler_0", R.layout.activity_account_settings_recyler);
      sKeys.put("layout/activity_active_workout_0", R.layout.activity_active_workout);
      sKeys.put("layout/activity_add_community_profile_0", R.layout.activity_add_community_profile);
      sKeys.put("layout/activity_authentication_0", R.layout.activity_authentication);
      sKeys.put("layout/activity_basecamp_agreement_web_view_0", R.layout.activity_basecamp_agreement_web_view);
      sKeys.put("layout/activity_basecamp_create_account_0", R.layout.activity_basecamp_create_account);
      sKeys.put("layout/activity_basecamp_membership_details_0", R.layout.activity_basecamp_membership_details);
      sKeys.put("layout/activity_basecamp_reservations_0", R.layout.activity_basecamp_reservations);
      sKeys.put("layout/activity_custom_detail_select_0", R.layout.activity_custom_detail_select);
      sKeys.put("layout/activity_dashboard_ixtedor_points_info_0", R.layout.activity_dashboard_ixtedor_points_info);
      sKeys.put("layout/activity_edit_workout_0", R.layout.activity_edit_workout);
      sKeys.put("layout/activity_edit_workout_change_type_0", R.layout.activity_edit_workout_change_type);
      sKeys.put("layout/activity_edit_workouts_list_0", R.layout.activity_edit_workouts_list);
      sKeys.put("layout/activity_features_0", R.layout.activity_features);
      sKeys.put("layout/activity_free_view_workout_0", R.layout.activity_free_view_workout);
      sKeys.put("layout/activity_heart_rate_info_recycler_0", R.layout.activity_heart_rate_info_recycler);
      sKeys.put("layout/activity_help_and_support_settings_recycler_0", R.layout.activity_help_and_support_settings_recycler);
      sKeys.put("layout/activity_main_navigation_0", R.layout.activity_main_navigation);
      sKeys.put("layout/activity_main_syncing_0", R.layout.activity_main_syncing);
      sKeys.put("layout/activity_membership_0", R.layout.activity_membership);
      sKeys.put("layout/activity_notes_0", R.layout.activity_notes);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_onboarding_device_connection_0", R.layout.activity_onboarding_device_connection);
      sKeys.put("layout/activity_onboarding_info_0", R.layout.activity_onboarding_info);
      sKeys.put("layout/activity_onboarding_landing_0", R.layout.activity_onboarding_landing);
      sKeys.put("layout/activity_onboarding_tasks_0", R.layout.activity_onboarding_tasks);
      sKeys.put("layout/activity_parse_data_migration_0", R.layout.activity_parse_data_migration);
      sKeys.put("layout/activity_profile_settings_recycler_0", R.layout.activity_profile_settings_recycler);
      sKeys.put("layout/activity_saved_sensor_0", R.layout.activity_saved_sensor);
      sKeys.put("layout/activity_sensor_scanner_0", R.layout.activity_sensor_scanner);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_smart_watch_help_0", R.layout.activity_smart_watch_help);
      sKeys.put("layout/activity_smart_watch_settings_0", R.layout.activity_smart_watch_settings);
      sKeys.put("layout/activity_social_additional_filters_0", R.layout.activity_social_additional_filters);
      sKeys.put("layout/activity_social_challenge_team_view_0", R.layout.activity_social_challenge_team_view);
      sKeys.put("layout/activity_social_challenge_view_0", R.layout.activity_social_challenge_view);
      sKeys.put("layout/activity_social_challenge_view_old_0", R.layout.activity_social_challenge_view_old);
      sKeys.put("layout/activity_social_complete_profile_0", R.layout.activity_social_complete_profile);
      sKeys.put("layout/activity_social_create_comment_0", R.layout.activity_social_create_comment);
      sKeys.put("layout/activity_social_create_group_0", R.layout.activity_social_create_group);
      sKeys.put("layout/activity_social_create_post_0", R.layout.activity_social_create_post);
      sKeys.put("layout/activity_social_edit_bio_0", R.layout.activity_social_edit_bio);
      sKeys.put("layout/activity_social_edit_name_0", R.layout.activity_social_edit_name);
      sKeys.put("layout/activity_social_edit_profile_0", R.layout.activity_social_edit_profile);
      sKeys.put("layout/activity_social_goal_challenge_view_0", R.layout.activity_social_goal_challenge_view);
      sKeys.put("layout/activity_social_group_details_0", R.layout.activity_social_group_details);
      sKeys.put("layout/activity_social_group_invite_0", R.layout.activity_social_group_invite);
      sKeys.put("layout/activity_social_group_view_0", R.layout.activity_social_group_view);
      sKeys.put("layout/activity_social_invite_0", R.layout.activity_social_invite);
      // A HashMap needs no particular entry order. This list follows the internal numbering, which
      // lets it be compared with INTERNAL_LAYOUT_ID_LOOKUP line by line.
      sKeys.put("layout/activity_social_join_community_0", R.layout.activity_social_join_community);
      sKeys.put("layout/activity_social_notifications_0", R.layout.activity_social_notifications);
      sKeys.put("layout/activity_social_post_view_comments_0", R.layout.activity_social_post_view_comments);
      sKeys.put("layout/activity_social_profile_0", R.layout.activity_social_profile);
      sKeys.put("layout/activity_social_requests_0", R.layout.activity_social_requests);
      sKeys.put("layout/activity_social_user_badge_0", R.layout.activity_social_user_badge);
      sKeys.put("layout/activity_social_view_badges_0", R.layout.activity_social_view_badges);
      sKeys.put("layout/activity_social_view_followers_following_0", R.layout.activity_social_view_followers_following);
      sKeys.put("layout/activity_social_view_post_media_0", R.layout.activity_social_view_post_media);
      sKeys.put("layout/activity_social_view_profile_0", R.layout.activity_social_view_profile);
      sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout/activity_splits_view_0", R.layout.activity_splits_view);
      sKeys.put("layout/activity_third_party_settings_0", R.layout.activity_third_party_settings);
      sKeys.put("layout/activity_validating_workouts_0", R.layout.activity_validating_workouts);
      sKeys.put("layout/activity_voice_feedback_settings_recycler_0", R.layout.activity_voice_feedback_settings_recycler);
      sKeys.put("layout/activity_whats_new_0", R.layout.activity_whats_new);
      sKeys.put("layout/activity_workout_builder_0", R.layout.activity_workout_builder);
      sKeys.put("layout/activity_workout_list_0", R.layout.activity_workout_list);
      sKeys.put("layout/activity_zendesk_submit_ticket_0", R.layout.activity_zendesk_submit_ticket);
      // Banner tags follow the same "layout/..._0" form as activity tags, so getLayoutId handles
      // all layout kinds alike.
      sKeys.put("layout/banner_stream_info_0", R.layout.banner_stream_info);
      sKeys.put("layout/banner_stream_workout_0", R.layout.banner_stream_workout);
      sKeys.put("layout/banner_trial_user_0", R.layout.banner_trial_user);
      sKeys.put("layout/banner_upgrade_pro_0", R.layout.banner_upgrade_pro);
      sKeys.put("layout/basecamp_challenge_invite_banner_0", R.layout.basecamp_challenge_invite_banner);
      sKeys.put("layout/cell_basecamp_challenge_banner_0", R.layout.cell_basecamp_challenge_banner);
      sKeys.put("layout/cell_bia_linechart_0", R.layout.cell_bia_linechart);
      sKeys.put("layout/cell_completed_workout_0", R.layout.cell_completed_workout);
      sKeys.put("layout/cell_dashboard_barchart_0", R.layout.cell_dashboard_barchart);
      sKeys.put("layout/cell_last_workout_0", R.layout.cell_last_workout);
      sKeys.put("layout/cell_last_workout_loading_0", R.layout.cell_last_workout_loading);
      // This key must match its case literal exactly. "cell_lastworkout_linechart" has no
      // underscore between last and workout, unlike "cell_last_workout".
      sKeys.put("layout/cell_lastworkout_linechart_0", R.layout.cell_lastworkout_linechart);
      sKeys.put("layout/cell_lastworkout_map_0", R.layout.cell_lastworkout_map);
      sKeys.put("layout/cell_social_career_goat_0", R.layout.cell_social_career_goat);
      sKeys.put("layout/cell_social_career_status_0", R.layout.cell_social_career_status);
      sKeys.put("layout/cell_social_career_status_no_workouts_0", R.layout.cell_social_career_status_no_workouts);
      sKeys.put("layout/cell_social_profile_header_0", R.layout.cell_social_profile_header);
      sKeys.put("layout/cell_zones_barchart_0", R.layout.cell_zones_barchart);
      // Each tag maps back to the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps forward. For
      // example, "layout/fragment_active_workout_map_0" gives
      // R.layout.fragment_active_workout_map, which the forward lookup turns into 87.
      sKeys.put("layout/fragment_active_workout_map_0", R.layout.fragment_active_workout_map);
      sKeys.put("layout/fragment_active_workout_settings_0", R.layout.fragment_active_workout_settings);
      sKeys.put("layout/fragment_add_community_profile_0", R.layout.fragment_add_community_profile);
      sKeys.put("layout/fragment_agreement_signature_0", R.layout.fragment_agreement_signature);
      sKeys.put("layout/fragment_bar_chart_0", R.layout.fragment_bar_chart);
      sKeys.put("layout/fragment_class_booking_0", R.layout.fragment_class_booking);
      sKeys.put("layout/fragment_completed_workout_list_0", R.layout.fragment_completed_workout_list);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_dashboard_customize_0", R.layout.fragment_dashboard_customize);
      sKeys.put("layout/fragment_free_intensity_halo_0", R.layout.fragment_free_intensity_halo);
      sKeys.put("layout/fragment_free_line_chart_0", R.layout.fragment_free_line_chart);
      sKeys.put("layout/fragment_free_pie_chart_0", R.layout.fragment_free_pie_chart);
      sKeys.put("layout/fragment_intensity_halo_0", R.layout.fragment_intensity_halo);
      sKeys.put("layout/fragment_join_community_0", R.layout.fragment_join_community);
      sKeys.put("layout/fragment_line_chart_0", R.layout.fragment_line_chart);
      sKeys.put("layout/fragment_media_control_0", R.layout.fragment_media_control);
      sKeys.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_pie_chart_0", R.layout.fragment_pie_chart);
      sKeys.put("layout/fragment_post_media_0", R.layout.fragment_post_media);
      sKeys.put("layout/fragment_social_dashboard_0", R.layout.fragment_social_dashboard);
      sKeys.put("layout/fragment_user_settings_0", R.layout.fragment_user_settings);
      sKeys.put("layout/fragment_view_workout_0", R.layout.fragment_view_workout);
      sKeys.put("layout/fragment_whats_new_0", R.layout.fragment_whats_new);
      sKeys.put("layout/fragment_workout_0", R.layout.fragment_workout);
      // Last of 111 entries. A duplicated key would silently replace an earlier value, since
      // HashMap.put overwrites.
      sKeys.put("layout/fragment_workouts_tab_0", R.layout.fragment_workouts_tab);
    }
  }
}
