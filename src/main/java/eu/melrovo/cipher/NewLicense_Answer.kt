/*
 * Serializable per-serial reply with a success flag and optional user message.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class NewLicense_Answer(
    val mitsuSN: String,
    val result: Boolean,
    val usrMsg: String?
)
