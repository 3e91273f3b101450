/*
 * Lets the user pick from a fixed set of workout metrics for the CustomDetails passed in the
 * launching intent. onCreate inflates the view binding, reads the "DETAIL_TYPE" extra and fills
 * metricList. It then gives that list and the details to a CustomDetailAdapter shown in a vertical
 * RecyclerView. loadMetrictList runs before setAdapter so the adapter is built after the list is
 * filled. Tapping the cancel toolbar closes the screen.
 */
package com.ixtedor.drabelor.activities

import android.os.Bundle
import android.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.CustomDetailAdapter
import com.ixtedor.drabelor.adapters.CustomDetailCell
import com.ixtedor.drabelor.databinding.ActivityCustomDetailSelectBinding
import drabelor.motifitLibShared.CustomDetails
import drabelor.motifitLibShared.MetricType

class CustomDetailSelectActivity : IxtedorBaseActivity() {


    lateinit var customDetails : CustomDetails
    private val tag = "SplashActivity"
    val metricList = mutableListOf<CustomDetailCell>()
    private var _binding: ActivityCustomDetailSelectBinding? = null


    /**
     * The non-null assertion throws if the binding is read before onCreate assigns _binding, so
     * every use must come after the inflate step.
     */
    private val binding get() = _binding!!



    lateinit var mCancelToolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        _binding = ActivityCustomDetailSelectBinding.inflate(layoutInflater)
        val view = binding.root

        setContentView(view)

        // The cast throws if the extra is missing or holds another type, so callers must always
        // put a CustomDetails under this key.
        customDetails = (intent.getSerializableExtra("DETAIL_TYPE")) as CustomDetails

        loadMetrictList()
        setAdapter()

        mCancelToolbar = findViewById(R.id.cancelToolbar)
        mCancelToolbar.setOnClickListener {
            finish()
        }

    }


 fun setAdapter(){

     binding.customDetailRecycler.layoutManager = LinearLayoutManager(
         this, LinearLayoutManager.VERTICAL, false)
     binding.customDetailRecycler.adapter = CustomDetailAdapter(metricList, customDetails, null, null)

 }

    fun loadMetrictList() {

        // Clearing first means a repeated call rebuilds the list instead of appending duplicate
        // cells.
        metricList.clear()

        // Eighteen cells are added, in this fixed order.
        metricList.add(CustomDetailCell(MetricType.intensity))
        metricList.add(CustomDetailCell(MetricType.hr))
        metricList.add(CustomDetailCell(MetricType.hrZone))
        metricList.add(CustomDetailCell(MetricType.avgHr))
        metricList.add(CustomDetailCell(MetricType.avgHrPct))
        metricList.add(CustomDetailCell(MetricType.maxHr))
        metricList.add(CustomDetailCell(MetricType.maxHrPct))
        metricList.add(CustomDetailCell(MetricType.caloriesTotal))
        metricList.add(CustomDetailCell(MetricType.caloriesActive))
        metricList.add(CustomDetailCell(MetricType.distance))
        metricList.add(CustomDetailCell(MetricType.pace))
        metricList.add(CustomDetailCell(MetricType.avgPace))
        metricList.add(CustomDetailCell(MetricType.lastLapPace))
        metricList.add(CustomDetailCell(MetricType.speed))
        metricList.add(CustomDetailCell(MetricType.avgSpeed))
        metricList.add(CustomDetailCell(MetricType.lastLapSpeed))
        metricList.add(CustomDetailCell(MetricType.mets))
        metricList.add(CustomDetailCell(MetricType.points))

    }
}
