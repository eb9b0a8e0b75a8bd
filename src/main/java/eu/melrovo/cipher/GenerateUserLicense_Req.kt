/*
 * Serializable request carrying mitsuSN plus the license start and end times, which kotlinx
 * serialization writes as ISO-8601 local date-time strings.
 */
package eu.melrovo.cipher

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.serializers.LocalDateTimeIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class GenerateUserLicense_Req(
    val mitsuSN: String,
    @Serializable(with = LocalDateTimeIso8601Serializer::class)
    val startLicense: LocalDateTime,
    @Serializable(with = LocalDateTimeIso8601Serializer::class)
    val endLicense: LocalDateTime
)
