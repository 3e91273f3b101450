/*
 * Shows the current heart rate and intensity as text over an intensity halo inside a fragment.
 * Outside code pushes data in with addIntensity and addSample, which only store values, then calls
 * updateUI to copy them into the text views. onViewCreated runs one such update with the starting
 * values. The text views are lateinit and set in onCreateView, so updateUI must not run before the
 * view exists. showFragment separately switches a sensor progress layout between gone and visible.
 */
package com.ixtedor.drabelor.activeWorkoutFragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.customViews.IntensityHaloBackground
import drabelor.motifitLibShared.FirebaseSampleInt

class FreeIntensityChartFragment : Fragment() {
    private var actContext: Context? = null

    private lateinit var txtHeartRate: TextView
    private lateinit var txtIntensity: TextView
    var sensorProgressLayout: ConstraintLayout? = null


    private var mIntensityString = ""
    private var mIntensityInt = 0
    private var mIntensityCount = 0
    private var mTotalIntensity = 0
    private lateinit var backgroundHalo: IntensityHaloBackground
    /**
     * Starting sample, so the first updateUI has a value to show before any addSample call.
     */
    private var mSample: FirebaseSampleInt = FirebaseSampleInt(0.0, 0)


    override fun onAttach(context: Context) {
        super.onAttach(context)
        actContext = context
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_free_intensity_halo, container, false)

        backgroundHalo = view.findViewById(R.id.intensityHaloBackground)

        txtHeartRate = view.findViewById(R.id.textHeartRate)
        txtIntensity = view.findViewById(R.id.textIntensity)

        //redraws the intensity halo
        backgroundHalo.invalidate()

        sensorProgressLayout = view.findViewById(R.id.sensorProgressLayout)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUI()
    }

    /**
     * Receives an intensity string whose last character is dropped before parsing
     * Adds to count and to total intensity value.
    *///-------------------------------------------------
    fun addIntensity(intensity: String) {
        // The last character is dropped before parsing, so "75%" parses to 75. If the rest isn't
        // an integer, as with "%" or an empty string, nothing is changed.
        var intensityText = intensity.dropLast(1)
        intensityText.toIntOrNull()?.let { int ->
            mIntensityString = intensity
            mIntensityInt = int
            mTotalIntensity += int
            mIntensityCount++
        }
    }

    fun addSample(sample: FirebaseSampleInt) {
        mSample =
            sample
    }


    /**
     * updates the UI:
     * Sets the text view of current Heart rate
     * Sets the text view of the current intensity
    *///-------------------------------------------------------
    fun updateUI() {
        txtIntensity.text = mIntensityString
        txtHeartRate.text = mSample.value.toString()
    }

    fun showFragment(value: Boolean) {
        // True hides the progress layout and false shows it; before onCreateView the layout is
        // null and the call does nothing.
        if (value)
            sensorProgressLayout?.visibility = View.GONE
        else
            sensorProgressLayout?.visibility = View.VISIBLE
    }


}
