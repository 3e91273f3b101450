/*
 * Builds a RecyclerView list that mixes title rows, ranked-user rows and loading placeholders,
 * choosing each row's layout from the runtime class of its item. onCreateViewHolder stores the
 * parent context and the selection color, and the bind methods then use both to resolve strings
 * and colors. A rank row shows the user's name, photo or colored placeholder, app-specific badges,
 * a value formatted by leaderboard type, and the rank. Tapping a row highlights it, stores its
 * user in sqlServer.selectedUser and opens the social profile screen.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.shimmer.Shimmer
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialProfileViewActivity
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.sql.LeaderboardType
import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct
import com.ixtedor.drabelor.sql.UserType
import drabelor.getLocalizedString
import drabelor.motifitLibShared.ApplicationNameType
import org.jetbrains.anko.backgroundColor

/**
 * Each item must be a LeaderboardTitle, a GoalChallengeLeaderboardRank or an Int, which selects
 * the loading row; the order of the list is the order on screen.
 */
class GoalChallengesLeaderboardAdapter(private var leaderboards: List<Any>,
                                       private val sqlGoalChallengeStruct: SqlGoalChallengeStruct?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var LEADERBOARDTITLE = 0
    private val LEADERBOARDRANK  = 1
    private val LOADING          = 2

    private lateinit var actContext: Context

    var selectedColor = 0

    /**
     * Holds the layout's original row background so that rebinding can undo the selection color
     * set on click.
     */
    private var rankBackground: Drawable.ConstantState? = null
    private var rankBackgroundSaved = false

    override fun getItemCount() = leaderboards.size

    /**
     * Any other item class maps to -1, which onCreateViewHolder and onBindViewHolder both handle
     * as a title row.
     */
    override fun getItemViewType(position: Int): Int =  when {
        leaderboards[position] is LeaderboardTitle -> LEADERBOARDTITLE
        leaderboards[position] is GoalChallengeLeaderboardRank -> LEADERBOARDRANK
        leaderboards[position] is Int -> LOADING
        else -> -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder.itemViewType) {
        LEADERBOARDTITLE -> configureLeaderboardTitle(holder as LeaderboardTitleView, position)
        LEADERBOARDRANK  -> configureLeaderboardRank(holder as LeaderboardRankView, position)
        LOADING          -> configureLoading(holder as LoadingView)
        else             -> configureLeaderboardTitle(holder as LeaderboardTitleView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context
        // Re-read from resources on every holder creation, so the value in use always comes from
        // the latest parent context.
        selectedColor = ContextCompat.getColor(actContext, R.color.kGuiColorTableCellSelection)

        return when (viewType) {
            LEADERBOARDTITLE -> LeaderboardTitleView(inflater.inflate(R.layout.cell_social_leaderboard_title, parent, false))
            LEADERBOARDRANK  -> LeaderboardRankView(inflater.inflate(R.layout.cell_social_leaderboard_user, parent, false))
            LOADING          -> LoadingView(inflater.inflate(R.layout.cell_social_header_loading, parent, false))
            else             -> LeaderboardTitleView(inflater.inflate(R.layout.cell_social_leaderboard_title, parent, false))
        }
    }

    private fun configureLeaderboardRank(vh: LeaderboardRankView, position: Int) {
        val leaderboardRank = leaderboards[position] as GoalChallengeLeaderboardRank
        val sqlUser = leaderboardRank.sqlUser
        // The background is captured from the first rank row bound, before any click has changed
        // it.
        if (!rankBackgroundSaved) {
            rankBackground = vh.parentLayout.background?.constantState
            rankBackgroundSaved = true
        }
        // A new drawable is set on every bind, so a recycled row that was highlighted returns to
        // the normal look; with no saved background, the row gets none.
        vh.parentLayout.background = rankBackground?.newDrawable()

        // A row without a user gets only its value and rank written.
        if (sqlUser != null) {
            // user name
            val userName = sqlUser.firstName + " " + sqlUser.lastName
            vh.txtLeaderboardUserName.text = userName
            // user photo
            sqlUser.getProfilePicture(true) { imgUrl ->
                if (imgUrl == null ||
                    Glide.with(IXTEDORPulse.context)
                        .load(imgUrl)
                        .into(vh.imgLeaderboardUserPhoto) == null) {
                    vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile)
                    // Drops the first 10 characters and parses the rest as a number; a userId
                    // shorter than 10 throws, and a non-numeric rest leaves the plain profile
                    // image.
                    val userIdNumber = sqlUser.userId.substring(10, sqlUser.userId.length)
                    val userIdLastDigit = userIdNumber.toLongOrNull()

                    // placeholder color picked from the last digit of the user id
                    if (userIdLastDigit != null) {
                        // Colors come from the number mod 10: for "…1237", 1237 % 10 = 7 gives
                        // orange; 0, 9 or a negative remainder give red.
                        when {
                            userIdLastDigit % 10 in 1..2 -> vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_blue)
                            userIdLastDigit % 10 in 3..4 -> vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_green)
                            userIdLastDigit % 10 in 5..6 -> vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_yellow)
                            userIdLastDigit % 10 in 7..8 -> vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_orange)
                            else -> vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_red)
                        }
                    }
                }
            }
            // user career
            when (motiFitLib.getApplicationType()) {
                // The career badge and verified mark are shown only in the ixtedorPulse app;
                // basecamp and sumhiit hide both.
                ApplicationNameType.ixtedorPulse -> {
                    vh.imgCareerBadge.setImageDrawable(sqlUser.careerStatus.getSmallDrawable(actContext))
                    // Other user types leave imgVerified as the recycled row had it.
                    when (sqlUser.type) {
                        UserType.user    -> vh.imgVerified.visibility = View.GONE
                        UserType.ixtedor   -> vh.imgVerified.visibility = View.VISIBLE
                        UserType.verified -> vh.imgVerified.visibility = View.VISIBLE
                        else -> {}
                    }
                }
                ApplicationNameType.basecamp,
                ApplicationNameType.sumhiit -> {
                    vh.imgCareerBadge.visibility = View.GONE
                    vh.imgVerified.visibility = View.GONE
                }
                else -> {}
            }
        }

        // leaderboard value
        val leaderboardValue = leaderboardRank.value
        // Null and exactly 0.0 both show as empty.
        val value: String = when {
            leaderboardValue == null -> actContext.getString(R.string.GeneralEmptyString)
            leaderboardValue == 0.0 -> actContext.getString(R.string.GeneralEmptyString)
            else -> {
                when (leaderboardRank.type) {
                    LeaderboardType.activeCalories   ->
                        actContext.getString(R.string.MotifitLibAtributedCal,
                            leaderboardValue.getLocalizedString(IXTEDORPulse.mLocale, 0))
                    LeaderboardType.cyclingDistance  -> {
                        // All three distance types format with one decimal, in km or miles
                        // depending on the user's metric setting.
                        val valueConv = motiFitLibCommon.convDistanceToString(leaderboardValue,1,userSettings.isMetricDistance)
                        if (userSettings.isMetricDistance) actContext.getString(R.string.MetricsKmValue, valueConv)
                        else                               actContext.getString(R.string.MetricsMiValue, valueConv)
                    }
                    LeaderboardType.distance         -> {
                        val valueConv = motiFitLibCommon.convDistanceToString(leaderboardValue,1,userSettings.isMetricDistance)
                        if (userSettings.isMetricDistance) actContext.getString(R.string.MetricsKmValue, valueConv)
                        else actContext.getString(R.string.MetricsMiValue, valueConv)
                    }
                    // Points are truncated, not rounded: 12.9 shows as 12.
                    LeaderboardType.ixtedorPoints      -> actContext.getString(R.string.GeneralValuePoints,
                        leaderboardValue.toInt().getLocalizedString(IXTEDORPulse.mLocale))
                    LeaderboardType.runningDistance  -> {
                        val valueConv = motiFitLibCommon.convDistanceToString(leaderboardValue,1,userSettings.isMetricDistance)
                        if (userSettings.isMetricDistance) actContext.getString(R.string.MetricsKmValue, valueConv)
                        else actContext.getString(R.string.MetricsMiValue, valueConv)
                    }
                    LeaderboardType.workoutCount     -> {
                        val valueCurrent = leaderboardValue.toInt()
                        // 1.0 uses the singular string; 3.7 truncates to 3 and uses the plural.
                        if (valueCurrent == 1) actContext.getString(R.string.Workout1Workouts)
                        else actContext.getString(R.string.GeneralValueWorkouts,
                            valueCurrent.getLocalizedString(IXTEDORPulse.mLocale))
                    }
                    LeaderboardType.workoutTime      -> {
                        // The fraction is dropped before the value is formatted as hours and
                        // minutes.
                        val leaderboardValueCurrent = leaderboardValue.toLong()
                        motiFitLib.getHourAndMinutesStringFromInterval(leaderboardValueCurrent)
                    }
                    else -> actContext.getString(R.string.GeneralEmptyString)
                }
            }
        }
        vh.txtLeaderboardUserValue.text = value
        // rank value
        val emptyRank = actContext.getString(R.string.SocialEmptyRank)
        val rankVal = leaderboardRank.rank
        // A missing rank shows the SocialEmptyRank text instead.
        val rank = if (rankVal != null) rankVal.getLocalizedString(IXTEDORPulse.mLocale) else emptyRank
        vh.txtRank.text = rank
        // clicking on leaderboard rank
        vh.parentLayout.setOnClickListener{
            // The highlight stays until the row is bound again.
            vh.parentLayout.backgroundColor = selectedColor
            // The user is stored in shared server state before the activity starts.
            sqlServer.selectedUser = leaderboardRank.sqlUser
            val socialProfileIntent = Intent(actContext, SocialProfileViewActivity::class.java)
            // This flag allows starting from a context that is not an Activity.
            socialProfileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(actContext, socialProfileIntent, null)
        }
    }

    private fun configureLeaderboardTitle(vh: LeaderboardTitleView, position: Int) {
        val leaderboardTitle = leaderboards[position] as LeaderboardTitle
        vh.leaderboardTitle.text = leaderboardTitle.title
    }

    /**
     * The shimmer is rebuilt and restarted on every bind: 30% base alpha, full highlight,
     * 2.5-second cycle.
     */
    private fun configureLoading(vh: LoadingView) {
        val shimmerBuilder = Shimmer.ColorHighlightBuilder()
            .setBaseAlpha(0.3f)
            .setHighlightAlpha(1f)
            .setDuration(2500L)
        vh.shimmerView.setShimmer(shimmerBuilder.build())
        vh.shimmerView.startShimmer()
    }

}
