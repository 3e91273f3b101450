/*
 * Shows a social post, its comments, loading shimmers, empty-state messages and section titles in
 * one RecyclerView, choosing each row's layout from the runtime class of its list element.
 * getItemViewType maps each element to an integer code, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder casts the holder back and hands it to one configure
 * method per row kind. Tap handlers store the chosen user, post, group, challenge or media on the
 * shared sqlServer object and only then start the next screen. The like button changes its icon at
 * once, then saves through reactToPost and reverts the stored reaction if the save reports an
 * error.
 */
package com.ixtedor.drabelor.adapters.social

import android.app.Activity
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
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.Shimmer
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mLocale
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialChallengeViewActivity
import com.ixtedor.drabelor.activities.social.SocialChallengeViewActivityOld
import com.ixtedor.drabelor.activities.social.SocialCreateCommentActivity
import com.ixtedor.drabelor.activities.social.SocialCreatePostPreviousActivity
import com.ixtedor.drabelor.activities.social.SocialGroupViewActivity
import com.ixtedor.drabelor.activities.social.SocialProfileViewActivity
import com.ixtedor.drabelor.activities.social.SocialViewPostMediaActivity
import com.ixtedor.drabelor.adapters.CommunityDashboardTitleView
import com.ixtedor.drabelor.adapters.LoadingView
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.NoResultsView
import com.ixtedor.drabelor.adapters.SocialCommentView
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.adapters.SocialPost
import com.ixtedor.drabelor.adapters.SocialPostMultipleImagesView
import com.ixtedor.drabelor.adapters.SocialPostView
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.PostReactionType
import com.ixtedor.drabelor.sql.SqlPostComment
import com.ixtedor.drabelor.sql.UserType

import drabelor.getLocalizedString
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.HeartRateZone

import org.joda.time.LocalDate

/**
 * Holds one untyped list whose elements decide their own row kind. SqlPostComment, SocialPost,
 * Int, NoResultsCell and SocialDashboardTitles are recognised, and any other class gets view type
 * -1. Every method shown reads the list by position and none of them changes it.
 */
