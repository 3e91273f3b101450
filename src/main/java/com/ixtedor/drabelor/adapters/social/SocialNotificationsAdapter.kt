/*
 * Feeds a RecyclerView with a mixed list of social-screen cells: section titles, a follow-request
 * count row, notification rows and a no-results message. getItemViewType picks a view type from
 * each cell's class, and onCreateViewHolder inflates the matching layout and stores the parent's
 * context in actContext. onBindViewHolder then hands each row to one configure method per type,
 * which reads actContext. A notification row shows either the sender's avatar or, when there is no
 * sender, a badge or goal-challenge image taken from the notification's item. A tap stores the
 * chosen group, post, challenge, goal challenge or user in sqlServer before opening the matching
 * screen, and follow requests can be accepted through an alert guarded against repeated calls.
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
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.startActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialChallengeViewActivity
import com.ixtedor.drabelor.activities.social.SocialChallengeViewActivityOld
import com.ixtedor.drabelor.activities.social.SocialGoalChallengeViewActivity
import com.ixtedor.drabelor.activities.social.SocialGroupViewActivity
import com.ixtedor.drabelor.activities.social.SocialPostViewCommentsActivity
import com.ixtedor.drabelor.activities.social.SocialProfileViewActivity
import com.ixtedor.drabelor.activities.social.SocialRequestsActivity
import com.ixtedor.drabelor.adapters.CommunityDashboardTitleView
import com.ixtedor.drabelor.adapters.FollowRequestCount
import com.ixtedor.drabelor.adapters.FollowRequestNumberView
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.NoResultsView
import com.ixtedor.drabelor.adapters.NotificationCell
import com.ixtedor.drabelor.adapters.NotificationView
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.BadgeStyle
import com.ixtedor.drabelor.sql.NotificationType
import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct
import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.SqlUserBadgeStruct
import com.ixtedor.drabelor.sql.UserType

import drabelor.motifitLibShared.ApplicationNameType

import java.text.SimpleDateFormat
import java.util.Locale

import org.jetbrains.anko.textColor
import org.joda.time.LocalDate

/**
 * The list holds cells of unrelated classes, so every read casts the cell to the class that
 * getItemViewType matched for the same position.
 */
