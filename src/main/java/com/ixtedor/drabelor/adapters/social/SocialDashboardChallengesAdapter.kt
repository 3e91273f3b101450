/*
 * Fills a RecyclerView on the social dashboard from a mixed list. Each entry's runtime class picks
 * a view type, the view type picks a layout and holder, and a configure method for that type fills
 * the holder. Active and past challenges share one progress renderer that chooses a target badge
 * and sizes a progress bar. Upcoming, suggested and featured challenges show dates or a start
 * countdown instead. Suggested and featured cells have a join button that checks whether the user
 * may interact, shows the fragment's joining overlay and refreshes the fragment's lists after a
 * successful join. Every challenge cell opens the detail screen by storing its challenge in
 * sqlServer.selectedGoalChallenge, and the context captured when holders are created supplies all
 * strings, colors and activity launches.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.startActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.Shimmer
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialCompleteProfileActivity
import com.ixtedor.drabelor.activities.social.SocialGoalChallengeViewActivity
import com.ixtedor.drabelor.adapters.ActiveGoalChallenge
import com.ixtedor.drabelor.adapters.CommunityDashboardTitleView
import com.ixtedor.drabelor.adapters.FeaturedGoalChallenge
import com.ixtedor.drabelor.adapters.FeaturedGoalChallengeView
import com.ixtedor.drabelor.adapters.GoalChallengeJoinableView
import com.ixtedor.drabelor.adapters.GoalChallengeView
import com.ixtedor.drabelor.adapters.LoadingView
import com.ixtedor.drabelor.adapters.PastGoalChallenge
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.adapters.SuggestedGoalChallenge
import com.ixtedor.drabelor.adapters.UpcomingGoalChallenge
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.fragments.SocialDashboardFragment
import com.ixtedor.drabelor.sql.LeaderboardType
import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct
import com.ixtedor.drabelor.sql.UserStatusType

import drabelor.getDateShortString
import drabelor.getLocalizedString
import drabelor.motifitLibShared.ApplicationNameType

import kotlin.math.roundToInt

/**
 * The adapter only reads the list and never changes it. Each entry must be an Int or one of the
 * cell classes tested in getItemViewType, because every configure method casts the entry at its
 * position to the class its view type implies.
 */
