/*
 * Checks that NowLocalDateTime gives the local date in zones far to both sides of UTC.
 */
package eu.melrovo.personal

import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class PlatformTest {
    @Test
    fun theDateIsTheLocalDayOnBothSidesOfUtc() {
        val default = TimeZone.getDefault()
        try {
            // Kiritimati is UTC+14 and Etc/GMT+12 is UTC-12, so their dates often differ from the
            // UTC date.
            for (zone in listOf("Pacific/Kiritimati", "Etc/GMT+12")) {
                TimeZone.setDefault(TimeZone.getTimeZone(zone))
                assertEquals(zone, java.time.LocalDate.now().toString(), NowLocalDateTime().date.toString())
            }
        } finally {
            TimeZone.setDefault(default)
        }
    }
}
