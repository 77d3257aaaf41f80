/*
 * Opens an event in another activity and suspends until the host forwards onActivityResult. launch
 * replaces the shared deferred, starts the view intent and awaits the deferred. onActivityResult
 * completes it with "done" on RESULT_OK and "canceled" otherwise. Because each launch replaces the
 * deferred, a result completes only the latest request.
 */
package expo.modules.calendar.dialogs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract.Events
import kotlinx.coroutines.CompletableDeferred

class ViewEventLauncher(private val activity: Activity) {
  private val requestCode = 4201
  private var pending = CompletableDeferred<ViewEventIntentResult>()

  suspend fun launch(options: ViewedEventOptions): ViewEventIntentResult {
    val intent = Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(Events.CONTENT_URI, options.id))
    if (options.startNewActivityTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    pending = CompletableDeferred()
    activity.startActivityForResult(intent, requestCode)
    return pending.await()
  }

  fun onActivityResult(requestCode: Int, resultCode: Int) {
    if (requestCode != this.requestCode) return
    pending.complete(ViewEventIntentResult(if (resultCode == Activity.RESULT_OK) "done" else "canceled"))
  }
}