class SocialDashboardChallengesAdapter(private val challengeDashboardCells: List<Any>, val socialDashboardFragment: SocialDashboardFragment): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "SocialDashboardChallengesAdapter"
    /**
     * These view-type codes are returned by getItemViewType and switched on in onCreateViewHolder
     * and onBindViewHolder. Active, upcoming and past challenges inflate the same layout and
     * holder class but keep separate codes. RecyclerView pools holders by view type, so each
     * binder only receives holders that were built and bound for its own kind of cell.
     */
    private val ACTIVE_GOALCHALLENGE = 0
    private val UPCOMING_GOALCHALLENGE = 1
    private val JOINABLECHALLENGE = 2
    private val LOADING = 3
    private val TITLE = 4
    private val FEATURED = 5
    private val PAST_CHALLENGES = 6

    /**
     * This is set from the parent's context every time a holder is created. RecyclerView creates a
     * holder before it binds one, so the field is set before any configure method reads it. String
     * lookups, colors, alerts and activity launches in this adapter all go through it.
     */
    lateinit var actContext : Context

    /**
     * Maps a view-type code to a layout and holder class. Active, upcoming and past codes all
     * inflate cell_goalchallenge. Any unknown code, including the -1 that getItemViewType returns
     * for an unrecognised entry, falls to the title layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        this.actContext = parent.context
        val cellView: View

        return when {
            viewType == ACTIVE_GOALCHALLENGE -> {
                cellView = inflater.inflate(R.layout.cell_goalchallenge, parent, false)
                GoalChallengeView(cellView)
            }
            viewType == UPCOMING_GOALCHALLENGE -> {
                cellView = inflater.inflate(R.layout.cell_goalchallenge, parent, false)
                GoalChallengeView(cellView)
            }
            viewType == JOINABLECHALLENGE -> {
                cellView = inflater.inflate(R.layout.cell_joinable_goalchallenge, parent, false)
                GoalChallengeJoinableView(cellView)
            }
            viewType == LOADING -> {
                cellView = inflater.inflate(R.layout.cell_social_header_loading, parent, false)
                LoadingView(cellView)
            }
            viewType == TITLE -> {
                cellView = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
                CommunityDashboardTitleView(cellView)
            }
            viewType == FEATURED -> {
                cellView = inflater.inflate(R.layout.cell_featured_goalchallenge, parent, false)
                FeaturedGoalChallengeView(cellView)
            }
            viewType == PAST_CHALLENGES -> {
                cellView = inflater.inflate(R.layout.cell_goalchallenge, parent, false)
                GoalChallengeView(cellView)
            }
            else -> {
                cellView = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
                CommunityDashboardTitleView(cellView)
            }
        }
    }

    /**
     * The holder's view type was computed from the same position, so the holder cast and the entry
     * cast match. Active and past entries are unwrapped here and passed on as the bare challenge.
     * For past entries the renderer is told to hide the days-left text. The other binders look up
     * their entry by position. A -1 view type has no branch, so such a cell stays as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType

        when (viewType) {
            ACTIVE_GOALCHALLENGE -> {
                configureGoalChallengeProgress(holder as GoalChallengeView, (challengeDashboardCells[position] as ActiveGoalChallenge).challenge)
            }
            UPCOMING_GOALCHALLENGE -> {
                configureUpcomingGoalChallenge(holder as GoalChallengeView, position)
            }
            JOINABLECHALLENGE -> {
                configureJoinableChallenge(holder as GoalChallengeJoinableView, position)
            }
            LOADING -> {
                configureLoading(holder as LoadingView)
            }
            TITLE -> {
                configureDashboardTitles(holder as CommunityDashboardTitleView, position)
            }
            FEATURED -> {
                configureFeaturedChallenge(holder as FeaturedGoalChallengeView, position)
            }
            PAST_CHALLENGES -> {
                configureGoalChallengeProgress(holder as GoalChallengeView, (challengeDashboardCells[position] as PastGoalChallenge).challenge, true)
            }
        }
    }

    /**
     * Entries are classified by runtime class, and the first match wins. A bare Int entry marks a
     * loading placeholder whatever its value. Any other class yields -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            challengeDashboardCells[position] is ActiveGoalChallenge -> ACTIVE_GOALCHALLENGE
            challengeDashboardCells[position] is UpcomingGoalChallenge -> UPCOMING_GOALCHALLENGE
            challengeDashboardCells[position] is SuggestedGoalChallenge -> JOINABLECHALLENGE
            challengeDashboardCells[position] is Int -> LOADING
            challengeDashboardCells[position] is SocialDashboardTitles -> TITLE
            challengeDashboardCells[position] is FeaturedGoalChallenge -> FEATURED
            challengeDashboardCells[position] is PastGoalChallenge -> PAST_CHALLENGES
            else -> -1
        }
    }

    /**
     * There is one cell per list entry, with titles and loading placeholders counted like
     * challenges.
     */
    override fun getItemCount(): Int {
        return challengeDashboardCells.size
    }

    /**
     * Shows the title text of a SocialDashboardTitles entry; nothing else on the holder changes.
     */
    private fun configureDashboardTitles(vh: CommunityDashboardTitleView, position: Int) {
        val title = challengeDashboardCells[position] as SocialDashboardTitles

        vh.dashboardTitle.text = title.title
    }

    /**
     * Binds a suggested challenge: artwork or a tinted fallback icon, the join button, the tap to
     * open details, text, a date range and up to three activity-type icons. Visibility and tint
     * are set on every bind because the holder may last have shown another suggested challenge.
     */
    private fun configureJoinableChallenge(vh: GoalChallengeJoinableView, position: Int) {
        val challengeCell = challengeDashboardCells[position] as SuggestedGoalChallenge

        // The image path arrives through a callback. A non-null path first clears any color filter
        // and tint list left from a fallback, so the loaded picture shows in its own colors.
        challengeCell.challenge.goalChallenge.getFeaturedImage {
            val imagePath = it

            if (imagePath != null) {
                vh.imgIcon.clearColorFilter()
                vh.imgIcon.imageTintList = null
                Glide.with(IXTEDORPulse.context)
                        .load(imagePath)
                        .into(vh.imgIcon)
            } else {
                // Fallback when there is no image: the generic group drawable, tinted by the last
                // digit of the challenge id.
                vh.imgIcon.setImageResource(R.drawable.group)

                // The id string is parsed as a decimal number and reduced modulo 10. For id 1237
                // the remainder is 7, which the bands below map to orange. For 1240 the remainder
                // is 0 and for 1239 it is 9, and both fall through to red.
                val goalChallengeId = challengeCell.challenge.goalChallenge.goalChallengeId.toBigDecimal() % (10).toBigDecimal()

                // Remainders come in pairs that share a color: 1–2 blue, 3–4 green, 5–6 yellow and
                // 7–8 orange. Every other remainder is red.
                val colorToTint: Int = when {
                    goalChallengeId <= 2.toBigDecimal() && goalChallengeId >= 1.toBigDecimal() -> {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)
                    }
                    goalChallengeId <= 4.toBigDecimal() && goalChallengeId >= 3.toBigDecimal() -> {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)
                    }
                    goalChallengeId <= 6.toBigDecimal() && goalChallengeId >= 5.toBigDecimal() -> {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)
                    }
                    goalChallengeId <= 8.toBigDecimal() && goalChallengeId >= 7.toBigDecimal() -> {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)
                    }
                    else -> {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                    }
                }

                // Both a SRC_ATOP color filter and an image tint list carry the color. The image
                // branch above clears both, so any change to how the tint is applied must change
                // both branches together.
                val colorFilter: ColorFilter = PorterDuffColorFilter(colorToTint, PorterDuff.Mode.SRC_ATOP)
                vh.imgIcon.colorFilter = colorFilter
                vh.imgIcon.imageTintList = ColorStateList.valueOf(colorToTint)
            }
        }

        // In the basecamp and sumhiit application types the join button is hidden. For any other
        // type this code leaves its visibility as it is.
        when (motiFitLib.applicationType) {
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                vh.btnJoin.visibility = View.GONE
            }
            else -> {
                //Nothing
            }
        }


        // Join flow. When sqlServer says the user may interact, the fragment's joining overlay
        // stays visible until the join callback returns. Otherwise the user is led to fix the
        // profile: a missing username opens the profile-completion screen, and an inactive status
        // asks to reactivate. With no current user, or with a username and any status other than
        // inactive, the tap does nothing.
        vh.btnJoin.setOnClickListener {
            if (sqlServer.verifyIfUserCanInteract()) {
                socialDashboardFragment.binding.joiningChallengeLayout.visibility = View.VISIBLE

                // The overlay is hidden first in every outcome. An error with a message shows an
                // alert and skips the success branch even if success is true. An error without a
                // message, together with a false success, shows nothing more. On success the
                // user's current challenges are fetched again, then the suggested ones, and the
                // fragment reloads its lists only after both callbacks have run, whatever errors
                // they report.
                challengeCell.challenge.joinGoalChallenge { success, error ->
                    socialDashboardFragment.binding.joiningChallengeLayout.visibility = View.GONE

                    val errorMessage = error?.message

                    when {
                        (error != null && errorMessage != null) -> {
                            motiFitLib.showAlertWithTitle(actContext.getString(R.string.kAppName), errorMessage, actContext)
                        }
                        success -> {
                            sqlServer.getCurrentUserChallenges("SocialDashboardChallengesAdapter btnJoin", true) { _, currentChallengeError ->
                                sqlServer.getSuggestedGoalChallenges(true) { _, suggestedChallengeError ->
                                    socialDashboardFragment.loadChallenges()
                                }
                            }
                        }
                    }
                }
            }else{
                // This branch runs only when the user may not interact, so it works out the reason
                // from the current user's profile.
                val currentUser = sqlServer.currentUser

                if (currentUser != null) {
                    if (currentUser.username == null){
                        val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                        startActivity(actContext, intent, null)
                    }else{
                        if (currentUser.status == UserStatusType.inactive){
                            val title = actContext.getString(R.string.DatabaseActivateYourProfile)
                            val message = actContext.getString(R.string.DatabaseActivateCommunityProfile)
                            val actionString = actContext.getString(R.string.DatabaseActivate)
                            val cancelString = actContext.getString(R.string.GeneralCancel)

                            // Confirming sets the status to active and then broadcasts
                            // PROFILE_UPDATED whatever the update's result; the result only goes
                            // to the debug log. Cancelling changes nothing.
                            motiFitLib.showAlertConfirmDestructiveAction(title, message, actContext, actionString, cancelString) {
                                if (it) {
                                    currentUser.updateUserStatus(UserStatusType.active) { success, error ->
                                        motiFitLib.debugLog("User Status Updated $success")
                                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        // The detail intent carries no extras, so the chosen challenge is handed over through
        // sqlServer.selectedGoalChallenge, which must be set before the launch.
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings a running instance of the detail activity forward
        // instead of stacking a new one.
        vh.parentLayout.setOnClickListener {
            val intent = Intent(actContext, SocialGoalChallengeViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            sqlServer.selectedGoalChallenge = challengeCell.challenge

            startActivity(actContext, intent, null)
        }

        vh.txtTitle.text = challengeCell.challenge.goalChallenge.name
        vh.txtDescription.text = challengeCell.challenge.goalChallenge.shortDescription
        // Shows the start date without its year and the end date with its year, joined by the
        // GeneralValueToValue format string.
        val yearValueToYearValue = actContext.getString(R.string.GeneralValueToValue, challengeCell.challenge.goalChallenge.startDate.getDateShortString(IXTEDORPulse.mLocale, includeYear = false), challengeCell.challenge.goalChallenge.endDate.getDateShortString(IXTEDORPulse.mLocale, includeYear = true))
        vh.txtDates.text = yearValueToYearValue
        // All three type icons are made visible first. A holder that hid some of them on an
        // earlier bind is reset before the count check below hides the unused ones again.
        vh.imgPrimaryType.visibility = View.VISIBLE
        vh.imgSecondaryType.visibility = View.VISIBLE
        vh.imgTertiaryType.visibility = View.VISIBLE

        val iconTypes = challengeCell.challenge.goalChallenge.iconTypes
        // Type icons are always tinted with the light text color, whatever the challenge.
        val colorFilter = PorterDuffColorFilter(ContextCompat.getColor(actContext, R.color.kGuiColorTextLight), PorterDuff.Mode.SRC_ATOP)

        vh.imgPrimaryType.setColorFilter(colorFilter)
        vh.imgSecondaryType.setColorFilter(colorFilter)
        vh.imgTertiaryType.setColorFilter(colorFilter)

        // A list of one, two or three types fills that many icon slots in order and hides the
        // others. An empty list hides all three.
        when {
            iconTypes.isEmpty() -> {
                vh.imgPrimaryType.visibility = View.GONE
                vh.imgSecondaryType.visibility = View.GONE
                vh.imgTertiaryType.visibility = View.GONE
            }
            else -> {
                var currentType = iconTypes[0]

                vh.imgPrimaryType.setImageResource(motiFitLib.getIconImage(currentType))

                when (iconTypes.size) {
                    1 -> {
                        vh.imgSecondaryType.visibility = View.GONE
                        vh.imgTertiaryType.visibility = View.GONE
                    }
                    2 -> {
                        currentType = iconTypes[1]
                        vh.imgTertiaryType.visibility = View.GONE
                        vh.imgSecondaryType.setImageResource(motiFitLib.getIconImage(currentType))
                    }
                    3 -> {
                        currentType = iconTypes[1]
                        vh.imgSecondaryType.setImageResource(motiFitLib.getIconImage(currentType))
                        currentType = iconTypes[2]
                        vh.imgTertiaryType.setImageResource(motiFitLib.getIconImage(currentType))
                    }
                }
            }
        }
    }

    /**
     * Builds a shimmer with a faint base, a full-strength highlight and a 2500 ms pause between
     * sweeps, then starts it. This runs on every bind of a loading cell, so a reused holder gets a
     * fresh shimmer.
     */
    private fun configureLoading(vh: LoadingView) {
        val shimmer = Shimmer.ColorHighlightBuilder()
                .setBaseAlpha(0.3f)
                .setHighlightAlpha(1.0f)
                .setRepeatDelay(2500)
                .build()

        vh.shimmerView.setShimmer(shimmer)
        vh.shimmerView.startShimmer()
    }

    /**
     * Binds a featured challenge much like a suggested one and adds a start countdown. The
     * fallback tint comes from a different part of the id, the date text is not set, and the join
     * button is not hidden for any application type.
     */
    private fun configureFeaturedChallenge(vh: FeaturedGoalChallengeView, position: Int) {
        val challengeCell = challengeDashboardCells[position] as FeaturedGoalChallenge

        challengeCell.challenge.goalChallenge.getFeaturedImage {
            val imagePath = it

            if (imagePath != null) {
                vh.imgFeatured.clearColorFilter()
                vh.imgFeatured.imageTintList = null
                Glide.with(IXTEDORPulse.context)
                        .load(imagePath)
                        .into(vh.imgFeatured)
            } else {
                vh.imgFeatured.setImageResource(R.drawable.group)

                // Takes the characters from index 10 to the end of the id and reads them as a
                // Long, then uses the last digit of that number. For id 123456789012 the suffix is
                // "12", and 12 mod 10 is 2, so the icon is blue.
                val lastTwoChars = challengeCell.challenge.goalChallenge.goalChallengeId.substring(10)

                // If the suffix does not parse as a number, no tint is set here and the group
                // drawable is shown as loaded.
                lastTwoChars.toLongOrNull()?.let { lastNumber ->
                    val colorToTint: Int = when (lastNumber % 10){
                        in 1..2 -> {
                            ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)
                        }
                        in 3..4 -> {
                            ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)
                        }
                        in 5..6 -> {
                            ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)
                        }
                        in 7..8 -> {
                            ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)
                        }
                        else -> {
                            ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                        }
                    }

                    // As in the suggested cell, the color goes on both the color filter and the
                    // tint list, which the image branch clears together.
                    val colorFilter: ColorFilter = PorterDuffColorFilter(colorToTint, PorterDuff.Mode.SRC_ATOP)
                    vh.imgFeatured.colorFilter = colorFilter
                    vh.imgFeatured.imageTintList = ColorStateList.valueOf(colorToTint)
                }
            }
        }

        // Runs the same join and profile-repair flow as the suggested cell. Only the label passed
        // to getCurrentUserChallenges differs.
        vh.btnJoin.setOnClickListener {
            if (sqlServer.verifyIfUserCanInteract()) {
                socialDashboardFragment.binding.joiningChallengeLayout.visibility = View.VISIBLE

                challengeCell.challenge.joinGoalChallenge { success, error ->
                    socialDashboardFragment.binding.joiningChallengeLayout.visibility = View.GONE

                    val errorMessage = error?.message

                    when {
                        (error != null && errorMessage != null) -> {
                            motiFitLib.showAlertWithTitle(actContext.getString(R.string.kAppName), errorMessage, actContext)
                        }
                        success -> {
                            sqlServer.getCurrentUserChallenges("btnJoin SocialDashboardChallengesAdapter", true) { _, currentChallengeError ->
                                sqlServer.getSuggestedGoalChallenges(true) { _, suggestedChallengeError ->
                                    socialDashboardFragment.loadChallenges()
                                }
                            }
                        }
                    }
                }

            }else{
                val currentUser = sqlServer.currentUser

                if (currentUser != null) {
                    if (currentUser.username == null){
                        val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                        startActivity(actContext, intent, null)
                    }else{
                        if (currentUser.status == UserStatusType.inactive){
                            val title = actContext.getString(R.string.DatabaseActivateYourProfile)
                            val message = actContext.getString(R.string.DatabaseActivateCommunityProfile)
                            val actionString = actContext.getString(R.string.DatabaseActivate)
                            val cancelString = actContext.getString(R.string.GeneralCancel)

                            motiFitLib.showAlertConfirmDestructiveAction(title, message, actContext, actionString, cancelString) {
                                if (it) {
                                    currentUser.updateUserStatus(UserStatusType.active) { success, error ->
                                        motiFitLib.debugLog("User Status Updated $success")
                                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

        // Opens the same detail screen, again handing the challenge over through
        // sqlServer.selectedGoalChallenge before the launch.
        vh.parentLayout.setOnClickListener {
            val intent = Intent(actContext, SocialGoalChallengeViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            sqlServer.selectedGoalChallenge = challengeCell.challenge

            startActivity(actContext, intent, null)
        }

        vh.txtTitle.text = challengeCell.challenge.goalChallenge.name
        vh.txtDescription.text = challengeCell.challenge.goalChallenge.shortDescription
        // Icons are reset to visible and then filled or hidden by the count, as in the other
        // binders.
        vh.imgPrimaryType.visibility = View.VISIBLE
        vh.imgSecondaryType.visibility = View.VISIBLE
        vh.imgTertiaryType.visibility = View.VISIBLE

        val iconTypes = challengeCell.challenge.goalChallenge.iconTypes
        val colorFilter = PorterDuffColorFilter(ContextCompat.getColor(actContext, R.color.kGuiColorTextLight), PorterDuff.Mode.SRC_ATOP)

        vh.imgPrimaryType.setColorFilter(colorFilter)
        vh.imgSecondaryType.setColorFilter(colorFilter)
        vh.imgTertiaryType.setColorFilter(colorFilter)

        when {
            iconTypes.isEmpty() -> {
                vh.imgPrimaryType.visibility = View.GONE
                vh.imgSecondaryType.visibility = View.GONE
                vh.imgTertiaryType.visibility = View.GONE
            }
            else -> {
                var currentType = iconTypes[0]

                vh.imgPrimaryType.setImageResource(motiFitLib.getIconImage(currentType))

                when (iconTypes.size) {
                    1 -> {
                        vh.imgSecondaryType.visibility = View.GONE
                        vh.imgTertiaryType.visibility = View.GONE
                    }
                    2 -> {
                        currentType = iconTypes[1]
                        vh.imgTertiaryType.visibility = View.GONE
                        vh.imgSecondaryType.setImageResource(motiFitLib.getIconImage(currentType))
                    }
                    3 -> {
                        currentType = iconTypes[1]
                        vh.imgSecondaryType.setImageResource(motiFitLib.getIconImage(currentType))
                        currentType = iconTypes[2]
                        vh.imgTertiaryType.setImageResource(motiFitLib.getIconImage(currentType))
                    }
                }
            }
        }

        // When startsIn is null, the countdown views become INVISIBLE, so they keep their space in
        // the layout. A value of exactly 1 selects the SocialGoalChallengeStartsInDay string, and
        // any other value, such as 0 or 3, selects SocialGoalChallengeStartsInDays.
        when (val startsIn = challengeCell.challenge.goalChallenge.startsIn) {
            null -> {
                vh.startsInLayout.visibility = View.INVISIBLE
                vh.txtStartsIn.visibility = View.INVISIBLE
            }
            else -> {
                var startsInString = actContext.getString(R.string.SocialGoalChallengeStartsInDays, startsIn.getLocalizedString(IXTEDORPulse.mLocale))

                if (startsIn == 1) {
                    startsInString = actContext.getString(R.string.SocialGoalChallengeStartsInDay, startsIn.getLocalizedString(IXTEDORPulse.mLocale))
                }
                vh.startsInLayout.visibility = View.VISIBLE
                vh.txtStartsIn.visibility = View.VISIBLE
                vh.txtStartsIn.text = startsInString
            }
        }

    }

    /**
     * Renders an active or past challenge: title, type icons, days left, a target badge, and a
     * progress bar with minimum and maximum labels. pastCareerLbl only hides the days-left text,
     * which is still filled in.
     */
    private fun configureGoalChallengeProgress(vh: GoalChallengeView, challenge: SqlGoalChallengeStruct, pastCareerLbl: Boolean = false) {
        vh.txtTitle.text = challenge.goalChallenge.name
        vh.imgPrimaryType.visibility = View.VISIBLE
        vh.imgSecondaryType.visibility = View.VISIBLE
        vh.imgTertiaryType.visibility = View.VISIBLE

        val iconTypes = challenge.goalChallenge.iconTypes
        val colorFilter = PorterDuffColorFilter(ContextCompat.getColor(actContext, R.color.kGuiColorTextLight), PorterDuff.Mode.SRC_ATOP)
        vh.imgPrimaryType.setColorFilter(colorFilter)
        vh.imgSecondaryType.setColorFilter(colorFilter)
        vh.imgTertiaryType.setColorFilter(colorFilter)

        when {
            iconTypes.isEmpty() -> {
                vh.imgPrimaryType.visibility = View.GONE
                vh.imgSecondaryType.visibility = View.GONE
                vh.imgTertiaryType.visibility = View.GONE
            }
            else -> {
                var currentType = iconTypes[0]

                vh.imgPrimaryType.setImageResource(motiFitLib.getIconImage(currentType))

                when (iconTypes.size) {
                    1 -> {
                        vh.imgSecondaryType.visibility = View.GONE
                        vh.imgTertiaryType.visibility = View.GONE
                    }
                    2 -> {
                        currentType = iconTypes[1]
                        vh.imgTertiaryType.visibility = View.GONE
                        vh.imgSecondaryType.setImageResource(motiFitLib.getIconImage(currentType))
                    }
                    3 -> {
                        currentType = iconTypes[1]
                        vh.imgSecondaryType.setImageResource(motiFitLib.getIconImage(currentType))
                        currentType = iconTypes[2]
                        vh.imgTertiaryType.setImageResource(motiFitLib.getIconImage(currentType))
                    }
                }
            }
        }

        // This layout is also used for upcoming cells, so the date and countdown views are hidden
        // and the progress block is shown on every bind.
        vh.txtDates.visibility = View.GONE
        vh.txtStartsIn.visibility = View.GONE
        vh.currentChallengeProgressLayout.visibility = View.VISIBLE

        if (pastCareerLbl){
            vh.txtDaysLeft.visibility = View.GONE
        }else{
            vh.txtDaysLeft.visibility = View.VISIBLE
        }


        // A null daysLeft counts as 0. Only exactly 1 uses the singular SocialCareerDayLeft
        // string, while 0, 2 and more use SocialCareerDaysLeft.
        when (val daysLeft = challenge.goalChallenge.daysLeft ?: 0) {
            1 -> {
                vh.txtDaysLeft.text = actContext.getString(R.string.SocialCareerDayLeft, daysLeft.getLocalizedString(IXTEDORPulse.mLocale))
            }
            else -> {
                vh.txtDaysLeft.text = actContext.getString(R.string.SocialCareerDaysLeft, daysLeft.getLocalizedString(IXTEDORPulse.mLocale))
            }
        }

        // When the challenge has no progress value, progress counts as 0.0, which later gives a
        // bar at its base width.
        val progressValue = challenge.goalChallenge.progressValue ?: 0.0
        val allBadges = challenge.goalChallenge.badges
        // The target badge is the first badge in list order whose userBadges list is empty. If
        // every badge has entries, the target is the last badge, and with no badge list it is
        // null. For badges valued 100, 200 and 300 where only the first has userBadges, the target
        // is 200.
        val highestBadge = allBadges?.filter { it.userBadges.isEmpty() }?.let {
            when {
                it.isNotEmpty() -> {
                    it.first()
                }
                else -> { null }
            }
        } ?: allBadges?.lastOrNull()
        // The lower-bound badge is the last one in list order whose value is below the target's.
        // In the example above only 100 is below 200, so the minimum is 100. With a target of 100
        // no badge qualifies, and the minimum label uses 0.
        val lowestBadge = allBadges?.filter { it.value < (highestBadge?.value ?: 0.0) }?.let {
            when {
                it.isNotEmpty() -> { it.last() }
                else -> { null }
            }
        }

        // The badge image is drawn faded at 18% opacity.
        vh.imgBadge.alpha = 0.18f

        highestBadge?.let {
            // The badge path comes back through a callback, and Glide runs only if
            // isValidContextForGlide accepts actContext at that moment. The request caches the
            // original data on disk and asks for high priority.
            it.getBadgeImage(null) {
                val imagePath = it

                if (motiFitLib.isValidContextForGlide(actContext)) {
                    Glide.with(actContext).load(imagePath)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH))
                        .into(vh.imgBadge)
                }
            }
        }

        // When there is no badge, both bounds count as 0.0.
        val highestValue = highestBadge?.value ?: 0.0
        val lowestValue = lowestBadge?.value ?: 0.0

        vh.progressMinMaxLayout.visibility = View.VISIBLE

        // Labels and bar width are set only when the target value is positive; otherwise they are
        // left as they were. Leaderboard types not listed below set no labels but still size the
        // bar.
        if (highestValue > 0){
            when (challenge.goalChallenge.leaderboardType) {
                LeaderboardType.activeCalories -> {
                    // Values are rounded to the nearest integer before they are localized, so
                    // 249.6 calories shows as 250.
                    vh.txtProgressValue.text = progressValue.roundToInt().getLocalizedString(IXTEDORPulse.mLocale)
                    vh.txtProgressGoal.text = actContext.getString(R.string.CustomViewsSlashValueCal, highestValue.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))
                    vh.txtMin.text = actContext.getString(R.string.MetricsCalValue, lowestValue.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))
                    vh.txtMax.text = actContext.getString(R.string.MetricsCalValue, highestValue.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))

                }
                // All three values are converted using the challenge's isMetricDistance flag. The
                // goal string also serves as the maximum label.
                LeaderboardType.cyclingDistance, LeaderboardType.runningDistance , LeaderboardType.distance -> {
                    val progress = motiFitLibCommon.convDistanceToString(progressValue, challenge.goalChallenge.isMetricDistance, 1)
                    val goal = motiFitLibCommon.convDistanceToStringUnits(actContext, highestValue, challenge.goalChallenge.isMetricDistance, 1)
                    val lowest = motiFitLibCommon.convDistanceToStringUnits(actContext, lowestValue, challenge.goalChallenge.isMetricDistance, 1)
                    vh.txtProgressValue.text = progress
                    vh.txtProgressGoal.text = actContext.getString(R.string.GeneralSlashValue, goal)
                    vh.txtMin.text = lowest
                    vh.txtMax.text = goal
                }
                LeaderboardType.workoutTime -> {
                    // Values are cut to whole numbers and multiplied by 1000 before they are
                    // formatted as an interval, so 90.7 becomes 90 and then 90000.
                    val progress = motiFitLibCommon.getHourAndMinutesStringFromInterval(actContext, (progressValue.toLong() * 1000), false)
                    val goal = motiFitLibCommon.getHourAndMinutesStringFromInterval(actContext, (highestValue.toLong() * 1000), false)
                    val lowest = motiFitLibCommon.getHourAndMinutesStringFromInterval(actContext, (lowestValue.toLong() * 1000), false)

                    vh.txtProgressValue.text = progress
                    vh.txtProgressGoal.text = actContext.getString(R.string.GeneralSlashValue, goal)
                    vh.txtMin.text = lowest
                    vh.txtMax.text = goal
                }
                LeaderboardType.ixtedorPoints -> {
                    // As with calories, points are rounded to the nearest integer before they are
                    // localized.
                    vh.txtProgressValue.text = progressValue.roundToInt().getLocalizedString(IXTEDORPulse.mLocale)
                    vh.txtProgressGoal.text = actContext.getString(R.string.CustomViewsSlashValuePts, highestValue.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))
                    vh.txtMin.text = actContext.getString(R.string.WorkoutValuePts, lowestValue.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))
                    vh.txtMax.text = actContext.getString(R.string.WorkoutValuePts, highestValue.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))
                }
                LeaderboardType.workoutCount -> {
                    vh.txtProgressValue.text = progressValue.roundToInt().getLocalizedString(IXTEDORPulse.mLocale)

                    // A rounded goal of exactly 1 uses the singular CustomViewsSlashValueWorkout
                    // string, and the minimum follows the same rule. The minimum and maximum
                    // labels reuse these goal-style strings with their first character removed, so
                    // all three texts come from one format.
                    var progressGoal = actContext.getString(R.string.CustomViewsSlashValueWorkouts, highestValue.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))
                    if (highestValue.roundToInt() == 1) {
                        progressGoal = actContext.getString(R.string.CustomViewsSlashValueWorkout, highestValue.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))
                    }
                    var lowestText = actContext.getString(R.string.CustomViewsSlashValueWorkouts, lowestValue.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))
                    if (lowestValue.roundToInt() == 1) {
                        lowestText = actContext.getString(R.string.CustomViewsSlashValueWorkout, lowestValue.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))
                    }

                    vh.txtProgressGoal.text = progressGoal
                    vh.txtMin.text = lowestText.substring(1)
                    vh.txtMax.text = progressGoal.substring(1)
                }
                else -> {}
            }
            // The bar always keeps a 9% base and scales the other 91% by progress. For progress 50
            // of goal 100: 0.5 gives 0.09 + 0.91 × 0.5 = 0.545. Progress above the goal fills the
            // bar.
            val progressPercent = progressValue / highestValue
            // defaultAdjust is the bar's base fraction, and the remaining share, defaultFill,
            // grows with progress.
            val defaultAdjust = 0.09
            val defaultFill = 1-defaultAdjust

            val finalProgress = defaultAdjust + (defaultFill * progressPercent.coerceAtMost(1.0))

            // At 5% progress or less the bar shows only its 9% base, as the layout sets it.
            if (progressPercent > 0.05){
                // Above the threshold the width is set to 0, which ConstraintLayout treats as
                // match-constraint, so matchConstraintPercentWidth takes effect. For progress 6 of
                // goal 100 the fraction is 0.06 and the bar is 0.09 + 0.91 × 0.06 = 0.1446 of the
                // available width.
                val params = vh.challengeProgress.layoutParams as ConstraintLayout.LayoutParams
                params.width = 0
                params.matchConstraintPercentWidth = finalProgress.toFloat()

                // Reassigning layoutParams makes the view request a new layout with the new
                // percentage, and postInvalidate asks for a redraw.
                vh.challengeProgress.layoutParams = params
                vh.challengeProgress.postInvalidate()
            } else {
                val params = vh.challengeProgress.layoutParams as ConstraintLayout.LayoutParams
                // The percentage goes back to the 9% base so that a holder that showed a fuller
                // bar earlier shrinks again.
                params.matchConstraintPercentWidth = defaultAdjust.toFloat()
                vh.challengeProgress.layoutParams = params
            }
        }

        // A tap opens the detail screen for the challenge passed in, using the same hand-off
        // through sqlServer.selectedGoalChallenge as the other cells.
        vh.parentLayout.setOnClickListener {
            val intent = Intent(actContext, SocialGoalChallengeViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            sqlServer.selectedGoalChallenge = challenge

            startActivity(actContext, intent, null)
        }
    }

    /**
     * Binds an upcoming challenge: it hides the progress block and shows the title, date range, an
     * optional countdown and type icons.
     */
    private fun configureUpcomingGoalChallenge(vh: GoalChallengeView, position: Int) {
        val challengeCell = challengeDashboardCells[position] as UpcomingGoalChallenge

        // This holder comes from the upcoming pool, so it was never bound by the progress
        // renderer. txtDates was therefore never hidden and needs no reset, while the progress
        // block is hidden on every bind.
        vh.currentChallengeProgressLayout.visibility = View.GONE
        vh.txtTitle.text = challengeCell.challenge.goalChallenge.name
        val yearValueToYearValue = actContext.getString(R.string.GeneralValueToValue, challengeCell.challenge.goalChallenge.startDate.getDateShortString(IXTEDORPulse.mLocale, includeYear = false), challengeCell.challenge.goalChallenge.endDate.getDateShortString(IXTEDORPulse.mLocale, includeYear = true))
        vh.txtDates.text = yearValueToYearValue

        // Unlike the featured cell, a null startsIn removes the countdown with GONE. A value of
        // exactly 1 selects the singular string and any other value the plural one.
        when (val startsIn = challengeCell.challenge.goalChallenge.startsIn) {
            null -> {
                vh.txtStartsIn.visibility = View.GONE
            }
            else -> {
                var startsInString = actContext.getString(R.string.SocialGoalChallengeStartsInDays, startsIn.getLocalizedString(IXTEDORPulse.mLocale))

                if (startsIn == 1) {
                    startsInString = actContext.getString(R.string.SocialGoalChallengeStartsInDay, startsIn.getLocalizedString(IXTEDORPulse.mLocale))
                }

                vh.txtStartsIn.visibility = View.VISIBLE
                vh.txtStartsIn.text = startsInString
            }
        }

        // The type icons go through the same reset, tint and fill-by-count steps as the other
        // binders.
        vh.imgPrimaryType.visibility = View.VISIBLE
        vh.imgSecondaryType.visibility = View.VISIBLE
        vh.imgTertiaryType.visibility = View.VISIBLE
        val iconTypes = challengeCell.challenge.goalChallenge.iconTypes
        val colorFilter = PorterDuffColorFilter(ContextCompat.getColor(actContext, R.color.kGuiColorTextLight), PorterDuff.Mode.SRC_ATOP)
        vh.imgPrimaryType.setColorFilter(colorFilter)
        vh.imgSecondaryType.setColorFilter(colorFilter)
        vh.imgTertiaryType.setColorFilter(colorFilter)

        when {
            iconTypes.isEmpty() -> {
                vh.imgPrimaryType.visibility = View.GONE
                vh.imgSecondaryType.visibility = View.GONE
                vh.imgTertiaryType.visibility = View.GONE
            }
            else -> {
                var currentType = iconTypes[0]

                vh.imgPrimaryType.setImageResource(motiFitLib.getIconImage(currentType))

                when (iconTypes.size) {
                    1 -> {
                        vh.imgSecondaryType.visibility = View.GONE
                        vh.imgTertiaryType.visibility = View.GONE
                    }
                    2 -> {
                        currentType = iconTypes[1]
                        vh.imgTertiaryType.visibility = View.GONE
                        vh.imgSecondaryType.setImageResource(motiFitLib.getIconImage(currentType))
                    }
                    3 -> {
                        currentType = iconTypes[1]
                        vh.imgSecondaryType.setImageResource(motiFitLib.getIconImage(currentType))
                        currentType = iconTypes[2]
                        vh.imgTertiaryType.setImageResource(motiFitLib.getIconImage(currentType))
                    }
                }
            }
        }

        // A tap opens the detail screen with the same hand-off through
        // sqlServer.selectedGoalChallenge and the reorder-to-front flag.
        vh.parentLayout.setOnClickListener {
            val intent = Intent(actContext, SocialGoalChallengeViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            sqlServer.selectedGoalChallenge = challengeCell.challenge

            startActivity(actContext, intent, null)
        }
    }
}
