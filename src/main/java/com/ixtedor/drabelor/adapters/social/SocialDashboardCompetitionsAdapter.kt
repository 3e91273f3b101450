/*
 * Feeds a RecyclerView with a mixed list of dashboard cells. Each item's runtime class picks a
 * view type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * routes the holder to one configure method. The challenge cells share one pattern: reset recycled
 * icon state, ask the challenge for a profile picture and fall back to a tinted group icon, then
 * wire taps that call sqlServer.setSelectedChallenge and open the newer or older challenge screen
 * depending on the challenge's first start date. The context captured while creating holders is
 * reused by every bind-time color lookup, alert and click handler, and join buttons behave
 * differently per application type read from motiFitLib.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.shimmer.Shimmer
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.basecamp.BasecampBuyPageActivity
import com.ixtedor.drabelor.activities.social.SocialChallengeViewActivity
import com.ixtedor.drabelor.activities.social.SocialChallengeViewActivityOld
import com.ixtedor.drabelor.activities.social.SocialCompleteProfileActivity
import com.ixtedor.drabelor.adapters.CommunityDashboardTitleView
import com.ixtedor.drabelor.adapters.FeaturedChallengeCell
import com.ixtedor.drabelor.adapters.FeaturedChallengeView
import com.ixtedor.drabelor.adapters.JoinableChallenge
import com.ixtedor.drabelor.adapters.LoadingView
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.adapters.SocialGroupChallengeView
import com.ixtedor.drabelor.adapters.SocialJoinableGroupChallengeView
import com.ixtedor.drabelor.adapters.UserChallenge
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.ChallengeType
import com.ixtedor.drabelor.sql.MemberStatusType
import com.ixtedor.drabelor.sql.UserStatusType
import drabelor.isBetween
import drabelor.motifitLibShared.ApplicationNameType
import java.math.BigDecimal
import java.util.Date
import org.jetbrains.anko.backgroundColor
import org.joda.time.LocalDate

/**
 * The list is only read by position here. Items may be UserChallenge, JoinableChallenge, a bare
 * Int used as a loading row, SocialDashboardTitles or FeaturedChallengeCell.
 */
