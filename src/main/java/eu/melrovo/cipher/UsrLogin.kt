/*
 * Carries a login request and converts it to and from JSON.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable()
data class UsrLogin(
    val usrUName: String = "",
    val passMD5: String = "",
    val usrLang: String = "",
    val platformApp: PlatformApp
) {

    /**
     * True only when both usrUName and passMD5 are non-empty; usrLang and platformApp are not
     * checked.
     */
    val isUsrLoged: Boolean
        get() = usrUName.isNotEmpty() && passMD5.isNotEmpty()

    fun toJSON(): String =
        Json.encodeToString(serializer(), this)

    companion object {

        // Throws on malformed input or a missing platformApp, since that field has no default.
        fun FromJSON(txt_: String): UsrLogin {
            return Json.decodeFromString<UsrLogin>(txt_)
        }
        fun Empty(): UsrLogin {
            return UsrLogin("", "", "",PlatformApp.Empty())
        }
    }
}
