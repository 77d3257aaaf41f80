/*
 * Launches the module's view-event launcher for the event in the first argument, then returns a
 * CreateEventIntentResult holding that event's id.
 */
package expo.modules.calendar.next

import expo.modules.calendar.dialogs.CreateEventIntentResult
import expo.modules.calendar.dialogs.ViewedEventOptions
import kotlinx.coroutines.CoroutineScope

class EditEventCoroutine(private val module: CalendarNextModule) : suspend (CoroutineScope, Array<Any?>) -> Any? {
  override suspend fun invoke(scope: CoroutineScope, args: Array<Any?>): Any? {
    val event = args[0] as ExpoCalendarEvent
    val rawParams = args[1] as ViewedEventOptions?
    val eventId = event.eventId.toString()
    // The second argument may be null, and startNewActivityTask then defaults to true. The id
    // always comes from the event, never from the caller's options.
    val params = ViewedEventOptions(
      eventId,
      rawParams?.startNewActivityTask ?: true
    )

    module.viewEventLauncher.launch(params)
    // The launcher's return value is dropped here, unlike in ViewEventCoroutine.
    return CreateEventIntentResult(eventId)
  }
}