class SocialViewCommentsAdapter(private var commentCells: List<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set to the parent's context each time a holder is created. Every bind and click handler
     * reads it, so binding depends on RecyclerView creating a holder before the first bind, which
     * it always does. It serves as the Glide, dialog and startActivity context, and the delete
     * path finishes it when it is an Activity.
     */
    lateinit var actContext: Context

    /**
     * Prefix for the debug log lines written from the post options dialog.
     */
    val tag = "SocialFeedAdapter"

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. The six codes must differ from one another and from -1, which marks an
     * unrecognised element.
     */
    private var COMMENT = 0
    private val POSTWSINGLE = 1
    private val POSTWMULTIPLE = 2
    private val LOADING = 3
    private val NORESULTS = 4
    private val TITLE = 5

    /**
     * Its value is sent as the FROM extra whenever a post's comment icon opens the comment editor.
     */
    private val fromActivity = SocialCreatePostPreviousActivity.ViewComments

    /**
     * Inflates one layout per view type without attaching it to the parent, as RecyclerView
     * requires. Any code that is not listed, including -1, falls back to the title layout, so an
     * unrecognised element still gets a holder. onBindViewHolder then binds nothing to that
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context

        if(viewType == COMMENT){
            val view = inflater.inflate(R.layout.cell_social_post_comment, parent, false)
            return SocialCommentView(view)
        } else if(viewType == POSTWSINGLE) {
            val view = inflater.inflate(R.layout.cell_social_post, parent, false)
            return SocialPostView(view)
        } else if(viewType == POSTWMULTIPLE) {
            val view = inflater.inflate(R.layout.cell_social_post_multiple_images, parent, false)
            return SocialPostMultipleImagesView(view)
        } else if(viewType == LOADING){
            val view = inflater.inflate(R.layout.cell_social_comment_loading, parent, false)
            return LoadingView(view)
        } else if(viewType == NORESULTS){
            val view = inflater.inflate(R.layout.cell_social_no_results, parent, false)
            return NoResultsView(view)
        } else if(viewType == TITLE){
            val view = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
            return CommunityDashboardTitleView(view)
        } else {
            val view = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
            return CommunityDashboardTitleView(view)
        }
    }

    /**
     * Dispatches on holder.itemViewType instead of recomputing the type from the list, so each
     * cast matches the holder class created for that code. Each branch returns at once. A holder
     * of type -1 matches no branch and is left exactly as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder.itemViewType == COMMENT) {
            configureComment(holder as SocialCommentView, position)
            return
        }

        if(holder.itemViewType == POSTWSINGLE) {
            configurePost(holder as SocialPostView, position)
            return
        }

        if(holder.itemViewType == POSTWMULTIPLE) {
            configurePostMultipleImages(holder as SocialPostMultipleImagesView, position)
            return
        }

        if(holder.itemViewType == LOADING){
            configureLoading(holder as LoadingView)
            return
        }

        if(holder.itemViewType == NORESULTS){
            configureNoResults(holder as NoResultsView, position)
            return
        }

        if(holder.itemViewType == TITLE){
            configureDashboardTitles(holder as CommunityDashboardTitleView, position)
            return
        }
    }

    /**
     * Picks the row kind from the element's class, checked in this order. A SocialPost uses the
     * multiple-image layout only when media has more than one entry; a null, empty or single-entry
     * list uses the single-post layout. For example, [SocialPost with 3 media, SqlPostComment, 0]
     * gives 2, 0, 3. Any Int counts as a loading row, whatever its value.
     */
    override fun getItemViewType(position: Int): Int {
        return if(commentCells[position] is SqlPostComment){
            COMMENT
        } else if(commentCells[position] is SocialPost){
            // The null check comes before the !! on the next line, so the size is read only from a
            // list that is present.
            if((commentCells[position] as SocialPost).media != null){
                if((commentCells[position] as SocialPost).media!!.size > 1){
                    POSTWMULTIPLE
                } else {
                    POSTWSINGLE
                }
            } else {
                POSTWSINGLE
            }
        } else if(commentCells[position] is Int){
            LOADING
        } else if(commentCells[position] is NoResultsCell){
            NORESULTS
        } else if(commentCells[position] is SocialDashboardTitles){
            TITLE
        } else {
            -1
        }
    }

    /**
     * The row count is the list size, so every element produces a row, whether its class is
     * recognised or not.
     */
    override fun getItemCount(): Int {
        return commentCells.count()
    }

    /**
     * The cast holds because NORESULTS is chosen only for NoResultsCell elements. The message is
     * copied as is into the empty-state text.
     */
    private fun configureNoResults(vhNoResults: NoResultsView, position: Int){
        val cell = commentCells[position] as NoResultsCell

        val message = cell.message
        vhNoResults.message.text = message
    }

    /**
     * Binds a post with at most one image: author, date, avatar, badges, body, posted-in label,
     * workout summary, image, like and comment counts, and all tap handlers. Every handler
     * captures this position's post object. Optional parts get their visibility set in both
     * branches because a recycled holder still carries the previous row's state.
     */
    private fun configurePost(vhPost: SocialPostView, position: Int) {
        val post = commentCells[position] as SocialPost

        vhPost.txtPosterName.text = "${post.post.user.firstName} ${post.post.user.lastName}"

        val postDate = motiFitLib.getSocialDateString(post.post.datePosted)
        vhPost.txtPostDate.text = postDate

        // The picture, the name and the date each open the author's profile in a new task. The
        // user is stored on sqlServer before the start because the intent carries no extra that
        // names the user.
        vhPost.imgProfilePicture.setOnClickListener {
            val socialProfileViewIntent = Intent(actContext, SocialProfileViewActivity::class.java)
            sqlServer.selectedUser = post.post.user
            socialProfileViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(actContext, socialProfileViewIntent, null)
        }

        vhPost.txtPosterName.setOnClickListener {
            val socialProfileViewIntent = Intent(actContext, SocialProfileViewActivity::class.java)
            sqlServer.selectedUser = post.post.user
            socialProfileViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(actContext, socialProfileViewIntent, null)
        }

        vhPost.txtPostDate.setOnClickListener {
            val socialProfileViewIntent = Intent(actContext, SocialProfileViewActivity::class.java)
            sqlServer.selectedUser = post.post.user
            socialProfileViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(actContext, socialProfileViewIntent, null)
        }

        // The picture arrives through a callback. When it is non-null, Glide loads it with high
        // priority and keeps the original source data in its disk cache. Otherwise the plain
        // profile drawable is set and may then be replaced by a coloured one.
        post.post.user.getProfilePicture(true) {
            if(it != null) {
                Glide.with(actContext)
                    .load(it)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH))
                    .into(vhPost.imgProfilePicture)
            } else {
                vhPost.imgProfilePicture.setImageResource(R.drawable.profile)

                // Placeholder colour is picked from the digits after the 10th character of the user id
                if(post.post.user.userId.length > 10) {
                    // For example, if the characters from index 10 on are "34", last is 34 and
                    // modulo is 4, which gives green. A modulo of 0 or 9 gives red, and so does a
                    // negative suffix such as "-3". A suffix that is not a whole number or does
                    // not fit in a Long keeps the plain drawable, as does an id of 10 characters
                    // or fewer.
                    val last = post.post.user.userId.substring(10, post.post.user.userId.length).toLongOrNull()
                    if (last != null) {
                        val modulo = last % 10

                        if (1 <= modulo && modulo < 3) {
                            vhPost.imgProfilePicture.setImageResource(R.drawable.profile_blue)
                        } else if (3 <= modulo && modulo < 5) {
                            vhPost.imgProfilePicture.setImageResource(R.drawable.profile_green)
                        } else if (5 <= modulo && modulo < 7) {
                            vhPost.imgProfilePicture.setImageResource(R.drawable.profile_yellow)
                        } else if (7 <= modulo && modulo < 9) {
                            vhPost.imgProfilePicture.setImageResource(R.drawable.profile_orange)
                        } else {
                            vhPost.imgProfilePicture.setImageResource(R.drawable.profile_red)
                        }
                    }
                }
            }
        }
        // In ixtedorPulse the career badge is set, and ixtedor and verified users both get the
        // verified mark. basecamp and sumhiit hide both views.
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                // The badge drawable comes from the author's careerStatus in its small form, built
                // with the current context.
                vhPost.imgCareerBadge.setImageDrawable(post.post.user.careerStatus.getSmallDrawable(actContext))
                when (post.post.user.type) {
                    UserType.user -> {
                        vhPost.imgVerified.visibility = View.GONE
                    }

                    UserType.ixtedor -> {
                        vhPost.imgVerified.visibility = View.VISIBLE
                    }

                    UserType.verified -> {
                        vhPost.imgVerified.visibility = View.VISIBLE
                    }
                }
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                vhPost.imgCareerBadge.visibility = View.GONE
                vhPost.imgVerified.visibility = View.GONE
            }
        }

        // Taps elsewhere in the creator area open the same profile with REORDER_TO_FRONT instead
        // of NEW_TASK, which brings an existing profile screen in the task forward. The picture,
        // the name and the date handle their own taps through the listeners above.
        vhPost.postCreatorLayout.setOnClickListener {
            val socialProfileViewIntent = Intent(actContext, SocialProfileViewActivity::class.java)
            socialProfileViewIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            sqlServer.selectedUser = post.post.user
            startActivity(actContext, socialProfileViewIntent, null)
        }

        // Only a null body hides the text view. An empty but non-null body keeps it visible with
        // no text.
        if (post.post.body != null) {
            val bodyText = post.post.body
            vhPost.txtPost.text = bodyText
            vhPost.txtPost.visibility = View.VISIBLE
        } else {
            vhPost.txtPost.visibility = View.GONE
        }

        // The label is the localized prefix, a colon and the postedIn value. On a tap, the group
        // lookup and the challenge search are independent checks, and both run when the post has
        // both ids.
        if (post.postedIn != null) {
            vhPost.txtPostedIn.text = actContext.getString(R.string.CustomViewsPostedIn) + ": " + post.postedIn
            vhPost.txtPostedIn.setOnClickListener {
                if(post.post.groupId != null){
                    // The group is fetched asynchronously. The screen opens only when a group
                    // comes back; the second callback value is not used, so a lookup that returns
                    // no group does nothing visible.
                    sqlServer.getGroupByGroupId(post.post.groupId!!) { group, _ ->
                        if (group != null) {
                            sqlServer.selectedGroup = group
                            val groupIntent = Intent(actContext, SocialGroupViewActivity::class.java)
                            groupIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            startActivity(actContext, groupIntent, null)
                        }
                    }
                }
                if(post.post.challengeId != null){
                    // Only challenges already held in sqlServer.currentUserChallenges are
                    // searched. If that list is null or no id matches, the tap opens no challenge
                    // screen. The first match is stored as selectedChallenge before either screen
                    // starts, and the loop stops there.
                    if(sqlServer.currentUserChallenges != null) {
                        for(c in sqlServer.currentUserChallenges!!) {
                            if(c.challenge.challengeId == post.post.challengeId!!){
                                // Challenges starting after this date open the newer challenge screen
                                val compDate = LocalDate(2024, 1, 1)
                                sqlServer.selectedChallenge = c

                                // Only a first start date strictly after the comparison date picks
                                // the newer screen. A challenge that starts on that exact date
                                // uses the older screen.
                                if(c.challenge.firstStartDate.toLocalDate().isAfter(compDate)) {
                                    val challengeIntent = Intent(actContext, SocialChallengeViewActivity::class.java)
                                    challengeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                    startActivity(actContext, challengeIntent, null)
                                } else {
                                    val challengeIntent = Intent(actContext, SocialChallengeViewActivityOld::class.java)
                                    challengeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                    startActivity(actContext, challengeIntent, null)
                                }

                                break
                            }
                        }
                    }
                }
            }
            // The divider always has the same visibility as the label, in both branches.
            vhPost.txtPostedIn.visibility = View.VISIBLE
            vhPost.postedInDivider.visibility = View.VISIBLE
        } else {
            vhPost.txtPostedIn.visibility = View.GONE
            vhPost.postedInDivider.visibility = View.GONE
        }

        // A workout row shows an activity icon tinted white over a circle coloured by heart rate
        // zone, with the workout name and its description text beside it.
        val hasWorkout = post.post.workout != null
        if (hasWorkout) {
            vhPost.completedWorkoutIcon.visibility = View.VISIBLE
            vhPost.lay_rel_img.visibility = View.VISIBLE

            vhPost.txtWorkoutName.visibility = View.VISIBLE
            vhPost.txtWorkoutDetails.visibility = View.VISIBLE

            // The non-null assertions on workout rely on the hasWorkout check just above.
            val heartRateZone = post.post.workout!!.heartRateZone
            val workoutName = post.post.workout!!.workoutName
            val workoutDescription = post.post.workout!!.stringDescription()

            // The icon is resolved in two steps: motiFitLibCommon maps the activity type to an
            // icon type, and motiFitLib maps that icon type to a drawable resource.
            val workoutIconType = motiFitLibCommon.getIconType(post.post.workout!!.activityType)
            val progressOrLogIcon = motiFitLib.getIconImage(workoutIconType)

            vhPost.txtWorkoutName.text = workoutName
            vhPost.txtWorkoutDetails.text = workoutDescription
            vhPost.completedWorkoutIcon.setImageResource(progressOrLogIcon)

            ImageViewCompat.setImageTintList(vhPost.completedWorkoutIcon, ColorStateList.valueOf(ContextCompat.getColor(actContext,
                R.color.kGuiColorWhite)))
            // Zones one to five each get their own inset circle. Any other value falls back to the
            // zone one circle.
            when (heartRateZone) {
                HeartRateZone.zone1 -> {
                    vhPost.lay_rel_img.background = ContextCompat.getDrawable(actContext,
                        R.drawable.zone1circle_inset)
                }
                HeartRateZone.zone2 -> {
                    vhPost.lay_rel_img.background = ContextCompat.getDrawable(actContext,
                        R.drawable.zone2circle_inset)
                }
                HeartRateZone.zone3 -> {
                    vhPost.lay_rel_img.background = ContextCompat.getDrawable(actContext,
                        R.drawable.zone3circle_inset)
                }
                HeartRateZone.zone4 -> {
                    vhPost.lay_rel_img.background = ContextCompat.getDrawable(actContext,
                        R.drawable.zone4circle_inset)
                }
                HeartRateZone.zone5 -> {
                    vhPost.lay_rel_img.background = ContextCompat.getDrawable(actContext,
                        R.drawable.zone5circle_inset)
                }
                else -> {
                    vhPost.lay_rel_img.background = ContextCompat.getDrawable(actContext,
                        R.drawable.zone1circle_inset)
                }
            }
        } else {
            vhPost.completedWorkoutIcon.visibility = View.GONE
            vhPost.lay_rel_img.visibility = View.GONE

            vhPost.txtWorkoutName.visibility = View.GONE
            vhPost.txtWorkoutDetails.visibility = View.GONE
        }

        // The image is hidden first, so a missing or empty media list leaves it hidden. It is
        // shown only when the list has exactly one entry.
        vhPost.imageSingle.visibility = View.GONE
        if(post.media != null) {
            if(post.media.size == 1) {
                vhPost.imageSingle.layout(0, 0, 0, 0)
                Glide.with(actContext)
                    .load(post.media[0])
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(vhPost.imageSingle)
                vhPost.imageSingle.visibility = View.VISIBLE

                // A tap stores the whole media list on sqlServer and opens the media viewer with
                // POSITION 0.
                vhPost.imageSingle.setOnClickListener {
                    val viewMediaIntent = Intent(actContext, SocialViewPostMediaActivity::class.java)
                    sqlServer.setSelectedURIs(post.media)

                    viewMediaIntent.putExtra("POSITION", 0)
                    startActivity(actContext, viewMediaIntent, null)
                }
            }
        }

        // Both filters are built once per bind and captured by the like handler. SRC_ATOP colours
        // only the pixels the icon actually draws.
        val tintWhite = ContextCompat.getColor(actContext, R.color.kGuiColorWhite)
        val tintRed = ContextCompat.getColor(actContext, R.color.kGuiColorReactionTint)

        val filterRed = PorterDuffColorFilter(tintRed, PorterDuff.Mode.SRC_ATOP)
        val filterWhite = PorterDuffColorFilter(tintWhite, PorterDuff.Mode.SRC_ATOP)

        // A non-null reactionType means the viewer has already reacted, so the icon starts red;
        // otherwise it starts white.
        if (post.post.reactionType != null) {
            vhPost.imgLike.setColorFilter(filterRed)
        } else {
            vhPost.imgLike.setColorFilter(filterWhite)
        }

        // A count of exactly one uses the singular string. Every other value, zero included, fills
        // the plural format with the number from getLocalizedString(mLocale).
        if (post.post.reactions != null) {
            val reactions = post.post.reactions!!
            if (reactions == 1) {
                vhPost.txtLikes.text = actContext.getString(R.string.CustomViews1Likes)
            } else {
                vhPost.txtLikes.text = actContext.getString(R.string.CustomViewsNumberLikes, reactions.getLocalizedString(mLocale))
            }
        }

        // The comment count always goes through the plural format, so one comment uses the same
        // string as many.
        if(post.post.commentCount != null) {
            val comments = post.post.commentCount!!
            vhPost.txtComments.text = actContext.getString(R.string.CustomViewsNumberComments, comments.getLocalizedString(mLocale))
        }

        vhPost.txtLikes.setOnClickListener {

        }

        // The icon and the likes text change before the server call. The text is derived from the
        // stored reactions field, which this handler does not change. With 4 stored, liking shows
        // 5 and unliking shows 3; with 2 stored, unliking shows the singular string. A null count
        // shows the singular string when liking and is left alone when unliking.
        vhPost.imgLike.setOnClickListener {
            motiFitLib.debugLog("imgLike pressed: ")

            if (post.post.reactionType == null) {
                vhPost.imgLike.setColorFilter(filterRed)
                if (post.post.reactions != null) {
                    val reactions = post.post.reactions!! + 1
                    if (reactions == 1) {
                        vhPost.txtLikes.text = actContext.getString(R.string.CustomViews1Likes)
                    } else {
                        vhPost.txtLikes.text = actContext.getString(R.string.CustomViewsNumberLikes, reactions.getLocalizedString(mLocale))
                    }
                } else {
                    vhPost.txtLikes.text = actContext.getString(R.string.CustomViews1Likes)
                }
            } else {
                vhPost.imgLike.setColorFilter(filterWhite)
                if (post.post.reactions != null) {
                    val reactions = post.post.reactions!! - 1
                    if (reactions == 1) {
                        vhPost.txtLikes.text = actContext.getString(R.string.CustomViews1Likes)
                    } else {
                        vhPost.txtLikes.text = actContext.getString(R.string.CustomViewsNumberLikes, reactions.getLocalizedString(mLocale))
                    }
                }
            }

            // The flip must stay after the display branch above, which reads the old reactionType
            // to decide between liking and unliking. It must also come before reactToPost, so the
            // request carries the new state, with null meaning removal.
            if (post.post.reactionType != null) {
                post.post.reactionType = null
            } else {
                post.post.reactionType = PostReactionType.like
            }

            // A non-null error reverses the flip made above: reactionType is set back and the icon
            // is repainted with a new filter of the matching colour. A successful save changes
            // nothing further.
            post.post.reactToPost(post.post.reactionType) { _, error ->
                if (error != null) {
                    if (post.post.reactionType != null) {
                        post.post.reactionType = null
                        vhPost.imgLike.setColorFilter(PorterDuffColorFilter(tintWhite, PorterDuff.Mode.SRC_ATOP))
                    } else {
                        post.post.reactionType = PostReactionType.like
                        vhPost.imgLike.setColorFilter(PorterDuffColorFilter(tintRed, PorterDuff.Mode.SRC_ATOP))
                    }
                }
            }
        }

        // Stores the whole SocialPost wrapper as selectedPost, then opens the comment editor with
        // the FROM extra.
        vhPost.imgComment.setOnClickListener {
            val createCommentIntent = Intent(actContext, SocialCreateCommentActivity::class.java)
            createCommentIntent.putExtra("FROM", fromActivity.value)
            sqlServer.selectedPost = post

            startActivity(actContext, createCommentIntent, null)
        }

        // The options depend on authorship. When the current user's id equals the author's id, the
        // dialog offers report and delete; otherwise it offers report only. A null current user
        // gives null, which never equals the author's id.
        vhPost.imgMore.setOnClickListener {
            if(sqlServer.getCurrentUser()?.userId == post.post.user.userId){
                // The selection starts as the report label to match the item pre-checked at index
                // 0. Each tap on an item overwrites it, so OK acts on the last item tapped.
                var selection = actContext.getString(R.string.DatabaseReportPost)

                val options = arrayOf(
                    actContext.getString(R.string.DatabaseReportPost),
                    actContext.getString(R.string.DatabaseDeletePost)
                )

                val editPostPopUp = AlertDialog.Builder(actContext)
                editPostPopUp.setSingleChoiceItems(options, 0) { dialog, which ->
                    selection = options[which]
                }.setPositiveButton(actContext.getString(R.string.GeneralOk)) { dialog, which ->
                    motiFitLib.debugLog("Post More Options Selection is $selection")
                    // Matching is by label text. The report label sends a report, and any other
                    // selection, which here can only be the delete label, goes to deletion.
                    when (selection) {
                        actContext.getString(R.string.DatabaseReportPost) -> {
                            motiFitLib.debugLog("$tag: Selected Report Post")
                            // The report builds an email intent through motiFitLib.sendEmail with
                            // the post id in its second argument and wraps it in a chooser. If
                            // starting the chooser throws, the failure is logged instead of
                            // crashing.
                            val i = motiFitLib.sendEmail(actContext.getString(R.string.DatabaseReportPost), "Post: ${post.post.postId}", null)
                            try {
                                ActivityCompat.startActivity(actContext, Intent.createChooser(i, actContext.getString(R.string.SettingsSendEmailUsing)), null)
                            } catch (e: Exception) {
                                motiFitLib.debugLog("$tag: Failed to start email intent / No email clients installed", false)
                            }
                        }
                        else -> {
                            motiFitLib.debugLog("$tag: Selected Delete Post")
                            // Deletion asks for confirmation first. Only a confirmed answer calls
                            // deletePost, then finishes the host when actContext is an Activity.
                            motiFitLib.showAlertConfirmDestructiveAction(actContext.getString(R.string.kAppName), actContext.getString(R.string.DatabaseAreYouSureDeletePost), actContext) { confirmed ->
                                if (confirmed) {
                                    post.post.deletePost()
                                    (actContext as? Activity)?.finish()
                                }
                            }
                        }
                    }
                }.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase)) { _, _ ->

                }
                // show can throw BadTokenException when the host window's token is no longer
                // valid, for example once the activity has gone. The dialog is then not shown and
                // nothing else happens.
                try {
                    editPostPopUp.show()
                } catch(e: WindowManager.BadTokenException) {

                }
            } else {
                // Non-authors see one pre-checked report option. The item listener does nothing,
                // and OK always sends the report email.
                val options = arrayOf(
                    actContext.getString(R.string.DatabaseReportPost)
                )

                val editPostPopUp = AlertDialog.Builder(actContext)
                editPostPopUp.setSingleChoiceItems(options, 0) { dialog, which ->
                }.setPositiveButton(actContext.getString(R.string.GeneralOk)) { dialog, which ->
                    motiFitLib.debugLog("Selected Report Content")
                    val i = motiFitLib.sendEmail(actContext.getString(R.string.DatabaseReportPost), "Post: ${post.post.postId}", null)

                    try {
                        ActivityCompat.startActivity(actContext, Intent.createChooser(i, actContext.getString(R.string.SettingsSendEmailUsing)), null)
                    } catch (e: Exception) {
                        motiFitLib.debugLog("$tag: Failed to start email intent / No email clients installed", false)
                    }
                }.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase)) { _, _ ->

                }

                try {
                    editPostPopUp.show()
                } catch(e: WindowManager.BadTokenException) {

                }
            }
        }
    }

    /**
     * Binds a post with two to four images. Everything except the image grid, the posted-in tap
     * and the comment count format matches configurePost, so edits to the shared parts apply in
     * two places.
     */
    private fun configurePostMultipleImages(vhPost: SocialPostMultipleImagesView, position: Int) {
        val post = commentCells[position] as SocialPost

        vhPost.txtPosterName.text = "${post.post.user.firstName} ${post.post.user.lastName}"

        val postDate = motiFitLib.getSocialDateString(post.post.datePosted)
        vhPost.txtPostDate.text = postDate

        // Same profile navigation as the single post: the picture, the name and the date each
        // store the author and open the profile in a new task.
        vhPost.imgProfilePicture.setOnClickListener {
            val socialProfileViewIntent = Intent(actContext, SocialProfileViewActivity::class.java)
            sqlServer.selectedUser = post.post.user
            socialProfileViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(actContext, socialProfileViewIntent, null)
        }

        vhPost.txtPosterName.setOnClickListener {
            val socialProfileViewIntent = Intent(actContext, SocialProfileViewActivity::class.java)
            sqlServer.selectedUser = post.post.user
            socialProfileViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(actContext, socialProfileViewIntent, null)
        }

        vhPost.txtPostDate.setOnClickListener {
            val socialProfileViewIntent = Intent(actContext, SocialProfileViewActivity::class.java)
            sqlServer.selectedUser = post.post.user
            socialProfileViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(actContext, socialProfileViewIntent, null)
        }

        // The avatar is loaded as in configurePost, with the same coloured placeholder when no
        // picture comes back.
        post.post.user.getProfilePicture(true) {
            if(it != null) {
                Glide.with(actContext)
                    .load(it)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH))
                    .into(vhPost.imgProfilePicture)
            } else {
                vhPost.imgProfilePicture.setImageResource(R.drawable.profile)

                // Placeholder colour is picked from the digits after the 10th character of the user id
                if(post.post.user.userId.length > 10) {
                    // For example, a suffix of "58" gives modulo 8, which falls in the
                    // seven-to-eight range and gives orange.
                    val last = post.post.user.userId.substring(10, post.post.user.userId.length).toLongOrNull()
                    if (last != null) {
                        val modulo = last % 10

                        if (1 <= modulo && modulo < 3) {
                            vhPost.imgProfilePicture.setImageResource(R.drawable.profile_blue)
                        } else if (3 <= modulo && modulo < 5) {
                            vhPost.imgProfilePicture.setImageResource(R.drawable.profile_green)
                        } else if (5 <= modulo && modulo < 7) {
                            vhPost.imgProfilePicture.setImageResource(R.drawable.profile_yellow)
                        } else if (7 <= modulo && modulo < 9) {
                            vhPost.imgProfilePicture.setImageResource(R.drawable.profile_orange)
                        } else {
                            vhPost.imgProfilePicture.setImageResource(R.drawable.profile_red)
                        }
                    }
                }
            }
        }
        // The badge and the verified mark follow the same app-type rules as in configurePost.
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                vhPost.imgCareerBadge.setImageDrawable(post.post.user.careerStatus.getSmallDrawable(actContext))
                when (post.post.user.type) {
                    UserType.user -> {
                        vhPost.imgVerified.visibility = View.GONE
                    }

                    UserType.ixtedor -> {
                        vhPost.imgVerified.visibility = View.VISIBLE
                    }

                    UserType.verified -> {
                        vhPost.imgVerified.visibility = View.VISIBLE
                    }
                }
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                vhPost.imgCareerBadge.visibility = View.GONE
                vhPost.imgVerified.visibility = View.GONE
            }
        }

        vhPost.postCreatorLayout.setOnClickListener {
            val socialProfileViewIntent = Intent(actContext, SocialProfileViewActivity::class.java)
            socialProfileViewIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            sqlServer.selectedUser = post.post.user
            startActivity(actContext, socialProfileViewIntent, null)
        }

        if (post.post.body != null) {
            val bodyText = post.post.body
            vhPost.txtPost.text = bodyText
            vhPost.txtPost.visibility = View.VISIBLE
        } else {
            vhPost.txtPost.visibility = View.GONE
        }

        // Unlike configurePost, a tap here follows only the group id, and a challenge id on the
        // post is ignored. The intent is built before the asynchronous lookup and started only if
        // a group comes back.
        if (post.postedIn != null) {
            vhPost.txtPostedIn.text = actContext.getString(R.string.CustomViewsPostedIn) + ": " + post.postedIn
            vhPost.txtPostedIn.setOnClickListener {
                val groupIntent = Intent(actContext, SocialGroupViewActivity::class.java)
                groupIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                if(post.post.groupId != null){
                    sqlServer.getGroupByGroupId(post.post.groupId!!) { group, _ ->
                        if (group != null) {
                            sqlServer.selectedGroup = group
                            startActivity(actContext, groupIntent, null)
                        }
                    }
                }
            }
            vhPost.txtPostedIn.visibility = View.VISIBLE
            vhPost.postedInDivider.visibility = View.VISIBLE
        } else {
            vhPost.txtPostedIn.visibility = View.GONE
            vhPost.postedInDivider.visibility = View.GONE
        }

        // The workout summary, icon tint and zone circle work as in configurePost, and zones
        // outside one to five fall back to the zone one circle.
        val hasWorkout = post.post.workout != null
        if (hasWorkout) {
            vhPost.completedWorkoutIcon.visibility = View.VISIBLE
            vhPost.lay_rel_img.visibility = View.VISIBLE

            vhPost.txtWorkoutName.visibility = View.VISIBLE
            vhPost.txtWorkoutDetails.visibility = View.VISIBLE

            val heartRateZone = post.post.workout!!.heartRateZone
            val workoutName = post.post.workout!!.workoutName
            val workoutDescription = post.post.workout!!.stringDescription()

            val workoutIconType = motiFitLibCommon.getIconType(post.post.workout!!.activityType)
            val progressOrLogIcon = motiFitLib.getIconImage(workoutIconType)

            vhPost.txtWorkoutName.text = workoutName
            vhPost.txtWorkoutDetails.text = workoutDescription
            vhPost.completedWorkoutIcon.setImageResource(progressOrLogIcon)

            ImageViewCompat.setImageTintList(vhPost.completedWorkoutIcon, ColorStateList.valueOf(ContextCompat.getColor(actContext,
                R.color.kGuiColorWhite)))
            when (heartRateZone) {
                HeartRateZone.zone1 -> {
                    vhPost.lay_rel_img.background = ContextCompat.getDrawable(actContext,
                        R.drawable.zone1circle_inset)
                }
                HeartRateZone.zone2 -> {
                    vhPost.lay_rel_img.background = ContextCompat.getDrawable(actContext,
                        R.drawable.zone2circle_inset)
                }
                HeartRateZone.zone3 -> {
                    vhPost.lay_rel_img.background = ContextCompat.getDrawable(actContext,
                        R.drawable.zone3circle_inset)
                }
                HeartRateZone.zone4 -> {
                    vhPost.lay_rel_img.background = ContextCompat.getDrawable(actContext,
                        R.drawable.zone4circle_inset)
                }
                HeartRateZone.zone5 -> {
                    vhPost.lay_rel_img.background = ContextCompat.getDrawable(actContext,
                        R.drawable.zone5circle_inset)
                }
                else -> {
                    vhPost.lay_rel_img.background = ContextCompat.getDrawable(actContext,
                        R.drawable.zone1circle_inset)
                }
            }
        } else {
            vhPost.completedWorkoutIcon.visibility = View.GONE
            vhPost.lay_rel_img.visibility = View.GONE

            vhPost.txtWorkoutName.visibility = View.GONE
            vhPost.txtWorkoutDetails.visibility = View.GONE
        }

        // All four image views are hidden first. The when then shows exactly as many views as the
        // media list has entries, for two, three or four. Other sizes match no branch and leave
        // the grid empty. A single entry never reaches here, because getItemViewType sends it to
        // the single layout.
        vhPost.imageOne.visibility = View.GONE
        vhPost.imageTwo.visibility = View.GONE
        vhPost.imageThree.visibility = View.GONE
        vhPost.imageFour.visibility = View.GONE

        if(post.media != null) {
            when(post.media.size) {
                2 -> {
                    Glide.with(actContext)
                        .load(post.media[0])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageOne)

                    Glide.with(actContext)
                        .load(post.media[1])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageTwo)

                    vhPost.imageOne.visibility = View.VISIBLE
                    vhPost.imageTwo.visibility = View.VISIBLE
                    vhPost.imageThree.visibility = View.GONE
                    vhPost.imageFour.visibility = View.GONE

                    // Every image tap stores the whole media list on sqlServer and opens the
                    // viewer with POSITION set to that image's index, here 0 and 1.
                    vhPost.imageOne.setOnClickListener {
                        val viewMediaIntent = Intent(actContext, SocialViewPostMediaActivity::class.java)
                        sqlServer.setSelectedURIs(post.media)

                        viewMediaIntent.putExtra("POSITION", 0)
                        startActivity(actContext, viewMediaIntent, null)
                    }

                    vhPost.imageTwo.setOnClickListener {
                        val viewMediaIntent = Intent(actContext, SocialViewPostMediaActivity::class.java)
                        sqlServer.setSelectedURIs(post.media)

                        viewMediaIntent.putExtra("POSITION", 1)
                        startActivity(actContext, viewMediaIntent, null)
                    }
                }
                // Three entries fill the first three views and keep the fourth hidden; the taps
                // pass indices 0 to 2.
                3 -> {
                    Glide.with(actContext)
                        .load(post.media[0])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageOne)

                    Glide.with(actContext)
                        .load(post.media[1])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageTwo)

                    Glide.with(actContext)
                        .load(post.media[2])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageThree)

                    vhPost.imageOne.visibility = View.VISIBLE
                    vhPost.imageTwo.visibility = View.VISIBLE
                    vhPost.imageThree.visibility = View.VISIBLE
                    vhPost.imageFour.visibility = View.GONE

                    vhPost.imageOne.setOnClickListener {
                        val viewMediaIntent = Intent(actContext, SocialViewPostMediaActivity::class.java)
                        sqlServer.setSelectedURIs(post.media)

                        viewMediaIntent.putExtra("POSITION", 0)
                        startActivity(actContext, viewMediaIntent, null)
                    }

                    vhPost.imageTwo.setOnClickListener {
                        val viewMediaIntent = Intent(actContext, SocialViewPostMediaActivity::class.java)
                        sqlServer.setSelectedURIs(post.media)

                        viewMediaIntent.putExtra("POSITION", 1)
                        startActivity(actContext, viewMediaIntent, null)
                    }

                    vhPost.imageThree.setOnClickListener {
                        val viewMediaIntent = Intent(actContext, SocialViewPostMediaActivity::class.java)
                        sqlServer.setSelectedURIs(post.media)

                        viewMediaIntent.putExtra("POSITION", 2)
                        startActivity(actContext, viewMediaIntent, null)
                    }
                }
                // Four entries fill every view, and the taps pass indices 0 to 3.
                4 -> {
                    Glide.with(actContext)
                        .load(post.media[0])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageOne)

                    Glide.with(actContext)
                        .load(post.media[1])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageTwo)

                    Glide.with(actContext)
                        .load(post.media[2])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageThree)

                    Glide.with(actContext)
                        .load(post.media[3])
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(vhPost.imageFour)

                    vhPost.imageOne.visibility = View.VISIBLE
                    vhPost.imageTwo.visibility = View.VISIBLE
                    vhPost.imageThree.visibility = View.VISIBLE
                    vhPost.imageFour.visibility = View.VISIBLE

                    vhPost.imageOne.setOnClickListener {
                        val viewMediaIntent = Intent(actContext, SocialViewPostMediaActivity::class.java)
                        sqlServer.setSelectedURIs(post.media)

                        viewMediaIntent.putExtra("POSITION", 0)
                        startActivity(actContext, viewMediaIntent, null)
                    }

                    vhPost.imageTwo.setOnClickListener {
                        val viewMediaIntent = Intent(actContext, SocialViewPostMediaActivity::class.java)
                        sqlServer.setSelectedURIs(post.media)

                        viewMediaIntent.putExtra("POSITION", 1)
                        startActivity(actContext, viewMediaIntent, null)
                    }

                    vhPost.imageThree.setOnClickListener {
                        val viewMediaIntent = Intent(actContext, SocialViewPostMediaActivity::class.java)
                        sqlServer.setSelectedURIs(post.media)

                        viewMediaIntent.putExtra("POSITION", 2)
                        startActivity(actContext, viewMediaIntent, null)
                    }

                    vhPost.imageFour.setOnClickListener {
                        val viewMediaIntent = Intent(actContext, SocialViewPostMediaActivity::class.java)
                        sqlServer.setSelectedURIs(post.media)

                        viewMediaIntent.putExtra("POSITION", 3)
                        startActivity(actContext, viewMediaIntent, null)
                    }
                }
            }
        }

        val tintWhite = ContextCompat.getColor(actContext, R.color.kGuiColorWhite)
        val tintRed = ContextCompat.getColor(actContext, R.color.kGuiColorReactionTint)

        val filterRed = PorterDuffColorFilter(tintRed, PorterDuff.Mode.SRC_ATOP)
        val filterWhite = PorterDuffColorFilter(tintWhite, PorterDuff.Mode.SRC_ATOP)

        if (post.post.reactionType != null) {
            vhPost.imgLike.setColorFilter(filterRed)
        } else {
            vhPost.imgLike.setColorFilter(filterWhite)
        }

        // The same singular or plural rule as configurePost applies.
        if (post.post.reactions != null) {
            val reactions = post.post.reactions!!
            if (reactions == 1) {
                vhPost.txtLikes.text = actContext.getString(R.string.CustomViews1Likes)
            } else {
                vhPost.txtLikes.text = actContext.getString(R.string.CustomViewsNumberLikes, reactions.getLocalizedString(mLocale))
            }
        }

        // The count is turned into text with toString here, where configurePost uses
        // getLocalizedString(mLocale).
        if(post.post.commentCount != null) {
            val comments = post.post.commentCount!!
            vhPost.txtComments.text = actContext.getString(R.string.CustomViewsNumberComments, comments.toString())
        }

        vhPost.txtLikes.setOnClickListener {

        }

        // The like toggle works as in configurePost: the display changes first, then reactionType
        // flips, then the save runs. For example, with 1 stored, unliking shows the plural format
        // filled with 0.
        vhPost.imgLike.setOnClickListener {
            motiFitLib.debugLog("imgLike pressed: ")

            if (post.post.reactionType == null) {
                vhPost.imgLike.setColorFilter(filterRed)
                if (post.post.reactions != null) {
                    val reactions = post.post.reactions!! + 1
                    if (reactions == 1) {
                        vhPost.txtLikes.text = actContext.getString(R.string.CustomViews1Likes)
                    } else {
                        vhPost.txtLikes.text = actContext.getString(R.string.CustomViewsNumberLikes, reactions.getLocalizedString(mLocale))
                    }
                } else {
                    vhPost.txtLikes.text = actContext.getString(R.string.CustomViews1Likes)
                }
            } else {
                vhPost.imgLike.setColorFilter(filterWhite)
                if (post.post.reactions != null) {
                    val reactions = post.post.reactions!! - 1
                    if (reactions == 1) {
                        vhPost.txtLikes.text = actContext.getString(R.string.CustomViews1Likes)
                    } else {
                        vhPost.txtLikes.text = actContext.getString(R.string.CustomViewsNumberLikes, reactions.getLocalizedString(mLocale))
                    }
                }
            }

            // This flip must stay after the display branch above, which reads the old reactionType
            // to choose between liking and unliking.
            if (post.post.reactionType != null) {
                post.post.reactionType = null
            } else {
                post.post.reactionType = PostReactionType.like
            }

            post.post.reactToPost(post.post.reactionType) { _, error ->
                if (error != null) {
                    // Undo the optimistic toggle when the reaction could not be saved
                    if (post.post.reactionType != null) {
                        post.post.reactionType = null
                        vhPost.imgLike.setColorFilter(PorterDuffColorFilter(tintWhite, PorterDuff.Mode.SRC_ATOP))
                    } else {
                        post.post.reactionType = PostReactionType.like
                        vhPost.imgLike.setColorFilter(PorterDuffColorFilter(tintRed, PorterDuff.Mode.SRC_ATOP))
                    }
                }
            }
        }

        // The comment icon stores this post and opens the editor with the FROM extra, as in
        // configurePost.
        vhPost.imgComment.setOnClickListener {
            val createCommentIntent = Intent(actContext, SocialCreateCommentActivity::class.java)
            createCommentIntent.putExtra("FROM", fromActivity.value)
            sqlServer.selectedPost = post

            startActivity(actContext, createCommentIntent, null)
        }

        // Same authorship-dependent options dialog as configurePost, including the confirmation
        // before deletion and finishing the host when it is an Activity.
        vhPost.imgMore.setOnClickListener {
            if(sqlServer.getCurrentUser()?.userId == post.post.user.userId){
                var selection = actContext.getString(R.string.DatabaseReportPost)

                val options = arrayOf(
                    actContext.getString(R.string.DatabaseReportPost),
                    actContext.getString(R.string.DatabaseDeletePost)
                )

                val editPostPopUp = AlertDialog.Builder(actContext)
                editPostPopUp.setSingleChoiceItems(options, 0) { dialog, which ->
                    selection = options[which]
                }.setPositiveButton(actContext.getString(R.string.GeneralOk)) { dialog, which ->
                    motiFitLib.debugLog("Post More Options Selection is $selection")
                    when (selection) {
                        actContext.getString(R.string.DatabaseReportPost) -> {
                            motiFitLib.debugLog("$tag: Selected Report Post")
                            val i = motiFitLib.sendEmail(actContext.getString(R.string.DatabaseReportPost), "Post: ${post.post.postId}", null)
                            try {
                                ActivityCompat.startActivity(actContext, Intent.createChooser(i, actContext.getString(R.string.SettingsSendEmailUsing)), null)
                            } catch (e: Exception) {
                                motiFitLib.debugLog("$tag: Failed to start email intent / No email clients installed", false)
                            }
                        }
                        else -> {
                            motiFitLib.debugLog("$tag: Selected Delete Post")
                            motiFitLib.showAlertConfirmDestructiveAction(actContext.getString(R.string.kAppName), actContext.getString(R.string.DatabaseAreYouSureDeletePost), actContext) { confirmed ->
                                if (confirmed) {
                                    post.post.deletePost()
                                    (actContext as? Activity)?.finish()
                                }
                            }
                        }
                    }
                }.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase)) { _, _ ->

                }
                try {
                    editPostPopUp.show()
                } catch(e: WindowManager.BadTokenException) {

                }
            } else {
                val options = arrayOf(
                    actContext.getString(R.string.DatabaseReportPost)
                )

                val editPostPopUp = AlertDialog.Builder(actContext)
                editPostPopUp.setSingleChoiceItems(options, 0) { dialog, which ->
                }.setPositiveButton(actContext.getString(R.string.GeneralOk)) { dialog, which ->
                    motiFitLib.debugLog("Selected Report Content")
                    val i = motiFitLib.sendEmail(actContext.getString(R.string.DatabaseReportPost), "Post: ${post.post.postId}", null)

                    try {
                        ActivityCompat.startActivity(actContext, Intent.createChooser(i, actContext.getString(R.string.SettingsSendEmailUsing)), null)
                    } catch (e: Exception) {
                        motiFitLib.debugLog("$tag: Failed to start email intent / No email clients installed", false)
                    }
                }.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase)) { _, _ ->

                }

                try {
                    editPostPopUp.show()
                } catch(e: WindowManager.BadTokenException) {

                }
            }
        }
    }

    /**
     * A fresh shimmer is built and started on every bind, with base alpha 0.3, a full-alpha
     * highlight and a 2500 millisecond delay between repeats. The loading element's Int value is
     * never read.
     */
    private fun configureLoading(vh: LoadingView) {
        val shimmer = Shimmer.ColorHighlightBuilder().setBaseAlpha(0.3f).setHighlightAlpha(1f).setRepeatDelay(2500).build()

        vh.shimmerView.setShimmer(shimmer)
        vh.shimmerView.startShimmer()
    }

    /**
     * Binds a comment row: name, handle and text, profile navigation from the picture, the name or
     * the handle, and the same avatar and badge rules used for posts.
     */
    private fun configureComment(vh: SocialCommentView, position: Int) {
        val comment = commentCells[position] as SqlPostComment

        vh.txtProfileName.text = "${comment.user.firstName} ${comment.user.lastName}"
        vh.txtProfileHandle.text = comment.user.handle
        vh.txtComment.text = comment.comment

        // Each of the three views stores the comment's author on sqlServer and opens the profile
        // in a new task.
        vh.imgUserProfilePic.setOnClickListener {
            val socialProfileViewIntent = Intent(actContext, SocialProfileViewActivity::class.java)
            sqlServer.selectedUser = comment.user
            socialProfileViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(actContext, socialProfileViewIntent, null)
        }

        vh.txtProfileName.setOnClickListener {
            val socialProfileViewIntent = Intent(actContext, SocialProfileViewActivity::class.java)
            sqlServer.selectedUser = comment.user
            socialProfileViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(actContext, socialProfileViewIntent, null)
        }

        vh.txtProfileHandle.setOnClickListener {
            val socialProfileViewIntent = Intent(actContext, SocialProfileViewActivity::class.java)
            sqlServer.selectedUser = comment.user
            socialProfileViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(actContext, socialProfileViewIntent, null)
        }

        // Unlike the post rows, this request sets no disk cache strategy or priority.
        comment.user.getProfilePicture(true) {
            if(it != null){
                // The application context from IXTEDORPulse is used here, so this request is not
                // tied to the host activity's lifecycle. Glide's into returns its target, so a
                // non-null picture returns below and the placeholder is skipped.
                val view = Glide.with(IXTEDORPulse.context).load(it).into(vh.imgUserProfilePic)

                if(view != null) {
                    return@getProfilePicture
                }
            }

            // This point is reached only when the picture is null. The plain drawable is set first
            // and is replaced by a coloured one only when the id suffix parses.
            vh.imgUserProfilePic.setImageResource(R.drawable.profile)

            // Placeholder colour is picked from the digits after the 10th character of the user id
            if(comment.user.userId.length > 10) {
                // For instance, a suffix of "20" gives modulo 0, which matches none of the ranges
                // and gives red, while "71" gives 1 and blue.
                val last = comment.user.userId.substring(10, comment.user.userId.length).toLongOrNull()
                if (last != null) {
                    val modulo = last % 10

                    if(1 <= modulo && modulo < 3) {
                        vh.imgUserProfilePic.setImageResource(R.drawable.profile_blue)
                    } else if(3 <= modulo && modulo < 5) {
                        vh.imgUserProfilePic.setImageResource(R.drawable.profile_green)
                    } else if(5 <= modulo && modulo < 7) {
                        vh.imgUserProfilePic.setImageResource(R.drawable.profile_yellow)
                    } else if(7 <= modulo && modulo < 9) {
                        vh.imgUserProfilePic.setImageResource(R.drawable.profile_orange)
                    } else {
                        vh.imgUserProfilePic.setImageResource(R.drawable.profile_red)
                    }
                }
            }
        }
        // Comment authors get the same app-type badge and verified-mark rules as post authors.
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                vh.imgCareerBadge.setImageDrawable(comment.user.careerStatus.getSmallDrawable(actContext))
                when (comment.user.type) {
                    UserType.user -> {
                        vh.imgVerified.visibility = View.GONE
                    }

                    UserType.ixtedor -> {
                        vh.imgVerified.visibility = View.VISIBLE
                    }

                    UserType.verified -> {
                        vh.imgVerified.visibility = View.VISIBLE
                    }
                }
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                vh.imgCareerBadge.visibility = View.GONE
                vh.imgVerified.visibility = View.GONE
            }
        }
    }

    /**
     * The cast holds because TITLE is chosen only for SocialDashboardTitles elements. The title
     * text is copied into the header as is.
     */
    private fun configureDashboardTitles(vh: CommunityDashboardTitleView, position: Int) {
        val titles = commentCells[position] as SocialDashboardTitles
        vh.dashboardTitle.text = titles.title
    }
}
