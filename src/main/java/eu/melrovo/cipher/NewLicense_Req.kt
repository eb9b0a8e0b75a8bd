/*
 * Serializable license request for one serial number, with optional dates.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class NewLicense_Req(
    val mitsuSN: String,
    val startDate: String?,
    val endDate: String?,
) {
    /**
     * Fields are joined with spaces, so a null date prints as the text null.
     */
    override fun toString(): String {
        return "$mitsuSN $startDate $endDate";
    }
}
