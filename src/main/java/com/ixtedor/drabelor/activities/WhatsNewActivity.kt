/*
 * Shows a four-dot swipeable carousel that advances by itself every 4 seconds and wraps from the
 * fourth page back to the first. Tapping the close text or the toolbar leaves the screen, and
 * during onboarding it opens the main navigation first. The page-change callback and the
 * auto-scroll runnable share pageNumber and a local position index that marks the highlighted dot.
 * The runnable reposts itself on carouselHandler until onDestroy clears that handler.
 */
package com.ixtedor.drabelor.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.viewpager2.widget.ViewPager2
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.WhatsNewSwipeAdapter
import com.ixtedor.drabelor.databinding.ActivityWhatsNewBinding
import com.ixtedor.drabelor.firebase.motiFitLib

class WhatsNewActivity : IxtedorBaseActivity() {

    private val tag = "WhatsNewActivity"
    /**
     * Comes from the "IsOnboarding" extra (false when absent) and decides whether closeWhatsNew
     * opens MainNavigationActivity.
     */
    private var isOnboarding: Boolean = false
    private val swipeAdapter = WhatsNewSwipeAdapter(this, this)
    private var binding: ActivityWhatsNewBinding? = null
    /**
     * Set to the last page reported by onPageSelected; the carousel compares it with position
     * before advancing.
     */
    var pageNumber: Int = 0
    /**
     * Runs on the main looper, so the runnable can change the pager on the UI thread. It is kept
     * as a field so onDestroy can cancel it.
     */
    private val carouselHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT", tag, "OnboardingOJT", "LOAD", "WHATS_NEW", 1)
        motiFitLib.analyticsEvent(tag, "OnboardingOJT", "LOAD", "WHATS_NEW2", 1)

        motiFitLib.debugLog("onCreate() $tag")
        isOnboarding = intent.getBooleanExtra("IsOnboarding", false)
        if(isOnboarding) {
            motiFitLib.analyticsEvent(tag, "Onboard", "OnCreate", "WhatsNew", 1)
        }

        binding = ActivityWhatsNewBinding.inflate(layoutInflater)
        binding?.let { b ->
            setContentView(b.root)
            b.txtClose.setOnClickListener {
                closeWhatsNew()
            }

            b.whatsNewToolbar.setOnClickListener {
                closeWhatsNew()
            }

            // Setup Swipe Adapter
            b.whatsNewViewPager.adapter = swipeAdapter

            // ViewPager2 keeps up to four pages on each side of the current one attached instead
            // of recreating them while swiping.
            b.whatsNewViewPager.offscreenPageLimit = 4

            //Pagination dots
            val dotsArray = ArrayList<ImageView>()
            // Index of the currently highlighted dot, captured by both the page callback and the
            // carousel runnable.
            var position = 0

            // Set Pagination dots default value
            b.dotOne.background = ActivityCompat.getDrawable(this, R.drawable.tab_indicator_selected)
            dotsArray.add(b.dotOne)
            dotsArray.add(b.dotTwo)
            dotsArray.add(b.dotThree)
            dotsArray.add(b.dotFour)

            // Page Change Listener
            b.whatsNewViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Resets the old dot at position, highlights the new one, then records it. For
                // example, moving from page 1 to page 2 clears dotTwo and highlights dotThree.
                // selectedNumber must be between 0 and 3 to index dotsArray.
                override fun onPageSelected(selectedNumber: Int) {
                    pageNumber = selectedNumber
                    dotsArray[position].background = ActivityCompat.getDrawable(this@WhatsNewActivity, R.drawable.tab_indicator_default)
                    dotsArray[selectedNumber].background = ActivityCompat.getDrawable(this@WhatsNewActivity, R.drawable.tab_indicator_selected)
                    position = selectedNumber
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })

            //Auto Scroll Carousel
            val handler = carouselHandler
            val autoScrollCarousel = object : Runnable {
                override fun run() {
                    // Advances only when pageNumber and position agree. From position 3 it wraps
                    // to page 0, otherwise it moves one page forward.
                    if(pageNumber == position) {
                        if (position < 3) {
                            b.whatsNewViewPager.setCurrentItem(position + 1)
                        } else {
                            b.whatsNewViewPager.setCurrentItem(0)
                        }
                    }
                    // Reposting itself keeps the carousel ticking every 4000 ms until onDestroy
                    // removes it.
                    handler.postDelayed(this, 4000)
                }
            }
            handler.postDelayed(autoScrollCarousel, 4000)

        }
    }

    override fun onDestroy() {
        // A null token removes every pending runnable, so the carousel stops touching this
        // activity's views once it is destroyed.
        carouselHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * During onboarding, MainNavigationActivity is started before finishing so the user continues
     * into the app; otherwise finishing just returns to the previous screen.
     */
    private fun closeWhatsNew() {
        if(isOnboarding) {
            startActivity(Intent(this@WhatsNewActivity, MainNavigationActivity::class.java))
        }
        finish()
    }
}
