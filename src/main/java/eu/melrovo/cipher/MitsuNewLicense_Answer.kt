/*
 * Holds the reply to a license request and creates it either by decoding received JSON or from a
 * request. When built from a request, the reply copies that request's serial number and language
 * and adds a user message and an optional command.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class MitsuNewLicense_Answer(val mitsuSN: String?,
                                  val resultMitsuCmd: String?,
                                  val userMsgUTF8: String,
                                  val language : String)
{
    companion object {
        fun FromJSON(txt_:String): MitsuNewLicense_Answer {
            return Json.decodeFromString<MitsuNewLicense_Answer>(txt_)
        }

        fun FromRequest( userMsg_ : String , mitsuCmd_:String? = null, request_:MitsuNewLicense_Req? = null) : MitsuNewLicense_Answer  {
            val sn = request_?.mitsuSN
            // A null request leaves mitsuSN null and sets the language to LANGUAGE_PREDEFINED_EN.
            val lang = request_?.language ?: LANGUAGE_PREDEFINED_EN
            return MitsuNewLicense_Answer( sn, mitsuCmd_, userMsg_,lang )
        }
    }
}
