/*
 * Lists the user's workout types and lets one be picked to replace the type being edited. Picking
 * a type sends it through IXTEDORPulse.broadcastCenter under "TYPE_CHANGED" and closes the screen;
 * toolbar back closes it with no broadcast.
 */
package com.ixtedor.drabelor.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.EditWorkoutChangeTypeAdapter
import com.ixtedor.drabelor.databinding.ActivityEditWorkoutChangeTypeBinding
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.workout.FirestoreWorkoutType

class EditWorkoutChangeTypeActivity: IxtedorBaseActivity()
{

    lateinit var mTopToolbar: Toolbar

    /**
     * Nullable and reached only through safe calls, so a null binding skips the steps that use it
     * rather than throwing.
     */
    private var binding: ActivityEditWorkoutChangeTypeBinding? = null


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        binding = ActivityEditWorkoutChangeTypeBinding.inflate(layoutInflater)
        val view = binding?.root
        setContentView(view)

        val typeList = userSettings.workoutTypes.getTypes()

        // If broadcastCenter is null, the safe call sends nothing, yet the activity still
        // finishes.
        val adapter = EditWorkoutChangeTypeAdapter(typeList) { type: FirestoreWorkoutType ->

            // Broadcast the change

            IXTEDORPulse.broadcastCenter?.broadCastTypeChanged("TYPE_CHANGED", type)

            // Finish activity
            finish()

        }

        // Vertical, not reversed, so types appear in the order getTypes returns them.
        binding?.editWorkoutRecycler?.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        binding?.editWorkoutRecycler?.adapter = adapter

        mTopToolbar = findViewById(R.id.editWorkoutToolBar)

        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener {
            this.finish()
        }
    }
}
