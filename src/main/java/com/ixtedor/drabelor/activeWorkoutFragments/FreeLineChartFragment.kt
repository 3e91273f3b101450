/*
 * Inflates the free chart layout, paints five zone bands with zone colors 5 down to 1 from top
 * name to bottom name, and turns on the unlock text. The binding exists only between onCreateView
 * and onDestroyView, and showFragment may be called outside that span.
 */
package com.ixtedor.drabelor.activeWorkoutFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.databinding.FragmentFreeLineChartBinding

/**
 * The line chart page for members without full access: the five zone bands with the unlock
 * message over them, and no heart-rate line.
 */
class FreeLineChartFragment : Fragment() {
    private var _binding: FragmentFreeLineChartBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, so showFragment reads _binding
     * instead.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFreeLineChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Colors are resolved through the application context that IXTEDORPulse stores in its
        // onCreate.
        binding.layoutRedlineZone.setBackgroundColor(ContextCompat.getColor(
            IXTEDORPulse.context, R.color.kGuiColorZone5))
        binding.layoutHardcoreZone.setBackgroundColor(ContextCompat.getColor(
            IXTEDORPulse.context, R.color.kGuiColorZone4))
        binding.layoutEnduranceZone.setBackgroundColor(ContextCompat.getColor(
            IXTEDORPulse.context, R.color.kGuiColorZone3))
        binding.layoutFitnessZone.setBackgroundColor(ContextCompat.getColor(
            IXTEDORPulse.context, R.color.kGuiColorZone2))
        binding.layoutWarmUpZone.setBackgroundColor(ContextCompat.getColor(
            IXTEDORPulse.context, R.color.kGuiColorZone1))
        // Set in code, so the message shows whatever visibility the layout gives it.
        binding.txtUnlockMessage.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
    }

    fun showFragment(value: Boolean) {
        // true hides the progress layout; before the view exists nothing changes.
        _binding?.sensorProgressLayout?.visibility = if (value) View.GONE else View.VISIBLE
    }
}
