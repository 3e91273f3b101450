/*
 * Shows a challenge's team leaderboard in a RecyclerView, built from one mixed list of cell
 * objects (titles, team rows, unranked users, no-results messages and centred text).
 * getItemViewType maps each object's class to an integer view type, onCreateViewHolder inflates a
 * matching holder, and onBindViewHolder casts the holder and the list item back and fills the
 * views. Team and unranked rows load profile photos through an asynchronous callback with Glide
 * and fall back to tinted default images chosen from the user id. Rank and class counts are turned
 * into text by getRankString and getClassesString, which also supply the blank dash placeholders.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.CenteredText
import com.ixtedor.drabelor.adapters.CenteredTextView
import com.ixtedor.drabelor.adapters.ClassesTeamLeaderboardCellData
import com.ixtedor.drabelor.adapters.ClassesTeamLeaderboardView
import com.ixtedor.drabelor.adapters.CommunityDashboardTitleView
import com.ixtedor.drabelor.adapters.CustomTitleView
import com.ixtedor.drabelor.adapters.LeaderboardTitle
import com.ixtedor.drabelor.adapters.LeaderboardUnrankedCellData
import com.ixtedor.drabelor.adapters.LeaderboardUnrankedView
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.NoResultsView
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.social.ChallengeParticipantStruct
import com.ixtedor.drabelor.sql.SqlUser

/**
 * The order of teamSectionCells is the display order, and each position's class alone decides its
 * row type.
 */
