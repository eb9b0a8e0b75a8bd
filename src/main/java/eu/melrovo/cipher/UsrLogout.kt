/*
 * Holds a user's logout request and converts it to and from JSON using the default kotlinx Json
 * instance.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class UsrLogout (
   val usrUName: String = "",
   val platformApp: PlatformApp,
) {
   fun toJSON(): String {
     return Json.encodeToString(UsrLogout.serializer(), this);
   }
   companion object {
     /**
      * Throws a serialization error if the text is malformed or lacks platformApp, which has no
      * default.
      */
     fun FromJSON(txt_: String) : UsrLogout {
       return Json.decodeFromString(UsrLogout.serializer(), txt_);
     }
     fun Empty(): UsrLogout {
       return UsrLogout (platformApp=PlatformApp.Empty());
     }
   }
}
