/*
 * Defines a read-only log entry made of a time, a level and a text. The Info, Warn and Err
 * factories stamp each entry with the current time.
 */
package eu.melrovo.personal

import kotlinx.datetime.LocalDateTime

class LogRecord
{
    enum class RecType(val type: Int) {
        INFO(0),
        WARN(1),
        ERR(2);
    }

    val dateTime: LocalDateTime
    val type: RecType
    val txt: String

    // The dateTime default is evaluated on each call, so each factory-made record gets the time of
    // its creation.
    constructor(dateTime: LocalDateTime = NowLocalDateTime(), type: RecType, txt: String) {
        this.dateTime = dateTime
        this.type = type
        this.txt = txt
    }


    companion object {
        fun Info(txt_: String): LogRecord {
            return LogRecord(type = RecType.INFO, txt = txt_)
        }

        fun Warn(txt_: String): LogRecord {
            return LogRecord(type = RecType.WARN, txt = txt_)
        }

        fun Err(txt_: String): LogRecord {
            return LogRecord(type = RecType.ERR, txt = txt_)
        }
    }
}
