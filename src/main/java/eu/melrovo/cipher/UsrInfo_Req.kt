/*
 * Carries one user database id as a request payload, converted to and from JSON.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class UsrInfo_Req(
    val usrDbId: Int
) {
    fun toJSON(): String = Json.encodeToString(serializer(), this)

    companion object {
        // Throws on malformed text or unknown keys.
        fun FromJSON(txt_: String): UsrInfo_Req = Json.decodeFromString(serializer(), txt_)
    }
}
