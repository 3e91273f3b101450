/*
 * Builds screens whose layouts come through data binding or view binding. It also calls the pace
 * and colour helpers on the shared motiFitLib object and checks what they read from app resources.
 * Backgrounds are compared by the resource id the drawable came from, not by pixels. One test
 * stores a challenge definition on the shared firebaseServer object, and teardown clears it so it
 * can't reach other tests.
 */
package com.ixtedor.drabelor.screens

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.basecamp.BasecampInvitePageActivity
import com.ixtedor.drabelor.activities.social.SocialViewFollowersFollowingActivity
import com.ixtedor.drabelor.adapters.social.SocialFollowersFollowingAdapter
import com.ixtedor.drabelor.basecamp.MarianatekChallengeDefinition
import com.ixtedor.drabelor.basecamp.MarianatekChallengeDefinitionInvite
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.installApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Screens inflated through data binding and view binding, and resources read back through the app's code. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BindingAndResourcesTest {
    @Before
    fun install() {
        installApp()
    }

    @After
    fun signOut() {
        firebaseServer.activeBasecampChallengeDefinition = null
        IXTEDORPulse.mAuth.signOut()
    }

    /**
     * createdFromResId is the resource id Robolectric records when it loads a drawable, so two
     * buttons can be told apart by their drawable ids.
     */
    private fun backgroundRes(view: View) = shadowOf(view.background).createdFromResId

    @Test
    fun dataBoundFollowersScreenOpensOnFollowingAndSwitchesToFollowers() {
        val intent = Intent(IXTEDORPulse.context, SocialViewFollowersFollowingActivity::class.java)
            .putExtra("followerMode", false)
        // followerMode false opens on the following side, shown by the second option holding the
        // primary background.
        val activity = Robolectric.buildActivity(SocialViewFollowersFollowingActivity::class.java, intent).setup().get()
        val option1 = activity.findViewById<TextView>(R.id.txtOption1)
        val option2 = activity.findViewById<TextView>(R.id.txtOption2)
        assertEquals(R.drawable.rounded_primary_button, backgroundRes(option2))
        assertEquals(R.drawable.rounded_accent2_button, backgroundRes(option1))

        // Tapping the first option swaps the two backgrounds, and the list keeps its followers
        // adapter.
        option1.performClick()
        assertEquals(R.drawable.rounded_primary_button, backgroundRes(option1))
        assertEquals(R.drawable.rounded_accent2_button, backgroundRes(option2))
        assertTrue(activity.findViewById<RecyclerView>(R.id.recyclerView).adapter is SocialFollowersFollowingAdapter)
    }

    @Test
    fun viewBoundInvitePageShowsTheActiveChallengeTexts() {
        // Only the card and sheet titles are set, so every other invite field keeps its default.
        firebaseServer.activeBasecampChallengeDefinition = MarianatekChallengeDefinition().apply {
            invite = MarianatekChallengeDefinitionInvite().apply {
                cardTitle = "Summer Sweat"
                sheetTitle = "Bring a buddy"
            }
        }
        val activity = Robolectric.buildActivity(BasecampInvitePageActivity::class.java).setup().get()
        assertEquals("Summer Sweat", activity.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertEquals("Bring a buddy", activity.findViewById<TextView>(R.id.challengeDetailTitle1).text.toString())
        // No action title given: the button falls back to "INVITE".
        assertEquals("INVITE", activity.findViewById<TextView>(R.id.bannerButton).text.toString())
        // Parts with no text given are hidden, the subtitle as INVISIBLE and the second detail
        // title as GONE. The loaded content shows and the loading layout hides.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.txtSubtitle).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.challengeDetailTitle2).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.scrollView).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.loadingLayout).visibility)
    }

    @Test
    fun paceStringIsFormattedThroughTheAppStrings() {
        // 4 m/s is 250 s per km and about 402 s per mile.
        assertEquals("4:10 /km", motiFitLib.convSpeedToPaceString(4.0, true))
        // 250 s is 4 min 10 s. A mile of 1609.344 m takes about 402.3 s, shown as 6:42, so only
        // whole seconds appear.
        assertEquals("6:42 /mi", motiFitLib.convSpeedToPaceString(4.0, false))
    }

    @Test
    fun heartRateZoneColoursResolveToTheZonePalette() {
        val context = IXTEDORPulse.context
        // One beat above the zone 5 threshold falls in the top zone, and 0 falls in the bottom
        // zone. !! fails the test if either call returns no colour resource.
        val top = ContextCompat.getColor(context, motiFitLib.getHeartRateZoneColorFromHeartRate(userSettings.hrZone5Threshold + 1)!!)
        val bottom = ContextCompat.getColor(context, motiFitLib.getHeartRateZoneColorFromHeartRate(0)!!)
        // These hex literals are Long in Kotlin, so toInt turns them into the signed ARGB ints
        // that getColor returns.
        assertEquals(0xFFE53935.toInt(), top)
        assertEquals(0xFF9E9E9E.toInt(), bottom)
    }
}
