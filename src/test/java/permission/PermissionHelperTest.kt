/*
 * Checks that PermissionHelper passes the system's answer to its callback, which records it as
 * strings in answers. A denial must reach onDenied with the denied permission listed, and a
 * permission already held must give onGranted.
 */
package permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {
    private val answers = mutableListOf<String>()
    private val callback = object : PermissionCallback {
        override fun onGranted() {
            answers.add("granted")
        }

        override fun onDenied(deniedList: MutableList<String>?) {
            answers.add("denied $deniedList")
        }
    }

    @Test
    fun theCallbackHearsTheAnswer() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val helper = PermissionHelper.init(activity).setCallback(callback).setPermissions(Manifest.permission.POST_NOTIFICATIONS)

        helper.request()
        val asked = shadowOf(activity).lastRequestedPermission
        // Robolectric does not answer permission requests by itself, so the test feeds the denial
        // back with the request code and permissions the helper asked with.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(listOf("denied [${Manifest.permission.POST_NOTIFICATIONS}]"), answers)

        // A permission already held is not asked for again.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        helper.request()
        assertEquals("granted", answers.last())
        assertEquals(asked, shadowOf(activity).lastRequestedPermission)
    }
}
