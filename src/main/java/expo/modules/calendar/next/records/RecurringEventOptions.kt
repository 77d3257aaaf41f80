/*
 * A null start makes getOccurrence return the event itself.
 */
package expo.modules.calendar.next.records

data class RecurringEventOptions(val instanceStartDate: Long?)
