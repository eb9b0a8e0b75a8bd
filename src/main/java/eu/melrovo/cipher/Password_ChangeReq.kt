/*
 * Serializable request carrying a user database id with old and new password hashes.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class Password_ChangeReq( val usrDbId_pass: Int, val oldPassMD5: String = "", val newPassMD5: String = "")
