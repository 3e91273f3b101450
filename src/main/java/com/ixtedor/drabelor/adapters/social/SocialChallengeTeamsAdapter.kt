/*
 * Backs a RecyclerView that shows a challenge's team section from one mixed list of cell-data
 * objects. getItemViewType maps each item's class to an integer type code. onCreateViewHolder
 * inflates the layout and holder for that code, and onBindViewHolder casts the holder back and
 * passes it to the configure method, which reads the item at the same position. The host sets the
 * join and leave listeners after construction, and each button calls its listener only if one has
 * been set. Profile pictures load through a callback, and when no URI comes back a coloured
 * placeholder is chosen from the user id.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.CenteredText
import com.ixtedor.drabelor.adapters.CenteredTextView
import com.ixtedor.drabelor.adapters.ChallengeCompleteCell
import com.ixtedor.drabelor.adapters.CommunityDashboardTitleView
import com.ixtedor.drabelor.adapters.CustomTitleView
import com.ixtedor.drabelor.adapters.MessageDetailView
import com.ixtedor.drabelor.adapters.MyTeamCellData
import com.ixtedor.drabelor.adapters.MyTeamView
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.NoResultsView
import com.ixtedor.drabelor.adapters.ParticipantCellData
import com.ixtedor.drabelor.adapters.ParticipantView
import com.ixtedor.drabelor.adapters.SectionHeaderCell
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.social.ChallengeParticipantStruct

/**
 * Each element of teamSectionCells should be one of the six cell-data classes tested in
 * getItemViewType. Any other object gets type -1, which is inflated as a dashboard title and never
 * bound.
 */
