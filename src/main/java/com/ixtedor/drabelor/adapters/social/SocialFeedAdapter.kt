/*
 * Turns a mixed list of feed cells into social feed rows: a create-post bar, posts with one image
 * or with several, loading placeholders, no-results messages, and large and small call-to-action
 * cards. getItemViewType picks a row kind from each cell's runtime class. onCreateViewHolder
 * inflates the matching layout and records the host context and screen. onBindViewHolder passes
 * the holder to the configure method for that kind. The bound views drive navigation by writing
 * the chosen user, post, group, challenge or media into fields on sqlServer just before starting
 * the next activity. Likes are drawn at once and sent afterwards, and a confirmed, successful
 * delete hides the row and removes the post from the list when that list is mutable.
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
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.startActivity
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.Shimmer
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.social.SocialChallengeViewActivity
import com.ixtedor.drabelor.activities.social.SocialChallengeViewActivityOld
import com.ixtedor.drabelor.activities.social.SocialCompleteProfileActivity
import com.ixtedor.drabelor.activities.social.SocialCreateCommentActivity
import com.ixtedor.drabelor.activities.social.SocialCreatePostActivity
import com.ixtedor.drabelor.activities.social.SocialCreatePostPreviousActivity
import com.ixtedor.drabelor.activities.social.SocialGroupViewActivity
import com.ixtedor.drabelor.activities.social.SocialPostViewCommentsActivity
import com.ixtedor.drabelor.activities.social.SocialProfileViewActivity
import com.ixtedor.drabelor.activities.social.SocialViewPostMediaActivity
import com.ixtedor.drabelor.adapters.CommunityDashboardTitleView
import com.ixtedor.drabelor.adapters.CreatePostCell
import com.ixtedor.drabelor.adapters.CreatePostView
import com.ixtedor.drabelor.adapters.LoadingView
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.NoResultsView
import com.ixtedor.drabelor.adapters.SocialLargeActionPost
import com.ixtedor.drabelor.adapters.SocialLargeActionPostView
import com.ixtedor.drabelor.adapters.SocialPost
import com.ixtedor.drabelor.adapters.SocialPostMultipleImagesView
import com.ixtedor.drabelor.adapters.SocialPostView
import com.ixtedor.drabelor.adapters.SocialSmallActionPost
import com.ixtedor.drabelor.adapters.SocialSmallActionPostView
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.PostReactionType
import com.ixtedor.drabelor.sql.UserStatusType
import com.ixtedor.drabelor.sql.UserType
import drabelor.getLocalizedString
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.HeartRateZone
import org.joda.time.LocalDate

/**
 * communityFeedCells is read by position on every bind, so its order and size must match what the
 * RecyclerView was last told. The adapter changes it in one place only: a confirmed delete,
 * through a cast to MutableList. fromActivity is sent as the FROM extra when post or comment
 * creation is opened, and onCreateViewHolder overwrites it when the host is one of four known
 * activities.
 */
