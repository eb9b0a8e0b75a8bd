/*
 * Serializable answer carrying an integer user id and a password string, empty by default.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class Password_ChangeAnswer (
    val usrDbId: Int,
    val actualPassMD5: String="")
