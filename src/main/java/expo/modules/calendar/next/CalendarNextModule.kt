/*
 * Gathers the calendar-event API into maps keyed by the names callers use: properties, one
 * synchronous function and suspendable functions. Each function object is built with this module,
 * which gives it the shared permission delegate and view launcher made from the activity. The
 * tests look entries up by name and invoke them with an argument array whose first element is the
 * event.
 */
package expo.modules.calendar.next

import android.app.Activity
import expo.modules.calendar.dialogs.ViewEventLauncher

class CalendarNextModule(activity: Activity) {
  val permissionsDelegate = PermissionsDelegate(activity)
  val viewEventLauncher = ViewEventLauncher(activity)

  val properties = mapOf(
    "id" to IdProperty(),
    "location" to LocationProperty(),
    "timeZone" to TimeZoneProperty(),
    "endTimeZone" to EndTimeZoneProperty(),
    "organizerEmail" to OrganizerEmailProperty(),
    "availability" to AvailabilityProperty(),
    "status" to StatusProperty(),
    "accessLevel" to AccessLevelProperty(),
    "guestsCanModify" to GuestsCanModifyProperty()
  )
  val functions = mapOf("getOccurrence" to GetOccurrenceFunction(this))
  val asyncFunctions = mapOf(
    "update" to UpdateEventCoroutine(this),
    "delete" to DeleteEventCoroutine(this),
    "getAttendees" to GetAttendeesCoroutine(this),
    "createAttendee" to CreateAttendeeCoroutine(this),
    "openInCalendarAsync" to ViewEventCoroutine(this),
    "editInCalendarAsync" to EditEventCoroutine(this)
  )
}