class SocialNotificationsAdapter (private var notificationCells: List<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "SocialNotificationsAdapter"

    /**
     * These four values must stay distinct, because getItemViewType, onCreateViewHolder and
     * onBindViewHolder all compare against them to pick a layout and a configure method.
     */
    private var TITLE = 0
    private val NOTIFICATION = 1
    private val FOLLOWREQUESTNUMBER = 2
    private val NORESULTS = 3

    /**
     * One formatter of each kind is created per adapter and reused on every bind, both in
     * IXTEDORPulse.mLocale; month gives the short month name and year gives four digits.
     */
    val monthFormatter = SimpleDateFormat("MMM", IXTEDORPulse.mLocale)
    val yearFormatter = SimpleDateFormat("yyyy", IXTEDORPulse.mLocale)

    /**
     * Set in onCreateViewHolder from the parent, so it exists before any bind or click handler
     * reads it; every string lookup, Glide load, alert and activity start here uses it.
     */
    lateinit var actContext: Context

    /**
     * True only while a sqlServer.acceptFollowRequest call has not yet returned;
     * acceptFollowRequest reads it to drop taps made during that time.
     */
    private var acceptingFollowRequest: Boolean = false

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        // Every holder comes through here before it is bound, so storing the context now lets the
        // configure methods and click listeners use it later.
        actContext = parent.context

        val vh: RecyclerView.ViewHolder = when (viewType) {
            TITLE -> {
                val v = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
                CommunityDashboardTitleView(v)
            }
            NOTIFICATION -> {
                val v = inflater.inflate(R.layout.cell_social_notification, parent, false)
                NotificationView(v)
            }
            FOLLOWREQUESTNUMBER -> {
                val v = inflater.inflate(R.layout.cell_social_follow_request_number, parent, false)
                FollowRequestNumberView(v)
            }
            NORESULTS -> {
                val v = inflater.inflate(R.layout.cell_social_no_results, parent, false)
                NoResultsView(v)
            }
            else -> {
                val v = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
                CommunityDashboardTitleView(v)
            }
        }
        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's own view type is used rather than reading the cell again, so each cast
        // below matches the layout that onCreateViewHolder inflated.
        val type = holder.itemViewType
        when(type) {
            TITLE -> {
                configureDashboardTitles(holder as CommunityDashboardTitleView, position)
            }
            NOTIFICATION -> {
                configureNotification(holder as NotificationView, position)
            }
            FOLLOWREQUESTNUMBER -> {
                configureFollowRequestNumber(holder as FollowRequestNumberView, position)
            }
            NORESULTS -> {
                configureNoResults(holder as NoResultsView, position)
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each cell is tested by class in this order, and the first match wins. Any other class
        // yields -1.
        return when {
            notificationCells[position] is SocialDashboardTitles              -> TITLE
            notificationCells[position] is FollowRequestCount                 -> FOLLOWREQUESTNUMBER
            notificationCells[position] is NotificationCell                   -> NOTIFICATION
            notificationCells[position] is NoResultsCell                      -> NORESULTS
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return notificationCells.size
    }

    private fun configureDashboardTitles(vh: CommunityDashboardTitleView, position: Int) {

        val titles = notificationCells[position] as SocialDashboardTitles
        vh.dashboardTitle.text = titles.title
    }

    private fun configureFollowRequestNumber(vh: FollowRequestNumberView, position: Int) {

        val notification = notificationCells[position] as FollowRequestCount
        val count = notification.count
        // A null count shows the Zero string resource instead of an empty field.
        if (count != null){
            vh.txtFollowRequestsCount.text = count.toString()
        } else {
            vh.txtFollowRequestsCount.text = actContext.getString(R.string.Zero)
        }

        // Tapping the count row opens the requests screen and then finishes the current activity,
        // so back navigation does not return here.
        vh.parentLayout.setOnClickListener {
            motiFitLib.debugLog("$tag: Follow Requests")

            val intent = Intent(actContext, SocialRequestsActivity::class.java)
            ActivityCompat.startActivity(actContext, intent, null)

            // getActivity may return null for this context, in which case the safe call skips the
            // finish and only the new screen is started.
            val activity = motiFitLib.getActivity(actContext)
            activity?.finish()
        }
    }

    private fun configureNoResults(vhNoResults: NoResultsView, position: Int) {

        val cell = notificationCells[position] as NoResultsCell
        vhNoResults.message.text = cell.message
    }

    private fun configureNotification(vh: NotificationView, position: Int) {

        // Rows are recycled, so each bind first resets to an avatar layout: the avatar is shown
        // and the badge area hidden. The badge callback further down flips these when a badge
        // image arrives.
        vh.imgFollowerIcon.visibility = View.VISIBLE
        vh.imgNotificationBadges.visibility = View.INVISIBLE

        // This is the same view as imgNotificationBadges. The month, year and image views of the
        // badge are looked up inside it.
        val badgeImage: View
        badgeImage = vh.imgNotificationBadges

        val cell = notificationCells[position]  as NotificationCell

        // A notification with a user is drawn as that user's avatar. Without a user, its item is
        // loaded and drawn as a badge or goal-challenge image.
        val user = cell.sqlNotification.user
        if (user != null) {

            user.getProfilePicture(true) { url ->

                vh.imgFollowerIcon.clearColorFilter()
                // Filter and tint are cleared before each load so a colour left over from a
                // recycled row does not tint a real photo.
                vh.imgFollowerIcon.imageTintList = null
                // Glide's into returns a target rather than null, so glideCall is null only when
                // no URL came back, and only then is the placeholder used.
                val glideCall = if (url != null) Glide.with(IXTEDORPulse.context).load(url).into(vh.imgFollowerIcon) else null
                if (glideCall == null) {

                    vh.imgFollowerIcon.setImageResource(R.drawable.user)

                    // Tint the placeholder avatar by the last digit of the user id
                    val uidString = user.userId
                    // Characters from index 10 to the end are parsed as a number. For example, if
                    // they are 5837, then 5837 % 10 = 7 and the icon is tinted orange. A remainder
                    // of 0 or 9 gives red. If the suffix is not a number, the placeholder stays
                    // untinted.
                    val uidSuffix = uidString.substring(10, uidString.length)
                    val uiColorInt = uidSuffix.toLongOrNull()
                    if (uiColorInt != null) {
                        val addColor = uiColorInt % 10

                        val setColor = when (addColor) {
                            in 1L..2L  -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)
                            in 3L..4L  -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)
                            in 5L..6L  -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)
                            in 7L..8L  -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)
                            else -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                        }
                        // The same colour is set both as an SRC_ATOP filter and as the image tint
                        // list, so the placeholder is drawn in that single colour.
                        val colorFilter = PorterDuffColorFilter(setColor, PorterDuff.Mode.SRC_ATOP)
                        vh.imgFollowerIcon.colorFilter = colorFilter
                        vh.imgFollowerIcon.imageTintList = ColorStateList.valueOf(setColor)
                    }
                }

                // Only the ixtedorPulse app shows the career badge and verified mark. basecamp and
                // sumhiit hide both views.
                when (motiFitLib.applicationType) {
                    ApplicationNameType.ixtedorPulse -> {
                        vh.imgCareerBadge.setImageDrawable(user.careerStatus.getSmallDrawable(actContext))

                        // Only plain users have the verified mark hidden; ixtedor and verified
                        // accounts show it.
                        when (user.type) {

                            UserType.user -> { vh.imgVerified.visibility = View.GONE }
                            UserType.ixtedor -> { vh.imgVerified.visibility = View.VISIBLE }
                            UserType.verified -> { vh.imgVerified.visibility = View.VISIBLE }
                        }
                    }
                    ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                        vh.imgCareerBadge.visibility = View.GONE
                        vh.imgVerified.visibility = View.GONE
                    }
                }
            }
        } else {

            // Runs after loadItem fills cell.sqlNotification.item. The item is cast to each
            // supported type in turn, and a failed cast yields null, so that block is skipped.
            cell.sqlNotification.loadItem {

                val sqlBadgeStruct = cell.sqlNotification.item as? SqlUserBadgeStruct
                if (sqlBadgeStruct != null) {

                    val txtBadgeMonth = badgeImage.findViewById<TextView>(R.id.txtBadgeMonth)
                    val txtBadgeYear = badgeImage.findViewById<TextView>(R.id.txtBadgeYear)
                    val badgeView = badgeImage.findViewById<ImageView>(R.id.imgBadgeView)

                    // Only the two recurring styles show a month and year over the badge, coloured
                    // blue or green to match the style; every other style blanks both labels.
                    when (sqlBadgeStruct.badge.badgeStyle) {
                        BadgeStyle.ixtedorRecurringBlue, BadgeStyle.ixtedorRecurringGreen -> {
                            val badgeDate = sqlBadgeStruct.date
                            if (badgeDate != null) {

                                if (sqlBadgeStruct.badge.badgeStyle == BadgeStyle.ixtedorRecurringBlue) {
                                    txtBadgeMonth.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorBlue)
                                } else {
                                    txtBadgeMonth.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorGreen)
                                }

                                // The month name is formatted in IXTEDORPulse.mLocale, then
                                // upper-cased with the device default locale.
                                val month = monthFormatter.format(badgeDate).uppercase(Locale.getDefault())
                                txtBadgeMonth.text = month
                                val year = yearFormatter.format(badgeDate)
                                txtBadgeYear.text = year

                                // A badge the user has not earned (userBadge null) keeps its
                                // labels at 18 percent opacity, while an earned one shows them
                                // fully opaque.
                                if (sqlBadgeStruct.userBadge != null) {
                                    txtBadgeMonth.alpha = 1.0f
                                    txtBadgeYear.alpha = 1.0f
                                } else {

                                    txtBadgeMonth.alpha = 0.18f
                                    txtBadgeYear.alpha = 0.18f
                                }
                            }
                        }
                        else -> {
                            txtBadgeMonth.text = ""
                            txtBadgeYear.text = ""
                        }
                    }

                    // When the badge URL arrives, the row switches from the avatar to the badge
                    // area. Glide loads only if motiFitLib.isValidContextForGlide accepts
                    // actContext.
                    sqlBadgeStruct.badge.getBadgeImage(sqlBadgeStruct.date) { url ->

                        vh.imgFollowerIcon.visibility = View.INVISIBLE
                        vh.imgNotificationBadges.visibility = View.VISIBLE

                        if (motiFitLib.isValidContextForGlide(actContext)) {
                            // DATA caches the downloaded source bytes on disk, and HIGH priority
                            // puts this request ahead of normal-priority loads.
                            Glide.with(actContext)
                                .load(url)
                                .apply(RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .priority(Priority.HIGH))
                                .into(badgeView)
                        }
                    }
                }

                val sqlGoalChallengeStruct = cell.sqlNotification.item as? SqlGoalChallengeStruct
                if (sqlGoalChallengeStruct != null) {

                    // A goal-challenge item keeps the avatar layout and loads the challenge's
                    // featured image into the avatar view.
                    sqlGoalChallengeStruct.goalChallenge.getFeaturedImage { url ->

                        vh.imgFollowerIcon.visibility = View.VISIBLE
                        vh.imgNotificationBadges.visibility = View.INVISIBLE

                        if (motiFitLib.isValidContextForGlide(actContext)) {
                            Glide.with(actContext)
                                .load(url)
                                .apply(RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .priority(Priority.HIGH))
                                .into(vh.imgFollowerIcon)
                        }
                    }
                }
            }
        }

        // Message and date are set for every notification, whatever branch drew the image above.
        vh.notificationText.text = cell.sqlNotification.message

        val socialDateString = motiFitLib.getSocialDateString(cell.sqlNotification.notificationDate)
        vh.notificationDate.text = socialDateString

        vh.parentLayout.setOnClickListener {

            // Looked up when the row is tapped. It is null-safe, so the branches that finish only
            // do so when an activity is found.
            val activity = motiFitLib.getActivity(actContext)

            // Types are matched by their value field. A type with no branch below makes the tap do
            // nothing.
            when (cell.sqlNotification.type.value) {
                // Group request and challenge request both open the requests screen; they differ
                // only in which selection is stored in sqlServer first.
                NotificationType.groupRequest.value        -> {
                    sqlServer.setSelectedGroup(cell.group)
                    val intent = Intent(actContext, SocialRequestsActivity::class.java)
                    ActivityCompat.startActivity(actContext, intent, null)
                    activity?.finish()
                }
                NotificationType.groupInvite.value         -> {
                    sqlServer.setSelectedGroup(cell.group)
                    val intent = Intent(actContext, SocialGroupViewActivity::class.java)
                    ActivityCompat.startActivity(actContext, intent, null)
                    activity?.finish()
                }
                // Reaction and comment open the post's comment view with FROM_NOTIFICATIONS set,
                // and do not finish this screen, so back returns to the notifications.
                NotificationType.reaction.value            -> {

                    sqlServer.setSelectedPost(cell.post)
                    val intent = Intent(actContext, SocialPostViewCommentsActivity::class.java)
                    intent.putExtra("FROM_NOTIFICATIONS", true)
                    startActivity(actContext, intent, null)
                }
                NotificationType.comment.value             -> {

                    sqlServer.setSelectedPost(cell.post)
                    val intent = Intent(actContext, SocialPostViewCommentsActivity::class.java)
                    intent.putExtra("FROM_NOTIFICATIONS", true)
                    startActivity(actContext, intent, null)
                }
                NotificationType.challengeRequest.value    -> {
                    sqlServer.setSelectedChallenge(cell.challenge)
                    val intent = Intent(actContext, SocialRequestsActivity::class.java)
                    ActivityCompat.startActivity(actContext, intent, null)
                    activity?.finish()
                }
                // isAfter is strict, so a challenge starting exactly on the cut-off date, or with
                // any missing link in the chain to its start date, opens the older view.
                // REORDER_TO_FRONT brings an existing instance of that screen forward instead of
                // stacking a new one.
                NotificationType.challengeInvite.value     -> {

                    // Challenges starting after this date open in the newer challenge view
                    val startDate2024 = LocalDate(2024, 1, 1)

                    sqlServer.setSelectedChallenge(cell.challenge)
                    if (cell.challenge?.challenge?.firstStartDate?.toLocalDate()?.isAfter(startDate2024) == true) {
                        val intent = Intent(actContext, SocialChallengeViewActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        startActivity(actContext, intent, null)
                    } else {
                        val intent = Intent(actContext, SocialChallengeViewActivityOld::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        startActivity(actContext, intent, null)
                    }
                    activity?.finish()
                }
                // Follower-related types store the user and open their profile without finishing
                // this screen.
                NotificationType.newFollower.value         -> {
                    sqlServer.setSelectedUser(cell.sqlNotification.user)
                    val intent = Intent(actContext, SocialProfileViewActivity::class.java)
                    actContext.startActivity(intent)
                }
                // The alert is shown and the profile screen is started right after, without
                // waiting for the answer. acceptFollowRequest runs only if the positive button is
                // chosen.
                NotificationType.newFollowRequest.value    -> {

                    val title = actContext.getString(R.string.kAppName)
                    val message = actContext.getString(R.string.SocialAcceptFollowRequest)
                    val positive = actContext.getString(R.string.GeneralYes)
                    val negative = actContext.getString(R.string.GeneralCancel)
                    motiFitLib.showAlertWithTitleWithPositiveCallback(title, message, positive, negative, actContext) { clicked ->
                        if (clicked) {
                            acceptFollowRequest(cell.sqlNotification.user, position)
                        }
                    }

                    sqlServer.setSelectedUser(cell.sqlNotification.user)
                    val intent = Intent(actContext, SocialProfileViewActivity::class.java)
                    actContext.startActivity(intent)
                }
                NotificationType.followRequestAccepted.value -> {
                    sqlServer.setSelectedUser(cell.sqlNotification.user)
                    val intent = Intent(actContext, SocialProfileViewActivity::class.java)
                    actContext.startActivity(intent)
                }
                NotificationType.goalChallengeAutoEnrolled.value -> {
                    sqlServer.setSelectedGoalChallenge(cell.goalChallenge)
                    val intent = Intent(actContext, SocialGoalChallengeViewActivity::class.java)
                    ActivityCompat.startActivity(actContext, intent, null)
                    activity?.finish()
                }
                NotificationType.goalChallengeStart.value -> {
                    sqlServer.setSelectedGoalChallenge(cell.goalChallenge)
                    val intent = Intent(actContext, SocialGoalChallengeViewActivity::class.java)
                    ActivityCompat.startActivity(actContext, intent, null)
                    activity?.finish()
                }
                NotificationType.goalChallengeEnd.value -> {
                    sqlServer.setSelectedGoalChallenge(cell.goalChallenge)
                    val intent = Intent(actContext, SocialGoalChallengeViewActivity::class.java)
                    ActivityCompat.startActivity(actContext, intent, null)
                    activity?.finish()
                }
                NotificationType.goalChallengeInvite.value -> {
                    sqlServer.setSelectedGoalChallenge(cell.goalChallenge)
                    val intent = Intent(actContext, SocialGoalChallengeViewActivity::class.java)
                    ActivityCompat.startActivity(actContext, intent, null)
                    activity?.finish()
                }
                NotificationType.goalChallengeRequest.value -> {
                    sqlServer.setSelectedGoalChallenge(cell.goalChallenge)
                    val intent = Intent(actContext, SocialGoalChallengeViewActivity::class.java)
                    ActivityCompat.startActivity(actContext, intent, null)
                    activity?.finish()
                }
            }
        }
    }

    /**
     * The position is the row tapped when the listener was set. On success only that row is
     * redrawn with whatever its cell now holds, because the list itself is not changed here.
     */
    fun acceptFollowRequest(user: SqlUser?, position: Int) {

        // While one accept call is in flight, further taps are ignored. The flag is cleared when
        // the server callback returns, whether it succeeds or fails; with no user no call is made.
        if (!acceptingFollowRequest) {
            acceptingFollowRequest = user != null
            if (user != null) {
                sqlServer.acceptFollowRequest(user.userId) { success, error ->
                    if (success) {
                        notifyItemChanged(position)
                    } else {
                        // The server's error text, if there is any, goes only to the debug log;
                        // the user sees a generic unknown-error alert.
                        error?.message?.let { motiFitLib.debugLog("An unknown error occurred " + it) }
                        val title = actContext.getString(R.string.kAppName)
                        val message = actContext.getString(R.string.GeneralUnknownError)
                        motiFitLib.showAlertWithTitle(title, message, actContext)
                    }
                    acceptingFollowRequest = false
                }
            }
        }
    }
}
