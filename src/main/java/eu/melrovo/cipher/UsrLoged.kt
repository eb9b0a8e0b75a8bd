/*
 * Holds the logged-in user's record and converts it to and from JSON with kotlinx.serialization.
 * The role checks compare the numeric userType against UserType values.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class UsrLoged(
    val usrDbId: Int,
    val usrUName: String,
    val usrLang: String,
    val userType: Int = UserType.USER.type,
    val urlMainApi_2: String,
    val msg4usr: TxtMessage? = null
) {

    val isAdmin: Boolean
        get() = userType == UserType.ADMIN.type;

    /**
     * Any type other than NEW_ACCOUNT counts as activated, so an admin is activated too.
     */
    val isActivated: Boolean
        get() = userType != UserType.NEW_ACCOUNT.type;

    fun toJSON(): String =
        Json.encodeToString(serializer(), this)

    companion object {
        fun FromJSON(txt_: String): UsrLoged {
            return Json.decodeFromString<UsrLoged>(txt_)
        }

        // Placeholder with id 0, empty strings, the USER type and no msg4usr.
        fun Empty(): UsrLoged {
            return UsrLoged(0, "","",UserType.USER.type, "")
        }
    }
}
