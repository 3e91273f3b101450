/*
 * Feeds a RecyclerView with a mixed list of row models for a team-based class challenge screen.
 * getItemViewType maps each model's runtime class to one of nine integer view types, and
 * onCreateViewHolder inflates the matching layout and keeps the parent context in actContext.
 * onBindViewHolder casts the holder and dispatches to a configure method, which reads the model
 * back from teamSectionCells at the same position. The participant struct passed to the
 * constructor drives the milestone (GOAL) rows and the class-count progress bar, while team and
 * participant rows take their data from their own models. Join and leave taps go to listeners
 * registered through the two setters.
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
import com.ixtedor.drabelor.adapters.CenteredText
import com.ixtedor.drabelor.adapters.CenteredTextView
import com.ixtedor.drabelor.adapters.ChallengeCompleteCell
import com.ixtedor.drabelor.adapters.CommunityDashboardTitleView
import com.ixtedor.drabelor.adapters.CustomTitleView
import com.ixtedor.drabelor.adapters.GoalChallengeGoalView
import com.ixtedor.drabelor.adapters.GoalChallengeProgressCell
import com.ixtedor.drabelor.adapters.GoalChallengeProgressView
import com.ixtedor.drabelor.adapters.MessageDetailView
import com.ixtedor.drabelor.adapters.MyTeamCellData
import com.ixtedor.drabelor.adapters.MyTeamView
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.NoResultsView
import com.ixtedor.drabelor.adapters.ParticipantCellData
import com.ixtedor.drabelor.adapters.ParticipantView
import com.ixtedor.drabelor.adapters.SectionHeaderCell
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.social.ChallengeParticipantStruct

import drabelor.getLocalizedString

import java.util.Date

/**
 * teamSectionCells is the full row list indexed by adapter position; any element whose class
 * matches none of the nine models gets view type -1. myParticipantStruct may be null, in which
 * case GOAL rows count zero classes and the progress row counts 0.
 */
