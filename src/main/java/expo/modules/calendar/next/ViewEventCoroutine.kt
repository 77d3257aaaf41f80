/*
 * Shows the event from the first argument through the module's view-event launcher and returns
 * whatever the launcher returns.
 */
package expo.modules.calendar.next

import expo.modules.calendar.dialogs.ViewedEventOptions
import kotlinx.coroutines.CoroutineScope

class ViewEventCoroutine(private val module: CalendarNextModule) : suspend (CoroutineScope, Array<Any?>) -> Any? {
  override suspend fun invoke(scope: CoroutineScope, args: Array<Any?>): Any? {
    val event = args[0] as ExpoCalendarEvent
    // Unlike EditEventCoroutine, these options must be non-null, so a null second argument fails
    // this cast.
    val rawParams = args[1] as ViewedEventOptions
    // Only startNewActivityTask is taken from the caller, and the id always comes from the event.
    val params = ViewedEventOptions(
      event.eventId.toString(),
      rawParams.startNewActivityTask
    )

    return module.viewEventLauncher.launch(params)
  }
}
