/*
 * Runs the first-launch onboarding screen: a swipe carousel with six dot indicators that
 * auto-advances after four seconds, plus a muted, looping background video only for the
 * ixtedorPulse app type. Both buttons branch on motiFitLib.applicationType. For ixtedorPulse they
 * open OnboardingAuthActivity with an AUTH_STATE code. For basecamp and sumhiit they either open
 * BasecampCreateAccountActivity or start MarianaTekAuthHelper authorization. That authorization
 * returns through onActivityResult, which passes the response to
 * MarianaTekAuthHelper.handleResponse and signs in with the resulting token. It then opens the
 * main screen or the notification prompt, while showProgress drives the progress card for basecamp
 * and sumhiit.
 */
package com.ixtedor.drabelor.activities.onboarding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.basecamp.BasecampCreateAccountActivity
import com.ixtedor.drabelor.adapters.OnboardingSwipeAdapter
import com.ixtedor.drabelor.basecamp.MarianaTekAuthHelper
import com.ixtedor.drabelor.databinding.ActivityOnboardingBinding
import com.ixtedor.drabelor.firebase.authenticationHelper
import com.ixtedor.drabelor.firebase.motiFitLib
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.ThirdPartyApplication

class OnboardingActivity : IxtedorBaseActivity() {

    private val tag = "OnboardingActivity"

