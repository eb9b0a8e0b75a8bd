/*
 * Serializable wrapper around one required UsrReportAnswer, stored in the fwReportAnswer field.
 */
package eu.melrovo.cipher

import kotlinx.serialization.Serializable

@Serializable
data class FwListReportAnswer(
	val fwReportAnswer: UsrReportAnswer
)
