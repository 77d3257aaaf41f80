package expo.modules.calendar.next

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract.*
import expo.modules.calendar.next.records.*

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

  private fun column(name: String) = resolver.query(uri, arrayOf(name), null, null, null)?.use {
    if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
  }

  fun update(record: EventUpdateRecord) {
    val values = ContentValues()
    record.location?.let { values.put(Events.EVENT_LOCATION, it) }
    record.timeZone?.let { values.put(Events.EVENT_TIMEZONE, it) }
    record.endTimeZone?.let { values.put(Events.EVENT_END_TIMEZONE, it) }
    record.organizerEmail?.let { values.put(Events.ORGANIZER, it) }
    record.availability?.let { values.put(Events.AVAILABILITY, it) }
    record.status?.let { values.put(Events.STATUS, it) }
    record.accessLevel?.let { values.put(Events.ACCESS_LEVEL, it) }
    record.guestsCanModify?.let { values.put(Events.GUESTS_CAN_MODIFY, if (it) 1 else 0) }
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
      generateSequence { if (it.moveToNext()) it.getLong(0) to it.getLong(1) else null }.any { it == eventId to start }
    }
    return if (found == true) this else null
  }
}
