package com.ixtedor.drabelor.activeWorkoutFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib

/**
 * Onboarding page fragment showing a title, a description and an image
 *
 */
class OnboardingFragment: Fragment(){

    //This fragment will be created with three arguments (the title, the description and the image resource ID)
    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view= inflater.inflate(R.layout.fragment_onboarding, container, false)

        val fragTxtTitle = view.findViewById<TextView>(R.id.fragTxtTitle)
        val fragTxtDescription = view.findViewById<TextView>(R.id.fragTxtDescription)
        val fragBackground = view.findViewById<ConstraintLayout>(R.id.fragBackground)
        val fragImage = view.findViewById<ImageView>(R.id.fragImage)

        arguments?.let{
            val title = it.getString("title")
            val description = it.getString("description")
            // getInt returns 0 when "imgId" is missing, so 0 means no image and is checked before
            // loading a drawable.
            val imgId = it.getInt("imgId")

            //make invisible if not text is passed for title or/and description
            if(title.isNullOrBlank() ){
                // INVISIBLE keeps the view's space, so the layout does not shift when the title is
                // absent.
                fragTxtTitle.visibility = View.INVISIBLE
            }
            if(description.isNullOrBlank()){
                fragTxtDescription.visibility = View.INVISIBLE
            }

            // Blank but non-null text is still set; the view simply stays hidden.
            if (title != null) fragTxtTitle.text = title
            if (description != null) fragTxtDescription.text = description

            // Without a context no drawable is loaded and the layout's default image remains.
            context?.let { ctx ->
                if(imgId != 0) fragImage.setImageDrawable(ContextCompat.getDrawable(ctx,imgId))
                else motiFitLib.debugLog("Image Resource set to 0 in OnboardingFragment")
            } ?: motiFitLib.debugLog("No Context in OnboardingFragment")
        }
        return view
    }
}
