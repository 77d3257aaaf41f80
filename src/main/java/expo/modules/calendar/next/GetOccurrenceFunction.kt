/*
 * Unlike the suspend handlers, this one runs synchronously. It returns the occurrence that the
 * RecurringEventOptions in the second argument selects from the event in the first argument.
 */
package expo.modules.calendar.next

import expo.modules.calendar.next.records.RecurringEventOptions

class GetOccurrenceFunction(private val module: CalendarNextModule) : (Array<Any?>) -> Any? {
  override operator fun invoke(args: Array<Any?>): Any? {
    val event = args[0] as ExpoCalendarEvent
    val recurringEventOptions = args[1] as RecurringEventOptions

    // Uses the same false check as reading attendees.
    module.permissionsDelegate.requireSystemPermissions(false)
    return event.getOccurrence(recurringEventOptions)
  }
}
