/*
 * Fills a "what's new" card from fragment arguments: title, subtitle, image resource and optional
 * button text. Blank texts hide their views, and a zero image id is only logged. Only the goal
 * challenges button text gets a click action, which broadcasts a request to view challenges and
 * finishes the hosting activity. The context saved in onAttach is needed here to read that string.
 */
package com.ixtedor.drabelor.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib

class WhatsNewFragment : Fragment() {
    private lateinit var actContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        actContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_whats_new, container, false)
        val txtTitle = view.findViewById<TextView>(R.id.fragTxtTitle)
        var txtSubTitle = view.findViewById<TextView>(R.id.fragTxtSubtitle)
        var imgMain = view.findViewById<ImageView>(R.id.imgMain)
        val txtButton = view.findViewById<TextView>(R.id.txtAction)

        // With no arguments, the layout's default texts and image stay as they are.
        arguments?.let {
            val title = it.getString("title")
            val subtitle = it.getString("subtitle")
            // getInt returns 0 for a missing key, which the check below treats as no image.
            val imgId = it.getInt("imgId")
            val btn_title = it.getString("buttonTitle")

            if (title.isNullOrBlank())
                // INVISIBLE keeps the empty view's space so the layout does not shift, while the
                // button below uses GONE.
                txtTitle.visibility = View.INVISIBLE
            if (subtitle.isNullOrBlank())
                txtSubTitle.visibility = View.INVISIBLE

            if (!btn_title.isNullOrBlank())
                txtButton.visibility = View.VISIBLE
            else
                txtButton.visibility = View.GONE


            title?.let { txtTitle.text = it }
            subtitle?.let { txtSubTitle.text = subtitle }
            if(imgId != 0)
                imgMain.setImageResource(imgId)
            else motiFitLib.debugLog("Image Resource set to 0 in WhatsNewFragment")
            btn_title?.let {
                txtButton.text = it

                // The match is against the localized string, so any button text equal to it gets
                // this action.
                if(it == actContext.getString(R.string.WhatsNewGoalChallengesButton) ){
                    txtButton.setOnClickListener {
                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("VIEW_CHALLENGES")
                        val activity = motiFitLib.getActivity(actContext)
                        activity?.finish()
                    }
                }

            }


        }

        return view
    }
}
