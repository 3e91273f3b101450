/*
 * Backs a RecyclerView that shows one group's details as a mixed list: the item's class at each
 * position picks one of four cell layouts, and a matching configure method fills that cell. Group
 * cells load a remote picture, or show a default icon tinted from the group id. Text cards become
 * action rows that open requests or invites, or that delete, report or leave the group. Joinable
 * group cells add a join button that first checks whether the user may interact. Most navigation
 * starts a new activity and then finishes the one hosting this list, so the new screen replaces
 * it.
 */
package com.ixtedor.drabelor.adapters.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.social.SocialCompleteProfileActivity
import com.ixtedor.drabelor.activities.social.SocialGroupViewActivity
import com.ixtedor.drabelor.activities.social.SocialInviteActivity
import com.ixtedor.drabelor.activities.social.SocialRequestsActivity
import com.ixtedor.drabelor.adapters.BlankCell
import com.ixtedor.drabelor.adapters.BlankCellView
import com.ixtedor.drabelor.adapters.CommunityGroup
import com.ixtedor.drabelor.adapters.CommunityGroupJoinable
import com.ixtedor.drabelor.adapters.SocialGroupChallengeView
import com.ixtedor.drabelor.adapters.SocialJoinableGroupChallengeView
import com.ixtedor.drabelor.adapters.TextCard
import com.ixtedor.drabelor.adapters.TextCardView
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.GroupType
import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserStatusType
import drabelor.getLocalizedString
import org.jetbrains.anko.textColor

/**
 * Holds the caller's list as given and never changes it. Each position's cell type comes from the
 * runtime class of its item, so this list and the holder classes must stay in step.
 */
