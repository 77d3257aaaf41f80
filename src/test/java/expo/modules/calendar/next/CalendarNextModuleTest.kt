/*
 * Drives the module through its name-keyed maps against an in-memory calendar provider under
 * Robolectric. Each test gets a fresh event whose location is "Room 1", with read and write
 * permissions granted. The helpers route async names through a blocking coroutine and all other
 * names through a direct call.
 */
package expo.modules.calendar.next

import android.Manifest.permission.*
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Instances
import expo.modules.calendar.dialogs.*
import expo.modules.calendar.next.records.*
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarNextModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  private val module = CalendarNextModule(activity)
  private lateinit var event: ExpoCalendarEvent

  @Before
  fun setUp() {
    Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, CalendarContract.AUTHORITY)
    val values = ContentValues().apply { put(Events.EVENT_LOCATION, "Room 1") }
    event = ExpoCalendarEvent(app.contentResolver, ContentUris.parseId(app.contentResolver.insert(Events.CONTENT_URI, values)!!))
    shadowOf(app).grantPermissions(READ_CALENDAR, WRITE_CALENDAR)
  }

  /**
   * UNDISPATCHED runs the coroutine on the caller until it first suspends, so the activity has
   * already been started when start returns.
   */
  private fun CoroutineScope.start(name: String, vararg args: Any?) =
    async(start = CoroutineStart.UNDISPATCHED) { module.asyncFunctions.getValue(name)(this, arrayOf(event, *args)) }

  private fun call(name: String, vararg args: Any?): Any? =
    if (name in module.asyncFunctions) runBlocking { start(name, *args).await() }
    else (module.properties + module.functions).getValue(name)(arrayOf(event, *args))

  @Test
  fun example() {
    val attendee = call("createAttendee", AttendeeRecord(null, "Ada", "ada@example.com"))
    module.properties.keys.forEach { println("$it: ${call(it)}") }
    println("attendees: ${call("getAttendees")}")
    assertEquals(listOf(attendee), call("getAttendees"))
  }

  @Test
  fun updateAndDelete() {
    call("update", EventUpdateRecord(null, "Europe/Paris", "UTC", "o@example.com", 1, 2, 3, true), listOf<String>())
    val expected = listOf(event.id, "Room 1", "Europe/Paris", "UTC", "o@example.com", 1, 2, 3, true)
    // The order follows the properties map, and location stays "Room 1" because the null location
    // was not listed as nullable.
    assertEquals(expected, module.properties.keys.map(::call))
    // Listing "status" clears that column, while the other null fields are left alone.
    call("update", EventUpdateRecord(), listOf("status"))
    assertNull(call("status"))
    shadowOf(app).denyPermissions(WRITE_CALENDAR)
    // With write permission denied, both writes are expected to throw and leave the row unchanged.
    assertThrows(SecurityException::class.java) { call("update", EventUpdateRecord("Hall"), listOf<String>()) }
    assertThrows(SecurityException::class.java) { call("delete") }
    assertEquals("Room 1", call("location"))
    shadowOf(app).grantPermissions(WRITE_CALENDAR)
    call("delete")
    // Once the row is deleted, the location getter finds no row and gives null.
    assertNull(call("location"))
  }

  @Test
  fun getOccurrence() {
    val values = ContentValues().apply { put(Instances.EVENT_ID, event.eventId); put(Instances.BEGIN, 1000); put(Instances.END, 2000) }
    app.contentResolver.insert(Instances.CONTENT_URI, values)
    assertSame(event, call("getOccurrence", RecurringEventOptions(null)))
    assertSame(event, call("getOccurrence", RecurringEventOptions(1000)))
    // 1500 falls inside the instance from 1000 to 2000 but is not its begin, so no occurrence
    // matches.
    assertNull(call("getOccurrence", RecurringEventOptions(1500)))
    event = ExpoCalendarEvent(app.contentResolver, event.eventId + 1)
    // The begin is the same but the event id differs, so nothing matches.
    assertNull(call("getOccurrence", RecurringEventOptions(1000)))
  }

  @Test
  fun openAndEditInCalendar() = runBlocking {
    val open = start("openInCalendarAsync", ViewedEventOptions("", false))
    val request = shadowOf(activity).nextStartedActivityForResult
    // The started intent is expected to target this event's own content URI.
    assertEquals(ContentUris.withAppendedId(Events.CONTENT_URI, event.eventId), request.intent.data)
    module.viewEventLauncher.onActivityResult(request.requestCode, Activity.RESULT_OK)
    assertEquals(ViewEventIntentResult("done"), open.await())
    val edit = start("editInCalendarAsync", null)
    module.viewEventLauncher.onActivityResult(shadowOf(activity).nextStartedActivityForResult.requestCode, Activity.RESULT_CANCELED)
    // The edit request is completed through the same launcher, and the test expects a result
    // carrying the event id even though the activity was canceled.
    assertEquals(CreateEventIntentResult(event.id), edit.await())
  }
}
