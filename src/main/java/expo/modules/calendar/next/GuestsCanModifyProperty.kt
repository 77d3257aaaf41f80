package expo.modules.calendar.next

/**
 * Returns whether guests may modify the event passed as the first argument.
 */
class GuestsCanModifyProperty : (Array<Any?>) -> Any? {
  override operator fun invoke(args: Array<Any?>): Any? {
    val event = args[0] as ExpoCalendarEvent
    return event.guestsCanModify
  }
}
