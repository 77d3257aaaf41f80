/*
 * Result of viewing an event, set by ViewEventLauncher to "done" or "canceled".
 */
package expo.modules.calendar.dialogs

data class ViewEventIntentResult(val action: String)
