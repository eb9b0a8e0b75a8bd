/*
 * Loads the user-account settings (two users-API URLs) from a bundled JSON resource and converts
 * them to and from JSON text. It returns null instead of throwing when the text is null, empty or
 * fails to parse.
 */
package eu.melrovo.user

import eu.melrovo.personal.PewmLog
import valtalix.composeapp.generated.resources.Res
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Both URLs default to empty strings, so JSON that lacks either key still decodes.
 */
@Serializable
data class UsrAccountCfg(
    val urlUsersApi_1_https: String = "",
    val urlUsersApi_1_http: String = ""
) {
    companion object {
        val RES_ID = "files/usr.account.cnf.json"

        suspend fun FromRes():UsrAccountCfg?{
            // The resource bytes are decoded as UTF-8 text before parsing.
            return FromJSON(Res.readBytes(RES_ID).decodeToString())
        }

        fun FromJSON(valJson: String?): UsrAccountCfg? {
            return try {
                valJson?.let { if (it.isNotEmpty()) Json.decodeFromString<UsrAccountCfg>(it) else null }
            }catch (ex: Exception){
                PewmLog.ERR("FromJSON", ex)
                null
            }
        }
    }

    fun toJSON(): String {
        return Json.encodeToString(this)
    }
}
