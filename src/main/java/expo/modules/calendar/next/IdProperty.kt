package expo.modules.calendar.next

/**
 * Returns the id of the event passed as the first argument.
 */
class IdProperty : (Array<Any?>) -> Any? {
  override operator fun invoke(args: Array<Any?>): Any? {
    val event = args[0] as ExpoCalendarEvent
    return event.id
  }
}
