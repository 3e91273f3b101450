/*
 * Shows the invite code for whichever group, challenge or goal challenge sqlServer has selected,
 * and lets the user share an invite link or pick from followed users who are not yet members.
 * onCreate calls loadObject to copy code, name, status and description from the first non-null
 * selection into fields, and then lets isLoaded decide whether anything else runs. The share
 * button turns those fields into a dynamic link through firebaseDynamicLinks and sends a message
 * through a system chooser. The follower list comes from two nested asynchronous callbacks, which
 * fill followCells and call setAdapter, while a loading overlay covers the screen.
 */
package com.ixtedor.drabelor.activities.social

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.adapters.FollowerInviteCell
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.adapters.social.SocialInviteAdapter
import com.ixtedor.drabelor.databinding.ActivitySocialInviteBinding
import com.ixtedor.drabelor.firebase.firebaseDynamicLinks
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import drabelor.motifitLibShared.ApplicationNameType

/**
 * Every branch in share and loadFollowerRecylcer is chosen by inviteType, so loadObject must have
 * run before either of them.
 */
class SocialInviteActivity : IxtedorBaseActivity() {
    /**
     * Set in onCreate; the binding getter below reads it through a non-null assertion.
     */
    private var _binding: ActivitySocialInviteBinding? = null
    lateinit var mTopToolbar: Toolbar
    /**
     * Any access before onCreate inflates the layout throws a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Empty until loadObject copies the selected item's code; isLoaded treats an empty value as
     * not loaded.
     */
    var code : String = ""
    /**
     * Starts at 10, and isLoaded accepts any other value, so loadObject must overwrite it with the
     * selection's status value.
     */
    private var status = 10
    var name : String = ""
    /**
     * loadObject stores an empty string when the source description is null, so once an item is
     * loaded this is non-null and share uses it as the link description. For example, a group with
     * no description gives an empty link description rather than SocialCompeteWithfriends.
     */
    private var description : String? = null
    /**
     * Defaults to group, and loadObject overwrites it for every kind of selection it finds.
     */
    var inviteType = InviteType.group
    /**
     * Typed Any because it mixes one SocialDashboardTitles header with FollowerInviteCell rows, in
     * that order, for SocialInviteAdapter.
     */
    val followCells = mutableListOf<Any>()

    /**
     * Used both as the analytics screen name and as a prefix in debug logs.
     */
    val tag = "SocialInviteActivity"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySocialInviteBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // The back arrow only finishes this activity, returning to whatever screen started it.
        mTopToolbar = findViewById(R.id.inviteToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener {
            finish()
        }
        // Must run before isLoaded, which only checks the fields this call fills.
        loadObject()

        // The share button and follower list are set up only for a loaded item; otherwise the
        // error alert is the only action offered.
        if (isLoaded()) {
            binding.btnShareLink.setOnClickListener {
                share()
            }
            loadFollowerRecylcer()
        } else {
            motiFitLib.showAlertWithTitleCallback(getString(R.string.SettingsError), getString(R.string.SettingsSomethingWentWrong), this) {
                // Go back to main
                val intent = Intent(this, MainNavigationActivity ::class.java)
                // The alert's callback opens the main navigation screen.
                startActivity(intent)
            }
        }
        // Logged on every open, whether or not an item was loaded.
        motiFitLib.analyticsEvent(tag,"Application", "ActivityOpen", "SOCIAL_INVITE",1L)
    }

    /**
     * The elvis-run chain gives priority to group, then challenge, then goal challenge: each let
     * block ends in an assignment and so yields Unit, which is non-null, so a later source is read
     * only when the earlier selection is null. If all three are null, the fields keep their
     * defaults and isLoaded returns false.
     */
    private fun loadObject() {
        sqlServer.selectedGroup?.let {
            code = it.group.code
            binding.txtCode.setText(code)
            status = it.status.value
            name = it.group.name
            description = it.group.description ?: ""
            binding.lblCode.setText(getString(R.string.SocialGroupCode))
            inviteType = InviteType.group
        } ?: run {
            sqlServer.selectedChallenge?.let {
                code = it.challenge.code
                binding.txtCode.setText(code)
                status = it.status.value
                name = it.challenge.name
                description = it.challenge.description ?: ""
                binding.lblCode.setText(getString(R.string.SocialChallengeCode))
                inviteType = InviteType.competition
            } ?: run {
                sqlServer.selectedGoalChallenge?.let {
                    code = it.goalChallenge.code
                    binding.txtCode.setText(code)
                    status = it.status.value
                    name = it.goalChallenge.name
                    description = it.goalChallenge.shortDescription ?: ""
                    binding.lblCode.setText(getString(R.string.SocialGoalChallengeCode))
                    inviteType = InviteType.goalChallenge
                }
            }
        }
    }