class SocialDashboardCompetitionsAdapter(private var competitionDashboardCells: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = "SocialDashboardCompetitionsAdapter"
    /**
     * Set from the parent's context each time a holder is created, and read by binding code and
     * click handlers. This works because RecyclerView creates a holder before it binds one;
     * reading it before any holder exists throws UninitializedPropertyAccessException.
     */
    lateinit var actContext: Context
    /**
     * View-type codes returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder. They must stay distinct from each other and from -1.
     */
    private var USERCHALLENGE = 0
    private val JOINABLECHALLENGE = 1
    private val LOADING = 2
    private val TITLE = 3
    private val FEATURED_CHALLENGE = 4

    /**
     * Chooses the type by the item's runtime class, checked in order. Any other class gives -1,
     * which onCreateViewHolder turns into a title layout that onBindViewHolder then leaves
     * unbound.
     */
    override fun getItemViewType(position: Int): Int {
        return if (competitionDashboardCells[position] is UserChallenge) {
            USERCHALLENGE
        } else if (competitionDashboardCells[position] is JoinableChallenge) {
            JOINABLECHALLENGE
        } else if (competitionDashboardCells[position] is Int) {
            LOADING
        } else if (competitionDashboardCells[position] is SocialDashboardTitles) {
            TITLE
        } else if (competitionDashboardCells[position] is FeaturedChallengeCell) {
            FEATURED_CHALLENGE
        } else {
            -1
        }
    }

    override fun getItemCount(): Int {
        return competitionDashboardCells.size
    }

    /**
     * Only the title text is set, and nothing else in this holder is changed, so there is no
     * recycled state to reset.
     */
    private fun configureDashboardTitles(vh: CommunityDashboardTitleView, position: Int) {
        val titles: SocialDashboardTitles = competitionDashboardCells[position] as SocialDashboardTitles
        vh.dashboardTitle.setText(titles.title)

    }

    /** Configure Joinable Challenge **/
    private fun configureJoinableChallenge(vh: SocialJoinableGroupChallengeView, position: Int) {
        val challenge = (competitionDashboardCells[position] as JoinableChallenge)
        // Clearing the tint and hiding both badges first matters because holders are recycled.
        // Without it, a holder that last showed a tinted fallback icon, or a verified or private
        // challenge, would keep that look on this row.
        vh.imgIcon.clearColorFilter()
        vh.imgIcon.imageTintList = null
        vh.imgVerified.visibility = View.GONE
        vh.imgLock.visibility = View.GONE

        // The picture arrives in a callback. When the URL is null the fallback group icon is
        // drawn; a non-null URL is passed to Glide to load into imgIcon.
        challenge.sqlChallengeStruct.challenge.getProfilePicture(true) { imageURL: String? ->
            if (imageURL == null || Glide.with(IXTEDORPulse.context).load(imageURL).into(vh.imgIcon) == null) {
                vh.imgIcon.setImageResource(R.drawable.group)
                // Parses the whole challengeId as a decimal number, so a non-numeric id makes the
                // BigDecimal constructor throw. The other cells instead drop the first ten
                // characters and skip tinting when parsing fails.
                val bigChallengeNumber = BigDecimal(challenge.sqlChallengeStruct.challenge.challengeId)
                val bigChallengeNumberModulo = bigChallengeNumber.remainder(BigDecimal.valueOf(10))

                // Maps the remainder to a color in pairs: 1–2 blue, 3–4 green, 5–6 yellow, 7–8
                // orange, anything else red. Example: id 4817 gives remainder 7, so orange; id
                // 4810 gives 0, so red. A fractional id such as 12.5 gives 2.5, which fits no pair
                // and also ends red.
                val color =
                    if ((bigChallengeNumberModulo <= BigDecimal.valueOf(2)) && (bigChallengeNumberModulo >= BigDecimal.valueOf(1))) {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)
                    } else if ((bigChallengeNumberModulo <= BigDecimal.valueOf(4)) && (bigChallengeNumberModulo >= BigDecimal.valueOf(3))) {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)
                    } else if ((bigChallengeNumberModulo <= BigDecimal.valueOf(6)) && (bigChallengeNumberModulo >= BigDecimal.valueOf(5))) {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)
                    } else if ((bigChallengeNumberModulo <= BigDecimal.valueOf(8)) && (bigChallengeNumberModulo >= BigDecimal.valueOf(7))) {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)
                    } else {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                    }

                // SRC_ATOP paints the color over the opaque pixels of the group drawable, and the
                // tint list is set to the same color. The reset at the top of the method undoes
                // both.
                val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                vh.imgIcon.colorFilter = colorFilter
                vh.imgIcon.imageTintList = ColorStateList.valueOf(color)
            }
        }

        // On basecamp and sumhiit the join button is hidden. For any other app type it keeps
        // whatever visibility the layout gave it.
        when (motiFitLib.applicationType) {
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                vh.joinButton.visibility = View.GONE
            }

            else -> {

            }
        }

        // If the user may interact, the join request runs. Otherwise the handler steers the user
        // toward creating or reactivating a profile.
        vh.joinButton.setOnClickListener { view ->
            if (sqlServer.verifyIfUserCanInteract()) {
                // An error message takes precedence over the success flag and is shown as an
                // alert. With no message and success false, nothing happens.
                challenge.sqlChallengeStruct.joinChallengeByCode { success, error ->
                    error?.message?.let {
                        motiFitLib.showAlertWithTitle(
                            actContext.getString(R.string.kAppName),
                            it,
                            actContext
                        )
                    } ?: run {
                        if (success) {
                            // Reloads the user's challenges and then the suggested list, nesting
                            // the calls so each completes before the next starts. Only after both
                            // does it select the joined challenge and open its screen.
                            sqlServer.getCurrentUserChallenges(tag + " getJoinButton", true) { _, _ ->
                                sqlServer.getSuggestedChallenges(true) { _, _ ->
                                    sqlServer.setSelectedChallenge(challenge.sqlChallengeStruct)

                                    // Challenges whose first start date falls after a fixed cutoff
                                    // open the newer challenge screen, and all others open the
                                    // older one. Every tap handler in this adapter uses this same
                                    // split.
                                    if (challenge.sqlChallengeStruct.challenge.firstStartDate.toLocalDate().isAfter(LocalDate(2024, 1, 1))) {
                                        ContextCompat.startActivity(
                                            actContext,
                                            Intent(actContext, SocialChallengeViewActivity::class.java),
                                            null
                                        )
                                    } else {
                                        ContextCompat.startActivity(
                                            actContext,
                                            Intent(actContext, SocialChallengeViewActivityOld::class.java),
                                            null
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // A null current user means the tap does nothing. A user with no username is sent
                // to complete a profile, and an inactive user is asked to confirm activation. Any
                // other status does nothing here.
                sqlServer.currentUser?.let { user ->
                    if (user.username == null) {
                        //Create a Profile
                        ContextCompat.startActivity(
                            actContext,
                            Intent(actContext, SocialCompleteProfileActivity::class.java),
                            null
                        )
                    } else if (user.status == UserStatusType.inactive) {
                        //Enable Profile
                        motiFitLib.showAlertConfirmDestructiveAction(
                            actContext.getString(R.string.DatabaseActivateYourProfile),
                            actContext.getString(R.string.DatabaseActivateCommunityProfile),
                            actContext,
                            actContext.getString(R.string.DatabaseActivate),
                            actContext.getString(R.string.GeneralCancel)
                        ) { isActive ->
                            if (isActive) {
                                // The result is only logged, and PROFILE_UPDATED is broadcast
                                // whatever the outcome.
                                user.updateUserStatus(UserStatusType.active) { success, error ->
                                    motiFitLib.debugLog("User Status Updated $success")
                                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
                                }
                            }
                        }
                    }
                }
            }
        }

        // The verified badge marks challenges of the ixtedor type, and the lock marks non-public
        // ones. Both were hidden at the top of the method, so these checks only need to turn them
        // on.
        if (challenge.sqlChallengeStruct.challenge.type == ChallengeType.ixtedor) {
            vh.imgVerified.visibility = View.VISIBLE
        }

        if (!challenge.sqlChallengeStruct.challenge.isPublic) {
            vh.imgLock.visibility = View.VISIBLE
        }

        // Unlike the user-challenge row, this tap also finishes the hosting activity after
        // starting the challenge screen. REORDER_TO_FRONT brings an existing instance of that
        // screen forward instead of stacking a new one.
        vh.parentLayout.setOnClickListener { view ->
            val startDate = LocalDate(2024, 1, 1)
            sqlServer.setSelectedChallenge(challenge.sqlChallengeStruct)

            val isAfter2024 = challenge.sqlChallengeStruct.challenge.firstStartDate.toLocalDate().isAfter(startDate)
            if (isAfter2024) {
                //New Competition Dashboard
                val intent = Intent(actContext, SocialChallengeViewActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                ContextCompat.startActivity(actContext, intent, null)
            } else {
                //Old Competition Dashboard
                val intent = Intent(actContext, SocialChallengeViewActivityOld::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                ContextCompat.startActivity(actContext, intent, null)
            }

            // Close the hosting activity once the challenge view is opened
            val activity = motiFitLib.getActivity(actContext)
            activity?.finish()
        }

        vh.title.setText(challenge.sqlChallengeStruct.challenge.name)
        // The subtitle shows the registration close date string. The description is always hidden
        // for joinable cells.
        vh.details.setText(challenge.sqlChallengeStruct.reqistrationCloseDateString)
        vh.description.visibility = View.GONE
    }

    /** Configure User Challenge **/
    private fun configureUserChallenge(vh: SocialGroupChallengeView, position: Int) {
        val challenge = (competitionDashboardCells[position] as UserChallenge)
        // Same recycled-state reset as the joinable cell, for the same reason.
        vh.imgIcon.clearColorFilter()
        vh.imgIcon.imageTintList = null
        vh.imgVerified.visibility = View.GONE
        vh.imgLock.visibility = View.GONE

        challenge.sqlChallengeStruct.challenge.getProfilePicture(true) { imageURL: String? ->
            if (imageURL == null || Glide.with(IXTEDORPulse.context).load(imageURL).into(vh.imgIcon) == null) {
                vh.imgIcon.setImageResource(R.drawable.group)
                // Drops the first ten characters of challengeId and parses the rest as a Long, so
                // the id must be at least ten characters long. A non-numeric or overflowing rest
                // yields null, which leaves the group icon untinted.
                val bigChallengeNumber = challenge.sqlChallengeStruct.challenge.challengeId.substring(10, challenge.sqlChallengeStruct.challenge.challengeId.length).toLongOrNull()

                if (bigChallengeNumber != null) {

                    // Example: a rest of 20457 gives 7, so orange; 20450 gives 0 and 20459 gives
                    // 9, both red. A negative number gives a negative remainder, which also lands
                    // in red. These are the joinable cell's buckets, written as half-open ranges.
                    val bigChallengeNumberModulo = bigChallengeNumber % 10

                    val color =
                        if ((1 <= bigChallengeNumberModulo) && (bigChallengeNumberModulo < 3)) {
                            ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)
                        } else if ((3 <= bigChallengeNumberModulo) && (bigChallengeNumberModulo < 5)) {
                            ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)
                        } else if ((5 <= bigChallengeNumberModulo) && (bigChallengeNumberModulo < 7)) {
                            ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)
                        } else if ((7 <= bigChallengeNumberModulo) && (bigChallengeNumberModulo < 9)) {
                            ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)
                        } else {
                            ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                        }

                    val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    vh.imgIcon.colorFilter = colorFilter
                    vh.imgIcon.imageTintList = ColorStateList.valueOf(color)
                }
            }
        }

        if (challenge.sqlChallengeStruct.challenge.type == ChallengeType.ixtedor) {
            vh.imgVerified.visibility = View.VISIBLE
        }

        if (!challenge.sqlChallengeStruct.challenge.isPublic) {
            vh.imgLock.visibility = View.VISIBLE
        }

        // The selection is stored before the screen starts. This row does not close the hosting
        // activity.
        vh.parentLayout.setOnClickListener { view ->
            val startDate = LocalDate(2024, 1, 1)
            sqlServer.setSelectedChallenge(challenge.sqlChallengeStruct)

            if (challenge.sqlChallengeStruct.challenge.firstStartDate.toLocalDate().isAfter(startDate)) {
                //New Competition Dashboard
                val intent = Intent(actContext, SocialChallengeViewActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                ContextCompat.startActivity(actContext, intent, null)
            } else {
                //Old Competition Dashboard
                val intent = Intent(actContext, SocialChallengeViewActivityOld::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                ContextCompat.startActivity(actContext, intent, null)
            }
        }

        vh.title.setText(challenge.sqlChallengeStruct.challenge.name)
        vh.details.setText(challenge.sqlChallengeStruct.reqistrationCloseDateString)

        // A null description hides the field. A non-null one is shown as text and the field is
        // made visible.
        challenge.sqlChallengeStruct.challenge.description?.let {
            vh.description.setText(it)
            vh.description.visibility = View.VISIBLE
        } ?: run {
            vh.description.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each new holder overwrites actContext with this RecyclerView's context.
        actContext = parent.context
        val v: View

        return when (viewType) {
            USERCHALLENGE -> {
                v = inflater.inflate(
                    R.layout.cell_social_group_challenge,
                    parent,
                    false
                )
                SocialGroupChallengeView(v)
            }

            JOINABLECHALLENGE -> {
                v = inflater.inflate(
                    R.layout.cell_social_joinable_group_challenge,
                    parent,
                    false
                )
                SocialJoinableGroupChallengeView(v)
            }

            LOADING -> {
                v = inflater.inflate(R.layout.cell_social_header_loading, parent, false)
                LoadingView(v)
            }

            TITLE -> {
                v = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
                CommunityDashboardTitleView(v)
            }

            FEATURED_CHALLENGE -> {
                v = inflater.inflate(R.layout.cell_featured_challenge, parent, false)
                FeaturedChallengeView(v)
            }

            else -> {
                // Unknown types fall back to the title layout, so an unrecognised item gets an
                // unbound title cell instead of failing during creation.
                v = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
                CommunityDashboardTitleView(v)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch uses the holder's own type, which matches the layout it was created with, so
        // each cast below succeeds. Type -1 falls through every branch and binds nothing.
        val viewType = holder.itemViewType
        if (viewType == USERCHALLENGE) {
            configureUserChallenge(holder as SocialGroupChallengeView, position)
        } else if (viewType == JOINABLECHALLENGE) {
            configureJoinableChallenge(holder as SocialJoinableGroupChallengeView, position)
        } else if (viewType == LOADING) {
            configureLoading(holder as LoadingView)
        } else if (viewType == TITLE) {
            configureDashboardTitles(holder as CommunityDashboardTitleView, position)
        } else if (viewType == FEATURED_CHALLENGE) {
            configureFeaturedChallenge(holder as FeaturedChallengeView, position)
        }
    }

    private fun configureLoading(vh: LoadingView) {
        // Rebuilt on each bind with 30 percent base alpha, full highlight alpha and a 2500 ms
        // pause between sweeps. startShimmer begins the animation at once.
        val shimmer = Shimmer.ColorHighlightBuilder()
            .setBaseAlpha(0.3f)
            .setHighlightAlpha(1f)
            .setRepeatDelay(2500)
            .build()

        vh.shimmerView.setShimmer(shimmer)
        vh.shimmerView.startShimmer()
    }

    /**
     * Binds up to two featured challenges in one row. The first slot is always filled; the second
     * is shown only when challenge2 is non-null and is hidden otherwise.
     */
    private fun configureFeaturedChallenge(vhFeatured: FeaturedChallengeView, position: Int) {

        val cell = (competitionDashboardCells[position] as FeaturedChallengeCell)
        // Reset before the picture callback, as in the list cells, so a recycled tint does not
        // stay on a loaded photo.
        vhFeatured.imgFirstFeature.clearColorFilter()
        vhFeatured.imgFirstFeature.imageTintList = null
        cell.challenge1.challenge.getProfilePicture(true) { imageURL: String? ->
            if (imageURL == null || Glide.with(IXTEDORPulse.context).load(imageURL).into(vhFeatured.imgFirstFeature) == null) {
                vhFeatured.imgFirstFeature.setImageResource(R.drawable.group)
                // Same digit-to-color rule as the user challenge cell: the part after the first
                // ten characters of challengeId, taken modulo 10.
                val bigChallengeNumber = cell.challenge1.challenge.challengeId.substring(10, cell.challenge1.challenge.challengeId.length).toLongOrNull()

                if (bigChallengeNumber != null) {
                    val bigChallengeNumberModulo = bigChallengeNumber % 10

                    val color =
                        if ((1 <= bigChallengeNumberModulo) && (bigChallengeNumberModulo < 3)) {
                            ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)
                        } else if ((3 <= bigChallengeNumberModulo) && (bigChallengeNumberModulo < 5)) {
                            ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)
                        } else if ((5 <= bigChallengeNumberModulo) && (bigChallengeNumberModulo < 7)) {
                            ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)
                        } else if ((7 <= bigChallengeNumberModulo) && (bigChallengeNumberModulo < 9)) {
                            ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)
                        } else {
                            ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                        }

                    val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    vhFeatured.imgFirstFeature.colorFilter = colorFilter
                    vhFeatured.imgFirstFeature.imageTintList = ColorStateList.valueOf(color)
                }
            }
        }


        vhFeatured.txtTitle.text = cell.challenge1.challenge.name
        // The subtitle is hidden on every bind, so no recycled text can show.
        vhFeatured.txtSubtitle.visibility = View.GONE

        vhFeatured.firstFeatureView.backgroundColor =
            ContextCompat.getColor(
                actContext,
                R.color.kGuiColorLightTableCell
            )
        // Join is hidden for admins and members, so it only appears for users not yet in the
        // challenge.
        if (cell.challenge1.status == MemberStatusType.admin || cell.challenge1.status == MemberStatusType.member) {
            vhFeatured.btnJoin.visibility = View.GONE
        } else {
            vhFeatured.btnJoin.visibility = View.VISIBLE
        }

        // On basecamp and sumhiit the join button reads as a buy button. On other app types the
        // label keeps its layout text.
        when (motiFitLib.applicationType) {
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                vhFeatured.btnJoin.text = actContext.getString(R.string.GeneralBuyButton)
            }

            else -> {

            }
        }

        // Behavior follows the app type. ixtedorPulse joins directly, basecamp and sumhiit route
        // to buying or an alert, and any other type ignores the tap.
        vhFeatured.btnJoin.setOnClickListener { view ->
            when (motiFitLib.applicationType) {
                ApplicationNameType.ixtedorPulse -> {
                    // An error shows as a long toast. On success only this button is hidden; no
                    // challenge lists are reloaded, unlike the joinable cell.
                    cell.challenge1.joinChallengeByCode { success, error ->
                        error?.message?.let {
                            Toast.makeText(IXTEDORPulse.context, it, Toast.LENGTH_LONG).show()
                        } ?: run {
                            if (success) {
                                vhFeatured.btnJoin.visibility = View.GONE
                            }
                        }
                    }
                }

                ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                    // The buy page opens only when the active basecamp definition has both
                    // visibility dates and the current time lies between them. A missing
                    // definition or date shows the visit-studio alert instead. The end date is
                    // read only once a start date exists.
                    val basecampDefinition = firebaseServer.activeBasecampChallengeDefinition
                    val visibilityStartDate = basecampDefinition?.general?.visibilityStartDate
                    val visibilityEndDate = visibilityStartDate?.let { basecampDefinition?.general?.visibilityEndDate }
                    if (visibilityStartDate != null && visibilityEndDate != null && isBetween(
                            Date(),
                            visibilityStartDate,
                            visibilityEndDate
                        )
                    ) {
                        ContextCompat.startActivity(
                            actContext,
                            Intent(actContext, BasecampBuyPageActivity::class.java),
                            null
                        )
                    } else {
                        motiFitLib.showAlertWithTitle(
                            actContext.getString(R.string.kAppName),
                            actContext.getString(R.string.SocialJoinChallengeVisitStudio),
                            actContext
                        )
                    }
                }

                else -> {

                }
            }
        }

        // Same selection and screen split as the list rows. This tap does not finish the hosting
        // activity.
        vhFeatured.firstFeatureView.setOnClickListener { view ->
            val startDate = LocalDate(2024, 1, 1)
            sqlServer.setSelectedChallenge(cell.challenge1)

            if (cell.challenge1.challenge.firstStartDate.toLocalDate().isAfter(startDate)) {
                //New Competition Dashboard
                val intent = Intent(actContext, SocialChallengeViewActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                ContextCompat.startActivity(actContext, intent, null)
            } else {
                //Old Competition Dashboard
                val intent = Intent(actContext, SocialChallengeViewActivityOld::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                ContextCompat.startActivity(actContext, intent, null)
            }
        }
        // Copying challenge2 into a local val lets the compiler smart-cast it to non-null inside
        // this branch and inside the click lambdas.
        val ch2 = cell.challenge2
        if (ch2 != null) {
            // Visibility is set back to visible because a recycled holder may have hidden this
            // slot for a cell with no second challenge.
            vhFeatured.secondFeatureView.visibility = View.VISIBLE
            vhFeatured.imgSecondFeature.clearColorFilter()
            vhFeatured.imgSecondFeature.imageTintList = null
            ch2.challenge.getProfilePicture(true) { imageURL: String? ->
                if (imageURL == null || Glide.with(IXTEDORPulse.context).load(imageURL).into(vhFeatured.imgSecondFeature) == null) {
                    vhFeatured.imgSecondFeature.setImageResource(R.drawable.group)
                    // Same ten-character drop and modulo-10 color rule as the first slot.
                    val bigChallengeNumber = ch2.challenge.challengeId.substring(10, ch2.challenge.challengeId.length).toLongOrNull()

                    if (bigChallengeNumber != null) {

                        val bigChallengeNumberModulo = bigChallengeNumber % 10

                        val color =
                            if ((1 <= bigChallengeNumberModulo) && (bigChallengeNumberModulo < 3)) {
                                ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)
                            } else if ((3 <= bigChallengeNumberModulo) && (bigChallengeNumberModulo < 5)) {
                                ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)
                            } else if ((5 <= bigChallengeNumberModulo) && (bigChallengeNumberModulo < 7)) {
                                ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)
                            } else if ((7 <= bigChallengeNumberModulo) && (bigChallengeNumberModulo < 9)) {
                                ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)
                            } else {
                                ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                            }

                        val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        vhFeatured.imgSecondFeature.colorFilter = colorFilter
                        vhFeatured.imgSecondFeature.imageTintList = ColorStateList.valueOf(color)
                    }
                }
            }

            vhFeatured.txtSecondTitle.text = ch2.challenge.name
            vhFeatured.txtSecondSubtitle.visibility = View.GONE

            vhFeatured.secondFeatureView.backgroundColor =
                ContextCompat.getColor(
                    actContext,
                    R.color.kGuiColorLightTableCell
                )
            if (ch2.status == MemberStatusType.admin || ch2.status == MemberStatusType.member) {
                vhFeatured.btnSecondJoin.visibility = View.GONE
            } else {
                vhFeatured.btnSecondJoin.visibility = View.VISIBLE
            }

            // On ixtedorPulse this joins challenge2 and hides the button on success. On basecamp
            // and sumhiit it always shows the visit-studio alert, with no visibility-window check
            // and no buy page.
            vhFeatured.btnSecondJoin.setOnClickListener { view ->
                when (motiFitLib.applicationType) {
                    ApplicationNameType.ixtedorPulse -> {
                        cell.challenge2?.joinChallengeByCode { success, error ->
                            error?.message?.let {
                                Toast.makeText(IXTEDORPulse.context, it, Toast.LENGTH_LONG).show()
                            } ?: run {
                                if (success) {
                                    vhFeatured.btnSecondJoin.visibility = View.GONE
                                }
                            }
                        }
                    }

                    ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                        motiFitLib.showAlertWithTitle(
                            actContext.getString(R.string.kAppName),
                            actContext.getString(R.string.SocialJoinChallengeVisitStudio),
                            actContext
                        )
                    }

                    else -> {

                    }
                }

            }

            // Stores ch2 as the selected challenge and opens the newer or older challenge screen
            // based on its first start date.
            vhFeatured.secondFeatureView.setOnClickListener { view ->
                val startDate = LocalDate(2024, 1, 1)
                sqlServer.setSelectedChallenge(ch2)

                if (ch2.challenge.firstStartDate.toLocalDate().isAfter(startDate)) {
                    //New Competition Dashboard
                    val intent = Intent(actContext, SocialChallengeViewActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    ContextCompat.startActivity(actContext, intent, null)
                } else {
                    //Old Competition Dashboard
                    val intent = Intent(actContext, SocialChallengeViewActivityOld::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    ContextCompat.startActivity(actContext, intent, null)
                }
            }
        } else {
            // Hides the whole second slot when the cell has only one challenge.
            vhFeatured.secondFeatureView.visibility = View.GONE
        }
    }
}
