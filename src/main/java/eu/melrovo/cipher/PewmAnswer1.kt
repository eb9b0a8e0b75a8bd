/*
 * Serializable JSON reply with a message, a parameter, a public key and an optional error.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class PewmAnswer1(val msg: String , val param: String , val pubKey: String , val err: PewmHttpErr? = null)
{
    /**
     * When msg_ is null, msg falls back to err_.Txt().
     */
    constructor(err_: PewmHttpErr, msg_:String? = null) : this(msg_ ?: err_.Txt() , "" , "" , err_ )
    /**
     * A null exception message becomes the text "null".
     */
    constructor(e: Throwable) : this(e.message.toString() , "" , "" , PewmHttpErr.RUNTIME_EXCEPTION )
    //--------------------------------------------------------------------------
    fun toJSON(): String  {
        return Json.encodeToString(this)  // Converts the data class to a JSON string
    }
}
