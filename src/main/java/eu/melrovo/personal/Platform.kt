package eu.melrovo.personal

import eu.melrovo.cipher.PewmPlatformType
import eu.melrovo.cipher.PlatformApp

import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetAt




val isFloatingMainMenu: Boolean get() = PewmPlatformType.jvm != getPlatform().platformType


fun NowLocalDateTime(): LocalDateTime =
	LocalDateTime(
		date = NowLocalDate(),
		time= NowLocalTime()
		)

fun NowLocalDate(): LocalDate  {
	try {
		// the local day, as NowLocalTime gives the local time
		val now = Clock.System.now()
		val offsetSeconds = TimeZone.currentSystemDefault().offsetAt(Instant.fromEpochMilliseconds(now.toEpochMilliseconds())).totalSeconds
		return LocalDate.fromEpochDays(Math.floorDiv(now.epochSeconds + offsetSeconds, 86400L).toInt())
	} catch(e : Throwable) {
		return LocalDate.fromEpochDays(0)
	}
}

fun NowLocalTime(): LocalTime {
	try {
		// local offset from UTC, in milliseconds
		val offsetMillis = TimeZone.currentSystemDefault().offsetAt(
			Instant.fromEpochMilliseconds(Clock.System.now().toEpochMilliseconds())
		).totalSeconds * 1000L
		return LocalTime.fromMillisecondOfDay(((Clock.System.now().toEpochMilliseconds() + offsetMillis) % 86400000L).toInt())
	}catch (e: Throwable) {
		return LocalTime.fromMillisecondOfDay(0)
	}
}


fun WaitForEnd( runners_ : IRefCount, maxWaitMillis : Long ) : Boolean {
	if ( 1 > runners_.refCount() ) {
		return true
	}
	val currentTime = TimeSource.Monotonic.markNow()
	val limitTime=maxWaitMillis.toDuration(DurationUnit.MILLISECONDS)
	while ( runners_.refCount() > 0 ) {
		// Aspetta per 100ms
		SleepMillis( 100 )
		if ( currentTime.elapsedNow() > limitTime ) {
			return false
		}
	}
	return true
}




// Controlla se una stringa è una email valida
fun IsValidEmail(email_: String): Boolean {
	// -1 in tutte le funzioni significa "non trovato"
	if ( -1 != email_.indexOf(' ') ) {
		// no space allowed
		return false
	}

	val firstAt = email_.indexOf('@')
	if ( 1 > firstAt ) {
		// Almeno un carattere prima della @
		return false
	}

	if ( -1 != email_.indexOf('@', firstAt+1) ) {
		// Solo un @ consentito
		return false
	}

	val firstDotAfterAt = email_.indexOf('.', firstAt+1)
	if ( -1 == firstDotAfterAt || 2 > (firstDotAfterAt-firstAt) ) {
		// At least dot after @ and before string end
		// and at least 1 char between @ and dot
		return false
	}
	if ( (firstDotAfterAt + 1) >= email_.count() ) {
		// At least one char after dot
		return false;
	}

	return true
}

fun Boolean.toInt() = if (this) 1 else 0
