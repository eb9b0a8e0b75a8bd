/*
 * Single-field request object that round-trips through JSON via kotlinx serialization.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable data class ActivateAccount_Req (
      val accountActivateCode :   String )   {
    companion object {
        /**
         * The default Json rejects unknown keys, so input carrying extra fields throws instead of
         * decoding.
         */
        fun FromJSON(txt_: String) : ActivateAccount_Req= Json.decodeFromString(txt_)
    }
    fun toJSON() : String {
        return Json.encodeToString(ActivateAccount_Req.serializer(), this)
    }

}
