/*
 * Shows the join-community screen, whose button broadcasts a request to add a community profile,
 * and logs an analytics event each time the view is created. The binding is set in onCreateView
 * and read only afterwards, in onViewCreated.
 */
package com.ixtedor.drabelor.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.databinding.FragmentJoinCommunityBinding
import com.ixtedor.drabelor.firebase.motiFitLib

class SocialJoinCommunityFragment : Fragment() {

    private lateinit var binding: FragmentJoinCommunityBinding
    private val classTag = "SocialJoinCommunityFragment"


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentJoinCommunityBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding.apply {

            btnJoinCommunity.setOnClickListener {
                // With no broadcast center set, the ?. skips the broadcast and the click has no
                // effect.
                IXTEDORPulse.broadcastCenter?.broadcastUpdate("ADD_COMMUNITY_PROFILE")
            }

        }

        // Sent once per view creation with a value of 1.
        motiFitLib.analyticsEvent(classTag, "Application", "ActivityOpen", "SOCIAL_JOIN_COMMUNITY", 1L)

    }
    override fun onAttach(context: Context) {
        super.onAttach(context)

    }



}
