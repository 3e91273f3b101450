/*
 * Binds a challenge detail screen in a RecyclerView from a mixed list of row models: titles, one
 * overview row, goal (badge) rows and a progress row. getItemViewType maps each row's class to a
 * view-type constant, and onCreateViewHolder inflates the matching layout. It also stores the
 * parent's context in actContext, which every bind method later uses for strings, colors and
 * drawables. onBindViewHolder dispatches to one configure method per type. Apart from titles, rows
 * read their data from the shared challengeStruct.goalChallenge rather than from the row model;
 * the progress row derives its goal range from the badge list.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.CommunityDashboardTitleView
import com.ixtedor.drabelor.adapters.GoalChallengeGoalCell
import com.ixtedor.drabelor.adapters.GoalChallengeGoalView
import com.ixtedor.drabelor.adapters.GoalChallengeOverview
import com.ixtedor.drabelor.adapters.GoalChallengeOverviewDetailsView
import com.ixtedor.drabelor.adapters.GoalChallengeProgressCell
import com.ixtedor.drabelor.adapters.GoalChallengeProgressView
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.sql.LeaderboardType
import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct
import drabelor.getDateShortString
import drabelor.getLocalizedString
import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.WorkoutIconType
import kotlin.math.roundToInt

/**
 * challengeOptions decides which rows exist and in what order, and its element classes pick each
 * row's type; challengeStruct is shared by all overview, goal and progress rows.
 */
