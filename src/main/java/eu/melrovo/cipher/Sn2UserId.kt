/*
 * Serializable pairing of a mitsuSN string with a newDbUserId that may be null.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class Sn2UserId(
    val mitsuSN: String,
    val newDbUserId: String?
)
