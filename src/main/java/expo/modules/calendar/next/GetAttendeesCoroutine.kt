/*
 * Returns the attendees of the event in the first argument after a permission check.
 */
package expo.modules.calendar.next

import kotlinx.coroutines.CoroutineScope

class GetAttendeesCoroutine(private val module: CalendarNextModule) : suspend (CoroutineScope, Array<Any?>) -> Any? {

  override suspend fun invoke(scope: CoroutineScope, args: Array<Any?>): Any? {
    val event = args[0] as ExpoCalendarEvent
    // Passes false here, whereas creating attendees and updating events pass true.
    module.permissionsDelegate.requireSystemPermissions(false)

    return event.getAttendees()
  }
}