class SocialChallengeTeamsAdapter(private var teamSectionCells: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onCreateViewHolder, which always runs for a holder before that holder is bound, so
     * configureParticipantCell can use it. Reading it before any holder has been created would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var actContext: Context
    private val tag = "SocialChallengeTeamsAdapter"
    /**
     * View type codes returned by getItemViewType and compared in the other two adapter methods.
     * They must stay distinct from each other and from -1, which marks an unrecognised item.
     */
    private val NORESULTS = 1
    private val SECTIONHEADER = 2
    private val MYTEAM = 3
    private val PARTICIPANT = 4
    private val CENTEREDTEXT = 5
    private val CHALLENGECOMPLETE = 6
    /**
     * Both listeners stay null until the host sets them, and clicks do nothing while they are
     * null.
     */
    private var listenerJoin: OnJoinTeamClickListener? = null
    private var listenerLeave: OnLeaveTeamClickListener? = null
    var needToShowGradient = true

    interface OnJoinTeamClickListener {
        fun onJoinTeamClick(participant: ChallengeParticipantStruct)
    }

    interface OnLeaveTeamClickListener {
        fun onLeaveTeamClick()
    }

    fun setLeaveClickListener(listener: OnLeaveTeamClickListener) {
        listenerLeave = listener
    }

    fun setJoinClickListener(listener: OnJoinTeamClickListener) {
        listenerJoin = listener
    }

    /**
     * Also stores the parent's context in actContext on every call, so later bindings use the most
     * recent parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context
        motiFitLib.getActivity(actContext)

        if (viewType == NORESULTS) {
            var v = inflater.inflate(R.layout.cell_social_no_results, parent, false)
            return NoResultsView(v)
        } else if (viewType == SECTIONHEADER) {
            var v = inflater.inflate(R.layout.cell_custom_header, parent, false)
            return CustomTitleView(v)
        } else if (viewType == MYTEAM) {
            var v = inflater.inflate(R.layout.cell_social_challenge_my_team, parent, false)
            return MyTeamView(v)
        } else if (viewType == PARTICIPANT) {
            var v = inflater.inflate(R.layout.cell_social_challenge_participant, parent, false)
            return ParticipantView(v)
        } else if (viewType == CENTEREDTEXT) {
            var v = inflater.inflate(R.layout.cell_centered_text, parent, false)
            return CenteredTextView(v)
        } else if (viewType == CHALLENGECOMPLETE) {
            var v = inflater.inflate(R.layout.cell_rounded_dashboard_detail, parent, false)
            return MessageDetailView(v)
        } else {
            var v = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
            return CommunityDashboardTitleView(v)
        }
    }

    /**
     * Each cast matches the holder class created for the same code in onCreateViewHolder, so the
     * two methods must be changed together.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == NORESULTS) {
            configureNoResults(holder as NoResultsView, position)
        } else if (holder.itemViewType == SECTIONHEADER) {
            configureHeaderCell(holder as CustomTitleView, position)
        } else if (holder.itemViewType == MYTEAM) {
            configureMyTeamCell(holder as MyTeamView, position)
        } else if (holder.itemViewType == PARTICIPANT) {
            configureParticipantCell(holder as ParticipantView, position)
        } else if (holder.itemViewType == CENTEREDTEXT) {
            configureCenteredText(holder as CenteredTextView, position)
        } else if (holder.itemViewType == CHALLENGECOMPLETE) {
            configureChallengeCompleteCell(holder as MessageDetailView, position)
        }
    }

    override fun getItemCount(): Int {
        return teamSectionCells.size
    }

    /**
     * The first matching class wins, so the order of checks only matters if an item is an instance
     * of more than one of these classes.
     */
    override fun getItemViewType(position: Int): Int {
        return if (teamSectionCells[position] is ParticipantCellData) {
            PARTICIPANT
        } else if (teamSectionCells[position] is MyTeamCellData) {
            MYTEAM
        } else if (teamSectionCells[position] is NoResultsCell) {
            NORESULTS
        } else if (teamSectionCells[position] is SectionHeaderCell) {
            SECTIONHEADER
        } else if (teamSectionCells[position] is CenteredText) {
            CENTEREDTEXT
        } else if (teamSectionCells[position] is ChallengeCompleteCell) {
            CHALLENGECOMPLETE
        } else {
            -1
        }
    }

    /**
     * Binds both members of the user's team, their class counts and the leave button. Every view
     * is set in every call because RecyclerView reuses holders from other positions.
     */
    private fun configureMyTeamCell(vh: MyTeamView, position: Int) {
        var teamData = teamSectionCells[position] as MyTeamCellData

        // Populate my name and photo
        val participantSql = teamData.myParticipantStruct.sqlUser
        val teammateSql = teamData.myTeammate.sqlUser

        val userName = participantSql?.fullName ?: ""
        vh.txtMyUserName.text = userName

        // pic
        participantSql?.getProfilePicture(true) { uri ->
            if (uri != null) {
                Glide.with(IXTEDORPulse.context).load(uri).into(vh.imgUserPhoto)
            } else {
                vh.imgUserPhoto.setImageResource(R.drawable.profile)
                // Drops the first ten characters of the user id and parses the rest as a Long. If
                // the rest is not numeric, toLongOrNull returns null and the plain profile
                // drawable set just above stays in place.
                var userIdShortened = participantSql.userId.substring(10,participantSql.userId.length)
                userIdShortened.toLongOrNull()?.let {
                    // The last digit picks the placeholder colour. For example, a remainder of 7
                    // gives orange, and 0 or 9 fall to red. A negative parsed value gives a
                    // negative remainder, which also falls to red.
                    var lastDigit = it % 10
                    when (lastDigit) {
                        in 1..2 -> { vh.imgUserPhoto.setImageResource(R.drawable.profile_blue) }
                        in 3..4 -> { vh.imgUserPhoto.setImageResource(R.drawable.profile_green) }
                        in 5..6 -> { vh.imgUserPhoto.setImageResource(R.drawable.profile_yellow) }
                        in 7..8 -> { vh.imgUserPhoto.setImageResource(R.drawable.profile_orange) }
                        else -> { vh.imgUserPhoto.setImageResource(R.drawable.profile_red) }
                    }
                }
            }
        }


        // Populate my teammate's name and photo
        val teammateName = teammateSql?.fullName ?: ""
        vh.txtMyTeammateUserName.text = teammateName


        // pic
        teammateSql?.getProfilePicture(true) { uri ->
            if (uri != null) {
                Glide.with(IXTEDORPulse.context).load(uri).into(vh.imgUserPhotoMyTeammate)
            } else {
                vh.imgUserPhotoMyTeammate.setImageResource(R.drawable.profile)
                var userIdShortened = teammateSql.userId.substring(10,teammateSql.userId.length)
                userIdShortened.toLongOrNull()?.let {
                    var lastDigit = it % 10
                    when (lastDigit) {
                        in 1..2 -> { vh.imgUserPhotoMyTeammate.setImageResource(R.drawable.profile_blue) }
                        in 3..4 -> { vh.imgUserPhotoMyTeammate.setImageResource(R.drawable.profile_green) }
                        in 5..6 -> { vh.imgUserPhotoMyTeammate.setImageResource(R.drawable.profile_yellow) }
                        in 7..8 -> { vh.imgUserPhotoMyTeammate.setImageResource(R.drawable.profile_orange) }
                        else -> { vh.imgUserPhotoMyTeammate.setImageResource(R.drawable.profile_red) }
                    }
                }
            }
        }


        motiFitLib.debugLog("BCFChallenge teamData.myTeammate.classesTaken ${teamData.myTeammate.classesTaken} teamData.myParticipantStruct.classesTaken ${teamData.myParticipantStruct.classesTaken}")

        // Show the classes taken by me, by my teammate and by the team in total (-1 means unknown)
        if (teamData.myParticipantStruct.classesTaken != -1 && teamData.myTeammate.classesTaken != -1) {
            vh.txtClasses.visibility = View.VISIBLE
            vh.txtMyTeammateClasses.visibility = View.VISIBLE
            vh.txtTeamClassesValue.visibility = View.VISIBLE

            vh.txtClasses.text = getClassesString(teamData.myParticipantStruct.classesTaken)
            vh.txtMyTeammateClasses.text = getClassesString(teamData.myTeammate.classesTaken)
            // Team total is the plain sum, for example 2 + 3 shows "5 Classes".
            vh.txtTeamClassesValue.text = getClassesString(teamData.myParticipantStruct.classesTaken + teamData.myTeammate.classesTaken)

        } else {
            vh.txtClasses.visibility = View.GONE
            vh.txtMyTeammateClasses.visibility = View.GONE
            vh.txtTeamClassesValue.visibility = View.GONE
        }

        // The listener field is read when the click happens, not when the cell is bound, so a
        // listener set after binding still receives the click.
        vh.txtLeaveTeamButton.setOnClickListener {
            motiFitLib.debugLog("BCFChallenge Leave Team")

            if (listenerLeave != null) {
                listenerLeave!!.onLeaveTeamClick()
            }
        }
    }

    /**
     * Binds one other participant and their join button, whose state depends on whether they
     * already have a team id.
     */
    private fun configureParticipantCell(vh: ParticipantView, position: Int) {
        var participantData = teamSectionCells[position] as ParticipantCellData

        val participant = participantData.participant

        val participantSql = participantData.participant.sqlUser

        val userName = participantSql?.fullName ?: ""
        vh.txtUserName.text = userName

        // pic
        participantSql?.getProfilePicture(true) { uri ->
            if (uri != null) {
                Glide.with(IXTEDORPulse.context).load(uri).into(vh.imgUserPhoto)
            } else {
                vh.imgUserPhoto.setImageResource(R.drawable.profile)
                var userIdShortened = participantSql.userId.substring(10,participantSql.userId.length)
                userIdShortened.toLongOrNull()?.let {
                    var lastDigit = it % 10
                    when (lastDigit) {
                        in 1..2 -> { vh.imgUserPhoto.setImageResource(R.drawable.profile_blue) }
                        in 3..4 -> { vh.imgUserPhoto.setImageResource(R.drawable.profile_green) }
                        in 5..6 -> { vh.imgUserPhoto.setImageResource(R.drawable.profile_yellow) }
                        in 7..8 -> { vh.imgUserPhoto.setImageResource(R.drawable.profile_orange) }
                        else -> { vh.imgUserPhoto.setImageResource(R.drawable.profile_red) }
                    }
                }
            }
        }

        // A participant who already has a team gets no button background, the "TEAMED UP" label
        // and no click listener. Clearing the listener matters because a reused holder may still
        // carry the join listener from an earlier binding.
        if (participant.challengeEventTeamId != null) {
            vh.btnJoinTeam.background = null
            vh.txtJoinTeamButton.text = "TEAMED UP"
            vh.btnJoinTeam.setOnClickListener(null)
        } else {
            // Restores the background removed in the branch above, since this holder may
            // previously have shown a teamed-up participant.
            vh.btnJoinTeam.background =
                ContextCompat.getDrawable(actContext, R.drawable.rounded_primary_button)
            vh.txtJoinTeamButton.text = "TEAM UP"

            // Passes the participant captured for this binding, so the callback receives the item
            // this cell was last bound to.
            vh.btnJoinTeam.setOnClickListener {
                motiFitLib.debugLog("BCFChallenge Join Team")

                if (listenerJoin != null) {
                    listenerJoin!!.onJoinTeamClick(participant)
                }
            }
        }
    }

    private fun configureNoResults(vhNoResults: NoResultsView, position: Int) {
        val teamSectionCell = teamSectionCells[position] as NoResultsCell
        vhNoResults.message.text = teamSectionCell.message
    }

    private fun configureHeaderCell(titleView: CustomTitleView, position: Int) {
        var teamSectionCell = teamSectionCells[position] as SectionHeaderCell

        titleView.txtTitle.text = teamSectionCell.title
    }

    /**
     * Reuses the rounded detail layout as a single large title. The icon and detail text are
     * hidden, and padding and margins are given in raw pixels, because setPadding and setMargins
     * take pixels, not dp.
     */
    private fun configureChallengeCompleteCell(messageView: MessageDetailView, position: Int) {
        var teamSectionCell = teamSectionCells[position] as ChallengeCompleteCell

        messageView.value.text = teamSectionCell.title
        messageView.value.textSize = 18F
        messageView.imgDetail.visibility = View.GONE
        messageView.detail.visibility = View.GONE
        messageView.value.setPadding(0, 60, 0, 60)
        messageView.detailLayout.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.cell_less_rounded_corners_background)
        // The layout params are changed in place and then assigned back so the view applies the
        // new margins.
        val params = messageView.detailLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(32, 0, 32, 0)
        messageView.detailLayout.layoutParams = params
    }

    /**
     * Sets the text colour on every bind so a reused holder always shows the standard text colour.
     */
    private fun configureCenteredText(vh: CenteredTextView, position: Int) {
        var centeredText = teamSectionCells[position] as CenteredText

        vh.centeredText.text = centeredText.title
        vh.centeredText.setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorText))
    }

    /**
     * Singular only for exactly one. For example, 1 gives "1 Class", while 0 gives "0 Classes" and
     * 3 gives "3 Classes".
     */
    fun getClassesString(classNumber: Int): String {
        if (classNumber == 1) {
            return "$classNumber Class"
        } else {
            return "$classNumber Classes"
        }
    }
}
