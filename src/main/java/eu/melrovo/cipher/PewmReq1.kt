/*
 * Bundles a message, a parameter and a public key as strings, and serializes all three to JSON.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class PewmReq1(
    val msg: String,
    val param: String,
    val pubKey: String
) {
    fun toJSON(): String {
        return Json.encodeToString(this)
    }
}
