package com.ixtedor.drabelor.social

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialProfileViewActivity
import com.ixtedor.drabelor.adapters.SocialProfileHeaderCell
import com.ixtedor.drabelor.adapters.SocialProfileSectionCell
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** G8: another user's public profile, opened through sqlServer.selectedUser as the screens do. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileTest {
    @Before
    fun install() {
        installApp()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun selectedUsersPublicProfileShowsHeaderAndSections() {
        val (other, _) = communityUser("Viewed")
        communityUser("Viewer")
        sqlServer.selectedUser = other

        val screen = Robolectric.buildActivity(SocialProfileViewActivity::class.java).setup().get()
        val recycler = screen.findViewById<RecyclerView>(R.id.socialViewProfileRecycler)
        idleUntil { cellsOf(recycler).any { it is SocialProfileSectionCell } }
        val cells = cellsOf(recycler)
        assertEquals(other.userId, (cells.first() as SocialProfileHeaderCell).user.userId)
        assertEquals(listOf("posts"), cells.filterIsInstance<SocialProfileSectionCell>().map { it.key })
        assertEquals(other.username, screen.findViewById<TextView>(R.id.txtUserName).text.toString())
    }
}