class SocialFeedAdapter(private var communityFeedCells: List<Any>, var fromActivity: SocialCreatePostPreviousActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Prefix for the debug log lines written by the post option dialogs.
     */
    internal val tag:String = "SocialFeedAdapter"
    /**
     * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder. Each
     * code must stay distinct from the others and from -1, which getItemViewType returns for a
     * cell of any other class.
     */
    private var CREATEPOST:Int = 0
    private val LOADING:Int = 2
    private val NORESULTS:Int = 3
    private val POSTWSINGLE:Int = 4
    private val POSTWMULTIPLE:Int = 5
    private val LARGEACTIONPOST:Int = 6
    private val SMALLACTIONPOST:Int = 7

    /**
     * Context of the parent that the latest holder was inflated into. It is set at the top of
     * onCreateViewHolder, which RecyclerView runs before it binds any holder it creates. Every
     * configure method and click listener reads it for strings, colours, dialogs and activity
     * starts.
     */
    internal lateinit var actContext: Context

    /**
     * Lets one post row show the gradient image in the basecamp and sumhiit application types. The
     * first post bound while this is true shows the gradient and clears the flag, and every later
     * bind hides it. Both post layouts share the flag, so setting it back to true lets the next
     * bound post of either kind show the gradient.
     */
    var needToShowGradient:Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater : LayoutInflater = LayoutInflater.from(parent.context)
        // Overwritten on each creation, so all holders use the context of the most recent parent.
        actContext = parent.context

        // The host is looked up from the parent's context each time a holder is created, so
        // fromActivity follows whichever of the four screens shows the list. If the host is some
        // other activity, or no activity is found, the value given to the constructor stays.
        val safeActivity  = motiFitLib.getActivity(actContext)
        if (safeActivity != null) {
            if (safeActivity is MainNavigationActivity) {
                if (fromActivity != SocialCreatePostPreviousActivity.Dashboard) {
                    fromActivity = SocialCreatePostPreviousActivity.Dashboard
                }
            }
            // The four checks are separate ifs in this order, so a host that matched more than one
            // would end with the last matching value.
            if (safeActivity is SocialChallengeViewActivity) {
                if (fromActivity != SocialCreatePostPreviousActivity.Challenge) {
                    fromActivity = SocialCreatePostPreviousActivity.Challenge
                }
            }
            if (safeActivity is SocialGroupViewActivity) {
                if (fromActivity != SocialCreatePostPreviousActivity.Group) {
                    fromActivity = SocialCreatePostPreviousActivity.Group
                }
            }
            if (safeActivity is SocialProfileViewActivity) {
                if (fromActivity != SocialCreatePostPreviousActivity.Profile) {
                    fromActivity = SocialCreatePostPreviousActivity.Profile
                }
            }
        }

        // Codes come from getItemViewType. Any code without its own branch, including -1 for an
        // unknown cell, falls to the else branch and gets the dashboard title layout.
        // onBindViewHolder then leaves that row as inflated.
        when (viewType) {
            CREATEPOST -> {
                // Each branch inflates with attachToRoot false, because RecyclerView attaches the
                // row view itself.
                val v:View = inflater.inflate(R.layout.cell_social_create_post, parent, false)
                return CreatePostView(v)
            }
            POSTWSINGLE -> {
                val v:View = inflater.inflate(R.layout.cell_social_post, parent, false)
                return SocialPostView(v)
            }
            POSTWMULTIPLE -> {
                val v:View = inflater.inflate(R.layout.cell_social_post_multiple_images, parent, false)
                return SocialPostMultipleImagesView(v)
            }
            LOADING -> {
                val v:View = inflater.inflate(R.layout.cell_social_post_loading, parent, false)
                return LoadingView(v)
            }
            NORESULTS -> {
                val v:View = inflater.inflate(R.layout.cell_social_no_results, parent, false)
                return NoResultsView(v)
            }
            LARGEACTIONPOST -> {
                val v:View = inflater.inflate(R.layout.cell_social_large_action_post, parent, false)
                return SocialLargeActionPostView(v)
            }
            SMALLACTIONPOST -> {
                val v:View = inflater.inflate(R.layout.cell_social_small_action_post, parent, false)
                return SocialSmallActionPostView(v)
            }
            else -> {
                val v:View = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
                return CommunityDashboardTitleView(v)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // Dispatches on the holder's own view type instead of recomputing it from the cell, so
        // each cast matches the class onCreateViewHolder returned for that code. A dashboard-title
        // holder matches no branch and gets no binding.
        val type = holder.itemViewType
        if (type == CREATEPOST) {
            configureCreatePost(holder as CreatePostView, position)
        } else if (type == POSTWSINGLE) {
            configurePost(holder as SocialPostView, position)
        } else if (type == POSTWMULTIPLE) {
            configurePostMultipleImages(holder as SocialPostMultipleImagesView, position)
        } else if (type == LOADING) {
            configureLoading(holder as LoadingView)
        } else if (type == NORESULTS) {
            configureNoResults(holder as NoResultsView, position)
        } else if (type == LARGEACTIONPOST) {
            configureLargeActionPost(holder as SocialLargeActionPostView, position)
        } else if (type == SMALLACTIONPOST) {
            configureSmallActionPost(holder as SocialSmallActionPostView, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Classifies by runtime class, in the order shown. A SocialPost with an empty or one-entry
        // media list uses the single-image layout, and one with two or more entries uses the
        // multiple-image layout; for example, three URIs give POSTWMULTIPLE. Any Int cell is a
        // loading placeholder, whatever its value.
        val cell = communityFeedCells[position]

        if (cell is CreatePostCell) {
            return CREATEPOST
        } else if (cell is SocialPost) {
            val media = cell.media
            if (media != null) {
                return if (media.size > 1) {
                    POSTWMULTIPLE
                } else {
                    POSTWSINGLE
                }
            }
            // A post whose media is null also uses the single-image layout.
            return POSTWSINGLE
        } else if (cell is Int) {
            return LOADING
        } else if (cell is NoResultsCell) {
            return NORESULTS
        } else if (cell is SocialLargeActionPost) {
            return LARGEACTIONPOST
        } else if (cell is SocialSmallActionPost) {
            return SMALLACTIONPOST
        } else {
            return -1
        }
    }

    /**
     * The row count is the backing list's size, so the list may change only together with a
     * matching notify call, as the delete path does.
     */
    override fun getItemCount(): Int {
        return communityFeedCells.size
    }

    /**
     * Binds the create-post bar to the signed-in user. The camera, workout, picture and text
     * controls each open SocialCreatePostActivity with FROM set. Camera, workout and text also set
     * POST_TYPE to CAMERA, WORKOUT or TEXT, and the picture sends no POST_TYPE. When sqlServer
     * says the user cannot interact, each control instead sends a user without a username to
     * complete the profile and offers an inactive user a dialog to reactivate; for anyone else it
     * does nothing. position is not read.
     */
    private fun configureCreatePost(vhCreatePost: CreatePostView, position: Int) {
        vhCreatePost.imgCamera.setOnClickListener {
            // Checked on each tap, not at bind time, so a user who completes or activates the
            // profile can post without the row being bound again.
            val verified = sqlServer.verifyIfUserCanInteract()
            if (verified) {
                val intent = Intent(actContext, SocialCreatePostActivity::class.java)
                intent.putExtra("POST_TYPE", "CAMERA")
                // Read when the user taps, so it holds the host set by the latest
                // onCreateViewHolder.
                intent.putExtra("FROM", fromActivity.value)
                startActivity(actContext, intent, null)
            } else {
                // Read again here instead of captured at bind time, so the branch sees the user as
                // of the tap.
                val currentUser = sqlServer.currentUser
                if (currentUser != null) {
                    // A missing username is handled before inactive status. A user who has a
                    // username, is not inactive and still cannot interact gets no response.
                    if (currentUser.username == null) {
                        val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                        startActivity(actContext, intent, null)
                    } else if (currentUser.status == UserStatusType.inactive) {
                        val title = actContext.getString(R.string.DatabaseActivateYourProfile)
                        val text = actContext.getString(R.string.DatabaseActivateCommunityProfile)
                        val confirm = actContext.getString(R.string.DatabaseActivate)
                        val cancel = actContext.getString(R.string.GeneralCancel)

                        motiFitLib.showAlertConfirmDestructiveAction(
                            title,
                            text,
                            actContext,
                            confirm,
                            cancel
                        ) {
                            // Reactivation is requested only when the user confirms (it is true).
                            // The result of updateUserStatus is ignored, and the bar is not
                            // rebound, so the next tap checks verifyIfUserCanInteract again. The
                            // block ends with null as its return value.
                            if (it) currentUser.updateUserStatus(UserStatusType.active) { _, _ -> }
                            null
                        }
                    }
                }
            }
        }

        // Uses the same check and fallbacks as the camera control; only POST_TYPE differs.
        vhCreatePost.imgWorkout.setOnClickListener {
            val verified = sqlServer.verifyIfUserCanInteract()
            if (verified) {
                val intent = Intent(actContext, SocialCreatePostActivity::class.java)
                intent.putExtra("POST_TYPE", "WORKOUT")
                intent.putExtra("FROM", fromActivity.value)
                startActivity(actContext, intent, null)
            } else {
                val currentUser = sqlServer.currentUser
                if (currentUser != null) {
                    if (currentUser.username == null) {
                        val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                        startActivity(actContext, intent, null)
                    } else if (currentUser.status == UserStatusType.inactive) {
                        val title = actContext.getString(R.string.DatabaseActivateYourProfile)
                        val text = actContext.getString(R.string.DatabaseActivateCommunityProfile)
                        val confirm = actContext.getString(R.string.DatabaseActivate)
                        val cancel = actContext.getString(R.string.GeneralCancel)

                        // Confirming asks for the status to become active and ignores the reply,
                        // as the camera control does.
                        motiFitLib.showAlertConfirmDestructiveAction(title, text, actContext, confirm, cancel) {
                            if (it) currentUser.updateUserStatus(UserStatusType.active) { _, _ -> }
                            null
                        }
                    }
                }
            }
        }

        // Read once at bind time. With no signed-in user the bar shows the plain profile drawable
        // and leaves the badge and verified views as they were.
        val currentUser = sqlServer.currentUser
        if (currentUser != null) {
            currentUser.getProfilePicture(true) { uri ->
                if (uri != null) {
                    // Glide is given the application context, so the load is not tied to the host
                    // activity's lifecycle.
                    Glide.with(actContext.applicationContext)
                        .load(uri)
                        .into(vhCreatePost.imgProfilePic)
                } else {
                    vhCreatePost.imgProfilePic.setImageResource(R.drawable.profile)

                    // Pick a placeholder colour from the digits after the first ten characters of the user id;
                    // ids of ten characters or fewer keep the plain drawable.
                    val userIdSegment =  if (currentUser.userId.length > 10) currentUser.userId.substring(10, currentUser.userId.length) else ""
                    // toLongOrNull returns null for an empty segment, for any non-digit and for
                    // more digits than a Long holds; each case keeps the plain drawable. For a
                    // segment of 4821, 4821 % 10 is 1, which gives blue. A last digit of 0 or 9
                    // gives red, and a negative value such as -3 leaves remainder -3, which also
                    // gives red.
                    val userIdSegmentLong = userIdSegment.toLongOrNull()
                    if (userIdSegmentLong != null) {
                        when (userIdSegmentLong % 10) {
                            in 1..2 -> {
                                vhCreatePost.imgProfilePic.setImageResource(R.drawable.profile_blue)
                            }
                            in 3..4 -> {
                                vhCreatePost.imgProfilePic.setImageResource(R.drawable.profile_green)
                            }
                            in 5..6 -> {
                                vhCreatePost.imgProfilePic.setImageResource(R.drawable.profile_yellow)
                            }
                            in 7..8 -> {
                                vhCreatePost.imgProfilePic.setImageResource(R.drawable.profile_orange)
                            }
                            else -> {
                                vhCreatePost.imgProfilePic.setImageResource(R.drawable.profile_red)
                            }
                        }
                    }
                }
            }

            // For other application types the badge and verified views are not touched. In
            // ixtedorPulse a user type outside these three leaves imgVerified as it was.
            when (motiFitLib.applicationType) {
                ApplicationNameType.ixtedorPulse -> {
                    // The badge image comes from the current user's careerStatus, scaled by
                    // getSmallDrawable for this context.
                    vhCreatePost.imgCareerBadge.setImageDrawable(currentUser.careerStatus.getSmallDrawable(actContext))

                    // The verified mark is shown for ixtedor and verified users and hidden for
                    // plain users.
                    when (currentUser.type) {
                        UserType.user -> vhCreatePost.imgVerified.isVisible = false
                        UserType.ixtedor -> vhCreatePost.imgVerified.isVisible = true
                        UserType.verified -> vhCreatePost.imgVerified.isVisible = true
                        else -> {}
                    }
                }
                // Both application types hide the badge and the verified mark.
                ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                    vhCreatePost.imgCareerBadge.isVisible = false
                    vhCreatePost.imgVerified.isVisible = false
                }
                else -> {}
            }
        } else {
            // Without a user, only the picture is reset. The listeners above are still installed,
            // and on a tap they re-read sqlServer.currentUser.
            vhCreatePost.imgProfilePic.setImageResource(R.drawable.profile)
        }

        // A tap on the picture opens post creation without POST_TYPE, under the same interaction
        // check as the other controls.
        vhCreatePost.imgProfilePic.setOnClickListener {
            val verified = sqlServer.verifyIfUserCanInteract()
            if (verified) {
                val intent = Intent(actContext, SocialCreatePostActivity::class.java)
                intent.putExtra("FROM", fromActivity.value)
                startActivity(actContext, intent, null)
            } else {
                val currentUser = sqlServer.currentUser
                if (currentUser != null) {
                    if (currentUser.username == null) {
                        val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                        startActivity(actContext, intent, null)
                    } else if (currentUser.status == UserStatusType.inactive) {
                        val title = actContext.getString(R.string.DatabaseActivateYourProfile)
                        val text = actContext.getString(R.string.DatabaseActivateCommunityProfile)
                        val confirm = actContext.getString(R.string.DatabaseActivate)
                        val cancel = actContext.getString(R.string.GeneralCancel)

                        motiFitLib.showAlertConfirmDestructiveAction(
                            title,
                            text,
                            actContext,
                            confirm,
                            cancel
                        ) {
                            if (it) currentUser.updateUserStatus(UserStatusType.active) { _, _ -> }
                            null
                        }
                    }
                }
            }
        }

        // The text prompt opens post creation with POST_TYPE TEXT, under the same interaction
        // check.
        vhCreatePost.txtCreatePost.setOnClickListener {
            val verified = sqlServer.verifyIfUserCanInteract()
            if (verified) {
                val intent = Intent(actContext, SocialCreatePostActivity::class.java)
                intent.putExtra("POST_TYPE", "TEXT")
                intent.putExtra("FROM", fromActivity.value)
                startActivity(actContext, intent, null)
            } else {
                val currentUser = sqlServer.currentUser
                if (currentUser != null) {
                    if (currentUser.username == null) {
                        val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                        startActivity(actContext, intent, null)
                    } else if (currentUser.status == UserStatusType.inactive) {
                        val title = actContext.getString(R.string.DatabaseActivateYourProfile)
                        val text = actContext.getString(R.string.DatabaseActivateCommunityProfile)
                        val confirm = actContext.getString(R.string.DatabaseActivate)
                        val cancel = actContext.getString(R.string.GeneralCancel)

                        motiFitLib.showAlertConfirmDestructiveAction(
                            title,
                            text,
                            actContext,
                            confirm,
                            cancel
                        ) {
                            if (it) currentUser.updateUserStatus(UserStatusType.active) { _, _ -> }
                            null
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the cell's message. The cast holds because getItemViewType returns NORESULTS only for
     * a NoResultsCell.
     */
    private fun configureNoResults(vhNoResults: NoResultsView, position: Int) {
        val cell = communityFeedCells[position] as NoResultsCell

        vhNoResults.message.text = cell.message
    }

    /**
     * Binds a post row with at most one image. Each visibility this method can change is set on
     * every bind, because RecyclerView reuses holders and a holder may still carry the hidden
     * views of a deleted post or an earlier gradient. Listeners are replaced on each bind and
     * capture this post, so taps act on the post now shown. Navigation passes data through
     * sqlServer fields that are set just before startActivity.
     */
    private fun configurePost(vhPost: SocialPostView, position: Int) {
        // Hidden first so that a reused holder that showed the gradient does not keep it; only the
        // first eligible bind turns it back on.
        vhPost.imgGradient.isVisible = false

        when(motiFitLib.applicationType) {
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                if (needToShowGradient) {
                    vhPost.imgGradient.isVisible = true
                    needToShowGradient = false
                }
            }
            else -> {}
        }

        // A holder whose post was deleted had these hidden; they are shown again for the post
        // bound now.
        vhPost.imgMore.isVisible = true
        vhPost.imgProfilePicture.isVisible = true
        vhPost.txtPostDate.isVisible = true
        vhPost.txtPosterName.isVisible = true
        vhPost.imgComment.isVisible = true
        vhPost.imgLike.isVisible = true
        vhPost.txtComments.isVisible = true
        vhPost.txtLikes.isVisible = true

        // The cast holds because this method runs only for POSTWSINGLE, which getItemViewType
        // returns only for a SocialPost.
        val post = communityFeedCells[position] as SocialPost

        val fullName = "${post.post.user.firstName} ${post.post.user.lastName}"

        vhPost.txtPosterName.text = fullName

        val dateString = motiFitLib.getSocialDateString(post.post.datePosted)
        vhPost.txtPostDate.text = dateString

        // The picture, name and date all open the poster's profile the same way: selectedUser is
        // set, FLAG_ACTIVITY_NEW_TASK is added, and the profile screen is started.
        vhPost.imgProfilePicture.setOnClickListener {
            val intent = Intent(actContext, SocialProfileViewActivity::class.java)

            // Set before startActivity so the profile screen can read the user when it starts.
            sqlServer.selectedUser = post.post.user

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(actContext, intent, null)
        }

        vhPost.txtPosterName.setOnClickListener {
            val intent = Intent(actContext, SocialProfileViewActivity::class.java)

            sqlServer.selectedUser = post.post.user

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(actContext, intent, null)
        }

        vhPost.txtPostDate.setOnClickListener {
            val intent = Intent(actContext, SocialProfileViewActivity::class.java)

            sqlServer.selectedUser = post.post.user

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(actContext, intent, null)
        }

        // A tap anywhere on the row broadcasts HIDE_KEYBOARD. When there is no broadcast center,
        // the safe call makes this do nothing.
        vhPost.parentLayout.setOnClickListener {
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("HIDE_KEYBOARD")
        }

        // The picture arrives through a callback. A URI is loaded into the view. Without a URI, a
        // placeholder colour is chosen from the user id as in configureCreatePost, except that an
        // id of ten characters or fewer skips the digit step entirely.
        post.post.user.getProfilePicture(true) { uri ->
            if (uri != null) {
                // DATA stores the original fetched bytes in the disk cache. HIGH priority lets
                // avatar requests go ahead of normal-priority ones, such as the post image below.
                Glide.with(actContext.applicationContext)
                    .load(uri)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH))
                    .into(vhPost.imgProfilePicture)
            } else {
                vhPost.imgProfilePicture.setImageResource(R.drawable.profile)

                // Example: for an id whose characters after the tenth are 57, 57 % 10 is 7, which
                // gives orange.
                if (post.post.user.userId.length > 10) {
                    val userIdSegment =  post.post.user.userId.substring(10, post.post.user.userId.length)
                    val userIdSegmentLong = userIdSegment.toLongOrNull()
                    if (userIdSegmentLong != null) {
                        when (userIdSegmentLong % 10) {
                            in 1..2 -> {
                                vhPost.imgProfilePicture.setImageResource(R.drawable.profile_blue)
                            }
                            in 3..4 -> {
                                vhPost.imgProfilePicture.setImageResource(R.drawable.profile_green)
                            }
                            in 5..6 -> {
                                vhPost.imgProfilePicture.setImageResource(R.drawable.profile_yellow)
                            }
                            in 7..8 -> {
                                vhPost.imgProfilePicture.setImageResource(R.drawable.profile_orange)
                            }
                            else -> {
                                vhPost.imgProfilePicture.setImageResource(R.drawable.profile_red)
                            }
                        }
                    }
                }
            }
        }

        // Sets the badge and verified mark according to the application type. Any other type
        // leaves both as the holder already had them.
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                vhPost.imgCareerBadge.setImageDrawable(post.post.user.careerStatus.getSmallDrawable(actContext))

                when (post.post.user.type) {
                    UserType.user -> vhPost.imgVerified.isVisible = false
                    UserType.ixtedor -> vhPost.imgVerified.isVisible = true
                    UserType.verified -> vhPost.imgVerified.isVisible = true
                    else -> {}
                }
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                vhPost.imgCareerBadge.isVisible = false
                vhPost.imgVerified.isVisible = false
            }
            else -> {}
        }

        // Sets the badge image for every application type, after the branch above. It changes only
        // the image, not visibility, so in basecamp and sumhiit the badge stays hidden.
        vhPost.imgCareerBadge.setImageDrawable(post.post.user.careerStatus.getSmallDrawable(actContext))

        // The creator area also opens the profile, but first calls needsCompleteProfile, which may
        // start the complete-profile screen. The profile screen is started afterwards in either
        // case. FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of it forward instead
        // of stacking a new one.
        vhPost.postCreatorLayout.setOnClickListener {
            needsCompleteProfile()

            val intent = Intent(actContext, SocialProfileViewActivity::class.java)

            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            sqlServer.selectedUser = post.post.user

            startActivity(actContext, intent, null)
        }

        // Only a null body hides the text view; an empty body still shows it.
        if (post.post.body != null) {
            vhPost.txtPost.text = post.post.body
            vhPost.txtPost.isVisible = true
        } else {
            vhPost.txtPost.isVisible = false
        }

        // The label is the localized prefix, a colon and a space, then the postedIn value. The
        // label, its listener and the divider are set up only when postedIn is non-null.
        if (post.postedIn != null) {
            val postedIn = actContext.getString(R.string.CustomViewsPostedIn) + ": " + post.postedIn
            vhPost.txtPostedIn.text = postedIn
            vhPost.txtPostedIn.setOnClickListener {
                // The username check runs first. It may start the complete-profile screen, but it
                // does not stop the group or challenge navigation that follows.
                needsCompleteProfile()
                // A post may carry a groupId, a challengeId, or both, and each id that is present
                // is handled on its own, so a tap can start both screens. The group is fetched by
                // id on each tap. Only a reply with no error and a non-null group is stored in
                // selectedGroup and opened; otherwise nothing happens for the group.
                post.post.groupId?.let { groupId ->
                    sqlServer.getGroupByGroupId(groupId) { it, error ->
                        if (error == null && it != null) {
                            sqlServer.selectedGroup = it

                            val intent = Intent(actContext, SocialGroupViewActivity::class.java)

                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                            startActivity(actContext, intent, null)
                        }
                    }
                }

                // The challenge is looked up only in the cached currentUserChallenges and is not
                // fetched. If that list is null, or no entry has this id, the tap does nothing for
                // the challenge.
                post.post.challengeId?.let { challengeId ->
                    val challenges = sqlServer.currentUserChallenges

                    if (challenges != null) {
                        val challenge =
                            challenges.firstOrNull { it.challenge.challengeId == challengeId }
                        if (challenge != null) {
                            // Challenges starting after this date use the newer challenge screen
                            val gateDate = LocalDate(2024, 1, 1)

                            sqlServer.selectedChallenge = challenge
                            // The comparison is strictly after the gate date, so a challenge that
                            // first starts on the gate date itself opens the older screen.
                            // selectedChallenge is set before either screen starts.
                            if (challenge.challenge.firstStartDate.toLocalDate().isAfter(gateDate)) {
                                val intent = Intent(actContext, SocialChallengeViewActivity::class.java)

                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                                startActivity(actContext, intent, null)
                            } else {
                                val intent = Intent(actContext, SocialChallengeViewActivityOld::class.java)

                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                                startActivity(actContext, intent, null)
                            }
                        }
                    }
                }

            }

            vhPost.txtPostedIn.isVisible = true
            vhPost.postedInDivider.isVisible = true
        } else {
            vhPost.txtPostedIn.isVisible = false
            vhPost.postedInDivider.isVisible = false
        }

        // The four workout views are shown or hidden together, depending only on whether the post
        // has a workout.
        val postWorkout = post.post.workout
        if (postWorkout != null) {
            vhPost.completedWorkoutIcon.isVisible = true
            vhPost.lay_rel_img.isVisible = true
            vhPost.txtWorkoutName.isVisible = true
            vhPost.txtWorkoutDetails.isVisible = true

            val workoutHRZone = postWorkout.heartRateZone

            vhPost.txtWorkoutName.text = postWorkout.workoutName
            vhPost.txtWorkoutDetails.text = postWorkout.stringDescription()

            // The activity type is mapped to an icon type and then to a drawable resource, and the
            // drawable is tinted white.
            val iconType = motiFitLibCommon.getIconType(postWorkout.activityType)
            val image = motiFitLib.getIconImage(iconType)
            vhPost.completedWorkoutIcon.setImageResource(image)
            val whiteColor = ContextCompat.getColor(actContext, R.color.kGuiColorWhite)
            ImageViewCompat.setImageTintList(vhPost.completedWorkoutIcon, ColorStateList.valueOf(whiteColor))

            // The background circle follows the heart-rate zone. Any value not listed falls back
            // to the zone-1 circle.
            when(workoutHRZone) {
                HeartRateZone.zone1 -> vhPost.lay_rel_img.setBackground(ContextCompat.getDrawable(actContext, R.drawable.zone1circle_inset))
                HeartRateZone.zone2 -> vhPost.lay_rel_img.setBackground(ContextCompat.getDrawable(actContext, R.drawable.zone2circle_inset))
                HeartRateZone.zone3 -> vhPost.lay_rel_img.setBackground(ContextCompat.getDrawable(actContext, R.drawable.zone3circle_inset))
                HeartRateZone.zone4 -> vhPost.lay_rel_img.setBackground(ContextCompat.getDrawable(actContext, R.drawable.zone4circle_inset))
                HeartRateZone.zone5 -> vhPost.lay_rel_img.setBackground(ContextCompat.getDrawable(actContext, R.drawable.zone5circle_inset))
                else -> vhPost.lay_rel_img.setBackground(ContextCompat.getDrawable(actContext, R.drawable.zone1circle_inset))
            }
        } else {
            vhPost.completedWorkoutIcon.isVisible = false
            vhPost.lay_rel_img.isVisible = false
            vhPost.txtWorkoutName.isVisible = false
            vhPost.txtWorkoutDetails.isVisible = false
        }

        // Hidden before the media check so a reused holder that showed an image does not keep it
        // when this post has none. Null or empty media leaves it hidden.
        vhPost.imageSingle.isVisible = false

        val media = post.media
        if (media != null) {
            if (media.size == 1) {
                // Collapses the view's current bounds to zero before the new image is requested.
                vhPost.imageSingle.layout(0, 0, 0, 0)

                // Post images use the same DATA disk cache as avatars, but default priority.
                Glide.with(actContext.applicationContext)
                    .load(media[0])
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(vhPost.imageSingle)

                vhPost.imageSingle.isVisible = true

                // selectedURIs is set to the whole media list and POSITION to 0, so the media
                // screen opens on the only image.
                vhPost.imageSingle.setOnClickListener {
                    val intent = Intent(actContext, SocialViewPostMediaActivity::class.java)

                    sqlServer.selectedURIs = media

                    intent.putExtra("POSITION", 0)
                    startActivity(actContext, intent, null)
                }
            }
        }

        // Both filters use SRC_ATOP, so the colour is drawn only over the icon's opaque pixels and
        // keeps its shape.
        val whiteColor = ContextCompat.getColor(actContext, R.color.kGuiColorWhite)
        val goldColor = ContextCompat.getColor(actContext, R.color.kGuiColorReactionTint)
        val goldColorFilter = PorterDuffColorFilter(goldColor, PorterDuff.Mode.SRC_ATOP)
        val whiteColorFilter = PorterDuffColorFilter(whiteColor, PorterDuff.Mode.SRC_ATOP)

        // Gold when the current user has any reactionType on the post, white when there is none;
        // the count does not matter.
        if (post.post.reactionType != null) {
            vhPost.imgLike.setColorFilter(goldColorFilter)
        } else {
            vhPost.imgLike.setColorFilter(whiteColorFilter)
        }
        val reactions = post.post.reactions
        // The like label is written only when reactions is non-null; otherwise it keeps the text
        // from the layout or the previous bind. A count of 1 uses the singular string. Any other
        // count, including 0, uses the numbered string with the number formatted for
        // IXTEDORPulse.mLocale.
        if (reactions != null) {
            if (reactions == 1) {
                val likeText = actContext.getString(R.string.CustomViews1Likes)
                vhPost.txtLikes.text = likeText
            } else {
                val likeText = actContext.getString(R.string.CustomViewsNumberLikes, getLocalizedString(reactions, IXTEDORPulse.mLocale))
                vhPost.txtLikes.text = likeText
            }

        }

        // With a null commentCount the label keeps its earlier text; otherwise the number is
        // formatted for IXTEDORPulse.mLocale.
        val commentCount = post.post.commentCount
        if (commentCount != null) {
            val commentText = actContext.getString(R.string.CustomViewsNumberComments, getLocalizedString(commentCount, IXTEDORPulse.mLocale))
            vhPost.txtComments.text = commentText
        }

        vhPost.txtLikes.setOnClickListener {
        }

        // Draws the new state first and sends it afterwards. The stored reactions count is not
        // changed here; the label is computed from it, plus or minus one. Example: reactions 4
        // with no reaction yet gives a gold icon and a label for 5.
        vhPost.imgLike.setOnClickListener {
            // needsCompleteProfile may start the complete-profile screen; the interaction check
            // below still runs either way.
            needsCompleteProfile()

            val verified = sqlServer.verifyIfUserCanInteract()
            if (verified) {
                motiFitLib.debugLog("imgLike pressed: ")
                if (post.post.reactionType == null) {
                    vhPost.imgLike.setColorFilter(goldColorFilter)

                    // A null count shows the singular label for the new like.
                    val reactions = post.post.reactions
                    if (reactions != null) {
                        val updatedReactionCount = reactions + 1

                        if (updatedReactionCount == 1) {
                            val likeText =
                                actContext.getString(R.string.CustomViews1Likes)
                            vhPost.txtLikes.text = likeText
                        } else {
                            val likeText = actContext.getString(
                                R.string.CustomViewsNumberLikes,
                                getLocalizedString(updatedReactionCount, IXTEDORPulse.mLocale)
                            )
                            vhPost.txtLikes.text = likeText
                        }
                    } else {
                        val likeText = actContext.getString(R.string.CustomViews1Likes)
                        vhPost.txtLikes.text = likeText
                    }
                } else {
                    // Removing a like tints the icon white and labels the stored count minus one.
                    // With a null count, the label is left as it was.
                    vhPost.imgLike.setColorFilter(whiteColorFilter)

                    val reactions = post.post.reactions
                    if (reactions != null) {
                        val updatedReactionCount = reactions - 1

                        if (updatedReactionCount == 1) {
                            val likeText =
                                actContext.getString(R.string.CustomViews1Likes)
                            vhPost.txtLikes.text = likeText
                        } else {
                            val likeText = actContext.getString(
                                R.string.CustomViewsNumberLikes,
                                getLocalizedString(updatedReactionCount, IXTEDORPulse.mLocale)
                            )
                            vhPost.txtLikes.text = likeText
                        }
                    }
                }

                // reactionType is flipped only after drawing, because the branches above choose
                // gold or white from its old value. The new value, like or null, is what
                // reactToPost receives.
                if (post.post.reactionType != null) {
                    post.post.reactionType = null
                } else {
                    post.post.reactionType = PostReactionType.like
                }

                // On failure the branch reads reactionType after the toggle, sets it back, and
                // redraws the tint and the like label.
                post.post.reactToPost(post.post.reactionType) { success, _ ->
                    if (!success) {
                        // Example: liking a post with reactions 4 set reactionType to like. On
                        // failure the else branch runs, clears it, tints white, and, since 4 - 1
                        // is 3 and not 1, shows the numbered label for the stored 4.
                        if (post.post.reactionType == null) {
                            post.post.reactionType = PostReactionType.like
                            vhPost.imgLike.setColorFilter(goldColor, PorterDuff.Mode.SRC_ATOP)
                            if (post.post.reactions != null) {
                                if (post.post.reactions!! + 1 == 1) {
                                    vhPost.txtLikes.text =
                                        actContext.getString(R.string.CustomViews1Likes)
                                } else {
                                    val likeText = actContext.getString(
                                        R.string.CustomViewsNumberLikes,
                                        post.post.reactions?.let { getLocalizedString(it, IXTEDORPulse.mLocale) })
                                    vhPost.txtLikes.text = likeText
                                }
                            } else {
                                vhPost.txtLikes.text = actContext.getString(R.string.CustomViews1Likes)
                            }
                        } else {
                            post.post.reactionType = null
                            vhPost.imgLike.setColorFilter(whiteColor, PorterDuff.Mode.SRC_ATOP)
                            if (post.post.reactions != null) {
                                if (post.post.reactions!! - 1 == 1) {
                                    vhPost.txtLikes.text =
                                        actContext.getString(R.string.CustomViews1Likes)
                                } else {
                                    val likeText = actContext.getString(
                                        R.string.CustomViewsNumberLikes,
                                        post.post.reactions?.let { getLocalizedString(it, IXTEDORPulse.mLocale) })
                                    vhPost.txtLikes.text = likeText
                                }
                            }
                        }
                    }
                }
            } else {
                // Without permission to interact, the like is neither drawn nor sent. The user is
                // routed to complete the profile or offered reactivation, as on the create-post
                // bar.
                val currentUser = sqlServer.currentUser
                if (currentUser != null) {
                    if (currentUser.username == null) {
                        val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                        startActivity(actContext, intent, null)
                    } else if (currentUser.status == UserStatusType.inactive) {
                        val title = actContext.getString(R.string.DatabaseActivateYourProfile)
                        val text = actContext.getString(R.string.DatabaseActivateCommunityProfile)
                        val confirm = actContext.getString(R.string.DatabaseActivate)
                        val cancel = actContext.getString(R.string.GeneralCancel)

                        motiFitLib.showAlertConfirmDestructiveAction(title, text, actContext, confirm, cancel) {
                            if (it) currentUser.updateUserStatus(UserStatusType.active) { _, _ -> }
                            null
                        }
                    }
                }
            }
        }

        // Viewing comments needs no interaction check. selectedPost carries the whole feed cell to
        // the comments screen.
        vhPost.txtComments.setOnClickListener {
            val intent: Intent = Intent(actContext, SocialPostViewCommentsActivity::class.java)

            sqlServer.selectedPost = post

            startActivity(actContext, intent, null)
        }

        // Writing a comment does need the check. FROM tells the comment screen which host it came
        // from, and selectedPost is set before that screen starts.
        vhPost.imgComment.setOnClickListener {
            val verified = sqlServer.verifyIfUserCanInteract()
            if (verified) {
                val intent = Intent(actContext, SocialCreateCommentActivity::class.java)

                intent.putExtra("FROM", fromActivity.value)

                sqlServer.selectedPost = post

                startActivity(actContext, intent, null)
            } else {
                val currentUser = sqlServer.currentUser
                if (currentUser != null) {
                    if (currentUser.username == null) {
                        val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                        startActivity(actContext, intent, null)
                    } else if (currentUser.status == UserStatusType.inactive) {
                        val title = actContext.getString(R.string.DatabaseActivateYourProfile)
                        val text = actContext.getString(R.string.DatabaseActivateCommunityProfile)
                        val confirm = actContext.getString(R.string.DatabaseActivate)
                        val cancel = actContext.getString(R.string.GeneralCancel)

                        motiFitLib.showAlertConfirmDestructiveAction(
                            title,
                            text,
                            actContext,
                            confirm,
                            cancel
                        ) {
                            if (it) currentUser.updateUserStatus(UserStatusType.active) { _, _ -> }
                            null
                        }
                    }
                }
            }
        }

        // The options depend on whether the current user wrote the post, compared by userId. With
        // no signed-in user the comparison is false, so only reporting is offered.
        vhPost.imgMore.setOnClickListener {
            val currentUser = sqlServer.currentUser

            if (currentUser?.userId == post.post.user.userId) {
                // selection starts at the report label to match the pre-checked first item, so
                // pressing OK without touching the list reports the post.
                var selection = ""
                val reportButton = actContext.getString(R.string.DatabaseReportPost)
                selection = reportButton

                val reportPost = actContext.getString(R.string.DatabaseReportPost)
                val deletePost = actContext.getString(R.string.DatabaseDeletePost)

                val postOptions = arrayOf(reportPost, deletePost)
                val postBuilder = AlertDialog.Builder(actContext)
                // Stores the tapped label. The OK handler compares labels, not indexes, so the
                // report and delete strings must differ.
                postBuilder.setSingleChoiceItems(postOptions, 0) { _, which ->
                    selection = postOptions[which]
                }

                postBuilder.setPositiveButton(actContext.getString(R.string.GeneralOk)) { _, _ ->
                    motiFitLib.debugLog("Post More Options Selection is $selection")
                    // Any selection other than the report label is treated as delete.
                    if (selection == actContext.getString(R.string.DatabaseReportPost)) {
                        motiFitLib.debugLog("$tag: Selected Report Post")

                        val subject = actContext.getString(R.string.DatabaseReportPost)
                        // motiFitLib.sendEmail builds the intent from the subject and a body
                        // naming the postId. The chooser lets the user pick an app. Any exception
                        // from starting it is only logged, and the user sees no message.
                        val intent =
                            motiFitLib.sendEmail(subject, "Post: ${post.post.postId}", null)
                        try {
                            ActivityCompat.startActivity(
                                actContext,
                                Intent.createChooser(
                                    intent,
                                    actContext.getString(R.string.SettingsSendEmailUsing)
                                ),
                                null
                            )
                        } catch (ex: Exception) {
                            motiFitLib.debugLog("$tag: Failed to start email intent / No email clients installed", false)
                        }
                    } else {
                        motiFitLib.debugLog("$tag: Selected Delete Post")

                        val title = actContext.getString(R.string.kAppName)
                        val text = actContext.getString(R.string.DatabaseAreYouSureDeletePost)

                        // A second confirmation guards the delete. Nothing is removed unless the
                        // user confirms and deletePost reports success.
                        motiFitLib.showAlertConfirmDestructiveAction(
                            title,
                            text,
                            actContext
                        ) { confirmed ->
                            // On success every view in this holder is hidden in place, and the
                            // post is removed from the backing list and its row from the list shown.
                            if (confirmed) post.post.deletePost() { success ->
                                if (success) {
                                    vhPost.imgMore.isVisible = false
                                    vhPost.imgProfilePicture.isVisible = false
                                    vhPost.imageSingle.isVisible = false
                                    vhPost.completedWorkoutIcon.isVisible = false
                                    vhPost.lay_rel_img.isVisible = false
                                    vhPost.txtWorkoutName.isVisible = false
                                    vhPost.txtWorkoutDetails.isVisible = false
                                    vhPost.txtPostDate.isVisible = false
                                    vhPost.txtPost.isVisible = false
                                    vhPost.txtPosterName.isVisible = false
                                    vhPost.txtPostedIn.isVisible = false
                                    vhPost.imgComment.isVisible = false
                                    vhPost.imgLike.isVisible = false
                                    vhPost.txtComments.isVisible = false
                                    vhPost.txtLikes.isVisible = false

                                    // indexOf is taken before the removal, because removing shifts
                                    // later entries; notifyItemRemoved then gets the row the post
                                    // held. If the list is not a MutableList, or no longer holds
                                    // the post, nothing is removed and no notification is sent,
                                    // and the views stay hidden.
                                    val index = communityFeedCells.indexOf(post)
                                    if ((communityFeedCells as? MutableList<Any>)?.remove(post) == true) notifyItemRemoved(index)
                                }
                            }
                            null
                        }

                    }
                }

                // Cancel closes the dialog and does nothing else.
                postBuilder.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase)) { _, _ -> }
                // show throws BadTokenException when the context's window token is no longer
                // valid. That case is caught and ignored, and no dialog appears.
                try {
                    postBuilder.show()
                } catch (ex: WindowManager.BadTokenException) {

                }
            } else {
                // Another user's post gets a single report option. Its choice listener does
                // nothing, since there is nothing else to pick.
                val reportPost = actContext.getString(R.string.DatabaseReportPost)

                val postOptions = arrayOf(reportPost)
                val postBuilder = AlertDialog.Builder(actContext)
                postBuilder.setSingleChoiceItems(postOptions, 0) { _, _ ->

                }

                // OK always sends a report, built the same way as in the owner branch.
                postBuilder.setPositiveButton(actContext.getString(R.string.GeneralOk)) { _, _ ->
                    motiFitLib.debugLog("Selected Report Content")

                    val subject = actContext.getString(R.string.DatabaseReportPost)
                    val intent =
                        motiFitLib.sendEmail(subject, "Post: ${post.post.postId}", null)
                    try {
                        ActivityCompat.startActivity(
                            actContext,
                            Intent.createChooser(
                                intent,
                                actContext.getString(R.string.SettingsSendEmailUsing)
                            ),
                            null
                        )
                    } catch (ex: java.lang.Exception) {
                        motiFitLib.debugLog("$tag: Failed to start email intent / No email clients installed", false)
                    }
                }
                postBuilder.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase)) { _, _ -> }
                try {
                    postBuilder.show()
                } catch (ex: WindowManager.BadTokenException) {

                }
            }
        }
    }

    /**
     * Binds a post row with two to four images in fixed slots. It follows configurePost step by
     * step, resetting reused holders the same way, with these differences: the creator area and
     * the like button do not call needsCompleteProfile, the posted-in label uses a fixed English
     * prefix and opens only groups, and the badge image is set only inside the application-type
     * branch.
     */
    private fun configurePostMultipleImages(vhPost: SocialPostMultipleImagesView, position: Int) {
        vhPost.imgGradient.isVisible = false

        when(motiFitLib.applicationType) {
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                if (needToShowGradient) {
                    vhPost.imgGradient.isVisible = true
                    needToShowGradient = false
                }
            }
            else -> {}
        }

        // A holder whose post was deleted had these hidden; they are shown again for the post
        // bound now.
        vhPost.imgMore.isVisible = true
        vhPost.imgProfilePicture.isVisible = true
        vhPost.txtPostDate.isVisible = true
        vhPost.txtPosterName.isVisible = true
        vhPost.imgComment.isVisible = true
        vhPost.imgLike.isVisible = true
        vhPost.txtComments.isVisible = true
        vhPost.txtLikes.isVisible = true

        // The cast holds because POSTWMULTIPLE is returned only for a SocialPost with more than
        // one media entry.
        val post = communityFeedCells[position] as SocialPost

        val fullName = "${post.post.user.firstName} ${post.post.user.lastName}"

        vhPost.txtPosterName.text = fullName

        val dateString = motiFitLib.getSocialDateString(post.post.datePosted)
        vhPost.txtPostDate.text = dateString

        vhPost.imgProfilePicture.setOnClickListener {
            val intent = Intent(actContext, SocialProfileViewActivity::class.java)

            sqlServer.selectedUser = post.post.user

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(actContext, intent, null)
        }

        vhPost.txtPosterName.setOnClickListener {
            val intent = Intent(actContext, SocialProfileViewActivity::class.java)

            sqlServer.selectedUser = post.post.user

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(actContext, intent, null)
        }

        vhPost.txtPostDate.setOnClickListener {
            val intent = Intent(actContext, SocialProfileViewActivity::class.java)

            sqlServer.selectedUser = post.post.user

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(actContext, intent, null)
        }

        vhPost.parentLayout.setOnClickListener {
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("HIDE_KEYBOARD")
        }

        // Same picture and placeholder logic as configurePost. For example, an id whose part after
        // ten characters is 30 gives remainder 0 and the red drawable.
        post.post.user.getProfilePicture(true) { uri ->
            if (uri != null) {
                Glide.with(actContext.applicationContext)
                    .load(uri)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH))
                    .into(vhPost.imgProfilePicture)
            } else {
                vhPost.imgProfilePicture.setImageResource(R.drawable.profile)

                if (post.post.user.userId.length > 10) {
                    val userIdSegment =  post.post.user.userId.substring(10, post.post.user.userId.length)
                    val userIdSegmentLong = userIdSegment.toLongOrNull()
                    if (userIdSegmentLong != null) {
                        when (userIdSegmentLong % 10) {
                            in 1..2 -> {
                                vhPost.imgProfilePicture.setImageResource(R.drawable.profile_blue)
                            }
                            in 3..4 -> {
                                vhPost.imgProfilePicture.setImageResource(R.drawable.profile_green)
                            }
                            in 5..6 -> {
                                vhPost.imgProfilePicture.setImageResource(R.drawable.profile_yellow)
                            }
                            in 7..8 -> {
                                vhPost.imgProfilePicture.setImageResource(R.drawable.profile_orange)
                            }
                            else -> {
                                vhPost.imgProfilePicture.setImageResource(R.drawable.profile_red)
                            }
                        }
                    }
                }
            }
        }

        // ixtedorPulse sets the badge image and verified mark from the poster. basecamp and
        // sumhiit hide both, and any other type leaves them untouched.
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                vhPost.imgCareerBadge.setImageDrawable(post.post.user.careerStatus.getSmallDrawable(actContext))

                when (post.post.user.type) {
                    UserType.user -> vhPost.imgVerified.isVisible = false
                    UserType.ixtedor -> vhPost.imgVerified.isVisible = true
                    UserType.verified -> vhPost.imgVerified.isVisible = true
                    else -> {}
                }
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                vhPost.imgCareerBadge.isVisible = false
                vhPost.imgVerified.isVisible = false
            }
            else -> {}
        }

        vhPost.postCreatorLayout.setOnClickListener {
            val intent = Intent(actContext, SocialProfileViewActivity::class.java)

            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            sqlServer.selectedUser = post.post.user

            startActivity(actContext, intent, null)
        }

        if (post.post.body != null) {
            vhPost.txtPost.text = post.post.body
            vhPost.txtPost.isVisible = true
        } else {
            vhPost.txtPost.isVisible = false
        }
        // The label is the fixed prefix followed by postedIn. The label, its listener and the
        // divider are set only when postedIn is non-null.
        if (post.postedIn != null) {
            val postedIn = "Posted in: " + post.postedIn
            vhPost.txtPostedIn.text = postedIn
            // The intent is built at tap time but started only inside the group callback, after
            // selectedGroup is stored. An error or a null group starts nothing, and a challengeId
            // on the post is not used here.
            vhPost.txtPostedIn.setOnClickListener {
                val intent = Intent(actContext, SocialGroupViewActivity::class.java)

                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                post.post.groupId?.let { groupId ->
                    sqlServer.getGroupByGroupId(groupId) { it, error ->
                        if (error == null && it != null) {
                            sqlServer.selectedGroup = it

                            startActivity(actContext, intent, null)
                        }
                    }
                }
            }
            vhPost.txtPostedIn.isVisible = true
            vhPost.postedInDivider.isVisible = true
        } else {
            vhPost.txtPostedIn.isVisible = false
            vhPost.postedInDivider.isVisible = false
        }

        // Matches configurePost: the four workout views are shown together, the icon is tinted
        // white, and the circle follows the heart-rate zone, with zone 1 as the fallback.
        val postWorkout = post.post.workout
        if (postWorkout != null) {
            vhPost.completedWorkoutIcon.isVisible = true
            vhPost.lay_rel_img.isVisible = true
            vhPost.txtWorkoutName.isVisible = true
            vhPost.txtWorkoutDetails.isVisible = true

            val workoutHRZone = postWorkout.heartRateZone

            vhPost.txtWorkoutName.text = postWorkout.workoutName
            vhPost.txtWorkoutDetails.text = postWorkout.stringDescription()

            val iconType = motiFitLibCommon.getIconType(postWorkout.activityType)
            val image = motiFitLib.getIconImage(iconType)
            vhPost.completedWorkoutIcon.setImageResource(image)
            val whiteColor = ContextCompat.getColor(actContext, R.color.kGuiColorWhite)
            ImageViewCompat.setImageTintList(vhPost.completedWorkoutIcon, ColorStateList.valueOf(whiteColor))

            when(workoutHRZone) {
                HeartRateZone.zone1 -> vhPost.lay_rel_img.setBackground(ContextCompat.getDrawable(actContext, R.drawable.zone1circle_inset))
                HeartRateZone.zone2 -> vhPost.lay_rel_img.setBackground(ContextCompat.getDrawable(actContext, R.drawable.zone2circle_inset))
                HeartRateZone.zone3 -> vhPost.lay_rel_img.setBackground(ContextCompat.getDrawable(actContext, R.drawable.zone3circle_inset))
                HeartRateZone.zone4 -> vhPost.lay_rel_img.setBackground(ContextCompat.getDrawable(actContext, R.drawable.zone4circle_inset))
                HeartRateZone.zone5 -> vhPost.lay_rel_img.setBackground(ContextCompat.getDrawable(actContext, R.drawable.zone5circle_inset))
                else -> vhPost.lay_rel_img.setBackground(ContextCompat.getDrawable(actContext, R.drawable.zone1circle_inset))
            }
        } else {
            vhPost.completedWorkoutIcon.isVisible = false
            vhPost.lay_rel_img.isVisible = false
            vhPost.txtWorkoutName.isVisible = false
            vhPost.txtWorkoutDetails.isVisible = false
        }

        // All four slots are hidden first, and the size branch then shows exactly as many as it
        // fills. Sizes 2, 3 and 4 have branches; any other size matches none, and every slot stays
        // hidden.
        vhPost.imageOne.isVisible = false
        vhPost.imageTwo.isVisible = false
        vhPost.imageThree.isVisible = false
        vhPost.imageFour.isVisible = false

        val media = post.media
        if (media != null) {

            when (media.size) {
                2 -> {
                    // Two images fill slots one and two, and slots three and four are hidden again
                    // here.
                    Glide.with(actContext.applicationContext)
                        .load(media[0])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageOne)

                    Glide.with(actContext.applicationContext)
                        .load(media[1])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageTwo)
                    vhPost.imageOne.isVisible = true
                    vhPost.imageTwo.isVisible = true
                    vhPost.imageThree.isVisible = false
                    vhPost.imageFour.isVisible = false

                    // Each slot opens the media screen on the whole list, with POSITION set to the
                    // slot's index so the viewer starts on the tapped image; here those are 0 and
                    // 1.
                    vhPost.imageOne.setOnClickListener {
                        val intent = Intent(actContext, SocialViewPostMediaActivity::class.java)

                        sqlServer.selectedURIs = media

                        intent.putExtra("POSITION", 0)
                        startActivity(actContext, intent, null)
                    }

                    vhPost.imageTwo.setOnClickListener {
                        val intent = Intent(actContext, SocialViewPostMediaActivity::class.java)

                        sqlServer.selectedURIs = media

                        intent.putExtra("POSITION", 1)
                        startActivity(actContext, intent, null)
                    }
                }
                // Three images fill the first three slots, and the fourth stays hidden.
                3 -> {
                    Glide.with(actContext.applicationContext)
                        .load(media[0])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageOne)

                    Glide.with(actContext.applicationContext)
                        .load(media[1])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageTwo)

                    Glide.with(actContext.applicationContext)
                        .load(media[2])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageThree)
                    vhPost.imageOne.isVisible = true
                    vhPost.imageTwo.isVisible = true
                    vhPost.imageThree.isVisible = true
                    vhPost.imageFour.isVisible = false

                    vhPost.imageOne.setOnClickListener {
                        val intent = Intent(actContext, SocialViewPostMediaActivity::class.java)

                        sqlServer.selectedURIs = media

                        intent.putExtra("POSITION", 0)
                        startActivity(actContext, intent, null)
                    }

                    vhPost.imageTwo.setOnClickListener {
                        val intent = Intent(actContext, SocialViewPostMediaActivity::class.java)

                        sqlServer.selectedURIs = media

                        intent.putExtra("POSITION", 1)
                        startActivity(actContext, intent, null)
                    }

                    vhPost.imageThree.setOnClickListener {
                        val intent = Intent(actContext, SocialViewPostMediaActivity::class.java)

                        sqlServer.selectedURIs = media

                        intent.putExtra("POSITION", 2)
                        startActivity(actContext, intent, null)
                    }
                }
                // Four images fill every slot, and each slot opens the viewer at its own index,
                // from 0 to 3.
                4 -> {
                    Glide.with(actContext.applicationContext)
                        .load(media[0])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageOne)

                    Glide.with(actContext.applicationContext)
                        .load(media[1])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageTwo)

                    Glide.with(actContext.applicationContext)
                        .load(media[2])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageThree)

                    Glide.with(actContext.applicationContext)
                        .load(media[3])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageFour)

                    vhPost.imageOne.isVisible = true
                    vhPost.imageTwo.isVisible = true
                    vhPost.imageThree.isVisible = true
                    vhPost.imageFour.isVisible = true

                    vhPost.imageOne.setOnClickListener {
                        val intent = Intent(actContext, SocialViewPostMediaActivity::class.java)


                        sqlServer.selectedURIs = media

                        intent.putExtra("POSITION", 0)
                        startActivity(actContext, intent, null)
                    }

                    vhPost.imageTwo.setOnClickListener {
                        val intent = Intent(actContext, SocialViewPostMediaActivity::class.java)

                        sqlServer.selectedURIs = media

                        intent.putExtra("POSITION", 1)
                        startActivity(actContext, intent, null)
                    }

                    vhPost.imageThree.setOnClickListener {
                        val intent = Intent(actContext, SocialViewPostMediaActivity::class.java)

                        sqlServer.selectedURIs = media

                        intent.putExtra("POSITION", 2)
                        startActivity(actContext, intent, null)
                    }

                    vhPost.imageFour.setOnClickListener {
                        val intent = Intent(actContext, SocialViewPostMediaActivity::class.java)

                        sqlServer.selectedURIs = media

                        intent.putExtra("POSITION", 3)
                        startActivity(actContext, intent, null)
                    }
                }
            }
        }

        // The tint and the like and comment labels are drawn as in configurePost.
        val whiteColor = ContextCompat.getColor(actContext, R.color.kGuiColorWhite)
        val goldColor = ContextCompat.getColor(actContext, R.color.kGuiColorReactionTint)
        val goldColorFilter = PorterDuffColorFilter(goldColor, PorterDuff.Mode.SRC_ATOP)
        val whiteColorFilter = PorterDuffColorFilter(whiteColor, PorterDuff.Mode.SRC_ATOP)

        if (post.post.reactionType != null) {
            vhPost.imgLike.setColorFilter(goldColorFilter)
        } else {
            vhPost.imgLike.setColorFilter(whiteColorFilter)
        }
        val reactions = post.post.reactions
        if (reactions != null) {
            if (reactions == 1) {
                val likeText = actContext.getString(R.string.CustomViews1Likes)
                vhPost.txtLikes.text = likeText
            } else {
                val likeText = actContext.getString(R.string.CustomViewsNumberLikes, getLocalizedString(reactions, IXTEDORPulse.mLocale))
                vhPost.txtLikes.text = likeText
            }
        }

        val commentCount = post.post.commentCount
        if (commentCount != null) {
            val commentText = actContext.getString(R.string.CustomViewsNumberComments, getLocalizedString(commentCount, IXTEDORPulse.mLocale))
            vhPost.txtComments.text = commentText
        }

        vhPost.txtLikes.setOnClickListener {
        }

        // The same draw-first toggle as configurePost, without the needsCompleteProfile call. The
        // icon and label change first, reactionType flips, reactToPost receives the new value, and
        // a failure restores both. Example: reactions 0 and no reaction gives gold and the
        // singular label, since 0 + 1 is 1.
        vhPost.imgLike.setOnClickListener {
            val verified = sqlServer.verifyIfUserCanInteract()
            if (verified) {
                motiFitLib.debugLog("imgLike pressed: ")
                if (post.post.reactionType == null) {
                    vhPost.imgLike.setColorFilter(goldColorFilter)

                    val reactions = post.post.reactions
                    if (reactions != null) {
                        val updatedReactionCount = reactions + 1

                        if (updatedReactionCount == 1) {
                            val likeText = actContext.getString(R.string.CustomViews1Likes)
                            vhPost.txtLikes.text = likeText
                        } else {
                            val likeText = actContext.getString(R.string.CustomViewsNumberLikes, getLocalizedString(updatedReactionCount, IXTEDORPulse.mLocale))
                            vhPost.txtLikes.text = likeText
                        }
                    } else {
                        val likeText = actContext.getString(R.string.CustomViews1Likes)
                        vhPost.txtLikes.text = likeText
                    }
                } else {
                    vhPost.imgLike.setColorFilter(whiteColorFilter)

                    val reactions = post.post.reactions
                    if (reactions != null) {
                        val updatedReactionCount = reactions - 1

                        if (updatedReactionCount == 1) {
                            val likeText = actContext.getString(R.string.CustomViews1Likes)
                            vhPost.txtLikes.text = likeText
                        } else {
                            val likeText = actContext.getString(R.string.CustomViewsNumberLikes, getLocalizedString(updatedReactionCount, IXTEDORPulse.mLocale))
                            vhPost.txtLikes.text = likeText
                        }
                    }
                }

                // Flipped after drawing, because the drawing branches read the old value.
                if (post.post.reactionType != null) {
                    post.post.reactionType = null
                } else {
                    post.post.reactionType = PostReactionType.like
                }

                post.post.reactToPost(post.post.reactionType) { success, _ ->
                    if (!success) {
                        // The failure branch reads the already toggled reactionType, sets it back,
                        // and redraws the tint and label, using the unchanged stored count.
                        if (post.post.reactionType == null) {
                            post.post.reactionType = PostReactionType.like
                            vhPost.imgLike.setColorFilter(goldColor, PorterDuff.Mode.SRC_ATOP)
                            if (post.post.reactions != null) {
                                if (post.post.reactions!! + 1 == 1) {
                                    vhPost.txtLikes.text = actContext.getString(R.string.CustomViews1Likes)
                                } else {
                                    val likeText = actContext.getString(R.string.CustomViewsNumberLikes, post.post.reactions?.let { getLocalizedString(it, IXTEDORPulse.mLocale) })
                                    vhPost.txtLikes.text = likeText
                                }
                            } else {
                                vhPost.txtLikes.text = actContext.getString(R.string.CustomViews1Likes)
                            }
                        } else {
                            post.post.reactionType = null
                            vhPost.imgLike.setColorFilter(whiteColor, PorterDuff.Mode.SRC_ATOP)
                            if (post.post.reactions != null) {
                                if (post.post.reactions!! - 1 == 1) {
                                    vhPost.txtLikes.text = actContext.getString(R.string.CustomViews1Likes)
                                } else {
                                    val likeText = actContext.getString(R.string.CustomViewsNumberLikes, post.post.reactions?.let { getLocalizedString(it, IXTEDORPulse.mLocale) })
                                    vhPost.txtLikes.text = likeText
                                }
                            }
                        }
                    }
                }
            } else {
                // A user who may not interact is routed the same way as elsewhere in this adapter.
                val currentUser = sqlServer.currentUser
                if (currentUser != null) {
                    if (currentUser.username == null) {
                        val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                        startActivity(actContext, intent, null)
                    } else if (currentUser.status == UserStatusType.inactive) {
                        val title = actContext.getString(R.string.DatabaseActivateYourProfile)
                        val text = actContext.getString(R.string.DatabaseActivateCommunityProfile)
                        val confirm = actContext.getString(R.string.DatabaseActivate)
                        val cancel = actContext.getString(R.string.GeneralCancel)

                        motiFitLib.showAlertConfirmDestructiveAction(title, text, actContext, confirm, cancel) {
                            if (it) currentUser.updateUserStatus(UserStatusType.active) { _, _ -> }
                            null
                        }
                    }
                }
            }
        }

        // Opening the comment list has no check; writing a comment at imgComment does.
        vhPost.txtComments.setOnClickListener {
            val intent: Intent = Intent(actContext, SocialPostViewCommentsActivity::class.java)

            sqlServer.selectedPost = post

            startActivity(actContext, intent, null)
        }

        // Checks interaction, then sets FROM and selectedPost before the comment screen starts.
        vhPost.imgComment.setOnClickListener {
            val verified = sqlServer.verifyIfUserCanInteract()
            if (verified) {
                val intent: Intent = Intent(actContext, SocialCreateCommentActivity::class.java)

                intent.putExtra("FROM", fromActivity.value)

                sqlServer.selectedPost = post

                startActivity(actContext, intent, null)
            } else {
                val currentUser = sqlServer.currentUser
                if (currentUser != null) {
                    if (currentUser.username == null) {
                        val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                        startActivity(actContext, intent, null)
                    } else if (currentUser.status == UserStatusType.inactive) {
                        val title = actContext.getString(R.string.DatabaseActivateYourProfile)
                        val text = actContext.getString(R.string.DatabaseActivateCommunityProfile)
                        val confirm = actContext.getString(R.string.DatabaseActivate)
                        val cancel = actContext.getString(R.string.GeneralCancel)

                        motiFitLib.showAlertConfirmDestructiveAction(
                            title,
                            text,
                            actContext,
                            confirm,
                            cancel
                        ) {
                            if (it) currentUser.updateUserStatus(UserStatusType.active) { _, _ -> }
                            null
                        }
                    }
                }
            }
        }

        // The owner gets report and delete options and everyone else gets report only, as in
        // configurePost.
        vhPost.imgMore.setOnClickListener {
            val currentUser = sqlServer.currentUser

            if (currentUser?.userId == post.post.user.userId) {
                var selection = ""
                val reportButton = actContext.getString(R.string.DatabaseReportPost)
                selection = reportButton

                val reportPost = actContext.getString(R.string.DatabaseReportPost)
                val deletePost = actContext.getString(R.string.DatabaseDeletePost)

                val postOptions = arrayOf(reportPost, deletePost)
                val postBuilder = AlertDialog.Builder(actContext)
                postBuilder.setSingleChoiceItems(postOptions, 0) { _, which ->
                    selection = postOptions[which]
                }

                postBuilder.setPositiveButton(actContext.getString(R.string.GeneralOk)) { _, _ ->
                    motiFitLib.debugLog("Post More Options Selection is $selection")
                    if (selection == actContext.getString(R.string.DatabaseReportPost)) {
                        motiFitLib.debugLog("$tag: Selected Report Post")

                        val subject = actContext.getString(R.string.DatabaseReportPost)
                        val intent =
                            motiFitLib.sendEmail(subject, "Post: ${post.post.postId}", null)
                        try {
                            ActivityCompat.startActivity(
                                actContext,
                                Intent.createChooser(
                                    intent,
                                    actContext.getString(R.string.SettingsSendEmailUsing)
                                ),
                                null
                            )
                        } catch (ex: Exception) {
                            motiFitLib.debugLog("$tag: Failed to start email intent / No email clients installed", false)
                        }
                    } else {
                        motiFitLib.debugLog("$tag: Selected Delete Post")

                        val title = actContext.getString(R.string.kAppName)
                        val text = actContext.getString(R.string.DatabaseAreYouSureDeletePost)

                        // A confirmed, successful delete hides the row's views, including all four
                        // image slots, and removes the post from the list, as in configurePost.
                        motiFitLib.showAlertConfirmDestructiveAction(title, text, actContext) { confirmed ->
                            if (confirmed) post.post.deletePost() { success ->
                                if (success) {
                                    vhPost.imgMore.isVisible = false
                                    vhPost.imgProfilePicture.isVisible = false
                                    vhPost.imageOne.isVisible = false
                                    vhPost.imageTwo.isVisible = false
                                    vhPost.imageThree.isVisible = false
                                    vhPost.imageFour.isVisible = false
                                    vhPost.completedWorkoutIcon.isVisible = false
                                    vhPost.lay_rel_img.isVisible = false
                                    vhPost.txtWorkoutName.isVisible = false
                                    vhPost.txtWorkoutDetails.isVisible = false
                                    vhPost.txtPostDate.isVisible = false
                                    vhPost.txtPost.isVisible = false
                                    vhPost.txtPosterName.isVisible = false
                                    vhPost.txtPostedIn.isVisible = false
                                    vhPost.imgComment.isVisible = false
                                    vhPost.imgLike.isVisible = false
                                    vhPost.txtComments.isVisible = false
                                    vhPost.txtLikes.isVisible = false

                                    val index = communityFeedCells.indexOf(post)
                                    // The index is read before the removal, so the notification
                                    // names the row the post held.
                                    if ((communityFeedCells as? MutableList<Any>)?.remove(post) == true) notifyItemRemoved(index)
                                }
                            }
                            null
                        }

                    }
                }

                postBuilder.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase)) { _, _ -> }
                try {
                    postBuilder.show()
                } catch (ex: WindowManager.BadTokenException) {

                }
            } else {
                val reportPost = actContext.getString(R.string.DatabaseReportPost)

                val postOptions = arrayOf(reportPost)
                val postBuilder = AlertDialog.Builder(actContext)
                postBuilder.setSingleChoiceItems(postOptions, 0) { _, _ ->
                }

                postBuilder.setPositiveButton(actContext.getString(R.string.GeneralOk)) { _, _ ->
                    motiFitLib.debugLog("Selected Report Content")

                    val subject = actContext.getString(R.string.DatabaseReportPost)
                    val intent = motiFitLib.sendEmail(subject, "Post: ${post.post.postId}", null)
                    try {
                        ActivityCompat.startActivity(
                            actContext,
                            Intent.createChooser(
                                intent,
                                actContext.getString(R.string.SettingsSendEmailUsing)
                            ),
                            null
                        )
                    } catch (ex: Exception) {
                        motiFitLib.debugLog("$tag: Failed to start email intent / No email clients installed", false)
                    }
                }
                postBuilder.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase)) { _, _ -> }
                try {
                    postBuilder.show()
                } catch (ex: WindowManager.BadTokenException) {

                }
            }
        }
    }

    /**
     * Starts the complete-profile screen only for a signed-in user with no username, and returns
     * in every case. Callers carry on with their own action afterwards, so this call cannot stop
     * them.
     */
    private fun needsCompleteProfile() {
        val currentUser = sqlServer.currentUser
        if (currentUser != null) {
            if (currentUser.username == null) {
                val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                startActivity(actContext, intent, null)
            }
        }
    }

    /**
     * Copies the cell's title, subtitle and button text. The button always opens the
     * complete-profile screen, whatever text the cell supplies.
     */
    private fun configureLargeActionPost(vh: SocialLargeActionPostView, position: Int) {
        val largeActionPost = communityFeedCells[position] as SocialLargeActionPost

        vh.txtTitle.text = largeActionPost.title
        vh.txtSubtitle.text = largeActionPost.subtitle
        vh.btnAction.text = largeActionPost.buttonText

        vh.btnAction.setOnClickListener {
            val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
            startActivity(actContext, intent, null)
        }
    }

    /**
     * The button first sends a user without a username to complete the profile. Then, whenever a
     * user is signed in, it asks for that user's status to be set to active. The result is
     * ignored, and the row is not refreshed.
     */
    private fun configureSmallActionPost(vh: SocialSmallActionPostView, position: Int) {
        val smallActionPost = communityFeedCells[position] as SocialSmallActionPost

        vh.txtTitle.text = smallActionPost.title
        vh.txtSubtitle.text = smallActionPost.subtitle
        vh.btnAction.text = smallActionPost.buttonText

        vh.btnAction.setOnClickListener {
            needsCompleteProfile()

            val currentUser = sqlServer.currentUser

            if (currentUser != null) {
                currentUser.updateUserStatus(UserStatusType.active) { _, _ -> }
            }
        }
    }

    /**
     * Builds a new shimmer and starts it on each bind, with base alpha 0.3, highlight alpha 1.0
     * and 2500 ms between sweeps. The loading cell's position and Int value are not read.
     */
    private fun configureLoading(vh: LoadingView) {
        val shimmer = Shimmer.ColorHighlightBuilder()
            .setBaseAlpha(0.3F)
            .setHighlightAlpha(1.0F)
            .setRepeatDelay(2500)
            .build()
        vh.shimmerView.setShimmer(shimmer)
        vh.shimmerView.startShimmer()
    }
}
