/*
 * Applies the EventUpdateRecord in the second argument to the event in the first argument after a
 * permission check, and returns Unit.
 */
package expo.modules.calendar.next

import expo.modules.calendar.next.records.EventUpdateRecord
import kotlinx.coroutines.CoroutineScope

class UpdateEventCoroutine(private val module: CalendarNextModule) : suspend (CoroutineScope, Array<Any?>) -> Any? {
  override suspend fun invoke(scope: CoroutineScope, args: Array<Any?>): Any? {
    val event = args[0] as ExpoCalendarEvent
    val eventUpdate = args[1] as EventUpdateRecord
    // The third argument is a list handed to update with the record. The star projection accepts
    // any element type.
    val nullableFields = args[2] as List<*>

    module.permissionsDelegate.requireSystemPermissions(true)

    event.update(eventUpdate, nullableFields)
    return Unit
  }
}
