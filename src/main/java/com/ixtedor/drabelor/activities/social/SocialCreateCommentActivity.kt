/*
 * Lets the signed-in user write a comment on the post held in sqlServer.selectedPost and publish
 * it. onCreate wires the buttons and focuses the text field. Once the current user arrives
 * asynchronously, it fills the header and prepares an empty SqlPostComment inside commentContent,
 * whose text createComment fills in and sends through the post. The FROM extra records which
 * screen opened this one. feedLoadedReceiver, registered in onResume and unregistered in
 * onDestroy, closes the screen when that screen's feed-loaded broadcast arrives. Users who may not
 * interact are instead routed to profile completion or activation.
 */
package com.ixtedor.drabelor.activities.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.broadcastCenter.makeFeedFilter
import com.ixtedor.drabelor.databinding.ActivitySocialCreateCommentBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.SqlPost
import com.ixtedor.drabelor.sql.SqlPostComment
import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserStatusType
import com.ixtedor.drabelor.sql.UserType
import drabelor.SafeBroadcastReceiver
import drabelor.motifitLibShared.ApplicationNameType
import org.joda.time.LocalDateTime

class SocialCreateCommentActivity : IxtedorBaseActivity() {
    private var _binding: ActivitySocialCreateCommentBinding? = null
    /**
     * Only usable between the inflate in onCreate and destruction; reading it earlier throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    /**
     * Stays null until getCurrentUser returns a user and a post is selected, and createComment
     * does nothing useful until then.
     */
    var commentContent: CommentContent? = null
    /**
     * Null when no FROM extra was passed or its value has no matching entry.
     */
    private var fromActivity: SocialCreatePostPreviousActivity? = null
    private val tag = "SocialCreateCommentActivity"

    /**
     * Pairs the target post with the comment being drafted for it.
     */
    class CommentContent(var post: SqlPost, var postComment: SqlPostComment?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivitySocialCreateCommentBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // txtComment acts as the send button.
        binding.txtComment.setOnClickListener {
            createComment()
        }

        // -- Set focus to body
        binding.txtBody.isFocusableInTouchMode = true
        binding.txtBody.isFocusable = true
        binding.txtBody.requestFocus()

        // The callback may run after onCreate returns, so commentContent can be briefly null; with
        // no user or no selected post it stays null.
        sqlServer.getCurrentUser { currentUser, error ->
            if (currentUser != null) {
                setHeaderInfo(currentUser)
                sqlServer.selectedPost?.let { selectedPostContent ->
                    val post = selectedPostContent.post
                    // The comment starts with no text and the current time; its body is set only
                    // when it is sent.
                    val postComment = SqlPostComment(selectedPostContent.post.postId, currentUser, LocalDateTime.now())
                    this.commentContent = CommentContent(post, postComment)
                }
            }
        }

        // 1000 stands for a missing extra, since no entry of SocialCreatePostPreviousActivity uses
        // that code.
        val intValueFrom = intent.getIntExtra("FROM", 1000)
        if (intValueFrom != 1000) {
            this.fromActivity = SocialCreatePostPreviousActivity.fromInt(intValueFrom)
        }

        binding.txtCancel.setOnClickListener {
            this@SocialCreateCommentActivity.finish()
        }

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SOCIAL_CREATE_COMMENT", 1)
    }

    // Broadcast Management
    override fun onResume() {
        super.onResume()

        val receiverFilter = makeFeedFilter()
        // Listening starts here so the screen can close itself when the feed of the screen it came
        // from reports it has loaded.
        feedLoadedReceiver.register(this, receiverFilter)
    }

