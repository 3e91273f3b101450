/*
 * Tests the basecamp challenge buy page. install seeds an active challenge with member, non-member
 * and employee prices, a description and a confirmation template, plus a stored card ending 4242;
 * signOut clears all of it, resets the membership and logs out. The first tests check the price
 * line for each case, the confirmation dialog, and that non-members cannot buy. One test starts
 * from an empty state and signs in through onboarding. It then waits for the challenge, card
 * lookup and membership to load, follows the Workouts tab banner into the buy page and checks that
 * a member without a card cannot buy.
 */
package com.ixtedor.drabelor.classes

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.BasecampTestRunner
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.basecamp.BasecampBuyPageActivity
import com.ixtedor.drabelor.adapters.ChallengeBanner
import com.ixtedor.drabelor.adapters.WorkoutsTabAdapter
import com.ixtedor.drabelor.basecamp.MarianaTekPaymentOption
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.basecamp.MarianatekChallengeDefinition
import com.ixtedor.drabelor.basecamp.MarianatekChallengeDefinitionBuy
import com.ixtedor.drabelor.basecamp.MarianatekChallengeDefinitionGeneral
import com.ixtedor.drabelor.basecamp.MarianatekChallengeDefinitionPrices
import com.ixtedor.drabelor.firebase.FirebaseMarianaTekMembership
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.social.layOut
import com.marianatek.server.MarianaTek
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** H8: the event-challenge buy page prices by membership and lets only members with a stored card buy. */
@RunWith(BasecampTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChallengePurchaseTest {
    @Before
    fun install() {
        installApp()
        firebaseServer.activeBasecampChallengeDefinition = MarianatekChallengeDefinition().apply {
            challengeSqlId = "880"
            general = MarianatekChallengeDefinitionGeneral().apply { termsAndConditionsString = "See the studio terms." }
            prices = MarianatekChallengeDefinitionPrices().apply {
                memberPriceString = "39.99"; nonMemberPriceString = "99.99"; employeePriceString = "14.99"
            }
            buy = MarianatekChallengeDefinitionBuy().apply { sheetDescription = "Six weeks of classes."; buyProceedMessage = "Pay {priceString} with the card ending {cardLastFourDigits}?" }
        }
        // paymentOptionSet is the flag the catalogue test waits on for the card lookup; it is set
        // here together with a card, as after a finished lookup.
        MarianaTekServer.paymentOptionSet = true
        MarianaTekServer.paymentOption = MarianaTekPaymentOption(mapOf("id" to "card-1", "last_four" to "4242"))
    }

    @After
    fun signOut() {
        firebaseServer.activeBasecampChallengeDefinition = null
        MarianaTekServer.paymentOptionSet = false
        MarianaTekServer.paymentOption = null
        appSettings.marianaTekMembership = null
        logOut()
    }

    /**
     * Collects the text of every TextView in the tree depth-first, starting with the view itself.
     */
    private fun texts(v: View): List<String> =
        (if (v is TextView) listOf(v.text.toString()) else listOf()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOf())

    @Test
    fun memberSeesTheMemberPriceAndIsAskedToConfirmWithTheStoredCard() {
        // This test treats a membership built with true as a member, so the member price applies.
        appSettings.marianaTekMembership = FirebaseMarianaTekMembership(true, null, null)
        val page = Robolectric.buildActivity(BasecampBuyPageActivity::class.java).setup().get()
        // The member price "39.99" is expected as "$39.99 + tax." at the start of the description.
        assertTrue(page.findViewById<TextView>(R.id.txtDescription).text.startsWith("$39.99 + tax."))

        page.findViewById<View>(R.id.bannerButton).performClick()

        val dialog = ShadowDialog.getLatestDialog()
        // The confirmation fills {priceString} with "$39.99 + tax" and {cardLastFourDigits} with
        // the stored card's "4242".
        assertTrue("Pay $39.99 + tax with the card ending 4242?" in texts(dialog.window!!.decorView))
    }

    @Test
    fun challengeWithoutPricesOrTermsShowsTheDefaultPrice() {
        // This removes both the general and the prices blocks from the seeded challenge, and the
        // page is then expected to show $99.99 followed by the sheet description.
        firebaseServer.activeBasecampChallengeDefinition!!.apply { general = null; prices = null }
        val page = Robolectric.buildActivity(BasecampBuyPageActivity::class.java).setup().get()
        assertEquals("$99.99 + tax. Six weeks of classes.", page.findViewById<TextView>(R.id.txtDescription).text.toString())
    }

    /** From the catalogue: the Workouts tab's banner opens the active challenge's buy page, where a member the billing service has no card for cannot buy. */
    @Test
    fun workoutsTabBannerOpensTheBuyPageWhereAMemberWithoutAStoredCardCannotBuy() {
        // Clears the seeded challenge and card so both come only from the sign-in and the loading
        // that follows.
        firebaseServer.activeBasecampChallengeDefinition = null
        MarianaTekServer.paymentOptionSet = false
        MarianaTekServer.paymentOption = null
        MarianaTek.reset()
        logInFromOnboarding()
        val screen = Robolectric.buildActivity(MainNavigationActivity::class.java).setup()
        // Waits until the challenge, the finished card lookup and the membership are all known,
        // with 20000 passed as the limit.
        idleUntil(20000) { firebaseServer.activeBasecampChallengeDefinition != null && MarianaTekServer.paymentOptionSet && appSettings.marianaTekMembership != null }
        // the tab is drawn again when the member comes back to the app, once the membership is known
        val main = screen.pause().resume().get()
        val recycler = main.findViewById<RecyclerView>(R.id.workoutRecycler)
        // The adapter and its items arrive asynchronously, so this waits until a ChallengeBanner
        // is among the tab's options.
        idleUntil { (recycler.adapter as? WorkoutsTabAdapter)?.workoutsTabOptions?.any { it is ChallengeBanner } == true }
        // RecyclerView binds view holders only during layout, so without this pass
        // findViewHolderForAdapterPosition would return null.
        layOut(recycler)
        val banner = recycler.findViewHolderForAdapterPosition((recycler.adapter as WorkoutsTabAdapter).workoutsTabOptions.indexOfFirst { it is ChallengeBanner })!!.itemView
        // the card and its footer show once their pictures have loaded
        assertTrue(idleUntil { listOf(R.id.card, R.id.cardFooter).all { banner.findViewById<View>(it).visibility == View.VISIBLE } })
        assertEquals("$19.00 + Tax. Take as many classes as you can: prizes at 10 and 20 classes.", banner.findViewById<TextView>(R.id.txtSubtitle).text.toString())

        banner.findViewById<View>(R.id.bannerButton).performClick()
        // The intent the banner started is passed into buildActivity, so the buy page gets the
        // same extras.
        val page = Robolectric.buildActivity(BasecampBuyPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("Join Class Climb", page.findViewById<TextView>(R.id.txtTitle).text.toString())
        // the header shows once its picture has loaded
        assertTrue(idleUntil { page.findViewById<View>(R.id.cardHeader).visibility == View.VISIBLE && page.findViewById<View>(R.id.bannerImage).background != null })
        // No card was found for this member, so the buy button is hidden and joining is disabled.
        assertEquals(null, MarianaTekServer.paymentOption)
        assertEquals(View.GONE, page.findViewById<View>(R.id.bannerButton).visibility)
        assertFalse(page.findViewById<View>(R.id.btnJoinChallenge).isEnabled)
    }

    @Test
    fun nonMemberCannotBuy() {
        val page = Robolectric.buildActivity(BasecampBuyPageActivity::class.java).setup().get()
        // With no membership set, the buy button is hidden and the join button is disabled with a
        // contact-the-studio label.
        assertEquals(View.GONE, page.findViewById<View>(R.id.bannerButton).visibility)
        assertFalse(page.findViewById<View>(R.id.btnJoinChallenge).isEnabled)
        assertEquals("Contact the studio to join", page.findViewById<TextView>(R.id.btnJoinChallenge).text.toString())
    }
}
