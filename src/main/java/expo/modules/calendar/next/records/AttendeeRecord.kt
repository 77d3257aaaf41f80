/*
 * An attendee row whose id stays null until createAttendee fills it from the inserted URI.
 */
package expo.modules.calendar.next.records

data class AttendeeRecord(val id: String?, val name: String?, val email: String?)