    private val feedLoadedReceiver: SafeBroadcastReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val broadCastUpdate = intent.action ?: return
            // Each branch closes the screen only when the broadcast belongs to its origin screen.
            // Both the comments-feed and dashboard broadcasts match Dashboard, and no branch
            // checks ViewComments, so a screen opened from there is not closed by any of these
            // broadcasts.
            if (broadCastUpdate == "VIEW_COMMENTS_FEED_LOADED") {
                if (fromActivity == SocialCreatePostPreviousActivity.Dashboard) {
                    this@SocialCreateCommentActivity.finish()
                }
            } else if (broadCastUpdate == "PROFILE_FEED_LOADED") {
                if (fromActivity == SocialCreatePostPreviousActivity.Profile) {
                    this@SocialCreateCommentActivity.finish()
                }
            } else if (broadCastUpdate == "GROUP_FEED_LOADED") {
                if (fromActivity == SocialCreatePostPreviousActivity.Group) {
                    this@SocialCreateCommentActivity.finish()
                }
            } else if (broadCastUpdate == "DASHBOARD_FEED_LOADED") {
                if (fromActivity == SocialCreatePostPreviousActivity.Dashboard) {
                    this@SocialCreateCommentActivity.finish()
                }
            } else if (broadCastUpdate == "CHALLENGE_FEED_LOADED") {
                if (fromActivity == SocialCreatePostPreviousActivity.Challenge) {
                    this@SocialCreateCommentActivity.finish()
                }
            }
        }
    }

    override fun onDestroy() {
        feedLoadedReceiver.unregister(this)
        super.onDestroy()
    }

    fun createComment(){
        // Users who may interact post the comment; others go through the onboarding path in the
        // else branch.
        if (sqlServer.verifyIfUserCanInteract()){
            // On success the overlay stays up, and the screen is left by feedLoadedReceiver rather
            // than here.
            binding.progressBackground.visibility = View.VISIBLE
            // commentContent is null until the user callback in onCreate has run, so an early tap
            // just hides the overlay again.
            val post = this.commentContent?.post ?: run {
                binding.progressBackground.visibility = View.GONE
                return
            }
            // Without a draft comment there is nothing to send, so the screen closes.
            val postComment = this.commentContent?.postComment ?: run {
                motiFitLib.debugLog("postButtonAction(): Post Comment not found")
                finish()
                return
            }
            // Any Error while reading the text hides the overlay and shows the validation alert
            // instead of posting.
            try {
                postComment.comment = binding.txtBody.text.toString()
            } catch (error: Error) {
                motiFitLib.debugLog("postButtonAction():" + error.message)
                binding.progressBackground.visibility = View.GONE
                motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.SocialValidBeforeCommenting), this)
                return
            }
            // On failure the overlay is hidden so the user can retry. On success the post's
            // comments are reloaded and COMMENTS_UPDATED is broadcast whatever the reload's
            // result, since the callback ignores both its arguments.
            post.commentToPost(postComment){ success, error ->
                if (error != null) {
                    motiFitLib.debugLog("publishPostComment(): " + error.message)
                }
                if (!success) {
                    binding.progressBackground.visibility = View.GONE
                }
                if (success) {
                    val onCommentsLoaded: (Boolean, Error?) -> Unit = {  bool, err ->
                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("COMMENTS_UPDATED")
                    }
                    this.commentContent?.post?.loadComments(true, onCommentsLoaded)
                }
            }
        }
        else {
            val user = sqlServer.getCurrentUser()
            user?.let {
                // A missing username sends the user to complete the profile first, before any
                // status check.
                if(user.username == null){
                    val intent = Intent(this, SocialCompleteProfileActivity::class.java)
                    ContextCompat.startActivity(this, intent,null)
                }
                else {
                    // -- Check the user status
                    if (user.status == UserStatusType.inactive) {
                        // Only an inactive profile is offered activation; other statuses get no
                        // response. PROFILE_UPDATED is broadcast whether or not the update
                        // succeeded.
                        motiFitLib.showAlertConfirmDestructiveAction(getString(R.string.DatabaseActivateYourProfile), getString(R.string.DatabaseActivateCommunityProfile), this, getString(R.string.DatabaseActivate), getString(R.string.GeneralCancel)) { confirmation ->
                            if (confirmation) {
                                user.updateUserStatus(UserStatusType.active) { success, error -> // -- Update the user status
                                    motiFitLib.debugLog("User Status Updated " + (success).toString())
                                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //region Filling UI and App Behaviors
    fun setHeaderInfo(sqlUserHeader: SqlUser) {
        // A null first or last name shows up as the text null, because Kotlin string concatenation
        // turns null into that word.
        val fullName = sqlUserHeader.firstName + " " + sqlUserHeader.lastName
        binding.txtProfileName.text = fullName
        binding.txtProfileHandle.text = sqlUserHeader.handle
        sqlUserHeader.getProfilePicture(true) { url ->
            if (url == null || Glide.with(this).load(url).into(binding.imgProfilePic) == null) {
                binding.imgProfilePic.setImageResource(R.drawable.profile)
                // The colour comes from the digits after the first 10 characters of userId. For a
                // suffix of 37, 37 % 10 = 7 gives orange, while 0, 9 or a negative value fall to
                // red. A non-numeric suffix keeps the plain placeholder, and a userId shorter than
                // 10 characters makes substring throw.
                val idSuffix = sqlUserHeader.userId.substring(10, sqlUserHeader.userId.length)
                val idNumber = idSuffix.toLongOrNull()
                if (idNumber != null) {
                    when (idNumber % 10) {
                        in 1..2 -> binding.imgProfilePic.setImageResource(R.drawable.profile_blue)
                        in 3..4 -> binding.imgProfilePic.setImageResource(R.drawable.profile_green)
                        in 5..6 -> binding.imgProfilePic.setImageResource(R.drawable.profile_yellow)
                        in 7..8 -> binding.imgProfilePic.setImageResource(R.drawable.profile_orange)
                        else -> binding.imgProfilePic.setImageResource(R.drawable.profile_red)
                    }
                }
            }
        }
        // Badges load
        when (motiFitLib.getApplicationType()) {
            // Only this app shows the career badge; the verified mark is visible for the ixtedor
            // and verified user types and hidden for plain users.
            ApplicationNameType.ixtedorPulse -> {
                binding.imgCareerBadge.setImageDrawable(sqlUserHeader.careerStatus.getSmallDrawable(this))
                when (sqlUserHeader.type) {
                    UserType.user -> {
                        binding.imgVerified.visibility = View.GONE
                    }
                    UserType.ixtedor -> {
                        binding.imgVerified.visibility = View.VISIBLE
                    }
                    UserType.verified -> {
                        binding.imgVerified.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
            // These apps hide both badges, and any other app type leaves them as inflated.
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                binding.imgCareerBadge.visibility = View.GONE
                binding.imgVerified.visibility = View.GONE
            }
            else -> {}
        }
    }
    //endregion
}
