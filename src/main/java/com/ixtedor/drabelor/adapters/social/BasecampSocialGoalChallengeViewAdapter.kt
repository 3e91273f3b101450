/*
 * Drives a RecyclerView for a goal challenge screen from one mixed list, where each item's class
 * decides whether it is drawn as a section title, a goal milestone row or the overall progress
 * bar. getItemViewType maps the item class to a type code, onCreateViewHolder inflates the
 * matching layout and stores the parent's context, and onBindViewHolder casts the holder and hands
 * it to the configure method for that type. Goal rows and the progress bar both read classesTaken
 * from the participant struct: every five classes reach one goal, and thirty fill the bar. Each
 * bind sets visibility, alpha, drawables and listeners explicitly because holders are recycled
 * between rows in different states.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.basecamp.BasecampUserBadgeActivity
import com.ixtedor.drabelor.adapters.BasecampChallengeGoalCell
import com.ixtedor.drabelor.adapters.CommunityDashboardTitleView
import com.ixtedor.drabelor.adapters.GoalChallengeGoalView
import com.ixtedor.drabelor.adapters.GoalChallengeProgressCell
import com.ixtedor.drabelor.adapters.GoalChallengeProgressView
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.social.ChallengeParticipantStruct
import drabelor.getLocalizedString
import java.util.Date
import kotlin.math.floor

/**
 * Both constructor values are copied into private vars that nothing in this class reassigns. A
 * null participant struct makes every count below read as zero classes.
 */
