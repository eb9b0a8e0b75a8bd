/*
 * Serializable request holding a report request plus an optional license-generation request, null
 * when omitted.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class UpdateLicenseReport_Req(
    val licenseReportReq: UsrReportReq,
    val generateLicenseReq: GenerateUserLicense_Req? = null
)
