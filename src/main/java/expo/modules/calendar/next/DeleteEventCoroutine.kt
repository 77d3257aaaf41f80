/*
 * Deletes the event given as the first argument after the write-permission check returns.
 */
package expo.modules.calendar.next

import kotlinx.coroutines.CoroutineScope

class DeleteEventCoroutine(private val module: CalendarNextModule) : suspend (CoroutineScope, Array<Any?>) -> Any? {
  override suspend fun invoke(scope: CoroutineScope, args: Array<Any?>): Any? {
    val event = args[0] as ExpoCalendarEvent

    module.permissionsDelegate.requireWritePermissions()
    event.delete()
    // Returns Unit, since there is no result to give back.
    return Unit
  }
}
