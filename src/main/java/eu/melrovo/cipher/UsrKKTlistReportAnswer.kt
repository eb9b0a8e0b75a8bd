/*
 * Serializable wrapper holding a single UsrReportAnswer, encoded through kotlinx.serialization.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class UsrKKTlistReportAnswer(
    val usrReportAnswer: UsrReportAnswer
)
