/*
 * Converts a two-string license identifier to and from JSON using the default
 * kotlinx.serialization Json settings.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class MitsuLicenseId(
    val SN: String,
    val CREATE: String
){
    fun toJSON(): String {
        return Json.encodeToString(serializer(),this)
    }
    companion object {
        /**
         * Throws a SerializationException if the text is malformed, lacks SN or CREATE, or has
         * unknown keys.
         */
        fun FromJSON(txt_: String): MitsuLicenseId {
            return Json.decodeFromString(serializer(),txt_)
        }
    }
}
