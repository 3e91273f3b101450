/*
 * Supplies the six onboarding pages to a ViewPager2 by building a new OnboardingFragment for each
 * requested position. The page content depends on the app-wide application type, which is read
 * every time a page is created. For ixtedorPulse a page gets a localized title and description
 * pair, for basecamp and sumhiit it gets one still image, and for any other type it gets no
 * content. The strings are resolved through IXTEDORPulse.context when the fragment is built, not
 * when it is shown.
 */
package com.ixtedor.drabelor.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activeWorkoutFragments.OnboardingFragment
import drabelor.motifitLibShared.ApplicationNameType

/**
 * The page order is fixed by position: position n uses the nth string pair or
 * basecamp_still_(n+1).
 */
class OnboardingSwipeAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    /**
     * This count has to match the branches below: positions 0 to 4 each have their own page and
     * the else branch covers position 5. If the count is raised, every extra position repeats the
     * position-5 page.
     */
    override fun getItemCount(): Int = 6

    /**
     * The Bundle's keys depend on the application type. ixtedorPulse gets "title" and "description"
     * strings, basecamp and sumhiit get only "imgId", and any other type gets an empty Bundle.
     */
    override fun createFragment(position: Int): Fragment {



        // Each branch runs the same steps and differs only in the resources it picks. A change to
        // one page's keys has to be made in all six branches, or the fragment will receive
        // different keys depending on the page.
        return when (position) {
            0 -> {

                OnboardingFragment().apply {


                    // The Bundle is assigned before the type switch. This keeps the following
                    // arguments?.put calls from being skipped, and it means an unmatched
                    // application type still produces a non-null, empty arguments Bundle.
                    arguments = Bundle()

                    // The type is read on each createFragment call, so a type change only affects
                    // fragments created after it.
                    when(com.ixtedor.drabelor.firebase.motiFitLib.applicationType) {
                        ApplicationNameType.ixtedorPulse -> {
                            this.arguments?.putString("title", IXTEDORPulse.context.getString(R.string.OnboardingDetailViewWelcome))
                            // kAppName is passed as a format argument, so the
                            // OnboardingDetailViewGetReady string must contain a matching
                            // placeholder.
                            this.arguments?.putString("description", IXTEDORPulse.context.getString(R.string.OnboardingDetailViewGetReady, com.ixtedor.drabelor.kAppName))
                        }
                        // basecamp and sumhiit share one image set. For example, position 0 maps
                        // to basecamp_still_1.
                        ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> { this.arguments?.putInt("imgId", R.drawable.basecamp_still_1) }
                        else -> { }
                    }
                }
            }
            1 -> {
                OnboardingFragment().apply {


                    arguments = Bundle()

                    when(com.ixtedor.drabelor.firebase.motiFitLib.applicationType) {
                        ApplicationNameType.ixtedorPulse -> {
                            this.arguments?.putString("title", IXTEDORPulse.context.getString(R.string.OnboardingDetailViewVisualize))
                            this.arguments?.putString("description", IXTEDORPulse.context.getString(R.string.OnboardingDetailViewReviewYourMetrics))
                        }
                        ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> { this.arguments?.putInt("imgId", R.drawable.basecamp_still_2) }
                        else -> { }
                    }
                }
            }
            2 -> {
                OnboardingFragment().apply {


                    arguments = Bundle()

                    when(com.ixtedor.drabelor.firebase.motiFitLib.applicationType) {
                        ApplicationNameType.ixtedorPulse -> {
                            this.arguments?.putString("title", IXTEDORPulse.context.getString(R.string.OnboardingDetailViewConnect))
                            this.arguments?.putString("description", IXTEDORPulse.context.getString(R.string.OnboardingDetailViewSyncYourData))
                        }
                        ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> { this.arguments?.putInt("imgId", R.drawable.basecamp_still_3) }
                        else -> { }
                    }
                }
            }
            3 -> {
                OnboardingFragment().apply {


                    arguments = Bundle()

                    when(com.ixtedor.drabelor.firebase.motiFitLib.applicationType) {
                        ApplicationNameType.ixtedorPulse -> {
                            this.arguments?.putString("title", IXTEDORPulse.context.getString(R.string.OnboardingDetailViewIntensify))
                            this.arguments?.putString("description", IXTEDORPulse.context.getString(R.string.OnboardingDetailViewUseLiveFeedback))
                        }
                        ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> { this.arguments?.putInt("imgId", R.drawable.basecamp_still_4) }
                        else -> { }
                    }
                }
            }
            4 -> {
                OnboardingFragment().apply {

                    arguments = Bundle()

                    when(com.ixtedor.drabelor.firebase.motiFitLib.applicationType) {
                        ApplicationNameType.ixtedorPulse -> {
                            this.arguments?.putString("title", IXTEDORPulse.context.getString(R.string.OnboardingDetailViewTrack))
                            this.arguments?.putString("description", IXTEDORPulse.context.getString(R.string.OnboardingDetailViewLogYourWorkouts))
                        }
                        ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> { this.arguments?.putInt("imgId", R.drawable.basecamp_still_5) }
                        else -> { }
                    }
                }
            }
            else -> {
                // This page is reached only for position 5 under the current item count, and it
                // uses basecamp_still_6 and the share/compete text.
                OnboardingFragment().apply {

                    arguments = Bundle()

                    when(com.ixtedor.drabelor.firebase.motiFitLib.applicationType) {
                        ApplicationNameType.ixtedorPulse -> {
                            this.arguments?.putString("title", IXTEDORPulse.context.getString(R.string.OnboardingDetailViewShareCompete))
                            this.arguments?.putString("description", IXTEDORPulse.context.getString(R.string.OnboardingDetailViewJoinOurCommunity))
                        }
                        ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> { this.arguments?.putInt("imgId", R.drawable.basecamp_still_6) }
                        else -> { }
                    }
                }
            }


        }
    }
}
