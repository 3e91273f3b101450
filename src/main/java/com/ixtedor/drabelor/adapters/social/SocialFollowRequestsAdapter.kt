/*
 * Shows follow requests in a RecyclerView, with a fallback row for when there are none. Each list
 * item is either a RequestCell or a NoResultsCell: getItemViewType maps it to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sends it to the matching
 * configure method. A request row fills its name and handle at once, then looks the user up
 * through sqlServer and sets the avatar, badge and verified mark when the answers arrive. Its
 * accept and deny buttons call sqlServer, show a toast, fetch the follow requests again and
 * broadcast FOLLOW_REQUESTS_UPDATED.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.NoResultsView
import com.ixtedor.drabelor.adapters.RequestCell
import com.ixtedor.drabelor.adapters.RequestsView
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.UserType
import drabelor.motifitLibShared.ApplicationNameType

/**
 * Every callback reads this list by position, so its order is the display order. An item that is
 * neither a RequestCell nor a NoResultsCell gets the no-results layout and is never bound.
 */
class SocialFollowRequestsAdapter (
        private var followRequestCells: List<Any>

        ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag: String = "SocialFollowRequestsAdapter"

    /**
     * These view type codes are returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder, and -1 marks an unknown item.
     */
    private var FOLLOWREQUESTS: Int = 0
    private val NOREQUESTS: Int = 1

    /**
     * This is set from the parent each time a holder is created. The badge drawable and every
     * toast read it later, so binding relies on at least one holder having been created first.
     */
    lateinit var actContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context
        val view: View

        return when (viewType)  {
            FOLLOWREQUESTS -> {
                view = inflater.inflate(R.layout.cell_social_request, parent, false)
                RequestsView(view)
            }
            NOREQUESTS -> {
                view = inflater.inflate(R.layout.cell_social_no_results, parent, false)
                NoResultsView(view)
            }
            else -> {
                // Type -1 lands here, so an unknown item still gets a holder. onBindViewHolder has
                // no branch for it, so its message stays as the layout sets it.
                view = inflater.inflate(R.layout.cell_social_no_results, parent, false)
                NoResultsView(view)
            }
        }
    }


    override fun getItemViewType(position: Int): Int {

        return when (followRequestCells[position]) {
            is RequestCell -> FOLLOWREQUESTS
            is NoResultsCell -> NOREQUESTS
            else -> -1
        }
    }

    override fun getItemCount(): Int {

        return followRequestCells.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // A holder is only reused for items of its own view type, so the casts below match the
        // holder's class.
        val viewType: Int = holder.itemViewType

        when (viewType) {
            FOLLOWREQUESTS -> {
                val vh = holder as RequestsView
                configureFollowRequests(vh, position)
            }
            NOREQUESTS -> {
                val vh = holder as NoResultsView
                configureNoResults(vh, position)
            }
        }
    }

    private fun configureNoResults(vhNoResults: NoResultsView, position: Int) {

        val cell = followRequestCells[position]

        // The cast holds because only NoResultsCell items map to NOREQUESTS.
        vhNoResults.message.text = (cell as NoResultsCell).message
    }


    private fun configureFollowRequests(vhFollowRequests: RequestsView, position: Int) {


        val cell: RequestCell = followRequestCells[position] as RequestCell

        if (cell != null) {

            // The tag records which user this row now shows. The async callbacks below compare it
            // with cell.userId and drop their result if the row has been recycled for another
            // request in the meantime.
            vhFollowRequests.itemView.tag = cell.userId
            sqlServer.getUser(cell.userId) { user, _ ->

                if (user != null && vhFollowRequests.itemView.tag == cell.userId) {

                    user.getProfilePicture(true) { url ->

                        if (vhFollowRequests.itemView.tag != cell.userId) return@getProfilePicture

                        url?.let {
                            Glide.with(IXTEDORPulse.context)
                                    .load(it)
                                    .into(vhFollowRequests.imgProfilePic)
                        } ?: run {

                            // Clearing cancels any earlier Glide load into this recycled view, so
                            // that load cannot later overwrite the default avatar set next.
                            Glide.with(IXTEDORPulse.context).clear(vhFollowRequests.imgProfilePic)
                            vhFollowRequests.imgProfilePic.setImageResource(R.drawable.profile)

                            // Default avatar colour is picked from the last digit of the user id
                            val strStartingYear = user.userId.substring(10, user.userId.length)

                            // If the text from index 10 onward does not parse as a number, no
                            // colour is set and the plain profile drawable stays. Otherwise the
                            // value mod 10 picks the colour: for example, 17 gives 7, which is
                            // orange, and 0 or 9 fall to red.
                            strStartingYear.toLongOrNull()?.let {

                                when (it % 10) {
                                    in 1..2 -> vhFollowRequests.imgProfilePic.setImageResource(R.drawable.profile_blue)
                                    in 3..4 -> vhFollowRequests.imgProfilePic.setImageResource(R.drawable.profile_green)
                                    in 5..6 -> vhFollowRequests.imgProfilePic.setImageResource(R.drawable.profile_yellow)
                                    in 7..8 -> vhFollowRequests.imgProfilePic.setImageResource(R.drawable.profile_orange)
                                    else -> vhFollowRequests.imgProfilePic.setImageResource(R.drawable.profile_red)
                                }
                            }
                        }


                        // Only ixtedorPulse shows the career badge and the verified mark. In
                        // ixtedorPulse, the verified mark shows for ixtedor and verified users. The
                        // other apps hide both images.
                        when (motiFitLib.applicationType) {

                            // Only this branch sets the badge image, and it never touches the
                            // badge's visibility. A UserType outside the three listed leaves
                            // imgVerified as the row had it before.
                            ApplicationNameType.ixtedorPulse -> {

                                vhFollowRequests.imgCareerBadge.setImageDrawable(
                                        user.careerStatus.getSmallDrawable(actContext)
                                )

                                when (user.type) {

                                    UserType.user -> {
                                        vhFollowRequests.imgVerified.visibility = View.GONE
                                    }

                                    UserType.ixtedor -> {
                                        vhFollowRequests.imgVerified.visibility = View.VISIBLE
                                    }

                                    UserType.verified -> {
                                        vhFollowRequests.imgVerified.visibility = View.VISIBLE
                                    }

                                    else -> {

                                    }
                                }
                            }

                            // basecamp and sumhiit both hide the two images. Any other application
                            // type leaves them as they were.
                            ApplicationNameType.basecamp -> {

                                vhFollowRequests.imgCareerBadge.visibility = View.GONE
                                vhFollowRequests.imgVerified.visibility = View.GONE
                            }

                            ApplicationNameType.sumhiit -> {

                                vhFollowRequests.imgCareerBadge.visibility = View.GONE
                                vhFollowRequests.imgVerified.visibility = View.GONE
                            }
                        }

                    }

                }


            }


            // Name and handle come straight from the cell, so they appear at once while the user
            // lookup above is still pending.
            vhFollowRequests.lblName.text = cell.name
            vhFollowRequests.lblHandle.text = cell.handle


            // Each bind replaces this listener, so a recycled row acts on the cell it currently
            // shows.
            vhFollowRequests.btnAccept.setOnClickListener {


                // The progress overlay stays up until the request responds.
                vhFollowRequests.progressBackground.visibility = View.VISIBLE

                // The overlay is hidden first, whatever the outcome. An error is logged and, if it
                // has a message, toasted. Success is checked separately, so both parts may run for
                // one answer.
                sqlServer.acceptFollowRequest(cell.userId) { success, error ->

                    vhFollowRequests.progressBackground.visibility = View.GONE

                    error?.let {

                        motiFitLib.debugLog("acceptFollowRequest Error: ${it.message}")
                        it.message?.let { msg -> Toast.makeText(actContext, msg, Toast.LENGTH_LONG).show() }
                    }

                    if (success) {

                        // cell.name fills the string's placeholder, so the toast names the user
                        // who was accepted.
                        Toast.makeText(
                                actContext,
                                actContext.getString(R.string.SocialNameAddedFollower, cell.name),
                                Toast.LENGTH_LONG
                        ).show()

                        // After a success the requests are fetched again, and the broadcast goes
                        // out once that call answers, whatever its result.
                        sqlServer.getFollowRequests { _, _ ->

                            IXTEDORPulse.broadcastCenter?.broadcastUpdate("FOLLOW_REQUESTS_UPDATED")
                        }
                    }
                }
            }

            // Deny follows the same flow as accept, except that the overlay is hidden only after
            // the error handling and a debug log of the success flag.
            vhFollowRequests.btnDeny.setOnClickListener {

                vhFollowRequests.progressBackground.visibility = View.VISIBLE

                sqlServer.deleteFollowRequest(cell.userId) { success, error ->

                    error?.let {

                        motiFitLib.debugLog("deleteFollowRequest Error: ${it.message}")
                        it.message?.let { msg -> Toast.makeText(actContext, msg, Toast.LENGTH_LONG).show() }
                    }

                    motiFitLib.debugLog("deleteFollow: $success")

                    vhFollowRequests.progressBackground.visibility = View.GONE

                    if (success) {



                        // cell.name fills the placeholder here, as in the accept toast.
                        Toast.makeText(
                                actContext,
                                actContext.getString(R.string.SocialNameFollowerRequestDenied, cell.name),
                                Toast.LENGTH_LONG
                        ).show()

                        // The refetch and broadcast match the accept path: the broadcast is sent
                        // once the refetch answers, whether or not it succeeded.
                        sqlServer.getFollowRequests { _, _ ->

                            IXTEDORPulse.broadcastCenter?.broadcastUpdate("FOLLOW_REQUESTS_UPDATED")
                        }

                    }
                }

            }


        }

    }


}
