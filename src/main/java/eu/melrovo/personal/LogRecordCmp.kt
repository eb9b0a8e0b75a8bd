/*
 * Orders log records by dateTime, oldest first; equal times compare as 0.
 */
package eu.melrovo.personal

import java.util.Comparator

class LogRecordCmp : Comparator<LogRecord> {
    override fun compare(actual_: LogRecord, expected_: LogRecord):Int
    {
        return actual_.dateTime.compareTo(expected_.dateTime)
    }

}