class SocialGoalChallengeViewAdapter(private var challengeOptions: List<Any>, private var challengeStruct:SqlGoalChallengeStruct) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "SocialGoalChallengeViewAdapter"
    /**
     * View-type constants returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder, so each value must stay consistent across the three.
     */
    private val TITLE = 0
    private val OVERVIEW = 1
    private val GOAL = 2
    private val PROGRESS = 3

    /**
     * Set in onCreateViewHolder; RecyclerView creates a holder before binding it, so the bind
     * methods can read it without hitting the uninitialized lateinit.
     */
    private lateinit var actContext:Context

    /**
     * Casts each holder to the class created for its view type; a row typed -1 matches no branch
     * and is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType)
        {
            TITLE ->
                configureDashboardTitles(holder as CommunityDashboardTitleView,position)
            OVERVIEW ->
                configureChallengeOverview(holder as GoalChallengeOverviewDetailsView,position)
            GOAL ->
                configureChallengeGoal(holder as GoalChallengeGoalView,position)
            PROGRESS ->
               configureChallengeProgressCell(holder as GoalChallengeProgressView,position)
        }
    }

    /**
     * Inflates each layout with attachToRoot false, as RecyclerView requires, and wraps it in the
     * holder class that the bind step later casts to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh:RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        // Overwritten on every holder creation; all holders share the parent RecyclerView's
        // context.
        actContext = parent.context

        when(viewType)
        {
            TITLE ->
            {
                val v = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
                vh = CommunityDashboardTitleView(v)
            }
            OVERVIEW ->
            {
                val v = inflater.inflate(R.layout.cell_goalchallenge_overview_details, parent, false)
                vh = GoalChallengeOverviewDetailsView(v)
            }
            GOAL ->
            {
                val v = inflater.inflate(R.layout.cell_goal_challege_goal_progress, parent, false)
                vh = GoalChallengeGoalView(v)
            }
            PROGRESS ->
            {
                val v = inflater.inflate(R.layout.cell_goalchallenge_progress, parent, false)
                vh = GoalChallengeProgressView(v)
            }

            else ->
            {
                // Unknown types, including the -1 from getItemViewType, still get a title holder
                // so a non-null holder is always returned.
                val v = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
                vh = CommunityDashboardTitleView(v)
            }
        }
        return vh
    }

    /**
     * Checks the row model's runtime class; the first matching `is` test wins, and an element of
     * any other class yields -1.
     */
    override fun getItemViewType(position: Int): Int {
        when {
            challengeOptions[position] is GoalChallengeOverview ->
                return OVERVIEW
            challengeOptions[position] is SocialDashboardTitles ->
                return TITLE
            challengeOptions[position] is GoalChallengeGoalCell ->
                return GOAL
            challengeOptions[position] is GoalChallengeProgressCell ->
                return PROGRESS
        }
        return -1
    }

    override fun getItemCount(): Int {
        return challengeOptions.size
    }

    /**
     * Titles
     */
    private fun configureDashboardTitles(vh:CommunityDashboardTitleView,position: Int)
    {
        // The cast holds because getItemViewType returned TITLE only for SocialDashboardTitles at
        // this position.
        val dashboardTitles = challengeOptions[position] as SocialDashboardTitles

        vh.dashboardTitle.text = dashboardTitles.title

    }

    /**
     * Overview
     */
    private fun configureChallengeOverview(vh:GoalChallengeOverviewDetailsView,position: Int)
    {
        //Default states
        vh.activityTypePrimaryLayout.visibility = View.VISIBLE
        // Every activity-type view is made visible first because a recycled holder may still carry
        // GONE states from an earlier bind; the branches below then hide what this challenge does
        // not use.
        vh.activityTypeSecondaryLayout.visibility = View.VISIBLE
        vh.activityTypeTertiaryLayout.visibility = View.VISIBLE
        vh.datesActivityTypeDivider.visibility = View.VISIBLE
        vh.imgPrimaryActivityType.visibility = View.VISIBLE
        vh.txtPrimaryActivityType.visibility = View.VISIBLE
        vh.imgSecondaryActivityType.visibility = View.VISIBLE
        vh.imgTertiaryActivityType.visibility = View.VISIBLE
        vh.txtSecondaryActivityType.visibility = View.VISIBLE
        vh.txtTertiaryActivityType.visibility = View.VISIBLE

        //Dates
        vh.txtDatesTitle.text = actContext.getString(R.string.SocialGoalChallengeDetailsDates)
        // Builds "start to end" from the challenge dates with the app locale; the two calls differ
        // only in their Boolean argument.
        val dateRange = challengeStruct.goalChallenge.startDate.getDateShortString(IXTEDORPulse.mLocale,false) + " to " +
                challengeStruct.goalChallenge.endDate.getDateShortString(IXTEDORPulse.mLocale,true)
        vh.txtDates.text = dateRange

        //Description
        val description = challengeStruct.goalChallenge.description
        // A null description hides the whole description block and its divider; a non-null one,
        // even if empty, shows the block with its title.
        if(description != null)
        {
            vh.descriptionLayout.visibility = View.VISIBLE
            vh.txtDescription.text = description
            vh.txtDescriptionTitle.text = actContext.getString(R.string.SocialGoalChallengeDetailsDescription)
        }
        else
        {
            vh.descriptionLayout.visibility = View.GONE
            vh.activityTypeDescriptionDivider.visibility = View.GONE
        }

        // Collects the primary, secondary and tertiary types in that order, skipping nulls, so the
        // list holds zero to three entries.
        val activityTypes:MutableList<IxtedorActivityType> = mutableListOf()
        if(challengeStruct.goalChallenge.activityType != null)
            activityTypes.add(challengeStruct.goalChallenge.activityType!!)
        if(challengeStruct.goalChallenge.activityTypeSecondary != null)
            activityTypes.add(challengeStruct.goalChallenge.activityTypeSecondary!!)
        if(challengeStruct.goalChallenge.activityTypeTertiary != null)
            activityTypes.add(challengeStruct.goalChallenge.activityTypeTertiary!!)

        // Keeps one entry per distinct icon, in first-seen order. Example: if the primary and
        // secondary types map to the same icon and the tertiary to another, icons has two entries
        // and the first row later lists both type names.
        val icons:MutableList<WorkoutIconType> = mutableListOf()
        for(type in activityTypes)
        {
            val icon = motiFitLibCommon.getIconType(type)
            if(!icons.any { it == icon})
                icons.add(icon)
        }

        //Activity types
        vh.txtActivityTypeTitle.text = actContext.getString(R.string.SocialGoalChallengeDetailsActivityTypes)
        if(icons.isNotEmpty())
        {
            // The number of distinct icons decides how many icon rows are shown; each row's text
            // lists every activity type sharing that icon.
            when(icons.size)
            {
                1-> {
                    vh.imgPrimaryActivityType.visibility = View.VISIBLE
                    vh.txtPrimaryActivityType.visibility = View.VISIBLE
                    vh.imgSecondaryActivityType.visibility = View.GONE
                    vh.imgTertiaryActivityType.visibility = View.GONE
                    vh.txtSecondaryActivityType.visibility = View.GONE
                    vh.txtTertiaryActivityType.visibility = View.GONE

                    // With one icon, every collected type maps to it, so all type names land in
                    // this single row.
                    val primaryActivityType = icons[0]
                    val primaryActivities:MutableList<String> = mutableListOf()
                    for(type in activityTypes)
                    {
                        if(motiFitLibCommon.getIconType(type) == primaryActivityType)
                            primaryActivities.add(type.name)
                    }

                    // Every icon shown in this method gets the same light text color as a tint,
                    // looked up through the app-wide IXTEDORPulse.context rather than actContext.
                    vh.imgPrimaryActivityType.setImageResource(motiFitLib.getIconImage(primaryActivityType))
                    val color = ContextCompat.getColor(IXTEDORPulse.context,R.color.kGuiColorTextLight)
                    ImageViewCompat.setImageTintList(vh.imgPrimaryActivityType, ColorStateList.valueOf(color))

                    vh.txtPrimaryActivityType.text = getActivityTypeNames(primaryActivities)
                }
                2 -> {
                    vh.imgPrimaryActivityType.visibility = View.VISIBLE
                    vh.txtPrimaryActivityType.visibility = View.VISIBLE
                    vh.imgSecondaryActivityType.visibility = View.VISIBLE
                    vh.txtSecondaryActivityType.visibility = View.VISIBLE
                    vh.txtTertiaryActivityType.visibility = View.GONE
                    vh.imgTertiaryActivityType.visibility = View.GONE

                    val primaryActivityType = icons[0]
                    val secondaryActivityType = icons[1]

                    val primaryActivities:MutableList<String> = mutableListOf()
                    val secondaryActivities:MutableList<String> = mutableListOf()
                    for(type in activityTypes)
                    {
                        // The else-if chain puts each type in exactly one bucket, the first icon
                        // it matches, so no name appears twice.
                        val iconType = motiFitLibCommon.getIconType(type)
                        if(iconType == primaryActivityType)
                            primaryActivities.add(type.name)
                        else if(iconType == secondaryActivityType)
                            secondaryActivities.add(type.name)
                    }

                    vh.imgPrimaryActivityType.setImageResource(motiFitLib.getIconImage(primaryActivityType))
                    val color = ContextCompat.getColor(IXTEDORPulse.context,R.color.kGuiColorTextLight)
                    ImageViewCompat.setImageTintList(vh.imgPrimaryActivityType, ColorStateList.valueOf(color))
                    vh.txtPrimaryActivityType.text = getActivityTypeNames(primaryActivities)

                    vh.imgSecondaryActivityType.setImageResource(motiFitLib.getIconImage(secondaryActivityType))
                    ImageViewCompat.setImageTintList(vh.imgSecondaryActivityType, ColorStateList.valueOf(color))
                    vh.txtSecondaryActivityType.text = getActivityTypeNames(secondaryActivities)
                }
                3 -> {
                    vh.imgPrimaryActivityType.visibility = View.VISIBLE
                    vh.txtPrimaryActivityType.visibility = View.VISIBLE
                    vh.imgSecondaryActivityType.visibility = View.VISIBLE
                    vh.txtSecondaryActivityType.visibility = View.VISIBLE
                    vh.txtTertiaryActivityType.visibility = View.VISIBLE
                    vh.imgTertiaryActivityType.visibility = View.VISIBLE

                    val primaryActivityType = icons[0]
                    val secondaryActivityType = icons[1]
                    val tertiaryActivityType = icons[2]

                    val primaryActivities:MutableList<String> = mutableListOf()
                    val secondaryActivities:MutableList<String> = mutableListOf()
                    val tertiaryActivities:MutableList<String> = mutableListOf()
                    for(type in activityTypes)
                    {
                        val iconType = motiFitLibCommon.getIconType(type)
                        if(iconType == primaryActivityType)
                            primaryActivities.add(type.name)
                        else if(iconType == secondaryActivityType)
                            secondaryActivities.add(type.name)
                        else if(iconType == tertiaryActivityType)
                            tertiaryActivities.add(type.name)
                    }

                    vh.imgPrimaryActivityType.setImageResource(motiFitLib.getIconImage(primaryActivityType))
                    val color = ContextCompat.getColor(IXTEDORPulse.context,R.color.kGuiColorTextLight)
                    ImageViewCompat.setImageTintList(vh.imgPrimaryActivityType, ColorStateList.valueOf(color))
                    vh.txtPrimaryActivityType.text = getActivityTypeNames(primaryActivities)

                    vh.imgSecondaryActivityType.setImageResource(motiFitLib.getIconImage(secondaryActivityType))
                    ImageViewCompat.setImageTintList(vh.imgSecondaryActivityType, ColorStateList.valueOf(color))
                    vh.txtSecondaryActivityType.text = getActivityTypeNames(secondaryActivities)

                    vh.imgTertiaryActivityType.setImageResource(motiFitLib.getIconImage(tertiaryActivityType))
                    ImageViewCompat.setImageTintList(vh.imgTertiaryActivityType, ColorStateList.valueOf(color))
                    vh.txtTertiaryActivityType.text = getActivityTypeNames(tertiaryActivities)
                }

                else ->
                {
                    // Any other icon count hides all activity-type rows and the divider between
                    // dates and activity types.
                    vh.activityTypePrimaryLayout.visibility = View.GONE
                    vh.activityTypeSecondaryLayout.visibility = View.GONE
                    vh.activityTypeTertiaryLayout.visibility = View.GONE
                    vh.datesActivityTypeDivider.visibility = View.GONE
                }
            }
        }
        else
        {
            // No activity types at all hides the same rows and divider as an unmatched count.
            vh.activityTypePrimaryLayout.visibility = View.GONE
            vh.activityTypeSecondaryLayout.visibility = View.GONE
            vh.activityTypeTertiaryLayout.visibility = View.GONE
            vh.datesActivityTypeDivider.visibility = View.GONE
        }
    }

    /**
     * Joins names with ", " after upper-casing each name's first character and leaving the rest as
     * is. Example: ["running", "cycling"] gives "Running, Cycling"; an empty list gives "" and an
     * empty name adds nothing but its separator.
     */
    fun getActivityTypeNames(names:List<String>):String
    {
        var displayName = ""
        var nIndex = 0
        for(n in names)
        {
            var nAdjusted = n
            // Only names after the first get the leading comma, so the result has no leading or
            // trailing separator.
            if(nIndex > 0)
            {
                if(nAdjusted.isNotEmpty())
                    nAdjusted = nAdjusted[0].uppercaseChar() + nAdjusted.substring(1)
                nAdjusted = ", $nAdjusted"
            }
            else
            {
                if(nAdjusted.isNotEmpty())
                    nAdjusted = nAdjusted[0].uppercaseChar() + nAdjusted.substring(1)
            }
            displayName += nAdjusted
            nIndex++
        }
        return displayName
    }


    /**
     * Goals
     */
    private fun configureChallengeGoal(vh:GoalChallengeGoalView,position: Int)
    {
        // A goal row either shows a badge, as a middle or final milestone, or, when badge is null,
        // the starting point at the top of the track.
        val challengeGoal = challengeOptions[position] as GoalChallengeGoalCell
        // Resets both connector views to the controls color and visible because a recycled holder
        // may have hidden or dimmed them.
        vh.topProgressView.setBackgroundColor(ContextCompat.getColor(actContext,R.color.kGuiColorControls))
        vh.bottomProgressView.setBackgroundColor(ContextCompat.getColor(actContext,R.color.kGuiColorControls))
        vh.topProgressView.visibility = View.VISIBLE
        vh.bottomProgressView.visibility = View.VISIBLE

        //check whether badge exists or starting point
        val badge = challengeGoal.badge
        if(badge != null)
        {
            // The image path arrives through a callback; Glide loads it into imgBadge only when
            // motiFitLib.isValidContextForGlide accepts actContext, with DiskCacheStrategy.DATA
            // caching the fetched source data and Priority.HIGH ordering the request ahead of
            // lower-priority loads.
            badge.getBadgeImage(null){ imgPath ->
                if(motiFitLib.isValidContextForGlide(actContext))
                {
                    Glide.with(actContext)
                        .load(imgPath)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH))

                        .into(vh.imgBadge)
                }
            }

            vh.imgBadge.visibility = View.VISIBLE
            vh.txtTitle.visibility = View.VISIBLE
            vh.txtSubtitle.visibility = View.VISIBLE
            vh.txtStartPoint.visibility = View.GONE
            vh.bottomSeperator.visibility = View.VISIBLE
            // More than one badge on the challenge is needed before any badge can be drawn as a
            // middle step.
            val hasMultipleBadges = (challengeStruct.goalChallenge.badges?.size ?: 0 ) > 1

            // A badge counts as earned when it has at least one user badge; earned badges are
            // fully opaque with a checkmark and a filled end marker.
            if(badge.userBadges.count() > 0) //earned
            {
                vh.imgBadge.alpha = 1.0f
                vh.topProgressView.alpha = 1.0f
                vh.bottomProgressView.alpha = 1.0f
                vh.imgProgress.setImageResource(R.drawable.progress_checkmark)
                vh.imgProgressEnd.setImageResource(R.drawable.progress_end_filled)
            }
            else
            {
                // Unearned badges and their connectors are dimmed to 0.18 alpha and use the empty
                // progress and end drawables.
                vh.imgBadge.alpha = 0.18f
                vh.topProgressView.alpha = 0.18f
                vh.bottomProgressView.alpha = 0.18f
                vh.imgProgress.setImageResource(R.drawable.progress_empty)
                vh.imgProgressEnd.setImageResource(R.drawable.progress_end_empty)
            }

            // A badge is a middle step when there are several badges and at least one has a higher
            // value. Example: badges 5, 10 and 20; badge 10 is middle because 20 exceeds it, while
            // badge 20 is the end.
            val isMiddle = hasMultipleBadges && (challengeStruct.goalChallenge.badges?.filter { it.value > badge.value }?.isNotEmpty() ?: true )
            if(isMiddle) // middle
            {
                vh.imgProgressStart.visibility = View.GONE
                vh.imgProgress.visibility = View.VISIBLE
                vh.backgroundLayout.background = ContextCompat.getDrawable(actContext,R.drawable.cell_goalchallenge_goals_middle_background)
                vh.imgProgressEnd.visibility = View.GONE

                // Middle steps show the badge's own name as the title.
                vh.txtTitle.text = badge.name
            }
            else //end
            {
                // The end step shows the end marker, uses the bottom background and replaces the
                // badge name with the generic challenge-goal title.
                vh.imgProgressStart.visibility = View.GONE
                vh.imgProgress.visibility = View.GONE
                vh.imgProgressEnd.visibility = View.VISIBLE
                vh.backgroundLayout.background = ContextCompat.getDrawable(actContext,R.drawable.cell_goalchallenge_goals_bottom_background)
                vh.txtTitle.text = actContext.getString(R.string.SocialGoalChallengeChallengeGoal)

                // Nothing follows the last goal, so its lower connector and separator are hidden.
                vh.bottomProgressView.visibility = View.GONE
                vh.bottomSeperator.visibility = View.GONE
            }

            // The badge value is formatted by the challenge's leaderboard type; other types leave
            // txtSubtitle as it was.
            when(challengeStruct.goalChallenge.leaderboardType)
            {
                LeaderboardType.distance,
                LeaderboardType.runningDistance,
                LeaderboardType.cyclingDistance->{
                    vh.txtSubtitle.text = motiFitLibCommon.convDistanceToStringUnits(actContext,badge.value,challengeStruct.goalChallenge.isMetricDistance,1)
                }
                LeaderboardType.activeCalories->{
                    vh.txtSubtitle.text = actContext.getString(R.string.WorkoutStringDescriptionCal,badge.value.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))
                }
                LeaderboardType.workoutTime->{
                    // The value is treated as seconds and multiplied by 1000 for the interval
                    // formatter, which takes milliseconds.
                    vh.txtSubtitle.text = motiFitLibCommon.getHourAndMinutesStringFromInterval(actContext,badge.value.toLong() * 1000)
                }
                LeaderboardType.workoutCount->{
                    // An exact value of 1.0 uses the singular string; any other value is rounded
                    // and localized into the plural string.
                    if(badge.value == 1.0)
                        vh.txtSubtitle.text = actContext.getString(R.string.Workout1Workouts)
                    else
                        vh.txtSubtitle.text = actContext.getString(R.string.GeneralValueWorkouts,badge.value.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))
                }
                LeaderboardType.ixtedorPoints->{
                    vh.txtSubtitle.text = actContext.getString(R.string.WorkoutValuePts,badge.value.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))
                }
                else -> {}
            }
        }
        else
        {
            // The starting point shows only the start marker and label; its lower connector is
            // opaque once progressValue is above zero and dimmed at 0.18 otherwise, with null
            // counting as 0.
            val hasProgress = (challengeStruct.goalChallenge.progressValue ?: 0.0)  > 0.0

            vh.imgProgressStart.visibility = View.VISIBLE
            vh.imgProgress.visibility = View.GONE
            vh.imgProgressEnd.visibility = View.GONE
            vh.txtStartPoint.visibility = View.VISIBLE
            vh.txtStartPoint.text = actContext.getString(R.string.SocialStartingPoint)
            vh.txtTitle.visibility = View.GONE
            vh.txtSubtitle.visibility = View.GONE
            vh.imgBadge.visibility = View.GONE
            vh.topProgressView.visibility = View.GONE
            vh.backgroundLayout.background = ContextCompat.getDrawable(actContext,R.drawable.cell_goalchallenge_goals_top_background)

            if(hasProgress)
            {
                vh.bottomProgressView.alpha = 1.0f
                vh.imgProgressStart.setImageResource(R.drawable.progress_start_filled)
            }
            else
            {
                vh.bottomProgressView.alpha = 0.18f
                vh.imgProgressStart.setImageResource(R.drawable.progress_start_empty)
            }
        }
    }

    /**
     * Progress view
     */
    private fun configureChallengeProgressCell(vh:GoalChallengeProgressView,position: Int)
    {
        // Seconds to milliseconds
        val energyInterval = 1000L

        // Null progress counts as 0.0, so the bar and labels still render for a challenge with no
        // recorded progress.
        val progress = challengeStruct.goalChallenge.progressValue ?: 0.0

        // The next goal is the first badge the user has not earned; if all are earned it falls
        // back to the last badge, and it is null only when there are no badges.
        val nextGoal = (challengeStruct.goalChallenge.badges?.filter { it.userBadges.isEmpty() } ?: listOf()).let{
            if(it.isNotEmpty())
                it.first()
            else
                challengeStruct.goalChallenge.badges?.lastOrNull()
        }

        // The previous goal is the last badge whose value is below the next goal's value. Example:
        // badges 5 (earned), 10, 20 give next goal 10 and last goal 5; a null next goal compares
        // against 0.0 and gives none.
        val lastGoal = (challengeStruct.goalChallenge.badges?.filter { it.value < (nextGoal?.value ?: 0.0) } ?: listOf()).let{
            if(it.isNotEmpty())
                it.last()
            else
                null
        }

        // max and min bound the labels below the bar; either one falls back to 0.0 when its badge
        // is null.
        val max = nextGoal?.value ?: 0.0
        val min = lastGoal?.value ?: 0.0

        // The next-goal label appears only with more than one badge, and the label is hidden once
        // progress exceeds max, which happens when every goal is passed and max is the last badge.
        if((challengeStruct.goalChallenge.badges?.size ?: 0 ) > 1)
        {
            vh.txtNextGoal.text = actContext.getString(R.string.SocialGoalChallengeNextGoal)
            vh.txtNextGoal.visibility = View.VISIBLE
            if(progress > max)
                vh.txtNextGoal.visibility = View.GONE

            vh.txtNextGoalName.visibility = View.VISIBLE
            vh.txtNextGoalName.text = nextGoal?.name
        }
        else {
            vh.txtNextGoal.visibility = View.GONE
            vh.txtNextGoalName.visibility = View.GONE
        }

        vh.progressMinMaxLayout.visibility = View.VISIBLE

        //Days left
        val daysLeft = challengeStruct.goalChallenge.daysLeft ?: 0
        vh.txtDaysLeft.visibility = View.VISIBLE
        // A null or zero day count hides the label; exactly one uses the singular string.
        if(daysLeft != 0)
        {
            if(daysLeft == 1)
                vh.txtDaysLeft.text = actContext.getString(R.string.SocialCareerDayLeft,daysLeft.getLocalizedString(IXTEDORPulse.mLocale))
            else
                vh.txtDaysLeft.text = actContext.getString(R.string.SocialCareerDaysLeft,daysLeft.getLocalizedString(IXTEDORPulse.mLocale))
        }
        else
        {
            vh.txtDaysLeft.visibility = View.GONE
        }

        // With no badges max is 0.0, so the value labels and bar are skipped, which also avoids
        // dividing by zero below.
        if(max > 0.0)
        {
            when (challengeStruct.goalChallenge.leaderboardType) {
                LeaderboardType.workoutCount -> {
                    // Progress and goal counts are rounded to whole workouts; a goal or minimum of
                    // exactly 1 switches to the singular string.
                    vh.txtProgressValue.text = progress.roundToInt().toString()

                    val goalString = max.roundToInt()
                    var formattedTxt = actContext.getString(R.string.CustomViewsSlashValueWorkouts,goalString.getLocalizedString(IXTEDORPulse.mLocale))
                    if(goalString == 1)
                        formattedTxt = actContext.getString(R.string.CustomViewsSlashValueWorkout,goalString.getLocalizedString(IXTEDORPulse.mLocale))

                    val minString = min.roundToInt()
                    var formattedMinTxt = actContext.getString(R.string.CustomViewsSlashValueWorkouts,minString.getLocalizedString(IXTEDORPulse.mLocale))
                    if(minString == 1)
                        formattedMinTxt = actContext.getString(R.string.CustomViewsSlashValueWorkout,minString.getLocalizedString(IXTEDORPulse.mLocale))
                    vh.txtProgressGoal.text = formattedTxt
                    // The min and max labels reuse the goal-style texts with their first character
                    // dropped.
                    vh.txtMin.text = formattedMinTxt.substring(1)

                    vh.txtMax.text = formattedTxt.substring(1)
                }
                LeaderboardType.cyclingDistance,
                LeaderboardType.runningDistance,
                LeaderboardType.distance -> {
                    // Progress is formatted without units while min, max and the goal get units,
                    // all to one decimal in the challenge's metric or imperial setting.
                    val formatted = motiFitLibCommon.convDistanceToString(progress,challengeStruct.goalChallenge.isMetricDistance,1)
                    vh.txtProgressValue.text = formatted

                    val maxString = motiFitLibCommon.convDistanceToStringUnits(actContext,max,challengeStruct.goalChallenge.isMetricDistance,1)
                    val minString = motiFitLibCommon.convDistanceToStringUnits(actContext,min,challengeStruct.goalChallenge.isMetricDistance,1)
                    vh.txtProgressGoal.text = actContext.getString(R.string.GeneralSlashValue,maxString)

                    vh.txtMin.text = minString
                    vh.txtMax.text = maxString
                }
                LeaderboardType.workoutTime -> {
                    // Values are seconds turned into milliseconds via energyInterval before
                    // formatting as hours and minutes.
                    val formatted = motiFitLibCommon.getHourAndMinutesStringFromInterval(actContext,progress.toLong() * energyInterval,false)
                    vh.txtProgressValue.text = formatted

                    val maxString = motiFitLibCommon.getHourAndMinutesStringFromInterval(actContext,max.toLong() * energyInterval,false)
                    val minString = motiFitLibCommon.getHourAndMinutesStringFromInterval(actContext,min.toLong() * energyInterval,false)
                    vh.txtProgressGoal.text = actContext.getString(R.string.GeneralSlashValue,maxString)

                    vh.txtMin.text = minString
                    vh.txtMax.text = maxString
                }
                LeaderboardType.ixtedorPoints -> {
                    // Points and calories are rounded and localized; the goal label uses the slash
                    // string and the min and max labels use the plain value strings.
                    vh.txtProgressValue.text = progress.roundToInt().getLocalizedString(IXTEDORPulse.mLocale)
                    vh.txtProgressGoal.text = actContext.getString(R.string.CustomViewsSlashValuePts,max.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))

                    vh.txtMin.text = actContext.getString(R.string.WorkoutValuePts,min.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))
                    vh.txtMax.text = actContext.getString(R.string.WorkoutValuePts,max.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))
                }
                LeaderboardType.activeCalories -> {
                    vh.txtProgressValue.text = progress.roundToInt().getLocalizedString(IXTEDORPulse.mLocale)
                    vh.txtProgressGoal.text = actContext.getString(R.string.CustomViewsSlashValueCal,max.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))

                    vh.txtMin.text = actContext.getString(R.string.WorkoutStringDescriptionCal,min.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))
                    vh.txtMax.text = actContext.getString(R.string.WorkoutStringDescriptionCal,max.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))
                }
                else -> {}
            }

            //Progress bar
            val percentPoint = progress / max
            // Width is 6% plus 94% of the progress fraction, capped at 100%. Example: progress 7
            // toward max 10 gives 0.94 × 0.7 + 0.06 = 0.718; progress 30 toward max 20 caps at
            // 1.0. The fraction is measured from zero, not from min.
            val maxWidthPercent = 0.94
            val minWidthPercent = 0.06
            val widthPercent = (maxWidthPercent * percentPoint.coerceAtMost(1.0)) + minWidthPercent

            // At 5% or less the layout params are not touched, so the bar keeps whatever width it
            // already had.
            if(percentPoint > 0.05) //bar spans the whole layout at 100% while keeping a minimum width
            {
                // Width 0 with matchConstraintPercentWidth makes ConstraintLayout size the bar as
                // a fraction of its parent.
                val layoutParams = vh.challengeProgress.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = 0
                layoutParams.matchConstraintPercentWidth = widthPercent.toFloat()

                // The changed params are assigned back so the view re-lays itself out;
                // postInvalidate then queues a redraw.
                vh.challengeProgress.layoutParams = layoutParams
                vh.challengeProgress.postInvalidate()
            }
        }
    }
}