    private val swipeAdapter = OnboardingSwipeAdapter(this)
    /**
     * Index of the selected carousel page, rewritten on every onPageSelected call.
     */
    var pageNumber = 0
    private var _binding : ActivityOnboardingBinding? = null
    /**
     * Non-null view of _binding; any access before onCreate assigns it throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        _binding = ActivityOnboardingBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        when(motiFitLib.applicationType){
            ApplicationNameType.ixtedorPulse ->{
                // Points the video at the raw resource named onboarding inside this app's own
                // package.
                binding.videoView.setVideoURI(Uri.parse("android.resource://$packageName/raw/${"onboarding"}"))

                // AUDIOFOCUS_NONE keeps the silent background video from taking audio focus away
                // from other apps.
                binding.videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
                // Looping and zero volume are set on the MediaPlayer once it is prepared, and
                // playback starts only after that.
                binding.videoView.setOnPreparedListener {
                    it.isLooping = true
                    it.setVolume(0f, 0f)
                    binding.videoView.start()
                }

            }
            // These app types show no background video.
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit->{
            }
        }

        binding.onboardingViewPager.adapter = swipeAdapter
        // Keeps up to five pages on each side of the current one created, so swiping or
        // auto-advancing does not rebuild them.
        binding.onboardingViewPager.offscreenPageLimit = 5

        val dots = ArrayList<ImageView>()
        // Captured by the page callback to remember which dot is highlighted; it starts at 0 to
        // match dotOne being preselected.
        var selectedPosition = 0

        binding.dotOne.background = ActivityCompat.getDrawable(this, R.drawable.tab_indicator_selected)
        // List order must match page indices, because onPageSelected indexes dots by position and
        // a position of 6 or more would throw.
        dots.add(binding.dotOne)
        dots.add(binding.dotTwo)
        dots.add(binding.dotThree)
        dots.add(binding.dotFour)
        dots.add(binding.dotFive)
        dots.add(binding.dotSix)

        // LinkMovementMethod makes the links inside txtTerms tappable.
        binding.txtTerms.setMovementMethod(LinkMovementMethod.getInstance());

        binding.onboardingViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Moves the highlight from the previous dot to the new one, then schedules an
            // auto-advance for this selection.
            override fun onPageSelected(newPosition: Int) {
                pageNumber = newPosition
                dots[selectedPosition].background = ActivityCompat.getDrawable(this@OnboardingActivity, R.drawable.tab_indicator_default)
                dots[newPosition].background = ActivityCompat.getDrawable(this@OnboardingActivity, R.drawable.tab_indicator_selected)
                selectedPosition = newPosition

                // Auto-advance to the next page (wrapping to the first) if the user stays on this one
                val handler = Handler(Looper.getMainLooper())
                // Each selection posts its own runnable, which acts only if newPosition is still
                // the selected page after 4000 ms.
                handler.postDelayed({
                    if (newPosition == selectedPosition){
                        // Pages 0 to 4 advance by one, while page 5 wraps back to 0; for example,
                        // staying on page 2 moves to 3.
                        if (selectedPosition < 5){
                            binding.onboardingViewPager.currentItem = selectedPosition + 1
                        }
                        else{
                            binding.onboardingViewPager.currentItem = 0
                        }
                    }
                }, 4000)
            }
        })

        binding.btnGetStarted.setOnClickListener{
            // Both analytics events are sent before navigation on every tap.
            motiFitLib.oneTimeAnalyticsEvent("OnboardingActivity",tag,"APP_EVENT", "FIRST_OPEN", "ONBOARDING", 1)
            motiFitLib.analyticsEvent(tag,"Onboard","GET_STARTED", "android", 1)
            when(motiFitLib.applicationType){
                ApplicationNameType.ixtedorPulse ->{
                    val intent = Intent(this, OnboardingAuthActivity::class.java)
                    // AUTH_STATE carries the enum's Int code (createAccount is 2), which
                    // AuthenticationActivityState.fromInt maps back to the enum.
                    intent.putExtra(
                        "AUTH_STATE",
                        AuthenticationActivityState.createAccount.value
                    )
                    startActivity(intent)
                    // Finishing removes onboarding from the back stack, so Back does not return
                    // here.
                    finish()
                }
                ApplicationNameType.basecamp,  ApplicationNameType.sumhiit->{
                    val intent = Intent(this, BasecampCreateAccountActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }

        binding.btnLogin.setOnClickListener {
            when(motiFitLib.applicationType){
                ApplicationNameType.ixtedorPulse ->{
                    val intent = Intent(this, OnboardingAuthActivity::class.java)
                    intent.putExtra(
                        "AUTH_STATE",
                        AuthenticationActivityState.logIn.value
                    )
                    startActivity(intent)
                    finish()
                }
                ApplicationNameType.basecamp,  ApplicationNameType.sumhiit->{
                    // This activity stays open, because the authorization outcome is processed in
                    // onActivityResult.
                    MarianaTekAuthHelper.instance.authorize(this)
                }
            }
        }
    }


    /**
     * A cancelled result returns early without calling super; any other result falls through to
     * super at the end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_CANCELED){
            // Hidden with GONE here, whereas showProgress(null) uses INVISIBLE, which keeps the
            // card's layout space.
            binding.prgCard.visibility = View.GONE
            return
        }
        else{
            // Only results whose request code equals ThirdPartyApplication.marianaTek.ordinal are
            // processed; all others go straight to super.
            if (requestCode == ThirdPartyApplication.marianaTek.ordinal){
                // Handle MT Auth
                showProgress(getString(R.string.DashboardLoggingIn))
                if (data != null) {
                    val onboardingActivity = this
                    // The callback receives the token, and a null token just clears the progress
                    // card.
                    val handled = MarianaTekAuthHelper.handleResponse(this, requestCode, resultCode, data) { token, _, _ ->
                        if (token == null) {
                            showProgress(null)
                            return@handleResponse
                        }

                        authenticationHelper.signInWithCustomToken(token ?: "", false) { result ->
                            if (result) {
                                // Once signed in, the user goes to MainNavigationActivity if
                                // POST_NOTIFICATIONS is already granted, and otherwise to the
                                // notification prompt first; onboarding finishes in both cases.
                                if (isNotificationPermissionGranted()) {
                                    val intent =
                                        Intent(onboardingActivity, MainNavigationActivity::class.java)
                                    onboardingActivity.startActivity(intent)
                                    onboardingActivity.finish()
                                } else {
                                    val intent =
                                        Intent(
                                            onboardingActivity,
                                            OnboardingNotificationPromptActivity::class.java
                                        )
                                    onboardingActivity.startActivity(intent)
                                    onboardingActivity.finish()
                                }
                            } else {
                                // A failed sign-in clears the progress card and leaves the user on
                                // onboarding so they can try again.
                                showProgress(null)
                            }
                        }
                    }
                    // handleResponse returns false when it did not handle the response, and the
                    // progress card is cleared in that case too.
                    if (!handled) showProgress(null)
                } else {
                    showProgress(null)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * POST_NOTIFICATIONS exists only from API 33 (TIRAMISU), which is why this check requires that
     * level.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun isNotificationPermissionGranted() : Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A non-null msg shows the card with that text and null hides it; for ixtedorPulse it does
     * nothing.
     */
    private fun showProgress(msg: String?) {
        when(motiFitLib.applicationType){
            ApplicationNameType.ixtedorPulse ->{
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit->{
                if (msg != null){
                    binding.prgCard.visibility = View.VISIBLE
                    binding.txtPrgStatus.text = msg
                } else{
                    binding.prgCard.visibility = View.INVISIBLE
                }
            }
        }
    }
}
