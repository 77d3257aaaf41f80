/*
 * The id is appended to the events URI, and the flag adds FLAG_ACTIVITY_NEW_TASK to the view
 * intent.
 */
package expo.modules.calendar.dialogs

data class ViewedEventOptions(val id: String, val startNewActivityTask: Boolean)
