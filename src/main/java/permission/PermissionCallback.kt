/*
 * Outcome of a request: everything granted, or the refused permissions.
 */
package permission

interface PermissionCallback {
    fun onGranted()

    fun onDenied(deniedList: MutableList<String>?)
}
