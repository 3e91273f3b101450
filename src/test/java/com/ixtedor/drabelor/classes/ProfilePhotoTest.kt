/*
 * Covers changing the profile photo from Edit profile. Robolectric only records started
 * activities, so the test relays each activity result by hand: it answers the chooser with a PNG
 * it wrote, then runs CropImageActivity and hands its result back to the edit screen. It then
 * waits for the picture URL on sqlServer.currentUser and for profile_image on the MarianaTek
 * account, and checks the stored width. Last, it lays out the schedule screen to check that class
 * rows still get a height. Teardown signs out and replaces sqlServer with a fresh SqlServer, so
 * the user and picture do not carry over.
 */
package com.ixtedor.drabelor.classes

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import com.ixtedor.drabelor.BasecampTestRunner
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialEditProfileActivity
import com.ixtedor.drabelor.activities.social.SocialProfileViewActivity
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.sql.SqlServer
import com.marianatek.server.MarianaTek
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** E (basecamp): the member changes the profile photo from Edit profile; the app stores it and the gym's account gets it too. */
@RunWith(BasecampTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfilePhotoTest {
    @Before
    fun install() {
        installApp()
        MarianaTek.reset()
    }

    @After
    fun signOut() {
        logOut()
        sqlServer = SqlServer()
    }

    @Test
    fun pickedAndCroppedPhotoBecomesTheProfilePictureInTheAppAndAtTheGym() {
        logInFromOnboarding()
        // Cleared so that no previously selected user is in place when the profile screen opens.
        sqlServer.selectedUser = null
        val profile = Robolectric.buildActivity(SocialProfileViewActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.txtEdit).performClick()
        // The Edit tap only records an intent on the application's shadow. Building an activity
        // from that intent is what opens the edit screen.
        val edit = Robolectric.buildActivity(SocialEditProfileActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // currentUser loads asynchronously, and the photo flow below needs it set.
        assertTrue(idleUntil { sqlServer.currentUser != null })

        // Change photo, "choose existing" (preselected), OK: the gallery picks a PNG, the cropper crops it.
        edit.findViewById<View>(R.id.imgProfilePicture).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Writes an 80 x 60 ARGB bitmap as a PNG at quality 100 into the cache dir; this file is
        // the gallery's pick.
        val picked = File(edit.cacheDir, "picked.png").apply { outputStream().use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Pulls for-result entries until one matches both action and component class. The chooser
        // matches with a null class name; the cropper matches with a null action.
        fun started(action: String?, name: String?) = generateSequence { shadowOf(edit).nextStartedActivityForResult }.first { it.intent.action == action && it.intent.component?.className == name }.intent
        // Answers the chooser request with RESULT_OK and the file Uri, as a gallery would. The
        // edit screen then starts the cropper, which the next line finds.
        shadowOf(edit).receiveResult(started(Intent.ACTION_CHOOSER, null), Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = started(null, CropImageActivity::class.java.name)
        // Building CropImageActivity lets it set its own result code and intent, which its shadow
        // then exposes.
        val cropper = shadowOf(Robolectric.buildActivity(CropImageActivity::class.java, crop).setup().get())
        // Handing the crop result back to the edit screen is what starts both uploads awaited
        // below.
        shadowOf(edit).receiveResult(crop, cropper.resultCode, cropper.resultIntent)

        // Both uploads: the 640 x 640 image in Storage, its URL on the user, and the gym account's profile image.
        assertTrue(idleUntil(20000) {
            sqlServer.currentUser?.profilePictureURL != null && MarianaTek.accountFor(appSettings.marianaTekAuthorization?.accessToken)?.get("profile_image") is String
        })
        // decodeFile reads the path part of the URL, so this check needs profilePictureURL to be a
        // file Uri. The 80-pixel-wide pick must come out 640 wide.
        assertEquals(640, BitmapFactory.decodeFile(Uri.parse(sqlServer.currentUser!!.profilePictureURL).path).width)

        // With the photo in the main screen's toolbar, the Classes tab still has the room to lay its classes out.
        val schedule = openSchedule(3)
        // Waits until the toolbar's profile image holds a BitmapDrawable.
        assertTrue(idleUntil { schedule.rootView.findViewById<ImageView>(R.id.imgProfile).drawable is BitmapDrawable })
        val screen = schedule.resources.displayMetrics
        // Measures and lays out the whole window at the display size, so row heights come from a
        // real layout pass rather than staying zero.
        schedule.rootView.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY))
        schedule.rootView.layout(0, 0, screen.widthPixels, screen.heightPixels)
        val classes = schedule.findViewById<RecyclerView>(R.id.classBookingRecycler)
        // Every laid-out class row needs a nonzero height. An empty list also fails, because of
        // the childCount check.
        assertTrue(classes.childCount > 0 && (0 until classes.childCount).all { classes.getChildAt(it).height > 0 })
    }
}
