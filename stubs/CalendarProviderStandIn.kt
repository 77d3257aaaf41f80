// Stand-in for the device's calendar provider: its tables in in-memory SQLite; instances are inserted, not expanded.
package expo.modules.calendar.next

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

/**
 * No READ_CALENDAR or WRITE_CALENDAR check is made here, unlike the system calendar provider,
 * which requires them. Denying a permission in the tests therefore affects only checks made
 * outside this provider.
 */
class CalendarProviderStandIn : ContentProvider() {
  private val db = SQLiteDatabase.create(null)

  override fun onCreate(): Boolean {
    db.execSQL(
      "CREATE TABLE events (_id INTEGER PRIMARY KEY, eventLocation, eventTimezone, eventEndTimezone, organizer," +
        " availability, eventStatus, accessLevel, guestsCanModify)"
    )
    db.execSQL("CREATE TABLE attendees (_id INTEGER PRIMARY KEY, event_id INTEGER, attendeeName, attendeeEmail)")
    db.execSQL("CREATE TABLE instances (event_id INTEGER, begin INTEGER, \"end\" INTEGER)")
    return true
  }

  private fun where(uri: Uri, selection: String?, args: Array<String>?) = uri.pathSegments.let {
    when (it.size) {
      4 -> "begin <= ? AND \"end\" >= ?" to arrayOf(it[3], it[2])
      2 -> "_id = ?" to arrayOf(it[1])
      else -> selection to args
    }
  }

  override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
    where(uri, selection, args).let { db.query(uri.pathSegments[0], projection, it.first, it.second, null, null, sort) }

  override fun insert(uri: Uri, values: ContentValues?) =
    ContentUris.withAppendedId(uri, db.insert(uri.pathSegments[0], null, values))

  override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
    where(uri, selection, args).let { db.update(uri.pathSegments[0], values, it.first, it.second) }

  override fun delete(uri: Uri, selection: String?, args: Array<String>?) =
    where(uri, selection, args).let { db.delete(uri.pathSegments[0], it.first, it.second) }

  override fun getType(uri: Uri): String? = null
}
