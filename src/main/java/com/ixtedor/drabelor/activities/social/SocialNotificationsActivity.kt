/*
 * Loads social notifications and shows them in a RecyclerView. onCreate sets up the back toolbar
 * and starts loading. addNotificationsToList first checks pending follow requests and then waits
 * for getUserNotifications. That method fetches each notification's related post, group,
 * challenge, badge or goal challenge, and reports back through a countdown once every lookup has
 * answered. The results are appended to notificationCells, a mixed list of cell objects, and
 * setAdapter hands that list to a new SocialNotificationsAdapter, so the adapter is rebuilt after
 * the list is filled. A progress overlay stays visible from the start of loading until the final
 * list is handed to the adapter.
 */
package com.ixtedor.drabelor.activities.social

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.adapters.FollowRequestCount
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.NotificationCell
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.adapters.social.SocialNotificationsAdapter
import com.ixtedor.drabelor.databinding.ActivitySocialNotificationsBinding
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.NotificationType
import com.ixtedor.drabelor.sql.SqlFollowerStruct
import com.ixtedor.drabelor.sql.SqlPost

public class SocialNotificationsActivity : IxtedorBaseActivity() {

    private val tag: String = "SocialNotificationsActivity"

    private var _binding: ActivitySocialNotificationsBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreate assigns _binding throws a
     * NullPointerException.
     */
    internal val binding get() = _binding!!

    lateinit var mTopToolbar: Toolbar

