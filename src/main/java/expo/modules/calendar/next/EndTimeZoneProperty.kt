package expo.modules.calendar.next

/**
 * Returns the end time zone of the event passed as the first argument.
 */
class EndTimeZoneProperty : (Array<Any?>) -> Any? {
  override operator fun invoke(args: Array<Any?>): Any? {
    val event = args[0] as ExpoCalendarEvent
    return event.endTimeZone
  }
}