class SocialGroupDetailsAdapter(private var groupDetailsCells: List<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "SocialGroupDetailsAdapter"
    /**
     * These four codes are shared by getItemViewType, onCreateViewHolder and onBindViewHolder, so
     * a new cell kind needs a branch in all three.
     */
    private var BLANKCELL =  0
    private val COMMUNITYGROUP = 1
    private val COMMUNITYGROUPJOINABLE = 2
    private val TEXTCARD = 3

    /**
     * Set only in onCreateViewHolder and read by every configure method and click listener.
     * RecyclerView creates a holder before binding it, so it is set before any bind reads it.
     */
    lateinit var actContext : Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // Overwritten on every holder creation, so binds and listeners use the context of the most
        // recent parent.
        actContext = parent.context

        return when (viewType) {
            BLANKCELL -> {
                val v: View =   inflater.inflate(R.layout.cell_blank_blackbg, parent, false)
                BlankCellView(v)
            }

            COMMUNITYGROUP -> {
                val v: View =   inflater.inflate(R.layout.cell_social_group_challenge, parent, false)
                SocialGroupChallengeView(v)
            }

            COMMUNITYGROUPJOINABLE -> {
                val v: View =   inflater.inflate(R.layout.cell_social_joinable_group_challenge, parent, false)
                SocialJoinableGroupChallengeView(v)
            }

            TEXTCARD -> {
                val v: View =   inflater.inflate(R.layout.cell_text_card, parent, false)
                TextCardView(v)
            }
            else -> {
                // Unknown view types, including the -1 returned by getItemViewType, fall back to
                // the blank cell.
                val v: View =   inflater.inflate(R.layout.cell_blank_blackbg, parent, false)
                BlankCellView(v)
            }
        }
    }

    override fun getItemCount(): Int {
        return this.groupDetailsCells.size
    }

    override fun getItemViewType(position: Int): Int {
        // Maps an item to its code by class, for example a TextCard item gives 3. Any other class
        // gives -1, which the other two methods treat as a blank cell.
        return when (this.groupDetailsCells[position] ) {
            is BlankCell -> BLANKCELL
            is CommunityGroup -> COMMUNITYGROUP
            is CommunityGroupJoinable -> COMMUNITYGROUPJOINABLE
            is TextCard -> TEXTCARD
            else-> -1
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Switches on the holder's view type rather than on the item, so each cast below matches
        // the holder that onCreateViewHolder built for that same code.
        when(holder.itemViewType) {

            BLANKCELL -> {
                val vhBlankCellView: BlankCellView = holder as BlankCellView
            }

            COMMUNITYGROUP -> {
                val vhCommunityGroupView: SocialGroupChallengeView = holder as SocialGroupChallengeView
                this.configureCommunityGroup(vhCommunityGroupView, position)
            }

            COMMUNITYGROUPJOINABLE -> {
                val vhCommunityGroupView: SocialJoinableGroupChallengeView = holder as SocialJoinableGroupChallengeView
                this.configureCommunityGroupJoinable(vhCommunityGroupView, position)
            }

            TEXTCARD -> {
                val vhTextCardView: TextCardView = holder as TextCardView
                this.configureTextCard(vhTextCardView, position)
            }

            else -> {
                // Holders for type -1 were created as BlankCellView in onCreateViewHolder, so this
                // cast holds. Like the BLANKCELL branch, it binds nothing.
                val vhMembersNotConfiguredCell: BlankCellView = holder as BlankCellView
            }
        }
    }

    private fun configureTextCard(vh: TextCardView, position: Int) {
        // The cast relies on getItemViewType having returned TEXTCARD for this position.
        val textCard: TextCard = this.groupDetailsCells[position] as TextCard

        vh.txtMessage.text = textCard.title

        // "CENTER" only turns the text red and leaves alignment alone. Any other value leaves
        // gravity, alignment and colour as the layout or an earlier bind on this holder left them.
        if (textCard.direction == "LEFT") {
            vh.txtMessage.gravity = Gravity.START
            vh.txtMessage.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        } else if (textCard.direction == "CENTER") {
            vh.txtMessage.textColor = ContextCompat.getColor(this.actContext, R.color.kGuiColorRed)
        }

        // Keys not listed here leave the card without a click listener.
        vh.parentLayout.setOnClickListener(null)
        when (textCard.key) {

            "MemberRequests" -> {
                // Passes the group's code, status, name and description to the requests screen. It
                // starts that screen first and then finishes the hosting activity.
                vh.parentLayout.setOnClickListener {
                    val intent: Intent = Intent(this.actContext, SocialRequestsActivity::class.java)
                    intent.putExtra("GROUP_CODE", textCard.sqlGroupStruct.group.code)
                    intent.putExtra("GROUP_STATUS", textCard.sqlGroupStruct.status)
                    intent.putExtra("GROUP_NAME", textCard.sqlGroupStruct.group.name)
                    intent.putExtra("GROUP_DESCRIPTION", textCard.sqlGroupStruct.group.description)

                    ActivityCompat.startActivity(this.actContext, intent, null)
                    // If no activity can be found for the context, the finish is skipped, but the
                    // new screen has already been started.
                    val originalActivity: Activity? = motiFitLib.getActivity(this.actContext)
                    originalActivity?.finish()
                }
            }

            "InviteMembers" -> {
                vh.parentLayout.setOnClickListener {
                    val intent: Intent = Intent(this.actContext, SocialInviteActivity::class.java)
                    ActivityCompat.startActivity(this.actContext, intent, null)
                    val originalActivity: Activity? = motiFitLib.getActivity(this.actContext)
                    originalActivity?.finish()
                }
            }

            "DeleteGroup" -> {
                vh.parentLayout.setOnClickListener {

                    // Deletion happens only after the user picks the positive button. The negative
                    // button just closes the dialog.
                    val builder: AlertDialog.Builder = AlertDialog.Builder(this.actContext)
                    builder.setTitle(this.actContext.getString(R.string.kAppName))
                    builder.setMessage(this.actContext.getString(R.string.SocialDeleteYourGroup, textCard.sqlGroupStruct.group.name))
                    builder.setPositiveButton(this.actContext.getString(R.string.GeneralYes)) { dialog, which ->
                        motiFitLib.debugLog("Deleting Group code: ${textCard.sqlGroupStruct.group.code}, name: ${textCard.sqlGroupStruct.group.name}")
                        val currentUser: SqlUser? = sqlServer.getCurrentUser()
                        // With no current user, confirming does nothing at all.
                        currentUser?.let {
                            textCard.sqlGroupStruct.group.deleteGroup { success, error ->
                                if (success) {
                                    // After a successful delete, the user's group list is fetched
                                    // again before navigating. The main screen opens whatever
                                    // resultGroups or err turn out to be.
                                    sqlServer.getCurrentUserGroups(true) { resultGroups, err ->
                                        val intent = Intent(this.actContext, MainNavigationActivity::class.java)
                                        ContextCompat.startActivity(this.actContext, intent, null)

                                        val originalActivity: Activity? = motiFitLib.getActivity(this.actContext)
                                        originalActivity?.finish()
                                    }
                                } else {
                                    // A failed delete keeps the user on this screen and shows a
                                    // generic error.
                                    motiFitLib.showAlertWithTitle(this.actContext.getString(R.string.kAppName), this.actContext.getString(R.string.SocialUnknownErrorDeletingGroup), this.actContext)
                                }
                            }
                        }
                    }
                    builder.setNegativeButton(this.actContext.getString(R.string.GeneralNo)) { dialog, which ->
                    }
                    val dialog = builder.create()
                    // show() throws BadTokenException when the hosting window is no longer valid.
                    // The catch drops that dialog instead of crashing the click.
                    try {
                        dialog.show()
                    } catch ( e : WindowManager.BadTokenException  ) {
                    }
                }
            }

            "ReportGroup" -> {
                vh.parentLayout.setOnClickListener {
                    // Reporting is left entirely to the group object, which receives the context.
                    textCard.sqlGroupStruct.group.reportGroup(this.actContext)
                }
            }

            "LeaveGroup" -> {
                vh.parentLayout.setOnClickListener {

                    val builder: AlertDialog.Builder = AlertDialog.Builder(this.actContext)
                    builder.setTitle(this.actContext.getString(R.string.kAppName))
                    builder.setMessage(this.actContext.getString(R.string.SocialWantLeaveGroup, textCard.sqlGroupStruct.group.name))
                    // Follows the same path as delete, except it removes only the current user
                    // from the group with deleteGroupUser.
                    builder.setPositiveButton(this.actContext.getString(R.string.GeneralYes)) { dialog, which ->
                        motiFitLib.debugLog("Leaving Group code: ${textCard.sqlGroupStruct.group.code}, name: ${textCard.sqlGroupStruct.group.name}")
                        val currentUser: SqlUser? = sqlServer.getCurrentUser()
                        currentUser?.let {
                            textCard.sqlGroupStruct.group.deleteGroupUser(currentUser) { success, error ->
                                if (success) {
                                    // On success the groups are refreshed first, then the main
                                    // screen opens and this activity finishes, whatever the
                                    // refresh returns.
                                    sqlServer.getCurrentUserGroups(true) { resultGroups, err ->
                                        val intent = Intent(this.actContext, MainNavigationActivity::class.java)
                                        ContextCompat.startActivity(this.actContext, intent, null)

                                        val originalActivity: Activity? = motiFitLib.getActivity(this.actContext)
                                        originalActivity?.finish()
                                    }
                                } else {
                                    motiFitLib.showAlertWithTitle(this.actContext.getString(R.string.kAppName), this.actContext.getString(R.string.SocialUnknownErrorLeavingGroup), this.actContext)
                                }
                            }
                        }
                    }
                    builder.setNegativeButton(this.actContext.getString(R.string.GeneralNo)) { dialog, which ->
                    }
                    val dialog = builder.create()
                    try {
                        dialog.show()
                    } catch ( e : WindowManager.BadTokenException  ) {
                    }
                }
            }
        }
    }

    private fun configureCommunityGroupJoinable(vh: SocialJoinableGroupChallengeView, position: Int) {
        // The cast relies on getItemViewType having returned COMMUNITYGROUPJOINABLE for this
        // position.
        val communityGroup: CommunityGroupJoinable = this.groupDetailsCells[position] as CommunityGroupJoinable


        communityGroup.sqlGroupStruct.group.getProfilePicture(true) { imageUrl ->
            imageUrl?.let {
                // Clears any filter and tint a recycled holder kept from an earlier fallback bind,
                // so the loaded picture shows in its own colours.
                vh.imgIcon.clearColorFilter()
                vh.imgIcon.imageTintList = null
                Glide.with(IXTEDORPulse.context).load(it).into(vh.imgIcon)
            } ?: run {
                vh.imgIcon.setImageResource(R.drawable.group)

                // Takes the characters of groupId from index 10 to the end. groupId must have at
                // least 10 characters, or substring throws.
                val pinCode = communityGroup.sqlGroupStruct.group.groupId.substring(10, communityGroup.sqlGroupStruct.group.groupId.length)
                // If the suffix is not a whole number, toLongOrNull yields null and the default
                // icon keeps whatever tint it already had.
                pinCode.toLongOrNull()?.let {
                    // The last digit of the group id picks the icon tint
                    val lastNumberPinCode = it % 10

                    // Example: if the suffix is "4827", then 4827 % 10 = 7, which falls in 7..8
                    // and picks orange. A last digit of 1-2 gives blue, 3-4 green and 5-6 yellow.
                    // A 0, a 9 or a negative remainder (a suffix such as "-13" gives -3) picks
                    // red.
                    val tintColor : Int = if (1 <= lastNumberPinCode && lastNumberPinCode < 3 ) {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)
                    } else if (3 <= lastNumberPinCode && lastNumberPinCode < 5) {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)
                    } else if (5 <= lastNumberPinCode && lastNumberPinCode < 7) {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)
                    } else if (7 <= lastNumberPinCode && lastNumberPinCode < 9) {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)
                    } else {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                    }

                    // SRC_ATOP paints the tint only over the icon's opaque pixels, keeping its
                    // shape.
                    val colorFilter = PorterDuffColorFilter(
                        tintColor,
                        PorterDuff.Mode.SRC_ATOP
                    )
                    vh.imgIcon.colorFilter = colorFilter
                    // Sets both the color filter and the tint list to the same color, so the icon
                    // shows that color through either path.
                    vh.imgIcon.imageTintList = ColorStateList.valueOf(tintColor)
                }
            }
        }

        vh.joinButton.setOnClickListener {

            // Users who may interact join at once. Otherwise the else branch steers them to
            // activate or complete their profile instead.
            if ( sqlServer.verifyIfUserCanInteract() ) {
                //Allowed
                communityGroup.sqlGroupStruct.joinGroupByCode {success, throwable ->

                    throwable?.let {

                        // A join error is shown as its message text. If the throwable has no
                        // message, no alert appears.
                        val errorMessage : String? = it.message

                        errorMessage?.let {
                            motiFitLib.showAlertWithTitle(this.actContext.getString(R.string.kAppName), errorMessage, this.actContext)
                        }
                    } ?: run {

                        // Navigates only when no throwable came back and success is true. A failed
                        // join with no throwable leaves the screen unchanged.
                        if (success) {

                            val intent = Intent(this.actContext, SocialGroupViewActivity::class.java).apply {
                                // REORDER_TO_FRONT brings an existing group-view activity in this
                                // task to the front instead of stacking a second one.
                                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                putExtra("GROUP_CODE", communityGroup.sqlGroupStruct.group.code)
                                putExtra("GROUP_STATUS", communityGroup.sqlGroupStruct.status)
                                putExtra("GROUP_NAME", communityGroup.sqlGroupStruct.group.name)
                                putExtra("GROUP_DESCRIPTION", communityGroup.sqlGroupStruct.group.description)
                            }
                            ContextCompat.startActivity(this.actContext, intent, null)
                            // The group view is started before the hosting activity is finished,
                            // just as on the other navigation paths.
                            val originalActivity: Activity? = motiFitLib.getActivity(this.actContext)
                            originalActivity?.finish()
                        }
                    }
                }
            } else {
                //Not Allowed
                val currentUser: SqlUser? = sqlServer.getCurrentUser()

                // With no current user, the join tap does nothing.
                currentUser?.let { checkedUser ->

                    checkedUser.username?.let {
                        // A user with a username is asked to activate only when their status is
                        // inactive. Any other status gets no response to the tap.
                        if (checkedUser.status == UserStatusType.inactive) {
                            motiFitLib.showAlertConfirmDestructiveAction(this.actContext.getString(R.string.DatabaseActivateYourProfile), this.actContext.getString(R.string.DatabaseActivateCommunityProfile), this.actContext, this.actContext.getString(R.string.DatabaseActivate), this.actContext.getString(R.string.GeneralCancel), completion = {
                                if (it) {
                                    // Reactivation runs only when the dialog's completion reports
                                    // true, and only then does the status update start.
                                    checkedUser.updateUserStatus(UserStatusType.active) { success, error ->
                                        motiFitLib.debugLog("User Status Updated ${success}")
                                        // "PROFILE_UPDATED" is broadcast whether or not the status
                                        // update succeeded. If broadcastCenter is null, nothing is
                                        // sent.
                                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
                                    }
                                }
                            })
                        }
                    } ?: run {
                        // A user without a username is sent to complete their profile, and this
                        // screen stays open.
                        val intent = Intent(this.actContext, SocialCompleteProfileActivity::class.java)
                        ContextCompat.startActivity(this.actContext, intent, null)
                    }
                }
            }
        }

        vh.title.text = communityGroup.sqlGroupStruct.group.name
        // The member count is first turned into a string for IXTEDORPulse.mLocale and then put
        // into the string resource.
        vh.details.text = this.actContext.getString(R.string.CustomViewsNumberMembers, communityGroup.sqlGroupStruct.group.membersCount.getLocalizedString(IXTEDORPulse.mLocale) )

        // A null description leaves the text that the recycled holder already showed.
        communityGroup.sqlGroupStruct.group.description?.let { desc ->
            vh.description.text = desc
        }

        // The lock icon is shown for non-public groups and hidden otherwise.
        if (!communityGroup.sqlGroupStruct.group.isPublic) {
            vh.imgLock.visibility = View.VISIBLE
        } else {
            vh.imgLock.visibility = View.GONE
        }

        // Only GroupType.verified shows the badge. The else branch hides it again on recycled
        // holders.
        if (communityGroup.sqlGroupStruct.group.type == GroupType.verified) {
            vh.imgVerified.visibility = View.VISIBLE
        } else {
            vh.imgVerified.visibility = View.GONE
        }

    }

    private fun configureCommunityGroup(vh: SocialGroupChallengeView, position: Int) {
        // The cast relies on getItemViewType having returned COMMUNITYGROUP for this position.
        val communityGroup: CommunityGroup = this.groupDetailsCells[position] as CommunityGroup


        // Loads the picture the same way as the joinable cell. A missing URL gives the default
        // icon, tinted by the last digit of groupId from index 10 on.
        communityGroup.sqlGroupStruct.group.getProfilePicture(true) { imageUrl ->
            imageUrl?.let {
                vh.imgIcon.clearColorFilter()
                vh.imgIcon.imageTintList = null
                Glide.with(IXTEDORPulse.context).load(it).into(vh.imgIcon)
            } ?: run {
                vh.imgIcon.setImageResource(R.drawable.group)

                // groupId must have at least 10 characters here too, or substring throws.
                val pinCode = communityGroup.sqlGroupStruct.group.groupId.substring(10, communityGroup.sqlGroupStruct.group.groupId.length)
                pinCode.toLongOrNull()?.let {
                    // The last digit of the group id picks the icon tint
                    val lastNumberPinCode = it % 10

                    val tintColor : Int = if (1 <= lastNumberPinCode && lastNumberPinCode < 3 ) {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)
                    } else if (3 <= lastNumberPinCode && lastNumberPinCode < 5) {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)
                    } else if (5 <= lastNumberPinCode && lastNumberPinCode < 7) {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)
                    } else if (7 <= lastNumberPinCode && lastNumberPinCode < 9) {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)
                    } else {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                    }

                    val colorFilter = PorterDuffColorFilter(
                        tintColor,
                        PorterDuff.Mode.SRC_ATOP
                    )
                    vh.imgIcon.colorFilter = colorFilter
                    vh.imgIcon.imageTintList = ColorStateList.valueOf(tintColor)
                }
            }
        }

        // Here the whole row opens the group, since this cell has no join button and runs no
        // permission check before navigating.
        vh.parentLayout.setOnClickListener {

            val intent = Intent(this.actContext, SocialGroupViewActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                putExtra("GROUP_CODE", communityGroup.sqlGroupStruct.group.code)
                putExtra("GROUP_STATUS", communityGroup.sqlGroupStruct.status)
                putExtra("GROUP_NAME", communityGroup.sqlGroupStruct.group.name)
                putExtra("GROUP_DESCRIPTION", communityGroup.sqlGroupStruct.group.description)
            }

            ContextCompat.startActivity(this.actContext, intent, null)
            val originalActivity: Activity? = motiFitLib.getActivity(this.actContext)
            originalActivity?.finish()
        }

        vh.title.text = communityGroup.sqlGroupStruct.group.name
        // The member count is formatted the same way as in the joinable cell, using
        // IXTEDORPulse.mLocale.
        vh.details.text = this.actContext.getString(R.string.CustomViewsNumberMembers, communityGroup.sqlGroupStruct.group.membersCount.getLocalizedString(IXTEDORPulse.mLocale) )

        // As above, a null description keeps whatever text the holder had before.
        communityGroup.sqlGroupStruct.group.description?.let { desc ->
            vh.description.text = desc
        }

        // Both branches set the lock's visibility, so a recycled holder cannot keep a stale lock.
        if (!communityGroup.sqlGroupStruct.group.isPublic) {
            vh.imgLock.visibility = View.VISIBLE
        } else {
            vh.imgLock.visibility = View.GONE
        }

        // Only GroupType.verified shows the badge. Every other type hides it.
        if (communityGroup.sqlGroupStruct.group.type == GroupType.verified) {
            vh.imgVerified.visibility = View.VISIBLE
        } else {
            vh.imgVerified.visibility = View.GONE
        }

    }
}
