/*
 * Serializable record of two required strings: a user database id and added user licenses.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class AddUsrLicenses (
    val userDbId : String,
    val addedUserLicenses : String
)
