/*
 * Lists a group's pending join requests, or a no-results message, in a RecyclerView. RequestCell
 * items map to MEMBERREQUESTS (0) and NoResultsCell items to NOREQUESTS (1), and unknown items get
 * -1 with the no-results layout. The Accept and Deny buttons fetch the requesting user through
 * sqlServer.getUser, then accept or remove that user in the cell's group. On success they
 * broadcast MEMBER_REQUESTS_UPDATED so listeners can rebuild the list. actContext is captured
 * during onCreateViewHolder and read during bind, which relies on RecyclerView creating a holder
 * before binding it.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.NoResultsView
import com.ixtedor.drabelor.adapters.RequestCell
import com.ixtedor.drabelor.adapters.RequestsView
import com.ixtedor.drabelor.firebase.sqlServer

class SocialMemberRequestsAdapter(private var memberRequestCells: List<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "SocialMemberRequestsAdapter"
    private var MEMBERREQUESTS: Int = 0
    private val NOREQUESTS: Int = 1
    /**
     * Set from the parent's context in each onCreateViewHolder call and used only to resolve the
     * red tint color while binding request cells.
     */
    private lateinit var actContext: Context

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            MEMBERREQUESTS -> configureMemberRequests(holder as RequestsView, position)
            // A holder of type -1 matches neither branch, so its no-results message is never set.
            NOREQUESTS -> configureNoResults(holder as NoResultsView, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val vh: RecyclerView.ViewHolder
        this.actContext = parent.context
        when (viewType) {
            MEMBERREQUESTS -> {
                val vRequests = inflater.inflate(
                        R.layout.cell_social_request,
                        parent, false)
                vh = RequestsView(vRequests)
            }
            NOREQUESTS -> {
                val vSectionNoResults = inflater.inflate(
                        R.layout.cell_social_no_results,
                        parent, false)
                vh = NoResultsView(vSectionNoResults)
            }
            else -> {
                val vSectionNoResults = inflater.inflate(R.layout.cell_social_no_results, parent, false)
                vh = NoResultsView(vSectionNoResults)
            }
        }

        return vh
    }

    override fun getItemViewType(position: Int): Int {
        return when(memberRequestCells[position]) {
            is RequestCell -> MEMBERREQUESTS
            is NoResultsCell -> NOREQUESTS
            else-> -1
        }
    }

    override fun getItemCount(): Int {
        return memberRequestCells.size
    }

    // -------------------------------------------- //
    // BIND DYNAMIC CONTENT CELLS CELLS
    // -------------------------------------------- //
    private fun configureNoResults(vhNoResults: NoResultsView, position: Int) {
        // The cast holds because only NoResultsCell items get the NOREQUESTS view type.
        val noResultCell = memberRequestCells[position] as NoResultsCell
        vhNoResults.message.text = noResultCell.message

    }
    private fun configureMemberRequests(vhMemberRequests: RequestsView, position: Int) {

        val memberRequestCell = memberRequestCells[position] as RequestCell
        // Set filter color
        val redColor: Int = ContextCompat.getColor(actContext, R.color.kGuiColorRed)
        val colorFilter = PorterDuffColorFilter(redColor, PorterDuff.Mode.SRC_ATOP)
        vhMemberRequests.imgProfilePic.colorFilter = colorFilter

        vhMemberRequests.lblName.text = memberRequestCell.name
        vhMemberRequests.lblHandle.text = memberRequestCell.handle

        // Request person pressed
        vhMemberRequests.btnAccept.setOnClickListener {
            // The group is read from the cell when tapped, and a null group makes the button do
            // nothing.
            val group = memberRequestCell.group
            if(group != null) {
                // The user is looked up by userId on each tap. A null user ends the chain silently
                // because the error argument is ignored.
                sqlServer.getUser(memberRequestCell.userId) { user, _ ->
                    if(user != null) {
                        group.acceptGroupUser(user = user) { success, _ ->
                            if (success) {
                                // The broadcast fires only when acceptGroupUser reports success,
                                // so a failure leaves the list unchanged with no message.
                                IXTEDORPulse.broadcastCenter?.broadcastUpdate(action ="MEMBER_REQUESTS_UPDATED")
                            }
                        }
                    }
                }
            }
        }
        // Deny follows the same lookup and broadcast path as Accept but removes the user with
        // deleteGroupUser.
        vhMemberRequests.btnDeny.setOnClickListener {
            val group = memberRequestCell.group
            if(group != null) {
                sqlServer.getUser(memberRequestCell.userId) { user, _ ->
                    if(user != null) {
                        group.deleteGroupUser(user = user) { success, _ ->
                            if(success) {
                                IXTEDORPulse.broadcastCenter?.broadcastUpdate(action ="MEMBER_REQUESTS_UPDATED")
                            }
                        }
                    }
                }
            }
        }
    }
}
