/*
 * Serializable new-account request that round-trips through JSON using the default kotlinx Json
 * instance.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class NewUsrAccount_Req(
    val newUsrLogin: UsrLogin,
    val newUsrPublicName: String = "",
    val newUsrPhone: String = "",
    val newUsrContacts: String = ""
)
{
    companion object{
        /**
         * Decoding throws if newUsrLogin is absent; missing optional fields become empty strings.
         */
        fun FromJSON(txt_: String): NewUsrAccount_Req{
            return Json.decodeFromString<NewUsrAccount_Req>(txt_)
        }
    }

    fun toJSON(): String{
        return Json.encodeToString(serializer(), this)
    }
}