    /**
     * All three fields must differ from their defaults. For example, a selected group with an
     * empty name returns false, and onCreate shows the error alert.
     */
    private fun isLoaded() : Boolean {
        return code != "" && status != 10 && name != ""
    }

    private fun share() {
        // The base link comes from a string resource, and each invite type appends its own path
        // segment and the code to it.
        val selectedLink = IXTEDORPulse.context.getString(R.string.kIxtedorUrl)
        var imgUrl : Uri? = null
        var linkDescription = getString(R.string.SocialCompeteWithfriends)
        // The title is the item name and the app name, joined by the GeneralValueDashValue format.
        val linkTitle = getString(R.string.GeneralValueDashValue, name, getString(R.string.kAppName))
        // Only ixtedorPulse gets a banner image. For the other apps imgUrl stays null unless the
        // goal challenge branch sets it.
        when(motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> { imgUrl = Uri.parse("https://app.app-vendor.example/banner_workouts.png")}
            ApplicationNameType.sumhiit -> {  }
            ApplicationNameType.basecamp -> { }
        }
        // This replaces the default text whenever description is non-null, even when it is an
        // empty string.
        description?.let {
            linkDescription  = it
        }

        // Every branch builds the link asynchronously, and the chooser opens only from inside the
        // callback, once a link exists.
        when(inviteType) {
            InviteType.group -> {
                // For example, code "ABC123" gives kIxtedorUrl followed by "/group/ABC123".
                val shareUrl = selectedLink + "/group/" + code
                // The callback checks dynamicLink and exception separately, so it can share, log,
                // or do both.
                firebaseDynamicLinks.buildDynamicLink(shareUrl, null, linkTitle, linkDescription, imgUrl) { dynamicLink, exception ->
                    dynamicLink?.let {
                        val sharingIntent = Intent(Intent.ACTION_SEND)
                        // The message format takes the name, the code and the finished dynamic
                        // link, in that order.
                        val messageBody: String = getString(R.string.SocialGroupInviteMessageLink, name, code, dynamicLink)
                        sharingIntent.type = "text/plain"
                        var title = ""
                        // The subject line is chosen per application type, from the group-specific
                        // strings.
                        when(motiFitLib.applicationType) {
                            ApplicationNameType.ixtedorPulse -> {title = getString(R.string.SocialGroupInviteIxtedor)}
                            ApplicationNameType.sumhiit -> {title = getString(R.string.SocialGroupInviteSumhiit)}
                            ApplicationNameType.basecamp -> {title = getString(R.string.SocialGroupInviteBasecamp)}
                        }
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, messageBody)
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title)
                        // This second assignment replaces "text/plain", so the intent is sent with
                        // type message/rfc822.
                        sharingIntent.type = "message/rfc822"
                        // If the chooser cannot start, the exception is only written to the debug
                        // log and nothing is shown to the user.
                        try {
                            ActivityCompat.startActivity(
                                this,
                                Intent.createChooser(sharingIntent, getString(R.string.SocialShareLinkUsing)),
                                null
                            )
                        } catch (ex: java.lang.Exception) {
                            motiFitLib.debugLog("$tag: Failed to share link", false)
                        }
                    }
                    exception?.let {
                        motiFitLib.debugLog("shareLinkButtonAction() error: ${it.message}")
                    }
                }
            }
            // The same flow as the group branch, using the "/challenge/" segment and the
            // competition message and subject strings.
            InviteType.competition -> {
                val shareUrl = selectedLink + "/challenge/" + code
                firebaseDynamicLinks.buildDynamicLink(shareUrl, null, linkTitle, linkDescription, imgUrl) { dynamicLink, exception ->
                    dynamicLink?.let {
                        val sharingIntent = Intent(Intent.ACTION_SEND)
                        val messageBody: String = getString(R.string.SocialCompetitionInviteMessageLink, name, code, dynamicLink)
                        sharingIntent.type = "text/plain"
                        var title = ""
                        when(motiFitLib.applicationType) {
                            ApplicationNameType.ixtedorPulse -> {title = getString(R.string.SocialCompetitionInviteIxtedor)}
                            ApplicationNameType.sumhiit -> {title = getString(R.string.SocialCompetitionInviteSumhiit)}
                            ApplicationNameType.basecamp -> {title = getString(R.string.SocialCompetitionInviteBasecamp)}
                        }
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, messageBody)
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title)
                        sharingIntent.type = "message/rfc822"
                        try {
                            ActivityCompat.startActivity(
                                this,
                                Intent.createChooser(sharingIntent, getString(R.string.SocialShareLinkUsing)),
                                null
                            )
                        } catch (ex: java.lang.Exception) {
                            motiFitLib.debugLog("$tag: Failed to share link", false)
                        }
                    }
                    exception?.let {
                        motiFitLib.debugLog("shareLinkButtonAction() error: ${it.message}")
                    }
                }
            }
            // The link is built only after the featured image URL arrives, and imgUrl is replaced
            // by that image for every application type. An extra URL is passed to buildDynamicLink
            // here, unlike the other two branches.
            InviteType.goalChallenge -> {
                val shareUrl = selectedLink + "/goalChallenge/" + code
                // If no goal challenge is still selected when the button is pressed, nothing is
                // shared.
                sqlServer.selectedGoalChallenge?.let {
                    it.goalChallenge.getFeaturedImageDowloadUrl { url ->
                        imgUrl = Uri.parse(url)
                        firebaseDynamicLinks.buildDynamicLink(shareUrl, null,
                            linkTitle, linkDescription, imgUrl, "https://app-vendor.example/goalChallenges/") { dynamicLink, exception ->
                            dynamicLink?.let {
                                val sharingIntent = Intent(Intent.ACTION_SEND)
                                // This branch uses the Challenge message strings, while the
                                // competition branch uses the Competition strings.
                                val messageBody: String = getString(R.string.SocialChallengeInviteMessageLink, name, code, dynamicLink)
                                sharingIntent.type = "text/plain"
                                var title = ""
                                when(motiFitLib.applicationType) {
                                    ApplicationNameType.ixtedorPulse -> {title = getString(R.string.SocialChallengeInviteIxtedor)}
                                    ApplicationNameType.sumhiit -> {title = getString(R.string.SocialChallengeInviteSumhiit)}
                                    ApplicationNameType.basecamp -> {title = getString(R.string.SocialChallengeInviteBasecamp)}
                                }
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, messageBody)
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title)
                                sharingIntent.type = "message/rfc822"
                                try {
                                    ActivityCompat.startActivity(
                                        this,
                                        Intent.createChooser(sharingIntent, getString(R.string.SocialShareLinkUsing)),
                                        null
                                    )
                                } catch (ex: java.lang.Exception) {
                                    motiFitLib.debugLog("$tag: Failed to share link", false)
                                }
                            }
                            exception?.let {
                                motiFitLib.debugLog("shareLinkButtonAction() error: ${it.message}")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the followed users who are not yet members of the selected item. It first fetches the
     * current user's following list, then the member list for the branch chosen by inviteType, and
     * filters one list against the other.
     */
    private fun loadFollowerRecylcer() {

        // The overlay is hidden again when there is no user or nobody is followed, in the member
        // callbacks, or in setAdapter().
        binding.loadingLayout.visibility = View.VISIBLE

        // Get a list of followers not a member of the group
        val usersToAdd = mutableListOf<FollowerInviteCell>()
        // With no current user the overlay is hidden and the list stays empty.
        if (sqlServer.getCurrentUser() == null) binding.loadingLayout.visibility = View.GONE
        sqlServer.getCurrentUser()?.let { currentUser ->
            currentUser.getFollowersAndFollowing(false) { followers, following, _ ->
                if (following.isNullOrEmpty()) binding.loadingLayout.visibility = View.GONE
                following?.let { following ->
                    if (following.isNotEmpty()) {
                        // If the selection that matches inviteType is null here, no member request
                        // is made and the overlay stays visible.
                        when (inviteType) {
                            InviteType.group -> {
                                // Get members for group
                                sqlServer.selectedGroup?.let { selectedGroup ->
                                    selectedGroup.group.getMemberList(false) { members, error ->
                                        usersToAdd.clear()
                                        members?.let { members ->
                                            // Check following against group
                                            following.forEach { following ->
                                                var shouldAdd = true
                                                // Every member is compared with each followed user,
                                                // so the work grows as followers times members.
                                                members.forEach     inner@{ user ->
                                                    if (following.user.userId == user.userId) {
                                                        shouldAdd = false
                                                    }
                                                }
                                                // contains compares a new FollowerInviteCell with
                                                // the listed ones through FollowerInviteCell's
                                                // equals, so duplicates are skipped only as far as
                                                // that equals matches them.
                                                if (shouldAdd && !usersToAdd.contains(FollowerInviteCell(following, selectedGroup.group.groupId, inviteType))) {
                                                    usersToAdd.add(FollowerInviteCell(following, selectedGroup.group.groupId, inviteType))
                                                }
                                            }
                                            // If we have users to add then populate
                                            if (usersToAdd.isNotEmpty()) {
                                                followCells.clear()
                                                followCells.add(SocialDashboardTitles(getString(R.string.SocialInviteFollower)))
                                                followCells.addAll(usersToAdd)
                                                setAdapter()
                                            }
                                        }
                                        // Runs whether or not members is null, so a failed member
                                        // request still removes the overlay.
                                        binding.loadingLayout.visibility = View.GONE
                                    }
                                }
                            }
                            // Same filtering as the group branch, but the cells carry the
                            // challengeId.
                            InviteType.competition -> {
                                // Get members for challenge
                                sqlServer.selectedChallenge?.let { selectedChallenge ->
                                    selectedChallenge.challenge.getMemberList(false) { members, error ->
                                        usersToAdd.clear()
                                        members?.let { members ->
                                            // Check following against members
                                            following.forEach { following ->
                                                var shouldAdd = true
                                                members.forEach     inner@{ user ->
                                                    if (following.user.userId == user.userId) {
                                                        shouldAdd = false
                                                    }
                                                }
                                                if (shouldAdd && !usersToAdd.contains(FollowerInviteCell(following, selectedChallenge.challenge.challengeId, inviteType))) {
                                                    usersToAdd.add(FollowerInviteCell(following, selectedChallenge.challenge.challengeId, inviteType))
                                                }
                                            }
                                            // If we have users to add then populate
                                            if (usersToAdd.isNotEmpty()) {
                                                followCells.clear()
                                                followCells.add(SocialDashboardTitles(getString(R.string.SocialInviteFollower)))
                                                followCells.addAll(usersToAdd)
                                                setAdapter()
                                            }
                                        }
                                        binding.loadingLayout.visibility = View.GONE
                                    }
                                }
                            }
                            // Same filtering again, with cells carrying the goalChallengeId.
                            InviteType.goalChallenge -> {
                                // Get members for challenge
                                sqlServer.selectedGoalChallenge?.let { selectedGoalChallenge ->
                                    selectedGoalChallenge.goalChallenge.getMemberList(false) { members, error ->
                                        usersToAdd.clear()
                                        members?.let { members ->
                                            // Check following against members
                                            following.forEach { following ->
                                                var shouldAdd = true
                                                members.forEach     inner@{ user ->
                                                    if (following.user.userId == user.userId) {
                                                        shouldAdd = false
                                                    }
                                                }
                                                if (shouldAdd && !usersToAdd.contains(FollowerInviteCell(following,
                                                        selectedGoalChallenge.goalChallenge.goalChallengeId, inviteType))) {
                                                    usersToAdd.add(FollowerInviteCell(following, selectedGoalChallenge.goalChallenge.goalChallengeId, inviteType))
                                                }
                                            }
                                            // If we have users to add then populate
                                            if (usersToAdd.isNotEmpty()) {
                                                followCells.clear()
                                                followCells.add(SocialDashboardTitles(getString(R.string.SocialInviteFollower)))
                                                followCells.addAll(usersToAdd)
                                                setAdapter()
                                            }
                                        }
                                        binding.loadingLayout.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call creates a new layout manager and a new SocialInviteAdapter over followCells, so
     * the adapter sees the header and rows exactly as the member callback left them.
     */
    fun setAdapter() {
        binding.followerRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        val adapter = SocialInviteAdapter(followCells)
        binding.followerRecycler.adapter = adapter
        // Hiding the overlay here covers the case where the list is populated, before the caller
        // hides it again.
        binding.loadingLayout.visibility = View.GONE
    }

}
