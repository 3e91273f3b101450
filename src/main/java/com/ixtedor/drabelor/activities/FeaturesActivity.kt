/*
 * Shows a fixed list of membership features in a vertical RecyclerView. onCreate inflates the
 * layout, sets toolbar back to finish the activity, builds six FeatureItem entries from string,
 * drawable and colour resources, and hands them to FeaturesListAdapter. Nothing in the list
 * depends on user data; the "PREVIOUS_ACTIVITY" extra is read into a field but the list is built
 * the same way whatever it holds.
 */
package com.ixtedor.drabelor.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.FeatureItem
import com.ixtedor.drabelor.adapters.FeaturesListAdapter
import com.ixtedor.drabelor.databinding.ActivityFeaturesBinding

class FeaturesActivity : IxtedorBaseActivity() {

    /**
     * Null when the launching intent carries no "PREVIOUS_ACTIVITY" extra.
     */
    private var previousActivity: String? = null

    lateinit var mTopToolbar: Toolbar

    private var _binding: ActivityFeaturesBinding? = null
    /**
     * Throws if read before the inflate in onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityFeaturesBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Toolbar with back navigation
        mTopToolbar = findViewById(R.id.featuresToolbar)

        // Get previous activity
        previousActivity = intent.getStringExtra("PREVIOUS_ACTIVITY")

        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener {
            this.finish()
        }

        // Set before the adapter, so the list has a vertical, non-reversed layout when it first
        // draws.
        binding.featuresRecyclerView.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)

        // Entries display in the order they are added; each carries a title, a description, an
        // icon and a colour resource id, and the colour is passed as an id, not a resolved colour.
        val listOfFeatures = ArrayList<FeatureItem>()

        listOfFeatures.add(FeatureItem(
            getString(R.string.MembershipWorkoutVisualization),
            getString(R.string.MembershipGetVisualTools),
            R.drawable.basic,
            R.color.kGuiColorGreen)
        )
        listOfFeatures.add(
            FeatureItem(getString(R.string.MembershipHeartRateZoneTraining),
            getString(R.string.MembershipCustomizeYourZones),
            R.drawable.heart_red,
            R.color.kGuiColorRed)
        )
        listOfFeatures.add(FeatureItem(getString(R.string.MembershipDataSharingPartners),
            getString(R.string.MembershipSubscriptionFeaturesIntegrationAndroid),
            R.drawable.integration_icon,
            R.color.kGuiColorBlue)
        )
        listOfFeatures.add(FeatureItem(getString(R.string.MembershipRealTimeWorkoutDetails),
            getString(R.string.MembershipSeeTheMetrics),
            R.drawable.flame_icon,
            R.color.kGuiColorOrange)
        )
        listOfFeatures.add(FeatureItem(getString(R.string.MembershipCustomization),
            getString(R.string.MembershipCreatePersonalizedExperience),
            R.drawable.cog,
            R.color.kGuiColorGreen)
        )
        listOfFeatures.add(FeatureItem(getString(R.string.MembershipCloudStorageBackup),
            getString(R.string.MembershipNeverWorryAboutLosingWorkoutData),
            R.drawable.cloud,
            R.color.kGuiColorBlue)
        )

        // Gets the activity itself as context rather than applicationContext, which is used only
        // for the layout manager.
        val adapter = FeaturesListAdapter( this, listOfFeatures)
        binding.featuresRecyclerView.adapter = adapter
    }


}
