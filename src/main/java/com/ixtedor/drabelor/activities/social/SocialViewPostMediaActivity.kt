package com.ixtedor.drabelor.activities.social

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.adapters.social.SocialPostMediaSwipeAdapter
import com.ixtedor.drabelor.databinding.ActivitySocialViewPostMediaBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer

class SocialViewPostMediaActivity : IxtedorBaseActivity()
{
    private lateinit var binding: ActivitySocialViewPostMediaBinding
    private val tag = SocialViewPostMediaActivity::class.java.simpleName
    lateinit var mTopToolbar : Toolbar

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ActivitySocialViewPostMediaBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)

        //get the toolbar reference
        mTopToolbar = findViewById<View>(R.id.toolbar) as Toolbar
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener {
            finish()
        }

        //get our position from intent
        val position = intent.getIntExtra("POSITION", 0)

        //get our list of image URIs from the SQL server
        val images = sqlServer.selectedURIs

        // Setup the adapter and set it to carousel
        val adapter = SocialPostMediaSwipeAdapter(this, images)
        binding.postMediaViewPager.adapter = adapter

        //set current position in carousel
        binding.postMediaViewPager.currentItem = position

        //our post media's offscreen limit is 4 images
        binding.postMediaViewPager.offscreenPageLimit = 4

        motiFitLib.analyticsEvent(tag, "Application",
            "ActivityOpen", "SOCIAL_VIEW_POST_MEDIA", 1)
    }
}
