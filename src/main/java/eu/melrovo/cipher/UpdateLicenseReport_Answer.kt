/*
 * Serializable reply pairing the updated user license report answer with a message for the user.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class UpdateLicenseReport_Answer (
    val usrLicenseRport: UsrLicenseReportAnswer,
    val msg4usr: TxtMessage
)
