/*
 * Wraps one UsrInfoMitsu value as an answer payload, converted to and from JSON.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class UsrInfo_UpdateAnswer(
    val actualUsrInfo: UsrInfoMitsu
) {
    fun toJSON(): String = Json.encodeToString(serializer(), this)

    companion object {
        // The nested UsrInfoMitsu is decoded by its own serializer, and bad input throws.
        fun FromJSON(txt_: String): UsrInfo_UpdateAnswer = Json.decodeFromString(serializer(), txt_)
    }
}