class BasecampSocialGoalChallengeViewAdapter(challengeOptions: List<Any>, myParticipantStruct: ChallengeParticipantStruct?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "BasecampSocialGoalChallengeViewAdapter"
    /**
     * Set in onCreateViewHolder and then used by the binding code for Glide, drawables, strings
     * and starting activities. RecyclerView creates a holder before it binds one, so binding never
     * reads it unset.
     */
    private lateinit var actContext: Context
    /**
     * Indexed directly by adapter position, so the order of this list is the order of the rows on
     * screen.
     */
    private var challengeOptions = challengeOptions
    private var myParticipantStruct = myParticipantStruct
    /**
     * Type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so all three must agree. TITLE is a var, but nothing here reassigns it.
     */
    private var TITLE = 0
    private val GOAL = 1
    private val PROGRESS = 2

    /**
     * An item of any other class has type -1. It matches no branch here and stays unbound, showing
     * whatever the inflated title layout holds by default.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == TITLE) {
            configureDashboardTitles(holder as CommunityDashboardTitleView, position)
        }  else if (holder.itemViewType == GOAL) {
            configureChallengeGoalNew(holder as GoalChallengeGoalView, position)

        } else if (holder.itemViewType == PROGRESS) {

            configureChallengeProgressCell(holder as GoalChallengeProgressView, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Overwritten on every holder creation. Holders created under the same parent all end up
        // sharing this one context.
        actContext = parent.context
        return if (viewType == TITLE) {
            val communityTitleCell = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
            CommunityDashboardTitleView(communityTitleCell)

        } else if (viewType == GOAL) {
            val commmunityContent = inflater.inflate(R.layout.cell_goal_challege_goal_progress, parent, false)
            GoalChallengeGoalView(commmunityContent)

        }else if (viewType == PROGRESS) {

            val commmunityContent = inflater.inflate(R.layout.cell_goalchallenge_progress, parent, false)
            GoalChallengeProgressView(commmunityContent)
        } else {
            val communityTitleCell = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
            CommunityDashboardTitleView(communityTitleCell)
        }
    }

    /**
     * Checks run in this order, and the first class test that matches decides the type. Items of
     * any other class, including null, give -1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (challengeOptions[position] is SocialDashboardTitles) {
            TITLE

        } else if (challengeOptions[position] is BasecampChallengeGoalCell) {
            GOAL

        }
        else if (challengeOptions[position] is GoalChallengeProgressCell) {
            PROGRESS

        } else {

            -1
        }
    }

    /**
     * The count is the whole mixed list, titles included, so positions line up with
     * challengeOptions indices.
     */
    override fun getItemCount(): Int {
        return challengeOptions.size
    }


    /**
     * The cast assumes getItemViewType reported TITLE for this position. A list changed without a
     * notify call could break that assumption.
     */
    private fun configureDashboardTitles(vh: CommunityDashboardTitleView, position: Int) {
        val titles = challengeOptions[position] as SocialDashboardTitles
        vh.dashboardTitle.text = titles.title
    }

    /**
     * Joins names with ", " and upper-cases the first character of each. For example ["yoga",
     * "spin"] gives "Yoga, Spin", and an empty list gives "".
     */
    fun getActivityTypeNames(names: List<String>): String {
        var titles = ""

        names.forEachIndexed { i, classtypeslst ->


            if (i > 0) {
                var text = classtypeslst.replaceFirstChar { it.uppercaseChar() }
                text = ", $text"
                titles += text
            } else {
                val text = classtypeslst.replaceFirstChar { it.uppercaseChar() }
                titles += text
            }

        }
        return titles
    }

    /**
     * Counts the goal cells that come before this adapter position, and is compared against the
     * number of milestones reached. The first goal cell in the list gets index 0.
     */
    private var classChallengeCellIndex = 0
    private fun configureChallengeGoalNew(vh: GoalChallengeGoalView, position: Int) {
        val cell = challengeOptions[position] as BasecampChallengeGoalCell
        // Recomputed from the list on every bind, because RecyclerView binds positions in any
        // order while scrolling. For the list [title, goal, goal], position 2 gives index 1.
        classChallengeCellIndex = challengeOptions.take(position).count { it is BasecampChallengeGoalCell }

        // The color is read through IXTEDORPulse.context rather than actContext.
        val color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBasecampBlue)


        // SRC_ATOP paints the color only over the icon's opaque pixels, keeping its shape and
        // transparent areas. The filter is only applied in the reached branch.
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        // Both connector lines get the same color on every bind. Only their alpha and visibility
        // tell reached rows apart from unreached ones.
        vh.topProgressView.setBackgroundColor(color)
        vh.bottomProgressView.setBackgroundColor(color)
        vh.topProgressView.visibility = View.VISIBLE
        vh.bottomProgressView.visibility = View.VISIBLE

        var cellTitle = cell.cellTitle

        // With no participant struct, the count is zero. In that case only the goal row at index 0
        // counts as reached.
        var filteredClasses = myParticipantStruct?.classesTaken ?: 0


        // One goal cell is reached for every 5 classes taken
        var userClassesTaken: Int = floor(filteredClasses.toDouble() / 5).toInt()

        // A goal is drawn as reached when its index is at most classes divided by five. With 12
        // classes the value is 2, so indices 0, 1 and 2 are reached and index 3 is not.
        if (classChallengeCellIndex <= userClassesTaken) {
            vh.imgProgress.colorFilter = filter
            vh.imgProgressEnd.colorFilter = filter
            vh.imgProgressStart.colorFilter = filter

            var badgeURL: String? = cell.badgeURL
            var prizeImageURL: String? = cell.prizeImageUrl
            // A reached goal that has a badge shows the badge, an optional prize image and a
            // filled checkmark, all at full strength.
            if (badgeURL != null) {


                // DATA caches the downloaded source bytes on disk. HIGH priority puts this request
                // ahead of normal-priority loads.
                Glide.with(actContext).load(badgeURL)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH))
                    .into(vh.imgBadge)
                if (prizeImageURL != null) {
                    Glide.with(actContext)
                        .load(prizeImageURL)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH))

                        .into(vh.prizeImg)
                    // Alpha is reset to 1 because a recycled holder may still carry the 0.3 set
                    // for unreached badge rows.
                    vh.prizeImg.visibility = View.VISIBLE
                    vh.prizeImg.alpha = 1.0f

                } else {
                    vh.prizeImg.visibility = View.GONE
                }
                // The listener captures this cell's badgeID and is replaced on every bind, so a
                // recycled row never opens a previous row's badge.
                vh.backgroundLayout.setOnClickListener {
                    val basecampGoalBadgeActivity = Intent(actContext, BasecampUserBadgeActivity::class.java)
                    basecampGoalBadgeActivity.putExtra("badgeID", cell.badgeID)
                    ActivityCompat.startActivity(actContext, basecampGoalBadgeActivity, null)
                }
                vh.txtTitle.visibility = View.GONE
                vh.txtSubtitle.visibility = View.GONE
                vh.txtStartPoint.visibility = View.VISIBLE
                vh.bottomSeperator.visibility = View.VISIBLE
                vh.imgBadge.alpha = 1.0f
                vh.imgBadge.visibility = View.VISIBLE
                vh.topProgressView.alpha = 1.0f
                vh.bottomProgressView.alpha = 1.0f
                // The start marker belongs only to the starting-point row, so it is hidden on
                // every goal row.
                vh.imgProgressStart.visibility = View.GONE
                vh.imgProgress.elevation = 1.0f
                vh.imgProgress.alpha = 1.0f
                vh.imgProgressEnd.alpha = 1.0f
                vh.imgProgress.visibility = View.VISIBLE
                vh.imgProgress.setImageDrawable(ContextCompat.getDrawable(actContext, R.drawable.checkmark_filled))
                vh.imgProgressEnd.visibility = View.VISIBLE
                vh.imgProgressEnd.setImageDrawable(ContextCompat.getDrawable(actContext, R.drawable.checkmark_empty))
                vh.backgroundLayout.background = ContextCompat.getDrawable(actContext, R.drawable.cell_goalchallenge_goals_middle_background)
                vh.txtStartPoint.text = cellTitle




            }
            else {
                // With no badge, a non-null title marks an intermediate milestone row. A null
                // title marks the starting-point row.
                if (cellTitle != null) {
                    vh.imgProgressStart.visibility = View.GONE
                    vh.imgProgress.visibility = View.VISIBLE
                    vh.imgProgress.setImageDrawable(ContextCompat.getDrawable(actContext, R.drawable.checkmark_filled))
                    vh.imgProgressEnd.visibility = View.GONE
                    vh.txtStartPoint.visibility = View.VISIBLE
                    vh.txtStartPoint.text = cellTitle
                    vh.txtTitle.visibility = View.GONE
                    vh.txtSubtitle.visibility = View.GONE
                    vh.imgBadge.visibility = View.GONE
                    vh.topProgressView.visibility = View.VISIBLE
                    vh.backgroundLayout.background = ContextCompat.getDrawable(actContext, R.drawable.cell_goalchallenge_goals_middle_background)

                    vh.imgProgress.alpha = 1.0f
                    vh.topProgressView.alpha = 1.0f
                    vh.bottomProgressView.alpha = 1.0f
                } else {


                    // Starting-point row: it shows the start marker, the localized starting-point
                    // label and the top background.
                    vh.imgProgressStart.visibility = View.VISIBLE
                    vh.imgProgress.visibility = View.GONE
                    vh.imgProgressEnd.visibility = View.GONE
                    vh.txtStartPoint.visibility = View.VISIBLE
                    vh.txtStartPoint.text = actContext.getString(R.string.SocialStartingPoint)
                    vh.txtTitle.visibility = View.GONE
                    vh.txtSubtitle.visibility = View.GONE
                    vh.imgBadge.visibility = View.GONE
                    // The top connector is hidden because nothing sits above the starting point.
                    vh.topProgressView.visibility = View.GONE
                    vh.backgroundLayout.background = ContextCompat.getDrawable(actContext, R.drawable.cell_goalchallenge_goals_top_background)
                    // The starting row stays at full strength once any class is taken, and is
                    // dimmed to 0.18 when the count is zero.
                    if (filteredClasses > 0) {
                        vh.imgProgressStart.alpha = 1.0f
                        vh.bottomProgressView.alpha = 1.0f
                    } else {
                        vh.imgProgressStart.alpha = 0.18f
                        vh.bottomProgressView.alpha = 0.18f
                    }

                    vh.imgProgressStart.setImageResource(R.drawable.progress_start_filled)
                }


            }
        } else {

                // Unreached goals swap to the empty blue progress drawables and dim them. The tint
                // filter from the reached branch is not cleared here.
                vh.imgProgress.alpha = 0.18f
                vh.imgProgressEnd.alpha = 0.18f
                vh.imgProgressStart.alpha = 0.18f
                vh.imgProgress.setImageDrawable(ContextCompat.getDrawable(actContext, R.drawable.progress_empty_blue))
                vh.imgProgressEnd.setImageDrawable(ContextCompat.getDrawable(actContext, R.drawable.progress_end_empty_blue))
                vh.imgProgressStart.setImageDrawable(ContextCompat.getDrawable(actContext, R.drawable.progress_start_empty_blue))







            // Badge handling mirrors the reached branch, but with dimmed images.
            var badgeURL: String? = cell.badgeURL
            var prizeImageURL: String? = cell.prizeImageUrl
            if (badgeURL != null) {


                Glide.with(actContext).load(badgeURL)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH))
                    .into(vh.imgBadge)

                if (prizeImageURL != null) {
                    Glide.with(actContext)
                        .load(prizeImageURL)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH))

                        .into(vh.prizeImg)
                    vh.prizeImg.visibility = View.VISIBLE

                } else {
                    vh.prizeImg.visibility = View.GONE
                }
                // Locked goals still open the badge screen with their badgeID.
                vh.backgroundLayout.setOnClickListener {
                    val basecampGoalBadgeActivity = Intent(actContext, BasecampUserBadgeActivity::class.java)
                    basecampGoalBadgeActivity.putExtra("badgeID", cell.badgeID)
                    ActivityCompat.startActivity(actContext, basecampGoalBadgeActivity, null)
                }


                // Badge and prize images are dimmed to 0.3, while the progress lines and icons use
                // 0.18.
                vh.imgBadge.alpha = 0.3f
                vh.imgBadge.visibility = View.VISIBLE
                vh.prizeImg.alpha = 0.3f
                vh.txtTitle.visibility = View.GONE
                vh.txtSubtitle.visibility = View.GONE
                vh.txtStartPoint.visibility = View.VISIBLE
                vh.bottomSeperator.visibility = View.VISIBLE
                vh.topProgressView.alpha = 0.18f
                vh.bottomProgressView.alpha = 0.18f
                vh.imgProgressStart.visibility = View.GONE
                vh.imgProgress.visibility = View.GONE
                vh.imgProgressEnd.visibility = View.VISIBLE
                vh.backgroundLayout.background = ContextCompat.getDrawable(actContext, R.drawable.cell_goalchallenge_goals_middle_background)
                vh.txtStartPoint.text = cellTitle
            } else {
                // An unreached row with neither a badge nor a title gets no further settings, so
                // it keeps whatever state the holder already held.
                if (cellTitle != null) {
                    vh.imgProgressStart.visibility = View.GONE
                    vh.imgProgress.visibility = View.VISIBLE
                    vh.imgProgressEnd.visibility = View.GONE

                    vh.txtStartPoint.visibility = View.VISIBLE
                    vh.txtStartPoint.text = cellTitle
                    vh.txtTitle.visibility = View.GONE
                    vh.txtSubtitle.visibility = View.GONE
                    vh.imgBadge.visibility = View.GONE
                    vh.topProgressView.visibility = View.VISIBLE
                    vh.backgroundLayout.background = ContextCompat.getDrawable(actContext, R.drawable.cell_goalchallenge_goals_middle_background)

                    vh.imgProgress.alpha = 0.18f
                    vh.topProgressView.alpha = 0.18f
                    vh.bottomProgressView.alpha = 0.18f
                }
            }

        }





        // Rows from index 6 onward get the bottom background and lose their bottom connector and
        // separator. At five classes per goal, index 6 is reached at 30 classes, the same as
        // maxProgress in configureChallengeProgressCell.
        if (classChallengeCellIndex >= 6) {
            vh.bottomProgressView.visibility = View.GONE
            vh.bottomSeperator.visibility = View.GONE
            vh.backgroundLayout.background = ContextCompat.getDrawable(actContext, R.drawable.cell_goalchallenge_goals_bottom_background)
        }
        classChallengeCellIndex++
        var params: ViewGroup.MarginLayoutParams = vh.parentLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Layout params heights are in raw pixels, not dp. The params object is changed in place
        // and is not set back on the view.
        params.height = 130

    }

    private fun configureChallengeProgressCell(vh: GoalChallengeProgressView, position: Int) {
        val cell = challengeOptions[position] as GoalChallengeProgressCell
        // This uses the same classesTaken source as the goal rows, so the bar and the milestones
        // stay consistent.
        val filteredClasses = myParticipantStruct?.classesTaken ?: 0
        // The bar is full at 30 classes. The label below prints this value rather than a separate
        // number.
        val maxProgress = 30
        vh.challengeProgress.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.progress_bar_basecamp_blue)
        vh.challengeProgressBG.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.progress_bar_basecamp_blue)
        vh.txtNextGoal.visibility = View.GONE


        if (filteredClasses > maxProgress) {
            vh.txtNextGoal.visibility = View.GONE
        }
        vh.txtNextGoalName.visibility = View.VISIBLE
        vh.txtNextGoalName.text = "Classes Taken"
        vh.progressMinMaxLayout.visibility = View.GONE
        vh.challengeProgress.visibility = View.VISIBLE
        val daysLeft = cell.daysLeft
        vh.txtDaysLeft.visibility = View.VISIBLE
        // The safe-call chain yields a Boolean that can be null, and == true treats a missing
        // definition or date as false. Those cases fall through to the daysLeft checks.
        if (firebaseServer.activeBasecampChallengeDefinition?.general?.startDate?.after(Date()) == true) {
            if (firebaseServer.activeBasecampChallengeDefinition?.generalFormattedStartDate != null) {
                vh.txtDaysLeft.text = "Starts on " + firebaseServer.activeBasecampChallengeDefinition?.generalFormattedStartDate
            } else {
                vh.txtDaysLeft.text = "Challenge not started."
            }

        } else if (firebaseServer.activeBasecampChallengeDefinition?.general?.endDate?.before(Date()) == true) {
            // The server-side end date takes priority over the cell's own daysLeft.
            vh.txtDaysLeft.text = "Challenge Has Ended"
        } else if (daysLeft < 0) {
            vh.txtDaysLeft.text = "Past Challenge"
        } else if (daysLeft == 0) {
            vh.txtDaysLeft.visibility = View.GONE
        } else if (daysLeft == 1) {
            vh.txtDaysLeft.text = daysLeft.toString() + " day remaining"
        } else {
            vh.txtDaysLeft.text = daysLeft.toString() + " days remaining"
        }


        // The raw count is shown even when it is above 30, while the bar width is capped.
        vh.txtProgressValue.text = filteredClasses.toString()
        // The goal label shows maxProgress localized with IXTEDORPulse.mLocale, not a hard-coded
        // number.
        var progressValue = actContext.getString(R.string.GeneralSlashValue,
            maxProgress.getLocalizedString(IXTEDORPulse.mLocale))
        if (filteredClasses == 1) {
            progressValue = actContext.getString(R.string.GeneralSlashValue,
                maxProgress.getLocalizedString(IXTEDORPulse.mLocale))
        }
        vh.txtProgressGoal.text = progressValue

        // The ratio is capped at 1.0. With 12 classes it is 0.4, which gives widthPercent = 0.94 ×
        // 0.4 + 0.06 = 0.436.
        val percentage = (1 * filteredClasses.toDouble() / maxProgress.toDouble()).coerceAtMost(1.0)
        // The bar always keeps a minimum width of 6%
        var widthPercent = ((0.94 * percentage) + 0.06)
        // A ratio above 0.05 needs 2 or more classes (2/30 ≈ 0.067). With 0 or 1 class the width
        // is left as the layout or a recycled holder set it.
        if (percentage > 0.05) {
            val params = vh.challengeProgress.layoutParams as ConstraintLayout.LayoutParams
            // A width of 0 is MATCH_CONSTRAINT in ConstraintLayout, which the percent width below
            // works with.
            params.width = 0
            params.matchConstraintPercentWidth = widthPercent.toFloat()
            // Setting the params back on the view makes it request a new layout, and
            // postInvalidate asks for a redraw.
            vh.challengeProgress.layoutParams = params
            vh.challengeProgress.postInvalidate()
        }

    }

}