class SocialChallengeTeamsClassesProgressAdapter(private var teamSectionCells: List<Any>, private var myParticipantStruct: ChallengeParticipantStruct?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = "SocialChallengeTeamsClassesProgressAdapter"
    private lateinit var actContext : Context

    /**
     * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder. The
     * three must agree, since each bind casts the holder to the class created for that code. The
     * code -1 returned for unmatched models has no constant here.
     */
    private val NORESULTS = 1
    private val SECTIONHEADER = 2
    private val MYTEAM = 3
    private val PARTICIPANT = 4
    private val CENTEREDTEXT = 5
    private val CHALLENGECOMPLETE = 6
    private val PROGRESSTITLE = 7
    private val GOAL = 8
    private val PROGRESS = 9
    /**
     * Holds the bound GOAL row's place among the GOAL rows, counted from 0, and is compared
     * against the milestone reached.
     */
    private var classChallengeCellIndex = 0

    var needToShowGradient = true

    /**
     * Filled only through setJoinClickListener and setLeaveClickListener; while null, button taps
     * reach only the debug log.
     */
    private var listenerJoin: OnJoinTeamClickListener? = null
    private var listenerLeave: OnLeaveTeamClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts to the holder class onCreateViewHolder built for the same code. A -1
        // type matches no branch, so its row stays exactly as inflated.
        when (holder.itemViewType) {
            NORESULTS -> {
                configureNoResults(holder as NoResultsView, position)
            }
            SECTIONHEADER -> {
                configureHeaderCell(holder as CustomTitleView, position)
            }
            MYTEAM -> {
                configureMyTeamCell(holder as MyTeamView, position)
            }
            PARTICIPANT -> {
                configureParticipantCell(holder as ParticipantView, position)
            }
            CENTEREDTEXT -> {
                configureCenteredText(holder as CenteredTextView, position)
            }
            CHALLENGECOMPLETE -> {
                configureChallengeCompleteCell(holder as MessageDetailView, position)
            }
            PROGRESSTITLE -> {
                configureDashboardTitles(holder as CommunityDashboardTitleView, position)
            }
            GOAL -> {
                configureChallengeGoalNew(holder as GoalChallengeGoalView, position)
            }
            PROGRESS -> {
                configureChallengeProgressCell(holder as GoalChallengeProgressView, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The configure methods use this for drawables, strings, Glide and starting the badge
        // activity. It is assigned only here, so binding relies on RecyclerView having created a
        // holder first.
        actContext = parent.context
        motiFitLib.getActivity(actContext)
        return when (viewType) {
            NORESULTS -> NoResultsView(inflater.inflate(R.layout.cell_social_no_results, parent, false))
            SECTIONHEADER -> CustomTitleView(inflater.inflate(R.layout.cell_custom_header, parent, false))
            MYTEAM -> MyTeamView(inflater.inflate(R.layout.cell_social_challenge_my_team, parent, false))
            PARTICIPANT -> ParticipantView(inflater.inflate(R.layout.cell_social_challenge_participant, parent, false))
            CENTEREDTEXT -> CenteredTextView(inflater.inflate(R.layout.cell_centered_text, parent, false))
            CHALLENGECOMPLETE -> MessageDetailView(inflater.inflate(R.layout.cell_rounded_dashboard_detail, parent, false))
            PROGRESSTITLE -> CommunityDashboardTitleView(inflater.inflate(R.layout.cell_social_dashboard_title, parent, false))
            GOAL -> GoalChallengeGoalView(inflater.inflate(R.layout.cell_goal_challege_goal_progress, parent, false))
            PROGRESS -> GoalChallengeProgressView(inflater.inflate(R.layout.cell_goalchallenge_progress, parent, false))
            else -> {
                CommunityDashboardTitleView(inflater.inflate(R.layout.cell_social_dashboard_title, parent, false))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Chooses by the model's runtime class, so the order of the is-checks matters only if one
        // model class extends another.
        return when(teamSectionCells[position]) {
            is ParticipantCellData -> PARTICIPANT
            is MyTeamCellData -> MYTEAM
            is NoResultsCell -> NORESULTS
            is SectionHeaderCell -> SECTIONHEADER
            is CenteredText -> CENTEREDTEXT
            is ChallengeCompleteCell -> CHALLENGECOMPLETE
            is SocialDashboardTitles -> PROGRESSTITLE
            is BasecampChallengeGoalCell -> GOAL
            is GoalChallengeProgressCell -> PROGRESS
            else -> {
                -1
            }
        }
    }

    override fun getItemCount() = teamSectionCells.size

    /**
     * Fills the paired-team row: names and avatars for the user and the teammate, each person's
     * class count and the combined count, and the leave button. Both participants come from the
     * MyTeamCellData, not from the adapter's own participant struct.
     */
    private fun configureMyTeamCell(vh: MyTeamView, position: Int) {
        val teamData = teamSectionCells[position] as MyTeamCellData

        val mySqlUser = teamData.myParticipantStruct.sqlUser
        // A missing sqlUser shows an empty name and skips the avatar request, so the image view
        // keeps whatever it last showed.
        val userName = mySqlUser?.fullName ?: ""
        vh.txtMyUserName.text = userName

        mySqlUser?.let { user ->
            user.getProfilePicture(thumbnail = true) { profilePicURL ->
                if (profilePicURL !== null) {
                    // When a URL arrives, Glide starts loading it into the view and the callback
                    // returns early whenever into hands back its target; the coloured fallback
                    // below is meant for a null URL.
                    if (Glide.with(IXTEDORPulse.context).load(profilePicURL).into(vh.imgUserPhoto) != null) return@getProfilePicture
                }

                // Otherwise, set default profile
                vh.imgUserPhoto.setImageResource(R.drawable.profile)
                // The colour comes from the last digit of the number after the first ten
                // characters of userId. substring needs at least ten characters. Exactly ten give
                // an empty string, toLongOrNull then yields null and the plain default set just
                // above stays. Example: a suffix of 4817 gives remainder 7, so orange.
                val seed = user.userId.substring(10, user.userId.length).toLongOrNull()
                seed?.let {
                    val remainder = seed % 10
                    // Remainders 1–2 give blue, 3–4 green, 5–6 yellow and 7–8 orange. Remainders 0
                    // and 9, and negative remainders from a negative suffix, fall through to red.
                    if (1 <= remainder && remainder < 3) {
                        vh.imgUserPhoto.setImageResource(R.drawable.profile_blue)
                    } else if (3 <= remainder && remainder < 5) {
                        vh.imgUserPhoto.setImageResource(R.drawable.profile_green)
                    } else if (5 <= remainder && remainder < 7) {
                        vh.imgUserPhoto.setImageResource(R.drawable.profile_yellow)
                    } else if (7 <= remainder && remainder < 9) {
                        vh.imgUserPhoto.setImageResource(R.drawable.profile_orange)
                    } else {
                        vh.imgUserPhoto.setImageResource(R.drawable.profile_red)
                    }
                }
            }
        }

        val myTeammateSqlUser = teamData.myTeammate.sqlUser
        val teammateUserName = myTeammateSqlUser?.fullName ?: ""
        vh.txtMyTeammateUserName.text = teammateUserName

        myTeammateSqlUser?.let { user ->
            user.getProfilePicture(thumbnail = true) { profilePicURL ->
                if (profilePicURL !== null) {
                    if (Glide.with(IXTEDORPulse.context).load(profilePicURL).into(vh.imgUserPhotoMyTeammate) != null) return@getProfilePicture
                }

                // Otherwise, set default profile
                vh.imgUserPhotoMyTeammate.setImageResource(R.drawable.profile)
                // Same suffix-digit colour rule as the user's avatar above, applied to the
                // teammate's id.
                val seed = user.userId.substring(10, user.userId.length).toLongOrNull()
                seed?.let {
                    val remainder = seed % 10
                    if (1 <= remainder && remainder < 3) {
                        vh.imgUserPhotoMyTeammate.setImageResource(R.drawable.profile_blue)
                    } else if (3 <= remainder && remainder < 5) {
                        vh.imgUserPhotoMyTeammate.setImageResource(R.drawable.profile_green)
                    } else if (5 <= remainder && remainder < 7) {
                        vh.imgUserPhotoMyTeammate.setImageResource(R.drawable.profile_yellow)
                    } else if (7 <= remainder && remainder < 9) {
                        vh.imgUserPhotoMyTeammate.setImageResource(R.drawable.profile_orange)
                    } else {
                        vh.imgUserPhotoMyTeammate.setImageResource(R.drawable.profile_red)
                    }
                }
            }
        }

        motiFitLib.debugLog("BCFChallenge teamData.myTeammate.classesTaken ${teamData.myTeammate.classesTaken} teamData.myParticipantStruct.classesTaken ${teamData.myParticipantStruct.classesTaken}")

        // A -1 count for either person hides all three labels rather than showing a partial total.
        // Example: counts of 4 and 3 show "4 Classes", "3 Classes" and "7 Classes".
        if (teamData.myParticipantStruct.classesTaken != -1 && teamData.myTeammate.classesTaken != -1) {
            vh.txtClasses.visibility = View.VISIBLE
            vh.txtMyTeammateClasses.visibility = View.VISIBLE
            vh.txtTeamClassesValue.visibility = View.VISIBLE
            vh.txtClasses.text = getClassesString(teamData.myParticipantStruct.classesTaken)
            vh.txtMyTeammateClasses.text = getClassesString(teamData.myTeammate.classesTaken)
            vh.txtTeamClassesValue.text = getClassesString(teamData.myParticipantStruct.classesTaken + teamData.myTeammate.classesTaken)
        } else {
            vh.txtClasses.visibility = View.GONE
            vh.txtMyTeammateClasses.visibility = View.GONE
            vh.txtTeamClassesValue.visibility = View.GONE
        }

        // The listener is attached on every bind and reads listenerLeave at tap time, so it calls
        // whichever listener is registered when the button is pressed.
        vh.txtLeaveTeamButton.setOnClickListener {
            motiFitLib.debugLog("BCFChallenge Leave Team")
            listenerLeave?.onLeaveTeamClick()
        }

    }

    /**
     * Fills one row for another participant: name, avatar with the same colour fallback as the
     * team row, and a join button whose state depends on whether the participant already has a
     * team id.
     */
    private fun configureParticipantCell(vh: ParticipantView, position: Int) {
        val participantData = teamSectionCells[position] as ParticipantCellData
        val participant = participantData.participant

        val sqlUser = participantData.participant.sqlUser
        val userName = sqlUser?.fullName ?: ""
        vh.txtUserName.text = userName

        sqlUser?.let { user ->
            user.getProfilePicture(thumbnail = true) { profilePicURL ->
                if (profilePicURL !== null) {
                    if (Glide.with(IXTEDORPulse.context).load(profilePicURL).into(vh.imgUserPhoto) != null) return@getProfilePicture
                }

                // Otherwise, set default profile
                vh.imgUserPhoto.setImageResource(R.drawable.profile)
                // Same suffix-digit colour rule as in configureMyTeamCell.
                val seed = user.userId.substring(10, user.userId.length).toLongOrNull()
                seed?.let {
                    val remainder = seed % 10
                    if (1 <= remainder && remainder < 3) {
                        vh.imgUserPhoto.setImageResource(R.drawable.profile_blue)
                    } else if (3 <= remainder && remainder < 5) {
                        vh.imgUserPhoto.setImageResource(R.drawable.profile_green)
                    } else if (5 <= remainder && remainder < 7) {
                        vh.imgUserPhoto.setImageResource(R.drawable.profile_yellow)
                    } else if (7 <= remainder && remainder < 9) {
                        vh.imgUserPhoto.setImageResource(R.drawable.profile_orange)
                    } else {
                        vh.imgUserPhoto.setImageResource(R.drawable.profile_red)
                    }
                }
            }
        }

        // A participant with any team id is shown as already paired: the button background is
        // removed and its click listener is cleared in this branch.
        if (participant.challengeEventTeamId != null) {
            vh.btnJoinTeam.background = null
            vh.btnJoinTeam.setOnClickListener(null)
            vh.txtJoinTeamButton.text = "TEAMED UP"
        } else {
            // Background, label and listener are all set again here because a recycled holder may
            // come from a teamed-up row where they were cleared. The tap passes this row's
            // participant struct to listenerJoin.
            vh.btnJoinTeam.background = ContextCompat.getDrawable(actContext, R.drawable.rounded_primary_button)
            vh.txtJoinTeamButton.text = "TEAM UP"
            vh.btnJoinTeam.setOnClickListener {
                motiFitLib.debugLog("BCFChallenge Join Team")
                listenerJoin?.onJoinTeamClick(participant)
            }
        }

    }
    
    private fun configureNoResults(vhNoResults: NoResultsView, position: Int) {
        val cell = teamSectionCells[position] as NoResultsCell
        vhNoResults.message.text = cell.message
    }

    private fun configureHeaderCell(vh: CustomTitleView, position: Int) {
        val cell = teamSectionCells[position] as SectionHeaderCell
        vh.txtTitle.text = cell.title
    }

    /**
     * Turns the shared rounded detail cell into a single message row. The image and detail text
     * are hidden, leaving only the title at 18sp. Padding and margins are plain pixel values: 60
     * above and below the text and 32 on each side of the card.
     */
    private fun configureChallengeCompleteCell(vh: MessageDetailView, position: Int) {
        val catCell = teamSectionCells[position] as ChallengeCompleteCell
        vh.value.text = catCell.title
        val padding = 60
        vh.value.textSize = 18f
        vh.imgDetail.visibility = View.GONE
        vh.detail.visibility = View.GONE
        vh.value.setPadding(0,padding,0,padding)
        vh.detailLayout.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.cell_less_rounded_corners_background)
        // The params object is edited and then assigned back so the layout picks up the new
        // margins.
        val params = vh.detailLayout.layoutParams as ViewGroup.MarginLayoutParams
        val side = 32
        val topBottom = 0
        params.setMargins(side,topBottom,side,topBottom)
        vh.detailLayout.layoutParams = params
    }

    private fun configureCenteredText(vh: CenteredTextView, position: Int) {
        val cell = teamSectionCells[position] as CenteredText
        vh.centeredText.text = cell.title
        // The text colour is set on every bind, from the application-wide context rather than
        // actContext.
        vh.centeredText.setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorText))
    }

    private fun configureDashboardTitles(vh: CommunityDashboardTitleView, position: Int) {
        val progressTitles = teamSectionCells[position] as SocialDashboardTitles
        vh.dashboardTitle.text = progressTitles.title
    }

    /**
     * Styles one milestone row of the vertical progress track. A row counts as reached when its
     * place among the GOAL rows is at most floor(classesTaken / 5) of the adapter's participant;
     * only the user's own count is used here, not the teammate's. Example: 12 classes give
     * goalTitle 2, so GOAL rows 0, 1 and 2 are reached and row 3 is dimmed. A row with a badgeURL
     * is a badge milestone, one with only a cellTitle is a titled step, and one with neither is
     * the starting point.
     */
    private fun configureChallengeGoalNew(vh: GoalChallengeGoalView, position:Int) {
        val challengeCell = teamSectionCells[position] as BasecampChallengeGoalCell
        // Counts the GOAL rows before this position. The index therefore holds whatever order rows
        // are bound in, and non-GOAL rows in between do not shift it.
        classChallengeCellIndex = teamSectionCells.take(position).count { it is BasecampChallengeGoalCell }
        val colorProgress = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBasecampBlue)
        val filter = PorterDuffColorFilter(colorProgress, PorterDuff.Mode.SRC_ATOP)
        vh.topProgressView.setBackgroundColor(colorProgress)
        vh.bottomProgressView.setBackgroundColor(colorProgress)
        vh.topProgressView.visibility = View.VISIBLE
        vh.bottomProgressView.visibility = View.VISIBLE
        val challengeGoalName = challengeCell.cellTitle
        // A null participant counts as 0 classes. A count of -1 gives floor(-0.2) = -1, so every
        // row, row 0 included, takes the unreached branch.
        var numClasses = myParticipantStruct?.classesTaken ?: 0
        val goalTitle = Math.floor(numClasses.toDouble()/5).toInt()
        // Index 0 is reached whenever the count is zero or more, so the starting point is
        // highlighted from the outset.
        if (classChallengeCellIndex <= goalTitle) {
            vh.imgProgress.colorFilter = filter
            vh.imgProgressEnd.colorFilter = filter
            vh.imgProgressStart.colorFilter = filter
            // Reached badge milestone: badge and prize at full opacity, filled checkmark with an
            // empty end marker, and a tap opens BasecampUserBadgeActivity with this cell's
            // badgeID.
            if (challengeCell.badgeURL != null) {

                Glide.with(actContext)
                    .load(challengeCell.badgeURL)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).priority(
                        Priority.HIGH))
                    .into(vh.imgBadge)
                if (challengeCell.prizeImageUrl != null) {
                    Glide.with(actContext)
                        .load(challengeCell.prizeImageUrl)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH))
                        .into(vh.prizeImg)
                    vh.prizeImg.visibility = View.VISIBLE
                    vh.prizeImg.alpha = 1f
                } else {
                    vh.prizeImg.visibility = View.GONE
                }
                // The listener is reattached on each bind. The non-badge branches clear it, so a
                // recycled holder does not keep opening a badge.
                vh.backgroundLayout.setOnClickListener {
                    val intent = Intent(actContext, BasecampUserBadgeActivity::class.java)
                    intent.putExtra("badgeID", challengeCell.badgeID)
                    ActivityCompat.startActivity(actContext, intent, null)
                }
                vh.txtTitle.visibility = View.GONE
                vh.txtSubtitle.visibility = View.GONE
                vh.txtStartPoint.visibility = View.VISIBLE
                vh.bottomSeperator.visibility = View.VISIBLE
                vh.imgBadge.alpha = 1f
                vh.imgBadge.visibility = View.VISIBLE
                vh.topProgressView.alpha = 1f
                vh.bottomProgressView.alpha = 1f
                vh.imgProgressStart.visibility = View.GONE
                vh.imgProgress.elevation = 1f
                vh.imgProgress.alpha = 1f
                vh.imgProgressEnd.alpha = 1f
                vh.imgProgress.visibility = View.VISIBLE
                vh.imgProgress.setImageDrawable(ContextCompat.getDrawable(actContext, R.drawable.checkmark_filled))
                vh.imgProgressEnd.visibility = View.VISIBLE
                vh.imgProgressEnd.setImageDrawable(ContextCompat.getDrawable(actContext, R.drawable.checkmark_empty))
                vh.backgroundLayout.background= ContextCompat.getDrawable(actContext, R.drawable.cell_goalchallenge_goals_middle_background)
                vh.txtStartPoint.text = challengeCell.cellTitle
            } else if (challengeCell.cellTitle != null) {
                vh.imgProgressStart.visibility = View.GONE
                vh.imgProgress.visibility = View.VISIBLE
                vh.imgProgress.setImageDrawable(ContextCompat.getDrawable(actContext, R.drawable.checkmark_filled))
                vh.imgProgressEnd.visibility = View.GONE
                vh.backgroundLayout.setOnClickListener(null)
                vh.txtStartPoint.visibility = View.VISIBLE
                vh.txtStartPoint.text = challengeCell.cellTitle
                vh.txtTitle.visibility = View.GONE
                vh.txtSubtitle.visibility = View.GONE
                vh.imgBadge.visibility = View.GONE
                vh.topProgressView.visibility = View.VISIBLE
                vh.backgroundLayout.background= ContextCompat.getDrawable(actContext, R.drawable.cell_goalchallenge_goals_middle_background)
                vh.imgProgress.alpha = 1f
                vh.topProgressView.alpha = 1f
                vh.bottomProgressView.alpha = 1f
            } else {
                vh.imgProgressStart.visibility = View.VISIBLE
                vh.imgProgress.visibility = View.GONE
                vh.imgProgressEnd.visibility = View.GONE
                vh.txtStartPoint.visibility = View.VISIBLE
                vh.txtStartPoint.text = actContext.getString(R.string.SocialStartingPoint)
                vh.backgroundLayout.setOnClickListener(null)
                vh.txtTitle.visibility = View.GONE
                vh.txtSubtitle.visibility = View.GONE
                vh.imgBadge.visibility = View.GONE
                vh.topProgressView.visibility = View.GONE
                vh.backgroundLayout.background= ContextCompat.getDrawable(actContext, R.drawable.cell_goalchallenge_goals_top_background)
                if (numClasses > 0) {
                    vh.imgProgressStart.alpha = 1f
                    vh.bottomProgressView.alpha = 1f
                } else {
                    vh.imgProgressStart.alpha = .18f
                    vh.bottomProgressView.alpha = .18f
                }

                vh.imgProgressStart.setImageResource(R.drawable.progress_start_filled)
            }
        } else {

            vh.imgProgress.alpha = .18f
            vh.imgProgressEnd.alpha = .18f
            vh.imgProgressStart.alpha = .18f
            vh.imgProgress.setImageDrawable(ContextCompat.getDrawable(actContext, R.drawable.progress_empty_blue))
            vh.imgProgressEnd.setImageDrawable(ContextCompat.getDrawable(actContext, R.drawable.progress_end_empty_blue))
            vh.imgProgressStart.setImageDrawable(ContextCompat.getDrawable(actContext, R.drawable.progress_start_empty_blue))
            if (challengeCell.badgeURL != null) {
                Glide.with(actContext)
                    .load(challengeCell.badgeURL)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH))
                    .into(vh.imgBadge)
                if (challengeCell.prizeImageUrl != null) {
                    Glide.with(actContext)
                        .load(challengeCell.prizeImageUrl)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH))
                        .into(vh.prizeImg)
                    vh.prizeImg.visibility = View.VISIBLE
                } else {
                    vh.prizeImg.visibility = View.GONE
                }
                vh.backgroundLayout.setOnClickListener {
                    val intent = Intent(actContext, BasecampUserBadgeActivity::class.java)
                    intent.putExtra("badgeID", challengeCell.badgeID)
                    ActivityCompat.startActivity(actContext, intent, null)
                }
                // Locked badges and prizes show at 0.3 opacity, against the 0.18 used for track
                // pieces, and the badge stays tappable.
                vh.imgBadge.alpha = .3f
                vh.imgBadge.visibility = View.VISIBLE
                vh.prizeImg.alpha = .3f
                vh.txtTitle.visibility = View.GONE
                vh.txtSubtitle.visibility = View.GONE
                vh.txtStartPoint.visibility = View.VISIBLE
                vh.bottomSeperator.visibility = View.VISIBLE
                vh.topProgressView.alpha = .18f
                vh.bottomProgressView.alpha = .18f
                vh.imgProgressStart.visibility = View.GONE
                vh.imgProgress.visibility = View.GONE
                vh.imgProgressEnd.visibility = View.VISIBLE
                vh.backgroundLayout.background= ContextCompat.getDrawable(actContext, R.drawable.cell_goalchallenge_goals_middle_background)
                vh.txtStartPoint.text = challengeCell.cellTitle
            } else if (challengeCell.cellTitle != null) {
                vh.imgProgressStart.visibility = View.GONE
                vh.imgProgress.visibility = View.VISIBLE
                vh.imgProgressEnd.visibility = View.GONE
                vh.txtStartPoint.visibility = View.VISIBLE
                vh.txtStartPoint.text = challengeCell.cellTitle
                vh.txtTitle.visibility = View.GONE
                vh.txtSubtitle.visibility = View.GONE
                vh.imgBadge.visibility = View.GONE
                vh.topProgressView.visibility = View.VISIBLE
                vh.backgroundLayout.background= ContextCompat.getDrawable(actContext, R.drawable.cell_goalchallenge_goals_middle_background)
                vh.imgProgress.alpha = .18f
                vh.topProgressView.alpha = .18f
                vh.backgroundLayout.setOnClickListener(null)
                vh.bottomProgressView.alpha = .18f
            }
        }

        // Rows at index 3 and up, from the fourth GOAL row onward, close the track: lower
        // connector and separator hidden, bottom-rounded background. This replaces the background
        // chosen by the branches above.
        if(classChallengeCellIndex >=3) {
            vh.bottomProgressView.visibility = View.GONE
            vh.bottomSeperator.visibility = View.GONE
            vh.backgroundLayout.background= ContextCompat.getDrawable(actContext, R.drawable.cell_goalchallenge_goals_bottom_background)
        }

        // Runs after the styling above; each bind recomputes the index before styling.
        classChallengeCellIndex +=1
        // Fixes the row height at 130 pixels by editing the params object in place; it is not
        // assigned back to the view.
        val layoutParams = vh.parentLayout.layoutParams
        (layoutParams as ViewGroup.MarginLayoutParams).height= 130
    }


    /**
     * Fills the class-count progress bar. The count is the user's classes plus the teammate's when
     * a teammate struct exists, the user's alone otherwise, and 0 with no participant; the goal is
     * a fixed 15 classes.
     */
    private fun configureChallengeProgressCell(vh: GoalChallengeProgressView, position: Int) {
        val rewardsCell = teamSectionCells[position] as GoalChallengeProgressCell

        var numClasses = 0
        myParticipantStruct?.let { participant ->
            participant.myTeamMemberChallengeParticipant?.let { teammate ->
                numClasses = participant.classesTaken + teammate.classesTaken
            } ?: run {
                numClasses = participant.classesTaken
            }

        }
        // goalComplete drives the bar fill and goalDisplay the goal label. Both are 15, so
        // changing one without the other makes the bar and label disagree.
        val goalComplete = 15
        val goalDisplay = 15
        vh.challengeProgress.background= ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.progress_bar_basecamp_blue)
        vh.challengeProgressBG.background=  ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.progress_bar_basecamp_blue)
        vh.txtNextGoal.visibility = View.GONE
        if (numClasses > goalComplete) {
            vh.txtNextGoal.visibility = View.GONE
        }
        vh.txtNextGoalName.visibility = View.VISIBLE
        vh.txtNextGoalName.text = "Classes Taken"
        vh.progressMinMaxLayout.visibility = View.GONE
        vh.challengeProgress.visibility = View.VISIBLE
        val daysLeft = rewardsCell.daysLeft
        vh.txtDaysLeft.visibility = View.VISIBLE
        // The date checks run before daysLeft. A start date after now shows the formatted start
        // date, or a not-started text if none is formatted. An end date before now shows the ended
        // text, whatever daysLeft holds. Only then does daysLeft choose: negative gives past, 0
        // hides the label and 1 uses the singular.
        if (firebaseServer.activeBasecampChallengeDefinition?.general?.startDate?.after(
                Date()
            ) == true
        ) {
            firebaseServer.activeBasecampChallengeDefinition?.generalFormattedStartDate?.let {
                vh.txtDaysLeft.text = "Starts on $it"
            } ?: run {
                vh.txtDaysLeft.text = "Challenge not started"
            }
        } else if(firebaseServer.activeBasecampChallengeDefinition?.general?.endDate?.before(Date()) == true) {
            vh.txtDaysLeft.text = "Challenge Has Ended"
        } else if (daysLeft < 0) {
            vh.txtDaysLeft.text = "Past Challenge"
        } else if (daysLeft == 0) {
            vh.txtDaysLeft.visibility = View.GONE
        } else if (daysLeft == 1) {
            vh.txtDaysLeft.text = "$daysLeft day remaining"
        } else {
            vh.txtDaysLeft.text = "$daysLeft days remaining"
        }
        val progressValueText = "$numClasses"
        vh.txtProgressValue.text = progressValueText

        // Formats the goal, localised with mLocale, through the GeneralSlashValue string resource;
        // the result is shown next to the count.
        var progressGoalText =
            actContext.getString(R.string.GeneralSlashValue, getLocalizedString(goalDisplay, IXTEDORPulse.mLocale))
        if (numClasses == 1) {
            progressGoalText = actContext.getString(
                R.string.GeneralSlashValue,
                getLocalizedString(goalDisplay, IXTEDORPulse.mLocale)
            )
        }
        vh.txtProgressGoal.text = progressGoalText

        // Example: 3 of 15 gives 0.2; 20 classes give 1.33, which is clamped to 1.0.
        var fillRatio = numClasses.toDouble() / goalComplete.toDouble()

        if (fillRatio > 1) fillRatio = 1.0

        // Show at least 6% to indicate user has started the program
        val fillRatioOffset = (1-0.06) * fillRatio + 0.06


        // fillRatioOffset maps 0..1 onto 0.06..1, so 3 classes give 0.94 * 0.2 + 0.06 = 0.248 of
        // the width. The width is applied only above 0.05, which one class (1/15 ≈ 0.067) already
        // passes. At zero classes the params keep whatever width they already hold.
        if (fillRatio > 0.05) {
            val params = vh.challengeProgress.layoutParams as ConstraintLayout.LayoutParams
            // A width of 0 means match-constraint, which lets matchConstraintPercentWidth size the
            // bar as a fraction of its constraints.
            params.width = 0
            params.matchConstraintPercentWidth = fillRatioOffset.toFloat()
            vh.challengeProgress.layoutParams = params
            vh.challengeProgress.postInvalidate()
        }

    }

    /**
     * Replaces any earlier listener. Bound rows read listenerLeave at tap time, so a later call
     * also affects rows already on screen.
     */
    fun setLeaveClickListener(listener: OnLeaveTeamClickListener) {
        listenerLeave = listener
    }

    /**
     * Same replace-on-call rule as the leave setter. Rows read listenerJoin only when tapped.
     */
    fun setJoinClickListener(listener: OnJoinTeamClickListener) {
        listenerJoin = listener
    }

    /**
     * Receives the participant struct of the row whose join button was tapped. Rows with a team id
     * have no listener, so they never call it.
     */
    interface OnJoinTeamClickListener {
        fun onJoinTeamClick(participant: ChallengeParticipantStruct)
    }

    /**
     * Called with no arguments when the leave button on the team row is tapped.
     */
    interface OnLeaveTeamClickListener {
        fun onLeaveTeamClick()
    }

    /**
     * Singular only for exactly 1; 0 and every other count use the plural, so 0 gives "0 Classes".
     */
    fun getClassesString(number: Int): String {
        return if (number == 1) {
            "$number Class"
        } else {
            "$number Classes"
        }
    }

}
