/*
 * Shows one type of onboarding task, picked from the launching intent. Completion states come from
 * OnboardingProgressCalculator, pass into OnboardingTaskViewModel, and reach the adapter through
 * its LiveData. For the Wear task type it also asks the Wearable API for nodes that advertise the
 * companion capability and for all connected nodes. When a capable node exists, the first task is
 * marked done, and openPlayStoreOnWearDevicesWithoutApp can launch the store listing on the
 * connected nodes that lack it. The broadcast receiver and capability listener are attached only
 * between onResume and onPause, and only for Wear tasks.
 */
package com.ixtedor.drabelor.activities.onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.wear.remote.interactions.RemoteActivityHelper
import androidx.work.await
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.adapters.OnboardingProgressCalculator
import com.ixtedor.drabelor.adapters.OnboardingTask
import com.ixtedor.drabelor.adapters.OnboardingTaskAdapter
import com.ixtedor.drabelor.broadcastCenter.makeTaskUpdateFilter
import com.ixtedor.drabelor.databinding.ActivityOnboardingTasksBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.viewModels.OnboardingTaskViewModel
import com.ixtedor.drabelor.viewModels.TaskModelType
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable
import drabelor.SafeBroadcastReceiver
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class OnboardingTasksActivity : IxtedorBaseActivity(),
    CapabilityClient.OnCapabilityChangedListener {

    /**
     * Assigned at the end of onCreate, after the observer is attached; LiveData only delivers once
     * the activity is started, so the observer finds it set.
     */
    lateinit var onBoardingTaskAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    private var _binding: ActivityOnboardingTasksBinding? = null
    /**
     * Throws if read before onCreate inflates the layout.
     */
    private val binding get() = _binding!!
    lateinit var mTopToolbar: Toolbar
    /**
     * Kept as the default when the intent extra does not map to a known type.
     */
    private var taskType = TaskModelType.BeginnerTasks

    private val viewModel: OnboardingTaskViewModel by lazy {
        ViewModelProvider(this).get(OnboardingTaskViewModel::class.java)
    }

    // Wear
    private lateinit var capabilityClient: CapabilityClient
    private lateinit var nodeClient: NodeClient
    private lateinit var remoteActivityHelper: RemoteActivityHelper
    /**
     * Both node fields stay null until their first query returns;
     * openPlayStoreOnWearDevicesWithoutApp does nothing until both are set.
     */
    private var wearNodesWithApp: Set<Node>? = null
    private var allConnectedNodes: List<Node>? = null

    /**
     * Hands the whole new list to the adapter; the as? cast makes this a no-op for any other
     * adapter type.
     */
    private val onboardingTaskUpdateObserver = Observer<List<OnboardingTask>> { newValue ->
        (onBoardingTaskAdapter as? OnboardingTaskAdapter)
        ?.updateTasks(taskList = newValue)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityOnboardingTasksBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // below code will enable the up button on the toolbar
        mTopToolbar = findViewById(R.id.onboardingTasksToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener {
            finish()
        }

        // Must run before initializeModel and the adapter are created, since both take taskType.
        checkIntent()

        binding.onboardingTasksRecycler.layoutManager = LinearLayoutManager(applicationContext,
            RecyclerView.VERTICAL,
            false)

        if (taskType == TaskModelType.WearTasks) {
            viewModel.initializeModel(taskType,OnboardingProgressCalculator(taskType))
            viewModel.taskMutableLiveData?.observe(this, onboardingTaskUpdateObserver)
            // These clients are created only for Wear tasks, and onResume and onPause touch
            // capabilityClient only under the same condition, so the lateinit fields are never
            // read unset.
            capabilityClient = Wearable.getCapabilityClient(this)
            nodeClient = Wearable.getNodeClient(this)
            remoteActivityHelper = RemoteActivityHelper(this)
            lifecycleScope.launch {
                // Each time the activity resumes, both queries start in parallel, and they are
                // cancelled when it drops below RESUMED.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    launch { findWearDevicesWithApp() }
                    launch { findAllWearDevices() }
                }
            }
        } else {
            viewModel.initializeModel(taskType, OnboardingProgressCalculator(taskType))
            viewModel.taskMutableLiveData?.observe(this, onboardingTaskUpdateObserver)
        }

        onBoardingTaskAdapter = OnboardingTaskAdapter(taskType)
        binding.onboardingTasksRecycler.adapter = onBoardingTaskAdapter
    }

    override fun onResume() {
        super.onResume()
        if (taskType == TaskModelType.WearTasks) {
            // Paired with the unregister and removeListener in onPause, so nothing stays attached
            // while the activity is paused.
            taskUpdateReceiver.register(this,makeTaskUpdateFilter())
            capabilityClient.addListener(this, CAPABILITY_WEAR_APP)
        }
        // Re-reads progress on every resume for all task types, picking up anything completed
        // elsewhere.
        updateTasksForModel()
    }

    override fun onPause() {
        super.onPause()
        if (taskType == TaskModelType.WearTasks) {
            taskUpdateReceiver.unregister(this)
            capabilityClient.removeListener(this, CAPABILITY_WEAR_APP)
        }
    }

    private val tag = "OnboardingTasksActivity"

    /**
     * Reacts to three action strings: the two permission denials show an alert, and TASK_UPDATED
     * refreshes the task states.
     */
    private val taskUpdateReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "HR_PERM_DENIED" -> motiFitLib.showAlertWithTitle(
                    getString(R.string.kAppName),
                    getString(R.string.OnboardingTaskHRPermissionDenied),
                    activityContext = this@OnboardingTasksActivity
                )

                "LOC_PERM_DENIED" -> motiFitLib.showAlertWithTitle(
                    getString(R.string.kAppName),
                    getString(R.string.OnboardingTaskLocPermissionDenied),
                    activityContext = this@OnboardingTasksActivity
                )

                "TASK_UPDATED" -> updateTasksForModel()
            }
        }
    }

    private fun checkIntent() {
        // A missing extra reads as 0; if fromInt returns null, taskType keeps its default. The
        // chosen type's value is then logged as the analytics label.
        TaskModelType.fromInt(intent.getIntExtra("TASK_TYPE", 0))?.let {
            taskType = it
        }
        motiFitLib.analyticsEvent(
            tag,
            "NewOnboarding",
            "OnboardingTaskActivity",
            taskType.value.toString(),
            1
        )
    }

    private fun updateTasksForModel() {
        // A new calculator is built on each call, and each progress entry is sent by position; for
        // example, progress [true, false] gives taskUpdate(0, true) then taskUpdate(1, false).
        if (viewModel.initialized) {
            OnboardingProgressCalculator(taskType).taskProgress.forEachIndexed { index, completed ->
                viewModel.taskUpdate(index,completed)
            }
        }
    }

    companion object {
        private const val TAG = "OnboardingTasksActivity"
        /**
         * The capability name used both for the one-off query and for the change listener.
         */
        private const val CAPABILITY_WEAR_APP = "ixtedor_wear_app"

        private const val PLAY_STORE_APP_URI = "market://details?id=com.ixtedor.drabelor"
    }

    //region --- Wear callbacks
    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        // Replaces the capable set with the nodes now advertising the capability, then refreshes
        // the connected list so the difference taken later is current; task 0 is not touched here.
        wearNodesWithApp = capabilityInfo.nodes
        lifecycleScope.launch { findAllWearDevices() }
    }

    /**
     * Updater to find Wear devices with the companion app installed, and update the UI
     */
    suspend fun findWearDevicesWithApp () {
        motiFitLib.debugLog("findWearDevicesWithApp()")
        try {
            // FILTER_ALL also returns capable nodes that are not currently reachable.
            val capabilityInfo = capabilityClient.getCapability(
                CAPABILITY_WEAR_APP, CapabilityClient.FILTER_ALL).await()
            motiFitLib.debugLog("Capability request succeeded.")
            wearNodesWithApp = capabilityInfo.nodes
            motiFitLib.debugLog("Capable Nodes: $wearNodesWithApp")
            // An empty result leaves the setting and task 0 unchanged; this path never sets them
            // back to false.
            if (capabilityInfo.nodes.isNotEmpty()) {
                appSettings.onboardingTaskInstallWearApp = true
                viewModel.taskUpdate(0,true)
            }
        } catch (cancellationException: CancellationException) {
            // Request was cancelled normally
            throw cancellationException
        } catch (throwable: Throwable) {
            motiFitLib.debugLog("Capability request failed to return any results.")
        }

    }

    /**
     * Finds all Wear devices regardless of whether the app is installed.
     */
    suspend fun findAllWearDevices () {
        motiFitLib.debugLog("findAllWearDevices()")
        try {
            // The local copy shadows the field, hence the explicit this. on the assignment.
            val allConnectedNodes = nodeClient.connectedNodes.await()
            this.allConnectedNodes = allConnectedNodes
        } catch (cancellationException: CancellationException) {
            // Request was cancelled normally
        } catch (throwable: Throwable) {
            motiFitLib.debugLog("Node request failed to return any results.")
        }
    }

    fun openPlayStoreOnWearDevicesWithoutApp () {
        motiFitLib.debugLog("openPlayStoreOnWearDevicesWithoutApp()")
        // Returns silently if either node query has not completed yet.
        val wearNodesWithApp = wearNodesWithApp ?: return
        val allConnectedNodes = allConnectedNodes ?: return
        // Drops every connected node found in the capable set; for example, connected [A, B, C]
        // with capable {B} leaves [A, C], giving two remote launches.
        val nodesWithoutApp = allConnectedNodes.minus(wearNodesWithApp)
        motiFitLib.debugLog("Number of nodes without app: ${nodesWithoutApp.size}")
        // One intent for the store listing, built once and reused for every node.
        val intent = Intent(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri. parse(PLAY_STORE_APP_URI))
        for (node in nodesWithoutApp) {
            // Each node gets its own coroutine, so a failure on one node does not stop the others;
            // the analytics event and toast fire once per successful launch.
            lifecycleScope.launch {
                try {
                    remoteActivityHelper.startRemoteActivity(intent, node.id).await()
                    motiFitLib.analyticsEvent(tag,"NewOnboarding","OpenPlayStore","Wear", 1)
                    Toast.makeText(this@OnboardingTasksActivity,"Opened Play Store on Wear", Toast.LENGTH_SHORT).show()
                } catch (cancellationException: CancellationException) {
                    motiFitLib.debugLog("$tag: Unable to reach wear device")
                } catch (throwable: Throwable) {
                    motiFitLib.debugLog("$tag: Unable to reach wear device")
                }
            }
        }


    }
    //endregion
}
