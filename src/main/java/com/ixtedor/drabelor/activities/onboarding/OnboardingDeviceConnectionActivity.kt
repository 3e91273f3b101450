/*
 * Shows the onboarding list of device connection options, with a toolbar back arrow that closes
 * the screen. onCreate initializes OnboardingDeviceConnectionTaskViewModel and observes its
 * LiveData. The observer passes each emitted list to OnboardingDeviceConnectionAdapter, which also
 * holds a PermissionHelper built for this activity.
 */
package com.ixtedor.drabelor.activities.onboarding

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.adapters.OnboardingDeviceConnectionAdapter
import com.ixtedor.drabelor.adapters.OnboardingDeviceConnectionTask
import com.ixtedor.drabelor.databinding.ActivityOnboardingDeviceConnectionBinding
import com.ixtedor.drabelor.helper.PermissionHelper

class OnboardingDeviceConnectionActivity : IxtedorBaseActivity() {

    private var _binding: ActivityOnboardingDeviceConnectionBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!
    lateinit var mTopToolbar: Toolbar
    lateinit var onboardingDeviceConnectionTaskAdapter: OnboardingDeviceConnectionAdapter
    private var permissionHelper = PermissionHelper.from(this)

    /**
     * Scoped to this activity through ViewModelProvider, so a configuration change gets back the
     * same instance.
     */
    private val deviceConnectionViewModel: OnboardingDeviceConnectionTaskViewModel by lazy {
        ViewModelProvider(this).get(OnboardingDeviceConnectionTaskViewModel::class.java)
    }
    /**
     * The observer reads the lateinit adapter, so the adapter must be assigned before observing
     * starts.
     */
    private val onboardingDeviceConnectionTaskUpdateObserver =
        Observer<List<OnboardingDeviceConnectionTask>> { onboardingDeviceConnectionTaskAdapter.updateDeviceConnectionTasks(it.toMutableList()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityOnboardingDeviceConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mTopToolbar = findViewById(R.id.onboardingDeviceConnectionTasksToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener {
            finish()
        }

        val taskRecycler: RecyclerView = binding.onboardingDevicesRecycler
        taskRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        onboardingDeviceConnectionTaskAdapter = OnboardingDeviceConnectionAdapter(permissionHelper)
        // initializeModel replaces the LiveData on every onCreate, so the observer attaches to the
        // new instance. The value reaches the observer only once the activity is started, after
        // the recycler is set up.
        deviceConnectionViewModel.initializeModel()
        deviceConnectionViewModel.getTaskMutableLiveData()?.observe(this, onboardingDeviceConnectionTaskUpdateObserver)
        taskRecycler.adapter = onboardingDeviceConnectionTaskAdapter
    }
}
