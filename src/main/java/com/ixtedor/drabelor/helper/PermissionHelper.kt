/*
 * Checks and requests runtime permissions for one activity, held through a weak reference so the
 * helper does not keep it alive. Each Permission passed to request() is expanded into its
 * permission strings, and checkPermission then takes one of three paths: an immediate true when
 * all are already granted, a rationale dialog whose OK button starts the system request, or the
 * system request directly. Every path that finishes goes through sendResultAndCleanUp, which calls
 * the callback once and resets the list, rationale and callback, so each round needs a new
 * request() chain. If the activity is gone, nothing happens and the callback is never called.
 */
package com.ixtedor.drabelor.helper

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import com.ixtedor.drabelor.R
import java.lang.ref.WeakReference

/**
 * Runtime permission requests for an activity. from() must be called while the activity is
 * being created (a property initializer), because the result launcher is registered then.
 * request() names the permissions, rationale() the text shown first when the system says an
 * explanation is due, and checkPermission() reports whether all of them were granted.
 */
class PermissionHelper private constructor(private val activity: WeakReference<ComponentActivity>) {

    /**
     * Grows with each request() call until a result is sent; duplicates are removed only when the
     * list is flattened.
     */
    private val requiredPermissions = mutableListOf<Permission>()
    private var rationale: String? = null
    private var callback: (Boolean) -> Unit = {}

    /**
     * Null if the activity was already gone when the helper was built, and then requestPermissions
     * does nothing. An empty result map counts as denied.
     */
    private val permissionCheck =
        activity.get()?.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
            sendResultAndCleanUp(grantResults.isNotEmpty() && grantResults.all { it.value })
        }

    companion object {
        fun from(activity: ComponentActivity) = PermissionHelper(WeakReference(activity))
    }

    fun rationale(description: String): PermissionHelper {
        rationale = description
        return this
    }

    fun request(vararg permission: Permission): PermissionHelper {
        requiredPermissions.addAll(permission)
        return this
    }

    /**
     * Replaces any callback from an earlier round that has not been answered yet.
     */
    fun checkPermission(callback: (Boolean) -> Unit) {
        this.callback = callback
        handlePermissionRequest()
    }

    private fun handlePermissionRequest() {
        val activity = activity.get() ?: return
        // Granted is tested first, so no dialog or system prompt appears when nothing is missing.
        when {
            areAllPermissionsGranted(activity) -> sendResultAndCleanUp(true)
            shouldShowPermissionRationale(activity) -> displayRationale(activity)
            else -> requestPermissions()
        }
    }

    private fun displayRationale(activity: ComponentActivity) {
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.kAppName))
            .setMessage(rationale)
            .setCancelable(false)
            .setPositiveButton(activity.getString(R.string.GeneralOk)) { _, _ -> requestPermissions() }
            .show()
    }

    private fun sendResultAndCleanUp(granted: Boolean) {
        callback(granted)
        cleanUp()
    }

    private fun cleanUp() {
        requiredPermissions.clear()
        rationale = null
        callback = {}
    }

    private fun requestPermissions() {
        permissionCheck?.launch(getPermissionList())
    }

    private fun areAllPermissionsGranted(activity: ComponentActivity) =
        getPermissionList().all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Without rationale text the dialog is skipped, even when the system asks for an explanation.
     */
    private fun shouldShowPermissionRationale(activity: ComponentActivity) =
        rationale != null && getPermissionList().any { activity.shouldShowRequestPermissionRationale(it) }

    /**
     * Two Permission values whose lists share a string yield that string once.
     */
    private fun getPermissionList() = requiredPermissions.flatMap { it.getPermissions().toList() }.distinct().toTypedArray()
}
