/*
 * Renders a mixed list of leaderboard rows in a RecyclerView: section titles, "no results"
 * messages, centered text, and ranked or unranked challenge participants. getItemViewType maps
 * each list element's class to an integer code, onCreateViewHolder inflates the layout for that
 * code, and onBindViewHolder casts the holder and hands off to a configure method that casts the
 * list element again. Ranked and unranked rows share one layout and holder type. Tapping a
 * participant row puts that user in sqlServer.selectedUser and opens the profile screen, using
 * actContext, which is set only when a holder is created.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialProfileViewActivity
import com.ixtedor.drabelor.adapters.CenteredText
import com.ixtedor.drabelor.adapters.CenteredTextView
import com.ixtedor.drabelor.adapters.ClassesIndividualLeaderboardCellData
import com.ixtedor.drabelor.adapters.CommunityDashboardTitleView
import com.ixtedor.drabelor.adapters.CustomTitleView
import com.ixtedor.drabelor.adapters.LeaderboardTitle
import com.ixtedor.drabelor.adapters.LeaderboardUnrankedCellData
import com.ixtedor.drabelor.adapters.LeaderboardUnrankedView
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.NoResultsView
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.social.ChallengeParticipantStruct
import com.ixtedor.drabelor.sql.SqlUser

class SocialChallengeIndividualLeaderboardAdapter(private var teamSectionCells: List<Any>):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = "SocialChallengeIndividualLeaderboardAdapter"
    /**
     * View-type codes. getItemViewType returns -1 for any other element class, which
     * onCreateViewHolder inflates as a dashboard title view; onBindViewHolder has no branch for
     * -1, so such rows are left unbound.
     */
    private val NORESULTS = 1
    private val TITLE = 2
    private val UNRANKED = 3
    private val RANK = 4
    private val CENTEREDTEXT = 5
    /**
     * Reassigned on every onCreateViewHolder call; the row click handler reads it when it starts
     * the profile activity.
     */
    private lateinit var actContext: Context
    private var listenerLeave: OnLeaveTeamClickListener? = null
    private var listenerJoin: OnJoinTeamClickListener? = null

    var needToShowGradient = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is the code getItemViewType returned for this position, so each cast below matches
        // the element type at that position.
        val viewType = holder.itemViewType
        when (viewType) {
            NORESULTS -> this.configureNoResults(holder as NoResultsView, position)
            TITLE -> this.configureTitleCell(holder as CustomTitleView, position)
            UNRANKED -> this.configureUnrankedCell(holder as LeaderboardUnrankedView, position)
            RANK -> this.configureRank(holder as LeaderboardUnrankedView, position)
            CENTEREDTEXT -> this.configureCenteredText(holder as CenteredTextView, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context
        motiFitLib.getActivity(actContext)

        return when (viewType) {

            NORESULTS -> {
                val row: View = inflater.inflate(R.layout.cell_social_no_results, parent, false)
                NoResultsView(row)
            }
            TITLE -> {
                val row: View = inflater.inflate(R.layout.cell_custom_header, parent, false)
                CustomTitleView(row)
            }
            UNRANKED -> {
                val row: View = inflater.inflate(R.layout.cell_social_challenge_unranked, parent, false)
                LeaderboardUnrankedView(row)
            }
            // RANK reuses the unranked layout and holder, so configureRank and
            // configureUnrankedCell fill the same fields.
            RANK -> {
                val row: View = inflater.inflate(R.layout.cell_social_challenge_unranked, parent, false)
                LeaderboardUnrankedView(row)
            }
            CENTEREDTEXT -> {
                val row: View = inflater.inflate(R.layout.cell_centered_text, parent, false)
                CenteredTextView(row)
            }
            else -> {
                val row: View = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
                CommunityDashboardTitleView(row)
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        // Checks run in this order and the first matching class wins.
        return if (teamSectionCells[position] is LeaderboardUnrankedCellData) {
            UNRANKED
        }

        else if (teamSectionCells[position] is ClassesIndividualLeaderboardCellData) {
            RANK
        } else if (teamSectionCells[position] is NoResultsCell) {
            NORESULTS
        } else if (teamSectionCells[position] is LeaderboardTitle) {
            TITLE
        } else if (teamSectionCells[position] is CenteredText) {
            CENTEREDTEXT
        } else {
            -1
        }
    }

    override fun getItemCount(): Int {
        return teamSectionCells.size
    }

    private fun configureRank(vh: LeaderboardUnrankedView, position: Int) {
        val data = teamSectionCells[position] as ClassesIndividualLeaderboardCellData
        val user = data.userStruct.sqlUser

        // A missing user leaves the name empty and skips the click listener and photo setup below.
        vh.txtUserName.text = user?.fullName ?: ""
        // A null rank sets the text to null; a rank of 0 shows "-" and 7 shows "7".
        vh.txtRank.text = data.userStruct.rank?.let { getRankString(it) }
        // For example, 0 shows "---", 1 shows "1 Class" and 5 shows "5 Classes".
        vh.txtUserValue.text = getClassesString(data.userStruct.classesTaken)

        user?.let {
            configureOnClickForNavToProfileListener(vh, it)
        }
        // The callback loads the URL with Glide when one is given, and returns early once Glide
        // hands back a target. Otherwise it falls through to a placeholder picture.
        user?.getProfilePicture(true) { url ->
            if (url != null) {
                if ((Glide.with(IXTEDORPulse.context).load(url).into(vh.imgUserPhoto) != null)) {
                    return@getProfilePicture
                }
            }
            // The placeholder is tinted by the last digit of userId read from index 10 onward, so
            // userId needs at least 10 characters for substring. Digits 1–2 give blue, 3–4 green,
            // 5–6 yellow, 7–8 orange, and 0 or 9 give red; a suffix ending in 7 gives orange. A
            // non-numeric suffix makes toLongOrNull return null and keeps the plain profile image.
            // A negative value gives a negative remainder and falls to red.
            vh.imgUserPhoto.setImageResource(R.drawable.profile)
            user?.let { sqlUser ->
                sqlUser.userId.substring(10, sqlUser.userId.length).toLongOrNull()?.let { id ->
                    if (1 <= (id % 10) && (id % 10) < 3) {
                        vh.imgUserPhoto.setImageResource(R.drawable.profile_blue)
                    } else if (3 <= (id % 10) && (id % 10) < 5) {
                        vh.imgUserPhoto.setImageResource(R.drawable.profile_green)
                    } else if (5 <= (id % 10) && (id % 10) < 7) {
                        vh.imgUserPhoto.setImageResource(R.drawable.profile_yellow)
                    } else if (7 <= (id % 10) && (id % 10) < 9) {
                        vh.imgUserPhoto.setImageResource(R.drawable.profile_orange)
                    } else {
                        vh.imgUserPhoto.setImageResource(R.drawable.profile_red)
                    }
                }
            }
        }

    }

    private fun configureUnrankedCell(vh: LeaderboardUnrankedView, position: Int) {
        // Unranked rows always have a non-null user, unlike ranked rows.
        val user = (teamSectionCells[position] as LeaderboardUnrankedCellData).sqlUser

        // The "-" and "---" placeholders match what getRankString and getClassesString return for
        // zero.
        vh.txtUserName.text = "${user.firstName} ${user.lastName}"
        vh.txtRank.text = "-"
        vh.txtUserValue.text = "---"
        configureOnClickForNavToProfileListener(vh, user)
        user.getProfilePicture(true) { url ->
            if (url != null) {
                if ((Glide.with(IXTEDORPulse.context).load(url).into(vh.imgUserPhoto) != null)) {
                    return@getProfilePicture
                }
            }
                // Same last-digit color choice as in configureRank.
                vh.imgUserPhoto.setImageResource(R.drawable.profile)
                user.let { sqlUser ->
                    sqlUser.userId.substring(10, user.userId.length).toLongOrNull()?.let { id ->
                        if (1 <= (id % 10) && (id % 10) < 3) {
                            vh.imgUserPhoto.setImageResource(R.drawable.profile_blue)
                        } else if (3 <= (id % 10) && (id % 10) < 5) {
                            vh.imgUserPhoto.setImageResource(R.drawable.profile_green)
                        } else if (5 <= (id % 10) && (id % 10) < 7) {
                            vh.imgUserPhoto.setImageResource(R.drawable.profile_yellow)
                        } else if (7 <= (id % 10) && (id % 10) < 9) {
                            vh.imgUserPhoto.setImageResource(R.drawable.profile_orange)
                        } else {
                            vh.imgUserPhoto.setImageResource(R.drawable.profile_red)
                        }
                    }
                }

        }
    }

    private fun configureNoResults(vhNoResults: NoResultsView, position: Int) {
        val cell = teamSectionCells[position] as NoResultsCell
        vhNoResults.message.text = cell.message
    }

    private fun configureTitleCell(
        titleView: CustomTitleView,
        position: Int
    ) {
        val header = teamSectionCells[position] as LeaderboardTitle
        titleView.txtTitle.text = header.title
    }

    private fun configureCenteredText(vh:CenteredTextView, position: Int) {
        val cell : CenteredText = teamSectionCells[position] as CenteredText

        vh.centeredText.text = cell.title
        // The text color is set on every bind, so a recycled holder does not keep a color from
        // earlier use.
        vh.centeredText.setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorText))
    }

    private fun configureOnClickForNavToProfileListener(
        vh: LeaderboardUnrankedView,
        sqlUser: SqlUser
    ) {
        // The chosen user reaches the profile screen through the shared sqlServer.selectedUser
        // field, not through intent extras, so that field must be set before the activity starts.
        vh.headerLayout.setOnClickListener {
            val intent = Intent(actContext, SocialProfileViewActivity::class.java)
            sqlServer.selectedUser = sqlUser
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when actContext is not an Activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(actContext, intent, null)
        }
    }

    fun setLeaveClickListener(listener: OnLeaveTeamClickListener) {
        this.listenerLeave = listener
    }

    fun setJoinClickListener(listener: OnJoinTeamClickListener) {
        this.listenerJoin = listener
    }

    /**
     * Zero counts as no rank and shows "-"; any other value, including negatives, is shown as its
     * decimal string.
     */
    fun getRankString(number: Int): String {
        if (number == 0) {
            return "-"
        } else {
            return number.toString()
        }
    }

    /**
     * The "---" for zero matches the placeholder that unranked rows use.
     */
    fun getClassesString(number: Int): String {
        return when (number) {
            0 -> "---"
            1 -> "$number Class"
            else -> "$number Classes"
        }
    }

    /**
     * Callback type stored through setJoinClickListener; it receives the participant the action
     * applies to.
     */
    interface OnJoinTeamClickListener {
        fun onJoinTeamClick(participant: ChallengeParticipantStruct)
    }

    /**
     * Callback type stored through setLeaveClickListener; it takes no arguments.
     */
    interface OnLeaveTeamClickListener {
        fun onLeaveTeamClick()
    }


}
