/*
 * Result of an event-creation dialog, holding the new event's id or null.
 */
package expo.modules.calendar.dialogs

data class CreateEventIntentResult(val id: String?)
