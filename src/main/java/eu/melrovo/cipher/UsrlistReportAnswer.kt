/*
 * Serializable wrapper whose only field is one UsrReportAnswer object.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class UsrlistReportAnswer (
    val usrReportAnswer: UsrReportAnswer
)
