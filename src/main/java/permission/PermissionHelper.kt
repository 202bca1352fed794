/*
 * The setters return the helper, so a request is set up in one chain and then started with
 * request(). Permissions already held are dropped first. When none are left, onGranted is called
 * at once. Otherwise the system dialog is launched through a one-off registration whose result is
 * turned into the callback.
 */
package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for runtime permissions: the callback hears onGranted when all are held, else onDenied
 * with the ones refused. Where the system asks for it, the rationale is shown first.
 */
class PermissionHelper private constructor(private val context: Context) {
    private var callback: PermissionCallback? = null
    @StringRes
    private var rationale = 0
    /**
     * Empty by default, so request() with no permissions set calls onGranted straight away.
     */
    private var permissions = emptyArray<String>()

    fun setCallback(callback: PermissionCallback) = apply { this.callback = callback }

    fun setRationale(@StringRes rationale: Int) = apply { this.rationale = rationale }

    fun setPermissions(vararg permissions: String) = apply { this.permissions = arrayOf(*permissions) }

    fun request() {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback?.onGranted()
            return
        }
        // The context must be a ComponentActivity; any other Context fails here with
        // ClassCastException, but only when some permission is missing.
        val activity = context as ComponentActivity
        // A rationale of 0 means none was set, so no explanation dialog is shown.
        if (rationale != 0 && missing.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok) { _, _ -> launch(activity, missing) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> callback?.onDenied(missing.toMutableList()) }
                .show()
        } else {
            launch(activity, missing)
        }
    }

    private fun launch(activity: ComponentActivity, missing: List<String>) {
        // lateinit lets the result lambda unregister the launcher it belongs to.
        lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>
        // The registry form without a lifecycle owner can be called at any time, but must be
        // unregistered by hand, which the callback does first.
        launcher = activity.activityResultRegistry.register(
            "permission_" + missing.joinToString(), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            // A permission counts as denied when its result is false or absent: missing [CAMERA,
            // RECORD_AUDIO] with result {CAMERA=true} gives [RECORD_AUDIO].
            val denied = missing.filter { result[it] != true }.toMutableList()
            if (denied.isEmpty()) callback?.onGranted() else callback?.onDenied(denied)
        }
        launcher.launch(missing.toTypedArray())
    }

    companion object {
        fun init(context: Context) = PermissionHelper(context)
    }
}
