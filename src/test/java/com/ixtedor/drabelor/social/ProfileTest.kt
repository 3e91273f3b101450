/*
 * Exercises the community profile screens end to end: viewing another user's profile, editing the
 * own name, bio, privacy, height and birth date, badges and the monthly career cell earned by a
 * saved workout, and cancelling a follow request, plus two adapter binds checked on their own.
 * Tests choose whose profile opens by setting sqlServer.selectedUser before the screen is built,
 * where null means the signed-in user's own profile. They follow navigation from screen to screen
 * by building each next activity from the intent the shadow application recorded. Server results
 * arrive asynchronously, so each check first waits with idleUntil for the cells or values it
 * expects.
 */
package com.ixtedor.drabelor.social

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.activities.social.SocialProfileViewActivity
import com.ixtedor.drabelor.adapters.SocialProfileHeaderCell
import com.ixtedor.drabelor.adapters.SocialProfileSectionCell
import com.ixtedor.drabelor.adapters.LoadingView
import com.ixtedor.drabelor.adapters.social.SocialProfilePostsAdapter
import com.ixtedor.drabelor.sql.UserStatusType
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import com.ixtedor.drabelor.activities.social.SocialEditBioActivity
import com.ixtedor.drabelor.activities.social.SocialEditNameActivity
import com.ixtedor.drabelor.activities.social.SocialEditProfileActivity
import com.ixtedor.drabelor.adapters.BadgeSectionHeader
import com.ixtedor.drabelor.adapters.BadgeSectionHeaderView
import com.ixtedor.drabelor.adapters.social.SocialProfileViewAdapter
import com.ixtedor.drabelor.viewModels.SocialProfileViewModel
import com.ixtedor.drabelor.adapters.SettingNoIcon
import com.ixtedor.drabelor.adapters.SettingSwitch
import com.ixtedor.drabelor.firebase.userSettings
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.ixtedor.drabelor.activities.social.SocialUserBadgeActivity
import com.ixtedor.drabelor.activities.social.SocialViewBadgesActivity
import com.ixtedor.drabelor.adapters.SocialBadgeCell
import com.ixtedor.drabelor.adapters.SocialProfileCareerCell
import com.ixtedor.drabelor.adapters.SocialProfileCareerNoWorkoutsCell
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.firebaseServer
import drabelor.getLocalizedDateMediumString
import drabelor.motifitLibShared.WorkoutState
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import java.util.Calendar
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
        // Set before the screen is built, as the screens do before opening a profile; the header
        // cell is then expected to carry this user's id.
        sqlServer.selectedUser = other

        val screen = Robolectric.buildActivity(SocialProfileViewActivity::class.java).setup().get()
        val recycler = screen.findViewById<RecyclerView>(R.id.socialViewProfileRecycler)
        // Section cells arrive with the server load, so their presence shows the list is filled
        // before it is read.
        idleUntil { cellsOf(recycler).any { it is SocialProfileSectionCell } }
        val cells = cellsOf(recycler)
        assertEquals(other.userId, (cells.first() as SocialProfileHeaderCell).user.userId)
        // Exactly one section, keyed posts, is expected on another user's profile.
        assertEquals(listOf("posts"), cells.filterIsInstance<SocialProfileSectionCell>().map { it.key })
        assertEquals(other.username, screen.findViewById<TextView>(R.id.txtUserName).text.toString())
    }

    /** G9: a first name left empty is refused; the edit name screen stays open to correct it. */
    @Test
    fun emptiedFirstNameKeepsTheEditNameScreenOpen() {
        communityUser("Namer")
        val name = Robolectric.buildActivity(SocialEditNameActivity::class.java).setup().get()
        name.findViewById<EditText>(R.id.txtFirstName).setText("")
        name.findViewById<View>(R.id.txtSave).performClick()
        // idleUntil returns false when its condition never holds within the timeout, so this
        // asserts that the screen was still open once the timeout ran out.
        assertFalse(idleUntil(2000) { name.isFinishing })
    }

    /** G9/E4: from the own profile's Edit (opened from the main screen), the name, bio, privacy and height are changed; signed in again, the profile shows them. */
    @Test
    fun editedNameBioPrivacyAndHeightStayWithTheAccount() {
        val (_, email) = communityUser("Editor")
        // null opens the signed-in user's own profile. Metric distance makes the height row read
        // in centimeters, which the check after the height pick relies on.
        sqlServer.selectedUser = null
        userSettings.isMetricDistance = true
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // the profile opens from the main screen, which stays below and hears each settings update
        appSettings.onboardingCompleted = true
        appSettings.needToShowWhatsNew = false
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        // Drops any start recorded while the main screen was set up, so nextStartedActivity below
        // is the one the profile tap launched.
        app.clearNextStartedActivities()
        main.findViewById<View>(R.id.imgProfile).performClick()
        val profile = Robolectric.buildActivity(SocialProfileViewActivity::class.java, app.nextStartedActivity).setup().get()
        profile.findViewById<View>(R.id.txtEdit).performClick()
        val edit = Robolectric.buildActivity(SocialEditProfileActivity::class.java, app.nextStartedActivity).setup()
        val list = edit.get().findViewById<RecyclerView>(R.id.editProfileRecycler)
        // Looks the row up again on each call by the key of its setting cell, whether it is a
        // plain row or a switch row.
        fun row(key: String) = itemAt(list) { (it as? SettingNoIcon)?.key == key || (it as? SettingSwitch)?.key == key }

        row("fullName").findViewById<View>(R.id.headerLayout).performClick()
        val name = Robolectric.buildActivity(SocialEditNameActivity::class.java, app.nextStartedActivity).setup().get()
        name.findViewById<EditText>(R.id.txtFirstName).setText("Renamed")
        name.findViewById<EditText>(R.id.txtLastName).setText("Runner")
        name.findViewById<View>(R.id.txtSave).performClick()
        // The name screen finishing marks the save as done before the bio is edited.
        idleUntil { name.isFinishing }

        row("bio").findViewById<View>(R.id.headerLayout).performClick()
        val bio = Robolectric.buildActivity(SocialEditBioActivity::class.java, app.nextStartedActivity).setup().get()
        bio.findViewById<EditText>(R.id.txtBio).setText("Trail runner")
        // The bio save is not waited on here; it is checked at the end, on the reopened profile
        // and in userSettings.
        bio.findViewById<View>(R.id.txtSave).performClick()

        // with debug logging off, the switch is still stored in the user's settings/<uid>
        userSettings.debugLogsEnabled = false
        // Tapping the switch makes the profile private, so userPublic in the local settings is
        // expected to become false.
        row("privateProfile").findViewById<View>(R.id.userSettingSwitch).performClick()
        idleUntil { !userSettings.userPublic }
        var stored: Any? = null
        // Reads settings/<uid>/userPublic straight from the database, so the check covers what was
        // stored and not only the local copy; stored stays null until the single-value callback
        // runs.
        IXTEDORPulse.mDatabase.getReference("settings").child(IXTEDORPulse.mAuth.uid!!).child("userPublic")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { stored = snapshot.value }
                override fun onCancelled(error: DatabaseError) {}
            })
        // The Boolean from idleUntil is dropped and let returns stored, so a read that never
        // arrives fails as null against false.
        assertEquals(false, idleUntil { stored != null }.let { stored })

        row("height").findViewById<View>(R.id.headerLayout).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // 182 on the first picker means 182 cm: the row should show the centimeter string with
        // 182, and userSettings.height should hold 1.82 within 0.001.
        dialog.findViewById<NumberPicker>(R.id.firstPicker).value = 182
        dialog.findViewById<View>(R.id.btnOK).performClick()

        // The row is read only after the edit screen pauses and resumes, so the check covers what
        // it shows once it is back in the foreground.
        edit.pause().resume()
        assertEquals(edit.get().getString(R.string.MetricValueCentimeters, "182"), cellsOf(list).filterIsInstance<SettingNoIcon>().first { it.key == "height" }.detail)

        // switchTo takes the email paired with this user by communityUser; the values checked
        // after it are read for that account.
        val me = switchTo(email)
        assertEquals("Renamed" to "Runner", me.firstName to me.lastName)
        assertEquals(false, me.isPublic)
        assertEquals(1.82, userSettings.height.value, 0.001)
        val again = Robolectric.buildActivity(SocialProfileViewActivity::class.java).setup().get()
        val header = again.findViewById<RecyclerView>(R.id.socialViewProfileRecycler)
        // A badge section header shows the list has loaded past the header before the bio is read.
        idleUntil { cellsOf(header).any { it is BadgeSectionHeader } }
        assertEquals("Trail runner", itemAt(header) { it is SocialProfileHeaderCell }.findViewById<TextView>(R.id.txtBio).text.toString())
        // the profile's reload of its information from the server keeps the bio saved
        assertEquals("Trail runner", userSettings.bio)
    }

    /** G9: in Edit profile, 29 February of a leap year is saved as the birth date picked. */
    @Test
    fun leapDayBirthDateIsSavedAsPicked() {
        communityUser("Leapling")
        sqlServer.selectedUser = null
        val edit = Robolectric.buildActivity(SocialEditProfileActivity::class.java).setup().get()
        val list = edit.findViewById<RecyclerView>(R.id.editProfileRecycler)
        itemAt(list) { (it as? SettingNoIcon)?.key == "dateOfBirth" }.findViewById<View>(R.id.headerLayout).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Year, month and day go to the third, first and second pickers. 2000 is divisible by 400,
        // so it is a leap year and 29 February exists.
        dialog.findViewById<NumberPicker>(R.id.thirdPicker).value = 2000
        dialog.findViewById<NumberPicker>(R.id.firstPicker).value = 2
        dialog.findViewById<NumberPicker>(R.id.secondPicker).value = 29
        dialog.findViewById<View>(R.id.btnOK).performClick()
        assertEquals(LocalDate(2000, 2, 29), userSettings.dob)
    }

    /** G19: a first saved workout earns a badge; the profile's achievements open every badge section, and the badge shows its earned date. */
    @Test
    fun earnedBadgeShowsInItsSectionWithTheDateEarned() {
        communityUser("Achiever")
        // This one saved workout is all the account has, so only the first badge is expected to be
        // earned.
        saveWorkout("First run")
        val app = shadowOf(RuntimeEnvironment.getApplication())

        val profile = Robolectric.buildActivity(SocialProfileViewActivity::class.java).setup().get()
        val recycler = profile.findViewById<RecyclerView>(R.id.socialViewProfileRecycler)
        // The achievements header comes with the server load, and its See all opens the badges
        // screen.
        idleUntil { cellsOf(recycler).any { it is BadgeSectionHeader && it.key == "achievements" } }
        itemAt(recycler) { it is BadgeSectionHeader && it.key == "achievements" }.findViewById<View>(R.id.txtSeeAll).performClick()
        val badges = Robolectric.buildActivity(SocialViewBadgesActivity::class.java, app.nextStartedActivity).setup().get()
        val list = badges.findViewById<RecyclerView>(R.id.badgeViewRecycler)
        idleUntil { cellsOf(list).any { it is SocialBadgeCell } }
        // Only one section, Milestones, is expected for this account.
        assertEquals(listOf("Milestones"), cellsOf(list).filterIsInstance<BadgeSectionHeader>().map { it.title })

        // the section's See all lists all five of its badges, the first one earned
        itemAt(list) { it is BadgeSectionHeader }.findViewById<View>(R.id.txtSeeAll).performClick()
        // Each badge cell holds up to three badges, so five badges make two cells: three in the
        // first and two in the second.
        idleUntil { cellsOf(list).filterIsInstance<SocialBadgeCell>().size == 2 }
        // Flattens the cells back into badges in order and drops the empty slots of the last cell.
        val all = cellsOf(list).filterIsInstance<SocialBadgeCell>().flatMap { listOfNotNull(it.badgeOne, it.badgeTwo, it.badgeThree) }
        assertEquals(listOf("First workout", "10 workouts", "50 workouts", "1,000 points", "10,000 points"), all.map { it.badge.name })
        // A badge counts as earned when it has a user badge, and only the first one does.
        assertEquals(listOf(true, false, false, false, false), all.map { it.userBadge != null })

        itemAt(list) { it is SocialBadgeCell }.findViewById<View>(R.id.badgeLayoutOne).performClick()
        val badge = Robolectric.buildActivity(SocialUserBadgeActivity::class.java, app.nextStartedActivity).setup().get()
        assertEquals("First workout", badge.findViewById<TextView>(R.id.lblTitle).text.toString())
        // The expected date is built from the badge's own earned time in the app locale, so the
        // check does not depend on when the test runs.
        val earned = LocalDateTime(all.first().userBadge!!.dateEarned).getLocalizedDateMediumString(IXTEDORPulse.mLocale)
        assertEquals(badge.getString(R.string.SocialEarnedDate, earned), badge.findViewById<TextView>(R.id.lblDate).text.toString())
    }

    /** G8: a workout saved today shows this month's career cell with its points and tier, not the no-workouts cell. */
    @Test
    fun workoutSavedTodayShowsThisMonthsCareer() {
        communityUser("Climber")
        // saveWorkout returns the workout's points, which the progress text should show out of
        // 1,000.
        val points = saveWorkout("Career run")
        val profile = Robolectric.buildActivity(SocialProfileViewActivity::class.java).setup().get()
        val recycler = profile.findViewById<RecyclerView>(R.id.socialViewProfileRecycler)
        idleUntil { cellsOf(recycler).any { it is SocialProfileCareerCell || it is SocialProfileCareerNoWorkoutsCell } }
        assertFalse(cellsOf(recycler).any { it is SocialProfileCareerNoWorkoutsCell })
        val cell = itemAt(recycler) { it is SocialProfileCareerCell }
        fun text(id: Int) = cell.findViewById<TextView>(id).text.toString()
        // With only this workout, the expected title is the rookie one and the progress is its
        // points out of 1,000.
        assertEquals(profile.getString(R.string.SocialCareerRookie), text(R.id.txtCurrentTitle))
        assertEquals(profile.getString(R.string.DashboardValueSlashValue, "$points", "1,000"), text(R.id.txtProgress))
        val today = Calendar.getInstance()
        // Days left are counted from today. For example, on the 12th of a 30-day month this gives
        // 30 − 12 = 18. The workout saved today falls in this month.
        val daysLeft = today.getActualMaximum(Calendar.DAY_OF_MONTH) - today.get(Calendar.DAY_OF_MONTH)
        assertEquals(profile.getString(R.string.SocialCareerDaysLeft, "$daysLeft"), text(R.id.txtDaysRemaining))
    }

    /** G8: on a private profile with a pending request, a cancel tapped while inactive offers activation; once active, a cancel withdraws the request. */
    @Test
    fun requestCancelledAfterActivatingProfileIsWithdrawn() {
        val (closed, _) = communityUser("Closed")
        // Shared by both callbacks: it reaches 1 after the privacy update and 2 after the follow,
        // so each wait checks its own step.
        var done = 0
        closed.updateUserPublic(false) { ok, _ -> if (ok) done++ }
        assertTrue(idleUntil { done == 1 })
        val (asker, _) = communityUser("Asker")
        // The follow is sent after Asker is made, to the now private Closed profile, so it stays a
        // pending request.
        sqlServer.followUser(closed.userId) { ok, _ -> if (ok) done++ }
        assertTrue(idleUntil { done == 2 })
        sqlServer.selectedUser = closed

        val screen = Robolectric.buildActivity(SocialProfileViewActivity::class.java).setup().get()
        val recycler = screen.findViewById<RecyclerView>(R.id.socialViewProfileRecycler)
        idleUntil { cellsOf(recycler).any { it is SocialProfileHeaderCell } }
        val follow = itemAt(recycler) { it is SocialProfileHeaderCell }.findViewById<TextView>(R.id.btnFollow)
        // A pending request to a private profile shows Requested on the follow button.
        assertTrue(idleUntil { follow.text.toString() == screen.getString(R.string.SocialRequested) })

        // With the asker inactive, the tap on Requested should raise the cancel prompt and then
        // the offer to activate.
        asker.updateUserStatus(UserStatusType.inactive) { _, _ -> }
        idleUntil { asker.status == UserStatusType.inactive }
        follow.performClick()
        // The cancel prompt is accepted, and the activation offer that follows is declined with
        // false.
        confirm()
        confirm(false)
        asker.updateUserStatus(UserStatusType.active) { _, _ -> }
        idleUntil { asker.status == UserStatusType.active }
        // Once active again, the same tap and one accepted prompt withdraw the request, and the
        // button goes back to Follow.
        follow.performClick()
        confirm()
        assertTrue(idleUntil { follow.text.toString() == screen.getString(R.string.SocialFollow) })
    }

    /** A profile posts list binds its loading row in the loading cell. */
    @Test
    fun profilePostsLoadingRowShowsTheLoadingCell() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Builds the adapter on its own with a one-item list and expects that first row to bind as
        // the loading view.
        val recycler = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); adapter = SocialProfilePostsAdapter(listOf(1)) }
        host.setContentView(recycler)
        // Idling the looper lets the RecyclerView lay out, which creates the holder for position
        // 0.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(recycler.findViewHolderForAdapterPosition(0) is LoadingView)
    }

    /** A section-header row reused from the career header, or from a header without See all, shows the achievements header's See all. */
    @Test
    fun reusedSectionHeaderShowsItsOwnSeeAll() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The profile screen's static view model is set by hand, because no profile screen is
        // built in this test.
        SocialProfileViewActivity.socialProfileViewModel = SocialProfileViewModel()
        val adapter = SocialProfileViewAdapter(mutableListOf(BadgeSectionHeader("career", "Career", true),
            BadgeSectionHeader("achievements", "Achievements", false), BadgeSectionHeader("achievements", "Achievements", true)))
        // One holder, made for the first row's view type, is bound to all three rows in turn, as
        // recycling would do. Only the text and visibility left by the last bind are checked.
        val row = adapter.createViewHolder(RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }, adapter.getItemViewType(0)) as BadgeSectionHeaderView
        adapter.bindViewHolder(row, 0)
        adapter.bindViewHolder(row, 1)
        adapter.bindViewHolder(row, 2)
        assertEquals(host.getString(R.string.GeneralSeeAll), row.txtSeeAll.text.toString())
        assertEquals(View.VISIBLE, row.txtSeeAll.visibility)
    }

    /** Saves the sample workout, dated now, through the app, sends it to the server, and returns its points. */
    private fun saveWorkout(name: String): Int {
        // The start time is now, so the workout falls in the current month that the career test
        // reads.
        val workout = FirebaseWorkout(true).apply {
            isSample = false; this.name = name; state = WorkoutState.completed; heartRatesUrl = null; locationsUrl = null; startTime = Date()
        }
        workout.save("test", false)
        // The local save is awaited through the workout list before the workouts are sent on.
        idleUntil { firebaseServer.workouts.any { it.name == name } }
        var saved = false
        // saveAllWorkouts sends the stored workouts to the SQL server, and saved turns true only
        // on success.
        sqlServer.saveAllWorkouts { success, _ -> saved = success }
        idleUntil { saved }
        // Reset so that the profile built next opens the signed-in user's own profile.
        sqlServer.selectedUser = null
        return workout.ixtedorPoints
    }
}
