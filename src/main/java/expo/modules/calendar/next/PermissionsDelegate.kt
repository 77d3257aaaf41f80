/*
 * Checks calendar permissions held by the context and throws SecurityException naming the missing
 * one. requireSystemPermissions checks READ_CALENDAR, then WRITE_CALENDAR when write is true.
 */
package expo.modules.calendar.next

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

class PermissionsDelegate(private val context: Context) {
  fun requireSystemPermissions(write: Boolean) {
    requirePermission(Manifest.permission.READ_CALENDAR)
    if (write) requireWritePermissions()
  }

  fun requireWritePermissions() = requirePermission(Manifest.permission.WRITE_CALENDAR)

  private fun requirePermission(permission: String) {
    if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) throw SecurityException("Missing $permission")
  }
}