    /**
     * Holds cells of several types in display order: an optional FollowRequestCount, then a
     * SocialDashboardTitles header, then NotificationCell items or a single NoResultsCell.
     * setAdapter passes this list object itself to the adapter.
     */
    internal val notificationCells = mutableListOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivitySocialNotificationsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)


        mTopToolbar = findViewById(R.id.notificationsToolbar)

        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)

        mTopToolbar.setNavigationOnClickListener(View.OnClickListener {
            // When this activity is the only one in its task, MainNavigationActivity is started on
            // the social dashboard first, so closing this screen does not end the task; finish
            // runs in both cases.
            if (isTaskRoot) {
                    val intent = Intent(
                        this@SocialNotificationsActivity,
                        MainNavigationActivity::class.java
                    )
                    intent.putExtra("FRAGMENT", "SOCIAL_DASHBOARD")
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    this@SocialNotificationsActivity.startActivity(intent)

            }

            this@SocialNotificationsActivity.finish()
        })

        // Results arrive through callbacks, so the setAdapter call below shows whatever the list
        // holds at that moment, and addNotificationsToList calls setAdapter again once the list is
        // complete.
        addNotificationsToList()

        setAdapter()

        motiFitLib.debugLog("$tag: onCreate")
        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SOCIAL_NOTIFICATIONS", 1)
    }

    internal fun setAdapter() {
        // Each call builds a new layout manager and adapter, which drops earlier scroll position;
        // refreshDisplay saves and restores it around this call.
        val layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        binding.notificationsRecycler.layoutManager = layoutManager
        val adapter = SocialNotificationsAdapter(notificationCells)
        binding.notificationsRecycler.adapter = adapter
    }

    private fun addNotificationsToList() {
        // The overlay is hidden only inside the getUserNotifications completion below.
        binding.progressBackground.visibility = View.VISIBLE

        // The callback's own arguments are ignored; the list is read instead through the
        // no-argument getFollowRequests() overload.
        sqlServer.getFollowRequests { _, _ ->
            val followRequests: List<SqlFollowerStruct>? = sqlServer.getFollowRequests()
            var requestCount = 0
            followRequests?.let {
                requestCount = followRequests.size
                // The count cell is added only for one or more requests, so a null or empty result
                // leaves it out.
                if (followRequests.size > 0) {
                    this@SocialNotificationsActivity.notificationCells.add(FollowRequestCount(requestCount))
                }
            }

            // The header is added before the results in every case, so it appears even when
            // nothing was found.
            this@SocialNotificationsActivity.getUserNotifications { notificationResult ->
                this@SocialNotificationsActivity.notificationCells.add(
                    SocialDashboardTitles(IXTEDORPulse.context.getString(R.string.SocialNotifications))
                )
                notificationResult?.let {
                    if (notificationResult.size > 1) {
                        // Sorting ascending and then reversing puts the largest notificationDate
                        // first, e.g. dates 1, 3, 2 sort to 1, 2, 3 and reverse to 3, 2, 1. Lists
                        // of zero or one item skip the sort, since their order is already fixed.
                        notificationResult.sortBy { it.sqlNotification.notificationDate }
                    }
                    notificationResult.reverse()
                    this@SocialNotificationsActivity.notificationCells.addAll(notificationResult)
                } ?: run {
                    this@SocialNotificationsActivity.notificationCells.add(
                        NoResultsCell(getString(R.string.SocialNoNotificationsFound))
                    )
                }

                binding.progressBackground.visibility = View.GONE

                // Rebuilding the adapter makes the RecyclerView show the cells appended above.
                setAdapter()
            }
        }
    }


    /**
     * Builds one NotificationCell per resolvable notification and calls completion once with the
     * list, or with null when there are no notifications or the fetch returns null. The order of
     * the list follows callback arrival, not notification order, which is why the caller sorts it.
     */
    private fun getUserNotifications(completion: (MutableList<NotificationCell>?) -> Unit) {
        motiFitLib.debugLog(tag + "() > getUserNotifications()")

        // count is shared by the loop and every callback; the counter lambda ignores its Int
        // argument and decrements this captured value.
        var count: Int = 0

        val tempNotifications = mutableListOf<NotificationCell>()

        // Counts down the pending notifications and delivers the list once all are handled
        val counter: (Int) -> Unit = {
            count--
            if (count == 0) completion(tempNotifications)
        }

        // A null notifications result goes to completion(null) through the elvis operator at the
        // end of this block; the error argument is not inspected.
        sqlServer.getNotifications(true) { notifications, _ ->
            notifications?.let {
                // Every branch below calls counter exactly once per notification, either directly
                // or inside its lookup callback, so completion fires after the last one. Example:
                // newFollower, comment, trainerInvite gives 3 → 2 at once, trainerInvite → 1, and
                // the post callback later → 0, delivering two cells.
                count = notifications.size
                // With no notifications the loop body never runs, so this is the only completion
                // call.
                if (count == 0) completion(null)

                for (alert in notifications) {
                    when (alert.type) {
                        // A missing post still counts down but adds no cell, so that notification
                        // is left out of the result; the group, challenge, badge and goal
                        // challenge branches behave the same way.
                        NotificationType.reaction, NotificationType.comment -> {
                            sqlServer.getPost(
                                postId = alert.firstDataId,
                                onCompletion = { post: SqlPost?, _ ->
                                    post?.let {
                                        val socialPost = sqlServer.convertSingleSocialPost(post)
                                        val cell = NotificationCell(
                                            sqlNotification = alert,
                                            post = socialPost
                                        )
                                        tempNotifications.add(cell)
                                    }

                                    counter(count)
                                }
                            )
                        }
                        NotificationType.groupInvite, NotificationType.groupRequest -> {
                            sqlServer.getGroupByGroupId(alert.firstDataId, { group, _ ->
                                group?.let {
                                    val cell = NotificationCell(
                                        sqlNotification = alert,
                                        group = group
                                    )
                                    tempNotifications.add(cell)
                                }

                                counter(count)
                            })
                        }
                        NotificationType.newFollowRequest -> {
                            // Adds one cell per pending request, each carrying the same alert; a
                            // null result adds none.
                            sqlServer.getFollowRequests { users, _ ->
                                users?.let {
                                    for (u in users) {
                                        val cell = NotificationCell(
                                            sqlNotification = alert
                                        )
                                        tempNotifications.add(cell)
                                    }
                                }
                                counter(count)
                            }
                        }
                        // Counted down so completion can still fire, but no cell is produced.
                        NotificationType.trainerInvite -> {
                            counter(count)
                        }
                        NotificationType.challengeInvite, NotificationType.challengeRequest -> {
                            sqlServer.getChallengeByChallengeId(alert.firstDataId) { challenge, _ ->
                                challenge?.let {
                                    val cell = com.ixtedor.drabelor.adapters.NotificationCell(
                                        sqlNotification = alert,
                                        challenge = challenge
                                    )
                                    tempNotifications.add(cell)
                                }
                                counter(count)
                            }
                        }
                        NotificationType.earnedBadge -> {
                            // The badge only decides whether a cell is added; the cell carries the
                            // alert alone.
                            firebaseFunctions.getUserBadge(badgeId = alert.firstDataId) { badge, _ ->
                                badge?.let {
                                    val cell = NotificationCell(
                                        sqlNotification = alert
                                    )
                                    tempNotifications.add(cell)
                                }
                                counter(count)
                            }
                        }

                        NotificationType.goalChallengeAutoEnrolled,
                        NotificationType.goalChallengeStart,
                        NotificationType.goalChallengeEnd,
                        NotificationType.goalChallengeRequest,
                        NotificationType.goalChallengeInvite -> {
                            firebaseFunctions.getGoalChallengeByChallengeId(
                                challengeId = alert.firstDataId,
                                onCompletion = { goalChallenge, errMsg ->
                                    goalChallenge?.let {
                                        val cell = NotificationCell(
                                            sqlNotification = alert,
                                            goalChallenge = goalChallenge
                                        )

                                        tempNotifications.add(cell)
                                    }
                                    counter(count)
                                }
                            )
                        }
                        // These need no lookup, so the cell is added and counted down at once.
                        NotificationType.newFollower, NotificationType.followRequestAccepted -> {
                            val cell = NotificationCell(
                                sqlNotification = alert
                            )
                            tempNotifications.add(cell)
                            counter(count)
                        }
                        else -> {
                            // Any other type is counted down without a cell, keeping the countdown
                            // able to reach zero.
                            motiFitLib.debugLog("Unprocessed Notification")
                            counter(count)
                        }
                    }

                    if (count == 0) { // All notifications have already been handled
                        break
                    }
                }
            } ?: completion (null)
        }
    }

    // Mark: Refresh List View
    private fun refreshDisplay() {
        // State is read from the current layout manager before setAdapter replaces it.
        var recyclerState: Parcelable? = binding.notificationsRecycler.layoutManager?.onSaveInstanceState()

        setAdapter()
        // Restoring into the new layout manager keeps the previous scroll position; a null state
        // from a missing layout manager is passed on unchanged.
        binding.notificationsRecycler.layoutManager?.onRestoreInstanceState(recyclerState)
    }
}
