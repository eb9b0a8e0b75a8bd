/*
 * Serializable pairing of a UsrReportAnswer with an integer unusedLicensesCount.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class UsrLicenseReportAnswer(
    val usrReportAnswer: UsrReportAnswer,
    val unusedLicensesCount: Int
)
