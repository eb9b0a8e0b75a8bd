package eu.melrovo.server

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class Greeting {
    fun greet(): String {

        // The year comes from the system clock and default zone each call, so it rolls over
        // without a restart.
        return "© ${Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).year} www.vendor.example All Rights Reserved"

    }
}
