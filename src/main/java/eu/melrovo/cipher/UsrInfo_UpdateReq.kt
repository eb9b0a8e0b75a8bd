/*
 * Wraps a new UsrInfoMitsu value as an update request payload, converted to and from JSON.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class UsrInfo_UpdateReq(
    val newUsrInfo: UsrInfoMitsu
) {
    /**
     * The default Json gives compact output and omits properties left at their default values.
     */
    fun toJSON(): String = Json.encodeToString(serializer(), this)

    companion object {
        fun FromJSON(txt_: String): UsrInfo_UpdateReq = Json.decodeFromString(serializer(), txt_)
    }
}
