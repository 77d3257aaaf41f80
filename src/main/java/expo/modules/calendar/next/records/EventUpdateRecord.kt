/*
 * Changes for ExpoCalendarEvent.update, where each null field is skipped unless its property name
 * is passed as nullable.
 */
package expo.modules.calendar.next.records

data class EventUpdateRecord(
  val location: String? = null,
  val timeZone: String? = null,
  val endTimeZone: String? = null,
  val organizerEmail: String? = null,
  val availability: Int? = null,
  val status: Int? = null,
  val accessLevel: Int? = null,
  val guestsCanModify: Boolean? = null
)
