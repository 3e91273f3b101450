package com.ixtedor.drabelor.classes

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingActivity
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.idleUntil
import net.openid.appauth.AuthorizationManagementActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

/*
 * What the basecamp tests share: the gym member's log-in through MarianaTek's sign-in, as a device
 * completes it, and the Classes tab of the main screen.
 */

/**
 * What the device does after [from] starts AppAuth's sign-in for a result: AppAuth's activity hands
 * the authorize page to the browser, which opens it and follows the server's redirect to the app's
 * redirect activity (as the manifest routes it); AppAuth answers the result and [from] gets it.
 */
fun completeSignInInBrowser(from: Activity) {
    val request = shadowOf(from).nextStartedActivityForResult
    shadowOf(from).nextStartedActivity // the same start, as the plain list of started activities holds it too
    val manager = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request.intent).setup()
    val page = (URL(shadowOf(manager.get()).nextStartedActivity.dataString).openConnection() as HttpURLConnection)
    page.instanceFollowRedirects = false
    val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE)
    val receiver = from.packageManager.resolveActivity(redirect, 0)!!.activityInfo.name
    val handled = shadowOf(Robolectric.buildActivity(Class.forName(receiver).asSubclass(Activity::class.java), redirect).create().get()).nextStartedActivity
    manager.pause().stop().newIntent(handled).restart().start().resume()
    shadowOf(from).receiveResult(request.intent, shadowOf(manager.get()).resultCode, shadowOf(manager.get()).resultIntent)
}

/** The member logs in from the onboarding screen (A2) and is signed in to the app; returns the screen it goes on to. */
fun logInFromOnboarding(): Intent? {
    val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
    onboarding.findViewById<View>(R.id.btnLogin).performClick()
    completeSignInInBrowser(onboarding)
    idleUntil(20000) { shadowOf(onboarding).peekNextStartedActivity() != null }
    return shadowOf(onboarding).nextStartedActivity
}

/** The main screen's Classes tab once the home gym's week has loaded, turned to the day [daysAhead] from today. */
fun openSchedule(daysAhead: Int): View {
    val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
    idleUntil { appSettings.basecampLocationId != null }
    main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.classBookingTab
    idleUntil(20000) { MarianaTekServer.selectedGym?.dailyClassList != null }
    val schedule = (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!.requireView()
    val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
    schedule.findViewById<TabLayout>(R.id.datePickerHorizontal).getTabAt(today + daysAhead)!!.customView!!.performClick()
    return schedule
}

/** The schedule's class rows, laid out as the screen shows them. */
fun classRows(schedule: View): List<View> = schedule.findViewById<RecyclerView>(R.id.classBookingRecycler).run {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    (0 until childCount).map { getChildAt(it) }
}

fun classRow(schedule: View, name: String) = classRows(schedule).first { it.findViewById<TextView>(R.id.txtClassName).text == name }

/** Undoes what a log-in leaves in the process: the stored sign-ins and the gym picked. */
fun logOut() {
    MarianaTekServer.selectedGym = null
    MarianaTekServer.gyms = mutableListOf()
    appSettings.marianaTekAuthorization = null
    appSettings.basecampLocationId = null
    IXTEDORPulse.mAuth.signOut()
}
