/*
 * Drives a RecyclerView of onboarding tasks laid out as a progress header at position 0, one row
 * per entry of tasks at positions 1 through tasks.size, and a tip footer at the last position. The
 * context captured when rows are created is reused for strings, colours, drawables, dialogs and
 * activity launches during binding. Binding chooses texts, visibility and tap handlers from the
 * taskType given at construction, and for beginner and wearable rows also from each task's number.
 * Tap handlers change shared app settings, mark the bound task completed and call
 * notifyItemChanged so only the affected rows rebind, while updateTasks replaces the whole list
 * and refreshes every row.
 */
package com.ixtedor.drabelor.adapters

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.ThirdPartySettingsActivity
import com.ixtedor.drabelor.activities.onboarding.AuthenticationActivityState
import com.ixtedor.drabelor.activities.onboarding.OnboardingAuthActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingDeviceConnectionActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingTasksActivity
import com.ixtedor.drabelor.activities.social.SocialCompleteProfileActivity
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.viewModels.TaskModelType
import drabelor.motifitLibShared.ThirdPartyApplication
import org.jetbrains.anko.textColor

/**
 * The taskType passed in stays fixed for the adapter's life and selects the header texts, the
 * footer behaviour and which click setup each task row gets.
 */
class OnboardingTaskAdapter(private var taskType: TaskModelType): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // variables
    private lateinit var actContext: Context
    /**
     * Row positions are offset by one from indices in this list because the header takes position
     * 0. With an empty list the adapter still shows two rows: the header and the footer.
     */
    var tasks: List<OnboardingTask> = mutableListOf()

    // layout type
    override fun getItemViewType(position: Int): Int {
        // Maps positions to the three layouts. With 3 tasks there are 5 rows: 0 is the header, 1
        // to 3 are tasks and tasks.size + 1 = 4 is the tip. This agrees with onBindViewHolder's
        // itemCount - 1 test because getItemCount is tasks.size + 2.
        return when (position) {
            0 -> 0                  // progress
            tasks.size + 1 -> 1     // tip
            else -> 2               // normal task
        }
    }

    // initialize cells
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // RecyclerView creates a holder before it binds one, so this lateinit context is set
        // before any configure method reads it.
        actContext = parent.context

        // inflate cell based on type
        var holder: RecyclerView.ViewHolder
        when(viewType) {
            0 -> { // progress
                val view = inflater.inflate(R.layout.cell_onboarding_progress, parent, false)
                holder = OnboardingProgressView(view)
            }
            1 -> { // tip
                val view = inflater.inflate(R.layout.cell_onboarding_tip, parent, false)
                holder = OnboardingTipView(view)
            }
            else -> { // task
                val view = inflater.inflate(R.layout.cell_onboard_tasks, parent, false)
                holder = OnboardingTaskView(view)
            }
        }
        return holder
    }

    // configure cells
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(position) {
            0 -> configureProgressCell(holder)
            // itemCount - 1 equals tasks.size + 1, the same footer position that getItemViewType
            // returns type 1 for, so each cast in the configure methods matches the holder created
            // for that position.
            itemCount - 1 -> configureTipCell(holder)
            else -> configureTaskCell(holder, position)
        }
    }

    // row count
    override fun getItemCount(): Int {
        // Two extra rows beyond the task list: the progress header and the tip footer.
        return tasks.size + 2
    }

    // progress cell setup
    private fun configureProgressCell(holder: RecyclerView.ViewHolder) {
        val view = holder as OnboardingProgressView
        // Progress is taken from OnboardingProgressCalculator for this taskType, not from the
        // tasks list, so the header can show different counts from the rows below it.
        val calculator = OnboardingProgressCalculator(taskType)

        // task specific details
        when (taskType) {
            TaskModelType.BeginnerTasks -> {
                view.txtTitle.text = actContext.getString(R.string.OnboardingGettingStarted)
                view.txtSubtitle.text = actContext.getString(R.string.OnboardingGettingStartedTasksDescription)
            }
            TaskModelType.AdvancedTasks -> {
                view.txtTitle.text = actContext.getString(R.string.OnboardingGettingStarted)
                view.txtSubtitle.text = actContext.getString(R.string.OnboardingGettingStartedTasksDescription)
            }
            TaskModelType.WearTasks -> {
                view.txtTitle.text = actContext.getString(R.string.OnboardingDeviceTypeWear)
                view.txtSubtitle.text = actContext.getString(R.string.OnboardingWearTasksDescription)
            }
            TaskModelType.TizenTasks -> {
                view.txtTitle.text = actContext.getString(R.string.OnboardingDeviceTypeTizen)
                view.txtSubtitle.text = actContext.getString(R.string.OnboardingTizenTasksDescription)
            }
            else -> {}
        }

        // configure layout
        when (taskType) {
            // The completion text and bar are shown only for beginner and advanced lists. Wear and
            // Tizen lists hide them, although the text and width are still computed below.
            TaskModelType.BeginnerTasks, TaskModelType.AdvancedTasks -> {
                view.progressLayout.visibility = View.VISIBLE
                view.txtCompleted.visibility = View.VISIBLE
            }
            TaskModelType.WearTasks, TaskModelType.TizenTasks -> {
                view.progressLayout.visibility = View.GONE
                view.txtCompleted.visibility = View.GONE
            }
            else -> {}
        }

        // challenge completed text
        view.txtCompleted.text = actContext.getString(
                R.string.OnboardingGettingStartedProgress,
                calculator.tasksCompleted.toString(),
                calculator.taskProgress.count().toString()
        )

        // challenge progress bar
        val percentage = calculator.tasksCompleted.toDouble() / calculator.taskProgress.count().toDouble()
        // Maps the completed fraction onto 6% to 100% of the available width so a small fill stays
        // visible. Example: 2 of 5 completed gives 0.4, so the width is 0.06 + 0.94 × 0.4 = 0.436.
        val widthPercentage: Double = 0.06 + (0.94 * percentage)
        // At or below 5% the layout's own width is kept. When both counts are zero the quotient is
        // NaN, which fails this comparison, so nothing is changed.
        if (percentage > 0.05) {
            val params = view.challengeProgress.layoutParams as ConstraintLayout.LayoutParams
            // A width of 0 is match-constraint in ConstraintLayout, which
            // matchConstraintPercentWidth needs before the percentage takes effect.
            params.width = 0
            params.matchConstraintPercentWidth = widthPercentage.toFloat()
            view.challengeProgress.layoutParams = params
            view.challengeProgress.postInvalidate()
        }

    }

    // task cell setup
    private fun configureTaskCell(holder: RecyclerView.ViewHolder, position: Int) {
        // Row position 1 maps to index 0. The header and footer never reach this method, so the
        // index stays in range.
        val task = tasks[position - 1]
        val view = holder as OnboardingTaskView
        view.txtTitle.text = task.title
        view.txtSubtitle.text = task.subtitle

        // error / reward details
        view.txtDetails.visibility = View.INVISIBLE
        view.txtTaskNumber.text = task.taskNumber.toString()
        // A null or empty detail hides the line and frees its space. Any other value is shown in
        // red, so this line is used for warnings.
        task.detail?.let {
            if (it.isEmpty()) {
                view.txtDetails.visibility = View.GONE
            } else {
                view.txtDetails.text = it
                view.txtDetails.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorRed)
                view.txtDetails.visibility = View.VISIBLE
            }
        } ?: run {
            view.txtDetails.visibility = View.GONE
        }

        // checkmark
        if (task.completed) {
            view.imgCheck.setImageDrawable(ContextCompat.getDrawable(actContext, R.drawable.progress_checkmark))
        } else {
            view.imgCheck.setImageDrawable(ContextCompat.getDrawable(actContext, R.drawable.progress_empty))
        }

        // configure click actions
        when (taskType) {
            TaskModelType.BeginnerTasks -> {
                view.imgInformation.visibility = View.GONE
                setupBeginnerTaskClickListeners(view, task, position)
            }
            TaskModelType.AdvancedTasks -> {
                view.imgInformation.visibility = View.GONE
                setupAdvancedTaskClickListeners(view, task, position)
            }
            TaskModelType.WearTasks -> {
                setupWearTaskClickListeners(view, task, position)
            }
            TaskModelType.TizenTasks -> {
                view.imgCheck.visibility = View.GONE
            }
            else -> {}
        }

        // configure information image
        task.imageInformation?.let {
            view.imgInformation.setImageDrawable(ContextCompat.getDrawable(actContext, it))
        } ?: run {
            view.imgInformation.visibility = View.GONE
        }

    } // end configureTaskCell

    // tip cell setup
    private fun configureTipCell(holder: RecyclerView.ViewHolder) {
        val view = holder as OnboardingTipView

        // Only the beginner list turns the footer into a red, larger "dismiss all" button. Every
        // other list hides the footer's layout, although the row itself still exists.
        if (taskType == TaskModelType.BeginnerTasks) {
            view.txtTip.textColor = actContext.getColor(R.color.kGuiColorRed)
            view.txtTip.text = actContext.getString(R.string.OnboardingTaskDismissAll)
            view.txtTip.textSize = 18.0f
            view.backgroundLayout.setOnClickListener {
                // The flag is saved and a one-time analytics event is logged before the hosting
                // activity is finished. When no activity can be found for the context, the tap
                // only saves the flag and logs the event.
                appSettings.onboardingDismissAll = true
                motiFitLib.oneTimeAnalyticsEvent("dismissedAll", "TaskProgress", "NewOnboarding", "TaskDismissed", "All", 1)
                val activity = motiFitLib.getActivity(actContext)
                if(activity != null){
                    activity.finish()
                }
            }
        } else {
            view.backgroundLayout.visibility = View.GONE
        }

    }

    // update list of complete tasks
    fun updateTasks(taskList: List<OnboardingTask>) {
        // The list reference is replaced, not copied. Later edits such as task.completed = true in
        // tap handlers change objects in the caller's list.
        tasks = taskList
        // Refreshes every row, including the progress and tip cells, and lets the row count
        // follow the new list.
        notifyDataSetChanged()
    }

    private fun setupBeginnerTaskClickListeners(taskView: OnboardingTaskView, task: OnboardingTask, position: Int) {
        // The handler is chosen from the task's own number, not its row position, so reordering
        // the list keeps each row's action.
        when (BeginnerTask.fromInt(task.taskNumber)) {
            BeginnerTask.Subscribe -> {
                taskView.parentLayout.setOnClickListener {
                    motiFitLib.analyticsEvent("OnboardingTaskAdapter", "NewOnboarding", "TaskTapped", "Subscribe", 1)
                    val intent = Intent(actContext, BillingActivity::class.java)
                    intent.putExtra("PREVIOUS_ACTIVITY", "OnboardingTasksActivity")
                    ActivityCompat.startActivity(actContext, intent, null)
                }
            }
            BeginnerTask.ConnectProvider -> {
                taskView.parentLayout.setOnClickListener {
                    motiFitLib.analyticsEvent("OnboardingTaskAdapter", "NewOnboarding", "TaskTapped", "ConnectProvider", 1)
                    // Branches on whether the Samsung Health package is installed. If it is not, a
                    // dialog offers the store page. If it is, the provider settings screen opens
                    // for that provider.
                    if (!motiFitLib.isAppInstalled("com.sec.android.app.shealth")) {
                        motiFitLib.debugLog("Display Install Dialog")
                        var dialog = Dialog(actContext)
                        dialog.setContentView(R.layout.dialog_custom_textview)
                        var params = WindowManager.LayoutParams()
                        // The dialog window's current attributes are copied, widened to full width
                        // and applied only after show() below.
                        params.copyFrom(dialog.window?.attributes)
                        params.width = WindowManager.LayoutParams.MATCH_PARENT
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT

                        var btnOK = dialog.findViewById<Button>(R.id.btnOK)
                        var btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
                        var txtTitle = dialog.findViewById<TextView>(R.id.txtTitle)
                        txtTitle.text = actContext.getString(R.string.CustomViewsSamsungHealthNotDetected)
                        btnOK.text = actContext.getString(R.string.CustomViewsOpenPlayStore)
                        btnOK.setOnClickListener {
                            try {
                                actContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.sec.android.app.shealth")))
                            } catch (anfe: ActivityNotFoundException) {
                                actContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.sec.android.app.shealth")))
                            }
                        }
                        btnCancel.setOnClickListener {
                            // Declining the install still counts as done: the dismissal is saved,
                            // the task is marked complete, and both this row and the header at
                            // position 0 rebind so the counts update.
                            appSettings.onboardingTaskDismissSHealth = true
                            task.completed = true
                            notifyItemChanged(position)
                            notifyItemChanged(0)        // progress cell
                            dialog.dismiss()
                        }
                        // show() throws BadTokenException when the context's window can no longer
                        // host a dialog. The failure is logged and the tap does nothing more.
                        try {
                            dialog.show()
                        } catch (btEx: WindowManager.BadTokenException) {
                            motiFitLib.debugLog("Failed to display install dialog")
                        }
                        dialog.window?.attributes = params
                    } else {
                        var intent = Intent(actContext, ThirdPartySettingsActivity::class.java)
                        intent.putExtra("PROVIDER", ThirdPartyApplication.samsungHealth)
                        ActivityCompat.startActivity(actContext, intent, null)
                    }
                }
            }
            BeginnerTask.ConnectDevices -> {
                taskView.parentLayout.setOnClickListener {
                    motiFitLib.analyticsEvent("OnboardingTaskAdapter", "NewOnboarding", "TaskTapped", "ConnectDevices", 1)
                    val intent = Intent(actContext, OnboardingDeviceConnectionActivity::class.java)
                    ActivityCompat.startActivity(actContext, intent, null)
                }
            }
            BeginnerTask.CreateAccount -> {
                taskView.parentLayout.setOnClickListener {
                    // Only an anonymous signed-in user is sent to link an account. With no current
                    // user, or one that is already linked, the tap does nothing.
                    IXTEDORPulse.mAuth.currentUser?.let {
                        if (it.isAnonymous) {
                            motiFitLib.analyticsEvent("OnboardingTaskAdapter", "NewOnboarding", "TaskTapped", "CreateAccount", 1)
                            val intent = Intent(actContext, OnboardingAuthActivity::class.java)
                            intent.putExtra("AUTH_STATE", AuthenticationActivityState.linkAccount.value)
                            ActivityCompat.startActivity(actContext, intent, null)
                        }
                    }
                }
            }
            BeginnerTask.JoinCommunity -> {
                taskView.parentLayout.setOnClickListener {
                    // Once the join-community flag is saved, further taps do nothing.
                    if (!appSettings.onboardingTaskJoinCommunityCompleted) {
                        motiFitLib.analyticsEvent("OnboardingTaskAdapter", "NewOnboarding", "TaskTapped", "JoinCommunity", 1)
                        val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                        intent.putExtra("FROM", "OnboardingTask")
                        ActivityCompat.startActivity(actContext, intent, null)
                    }
                }
            }
            else -> { // learn more
                // Every task number not matched above opens the user guide. The task is marked
                // complete at once, but only this row is refreshed, not the header.
                taskView.parentLayout.setOnClickListener {
                    motiFitLib.analyticsEvent("OnboardingTaskAdapter", "NewOnboarding", "TaskTapped", "LearnMore", 1)
                    appSettings.onboardingTaskLearnMoreCompleted = true
                    motiFitLib.openWebsiteInBrowser(actContext, actContext.getString(R.string.kUserGuideUrl))
                    task.completed = true
                    notifyItemChanged(position)
                }
            }
        }
    }

    private fun setupWearTaskClickListeners(taskView: OnboardingTaskView, task: OnboardingTask, position: Int) {
        when (WearableDeviceTask.fromInt(task.taskNumber)) {
            WearableDeviceTask.InstallApp -> {
                taskView.imgInformation.visibility = View.GONE
                taskView.parentLayout.setOnClickListener {
                    motiFitLib.analyticsEvent("OnboardingTaskAdapter", "NewOnboarding", "TaskTapped", "InstallWear", 1)
                    (actContext as? OnboardingTasksActivity)?.openPlayStoreOnWearDevicesWithoutApp()
                }
            }
            WearableDeviceTask.EnableHealthPermissions -> {
                taskView.imgInformation.visibility = View.VISIBLE
                taskView.parentLayout.setOnClickListener {
                    // The tap only marks the row complete when the health-permission setting is
                    // already recorded. Until then it changes nothing and logs no event.
                    if (appSettings.onboardingTaskWearSensorPermissions) {
                        motiFitLib.analyticsEvent("OnboardingTaskAdapter", "NewOnboarding", "TaskTapped", "EnabledHealth", 1)
                        task.completed = true
                        notifyItemChanged(position)
                    }
                }
            }
            WearableDeviceTask.EnableLocationPermissions -> {
                taskView.imgInformation.visibility = View.VISIBLE
                taskView.parentLayout.setOnClickListener {
                    // The same gating as the health task, read from the location-permission
                    // setting.
                    if (appSettings.onboardingTaskWearLocationPermissions) {
                        motiFitLib.analyticsEvent("OnboardingTaskAdapter", "NewOnboarding", "TaskTapped", "EnableLoc", 1)
                        task.completed = true
                        notifyItemChanged(position)
                    }
                }
            }
            else -> { // saved workout
                taskView.parentLayout.setOnClickListener {
                    // For the saved-workout task the information image is hidden on tap, not when
                    // the row is bound. Completion still waits for the synced-workout setting.
                    taskView.imgInformation.visibility = View.GONE
                    if (appSettings.onboardingTaskSyncWearWorkout) {
                        motiFitLib.analyticsEvent("OnboardingTaskAdapter", "NewOnboarding", "TaskTapped", "SavedWorkout", 1)
                        task.completed = true
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }

    private fun setupAdvancedTaskClickListeners(taskView: OnboardingTaskView, task: OnboardingTask, position: Int) {
        // Unlike the beginner and wearable setups, advanced rows are keyed by adapter position.
        // Positions 1 to 6 each get a listener that does nothing when tapped.
        when (position) {
            1 -> {
                taskView.parentLayout.setOnClickListener { }
            }
            2 -> {
                taskView.parentLayout.setOnClickListener { }
            }
            3 -> {
                taskView.parentLayout.setOnClickListener { }
            }
            4 -> {
                taskView.parentLayout.setOnClickListener { }
            }
            5 -> {
                taskView.parentLayout.setOnClickListener { }
            }
            6 -> {
                taskView.parentLayout.setOnClickListener { }
            }
        }
    }

}
