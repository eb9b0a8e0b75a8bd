/*
 * Holds a licence order request and converts it to and from JSON, writing the timestamp as an
 * ISO-8601 string.
 */
package eu.melrovo.cipher

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.serializers.LocalDateTimeIso8601Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class OrderLicenses_Req(
    val orderedNumberOfLicenses: UInt,
    val taxpayerId: String,
    val userOrderComment: String? = null,
    @Serializable(with = LocalDateTimeIso8601Serializer::class)
    val orderLicensesTimestamp: LocalDateTime
    ) {
    companion object {
        /**
         * Throws when the text is malformed or lacks a required field.
         */
        fun FromJSON(txt_: String) = Json.decodeFromString<OrderLicenses_Req>(txt_)
    }
    fun toJSON() = Json.encodeToString( this)
}
