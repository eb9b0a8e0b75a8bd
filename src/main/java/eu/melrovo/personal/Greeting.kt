package eu.melrovo.personal

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class Greeting {
    fun greet(): String {
        return "© ${Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).year} www.vendor.example All Rights Reserved"
    }
}
