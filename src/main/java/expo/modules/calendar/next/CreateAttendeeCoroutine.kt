/*
 * Adds an attendee, built from the AttendeeRecord in the second argument, to the event in the
 * first argument and returns what createAttendee returns.
 */
package expo.modules.calendar.next

import expo.modules.calendar.next.records.AttendeeRecord
import kotlinx.coroutines.CoroutineScope

class CreateAttendeeCoroutine(private val module: CalendarNextModule) : suspend (CoroutineScope, Array<Any?>) -> Any? {

  override suspend fun invoke(scope: CoroutineScope, args: Array<Any?>): Any? {
    val event = args[0] as ExpoCalendarEvent
    val attendeeRecord = args[1] as AttendeeRecord

    // createAttendee runs only after this check returns.
    module.permissionsDelegate.requireSystemPermissions(true)

    return event.createAttendee(attendeeRecord)
  }
}
