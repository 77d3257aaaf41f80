/*
 * Reads and writes one calendar event and its attendees through a ContentResolver. Each getter
 * runs a fresh one-column query, so it reflects the provider and gives null once the row is
 * deleted. getOccurrence returns this same object, not a new one, when no start is given or a
 * matching instance exists, and null otherwise.
 */
package expo.modules.calendar.next

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract.*
import expo.modules.calendar.next.records.*
import kotlin.reflect.KProperty0

class ExpoCalendarEvent(private val resolver: ContentResolver, val eventId: Long) {
  private val uri = ContentUris.withAppendedId(Events.CONTENT_URI, eventId)

  val id get() = eventId.toString()
  val location get() = column(Events.EVENT_LOCATION)
  val timeZone get() = column(Events.EVENT_TIMEZONE)
  val endTimeZone get() = column(Events.EVENT_END_TIMEZONE)
  val organizerEmail get() = column(Events.ORGANIZER)
  val availability get() = column(Events.AVAILABILITY)?.toInt()
  val status get() = column(Events.STATUS)?.toInt()
  val accessLevel get() = column(Events.ACCESS_LEVEL)?.toInt()
  val guestsCanModify get() = column(Events.GUESTS_CAN_MODIFY)?.let { it != "0" }

  /**
   * Opens a one-column cursor that use closes; a missing row, a null value or a null cursor all
   * give null.
   */
  private fun column(name: String) = resolver.query(uri, arrayOf(name), null, null, null)?.use {
    if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
  }

  /**
   * A null field leaves its column unchanged unless the field's Kotlin property name is in
   * nullableFields (for example "status", not the column name), and then the column is set to
   * NULL. For example, EventUpdateRecord() with listOf("status") writes only STATUS = NULL.
   */
  fun update(record: EventUpdateRecord, nullableFields: List<*>) {
    val values = ContentValues()
    fun put(field: KProperty0<*>, column: String, value: Any? = field.get()) {
      if (value != null || field.name in nullableFields) values.putObject(column, value)
    }
    put(record::location, Events.EVENT_LOCATION)
    put(record::timeZone, Events.EVENT_TIMEZONE)
    put(record::endTimeZone, Events.EVENT_END_TIMEZONE)
    put(record::organizerEmail, Events.ORGANIZER)
    put(record::availability, Events.AVAILABILITY)
    put(record::status, Events.STATUS)
    put(record::accessLevel, Events.ACCESS_LEVEL)
    put(record::guestsCanModify, Events.GUESTS_CAN_MODIFY, record.guestsCanModify?.let { if (it) 1 else 0 })
    resolver.update(uri, values, null, null)
  }

  fun delete() {
    resolver.delete(uri, null, null)
  }

  fun getAttendees(): List<AttendeeRecord> = resolver.query(
    Attendees.CONTENT_URI,
    arrayOf(Attendees._ID, Attendees.ATTENDEE_NAME, Attendees.ATTENDEE_EMAIL),
    "${Attendees.EVENT_ID} = ?",
    arrayOf(id),
    null
  )?.use { generateSequence { if (it.moveToNext()) AttendeeRecord(it.getString(0), it.getString(1), it.getString(2)) else null }.toList() }
    ?: emptyList()

  fun createAttendee(record: AttendeeRecord): AttendeeRecord {
    val values = ContentValues()
    values.put(Attendees.EVENT_ID, eventId)
    values.put(Attendees.ATTENDEE_NAME, record.name)
    values.put(Attendees.ATTENDEE_EMAIL, record.email)
    return record.copy(id = resolver.insert(Attendees.CONTENT_URI, values)?.lastPathSegment)
  }

  fun getOccurrence(options: RecurringEventOptions): ExpoCalendarEvent? {
    val start = options.instanceStartDate ?: return this
    val found = Instances.query(resolver, arrayOf(Instances.EVENT_ID, Instances.BEGIN), start, start)?.use {
      // This matches only when an instance of this event begins exactly at start. An instance from
      // 1000 to 2000 lies inside a query window at 1500, but its begin differs, so the result is
      // null.
      generateSequence { if (it.moveToNext()) it.getLong(0) to it.getLong(1) else null }.any { it == eventId to start }
    }
    return if (found == true) this else null
  }
}
