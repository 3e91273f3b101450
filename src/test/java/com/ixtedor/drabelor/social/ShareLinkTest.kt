package com.ixtedor.drabelor.social

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.social.SocialCreateGroupActivity
import com.ixtedor.drabelor.activities.social.SocialGroupViewActivity
import com.ixtedor.drabelor.activities.social.SocialInviteActivity
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.globalShared
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** G20 sharing: a group's invite link goes out through the share sheet, and the link, opened by another user, opens the group. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShareLinkTest {
    @Before
    fun install() {
        installApp()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun sharedGroupLinkOpensTheGroupForAnotherUser() {
        communityUser("Sharer")
        val name = "Rowers ${System.nanoTime() % 100000}"
        val create = Robolectric.buildActivity(SocialCreateGroupActivity::class.java).setup().get()
        create.findViewById<EditText>(R.id.txtGroupName).setText(name)
        create.findViewById<android.view.View>(R.id.btnCreateGroup).performClick()
        idleUntil { sqlServer.currentUserGroups?.any { it.group.name == name } == true }
        val group = sqlServer.currentUserGroups!!.first { it.group.name == name }
        sqlServer.selectedGroup = group

        val invite = Robolectric.buildActivity(SocialInviteActivity::class.java).setup().get()
        invite.findViewById<android.view.View>(R.id.btnShareLink).performClick()
        idleUntil { shadowOf(invite).peekNextStartedActivity() != null }
        val chooser = shadowOf(invite).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val link = Regex("https://\\S+").find(send.getStringExtra(Intent.EXTRA_TEXT)!!)!!.value

        // another user taps the link: Android opens Main with it
        communityUser("Guest")
        appSettings.onboardingCompleted = true
        appSettings.needToShowWhatsNew = false
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SocialGroupViewActivity::class.java.name, opened.component?.className)
        assertEquals(group.group.groupId, globalShared.targetGroupId)
        val screen = Robolectric.buildActivity(SocialGroupViewActivity::class.java, opened).setup().get()
        assertEquals(name, screen.findViewById<TextView>(R.id.txtGroupName).text.toString())
    }
}