class SocialChallengeTeamsLeaderboardAdapter(private var teamSectionCells:List<Any>):
RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = "SocialChallengeTeamsLeaderboardAdapter"

    /**
     * These codes tie getItemViewType, onCreateViewHolder and onBindViewHolder together, so a new
     * row type needs a branch in all three; -1, returned for unknown items, matches none of them.
     */
    private val NORESULTS = 1
    private val TITLE = 2
    private val UNRANKED = 3
    private val TEAMRANK = 4
    private val CENTEREDTEXT = 5
    var needToShowGradient = true

    private lateinit var actContext:Context

    private var listenerLeave: OnLeaveTeamClickListener? = null
    private var listenerJoin: OnJoinTeamClickListener? = null

    /**
     * Each cast relies on onCreateViewHolder having built that holder class for the same code; a
     * holder made by the fallback branch matches no case here and is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            NORESULTS -> configureNoResults(holder as NoResultsView, position)
            TITLE -> configureTitleCell(holder as CustomTitleView, position)
            UNRANKED -> configureUnrankedCell(holder as LeaderboardUnrankedView, position)
            TEAMRANK -> configureTeamRank(holder as ClassesTeamLeaderboardView, position)
            CENTEREDTEXT -> configureCenteredText(holder as CenteredTextView, position)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Replaced with the parent's context every time a holder is created.
        actContext = parent.context
        motiFitLib.getActivity(actContext)
        val cell: RecyclerView.ViewHolder

        when(viewType) {
            NORESULTS -> {
                val v = inflater.inflate(R.layout.cell_social_no_results, parent, false)
                cell = NoResultsView(v)
            }
            TITLE -> {
                val v = inflater.inflate(R.layout.cell_custom_header, parent, false)
                cell = CustomTitleView(v)
            }
            UNRANKED -> {
                val v = inflater.inflate(R.layout.cell_social_challenge_unranked, parent, false)
                cell = LeaderboardUnrankedView(v)
            }
            TEAMRANK -> {
                val v = inflater.inflate(R.layout.cell_social_challenge_team_rank, parent, false)
                cell = ClassesTeamLeaderboardView(v)
            }
            CENTEREDTEXT -> {
                val v = inflater.inflate(R.layout.cell_centered_text, parent, false)
                cell = CenteredTextView(v)
            }
            else -> {
                // Reached for the -1 type that getItemViewType gives to an item of any other
                // class.
                val v = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
                cell = CommunityDashboardTitleView(v)
            }
        }
        return cell
    }

    /**
     * The checks run top to bottom and the first class match wins.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            teamSectionCells[position] is LeaderboardUnrankedCellData -> UNRANKED
            teamSectionCells[position] is ClassesTeamLeaderboardCellData -> TEAMRANK
            teamSectionCells[position] is NoResultsCell -> NORESULTS
            teamSectionCells[position] is LeaderboardTitle -> TITLE
            teamSectionCells[position] is CenteredText -> CENTEREDTEXT
            else -> -1
        }
    }

    override fun getItemCount() = teamSectionCells.size

    /**
     * View configuers
     */
    private fun configureTeamRank(vh:ClassesTeamLeaderboardView, position:Int) {
        // Only teams of exactly two members are drawn. Any other size, or a null team, is
        // logged and the holder's views are reset to a blank name and default photos.
        val cellData = teamSectionCells[position] as ClassesTeamLeaderboardCellData
        // size is null when team is null, so a null team and a team of any size other than two,
        // such as three, both go to the else branch.
        val size = cellData.teamStruct.team?.size
        if (cellData.teamStruct.team != null && size == 2) {
            val user1: SqlUser? = cellData.teamStruct.team?.get(0)?.sqlUser
            val user2: SqlUser? = cellData.teamStruct.team?.get(1)?.sqlUser

            // listOfNotNull drops a member whose sqlUser is null, so one known member gives just
            // "first last", and two null members give an empty name.
            val name = listOfNotNull(user1, user2).joinToString(" and ") { "${it.firstName} ${it.lastName}" }
            vh.txtUserName.text = name
            vh.txtRank.text = getRankString(cellData.teamStruct.rank)
            vh.txtUserValue.text = getClassesString(cellData.teamStruct.classesTaken)

            // The photo is set later inside the callback; a null path falls through to the default
            // image and its tint.
            user1?.getProfilePicture(true) { path ->
                if (path != null && Glide.with(IXTEDORPulse.context).load(path).into(vh.imgUserPhoto) != null) {
                    // we got the profile
                } else {
                    // Specific default image
                    vh.imgUserPhoto.setImageResource(R.drawable.profile)
                    // Expects a userId of at least 10 characters; the suffix is every character
                    // after the tenth.
                    val idSuffix = user1.userId.substring(10, user1.userId.length)

                    // A suffix with any non-digit character or no characters at all gives null,
                    // and the plain profile image stays.
                    val lastDigit = idSuffix.toLongOrNull()
                    if (lastDigit != null) {
                        // Only the last digit counts: a suffix of 1234 gives 4 and the green
                        // image, 0 and 9 give red, and a negative value such as -3 gives -3, which
                        // also falls to red.
                        when(lastDigit % 10) {
                            in 1..2 -> {
                                vh.imgUserPhoto.setImageResource(R.drawable.profile_blue)
                            }
                            in 3..4 -> {
                                vh.imgUserPhoto.setImageResource(R.drawable.profile_green)
                            }
                            in 5..6 -> {
                                vh.imgUserPhoto.setImageResource(R.drawable.profile_yellow)
                            }
                            in 7..8 -> {
                                vh.imgUserPhoto.setImageResource(R.drawable.profile_orange)
                            }
                            else -> {
                                vh.imgUserPhoto.setImageResource(R.drawable.profile_red)
                            }
                        }
                    }
                }
            }

            // Same fallback as the first member, applied to the teammate photo view.
            user2?.getProfilePicture(true) { path ->
                if (path != null && Glide.with(IXTEDORPulse.context).load(path).into(vh.imgTeammatePhoto) != null) {
                    // we got the profile
                } else {
                    // Specific default image
                    vh.imgTeammatePhoto.setImageResource(R.drawable.profile)
                    val idSuffix = user2.userId.substring(10, user2.userId.length)

                    val lastDigit = idSuffix.toLongOrNull()
                    if (lastDigit != null) {
                        when(lastDigit % 10) {
                            in 1..2 -> {
                                vh.imgTeammatePhoto.setImageResource(R.drawable.profile_blue)
                            }
                            in 3..4 -> {
                                vh.imgTeammatePhoto.setImageResource(R.drawable.profile_green)
                            }
                            in 5..6 -> {
                                vh.imgTeammatePhoto.setImageResource(R.drawable.profile_yellow)
                            }
                            in 7..8 -> {
                                vh.imgTeammatePhoto.setImageResource(R.drawable.profile_orange)
                            }
                            else -> {
                                vh.imgTeammatePhoto.setImageResource(R.drawable.profile_red)
                            }
                        }
                    }
                }
            }

        } else {
            // Still shows rank and class count so the row keeps its values without member details.
            motiFitLib.debugLog("BCFChallenge configureTeamRank() Invalid number of Team Members ${cellData.teamStruct.team?.size}")
            vh.txtUserName.text = ""
            vh.txtRank.text = getRankString(cellData.teamStruct.rank)
            vh.txtUserValue.text = getClassesString(cellData.teamStruct.classesTaken)
            // Holders are recycled, so pending or finished loads from an earlier row are cleared
            // before the default image is set.
            Glide.with(IXTEDORPulse.context).clear(vh.imgUserPhoto)
            Glide.with(IXTEDORPulse.context).clear(vh.imgTeammatePhoto)
            vh.imgUserPhoto.setImageResource(R.drawable.profile)
            vh.imgTeammatePhoto.setImageResource(R.drawable.profile)
        }
    }

    private fun configureUnrankedCell(vh:LeaderboardUnrankedView, position:Int) {
        val unranked = teamSectionCells[position] as LeaderboardUnrankedCellData

        // An unranked row always shows one user and no score.
        val user = unranked.sqlUser
        val name = "${user.firstName} ${user.lastName}"

        vh.txtUserName.text = name
        // These are the same placeholders that getRankString and getClassesString return for zero.
        vh.txtRank.text = "-"
        vh.txtUserValue.text = "---"


        // Uses the same photo fallback and last-digit colour rule as the team rows.
        user.getProfilePicture(true) { path ->
            if (path != null && Glide.with(IXTEDORPulse.context).load(path).into(vh.imgUserPhoto) != null) {
                // we got the profile
            } else {
                // Specific default image
                vh.imgUserPhoto.setImageResource(R.drawable.profile)
                // Needs a userId of at least 10 characters, as in the team rows.
                val idSuffix = user.userId.substring(10, user.userId.length)

                val lastDigit = idSuffix.toLongOrNull()
                if (lastDigit != null) {
                    when(lastDigit % 10) {
                        in 1..2 -> {
                            vh.imgUserPhoto.setImageResource(R.drawable.profile_blue)
                        }
                        in 3..4 -> {
                            vh.imgUserPhoto.setImageResource(R.drawable.profile_green)
                        }
                        in 5..6 -> {
                            vh.imgUserPhoto.setImageResource(R.drawable.profile_yellow)
                        }
                        in 7..8 -> {
                            vh.imgUserPhoto.setImageResource(R.drawable.profile_orange)
                        }
                        else -> {
                            vh.imgUserPhoto.setImageResource(R.drawable.profile_red)
                        }
                    }
                }
            }
        }
    }

    private fun configureNoResults(vhNoResults: NoResultsView, position: Int) {
        val noResults = teamSectionCells[position] as NoResultsCell
        // The message text comes straight from the cell object.
        vhNoResults.message.text = noResults.message
    }

    /**
     * Cell Configure Methods
     */

    private fun configureTitleCell(titleView: CustomTitleView, position: Int) {
        val title = teamSectionCells[position] as LeaderboardTitle
        titleView.txtTitle.text = title.title
    }

    private fun configureCenteredText(vh: CenteredTextView, position: Int) {
        val cell = teamSectionCells[position] as CenteredText
        vh.centeredText.text = cell.title
        // The colour is set on every bind, so a recycled view never keeps another colour.
        vh.centeredText.setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorText))
    }

    /**
     * Interfaces
     */
    interface OnLeaveTeamClickListener {
        fun onLeaveTeamClick()
    }

    interface OnJoinTeamClickListener {
        fun onJoinTeamClick(participant:ChallengeParticipantStruct)
    }

    fun setLeaveClickListener(listener: OnLeaveTeamClickListener) {
        listenerLeave = listener
    }

    fun setJoinClickListener(listener: OnJoinTeamClickListener) {
        listenerJoin = listener
    }

    /**
     * Additional Methods
     */

    fun getRankString(number:Int):String {
        // Zero means no rank and becomes a dash; any other value, including a negative one, is
        // printed as it is.
        return when(number) {
            0-> "-"
            else -> "$number"
        }
    }

    fun getClassesString(number:Int):String {
        // Examples: 0 gives "---", 1 gives "1 Class", 3 gives "3 Classes".
        return when(number) {
            0-> "---"
            1-> "$number Class"
            else -> "$number Classes"
        }
    }
}
