/*
 * Shows pending requests in one of two modes, chosen by whether sqlServer.selectedGroup is set:
 * member requests for that group, or follow requests for the current user. Each loader fills the
 * shared requestCells list inside its callback, using one RequestCell per request or a single
 * NoResultsCell when the result is empty or null. It then attaches a fresh adapter over that list.
 * A broadcast receiver, registered in onResume, clears the list and reloads it on update actions,
 * and the back button goes to the group view or the notifications screen using the same
 * selectedGroup test.
 */
package com.ixtedor.drabelor.activities.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.RequestCell
import com.ixtedor.drabelor.adapters.social.SocialFollowRequestsAdapter
import com.ixtedor.drabelor.adapters.social.SocialMemberRequestsAdapter
import com.ixtedor.drabelor.broadcastCenter.makeRequestsFilter
import com.ixtedor.drabelor.databinding.ActivitySocialRequestsBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import drabelor.SafeBroadcastReceiver

class SocialRequestsActivity: IxtedorBaseActivity() {
    private val tag = "SocialRequestsActivity"
    private var _binding: ActivitySocialRequestsBinding? = null
    private val binding: ActivitySocialRequestsBinding
        get() = _binding!!

    /**
     * Holds either RequestCell or NoResultsCell items, hence Any; the adapters are built over this
     * same list, so it has to be cleared before a reload or the old entries stay alongside the new
     * ones.
     */
    val requestCells = mutableListOf<Any>()
    lateinit var mTopToolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySocialRequestsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // The mode is fixed here, but the toolbar handler reads selectedGroup again when tapped,
        // so a change in between switches where back goes.
        if(sqlServer.selectedGroup != null){
            binding.requestsTitle.text = getString(R.string.SocialMemberRequests)
            addMembersRequestsToList()
        }else{
            binding.requestsTitle.text = getString(R.string.SocialFollowRequests)
            addFollowRequestsToList()
        }

        //Setup Toolbar
        mTopToolbar = findViewById(R.id.requestsToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // SINGLE_TOP reuses the target activity if it is already on top of the task, and finish
        // removes this screen instead of leaving it beneath.
        mTopToolbar.setNavigationOnClickListener {
            if(sqlServer.selectedGroup != null){
                val intent = Intent(IXTEDORPulse.context, SocialGroupViewActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
                finish()
            }else{
                val intent = Intent(IXTEDORPulse.context, SocialNotificationsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
                finish()
            }
        }

        motiFitLib.debugLog("$tag: onCreate")
        motiFitLib.analyticsEvent(this.tag, "Application", "ActivityOpen", "SOCIAL_REQUESTS", 1L)
    }

    /**
     * Does nothing when selectedGroup is null, leaving requestCells untouched; a null users list
     * gets the same single NoResultsCell as an empty one.
     */
    private fun addMembersRequestsToList(){
        val group = sqlServer.selectedGroup
        group?.let{
            it.group.getUserRequests { users, error ->
                val thisGroup = it.group
                users?.let{
                    if(it.isEmpty()){
                        val noFollows = NoResultsCell(getString(R.string.SocialNoMemberRequests))
                        requestCells.add(noFollows)
                        setMemberRequestsAdapter()
                    }else{
                        //add request cell for each response
                        var fullName: String
                        it.forEach {
                            fullName = "${it.firstName} ${it.lastName}"
                            // For example, firstName "Ana" and lastName "Ruiz" give the full name
                            // "Ana Ruiz"; member cells pass the group, while follow cells pass
                            // null.
                            val requestCell = RequestCell(it.userId, fullName, it.handle, thisGroup)
                            requestCells.add(requestCell)
                        }
                        setMemberRequestsAdapter()
                    }
                }?: run{
                    val noFollows = NoResultsCell(getString(R.string.SocialNoMemberRequests))
                    requestCells.add(noFollows)
                    setMemberRequestsAdapter()
                }
            }
        }
    }

    /**
     * Both actions clear requestCells first so the reload appends to an empty list rather than
     * duplicating entries.
     */
    private val requestsUpdateReceiver = object: SafeBroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action) {
                "MEMBER_REQUESTS_UPDATED" -> {
                    requestCells.clear()
                    refreshMembersDisplay()
                }
                "FOLLOW_REQUESTS_UPDATED" -> {
                    requestCells.clear()
                    refreshFollowDisplay()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the actions from makeRequestsFilter; unregistration happens only in onDestroy.
        requestsUpdateReceiver.register(this, makeRequestsFilter())
    }

    override fun onDestroy() {
        requestsUpdateReceiver.unregister(this)
        super.onDestroy()
    }

    /**
     * Each call replaces both layout manager and adapter, so the scroll position held by the
     * previous manager is lost; the refresh methods save and restore it around the reload.
     */
    fun setMemberRequestsAdapter() {
        binding.requestsRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        val adapter = SocialMemberRequestsAdapter(requestCells)
        binding.requestsRecycler.adapter = adapter
    }

    private fun setFollowAdapter() {
        binding.requestsRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        val adapter = SocialFollowRequestsAdapter(requestCells)
        binding.requestsRecycler.adapter = adapter
    }

    /**
     * Same flow as member requests, but the user comes from each request's user field and the
     * group passed to RequestCell is null.
     */
    private fun addFollowRequestsToList(){
        sqlServer.getFollowRequests { followRequests, err->
            followRequests?.let{
                if(it.isEmpty()){
                    val noFollows = NoResultsCell(getString(R.string.SocialNoFollowRequests))
                    requestCells.add(noFollows)
                    setFollowAdapter()
                }else{
                    //add request cell for each response
                    var fullName: String
                    it.forEach {
                        fullName = "${it.user.firstName} ${it.user.lastName}"
                        val requestCell = RequestCell(it.user.userId, fullName, it.user.handle, null)
                        requestCells.add(requestCell)
                    }
                    setFollowAdapter()
                }
            }?: run{
                val noFollows = NoResultsCell(getString(R.string.SocialNoFollowRequests))
                requestCells.add(noFollows)
                setFollowAdapter()
            }
        }
    }

    /**
     * Saves the scroll state before reloading and restores it onto whatever layout manager the
     * recycler has once addFollowRequestsToList returns.
     */
    private fun refreshFollowDisplay() {
        val oldScrollState = binding.requestsRecycler.layoutManager?.onSaveInstanceState()
        addFollowRequestsToList()

        binding.requestsRecycler.layoutManager?.onRestoreInstanceState(oldScrollState)
    }

    /**
     * Same save-and-restore pattern as refreshFollowDisplay, applied to member requests.
     */
    private fun refreshMembersDisplay() {
        val oldScrollState = binding.requestsRecycler.layoutManager?.onSaveInstanceState()
        addMembersRequestsToList()
        setFollowAdapter()

        binding.requestsRecycler.layoutManager?.onRestoreInstanceState(oldScrollState)
    }
}
