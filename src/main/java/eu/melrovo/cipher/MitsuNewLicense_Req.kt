/*
 * Holds a license request's serial number, start and end dates, optional FWB and FWE values, and
 * language. It encodes itself to JSON for sending.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class MitsuNewLicense_Req(val mitsuSN: String,
                               val startDate: String,
                               val endDate: String,
                               val FWB:String?,
                               val FWE:String?,
                               val language:String) {
    fun toJSON(): String {
        return Json.encodeToString(this)
    }
}
